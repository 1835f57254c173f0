/*
 * Binds parallel topic-name and topic-id arrays to list rows, showing each name with its id beside
 * it on a randomly colored background. Only the names are passed to ArrayAdapter, so getItem
 * returns a topic name, which the topic screens' click handlers use as their query key.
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

public class select_topic_adapter extends ArrayAdapter<String>{

	private int lastPosition = -1;
	private final Activity context;
	private final String[] topics;
	private final String[] topicsId;
	SharedPreferences gram;SharedPreferences.Editor edit;
	String type;
	public select_topic_adapter(Activity context, String[] topicsId,String[] topics) {
		// topics and topicsId must be the same length, because getView indexes both by position.
		super(context, R.layout.select_topic_adapter,topics);
		this.context = context;
	   this.topicsId =topicsId;
		this.topics = topics;
	}


	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on every call and its color is drawn again each time, so a row's
		// id color can differ each time the row is redrawn while scrolling.
		View rowView = context.getLayoutInflater().inflate(
				R.layout.select_topic_adapter, null, true);
		TextView txtTopic = (TextView) rowView.findViewById(R.id.topictext);
		TextView imageView = (TextView) rowView.findViewById(R.id.topicimage);
		gram = context.getSharedPreferences("gram",
				Context.MODE_PRIVATE);
		type=gram.getString("type", "");
		edit = gram.edit();
		System.out.println("type----"+type);
		txtTopic.setTextColor(Color.BLACK);
		txtTopic.setText(topics[position]);
		imageView.setText(topicsId[position]);
		System.out.println("topicsssssss----"
				+ topics[position]);
		ColorGenerator generator = ColorGenerator.MATERIAL;
		int color = generator.getRandomColor();
		imageView.setBackgroundColor(color);
		return rowView;
	}

}
