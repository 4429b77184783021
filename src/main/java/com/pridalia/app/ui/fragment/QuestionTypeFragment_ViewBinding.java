/*
 * Attaches QuestionTypeFragment's view fields to a root view and detaches them again. The
 * constructor resolves each id with a typed lookup and writes the result straight into the
 * matching fragment field. Unlike the personal-center binding, no listeners are attached, so this
 * class keeps nothing but the target reference. unbind nulls each field after a guard that allows
 * only one call.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.pridalia.app.view.ConflictScrollView;
import com.pridalia.app.view.MaxHeightRecyclerView;
import com.pridalia.app.view.VerticalScrollView;

public class QuestionTypeFragment_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can reach the fragment's fields; it is null once unbound.
     */
    private QuestionTypeFragment target;

    /**
     * Must run on the UI thread. source must contain every id below with a view of the stated
     * class or a subclass. Otherwise the lookup throws, and the fields assigned before that point
     * stay assigned.
     */
    @UiThread
    public QuestionTypeFragment_ViewBinding(final QuestionTypeFragment target, View source) {
        this.target = target;

        // Typed as RelativeLayout, so the layout elements for these ids must be RelativeLayout or
        // a subclass of it.
        target.re_single_election = Utils.findRequiredViewAsType(source, R.id.re_single_election, "field 're_single_election'", RelativeLayout.class);
        target.re_judge_election = Utils.findRequiredViewAsType(source, R.id.re_judge_election, "field 're_judge_election'", RelativeLayout.class);
        target.re_multiplee_election = Utils.findRequiredViewAsType(source, R.id.re_multiplee_election, "field 're_multiplee_election'", RelativeLayout.class);
        // RadioButton lookups for rb_A to rb_D. A mismatched element type in the layout surfaces
        // as an exception whose message carries the field description given here.
        target.rbA = Utils.findRequiredViewAsType(source, R.id.rb_A, "field 'rbA'", RadioButton.class);
        target.rbB = Utils.findRequiredViewAsType(source, R.id.rb_B, "field 'rbB'", RadioButton.class);
        target.rbC = Utils.findRequiredViewAsType(source, R.id.rb_C, "field 'rbC'", RadioButton.class);
        target.rbD = Utils.findRequiredViewAsType(source, R.id.rb_D, "field 'rbD'", RadioButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.progressHorizontal = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progressHorizontal'", ProgressBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvJudgeContent = Utils.findRequiredViewAsType(source, R.id.tv_judge_content, "field 'tvJudgeContent'", TextView.class);
        target.tvMultipleeContent = Utils.findRequiredViewAsType(source, R.id.tv_multiplee_content, "field 'tvMultipleeContent'", TextView.class);
        // CheckBox lookups for cb_A to cb_D, following the same pattern as the radio buttons
        // above.
        target.cbA = Utils.findRequiredViewAsType(source, R.id.cb_A, "field 'cbA'", CheckBox.class);
        target.cbB = Utils.findRequiredViewAsType(source, R.id.cb_B, "field 'cbB'", CheckBox.class);
        target.cbC = Utils.findRequiredViewAsType(source, R.id.cb_C, "field 'cbC'", CheckBox.class);
        target.cbD = Utils.findRequiredViewAsType(source, R.id.cb_D, "field 'cbD'", CheckBox.class);
        // Cast to project view classes from com.pridalia.app.view. A plain platform view in the
        // layout, even a parent class of these, fails the cast here.
        target.shareLayoutContainer = Utils.findRequiredViewAsType(source, R.id.share_layout_container, "field 'shareLayoutContainer'", VerticalScrollView.class);
        target.tvCompletionContent = Utils.findRequiredViewAsType(source, R.id.tv_completion_content, "field 'tvCompletionContent'", TextView.class);
        target.reCompletion = Utils.findRequiredViewAsType(source, R.id.re_completion, "field 'reCompletion'", RelativeLayout.class);
        target.recyclerViewCompletion = Utils.findRequiredViewAsType(source, R.id.recyclerView_completion, "field 'recyclerViewCompletion'", MaxHeightRecyclerView.class);
        target.tvChooseSentence = Utils.findRequiredViewAsType(source, R.id.tv_choose_sentence, "field 'tvChooseSentence'", TextView.class);
        // Text views for the ids tv_A through tv_G, one field for each.
        target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_A, "field 'tvA'", TextView.class);
        target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_B, "field 'tvB'", TextView.class);
        target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_C, "field 'tvC'", TextView.class);
        target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_D, "field 'tvD'", TextView.class);
        target.tvE = Utils.findRequiredViewAsType(source, R.id.tv_E, "field 'tvE'", TextView.class);
        target.tvF = Utils.findRequiredViewAsType(source, R.id.tv_F, "field 'tvF'", TextView.class);
        target.tvG = Utils.findRequiredViewAsType(source, R.id.tv_G, "field 'tvG'", TextView.class);
        target.reChooseSentence = Utils.findRequiredViewAsType(source, R.id.re_choose_sentence, "field 'reChooseSentence'", ConflictScrollView.class);
        // The image, the SeekBar and the two time labels around it are separate lookups, and each
        // one fails on its own if its id is missing.
        target.imgPlayOrStop = Utils.findRequiredViewAsType(source, R.id.img_play_or_stop, "field 'imgPlayOrStop'", ImageView.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.seekSpell = Utils.findRequiredViewAsType(source, R.id.seek_spell, "field 'seekSpell'", SeekBar.class);
        target.tvTotalLength = Utils.findRequiredViewAsType(source, R.id.tv_total_length, "field 'tvTotalLength'", TextView.class);
        target.reSpell = Utils.findRequiredViewAsType(source, R.id.re_spell, "field 'reSpell'", RelativeLayout.class);
        target.tvTaskReading = Utils.findRequiredViewAsType(source, R.id.tv_task_reading, "field 'tvTaskReading'", TextView.class);
        target.reTaskReading = Utils.findRequiredViewAsType(source, R.id.re_task_reading, "field 'reTaskReading'", RelativeLayout.class);
        target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
        // Both are RadioButton lookups, and the field names follow the ids as they are spelt.
        target.pbTure = Utils.findRequiredViewAsType(source, R.id.pb_ture, "field 'pbTure'", RadioButton.class);
        target.pbFalse = Utils.findRequiredViewAsType(source, R.id.pb_false, "field 'pbFalse'", RadioButton.class);
        target.statusImageView = Utils.findRequiredViewAsType(source, R.id.statusImageView, "field 'statusImageView'", ImageView.class);
        target.tvCbAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_cb_analysis, "field 'tvCbAnalysis'", TextView.class);
        target.tvPbAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_pb_analysis, "field 'tvPbAnalysis'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and clearing the field before anything else makes a repeated
        // call fail fast with IllegalStateException.
        QuestionTypeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only fields are cleared, because the constructor attached no listeners and so there is
        // nothing to detach. Afterwards the fragment keeps no reference to the old views.
        target.re_single_election = null;
        target.re_judge_election = null;
        target.re_multiplee_election = null;
        target.rbA = null;
        target.rbB = null;
        target.rbC = null;
        target.rbD = null;
        target.tvTitle = null;
        target.progressHorizontal = null;
        target.tvContent = null;
        target.tvJudgeContent = null;
        target.tvMultipleeContent = null;
        target.cbA = null;
        target.cbB = null;
        target.cbC = null;
        target.cbD = null;
        target.shareLayoutContainer = null;
        target.tvCompletionContent = null;
        target.reCompletion = null;
        target.recyclerViewCompletion = null;
        target.tvChooseSentence = null;
        target.tvA = null;
        target.tvB = null;
        target.tvC = null;
        target.tvD = null;
        target.tvE = null;
        target.tvF = null;
        target.tvG = null;
        target.reChooseSentence = null;
        target.imgPlayOrStop = null;
        target.tvCurrentTime = null;
        target.seekSpell = null;
        target.tvTotalLength = null;
        target.reSpell = null;
        target.tvTaskReading = null;
        target.reTaskReading = null;
        target.tvAnalysis = null;
        target.pbTure = null;
        target.pbFalse = null;
        target.statusImageView = null;
        target.tvCbAnalysis = null;
        target.tvPbAnalysis = null;
    }
}
