/*
 * Activity that only calls the superclass onCreate and sets no layout.
 */
package com.pridalia.app.activity;

import android.app.Activity;
import android.os.Bundle;

public class WordListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
}
