/*
 * Compound answer-entry view for a single question, inflated from layout_input_custom, with two
 * modes: a keyboard mode that types into a CustomKeyboard field, and a grid mode that shows the
 * answer in a TextView next to a GridView of keys. The isKeyboard flag, set through isUseKeyboard,
 * decides which answer field, meaning text and progress bar the getters, setters and showMeaning
 * act on, so the mode should be chosen before content is pushed in. Grid cell taps, delete-button
 * taps and edits in the keyboard field are passed on to the listeners stored by the matching
 * setter methods.
 */
package com.pridalia.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalia.app.R;
import com.pridalia.app.adapter.KeyBoardAdapter;
import com.pridalia.app.listener.ClickListener;
import com.pridalia.app.listener.CourseItemListener;
import com.pridalia.app.listener.InputView;
import com.pridalia.app.listener.KeyboardListener;
import com.pridalia.app.listener.TextChangedListener;

public class InputLayout extends FrameLayout implements InputView {

    ImageView    judgementImgView;
    CustomKeyboard    answerKeyboard;
    TextView     meaningKeyboard;
    ProgressBar  indicatorKeyboard;
    KeyBoardAdapter keyboardAdapter;
    TextView     meaningTextView;
    LinearLayout keyboardLayout;
    TextView     spelling;
    TextView     answerTextView;
    Button       del;
    LinearLayout answerLayout;
    ProgressBar  indicator;
    GridView     keyboardGridView;
    ClickListener mClickListener;
    CourseItemListener mItemClickListener;
    TextChangedListener  mTextChangedListener;
    private char[] keyboardArray;
    private boolean[] keyAvailable;
    /**
     * False means grid mode. It changes only through isUseKeyboard, and the two layouts'
     * visibility is not switched until that method runs.
     */
    boolean isKeyboard = false;

    public InputLayout(@NonNull Context context) {
        this(context,null);
    }

    public InputLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    public InputLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int num) {
        super(context, attributeSet, num);
        // With a null parent the inflater ignores attachToRoot and drops the root element's
        // layout_ params, so the tree is attached here with addView and sized by this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_input_custom, null, true);
        addView(view);
        spelling = (TextView) view.findViewById(R.id.spelling);
        answerTextView = (TextView) view.findViewById(R.id.answerTextView);
        judgementImgView = (ImageView) view.findViewById(R.id.judgementImgView);
        del = (Button) view.findViewById(R.id.del);
        answerLayout = (LinearLayout) view.findViewById(R.id.answerLayout);
        indicator = (ProgressBar) view.findViewById(R.id.indicator);
        answerKeyboard = (CustomKeyboard) view.findViewById(R.id.answerKeyboard);
        meaningTextView = (TextView) view.findViewById(R.id.meaningTextView);
        keyboardGridView = (GridView) view.findViewById(R.id.keyboardGridView);
        keyboardLayout = (LinearLayout) view.findViewById(R.id.keyboard_layout);
        meaningKeyboard = (TextView) view.findViewById(R.id.meaningKeyboard);
        indicatorKeyboard = (ProgressBar) view.findViewById(R.id.indicatorKeyboard);
        init();
    }

    private void init() {
        // The grid starts with empty key data, so it shows no keys until refreshData supplies
        // arrays.
        keyAvailable = new boolean[]{};
        keyboardArray=new char[]{};
        keyboardAdapter = new KeyBoardAdapter(getContext(), keyAvailable, keyboardArray);
        keyboardGridView.setAdapter(keyboardAdapter);
        // Passes the tapped cell view and its adapter position to the listener stored by
        // setOnItemClickListener.
        keyboardGridView.setOnItemClickListener((parent, view, position, id) -> {
            mItemClickListener.onItemClick(view, position);
        });
        // The delete button hands its own view to the ClickListener from setOnClickListener, not
        // this layout.
        del.setOnClickListener(v -> {
            mClickListener.onClick(v);
        });
        // Registered once here. Each callback reads mTextChangedListener when it fires, so a
        // listener set or replaced later takes effect, and with none set the edits go unreported.
        answerKeyboard.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextChangedListener!=null){
                    mTextChangedListener.afterTextChanged(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextChangedListener!=null){
                    mTextChangedListener.beforeTextChanged(s,start,count,after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              if (mTextChangedListener!=null){
                  mTextChangedListener.onTextChanged(s,start,before,count);
              }
            }
        });
        // The hint is sized at 16dp by an AbsoluteSizeSpan covering the whole string, independent
        // of the field's own text size.
        SpannableString hint = new SpannableString(getResources().getString(R.string.hint_input));
        hint.setSpan(new AbsoluteSizeSpan(16,true),0,hint.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerKeyboard.setHint(new SpannedString(hint));
    }

    @Override
    public void addTextChangedListener(TextChangedListener listener) {
        this.mTextChangedListener=listener;
    }

    @Override
    public String getAnswer() {
        // Reads whichever field the current mode uses and strips surrounding whitespace, so " cat
        // " returns "cat".
        return isKeyboard?answerKeyboard.getText().toString().trim():answerTextView.getText().toString().trim();
    }

    @Override
    public void hideKeyboard() {
        answerKeyboard.hideKeyboard();
    }

    @Override
    public void isUseKeyboard(boolean isUseKeyboard) {
        // Shows one answer area and removes the other from layout with GONE, so only the active
        // mode takes space.
        this.isKeyboard=isUseKeyboard;
        if (isKeyboard){
            keyboardLayout.setVisibility(VISIBLE);
            answerLayout.setVisibility(GONE);
        }else {
            keyboardLayout.setVisibility(GONE);
            answerLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void refreshData(boolean[] keyAvailable, char[] keyboardArray) {
        this.keyAvailable = keyAvailable;
        this.keyboardArray = keyboardArray;
        // The adapter gets the new arrays; the fields here only keep references to the latest
        // pair.
        keyboardAdapter.setData(keyAvailable, keyboardArray);
    }

    @Override
    public void setAnswer(CharSequence answer) {
        if (isKeyboard){
            answerKeyboard.setText(answer);
            // After new text the cursor goes to its end, so "ab" puts it at 2 and further typing
            // appends. The step is skipped for empty text.
            if (!TextUtils.isEmpty(answer)){
                answerKeyboard.setSelection(answerKeyboard.getText().length());
            }
        }else {
            answerTextView.setText(answer);
        }

    }

    @Override
    public void setJudgeBitmap(int idx) {
        // idx is passed on as a drawable resource id.
        judgementImgView.setImageResource(idx);
    }

    @Override
    public void setKeyListener(KeyboardListener keyListener) {
        answerKeyboard.setKeyboardListener(keyListener);
    }

    @Override
    public void setMaxLength(int maxLength) {
        // Zero leaves the existing filters in place. Any other value replaces the keyboard field's
        // whole filter list with one length filter, and the grid-mode answer view is not limited.
        if (maxLength!=0)
        answerKeyboard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void setMeaning(CharSequence meaning) {
        // Like setProgress and showMeaning, this writes only to the view of the current mode; the
        // other mode's view keeps its old value.
        if (!isKeyboard){
            meaningTextView.setText(meaning);
        }else {
            meaningKeyboard.setText(meaning);
        }
    }

    @Override
    public void setOnClickListener(ClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public void setOnItemClickListener(CourseItemListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void setProgress(int progress) {
        if (isKeyboard){
            indicatorKeyboard.setProgress(progress);
        }else {
            indicator.setProgress(progress);
        }

    }

    @Override
    public void setSpellText(CharSequence spellText) {
        spelling.setText(spellText);
    }

    /**
     * Each show method takes a View visibility constant such as VISIBLE or GONE, not a flag.
     */
    @Override
    public void showGrid(int visibility) {
        keyboardGridView.setVisibility(visibility);
    }

    @Override
    public void showJudge(int visibility) {
        judgementImgView.setVisibility(visibility);
    }

    @Override
    public void showMeaning(int visibility) {
        if (isKeyboard){
            meaningKeyboard.setVisibility(visibility);
        }else {
            meaningTextView.setVisibility(visibility);
        }

    }

    @Override
    public void showRepeal(int visibility) {
        del.setVisibility(visibility);
    }

    @Override
    public void showSpell(int visibility) {
        spelling.setVisibility(visibility);
    }


}
