/*
 * ButterKnife binding for the filter screen. It looks up each required view, stores it on the
 * activity, and gives the gender, time and confirm views debounced click listeners that forward to
 * onGenderFilter, onTimeFilter and onFilterConfirm. The clickable views are also kept in the Ref
 * fields, so unbind can detach their listeners after nulling the activity's fields. Unbind may run
 * only once.
 */
package com.lanvalix.md.main.nearby.ui;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class MDMainFilterActivity_ViewBinding implements Unbinder {
  private MDMainFilterActivity target;

  /**
   * Held apart from the activity's fields because unbind nulls those first and still needs these
   * views to remove their listeners; the confirm view is held only here.
   */
  private View genderAllViewRef;
  private View genderMaleViewRef;
  private View genderFemaleViewRef;
  private View time3dViewRef;
  private View time1dViewRef;
  private View time1hViewRef;
  private View confirmViewRef;

  public MDMainFilterActivity_ViewBinding(MDMainFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so a layout lacking
    // any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.id_gender_all, "field 'genderAllView' and method 'onGenderFilter'");
    target.genderAllView = view;
    genderAllViewRef = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable runs,
    // then hands the view over, and the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGenderFilter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_gender_male, "field 'genderMaleView' and method 'onGenderFilter'");
    target.genderMaleView = view;
    genderMaleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGenderFilter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_gender_female, "field 'genderFemaleView' and method 'onGenderFilter'");
    target.genderFemaleView = view;
    genderFemaleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGenderFilter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_time_3d, "field 'time3dView' and method 'onTimeFilter'");
    target.time3dView = view;
    time3dViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimeFilter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_time_1d, "field 'time1dView' and method 'onTimeFilter'");
    target.time1dView = view;
    time1dViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimeFilter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_time_1h, "field 'time1hView' and method 'onTimeFilter'");
    target.time1hView = view;
    time1hViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTimeFilter(clicked);
      }
    });
    target.filterTimeTitleView = Utils.findRequiredView(source, R.id.id_filter_time_title_tv, "field 'filterTimeTitleView'");
    target.filterTimeView = Utils.findRequiredView(source, R.id.id_filter_time_view, "field 'filterTimeView'");
    target.filterAgaTitleTv = Utils.findRequiredView(source, R.id.id_filter_age_title_tv, "field 'filterAgaTitleTv'");
    // The typed lookup also fails if the view isn't an AppCompatSpinner.
    target.ageSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_age, "field 'ageSpinner'", AppCompatSpinner.class);
    // The confirm view is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.id_filter_confirm_ll, "method 'onFilterConfirm'");
    confirmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilterConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    MDMainFilterActivity target = this.target;
    // Nulling target first means a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genderAllView = null;
    target.genderMaleView = null;
    target.genderFemaleView = null;
    target.time3dView = null;
    target.time1dView = null;
    target.time1hView = null;
    target.filterTimeTitleView = null;
    target.filterTimeView = null;
    target.filterAgaTitleTv = null;
    target.ageSpinner = null;

    // The listeners are removed so that these views no longer call into the activity after unbind.
    genderAllViewRef.setOnClickListener(null);
    genderAllViewRef = null;
    genderMaleViewRef.setOnClickListener(null);
    genderMaleViewRef = null;
    genderFemaleViewRef.setOnClickListener(null);
    genderFemaleViewRef = null;
    time3dViewRef.setOnClickListener(null);
    time3dViewRef = null;
    time1dViewRef.setOnClickListener(null);
    time1dViewRef = null;
    time1hViewRef.setOnClickListener(null);
    time1hViewRef = null;
    confirmViewRef.setOnClickListener(null);
    confirmViewRef = null;
  }
}
