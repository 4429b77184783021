/*
 * Shows the activity_text layout and looks up its Lottie animation view, setting nothing on it.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.pridalia.app.R;

public class TextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        LottieAnimationView animationView= (LottieAnimationView) findViewById(R.id.lottieAnimationView);
    }
}
