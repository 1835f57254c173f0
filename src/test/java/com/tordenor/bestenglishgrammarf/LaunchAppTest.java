/*
 * Starts the app the way a launcher would: it takes the launcher intent from the manifest, builds
 * and shows that activity, prints the view tree and renders a PNG of it. It then checks that the
 * activity is MainActivity, that the tiles' texts are visible, that grammar.db was copied and that
 * today's opening reward of 25 points is stored. collectTexts, dump and shoot each walk or draw
 * the decor view recursively.
 */
package com.tordenor.bestenglishgrammarf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.tordenor.vendorserver.VendorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: resolves the launcher activity from the manifest as Android's launcher does, starts it,
 * prints its view tree and writes a PNG (mvn -B test -Dtest=LaunchAppTest; -Dapp.shots=DIR for the PNG).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchAppTest {

    @Test
    public void launcherShowsHomeScreen() throws Exception {
        VendorServer.start(); // the vendor's server, for feedback, the online test and the version post
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the MAIN/LAUNCHER activity from the installed manifest instead of naming a
        // class, so a changed launcher entry shows up here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Launching " + cls.getName());
        // Passes the launch intent on, and visible() attaches the window so the views get real
        // sizes to print and draw.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        shoot(root, "launch.png");

        // Checked after the dump and screenshot, so both are written even when the launcher
        // resolves to another class.
        assertEquals(MainActivity.class, cls);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // The texts are joined with newlines, so a tile name may match anywhere in the tree.
        for (String tile : new String[] {"Lessons", "Practice", "Test", "Study"}) {
            assertTrue("home screen lacks " + tile, texts.toString().contains(tile));
        }
        assertTrue("shipped database not copied", context.getDatabasePath("grammar.db").exists());
        SQLiteDatabase myDB = context.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        // Only today's rows count, so the 25 is the reward from this start.
        Cursor c = myDB.rawQuery("select sum(points) from total_points where date=?",
                new String[] {MainActivity.getDate()});
        c.moveToFirst();
        assertEquals(25, c.getInt(0));
        c.close();
    }

    /**
     * Collects only TextViews that are shown, meaning they and all their ancestors are visible, so
     * hidden tiles do not count.
     */
    static void collectTexts(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown()) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Prints one line per view, nested by indent, with its class, resource name, text, size and a
     * hidden mark.
     */
    static void dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids made at runtime have no resource entry, so the lookup throws and the name is
                // skipped.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // generated id
            }
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(" (hidden)");
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Draws the tree into an ARGB bitmap and writes it as a PNG to the app.shots folder, or
     * target/screenshots when that property is unset.
     */
    static File shoot(View root, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        int w = root.getWidth(), h = root.getHeight();
        // An unlaid-out root has zero size; it is then measured and laid out at exactly 720×1280
        // so there is something to draw.
        if (w == 0 || h == 0) {
            w = 720;
            h = 1280;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("app.shots", "target/screenshots"));
        // Creates the folder and any missing parents; if it already exists, nothing changes.
        dir.mkdirs();
        File out = new File(dir, name);
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot " + w + "x" + h + " -> " + out.getAbsolutePath());
        return out;
    }
}
