/*
 * Binds course units: each row shows the unit name with a gray word count, eight module status
 * icons and a lock state, and forwards clicks to an OnUnitClickListener. setStatusIcon picks each
 * icon from the lock flag, from the last quiz score against a pass score, and from learned plus
 * dropped progress. setUnlockedUnits supplies the unit names that may open. Among those,
 * pendingBefore uses unitScores to scan earlier unlocked rows and keeps a unit locked while the
 * latest such row's summed scores fall short of its summed pass scores.
 */
package com.pridalia.app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.ProgramDataBean;

import java.util.ArrayList;
import java.util.List;

public class UnitAdapter extends BaseQuickAdapter<ProgramDataBean.UnitStatusListBean, BaseViewHolder> {
    /**
     * Names of units that may open, matched against getUnitName; while it is null, convert leaves
     * the lock views as the layout or the recycled row had them.
     */
    private List<String> unlockedUnits;
    private OnUnitClickListener listener;

    /**
     * Indexed by the pos argument of setStatusIcon; the call order in convert decides which
     * module's status lands in each slot.
     */
    private int[] statusIconIds = {
            R.id.img_intelligent_memory, // 0
            R.id.img_intelligent_listening_write, // 1
            R.id.img_intelligent_dictation, // 2
            R.id.img_intelligent_word_listening, // 3
            R.id.img_intelligent_word_theory,//4
            R.id.img_example_listening, //5
            R.id.img_example_translation, //6
            R.id.img_example_writing
    };
    /**
     * Replaces the list and rebinds every row, since each row's lock state depends on all the rows
     * before it.
     */
    public void setUnlockedUnits(List<String> unlockedUnits) {
        this.unlockedUnits = unlockedUnits;
        notifyDataSetChanged();
    }


    public UnitAdapter(@Nullable List<ProgramDataBean.UnitStatusListBean> data) {
        super(R.layout.item_unit_layout, data);
    }

    /**
     * 设置Unit标题，单词数部分显示为灰色
     *
     * @param title      标题
     * @param textView   显示标题的控件
     * @param wordLength 单词数的位数
     */
    private void setUnitTitle(String title, TextView textView, int wordLength) {
        // Grays the trailing "(count)". For "Unit 1 (120)" (length 12, wordLength 3), start is 12
        // - 3 - 2 = 7, which covers "(120)" and leaves the space before it uncolored; the title
        // must end with that suffix, or start could go negative.
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#CBCBCB"));
        final int start = spannableString.length() - wordLength - 2;
        final int end = spannableString.length();
        spannableString.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(@NonNull final BaseViewHolder helper, final ProgramDataBean.UnitStatusListBean item) {
        TextView unit = helper.getView(R.id.tv_unit);
        int totalWordsCount = item.getWordsCount();
        // Digit count of the word total, so 120 gives 3; setUnitTitle uses it to find where the
        // suffix starts.
        int wordLength = (totalWordsCount + "").length();
        final String title = item.getUnitName() + " (" + totalWordsCount + ")";
        setUnitTitle(title, unit, wordLength);
        int quizFMemory = item.getQuizMemory(); //记忆
        int quizSpell = item.getQuizSpell(); //拼写
        int quizFDictate = item.getQuizDictate();  //听写
        int quizListen = item.getQuizWordListen();  //听词
        int examListen = item.getQuizListen();  //听句
        int quizWrite = item.getQuizTranslate(); //翻译
        int quizRead = item.getQuizWrite(); //书写

        int recordsMemory = item.getMemoryLearned(); //记忆
        int recordsSpell = item.getSpellLearned(); //拼写
        int recordsDictate = item.getDictateLearned(); //听写
        int recordsWordListen = item.getWordListenLearned(); //听词
        int recordsWordSay = item.getWordSayLearned();

        int recordsExamListen = item.getListenLearned();  //听句
        int recordsWrite = item.getTranslateLearned();
        int recordsRead = item.getWriteLearned();

        int droppedMemory = item.getMemoryDropped();
        int droppedSpell = item.getSpellDropped();
        int droppedDictate = item.getDictateDropped();
        int droppedListen = item.getWordListenDropped();
        int droppedWordSay = item.getWordSayDropped();
        int droppedExamListen = item.getListenDropped();
        int droppedExamWrite = item.getTranslateDropped();
        int droppedExamRead = item.getWriteDropped();

        int droppedListenSentence = item.getSentenceListenDropped();  //听句子
        int recordsListenSentence = item.getSentenceListenLearned();  //听句子
        int quizListenSentence = item.getQuizSentenceListenLastScore();  //听句子

        // Per-module pass scores; a null array becomes all zeros, which setStatusIcon then treats
        // as the default of 90.
        int[] quizScores = item.getQuizScroeArr();
        // 测试分数为空
        if (quizScores == null) quizScores = new int[8];
        // Pass-score slots are not in pos order: pos 2 reads slot 3, pos 3 reads slot 2, pos 4
        // reads slot 5 and pos 5 reads slot 4, the same slots unitScores uses for deviceTypes 1,
        // 21, 13 and 157; a non-null array needs at least 8 entries.
        setStatusIcon(quizFMemory, recordsMemory, droppedMemory, totalWordsCount, helper, 0, item.isMemoryLocked(), quizScores[0]);     // 记忆
        setStatusIcon(quizListen, recordsWordListen, droppedListen, totalWordsCount, helper, 1, item.isWordListenLocked(), quizScores[1]);   //听词
        setStatusIcon(quizSpell, recordsSpell, droppedSpell, totalWordsCount, helper, 2, item.isSpellLocked(), quizScores[3]); //拼写
        setStatusIcon(quizFDictate, recordsDictate, droppedDictate, totalWordsCount, helper, 3, item.isDictateLocked(), quizScores[2]); //听写
        setStatusIcon(examListen, recordsExamListen, droppedExamListen, totalWordsCount, helper, 4, item.isListenLocked(), quizScores[5]); //听句
        setStatusIcon(quizListenSentence, recordsListenSentence, droppedListenSentence, totalWordsCount, helper, 5, item.isSentenceListenLocked(), quizScores[4]); //听句子
        setStatusIcon(quizWrite, recordsWrite, droppedExamWrite, totalWordsCount, helper, 6, item.isTranslateLocked(), quizScores[6]);  //翻译
        setStatusIcon(quizRead, recordsRead, droppedExamRead, totalWordsCount, helper, 7, item.isWriteLocked(), quizScores[7]);



        final String unitName = item.getUnitName();
        RelativeLayout relativeUnit = helper.getView(R.id.relative_unit);
        // A listed unit opens unless deviceTypes is present and pendingBefore reports an unmet
        // earlier unit; an unlisted unit shows the lock, and relative_unit is disabled so taps do
        // nothing.
        if (unlockedUnits != null) {
            final ArrayList<Integer> game_ids = item.getDeviceTypes();
            if (unlockedUnits.contains(unitName)) {
                helper.getView(R.id.img_lock).setVisibility(View.GONE);
                helper.getView(R.id.relative).setVisibility(View.VISIBLE);

                // Enabled explicitly because a recycled row may have been disabled for another
                // unit.
                relativeUnit.setEnabled(true);
                if (game_ids != null && pendingBefore(item)) {
                    relativeUnit.setEnabled(false);
                    helper.getView(R.id.img_lock).setVisibility(View.VISIBLE);
                    helper.getView(R.id.relative).setVisibility(View.GONE);
                }
            } else {
                relativeUnit.setEnabled(false);
                helper.getView(R.id.img_lock).setVisibility(View.VISIBLE);
                helper.getView(R.id.relative).setVisibility(View.GONE);
            }
        }


        // Reads the layout position at click time; the listener must already be set, because it is
        // called without a check.
        helper.getView(R.id.relative_unit).setOnClickListener(v -> listener.onUnitClick(helper.getLayoutPosition(), item));


    }

    /**
     * Checks run in order: a locked module shows the clock; an untested one (quizScore -1) shows
     * learned plus dropped progress against the unit total; a tested one compares its score with
     * the pass score.
     */
    private void setStatusIcon(final int quizScore, int recordCount, int droppedCount, int totalWordCount, BaseViewHolder helper, int pos, boolean isLocked, int passScore) {
        int currentCount = recordCount + droppedCount;
        if (isLocked) helper.setImageResource(statusIconIds[pos], R.mipmap.icon_clock_small);
        else {
            // Tested-path example: a score of 85 fails against the default 90 but passes with
            // passScore 80, and a score equal to the threshold passes.
            if (quizScore == -1) {
                // Example with 20 words: 0 done gives icon_not, 12 learned plus 5 dropped (17)
                // gives unfinish, and 20 or more gives icon_finish.
                if (currentCount <= 0) helper.setImageResource(statusIconIds[pos], R.mipmap.icon_not);
                else {
                    if (currentCount < totalWordCount)
                        helper.setImageResource(statusIconIds[pos], R.mipmap.unfinish);
                    else helper.setImageResource(statusIconIds[pos], R.mipmap.icon_finish);
                }
            } else {
                // 未设置及格分时按90分计
                if (quizScore < (passScore == 0 ? 90 : passScore))
                    helper.setImageResource(statusIconIds[pos], R.mipmap.fail);
                else helper.setImageResource(statusIconIds[pos], R.mipmap.success);
            }
        }
    }

    /**
     * Must be called before any row is clicked.
     */
    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    /**
     * Pending state left by the unlocked rows before item in list order: once an unlocked unit has
     * total scores short of required, following unlocked units render locked until one meets its
     * total.
     */
    private boolean pendingBefore(ProgramDataBean.UnitStatusListBean item) {
        // Each unlocked predecessor with deviceTypes overwrites pending, so only the last one
        // before item decides. If A scores 150 of 180 and then B scores 200 of 180, the result is
        // false; B alone at 150 of 180 would give true.
        boolean pending = false;
        for (ProgramDataBean.UnitStatusListBean prev : getData()) {
            // Stops at item by reference; an item that is not in getData is compared against the
            // whole list.
            if (prev == item) break;
            // Locked predecessors, and those with null deviceTypes, leave pending unchanged.
            if (unlockedUnits.contains(prev.getUnitName()) && prev.getDeviceTypes() != null) {
                int[] s = unitScores(prev);
                pending = s[0] < s[1];
            }
        }
        return pending;
    }

    /**
     * Current and required unit scores, summed over only the modules the unit uses; -1 means not
     * yet tested and adds nothing to the current score.
     */
    private int[] unitScores(ProgramDataBean.UnitStatusListBean item) {
        // A null array makes the required total 0, so that unit never counts as short.
        int[] quizScores = item.getQuizScroeArr();
        if (quizScores == null) quizScores = new int[8];
        int current = 0;
        int total = 0;
        // Example: deviceTypes [0, 1] with quizMemory 95, quizSpell -1, and slots 0 and 3 both at
        // 90 gives current 95 and required 180, so the unit is short.
        for (int id : item.getDeviceTypes()) {
            int score;
            int index;
            switch (id) {
                case 0: score = item.getQuizMemory(); index = 0; break;
                case 1: score = item.getQuizSpell(); index = 3; break;
                case 14: score = item.getQuizTranslate(); index = 6; break;
                case 13: score = item.getQuizListen(); index = 5; break;
                case 21: score = item.getQuizDictate(); index = 2; break;
                case 82: score = item.getQuizWrite(); index = 7; break;
                case 126: score = item.getQuizWordListen(); index = 1; break;
                case 157: score = item.getQuizSentenceListenLastScore(); index = 4; break;
                // Unknown deviceType ids, 127 among them, add to neither sum.
                default: continue;
            }
            if (score != -1) current += score;
            // The required total adds the stored pass score as is, without the fallback to 90 that
            // setStatusIcon applies to 0.
            total += quizScores[index];
        }
        return new int[]{current, total};
    }


    /**
     * Implemented by the host to open a unit; it receives the row's layout position and its bean.
     */
    public interface OnUnitClickListener {
        void onUnitClick(int position, ProgramDataBean.UnitStatusListBean unit);
    }
}
