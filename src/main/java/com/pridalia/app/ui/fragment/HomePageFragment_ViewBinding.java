/*
 * Connects the home page fragment to its layout. The constructor finds each required view in the
 * source root, casts it to the field's type and assigns it to the fragment. Twelve of the views
 * also get a debouncing click listener that forwards to the fragment's widgetClick. Those twelve
 * are kept in this object's own fields so that unbind can detach their listeners. After unbind the
 * fragment's view fields are null and the views no longer call back into it. Every lookup is
 * required, so a layout lacking any of these ids fails during construction.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the home page's views and routes its twelve clickable views to widgetClick.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set in the constructor, and unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private HomePageFragment target;

  /**
   * These twelve fields hold the views that have click listeners, so unbind can clear them. Four
   * of them (memory tracking, top-nav test, top-nav word, example sentence) have no fragment field
   * and are reachable only through these fields.
   */
  private View viewTvRelativeMemoryTracking;

  private View viewReIntelligentMemory;

  private View viewReIntelligentListening;

  private View viewReIntelligentDictation;

  private View viewReExampleSentenceListening;

  private View viewReExampleSentenceTranslation;

  private View viewReExampleSentenceWriting;

  private View viewTopnavIconTest;

  private View viewTopnavIconWord;

  private View viewReIntelligentWordListening;

  private View viewReIntelligentTheory;

  private View viewRelativeExampleSentence;

  /**
   * target is final because the anonymous listeners capture it. All twelve listeners call the same
   * widgetClick, so only the view argument tells the clicks apart.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found with findRequiredView, cast into the
    // fragment field where there is one, saved in the matching field here, and then given a
    // listener.
    View view;
    // programNameTitle is bound to R.id.tv_title and unitNameTextView to R.id.tv_name, so field
    // names and ids do not match one to one.
    target.programNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'programNameTitle'", TextView.class);
    target.textviews = Utils.findRequiredViewAsType(source, R.id.textviews, "field 'textviews'", TextView.class);
    target.btnOpenTest = Utils.findRequiredViewAsType(source, R.id.btn_openTest, "field 'btnOpenTest'", Button.class);
    target.tvEffectQuiz = Utils.findRequiredViewAsType(source, R.id.tv_effect_quiz, "field 'tvEffectQuiz'", TextView.class);
    target.btnEffect = Utils.findRequiredViewAsType(source, R.id.btn_effect, "field 'btnEffect'", Button.class);
    target.textviews2 = Utils.findRequiredViewAsType(source, R.id.textviews2, "field 'textviews2'", TextView.class);
    // btnReplace, btnOpenTest and btnEffect get no listener in this class; only the fields bound
    // later with widgetClick in their description forward clicks.
    target.btnReplace = Utils.findRequiredViewAsType(source, R.id.btn_replace, "field 'btnReplace'", Button.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.recyReview = Utils.findRequiredViewAsType(source, R.id.recy_review, "field 'recyReview'", RecyclerView.class);
    target.unitNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'unitNameTextView'", TextView.class);
    target.relaSwitchingCourses = Utils.findRequiredViewAsType(source, R.id.rela_switching_courses, "field 'relaSwitchingCourses'", RelativeLayout.class);
    // findRequiredViewAsType casts to Button here, so the view with id tv_insert_learned_test must
    // be a Button or construction throws.
    target.tvInsertLearnedTest = Utils.findRequiredViewAsType(source, R.id.tv_insert_learned_test, "field 'tvInsertLearnedTest'", Button.class);
    target.reLearnedTest = Utils.findRequiredViewAsType(source, R.id.re_learned_test, "field 'reLearnedTest'", RelativeLayout.class);
    // The description names both the field and the method, so the exception for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.re_intelligent_memory, "field 'reIntelligentMemory' and method 'widgetClick'");
    target.reIntelligentMemory = Utils.castView(view, R.id.re_intelligent_memory, "field 'reIntelligentMemory'", RelativeLayout.class);
    viewReIntelligentMemory = view;
    // DebouncingOnClickListener ignores further clicks on this or any other debounced view until
    // the main thread has re-enabled it, so a quick double tap reaches widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // tv_memory gets no listener; in the memory row only reIntelligentMemory forwards clicks.
    target.tv_memory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tv_memory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_intelligent_listening, "field 'reIntelligentListening' and method 'widgetClick'");
    target.reIntelligentListening = Utils.castView(view, R.id.re_intelligent_listening, "field 'reIntelligentListening'", RelativeLayout.class);
    viewReIntelligentListening = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_listening = Utils.findRequiredViewAsType(source, R.id.tv_listening, "field 'tv_listening'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_intelligent_dictation, "field 'reIntelligentDictation' and method 'widgetClick'");
    target.reIntelligentDictation = Utils.castView(view, R.id.re_intelligent_dictation, "field 'reIntelligentDictation'", RelativeLayout.class);
    viewReIntelligentDictation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_dictation = Utils.findRequiredViewAsType(source, R.id.tv_dictation, "field 'tv_dictation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_example_sentence_listening, "field 'reExampleSentenceListening' and method 'widgetClick'");
    target.reExampleSentenceListening = Utils.castView(view, R.id.re_example_sentence_listening, "field 'reExampleSentenceListening'", RelativeLayout.class);
    viewReExampleSentenceListening = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // Translation and writing follow the same four steps as the listening rows: find, cast into
    // the field, keep in this object, attach the listener.
    view = Utils.findRequiredView(source, R.id.re_example_sentence_translation, "field 'reExampleSentenceTranslation' and method 'widgetClick'");
    target.reExampleSentenceTranslation = Utils.castView(view, R.id.re_example_sentence_translation, "field 'reExampleSentenceTranslation'", RelativeLayout.class);
    viewReExampleSentenceTranslation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_example_sentence_writing, "field 'reExampleSentenceWriting' and method 'widgetClick'");
    target.reExampleSentenceWriting = Utils.castView(view, R.id.re_example_sentence_writing, "field 'reExampleSentenceWriting'", RelativeLayout.class);
    viewReExampleSentenceWriting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_sentence_listening = Utils.findRequiredViewAsType(source, R.id.tv_sentence_listening, "field 'tv_sentence_listening'", TextView.class);
    target.tv_sentence_translation = Utils.findRequiredViewAsType(source, R.id.tv_sentence_translation, "field 'tv_sentence_translation'", TextView.class);
    target.tv_sentence_writing = Utils.findRequiredViewAsType(source, R.id.tv_sentence_writing, "field 'tv_sentence_writing'", TextView.class);
    target.re_replace = Utils.findRequiredViewAsType(source, R.id.re_replace, "field 're_replace'", RelativeLayout.class);
    target.relativeNullData = Utils.findRequiredViewAsType(source, R.id.relative_null_data, "field 'relativeNullData'", RelativeLayout.class);
    target.tv_theory = Utils.findRequiredViewAsType(source, R.id.tv_theory, "field 'tv_theory'", TextView.class);
    // This id is spelled re_Intelligent_word_listening with a capital I, and the layout id must
    // match that spelling exactly.
    view = Utils.findRequiredView(source, R.id.re_Intelligent_word_listening, "field 'reIntelligentWordListening' and method 'widgetClick'");
    target.reIntelligentWordListening = Utils.castView(view, R.id.re_Intelligent_word_listening, "field 'reIntelligentWordListening'", RelativeLayout.class);
    viewReIntelligentWordListening = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_intelligent_theory, "field 'reIntelligentTheory' and method 'widgetClick'");
    target.reIntelligentTheory = Utils.castView(view, R.id.re_intelligent_theory, "field 'reIntelligentTheory'", RelativeLayout.class);
    viewReIntelligentTheory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_word_listening = Utils.findRequiredViewAsType(source, R.id.tv_word_listening, "field 'tv_word_listening'", TextView.class);
    // vpMemory, progress and magicIndicator1 are bound as plain fields, and this class attaches no
    // listener to them.
    target.vpMemory = Utils.findRequiredViewAsType(source, R.id.vp_memory, "field 'vpMemory'", ViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
    // The remaining four views bind only a click: no fragment field is assigned, and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_relative_memory_tracking, "method 'widgetClick'");
    viewTvRelativeMemoryTracking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topnav_icon_test, "method 'widgetClick'");
    viewTopnavIconTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topnav_icon_word, "method 'widgetClick'");
    viewTopnavIconWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_example_sentence, "method 'widgetClick'");
    viewRelativeExampleSentence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  /**
   * After this returns, the fragment's bound view fields are null and must not be dereferenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 35 fragment fields the constructor assigned is nulled here, so the fragment
    // holds no references to the released views.
    target.programNameTitle = null;
    target.textviews = null;
    target.btnOpenTest = null;
    target.tvEffectQuiz = null;
    target.btnEffect = null;
    target.textviews2 = null;
    target.btnReplace = null;
    target.smartRefreshLayout = null;
    target.tvUnit = null;
    target.recyReview = null;
    target.unitNameTextView = null;
    target.relaSwitchingCourses = null;
    target.tvInsertLearnedTest = null;
    target.reLearnedTest = null;
    target.reIntelligentMemory = null;
    target.tv_memory = null;
    target.reIntelligentListening = null;
    target.tv_listening = null;
    target.reIntelligentDictation = null;
    target.tv_dictation = null;
    target.reExampleSentenceListening = null;
    target.reExampleSentenceTranslation = null;
    target.reExampleSentenceWriting = null;
    target.tv_sentence_listening = null;
    target.tv_sentence_translation = null;
    target.tv_sentence_writing = null;
    target.re_replace = null;
    target.relativeNullData = null;
    target.tv_theory = null;
    target.reIntelligentWordListening = null;
    target.reIntelligentTheory = null;
    target.tv_word_listening = null;
    target.vpMemory = null;
    target.progress = null;
    target.magicIndicator1 = null;

    // Each listener is removed before its reference is dropped, so a view that is still alive
    // cannot call widgetClick on an unbound fragment.
    viewTvRelativeMemoryTracking.setOnClickListener(null);
    viewTvRelativeMemoryTracking = null;
    viewReIntelligentMemory.setOnClickListener(null);
    viewReIntelligentMemory = null;
    viewReIntelligentListening.setOnClickListener(null);
    viewReIntelligentListening = null;
    viewReIntelligentDictation.setOnClickListener(null);
    viewReIntelligentDictation = null;
    viewReExampleSentenceListening.setOnClickListener(null);
    viewReExampleSentenceListening = null;
    viewReExampleSentenceTranslation.setOnClickListener(null);
    viewReExampleSentenceTranslation = null;
    viewReExampleSentenceWriting.setOnClickListener(null);
    viewReExampleSentenceWriting = null;
    viewTopnavIconTest.setOnClickListener(null);
    viewTopnavIconTest = null;
    viewTopnavIconWord.setOnClickListener(null);
    viewTopnavIconWord = null;
    viewReIntelligentWordListening.setOnClickListener(null);
    viewReIntelligentWordListening = null;
    viewReIntelligentTheory.setOnClickListener(null);
    viewReIntelligentTheory = null;
    viewRelativeExampleSentence.setOnClickListener(null);
    viewRelativeExampleSentence = null;
  }
}
