/*
 * Builds one list row per topic, showing the name from topics and the text from topicsId at the
 * same position, and gives that label a background colour from ColorGenerator.MATERIAL's
 * getRandomColor. The two arrays are matched by index, so topicsId needs at least as many entries
 * as topics, which alone sets the row count given to ArrayAdapter.
 */
package com.tordenor.bestenglishgrammarf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class select_sub_topic_adapter extends ArrayAdapter<String> {
	String type;
	
	SharedPreferences gram;
	SharedPreferences.Editor edit;
	private  int lastPosition = -1;
	

	private final Activity context;
	private final String[] topics;
	private final String[] topicsId;

	

	/**
	 * Takes ids before names, while the superclass is given only the names array, so getItem
	 * returns a topic name.
	 */
	public select_sub_topic_adapter(Activity context,String[] topicsId, String[] topics) {
		super(context, R.layout.select_topic_adapter, topics);
		this.context = context;
		this.topicsId = topicsId;
		this.topics = topics;

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A new row is inflated on every call and the view argument is not reused, so the colour
		// is drawn again each time a row is built.
		View rowView = context.getLayoutInflater().inflate(R.layout.select_topic_adapter, null, true);
		
		// "type" is re-read from the "gram" preferences for every row and is only printed here.
		gram = context.getSharedPreferences("gram", Context.MODE_PRIVATE);
		type = gram.getString("type", "");
		edit = gram.edit();

		
		System.out.println("type----"+type);
		
		TextView txtTopic = (TextView) rowView.findViewById(R.id.topictext);
		TextView imageView = (TextView) rowView.findViewById(R.id.topicimage);
		
		txtTopic.setTextColor(Color.BLACK);

		txtTopic.setText(topics[position]);
		imageView.setText(topicsId[position]);
		
		ColorGenerator generator = ColorGenerator.MATERIAL;
		int color=generator.getRandomColor();
		TextDrawable.builder()
				.beginConfig()
				.endConfig()
				.buildRoundRect("", color, getContext().getResources().getDimensionPixelSize(R.dimen.pro_tum));
		imageView.setBackgroundColor(color);
		

		return rowView;
	}

}
