/*
 * Shows a tips screen whose lesson-select button opens SeriesSelectActivity.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pridalia.app.R;

public class LessionSelectTipsActivity extends Activity implements View.OnClickListener{
	private Button btn_selectLess,btn_set;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_tips);
		
		initWidget();
		// The listener can only be registered after initWidget has assigned btn_selectLess,
		// because the field is null before that call.
		btn_selectLess.setOnClickListener(this);
	}
	private void initWidget() {
		btn_selectLess = (Button) findViewById(R.id.btn_selectLess);
	}
	@Override
	public void onClick(View v) {
          // A reference comparison is enough to identify the button, because this is the only view
          // that registers this listener.
          if(v==btn_selectLess){
        	  Intent intent=new Intent();
        	  intent.setClass(LessionSelectTipsActivity.this, SeriesSelectActivity.class);
        	  startActivity(intent);
          }
		
	}

	
}
