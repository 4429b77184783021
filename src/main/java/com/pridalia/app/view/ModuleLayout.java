/*
 * Card-style tile for one learning module: it inflates layout_module, binds its views through
 * ButterKnife and reads the name, two text sizes and the status icon size from XML attributes. The
 * tile starts locked, with its card disabled, until setData is called with isLock false. That call
 * runs enabled, picks a status icon from state and shows either a score or a learned/total count.
 * Card clicks reach the listener stored by the overridden setOnClickListener, with this layout
 * passed as the clicked view.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.util.HtmlUtils;

public class ModuleLayout extends FrameLayout {
    OnClickListener listener;
    @BindView(R.id.module_name)
    AppCompatTextView moduleName;
    @BindView(R.id.learn_value)
    AppCompatTextView learnValue;
    @BindView(R.id.status)
    AppCompatImageView status;
    @BindView(R.id.lock)
    AppCompatImageView lock;
    @BindView(R.id.learn_layout)
    CardView          learnLayout;
    /**
     * Status icon width and height in raw pixels; the XML integer attribute overrides this default
     * of 50.
     */
    int statusH = 50;

    public ModuleLayout(Context context) {
        this(context, null);
    }

    public ModuleLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ModuleLayout(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_module, null, true);
        addView(view);
        ButterKnife.bind(this, view);
        TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.ModuleLayout);
        // Styleable indices used here: 0 is the name text, 1 the name text size, 2 the status icon
        // size and 3 the value text size. Each falls back to a default when unset.
        String name = arr.getString(0);
        moduleName.setText(name);
        // Sizes are read as pixel offsets and applied with COMPLEX_UNIT_PX so they are not scaled
        // by density a second time.
        moduleName.setTextSize(TypedValue.COMPLEX_UNIT_PX, arr.getDimensionPixelOffset(1, getResources().getDimensionPixelOffset(R.dimen.large_text_size)));
        learnValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, arr.getDimensionPixelOffset(3, getResources().getDimensionPixelOffset(R.dimen.normal_text_size)));
        statusH = arr.getInt(2, statusH);
        ViewGroup.LayoutParams params = status.getLayoutParams();
        params.width = params.height = statusH;
        status.setLayoutParams(params);
        // A disabled card does not fire its click listener, so the tile ignores taps until enabled
        // runs.
        learnLayout.setEnabled(false);
        learnLayout.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(this);
        });
        arr.recycle();
    }

    public void setData(boolean isLock, int state, int score, int learnCount, int wordsCount) {
        if (!isLock) {
            enabled();
            // States 0 to 4 each pick an icon; any other value leaves the current icon.
            switch (state) {
                case 0:
                    status.setImageResource(R.mipmap.square_default);
                    break;
                case 1:
                    status.setImageResource(R.mipmap.square_learning);
                    break;
                case 2:
                    status.setImageResource(R.mipmap.square_no_test);
                    break;
                case 3:
                    status.setImageResource(R.mipmap.square_no_pass);
                    break;
                case 4:
                    status.setImageResource(R.mipmap.square_passed);
                    break;
            }
            // A score of -1 or below means no score, and the value shows learnCount/wordsCount, so
            // 12 and 30 give "12/30". Scores from 0 to 89 use the warning color and 90 or more the
            // primary color.
            if (score > -1 && score < 90) {
                learnValue.setTextColor(ContextCompat.getColor(getContext(),R.color.text_color_warn));
                learnValue.setText(String.format("%s 分", score));
            } else if (score >= 90) {
                learnValue.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
                learnValue.setText(String.format("%s 分", score));
            } else {
                learnValue.setText(String.format("%s/%s", learnCount, wordsCount));
            }
        }
    }

    public void enabled() {
        learnLayout.setEnabled(true);
        learnValue.setVisibility(VISIBLE);
        status.setVisibility(VISIBLE);
        // The module name is compared with this literal to give that one module a different name
        // color.
        if ("智能记忆".equals(HtmlUtils.getText(moduleName))){
            moduleName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_color));
        }else {
            moduleName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_gray_1));
        }
        lock.setVisibility(GONE);
    }

    /**
     * The listener is kept in a field instead of being attached to this layout, and only the
     * card's click handler calls it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.listener = l;
    }
}
