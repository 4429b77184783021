/*
 * A card view that inflates its own module layout into this frame and switches between an unlocked
 * look (progress row shown) and a locked look (indicator, lock icon and lock-image star shown,
 * with open-lock text). The XML attributes set the starting state, title and indicator text.
 * setData first applies the state through isEnabled and then, for enabled modules only, fills in
 * the score or progress. isLock reads the state back from the lock icon's visibility, so it
 * reflects the latest isEnabled call.
 */
package com.pridalia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pridalia.app.R;
import com.pridalia.app.contract.RWordModuleView;
import com.pridalia.app.entity.RWordEntity;

/**
 * 模块
 */
public class RWordModuleLayout extends FrameLayout implements RWordModuleView {
    /**
     * Assigned only when setData gets enabled=true, so after a disabled call getData still returns
     * the earlier module, or null if none was stored.
     */
    RWordEntity.ModuleBean bean;
    private LinearLayout progress_layout;
    private ProgressBar progressBar;
    private AppCompatTextView progressValue;
    private ImageView star;
    private ImageView lock;
    private AppCompatTextView operate;
    private AppCompatTextView indicator_z;
    String displayText;

    public RWordModuleLayout(Context context) {
        this(context, null);
    }

    @Override
    public RWordEntity.ModuleBean getData() {
        return bean;
    }

    @Override
    public void isEnabled(boolean enabled) {
        // Each branch sets every toggled view explicitly, so calling this repeatedly with either
        // value leaves a consistent state.
        if (enabled)
        {
            indicator_z.setVisibility(View.GONE);
            lock.setVisibility(View.GONE);
            star.setVisibility(View.GONE);
            progress_layout.setVisibility(View.VISIBLE);
            star.setImageResource(R.mipmap.red_word_star);
            operate.setText(R.string.start_e);
        }else {
            progress_layout.setVisibility(View.GONE);
            indicator_z.setVisibility(View.VISIBLE);
            lock.setVisibility(View.VISIBLE);
            star.setVisibility(View.VISIBLE);
            star.setImageResource(R.mipmap.red_word_lock);
            operate.setText(R.string.open_lock);
        }
    }

    @Override
    public boolean isLock() {
        // There is no separate flag, so the lock state is whatever isEnabled last made visible.
        return lock.getVisibility() == View.VISIBLE;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(RWordEntity.ModuleBean module, boolean enabled) {
        // Runs before the enabled check, so disabled modules still get the locked look even though
        // nothing else is updated.
        isEnabled(enabled);//是否可用
        if (enabled){
            bean = module;
            star.setBackgroundResource(R.mipmap.red_word_star);
            // For type 5, a score of -1 shows "Start" and any other score shows it with 分, for
            // example 85 becomes "85分".
            if (module.moduleType == 5){
                star.setVisibility(View.VISIBLE);
                progress_layout.setVisibility(View.GONE);
                if (module.score == -1){
                    displayText = "Start";
                }else {
                    displayText = module.score+"分";
                }
                operate.setText(displayText);
            }else {
                int totalWord = module.totalWord;
                // When all words are learned (for example 20 of 20), type 1 shows "100%" and other
                // types show the score, both replacing the progress row with the star.
                if (totalWord == module.learn){
                    star.setVisibility(View.VISIBLE);
                    progress_layout.setVisibility(View.GONE);
                    if (module.moduleType == 1) {
                        displayText = "100%";
                    }else {
                        displayText = module.score+"分";
                    }
                    operate.setText(displayText);
                }else {
                    // Otherwise the star stays hidden from isEnabled, and, for example, learn=7
                    // with totalWord=20 fills the bar to 7 out of 20 and shows "(7/20)".
                    progressBar.setMax(totalWord);
                    progressBar.setProgress(module.learn);
                    displayText = "("+module.learn+"/"+module.totalWord+")";
                    progressValue.setText(displayText);
                }
            }
        }
    }

    public RWordModuleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RWordModuleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a null root the attach flag has no effect, so the inflated view is returned
        // unattached and added explicitly below.
        View moduleView = LayoutInflater.from(context).inflate(R.layout.layout_red_word_module, null, true);
        TextView indicator = moduleView.findViewById(R.id.indicator);
        indicator_z = moduleView.findViewById(R.id.indicator_z);
        AppCompatTextView title = moduleView.findViewById(R.id.title);
        progress_layout = moduleView.findViewById(R.id.progress_layout);
        progressBar = moduleView.findViewById(R.id.progressBar);
        progressValue = moduleView.findViewById(R.id.progressValue);
        star = moduleView.findViewById(R.id.star);
        lock = moduleView.findViewById(R.id.lock);
        operate = moduleView.findViewById(R.id.operate);
        addView(moduleView);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RWordModuleLayout);
        // The styleable is read by position, with index 0 as enabled (default false), 1 as the
        // indicator and 2 as the title.
        boolean enabled = ta.getBoolean(0, false);
        CharSequence payTitle = ta.getString(2);
        CharSequence payIndicator = ta.getString(1);
        isEnabled(enabled);
        title.setText(payTitle);
        // Loaded from the app assets each time a view is constructed, and this throws if the font
        // file is missing.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/hydytj.TTF");
        indicator.setTypeface(tf);
        indicator.setText(payIndicator);
        ta.recycle();

    }
}
