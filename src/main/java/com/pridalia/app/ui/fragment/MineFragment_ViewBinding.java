/*
 * Wires seven tappable views in the MineFragment layout so that each tap reaches
 * target.widgetClick through ButterKnife's DebouncingOnClickListener. The constructor looks each
 * view up by id and keeps a reference to it, so that unbind can later detach every listener.
 * unbind may run only once: it clears target first, and a second call finds target null and throws
 * IllegalStateException.
 */
package com.pridalia.app.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridalia.app.R;

public class MineFragment_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind; unbind uses null here to mean the bindings are
    * already cleared.
    */
   private MineFragment target;

   /**
    * These view references exist only so unbind can remove the listeners it installed; the
    * fragment itself never receives these views.
    */
   private View reFromTime;
   private View reCourseReport;
   private View reCollectionWords;
   private View reStudentInteraction;
   private View reMyHonor;
   private View reRankingList;
   private View reHead;

   @UiThread
   public MineFragment_ViewBinding(MineFragment target, View source) {
      this.target = target;
      // findRequiredView throws when the id is absent from source, and its message names the
      // method 'widgetClick' that needed the view.
      View view = Utils.findRequiredView(source, R.id.re_from_time, "method 'widgetClick'");
      this.reFromTime = view;
      // The debouncing listener drops repeated taps that arrive before the current one has been
      // handled, then forwards the view to widgetClick so the fragment can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.widgetClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.re_course_report, "method 'widgetClick'");
      this.reCourseReport = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.widgetClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.re_collection_words, "method 'widgetClick'");
      this.reCollectionWords = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.widgetClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.re_student_interaction, "method 'widgetClick'");
      this.reStudentInteraction = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.widgetClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.re_my_honor, "method 'widgetClick'");
      this.reMyHonor = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.widgetClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.re_ranking_list, "method 'widgetClick'");
      this.reRankingList = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.widgetClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.re_head, "method 'widgetClick'");
      this.reHead = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.widgetClick(v);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      // The local copy keeps the target while the field is nulled, so the cleared state is
      // recorded before any listener is touched.
      MineFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Each listener is set to null before its reference is dropped, so the layout's views no
         // longer hold the anonymous listeners that capture target.
         this.reFromTime.setOnClickListener(null);
         this.reFromTime = null;
         this.reCourseReport.setOnClickListener(null);
         this.reCourseReport = null;
         this.reCollectionWords.setOnClickListener(null);
         this.reCollectionWords = null;
         this.reStudentInteraction.setOnClickListener(null);
         this.reStudentInteraction = null;
         this.reMyHonor.setOnClickListener(null);
         this.reMyHonor = null;
         this.reRankingList.setOnClickListener(null);
         this.reRankingList = null;
         this.reHead.setOnClickListener(null);
         this.reHead = null;
      }
   }
}
