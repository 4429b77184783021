/*
 * Starts a recording engine in cloud mode in onCreate and shows each parsed result it sends back
 * in tvScore. The open button calls startRecord with Type, "hello" and param and starts the audio
 * dialog. The close button stops both. Type and param are static fields set in onCreate, and later
 * clicks and results read them, so onCreate must run first. The engine's messages arrive through
 * resultHandler, which both initEngine and startRecord receive.
 */
package com.pridalia.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tt.SkEgnManager;
import com.tt.widget.audiodialog.AudioDialog;
import com.pridalia.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.btn_open)
    Button btnOpen;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.tv_score)
    TextView tvScore;
    private AudioDialog audioDialog;
    /**
     * Static, so every instance shares it; startRecord and parseResult use the value from the most
     * recent onCreate.
     */
    private static String Type;
    private static String param;
    AudioDialog.Callback audioCallback = message -> {
        Log.e("============", message+"---");
    };

    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case 0 is ignored. Case 1 carries a result JSON string in msg.obj. Case 2 shows a
            // short toast that engine start-up failed.
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    String resultJson = (String) msg.obj;
                    // A null or empty result is dropped and leaves the last score on screen.
                    if (TextUtils.isEmpty(resultJson)) {
                        return;
                    }
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(resultJson);
                        // Re-serialises the JSON with four-space indentation before handing it to
                        // parseResult. A malformed string throws, the exception is only printed,
                        // and tvScore is not changed.
                        String json = jsonObject.toString(4);
                        String msgs = SkEgnManager.getInstance(TestActivity.this).parseResult(json,Type);
                        tvScore.setText(msgs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    Toast.makeText(TestActivity.this, "初始化引擎失败", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Type = "word.eval";
        param = "" ;

        SkEgnManager.getInstance(this).initEngine("cloud", resultHandler);
        audioDialog=new AudioDialog();
        audioDialog.setCallback(audioCallback);

        // Binding runs after the engine and dialog are set up, so btnOpen, btnClose and tvScore
        // are still null during those calls.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_open, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                SkEgnManager.getInstance(this).startRecord(Type, "hello", param, resultHandler);
                audioDialog.start();
                break;
            case R.id.btn_close:
                SkEgnManager.getInstance(this).stopRecord();
                audioDialog.stop();
                break;
        }
    }
}
