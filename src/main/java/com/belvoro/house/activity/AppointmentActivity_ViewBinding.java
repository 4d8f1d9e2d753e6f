/*
 * Wires an AppointmentActivity to its layout. It looks up fourteen views by id, stores them in the
 * activity's fields, and routes clicks on four of them to the activity's onViewClicked. unbind
 * reverses this by clearing the fields and those four click listeners, and it may be called only
 * once per binding.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class AppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private AppointmentActivity target;

  /**
   * The four clickable views are kept only so that unbind can detach their listeners.
   */
  private View locationBtnView;

  private View picBtnView;

  private View timeTvView;

  private View commitBtnView;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window. The
    // content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text in its message when the id is absent, so a
    // layout that drops a view is reported by field name.
    view = Utils.findRequiredView(source, R.id.house_detail_location_btn, "field 'mHouseDetailLocationBtn' and method 'onViewClicked'");
    target.mHouseDetailLocationBtn = Utils.castView(view, R.id.house_detail_location_btn, "field 'mHouseDetailLocationBtn'", TextView.class);
    locationBtnView = view;
    // DebouncingOnClickListener drops rapid repeated taps. All four buttons call the same
    // onViewClicked, which receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mAppointmentTemperatureTv = Utils.findRequiredViewAsType(source, R.id.appointment_temperature_tv, "field 'mAppointmentTemperatureTv'", TextView.class);
    target.mAppointmentDisinfectionTv = Utils.findRequiredViewAsType(source, R.id.appointment_disinfection_tv, "field 'mAppointmentDisinfectionTv'", TextView.class);
    target.mAppointmentFixTv = Utils.findRequiredViewAsType(source, R.id.appointment_fix_tv, "field 'mAppointmentFixTv'", TextView.class);
    target.mAppointmentStatusIv = Utils.findRequiredViewAsType(source, R.id.appointment_status_iv, "field 'mAppointmentStatusIv'", ImageView.class);
    target.mHouseDetailLineUpNum = Utils.findRequiredViewAsType(source, R.id.house_detail_line_up_num, "field 'mHouseDetailLineUpNum'", TextView.class);
    target.mHouseDetailLineUpTime = Utils.findRequiredViewAsType(source, R.id.house_detail_line_up_time, "field 'mHouseDetailLineUpTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn' and method 'onViewClicked'");
    target.mHouseDetailPicBtn = Utils.castView(view, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn'", TextView.class);
    picBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAppointmentTimeLabelTv = Utils.findRequiredViewAsType(source, R.id.appointment_time_label_tv, "field 'mAppointmentTimeLabelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointment_time_tv, "field 'mAppointmentTimeTv' and method 'onViewClicked'");
    target.mAppointmentTimeTv = Utils.castView(view, R.id.appointment_time_tv, "field 'mAppointmentTimeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAppointmentTipTv1 = Utils.findRequiredViewAsType(source, R.id.appointment_tip_tv1, "field 'mAppointmentTipTv1'", TextView.class);
    target.mAppointmentTipTv2 = Utils.findRequiredViewAsType(source, R.id.appointment_tip_tv2, "field 'mAppointmentTipTv2'", TextView.class);
    // The tip area is bound as a WebView, unlike the TextView fields around it.
    target.mAppointmentTipWeb = Utils.findRequiredViewAsType(source, R.id.appointment_tip_web, "field 'mAppointmentTipWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.house_detail_commit_btn, "field 'mHouseDetailCommitBtn' and method 'onViewClicked'");
    target.mHouseDetailCommitBtn = Utils.castView(view, R.id.house_detail_commit_btn, "field 'mHouseDetailCommitBtn'", TextView.class);
    commitBtnView = view;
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
    AppointmentActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding no longer points at the activity even if the
    // binding object stays referenced.
    this.target = null;

    target.mHouseDetailLocationBtn = null;
    target.mAppointmentTemperatureTv = null;
    target.mAppointmentDisinfectionTv = null;
    target.mAppointmentFixTv = null;
    target.mAppointmentStatusIv = null;
    target.mHouseDetailLineUpNum = null;
    target.mHouseDetailLineUpTime = null;
    target.mHouseDetailPicBtn = null;
    target.mAppointmentTimeLabelTv = null;
    target.mAppointmentTimeTv = null;
    target.mAppointmentTipTv1 = null;
    target.mAppointmentTipTv2 = null;
    target.mAppointmentTipWeb = null;
    target.mHouseDetailCommitBtn = null;

    // Removing the listeners breaks the path from these views back to the target captured inside
    // the anonymous listeners.
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
    picBtnView.setOnClickListener(null);
    picBtnView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
