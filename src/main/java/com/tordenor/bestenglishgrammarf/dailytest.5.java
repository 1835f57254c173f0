package com.tordenor.bestenglishgrammarf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Daily test screen. The user answers by tapping option buttons, which move their text into answer
 * fields, and tapping a filled field hands the option back. "MF" questions use four fields and
 * four options; "CO" questions use two fields and six options.
 */
public class dailytest extends ActionBarActivity implements View.OnClickListener, View.OnTouchListener,
        OnChartValueSelectedListener {

    /**
     * pos indexes qtype and id for the current question. dia only chooses the label of the
     * dialog's submit button: 0 gives "Submit", anything else gives "Show Result".
     */
    int pos = 0, dia = 0;
    SharedPreferences gram;
    SharedPreferences.Editor edit;
    String[] qtype, id;

    /**
     * Being static, this is shared by every instance of the class, and it must be set before
     * back() or the close handler reads it.
     */
    static SharedPreferences mPreferences;


    Button btnoption1, btnoption2, btnoption3, btnoption4, btncoopt1, btncoopt2, btncoopt3, btncoopt4, btncoopt5, btncoopt6;
    EditText edtans1, edtans2, edtans3, edtans4, edtcoans1, edtcoans2;
    /**
     * Cached copy of the "review2" preference. Edits are accepted only while it is 0.
     */
    int review2;
    InterstitialAd interstitialAd;

    /**
     * Shows the leave-test dialog. Continue only dismisses it, submit runs details(), and close
     * resets the test state and opens dailytestreporttable.
     */
    public void back() {
        final Dialog diamain = new Dialog(this, R.style.AppCompatAlertDialogStyle);
        diamain.setContentView(R.layout.submit);
        TextView cont = (TextView) diamain.findViewById(R.id.txtcontinue);
        TextView submit = (TextView) diamain.findViewById(R.id.txtsubmit);
        TextView cancel = (TextView) diamain.findViewById(R.id.txtclose);
        Button title = (Button) diamain.findViewById(R.id.version2);
        title.setTextColor(Color.WHITE);
        // The stored "color" must be a string Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise parseColor throws and the dialog is never shown. All four views use the same
        // value.
        cont.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        submit.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        cancel.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        title.setBackgroundColor(Color.parseColor("" + mPreferences.getString("color", "")));
        if (dia == 0) {
            submit.setText("Submit");
        } else {
            submit.setText("Show Result");
        }
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamain.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // details() runs before the dialog is dismissed, so it still sees the activity
                // state as it was when the user tapped.
                details();
                diamain.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting review2 and click2 to 0 lets the next test start with editing allowed,
                // because onClick and onTouch act only while review2 is 0.
                edit.putInt("review2", 0);
                edit.commit();
                edit.putInt("click2", 0);
                edit.commit();
                dia = 0;
                // When "remo" equals "okremove", the interstitial is skipped and the report opens
                // at once.
                if (mPreferences.getString("remo", "").equals("okremove")) {
                    Intent sma = new Intent(dailytest.this, dailytestreporttable.class);
                    // finish() only marks this activity to close, so the report still starts.
                    // overridePendingTransition has to come after startActivity to apply to this
                    // switch.
                    finish();
                    startActivity(sma);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                } else if (isNetworkAvailable()) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        // Here the report opens only when the ad is closed. Until then this
                        // activity stays in place.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent sma = new Intent(dailytest.this, dailytestreporttable.class);
                                finish();
                                startActivity(sma);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                            }
                        });

                    } else {
                        // An ad that has not loaded yet is not waited for, and no network means no
                        // ad is tried.
                        Intent sma = new Intent(dailytest.this, dailytestreporttable.class);
                        finish();
                        startActivity(sma);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                } else {
                    Intent sma = new Intent(dailytest.this, dailytestreporttable.class);
                    finish();
                    startActivity(sma);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                }
                // This runs straight away on every path, including while an ad is still showing.
                diamain.dismiss();
            }
        });
        diamain.show();
    }

    /**
     * Tapping a filled answer field clears it and makes the option button that filled it visible
     * again.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Read fresh from preferences on every event. A value written elsewhere, such as the 0
        // stored by the dialog's close button, therefore takes effect at once.
        review2 = gram.getInt("review2", 0);
        edit.commit();
        if (review2 == 0) {
            // qtype must have an entry at pos. Question types other than "MF" and "CO" are
            // ignored.
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    // The view id btnans1 is handled as the first MF answer slot and acts on
                    // edtans1, as btnans2 to btnans4 do for edtans2 to edtans4.
                    case R.id.btnans1:
                        // Each answer field must already carry a tag, because equals is called on
                        // it. The text check means an empty field does nothing even if its tag
                        // still matches. If two options share a tag, the first one in this order
                        // is the one restored.
                        if (edtans1.getTag().equals(btnoption1.getTag()) && edtans1.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            // Clearing the tag as well as the text stops a later touch from
                            // matching the option that was just returned.
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption2.getTag()) && edtans1.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption3.getTag()) && edtans1.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        } else if (edtans1.getTag().equals(btnoption4.getTag()) && edtans1.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans1.setText("");
                            edtans1.setTag("");
                        }
                        break;
                    case R.id.btnans2:
                        if (edtans2.getTag().equals(btnoption1.getTag()) && edtans2.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption2.getTag()) && edtans2.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption3.getTag()) && edtans2.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        } else if (edtans2.getTag().equals(btnoption4.getTag()) && edtans2.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans2.setText("");
                            edtans2.setTag("");
                        }
                        break;
                    case R.id.btnans3:
                        if (edtans3.getTag().equals(btnoption1.getTag()) && edtans3.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption2.getTag()) && edtans3.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption3.getTag()) && edtans3.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        } else if (edtans3.getTag().equals(btnoption4.getTag()) && edtans3.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans3.setText("");
                            edtans3.setTag("");
                        }
                        break;
                    case R.id.btnans4:
                        if (edtans4.getTag().equals(btnoption1.getTag()) && edtans4.getText().length() != 0) {
                            btnoption1.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption2.getTag()) && edtans4.getText().length() != 0) {
                            btnoption2.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption3.getTag()) && edtans4.getText().length() != 0) {
                            btnoption3.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        } else if (edtans4.getTag().equals(btnoption4.getTag()) && edtans4.getText().length() != 0) {
                            btnoption4.setVisibility(View.VISIBLE);
                            edtans4.setText("");
                            edtans4.setTag("");
                        }
                        break;
                    default:
                        break;
                }
            } else if (qtype[pos].equals("CO")) {
                switch (v.getId()) {
                    // CO fields are matched by their own view ids against the six CO option tags,
                    // in the same way as the MF slots.
                    case R.id.edtcoans1:
                        if (edtcoans1.getTag().equals(btncoopt1.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt2.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt3.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt4.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt5.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        } else if (edtcoans1.getTag().equals(btncoopt6.getTag()) && edtcoans1.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans1.setText("");
                            edtcoans1.setTag("");
                        }
                        break;
                    case R.id.edtcoans2:
                        if (edtcoans2.getTag().equals(btncoopt1.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt1.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt2.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt2.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt3.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt3.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt4.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt4.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt5.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt5.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        } else if (edtcoans2.getTag().equals(btncoopt6.getTag()) && edtcoans2.getText().length() != 0) {
                            btncoopt6.setVisibility(View.VISIBLE);
                            edtcoans2.setText("");
                            edtcoans2.setTag("");
                        }
                        break;
                    default:
                        break;
                }
            }

        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling, such
        // as focus and click, still runs.
        return false;
    }

    /**
     * Tapping an option button copies its text and tag into the first empty answer field and hides
     * the button.
     */
    @Override
    public void onClick(View v) {
        // Same fresh read as in onTouch. Taps during review change nothing.
        review2 = gram.getInt("review2", 0);
        edit.commit();
        if (review2 == 0) {
            if (qtype[pos].equals("MF")) {
                switch (v.getId()) {
                    case R.id.btnoption1:
                        // Fields are filled in fixed order, 1 to 4. Once all four hold text, the
                        // tap leaves the button visible and moves nothing.
                        if (edtans1.getText().length() == 0) {
                            // The tag records which button filled the field, so onTouch can give
                            // that button back later.
                            edtans1.setTag(btnoption1.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption1.getText());
                            // INVISIBLE rather than GONE keeps the button's layout space, so the
                            // remaining options do not shift position.
                            btnoption1.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption1.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption1.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption1.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption1.getText());
                            btnoption1.setVisibility(View.INVISIBLE);
                        }
                        // mfans() runs after every option tap, including when all slots were
                        // already full and nothing moved.
                        mfans();
                        break;
                    case R.id.btnoption2:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption2.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption2.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption2.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption2.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption2.getText());
                            btnoption2.setVisibility(View.INVISIBLE);
                        }
                        mfans();
                        break;
                    case R.id.btnoption3:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption3.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption3.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption3.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption3.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption3.getText());
                            btnoption3.setVisibility(View.INVISIBLE);
                        }
                        mfans();
                        break;
                    case R.id.btnoption4:
                        if (edtans1.getText().length() == 0) {
                            edtans1.setTag(btnoption4.getTag());
                            edtans1.setEnabled(true);
                            edtans1.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        } else if (edtans2.getText().length() == 0) {
                            edtans2.setTag(btnoption4.getTag());
                            edtans2.setEnabled(true);
                            edtans2.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        } else if (edtans3.getText().length() == 0) {
                            edtans3.setTag(btnoption4.getTag());
                            edtans3.setEnabled(true);
                            edtans3.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        } else if (edtans4.getText().length() == 0) {
                            edtans4.setTag(btnoption4.getTag());
                            edtans4.setEnabled(true);
                            edtans4.setText(btnoption4.getText());
                            btnoption4.setVisibility(View.INVISIBLE);
                        }
                        mfans();
                        break;
                    default:
                        break;
                }
            } else if (qtype[pos].equals("CO")) {
                switch (v.getId()) {
                    case R.id.btncoopt1:
                        // CO has only two fields. A third option tap while both are filled changes
                        // nothing.
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt1.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt1.getText());
                            btncoopt1.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt1.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt1.getText());
                            btncoopt1.setVisibility(View.INVISIBLE);
                        }
                        // coans() runs after every CO option tap, whether or not a field was
                        // filled.
                        coans();
                        break;
                    case R.id.btncoopt2:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt2.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt2.getText());
                            btncoopt2.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt2.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt2.getText());
                            btncoopt2.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt3:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt3.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt3.getText());
                            btncoopt3.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt3.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt3.getText());
                            btncoopt3.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt4:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt4.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt4.getText());
                            btncoopt4.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt4.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt4.getText());
                            btncoopt4.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt5:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt5.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt5.getText());
                            btncoopt5.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt5.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt5.getText());
                            btncoopt5.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    case R.id.btncoopt6:
                        if (edtcoans1.getText().length() == 0) {
                            edtcoans1.setTag(btncoopt6.getTag());
                            edtcoans1.setEnabled(true);
                            edtcoans1.setText(btncoopt6.getText());
                            btncoopt6.setVisibility(View.INVISIBLE);
                        } else if (edtcoans2.getText().length() == 0) {
                            edtcoans2.setTag(btncoopt6.getTag());
                            edtcoans2.setEnabled(true);
                            edtcoans2.setText(btncoopt6.getText());
                            btncoopt6.setVisibility(View.INVISIBLE);
                        }
                        coans();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
