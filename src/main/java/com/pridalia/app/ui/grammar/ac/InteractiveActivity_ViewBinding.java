/*
 * Connects an InteractiveActivity to the views of its window layout through ButterKnife. The
 * constructor looks up each view by resource id, casts it to the expected widget type and stores
 * it in a field of the activity. About thirty of those views also get a click listener, and every
 * listener forwards to the activity's single onViewClicked method. The views that carry listeners
 * are also kept in this object, so that unbind can detach them again. unbind clears every field on
 * the activity and every listener, and may run only once per binding.
 */
package com.pridalia.app.ui.grammar.ac;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

/**
 * Implements ButterKnife's Unbinder contract. The instance stays live from the end of its
 * constructor until unbind is called, and after that it cannot be reused.
 */
public class InteractiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind. A null value is how unbind tells that the
   * bindings were already released, so nothing else should write this field.
   */
  private InteractiveActivity target;

  /**
   * Each of these fields holds a view that received a click listener in the constructor. Only
   * unbind reads them, to remove those listeners. The activity's own fields cannot serve for this
   * because unbind has already nulled them by the time it detaches the listeners.
   */
  private View imgOpenView;
  private View tvHelpView;
  private View seOptionAView;
  private View seOptionBView;
  private View seOptionCView;
  private View tvSubmitView;
  private View tvNextView;
  private View tvNext2View;
  private View tvObservationView;
  private View tvRefineView;
  private View tvStrengthenView;
  private View tvApplicationView;
  private View stOptionAView;
  private View stOptionBView;
  private View stOptionCView;
  private View stOptionDView;
  private View tvStrSubmitView;
  private View tvStNextView;
  private View tvStHelpView;
  private View tvBlanksAView;
  private View tvBlanksBView;
  private View tvStBlanksAView;
  private View tvStBlanksBView;
  private View seOptionDView;
  private View tvBlanksCView;
  private View tvBlanksDView;
  private View tvBlanksEView;
  private View tvStBlanksCView;
  private View tvStBlanksDView;
  private View tvStBlanksEView;
  /**
   * Unlike the other listener views, img_back is never copied into a field on the activity. This
   * reference is the only handle unbind has for clearing its listener.
   */
  private View imgBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup fails and the constructor throws.
   */
  @UiThread
  public InteractiveActivity_ViewBinding(InteractiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs every lookup in a fixed order. The first id that is missing, or whose view has the wrong
   * type, throws and stops the binding, and the error names only that one field. Fields assigned
   * before the failure stay set on the activity.
   */
  @UiThread
  public InteractiveActivity_ViewBinding(final InteractiveActivity target, View source) {
    // Stored before any lookup runs. If a lookup later throws, no Unbinder is returned to the
    // caller at all.
    this.target = target;

    // One local is reused for each view that needs both a field and a listener. The value is
    // copied into a dedicated field before the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is not under source. The quoted
    // text names the field and method that depend on it and appears in that error message.
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description on a
    // mismatch. Changing the widget in the layout therefore needs a matching change here and in
    // the activity's field type.
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    imgOpenView = view;
    // The anonymous listener captures the final target parameter, so the view keeps the activity
    // reachable until unbind removes it. ButterKnife's debouncing listener shares one enabled flag
    // across all its instances: after a click is handled, further clicks on any bound view are
    // dropped until a posted task turns the flag back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method with the clicked view. The activity must tell
        // the source apart itself, presumably by its id, so adding a clickable view means adding a
        // case on that side too.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that only need a field and no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // Only bound here. Any adapter or layout manager for this list has to be set up by the
    // activity.
    target.recyCurrent = Utils.findRequiredViewAsType(source, R.id.recy_current, "field 'recyCurrent'", RecyclerView.class);
    // Four se_option views are bound with click listeners (A, B and C here, D further down), all
    // routed to onViewClicked. They are separate from the tv_option text views bound below without
    // listeners.
    view = Utils.findRequiredView(source, R.id.se_optionA, "field 'seOptionA' and method 'onViewClicked'");
    target.seOptionA = Utils.castView(view, R.id.se_optionA, "field 'seOptionA'", TextView.class);
    seOptionAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.se_optionB, "field 'seOptionB' and method 'onViewClicked'");
    target.seOptionB = Utils.castView(view, R.id.se_optionB, "field 'seOptionB'", TextView.class);
    seOptionBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.se_optionC, "field 'seOptionC' and method 'onViewClicked'");
    target.seOptionC = Utils.castView(view, R.id.se_optionC, "field 'seOptionC'", TextView.class);
    seOptionCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These containers only get fields, with no listeners. The activity shows or hides sections
    // through them, so each id must exist in the layout even when its section is never used.
    target.reAnswer = Utils.findRequiredViewAsType(source, R.id.re_answer, "field 'reAnswer'", RelativeLayout.class);
    target.re_selection = Utils.findRequiredViewAsType(source, R.id.re_selection, "field 're_selection'", RelativeLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.imgAnswer = Utils.findRequiredViewAsType(source, R.id.img_answer, "field 'imgAnswer'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvOptionA = Utils.findRequiredViewAsType(source, R.id.tv_optionA, "field 'tvOptionA'", TextView.class);
    target.tvOptionB = Utils.findRequiredViewAsType(source, R.id.tv_optionB, "field 'tvOptionB'", TextView.class);
    target.tvOptionC = Utils.findRequiredViewAsType(source, R.id.tv_optionC, "field 'tvOptionC'", TextView.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImg'", TextView.class);
    target.re5 = Utils.findRequiredViewAsType(source, R.id.re5, "field 're5'", RelativeLayout.class);
    target.tvRefineContent = Utils.findRequiredViewAsType(source, R.id.tv_refine_content, "field 'tvRefineContent'", TextView.class);
    // A second next button with its own id and listener. It reaches the same onViewClicked, so the
    // handler must distinguish it from tv_next.
    view = Utils.findRequiredView(source, R.id.tv_next2, "field 'tvNext2' and method 'onViewClicked'");
    target.tvNext2 = Utils.castView(view, R.id.tv_next2, "field 'tvNext2'", TextView.class);
    tvNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reRefineModular = Utils.findRequiredViewAsType(source, R.id.re_refine_modular, "field 'reRefineModular'", RelativeLayout.class);
    target.reObservationModular = Utils.findRequiredViewAsType(source, R.id.re_observation_modular, "field 'reObservationModular'", RelativeLayout.class);
    // tv_observation, tv_refine, tv_strengthen and tv_application are each bound with a listener
    // and then followed by a plain container field (re_observation, re_refine, re_strengthen,
    // re_application). The code itself does not link each header to its container; any such
    // pairing lives in the activity.
    view = Utils.findRequiredView(source, R.id.tv_observation, "field 'tvObservation' and method 'onViewClicked'");
    target.tvObservation = Utils.castView(view, R.id.tv_observation, "field 'tvObservation'", TextView.class);
    tvObservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reObservation = Utils.findRequiredViewAsType(source, R.id.re_observation, "field 'reObservation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refine, "field 'tvRefine' and method 'onViewClicked'");
    target.tvRefine = Utils.castView(view, R.id.tv_refine, "field 'tvRefine'", TextView.class);
    tvRefineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reRefine = Utils.findRequiredViewAsType(source, R.id.re_refine, "field 'reRefine'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_strengthen, "field 'tvStrengthen' and method 'onViewClicked'");
    target.tvStrengthen = Utils.castView(view, R.id.tv_strengthen, "field 'tvStrengthen'", TextView.class);
    tvStrengthenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reStrengthen = Utils.findRequiredViewAsType(source, R.id.re_strengthen, "field 'reStrengthen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_application, "field 'tvApplication' and method 'onViewClicked'");
    target.tvApplication = Utils.castView(view, R.id.tv_application, "field 'tvApplication'", TextView.class);
    tvApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reApplication = Utils.findRequiredViewAsType(source, R.id.re_application, "field 'reApplication'", RelativeLayout.class);
    target.tvYtk = Utils.findRequiredViewAsType(source, R.id.tv_ytk, "field 'tvYtk'", TextView.class);
    // These four text views are bound without listeners. The st_option views right after them are
    // the clickable ones.
    target.tvStrengA = Utils.findRequiredViewAsType(source, R.id.tv_streng_A, "field 'tvStrengA'", TextView.class);
    target.tvStrengB = Utils.findRequiredViewAsType(source, R.id.tv_streng_B, "field 'tvStrengB'", TextView.class);
    target.tvStrengC = Utils.findRequiredViewAsType(source, R.id.tv_streng_C, "field 'tvStrengC'", TextView.class);
    target.tvStrengD = Utils.findRequiredViewAsType(source, R.id.tv_streng_D, "field 'tvStrengD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.st_optionA, "field 'stOptionA' and method 'onViewClicked'");
    target.stOptionA = Utils.castView(view, R.id.st_optionA, "field 'stOptionA'", TextView.class);
    stOptionAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_optionB, "field 'stOptionB' and method 'onViewClicked'");
    target.stOptionB = Utils.castView(view, R.id.st_optionB, "field 'stOptionB'", TextView.class);
    stOptionBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_optionC, "field 'stOptionC' and method 'onViewClicked'");
    target.stOptionC = Utils.castView(view, R.id.st_optionC, "field 'stOptionC'", TextView.class);
    stOptionCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_optionD, "field 'stOptionD' and method 'onViewClicked'");
    target.stOptionD = Utils.castView(view, R.id.st_optionD, "field 'stOptionD'", TextView.class);
    stOptionDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit control for the st section, separate from tv_submit above. Both dispatch to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_str_submit, "field 'tvStrSubmit' and method 'onViewClicked'");
    target.tvStrSubmit = Utils.castView(view, R.id.tv_str_submit, "field 'tvStrSubmit'", TextView.class);
    tvStrSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reStrengthenModular = Utils.findRequiredViewAsType(source, R.id.re_strengthen_modular, "field 'reStrengthenModular'", RelativeLayout.class);
    target.tvStAnswer = Utils.findRequiredViewAsType(source, R.id.tv_st_answer, "field 'tvStAnswer'", TextView.class);
    target.imgStAnswer = Utils.findRequiredViewAsType(source, R.id.img_st_answer, "field 'imgStAnswer'", ImageView.class);
    target.tvStAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_st_analysis, "field 'tvStAnalysis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_st_next, "field 'tvStNext' and method 'onViewClicked'");
    target.tvStNext = Utils.castView(view, R.id.tv_st_next, "field 'tvStNext'", TextView.class);
    tvStNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_st_help, "field 'tvStHelp' and method 'onViewClicked'");
    target.tvStHelp = Utils.castView(view, R.id.tv_st_help, "field 'tvStHelp'", TextView.class);
    tvStHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reStAnswer = Utils.findRequiredViewAsType(source, R.id.re_st_answer, "field 'reStAnswer'", RelativeLayout.class);
    target.reSt = Utils.findRequiredViewAsType(source, R.id.re_st, "field 'reSt'", RelativeLayout.class);
    target.reIndex = Utils.findRequiredViewAsType(source, R.id.re_index, "field 'reIndex'", RecyclerView.class);
    // The WebView is only assigned. Settings such as JavaScript or a client must be configured by
    // the activity before use.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The blank inputs are cast to EditText and still get click listeners. A tap therefore reaches
    // onViewClicked as well as the normal text-editing behaviour, subject to the shared debounce.
    view = Utils.findRequiredView(source, R.id.tv_blanksA, "field 'tvBlanksA' and method 'onViewClicked'");
    target.tvBlanksA = Utils.castView(view, R.id.tv_blanksA, "field 'tvBlanksA'", EditText.class);
    tvBlanksAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blanksB, "field 'tvBlanksB' and method 'onViewClicked'");
    target.tvBlanksB = Utils.castView(view, R.id.tv_blanksB, "field 'tvBlanksB'", EditText.class);
    tvBlanksBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container for the tv_blanks inputs. The img_blank views that follow hold one image per
    // blank.
    target.reBlank = Utils.findRequiredViewAsType(source, R.id.re_blank, "field 'reBlank'", LinearLayout.class);
    target.imgBlankA = Utils.findRequiredViewAsType(source, R.id.img_blank_A, "field 'imgBlankA'", ImageView.class);
    target.imgBlankB = Utils.findRequiredViewAsType(source, R.id.img_blank_B, "field 'imgBlankB'", ImageView.class);
    target.tvPa = Utils.findRequiredViewAsType(source, R.id.tv_pa, "field 'tvPa'", TextView.class);
    // The st-prefixed blanks repeat the plain blank set with their own ids, inputs, images and
    // containers. Each needs its own id in the layout.
    view = Utils.findRequiredView(source, R.id.tv_st_blanksA, "field 'tvStBlanksA' and method 'onViewClicked'");
    target.tvStBlanksA = Utils.castView(view, R.id.tv_st_blanksA, "field 'tvStBlanksA'", EditText.class);
    tvStBlanksAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStBlankA = Utils.findRequiredViewAsType(source, R.id.img_st_blank_A, "field 'imgStBlankA'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_st_blanksB, "field 'tvStBlanksB' and method 'onViewClicked'");
    target.tvStBlanksB = Utils.castView(view, R.id.tv_st_blanksB, "field 'tvStBlanksB'", EditText.class);
    tvStBlanksBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStBlankB = Utils.findRequiredViewAsType(source, R.id.img_st_blank_B, "field 'imgStBlankB'", ImageView.class);
    target.reStBlank = Utils.findRequiredViewAsType(source, R.id.re_st_blank, "field 'reStBlank'", LinearLayout.class);
    target.reStOp = Utils.findRequiredViewAsType(source, R.id.re_st_op, "field 'reStOp'", RelativeLayout.class);
    target.tvStOne = Utils.findRequiredViewAsType(source, R.id.tv_st_one, "field 'tvStOne'", TextView.class);
    target.tvStTwo = Utils.findRequiredViewAsType(source, R.id.tv_st_two, "field 'tvStTwo'", TextView.class);
    target.tvOptionD = Utils.findRequiredViewAsType(source, R.id.tv_optionD, "field 'tvOptionD'", TextView.class);
    // seOptionD is bound after tvOptionD and well after the other three se_option views. Lookup
    // order only affects which missing id gets reported first; it does not change the result.
    view = Utils.findRequiredView(source, R.id.se_optionD, "field 'seOptionD' and method 'onViewClicked'");
    target.seOptionD = Utils.castView(view, R.id.se_optionD, "field 'seOptionD'", TextView.class);
    seOptionDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_blank containers wrap the individual blanks. Five of them, A to E, are bound in this
    // constructor.
    target.llBlankA = Utils.findRequiredViewAsType(source, R.id.ll_blankA, "field 'llBlankA'", LinearLayout.class);
    target.llBlankB = Utils.findRequiredViewAsType(source, R.id.ll_blankB, "field 'llBlankB'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_blanksC, "field 'tvBlanksC' and method 'onViewClicked'");
    target.tvBlanksC = Utils.castView(view, R.id.tv_blanksC, "field 'tvBlanksC'", EditText.class);
    tvBlanksCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBlankC = Utils.findRequiredViewAsType(source, R.id.ll_blankC, "field 'llBlankC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_blanksD, "field 'tvBlanksD' and method 'onViewClicked'");
    target.tvBlanksD = Utils.castView(view, R.id.tv_blanksD, "field 'tvBlanksD'", EditText.class);
    tvBlanksDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBlankD = Utils.findRequiredViewAsType(source, R.id.ll_blankD, "field 'llBlankD'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_blanksE, "field 'tvBlanksE' and method 'onViewClicked'");
    target.tvBlanksE = Utils.castView(view, R.id.tv_blanksE, "field 'tvBlanksE'", EditText.class);
    tvBlanksEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBlankE = Utils.findRequiredViewAsType(source, R.id.ll_blankE, "field 'llBlankE'", LinearLayout.class);
    target.imgBlankC = Utils.findRequiredViewAsType(source, R.id.img_blank_C, "field 'imgBlankC'", ImageView.class);
    target.imgBlankD = Utils.findRequiredViewAsType(source, R.id.img_blank_D, "field 'imgBlankD'", ImageView.class);
    target.imgBlankE = Utils.findRequiredViewAsType(source, R.id.img_blank_E, "field 'imgBlankE'", ImageView.class);
    target.llStBlankA = Utils.findRequiredViewAsType(source, R.id.ll_st_blankA, "field 'llStBlankA'", LinearLayout.class);
    target.llStBlankB = Utils.findRequiredViewAsType(source, R.id.ll_st_blankB, "field 'llStBlankB'", LinearLayout.class);
    // Continues the st blanks C to E, each bound as an input with a listener, then its image, then
    // its container.
    view = Utils.findRequiredView(source, R.id.tv_st_blanksC, "field 'tvStBlanksC' and method 'onViewClicked'");
    target.tvStBlanksC = Utils.castView(view, R.id.tv_st_blanksC, "field 'tvStBlanksC'", EditText.class);
    tvStBlanksCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStBlankC = Utils.findRequiredViewAsType(source, R.id.img_st_blank_C, "field 'imgStBlankC'", ImageView.class);
    target.llStBlankC = Utils.findRequiredViewAsType(source, R.id.ll_st_blankC, "field 'llStBlankC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_st_blanksD, "field 'tvStBlanksD' and method 'onViewClicked'");
    target.tvStBlanksD = Utils.castView(view, R.id.tv_st_blanksD, "field 'tvStBlanksD'", EditText.class);
    tvStBlanksDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStBlankD = Utils.findRequiredViewAsType(source, R.id.img_st_blank_D, "field 'imgStBlankD'", ImageView.class);
    target.llStBlankD = Utils.findRequiredViewAsType(source, R.id.ll_st_blankD, "field 'llStBlankD'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_st_blanksE, "field 'tvStBlanksE' and method 'onViewClicked'");
    target.tvStBlanksE = Utils.castView(view, R.id.tv_st_blanksE, "field 'tvStBlanksE'", EditText.class);
    tvStBlanksEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgStBlankE = Utils.findRequiredViewAsType(source, R.id.img_st_blank_E, "field 'imgStBlankE'", ImageView.class);
    target.llStBlankE = Utils.findRequiredViewAsType(source, R.id.ll_st_blankE, "field 'llStBlankE'", LinearLayout.class);
    // The description names only the method, because no activity field receives this view. A
    // missing img_back still throws like any other required view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveActivity target = this.target;
    // A second call, or a call after the target was already cleared, fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a call that re-enters unbind hits the guard
    // above. The local copy is used for the rest of the method.
    this.target = null;

    // After this block every bound field on the activity is null. Code that runs after unbind and
    // touches these views will get a NullPointerException rather than a stale view.
    target.imgOpen = null;
    target.tvTitle = null;
    target.tvHelp = null;
    target.tvUnit = null;
    target.recyCurrent = null;
    target.seOptionA = null;
    target.seOptionB = null;
    target.seOptionC = null;
    target.tvSubmit = null;
    target.tvNext = null;
    target.reAnswer = null;
    target.re_selection = null;
    target.tvAnswer = null;
    target.tvAnalysis = null;
    target.imgAnswer = null;
    target.tvQuestion = null;
    target.tvOptionA = null;
    target.tvOptionB = null;
    target.tvOptionC = null;
    target.tvImg = null;
    target.re5 = null;
    target.tvRefineContent = null;
    target.tvNext2 = null;
    target.reRefineModular = null;
    target.reObservationModular = null;
    target.tvObservation = null;
    target.reObservation = null;
    target.tvRefine = null;
    target.reRefine = null;
    target.tvStrengthen = null;
    target.reStrengthen = null;
    target.tvApplication = null;
    target.reApplication = null;
    target.tvYtk = null;
    target.tvStrengA = null;
    target.tvStrengB = null;
    target.tvStrengC = null;
    target.tvStrengD = null;
    target.stOptionA = null;
    target.stOptionB = null;
    target.stOptionC = null;
    target.stOptionD = null;
    target.tvStrSubmit = null;
    target.reStrengthenModular = null;
    target.tvStAnswer = null;
    target.imgStAnswer = null;
    target.tvStAnalysis = null;
    target.tvStNext = null;
    target.tvStHelp = null;
    target.reStAnswer = null;
    target.reSt = null;
    target.reIndex = null;
    target.webview = null;
    target.tvBlanksA = null;
    target.tvBlanksB = null;
    target.reBlank = null;
    target.imgBlankA = null;
    target.imgBlankB = null;
    target.tvPa = null;
    target.tvStBlanksA = null;
    target.imgStBlankA = null;
    target.tvStBlanksB = null;
    target.imgStBlankB = null;
    target.reStBlank = null;
    target.reStOp = null;
    target.tvStOne = null;
    target.tvStTwo = null;
    target.tvOptionD = null;
    target.seOptionD = null;
    target.llBlankA = null;
    target.llBlankB = null;
    target.tvBlanksC = null;
    target.llBlankC = null;
    target.tvBlanksD = null;
    target.llBlankD = null;
    target.tvBlanksE = null;
    target.llBlankE = null;
    target.imgBlankC = null;
    target.imgBlankD = null;
    target.imgBlankE = null;
    target.llStBlankA = null;
    target.llStBlankB = null;
    target.tvStBlanksC = null;
    target.imgStBlankC = null;
    target.llStBlankC = null;
    target.tvStBlanksD = null;
    target.imgStBlankD = null;
    target.llStBlankD = null;
    target.tvStBlanksE = null;
    target.imgStBlankE = null;
    target.llStBlankE = null;

    // None of these fields can be null here: the constructor either set every one of them or threw
    // before an instance existed. Clearing each listener drops the captured activity reference, so
    // views that outlive the activity no longer keep it reachable.
    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    seOptionAView.setOnClickListener(null);
    seOptionAView = null;
    seOptionBView.setOnClickListener(null);
    seOptionBView = null;
    seOptionCView.setOnClickListener(null);
    seOptionCView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvNext2View.setOnClickListener(null);
    tvNext2View = null;
    tvObservationView.setOnClickListener(null);
    tvObservationView = null;
    tvRefineView.setOnClickListener(null);
    tvRefineView = null;
    tvStrengthenView.setOnClickListener(null);
    tvStrengthenView = null;
    tvApplicationView.setOnClickListener(null);
    tvApplicationView = null;
    stOptionAView.setOnClickListener(null);
    stOptionAView = null;
    stOptionBView.setOnClickListener(null);
    stOptionBView = null;
    stOptionCView.setOnClickListener(null);
    stOptionCView = null;
    stOptionDView.setOnClickListener(null);
    stOptionDView = null;
    tvStrSubmitView.setOnClickListener(null);
    tvStrSubmitView = null;
    tvStNextView.setOnClickListener(null);
    tvStNextView = null;
    tvStHelpView.setOnClickListener(null);
    tvStHelpView = null;
    // The listeners on the blank inputs are removed the same way as on the buttons. The EditText
    // instances themselves stay untouched apart from losing the listener.
    tvBlanksAView.setOnClickListener(null);
    tvBlanksAView = null;
    tvBlanksBView.setOnClickListener(null);
    tvBlanksBView = null;
    tvStBlanksAView.setOnClickListener(null);
    tvStBlanksAView = null;
    tvStBlanksBView.setOnClickListener(null);
    tvStBlanksBView = null;
    seOptionDView.setOnClickListener(null);
    seOptionDView = null;
    tvBlanksCView.setOnClickListener(null);
    tvBlanksCView = null;
    tvBlanksDView.setOnClickListener(null);
    tvBlanksDView = null;
    tvBlanksEView.setOnClickListener(null);
    tvBlanksEView = null;
    tvStBlanksCView.setOnClickListener(null);
    tvStBlanksCView = null;
    tvStBlanksDView.setOnClickListener(null);
    tvStBlanksDView = null;
    tvStBlanksEView.setOnClickListener(null);
    tvStBlanksEView = null;
    // img_back is detached last, through the only reference this class kept for it, because the
    // activity has no field pointing to that view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
