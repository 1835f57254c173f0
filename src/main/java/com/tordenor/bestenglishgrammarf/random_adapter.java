/*
 * Lists quiz topics with selection checkboxes and keeps a running total of questions. getView
 * builds topic rows that toggle their checkbox when tapped. Each toggle runs onCheckedChanged,
 * which adds or subtracts that topic's count in co and pushes the total into random_topic's static
 * progress bar and label. Selection state lives in the static checked array, reset to all false by
 * the constructor, so other classes can read which topics are chosen. Rows at positions 0, 10, …,
 * 70 show a list_formula container instead of a topic.
 */
package com.tordenor.bestenglishgrammarf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class random_adapter extends ArrayAdapter<String> implements CompoundButton.OnCheckedChangeListener{

	private final Activity context;
	/**
	 * These are parallel arrays indexed by list position. count holds each topic's question total
	 * as a decimal string, which onCheckedChanged parses.
	 */
	private final String [] topics,count,id,topicsId;
	View rowView;
	LayoutInflater inflater;
	private int lastPosition = -1;

	String ssss="";
	CheckBox checkBoxArray[];
	public static boolean checked[];
	RelativeLayout txt[];


	
	public random_adapter(Activity context, String [] topicsId,String [] topics, String [] count , String [] id) {
		super(context,R.layout.random_adapter1,topics);
		this.context=context;
		this.topicsId=topicsId;
		this.topics = topics;
		this.count=count;
		this.id=id;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Each new adapter replaces the static selection array with one entry per topic, all
		// unselected.
		checked=new boolean[topics.length];
		for(int i=0;i<checked.length;i++){
			checked[i]=false;
		}
		checkBoxArray = new CheckBox[checked.length];
		txt= new RelativeLayout[checked.length];
		
	}


	@Override
	public int getCount() {
		return topics.length;
	}
	@Override
	public String getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, final View convertView, ViewGroup parent) {
		
		inflater = context.getLayoutInflater();
		
		// Rows at every tenth position up to 70 use the list_formula layout, so topics[position]
		// at those indices is never shown as a topic row.
		if(position==0 || position==10 || position==20 || position==30 || position==40 || position==50 || position==60 || position==70){
			
			rowView = inflater.inflate(R.layout.list_formula, null, true);
			LinearLayout add = (LinearLayout)rowView.findViewById(R.id.add);
			if(MainActivity.mPreferences.getString("remo","").equals("okremove")) {

			}else{
				MainActivity.load_addFromMain1(add);
			}
		}else{
			rowView = inflater.inflate(R.layout.random_adapter1, null, true);
			Typeface font = Typeface.createFromAsset(context.getAssets(),
					"DEVROYE_.ttf");
			TextView click = (TextView) rowView.findViewById(R.id.topicimage);
			txt[position] = (RelativeLayout) rowView.findViewById(R.id.click);
			TextView totalques = (TextView) rowView.findViewById(R.id.totalques);
			TextView toptop = (TextView) rowView.findViewById(R.id.toptop);
			checkBoxArray[position] = (CheckBox) rowView.findViewById(R.id.checkbox1);
			toptop.setText(topics[position]);
			click.setText(id[position]);
			ColorGenerator generator = ColorGenerator.MATERIAL;
			int color = generator.getRandomColor();
			TextDrawable.builder()
					.beginConfig()
					.endConfig().buildRoundRect("", color, context.getResources()
							.getDimensionPixelSize(R.dimen.pro_tum));

			click.setBackgroundColor(color);

			totalques.setTextColor(Color.BLACK);
			totalques.setText("Total Ques: "+count[position]);
			checkBoxArray[position].setChecked(checked[position]);
			// The position is stored as the checkbox id and as the row tag so the handlers can
			// recover the index. The checkbox itself is not clickable, which leaves the row as the
			// only toggle.
			checkBoxArray[position].setId(position);
			checkBoxArray[position].setClickable(false);
			txt[position].setTag(position);
			txt[position].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println(""+txt[position].getTag());

					// Reads the current state from checked rather than from the checkbox, calls
					// onCheckedChanged directly to update the total, then changes the checkbox
					// display.
					if (checked[(Integer)v.getTag()] == false) {
						onCheckedChanged( checkBoxArray[(Integer)v.getTag()], true);
						checkBoxArray[(Integer)v.getTag()].setChecked(true);
					} else {
						onCheckedChanged( checkBoxArray[(Integer)v.getTag()], false);
						checkBoxArray[(Integer)v.getTag()].setChecked(false);
					}
				}

			});
		}
		
		return rowView;
	}
	
	
	/**
	 * The running sum of question counts for the selected topics.
	 */
	int co=0;
	
	@Override
	public void onCheckedChanged(final CompoundButton cb, boolean isChecked) {

		for(int i=0; i<checked.length; i++)
		{
			if(cb == checkBoxArray[i])
			{
				checked[i] = isChecked;
			}
		}
		
		if(isChecked){
			// For example, selecting topics with counts "12" and "8" gives co = 20, and
			// unselecting the first leaves 8.
			co += Integer.parseInt(count[cb.getId()]);
			System.out.println("true-------"+co);
		}else {
			co -= Integer.parseInt(count[cb.getId()]);
			System.out.println("false-------"+co);
		}
		
		// Publishes the total to random_topic: the bar's maximum and progress both become co, and
		// the label reads co/co, for example "20/20".
		random_topic.progresslast = co;
		random_topic.ques_bar.setMax(co);
		random_topic.ques_bar.setProgress(co);
		
		random_topic.minimum = co;
		random_topic.selectques.setText(random_topic.minimum+"/"+co);
		System.out.println("total-------"+random_topic.progresslast);


		}
	
	public boolean itemIsChecked(int i){
		return checked[i];
	}

}
