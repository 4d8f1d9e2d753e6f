/*
 * Connects views in a DaoHang screen to its fields and sends clicks on five of them to
 * target.onViewClicked, then undoes both in unbind. The one-argument constructor uses the window's
 * decor view as the lookup root, and the two-argument one does the work. Each findRequiredView or
 * findRequiredViewAsType call fails when the id is not found, and the quoted description names the
 * field or method in that error. Clicks go through DebouncingOnClickListener, which suppresses
 * quick repeat clicks. Views with listeners are kept in fields so unbind can detach them, and
 * unbind may run only once per binding.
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

public class DaoHang_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a second unbind.
   */
  private DaoHang target;

  /**
   * Kept only so unbind can remove its click listener; picBtnView, locationBtnView, commitBtnView
   * and bgView serve the same purpose.
   */
  private View closeBtnView;

  private View picBtnView;

  private View locationBtnView;

  private View commitBtnView;

  private View bgView;

  @UiThread
  public DaoHang_ViewBinding(DaoHang target) {
    // getDecorView is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaoHang_ViewBinding(final DaoHang target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast to ImageView both fail if the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.house_detail_close_btn, "field 'mHouseDetailCloseBtn' and method 'onViewClicked'");
    target.mHouseDetailCloseBtn = Utils.castView(view, R.id.house_detail_close_btn, "field 'mHouseDetailCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked gets the clicked view itself, so DaoHang tells the five views apart by
        // their id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn' and method 'onViewClicked'");
    target.mHouseDetailPicBtn = Utils.castView(view, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn'", TextView.class);
    picBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_detail_location_btn, "field 'mHouseDetailLocationBtn' and method 'onViewClicked'");
    target.mHouseDetailLocationBtn = Utils.castView(view, R.id.house_detail_location_btn, "field 'mHouseDetailLocationBtn'", TextView.class);
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The house_detail_songdao view is stored in mHouseDetailCommitBtn; field names and ids do not
    // match one to one here.
    view = Utils.findRequiredView(source, R.id.house_detail_songdao, "field 'mHouseDetailCommitBtn' and method 'onViewClicked'");
    target.mHouseDetailCommitBtn = Utils.castView(view, R.id.house_detail_songdao, "field 'mHouseDetailCommitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views only fill fields and get no listener, so no view reference is kept for them.
    target.mHouseDetailTemperatureTv = Utils.findRequiredViewAsType(source, R.id.house_detail_temperature_tv, "field 'mHouseDetailTemperatureTv'", TextView.class);
    target.mHouseDetailDisinfectionTv = Utils.findRequiredViewAsType(source, R.id.house_detail_disinfection_tv, "field 'mHouseDetailDisinfectionTv'", TextView.class);
    target.mHouseDetailFixTv = Utils.findRequiredViewAsType(source, R.id.house_detail_fix_tv, "field 'mHouseDetailFixTv'", TextView.class);
    target.mHouseDetailStatusIv = Utils.findRequiredViewAsType(source, R.id.house_detail_status_iv, "field 'mHouseDetailStatusIv'", ImageView.class);
    target.mHouseDetailLineUpNum = Utils.findRequiredViewAsType(source, R.id.house_detail_line_up_num, "field 'mHouseDetailLineUpNum'", TextView.class);
    target.mHouseDetailLineUpTime = Utils.findRequiredViewAsType(source, R.id.house_detail_line_up_time, "field 'mHouseDetailLineUpTime'", TextView.class);
    target.mHouseDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.house_detail_title_tv, "field 'mHouseDetailTitleTv'", TextView.class);
    target.mHouseDetailLineUpLl = Utils.findRequiredViewAsType(source, R.id.house_detail_line_up_ll, "field 'mHouseDetailLineUpLl'", LinearLayout.class);
    // house_detail_bg has no field on DaoHang; it is looked up only to route its clicks.
    view = Utils.findRequiredView(source, R.id.house_detail_bg, "method 'onViewClicked'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DaoHang target = this.target;
    // A second unbind, or an unbind after the first, fails here instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clearing steps marks the binding as used even if a later step
    // throws.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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

    // Removing each listener releases the anonymous listener, which holds the DaoHang target.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    picBtnView.setOnClickListener(null);
    picBtnView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    bgView.setOnClickListener(null);
    bgView = null;
  }
}
