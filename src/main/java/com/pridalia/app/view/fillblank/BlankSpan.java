package com.pridalia.app.view.fillblank;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * One blank of a fill-in question: drawn as an underline wide enough for the expected answer,
 * with the learner's answer written on it. A blank made with the learner's answer (result view)
 * shows that answer green when it equals the expected one and red when not.
 */
public class BlankSpan extends ReplacementSpan {

    /**
     * A tap on a blank.
     */
    public interface OnBlankClickListener {
        /**
         * Gets the blank's index and the span itself, so the answer can be written back.
         */
        void OnClick(TextView textView, int index, BlankSpan span);
    }

    /** The learner's answer in this blank. */
    public String answer;
    /**
     * Free for callers; this class never reads it.
     */
    public Object tag;
    /** Position of the blank among the question's blanks. */
    public int index;
    /** The view that handles taps on the blank; null when the blank only shows a result. */
    public FillBlankView fillView;

    private final TextPaint paint;
    private final String rightAnswer;
    private int color;

    public BlankSpan(TextPaint paint, String rightAnswer) {
        this.paint = paint;
        // A null expected answer counts as empty, so width and comparison still work.
        this.rightAnswer = rightAnswer == null ? "" : rightAnswer;
        // Drawn in the paint's own colour until setColorRes changes it.
        this.color = paint.getColor();
    }

    public BlankSpan(TextPaint paint, String rightAnswer, String userAnswer) {
        this.paint = paint;
        this.rightAnswer = rightAnswer == null ? "" : rightAnswer;
        this.answer = userAnswer;
        // Colour is fixed here: an exact, case-sensitive match is green, anything else, null
        // included, red. Changing answer later does not recolour.
        this.color = this.rightAnswer.equals(userAnswer) ? Color.parseColor("#06BD7E") : Color.parseColor("#F33C3C");
    }

    /**
     * Has no effect until fillView is set.
     */
    public void setColorRes(int colorRes) {
        if (fillView != null) {
            color = ContextCompat.getColor(fillView.getContext(), colorRes);
        }
    }

    public void onClick(TextView widget) {
        if (fillView != null) {
            fillView.OnClick(widget, index, this);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        String shown = answer == null ? "" : answer;
        // Measured with the span's own paint, not the line's. The widest of the expected answer,
        // the shown answer and six underscores, so the blank never shrinks below six underscores
        // and the typed answer always fits.
        float width = Math.max(this.paint.measureText(rightAnswer), this.paint.measureText(shown));
        width = Math.max(width, this.paint.measureText("______"));
        // The line is made tall enough for the span's paint.
        if (fm != null) {
            Paint.FontMetricsInt metrics = this.paint.getFontMetricsInt();
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        // Rounded up so the last pixel of text is not clipped; the extra space keeps a gap after
        // the blank.
        return (int) Math.ceil(width + this.paint.measureText(" "));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // A null fm leaves the line metrics alone while drawing.
        int width = getSize(paint, text, start, end, null);
        // The paint comes from outside and may be shared, so its colour is put back after drawing.
        int oldColor = this.paint.getColor();
        this.paint.setColor(color);
        // Half a descent below the baseline, under the letters.
        float underline = y + this.paint.descent() / 2;
        canvas.drawLine(x, underline, x + width, underline, this.paint);
        if (answer != null && !answer.isEmpty()) {
            // Centres the answer on the line: width 100 and text 40 start it 30 in.
            float textX = x + (width - this.paint.measureText(answer)) / 2;
            canvas.drawText(answer, textX, y, this.paint);
        }
        this.paint.setColor(oldColor);
    }
}
