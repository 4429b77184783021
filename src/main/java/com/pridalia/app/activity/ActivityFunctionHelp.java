/*
 * Lists help questions from the helps string array, and each row can expand to show the matching
 * entry of answers. isClose holds one open or closed flag per question; tapping a row flips its
 * flag, and notifyDataSetChanged makes the adapter rebuild the rows from those flags. answers must
 * have at least as many entries as helps, since each row reads both arrays at the same position.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalia.app.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_old_help)
public class ActivityFunctionHelp extends Activity {
	
	/*标题*/
	@ViewById
	TextView titleTextView;
	
	/*帮助列表*/
	@ViewById
	ListView helpListView;
	
	/*各项回答是否收起*/
	Boolean[] isClose;
	
	/*帮助列表*/
	@StringArrayRes
	String[] helps;
	
	/*回答内容*/
	@StringArrayRes
	String[] answers;
	
	/*适配器*/
	MyListViewAdapter adapter;
	
	@AfterViews
	void init(){
		titleTextView.setText(R.string.help);
		// Sized from helps after the resources are injected; every question starts collapsed.
		isClose = new Boolean[helps.length];
		for(int i=0;i<isClose.length;i++){
			isClose[i] = true;
		}
		adapter = new MyListViewAdapter(this);
		helpListView.setAdapter(adapter);
		helpListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Flips the flag of the tapped row only; the other rows keep their state.
				if (isClose[position]) {
					isClose[position] = false;
				}else{
					isClose[position] = true;
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	//返回
	@Click(R.id.backLayout)
	void back(){
		finish();
	}
	
	/**
	 * 帮助适配器
	 */
	class MyListViewAdapter extends BaseAdapter{
		
		Context context;
		LayoutInflater inflater;
		public MyListViewAdapter(Context context) {
			super();
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public int getCount() {
			return helps.length;
		}

		@Override
		public Object getItem(int position) {
			return helps[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and its look is set entirely from isClose, so
			// no state carries over from a recycled view.
			View view = inflater.inflate(R.layout.list_item_help, null);
			TextView questionTextView = (TextView) view.findViewById(R.id.questionTextView);
			ImageView arrowImgHelp = (ImageView) view.findViewById(R.id.arrowImgHelp);
			final TextView answerTextView = (TextView) view.findViewById(R.id.answerTextView);
			// Closed rows hide the answer with GONE, so it takes no space, and show the list_arr
			// arrow; open rows show the answer with list_arr_down.
			if (isClose[position]) {
				answerTextView.setVisibility(View.GONE);
				arrowImgHelp.setBackgroundResource(R.drawable.list_arr);
			}else {
				answerTextView.setVisibility(View.VISIBLE);
				arrowImgHelp.setBackgroundResource(R.drawable.list_arr_down);
			}
			questionTextView.setText(helps[position]);
			answerTextView.setText(answers[position]);
			return view;
		}
	}
	
}
