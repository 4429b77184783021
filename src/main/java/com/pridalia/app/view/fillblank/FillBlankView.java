/*
 * Shows a fill-in-the-blank question: runs of three or more underscores become an edit tag, and
 * Html.fromHtml with a custom tag handler puts a BlankSpan on each blank whose answers entry is
 * non-empty, kept in order in mSpans. One EditText floats over the text; a tap on a blank reaches
 * the span through the custom movement method, and OnClick saves the typed text into the previous
 * blank, loads the tapped blank's answer, moves the EditText onto it and highlights it. getAnswer
 * returns one answer per span; setUserAnswer rebuilds the text with the input hidden.
 */
package com.pridalia.app.view.fillblank;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridalia.app.R;
import com.pridalia.app.util.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

public class FillBlankView extends RelativeLayout implements BlankSpan.OnBlankClickListener, FillBlankController {
    private static final String FILL_TAG = "&nbsp;<edit>&nbsp;";
    private static final String FILL_TAG_NAME = "edit";
    private static final String SPILT_TAG = "___+";

    TextView tvContent;
    EditText etInput;

    /**
     * Index of the blank whose answer currently lives in etInput, or -1 when none.
     */
    public int mOldSpan = -1;
    /**
     * Rectangle reused by every drawSpanRect call, so callers must read it before the next call;
     * the font ascent and descent are cached with it on first use.
     */
    private RectF mRf;
    private int mFontT;
    private int mFontB;

    private BlankSpan mCheckedSpan;
    private List<BlankSpan> mSpans;

    public FillBlankView(Context context) {
        this(context, null,0);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View contentView = View.inflate(context, R.layout.layout_fill_blank, null);
        addView(contentView);

        tvContent = findViewById(R.id.tv_content);
        etInput = findViewById(R.id.et_input);
        mSpans = new ArrayList<>();
    }

    @Override
    public void OnClick(TextView textView, int index, BlankSpan span) {
        // Stores the text typed for the previous blank before loading the new one; on the first
        // tap mOldSpan is -1 and setData skips it.
        setData(etInput.getText().toString(),null,mOldSpan);
        mOldSpan = index;
        etInput.setText(TextUtils.isEmpty(span.answer) ? "" : span.answer);
        etInput.setSelection(span.answer.length());
        // The answer now lives in etInput and is written back on the next tap or by getAnswer.
        span.answer = "";

        RectF rectF = drawSpanRect(span);
        setEtXY(rectF);
        setSpanChecked(index);
    }

    @Override
    public RectF drawSpanRect(BlankSpan span) {
        Layout layout = tvContent.getLayout();
        Spannable text = (Spannable) tvContent.getText();
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        int line = layout.getLineForOffset(start);

        if (mRf == null) {
            mRf = new RectF();
            Paint.FontMetrics fontMetrics = tvContent.getPaint().getFontMetrics();
            mFontT = (int) fontMetrics.ascent;
            mFontB = (int) fontMetrics.descent;
        }

        // The left edge comes from the start offset and the right from the end offset; top and
        // bottom add the negative ascent and positive descent to the line's baseline, so baseline
        // 60, ascent -28 and descent 7 give 32 to 67.
        mRf.left = layout.getPrimaryHorizontal(start);
        mRf.right = layout.getSecondaryHorizontal(end);
        int base = layout.getLineBaseline(line);
        mRf.top = base + mFontT;
        mRf.bottom = base + mFontB;
        return mRf;
    }

    @Override
    public List<String> getAnswer() {
        if (mCheckedSpan != null) {
            mCheckedSpan.answer = etInput.getText().toString();
        }
        List<String> answers = new ArrayList<>();
        for (BlankSpan span : mSpans) {
            answers.add(span.answer);
        }

        return answers;
    }

    @Override
    public void setData(String answer, Object tag, int index) {
        // Only indexes 0 to size - 1 are stored; anything else, including -1, is ignored.
        if(tvContent!=null&&mSpans != null && mSpans.size() != 0 && index>=0&&
                index<=(mSpans.size()-1)){
            BlankSpan span = mSpans.get(index);
            span.answer = answer;
            span.tag = tag;

        tvContent.invalidate();}
    }

    @Override
    public void setEtXY(RectF rf) {
        // The cast requires etInput to sit in a RelativeLayout; the margins shift the rectangle
        // from text coordinates by tvContent's position in its parent.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) etInput.getLayoutParams();
        layoutParams.width = (int) (rf.right - rf.left);
        layoutParams.height = (int) (rf.bottom - rf.top);
        layoutParams.leftMargin = (int) (tvContent.getLeft() + rf.left);
        layoutParams.topMargin = (int) (tvContent.getTop() + rf.top);
        etInput.setLayoutParams(layoutParams);
        etInput.setFocusable(true);
        etInput.requestFocus();

        HtmlUtils.showKeyboard(etInput);

    }

    @Override
    public void setQuestion(String question, List<String> answers) {
        mSpans.clear();
        mCheckedSpan = null;
        mOldSpan = -1;
        etInput.setText(null);

        tvContent.setMovementMethod(movementMethod);
        etInput.clearFocus();

        // The pattern matches three or more underscores, so "I ___ it" gets one blank and "a __ b"
        // none; each blank becomes a nonbreaking space, the edit tag and another space.
        String htmlStr = question.replaceAll(SPILT_TAG, FILL_TAG);

        Spanned spanned = Html.fromHtml(htmlStr, null, new Html.TagHandler() {
            int index = 0;
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if(tag.equalsIgnoreCase(FILL_TAG_NAME)&& opening) {
                    // The paint is copied so setting the gray color does not change tvContent's
                    // own paint.
                    TextPaint paint=new TextPaint(tvContent.getPaint());
                    paint.setColor(ContextCompat.getColor(getContext(),R.color.text_gray_1));

                    // A blank with an empty expected answer gets no BlankSpan, but index is still
                    // advanced, so the following blanks read their own answers entry.
                    if(!TextUtils.isEmpty(answers.get(index))) {
                        // answers needs an entry for every blank; the span's index counts only
                        // blanks with a non-empty answer, so with answers "" and "go" the second
                        // blank gets "go" but index 0, matching its place in mSpans and in
                        // getAnswer's list.
                        BlankSpan span = new BlankSpan(paint, answers.get(index++));
                        span.fillView = FillBlankView.this;
                        span.answer = "";
                        span.index = mSpans.size();

                        mSpans.add(span);
                        // When the tag opens, the last character in output is the nonbreaking
                        // space just before it, so the span covers that one character.
                        output.setSpan(span, output.length() - 1, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        // A plain string marks the blank; it is not a BlankSpan, so taps on it
                        // find no span.
                        output.setSpan("______", output.length() - 1, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        index++;
                    }
                }
            }
        });

        tvContent.setText(spanned);
    }

    /**
     *
     * @param index spanIndex
     */
    @Override
    public void setSpanChecked(int index) {
        // Throws if index is outside mSpans; the blank chosen here is the one getAnswer later
        // fills from etInput.
        mCheckedSpan = mSpans.get(index);

        for (int i=0; i<mSpans.size(); i++) {
            BlankSpan span = mSpans.get(i);
            if (i == index){
                span.setColorRes(R.color.colorPrimary);
            } else{
                span.setColorRes(R.color.text_color);
            } //默认颜色值
            tvContent.invalidate();
        }


    }

    @Override
    public void setUserAnswer(String question, List<String> answers,List<String> userAnswers) {
        mSpans.clear();
        mCheckedSpan = null;
        mOldSpan = -1;
        etInput.setVisibility(GONE);
        tvContent.setMovementMethod(movementMethod);

        String htmlStr = question.replaceAll(SPILT_TAG, FILL_TAG);

        Spanned spanned = Html.fromHtml(htmlStr, null, new Html.TagHandler() {
            int index = 0;
            String answer="";
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if(tag.equalsIgnoreCase(FILL_TAG_NAME)&& opening) {
                    TextPaint paint=new TextPaint(tvContent.getPaint());
                    // When userAnswers is null, answer keeps its initial empty string for every
                    // blank; otherwise userAnswers needs an entry per blank.
                    if(userAnswers!=null) {
                         answer=userAnswers.get(index);
                    }

                    // Unlike setQuestion, every blank gets a span, so index here equals the
                    // blank's position in answers.
                    BlankSpan span = new BlankSpan(paint, answers.get(index),answer);
                    span.index = index++;

                    mSpans.add(span);
                    output.setSpan(span, output.length() - 1, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        });

        tvContent.setText(spanned);

    }

    private LinkMovementMethod movementMethod = new LinkMovementMethod() {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                // Touch coordinates become layout coordinates by removing padding and adding
                // scroll before finding the character under the finger.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // getSpans(off, off) returns spans touching that offset; only the first BlankSpan
                // is clicked and the event is consumed, while touches elsewhere return false
                // without calling the superclass.
                BlankSpan[] link = buffer.getSpans(off, off, BlankSpan.class);
                if (link.length != 0) {
                    link[0].onClick(widget);
                    return true;
                }
            }
            return false;
        }
    };


}
