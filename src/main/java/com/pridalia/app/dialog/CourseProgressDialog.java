/*
 * Shows a student's progress in eight study modes, each as a bar, a percentage label and a
 * learned/total count, with cancel and confirm buttons. All views are found in the constructor, so
 * bindData can run right after the dialog is created, before show(). Either button notifies the
 * listener and then dismisses, so setListener must be called before a tap.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pridalia.app.R;
import com.pridalia.app.listener.ConfirmListener;
import com.pridalia.app.entity.ModelEntity;
import com.pridalia.app.util.HtmlUtils;

/**
 * 类描述：学习百分比
 */
public class CourseProgressDialog extends Dialog {
    /**
     * Eight rows, each a bar, a percent label and a count label. The listen2 and li rows are
     * filled from the word listening and sentence listening counts.
     */
    private ProgressBar learnBar, spellBar, dictateBar, listenBar, translateBar, writeBar, listen2Bar, liBar;
    private TextView learnPercent, spellPercent, dictatePercent, listenPercent, translatePercent, writePercent, listen2Percent, liPercent;
    private TextView learnCount, spellCount, dictateCount, listenCount, translateCount, writeCount, listen2Count, liCount;
    /**
     * Receives cancel() or onConfirm(view) from the two buttons, where view is the confirm button
     * that was tapped.
     */
    private ConfirmListener listener;

    public CourseProgressDialog(@NonNull Context context) {
        super(context);
        // requestFeature must come before setContentView, because Android rejects it once content
        // has been set.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.course_progress_dialog);
        learnBar = findViewById(R.id.learn);
        spellBar = findViewById(R.id.spell);
        dictateBar = findViewById(R.id.dictate);
        listenBar = findViewById(R.id.listen);
        translateBar = findViewById(R.id.translate);
        writeBar = findViewById(R.id.write);
        learnPercent = findViewById(R.id.progressLearn);
        spellPercent = findViewById(R.id.progressSpell);
        dictatePercent = findViewById(R.id.progressDictate);
        listenPercent = findViewById(R.id.progressListen);
        translatePercent = findViewById(R.id.progressTranslate);
        writePercent = findViewById(R.id.progressWrite);
        learnCount = findViewById(R.id.learnValue);
        spellCount = findViewById(R.id.spellValue);
        dictateCount = findViewById(R.id.dictateValue);
        listenCount = findViewById(R.id.listenValue);
        translateCount = findViewById(R.id.translateValue);
        writeCount = findViewById(R.id.writeValue);
        listen2Bar = findViewById(R.id.listen2);
        liBar = findViewById(R.id.li);
        listen2Percent = findViewById(R.id.progresslisten2);
        liPercent = findViewById(R.id.progressli);
        listen2Count = findViewById(R.id.listen2Value);
        liCount = findViewById(R.id.liValue);
        bindActions();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    private void bindActions() {
        findViewById(R.id.cancel).setOnClickListener(view -> {
            listener.cancel();
            dismiss();
        });
        findViewById(R.id.convert).setOnClickListener(view -> {
            listener.onConfirm(view);
            dismiss();
        });
    }

    /**
     * Every ratio divides by the word count, taken as one when the course has no words, so an
     * empty course shows zero progress.
     */
    public void bindData(ModelEntity modelEntity) {
        // getData() is read without a null check, so modelEntity must carry data.
        ModelEntity.DataBean model = modelEntity.getData();
        // Example: 30 of 120 words gives 30*100/120 = 25 on the bar and formatPercent(0.25f) as
        // text.
        int total = model.getWordsCount() == 0 ? 1 : model.getWordsCount();
        listen2Percent.setText(HtmlUtils.formatPercent((float) model.getWordListenLearnNum() / total));
        // Multiplying before dividing keeps the integer bar value precise. It rounds down, so 7 of
        // 9 words gives 77.
        int wlnpProgress = model.getWordListenLearnNum() * 100 / total;
        listen2Bar.setProgress(wlnpProgress);
        // The count label uses the raw word count rather than total, so an empty course reads
        // (0/0) while its ratios stay 0.
        listen2Count.setText(String.format("(%s/%s)", model.getWordListenLearnNum(), model.getWordsCount()));

        // The sentence listening row also divides by the word count, like every other row.
        liBar.setProgress(model.getSentenceListenLearnNum() * 100 / total);
        liPercent.setText(HtmlUtils.formatPercent((float) model.getSentenceListenLearnNum() / total));
        liCount.setText(String.format("(%s/%s)", model.getSentenceListenLearnNum(), model.getWordsCount()));
        // The remaining six rows follow the same pattern: text ratio as float, bar as integer
        // percent, and count against the raw word count.
        learnPercent.setText(HtmlUtils.formatPercent((float) model.getMemoryLearnNum() / total));
        int memoryPercent = model.getMemoryLearnNum() * 100 / total;
        learnBar.setProgress(memoryPercent);
        learnCount.setText(String.format("(%s/%s)", model.getMemoryLearnNum(), model.getWordsCount()));
        spellPercent.setText(HtmlUtils.formatPercent((float) model.getSpellLearnNum() / total));
        spellBar.setProgress(model.getSpellLearnNum() * 100 / total);
        spellCount.setText(String.format("(%s/%s)", model.getSpellLearnNum(), model.getWordsCount()));
        dictatePercent.setText(HtmlUtils.formatPercent((float) model.getDictateLearnNum() / total));
        dictateBar.setProgress(model.getDictateLearnNum() * 100 / total);
        dictateCount.setText(String.format("(%s/%s)", model.getDictateLearnNum(), model.getWordsCount()));
        listenPercent.setText(HtmlUtils.formatPercent((float) model.getListenLearnNum() / total));
        listenBar.setProgress(model.getListenLearnNum() * 100 / total);
        listenCount.setText(String.format("(%s/%s)", model.getListenLearnNum(), model.getWordsCount()));
        translatePercent.setText(HtmlUtils.formatPercent((float) model.getTranslateLearnNum() / total));
        translateBar.setProgress(model.getTranslateLearnNum() * 100 / total);
        translateCount.setText(String.format("(%s/%s)", model.getTranslateLearnNum(), model.getWordsCount()));
        writePercent.setText(HtmlUtils.formatPercent((float) model.getWriteLearnNum() / total));
        writeBar.setProgress(model.getWriteLearnNum() * 100 / total);
        writeCount.setText(String.format("(%s/%s)", model.getWriteLearnNum(), model.getWordsCount()));
    }
}
