/*
 * Binds HouseDetailActivity's views by id. The constructor finds each required view in the source
 * tree, casts it to the declared type and writes it into the activity's fields. It wires five
 * clickable views to the activity's single onViewClicked handler through debouncing listeners.
 * Those five views are also kept here so that unbind can detach their listeners. unbind nulls
 * every bound field and listener and works once; a second call throws.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private HouseDetailActivity target;

  /**
   * This field and the four below hold the views that received click listeners, so that unbind can
   * detach them.
   */
  private View view2131296736;

  private View view2131296744;

  private View view2131296743;

  private View view2131296737;

  private View view2131296735;

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description string when the id is not
    // in the tree; castView fails likewise when the view has another type.
    view = Utils.findRequiredView(source, R.id.house_detail_close_btn, "field 'mHouseDetailCloseBtn' and method 'onViewClicked'");
    target.mHouseDetailCloseBtn = Utils.castView(view, R.id.house_detail_close_btn, "field 'mHouseDetailCloseBtn'", ImageView.class);
    view2131296736 = view;
    // The debouncing listener drops rapid repeat clicks, and onViewClicked tells the buttons apart
    // by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn' and method 'onViewClicked'");
    target.mHouseDetailPicBtn = Utils.castView(view, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn'", TextView.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_location_btn, "field 'mHouseDetailLocationBtn' and method 'onViewClicked'");
    target.mHouseDetailLocationBtn = Utils.castView(view, R.id.house_detail_location_btn, "field 'mHouseDetailLocationBtn'", TextView.class);
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_commit_btn, "field 'mHouseDetailCommitBtn' and method 'onViewClicked'");
    target.mHouseDetailCommitBtn = Utils.castView(view, R.id.house_detail_commit_btn, "field 'mHouseDetailCommitBtn'", TextView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: they are bound to fields and get no listener.
    target.mHouseDetailTemperatureTv = Utils.findRequiredViewAsType(source, R.id.house_detail_temperature_tv, "field 'mHouseDetailTemperatureTv'", TextView.class);
    target.mHouseDetailDisinfectionTv = Utils.findRequiredViewAsType(source, R.id.house_detail_disinfection_tv, "field 'mHouseDetailDisinfectionTv'", TextView.class);
    target.mHouseDetailFixTv = Utils.findRequiredViewAsType(source, R.id.house_detail_fix_tv, "field 'mHouseDetailFixTv'", TextView.class);
    target.mHouseDetailStatusIv = Utils.findRequiredViewAsType(source, R.id.house_detail_status_iv, "field 'mHouseDetailStatusIv'", ImageView.class);
    target.mHouseDetailLineUpNum = Utils.findRequiredViewAsType(source, R.id.house_detail_line_up_num, "field 'mHouseDetailLineUpNum'", TextView.class);
    target.mHouseDetailLineUpTime = Utils.findRequiredViewAsType(source, R.id.house_detail_line_up_time, "field 'mHouseDetailLineUpTime'", TextView.class);
    target.mHouseDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.house_detail_title_tv, "field 'mHouseDetailTitleTv'", TextView.class);
    target.mHouseDetailLineUpLl = Utils.findRequiredViewAsType(source, R.id.house_detail_line_up_ll, "field 'mHouseDetailLineUpLl'", LinearLayout.class);
    // The background view has no field in the activity; it is kept only here so that its click
    // listener can be detached.
    view = Utils.findRequiredView(source, R.id.house_detail_bg, "method 'onViewClicked'");
    view2131296735 = view;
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
    HouseDetailActivity target = this.target;
    // Reaching this with a null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHouseDetailCloseBtn = null;
    target.mHouseDetailPicBtn = null;
    target.mHouseDetailLocationBtn = null;
    target.mHouseDetailCommitBtn = null;
    target.mHouseDetailTemperatureTv = null;
    target.mHouseDetailDisinfectionTv = null;
    target.mHouseDetailFixTv = null;
    target.mHouseDetailStatusIv = null;
    target.mHouseDetailLineUpNum = null;
    target.mHouseDetailLineUpTime = null;
    target.mHouseDetailTitleTv = null;
    target.mHouseDetailLineUpLl = null;

    // Each listener is removed so that these views stop referring to the activity through the
    // anonymous listeners.
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
  }
}
