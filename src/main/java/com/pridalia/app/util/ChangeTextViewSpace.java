/*
 * Widens the gaps between characters of a TextView by inserting a non-breaking space between
 * neighbouring characters and shrinking or stretching each inserted space with a ScaleXSpan.
 * setText stores the caller's text and rebuilds the displayed text, and setSpacing rebuilds it
 * with a new scale. getText returns the stored text without the inserted spaces. No space is
 * inserted between two adjacent English letters, so Latin words stay joined.
 */
package com.pridalia.app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChangeTextViewSpace extends TextView {

    public class SpacingDefaults {
        public static final float DEFAULT_SPACING = 0.0f;

    }

    /**
     * With the default 0 each inserted space is drawn at (0 + 1) / 10 = 0.1 of its normal width.
     */
    private float spacing = SpacingDefaults.DEFAULT_SPACING;
    /**
     * The text as the caller set it; applySpacing does nothing while this is null.
     */
    private CharSequence originalText;

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    //获取字间距
    public float getSpacing() {
        return this.spacing;
    }

    //获取原始文本内容
    @Override
    public CharSequence getText() {
        // Returns the unspaced text, so callers never see the inserted spaces; it is null before
        // any setText.
        return originalText;
    }

    /**
     * 设置字间距，调用此方法运行屏幕上的文字排版为 1,0,1,0 的形式
     */
    public void setSpacing(float spacing) {

        this.spacing = spacing; //设置间距

        applySpacing();
    }

    /**
     * 设置文字间的式样
     */
    private void applySpacing() {
        if (originalText == null) return;

        StringBuilder builder = new StringBuilder();
        // The array is sized for twice the length because at most length − 1 spaces are added, so
        // every builder index stays in range.
        boolean[] inserted = new boolean[originalText.length() * 2];
        for (int index = 0; index < originalText.length(); index++) {
            builder.append(originalText.charAt(index));
            // A space follows a character unless both it and the next one are English letters:
            // "ab" stays "ab", while "a1" becomes "a", space, "1".
            if (index + 1 < originalText.length() && (!isEnglish(originalText.charAt(index) + "") || !isEnglish(originalText.charAt(index + 1) + ""))) {
                // The builder length before the append is the index the space will occupy, so that
                // index is marked for scaling.
                inserted[builder.length()] = true;
                builder.append("\u00A0"); //插入空格字符进组成字间距
            }
        }

        SpannableString finalText = new SpannableString(builder.toString());

        //按比例缩放插入的空格字符
        if (builder.toString().length() > 1) {
            for (int index = 1; index < builder.toString().length(); index++) {
                if (!inserted[index]) continue;
                // The scale (spacing + 1) / 10 means spacing 9 gives a normal-width space and
                // spacing 19 a double-width one.
                finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Calling super.setText skips the override below, so originalText keeps the unspaced text.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Stored first so a later setSpacing can rebuild from the caller's text.
        originalText = text;
        applySpacing();
    }


    //判断字符串是否是英文字母
    public static boolean isEnglish(String charaString) {
        // matches needs the whole string to be letters, so the empty string also counts as
        // English.
        return charaString.matches("^[a-zA-Z]*");
    }
}
