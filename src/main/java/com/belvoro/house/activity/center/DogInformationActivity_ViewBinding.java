/*
 * Binds the views of DogInformationActivity's layout into the activity's fields and sends clicks
 * on eight of them to the activity's single onViewClicked method. The constructor looks up each id
 * under a root view, casts it to the field's widget type and stores it on the target. Each
 * clickable view is also kept in this object's own fields, so unbind can detach its listener
 * later. unbind undoes everything and may run only once; afterwards the target and every view
 * reference held here are null.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class DogInformationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, and unbind checks for
   * that.
   */
  private DogInformationActivity target;

  /**
   * Clickable views are stored here as well as on the target, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View btnSexView;
  private View btnTypeView;
  private View headView;
  private View btnJiezhongleixingView;
  private View btnTimeView;
  private View btnComitView;
  private View btnDuoxianView;
  private View btnPicZhengmingView;

  @UiThread
  public DogInformationActivity_ViewBinding(DogInformationActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DogInformationActivity_ViewBinding(final DogInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error, so a layout lacking any of these
    // ids fails here rather than at first use.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    // A click target is fetched untyped first, then cast for the field; the untyped reference is
    // the one kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.btn_sex, "field 'mBtnSex' and method 'onViewClicked'");
    target.mBtnSex = Utils.castView(view, R.id.btn_sex, "field 'mBtnSex'", TextView.class);
    btnSexView = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view itself
    // to onViewClicked, which must tell the buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditAge = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'mEditAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_type, "field 'mBtnType' and method 'onViewClicked'");
    target.mBtnType = Utils.castView(view, R.id.btn_type, "field 'mBtnType'", TextView.class);
    btnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onViewClicked'");
    target.mHead = Utils.castView(view, R.id.head, "field 'mHead'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiezhongleixing, "field 'mBtnJiezhongleixing' and method 'onViewClicked'");
    target.mBtnJiezhongleixing = Utils.castView(view, R.id.btn_jiezhongleixing, "field 'mBtnJiezhongleixing'", LinearLayout.class);
    btnJiezhongleixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling need only one typed lookup and are not kept in this object.
    target.mMTypeRecycleView = Utils.findRequiredViewAsType(source, R.id.mType_recycleView, "field 'mMTypeRecycleView'", RecyclerView.class);
    target.mShouPic = Utils.findRequiredViewAsType(source, R.id.shou_pic, "field 'mShouPic'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'mBtnTime' and method 'onViewClicked'");
    target.mBtnTime = Utils.castView(view, R.id.btn_time, "field 'mBtnTime'", LinearLayout.class);
    btnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'mBtnComit' and method 'onViewClicked'");
    target.mBtnComit = Utils.castView(view, R.id.btn_comit, "field 'mBtnComit'", TextView.class);
    btnComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityDogInformation = Utils.findRequiredViewAsType(source, R.id.activity_dog_information, "field 'mActivityDogInformation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_duoxian, "field 'mBtnDuoxian' and method 'onViewClicked'");
    target.mBtnDuoxian = Utils.castView(view, R.id.btn_duoxian, "field 'mBtnDuoxian'", LinearLayout.class);
    btnDuoxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pic_zhengming, "field 'mBtnPicZhengming' and method 'onViewClicked'");
    target.mBtnPicZhengming = Utils.castView(view, R.id.btn_pic_zhengming, "field 'mBtnPicZhengming'", ImageView.class);
    btnPicZhengmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPicZhengming = Utils.findRequiredViewAsType(source, R.id.ll_pic_zhengming, "field 'mLlPicZhengming'", LinearLayout.class);
    // The field name and the id differ here, so renaming either one means changing this lookup
    // too.
    target.back = Utils.findRequiredViewAsType(source, R.id.wzglback, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DogInformationActivity target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target reference first means this binding no longer holds the activity.
    this.target = null;

    // Nulling the target's fields drops its references to the views; it does not touch listeners,
    // which are handled below.
    target.mEditName = null;
    target.mBtnSex = null;
    target.mEditAge = null;
    target.mBtnType = null;
    target.mHead = null;
    target.mBtnJiezhongleixing = null;
    target.mMTypeRecycleView = null;
    target.mShouPic = null;
    target.mTime = null;
    target.mBtnTime = null;
    target.mBtnComit = null;
    target.mActivityDogInformation = null;
    target.mBtnDuoxian = null;
    target.mTvState = null;
    target.mBtnPicZhengming = null;
    target.mLlPicZhengming = null;
    target.back = null;

    // Each listener is an anonymous class that captures the target, so it is removed before its
    // view reference is dropped.
    btnSexView.setOnClickListener(null);
    btnSexView = null;
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;
    headView.setOnClickListener(null);
    headView = null;
    btnJiezhongleixingView.setOnClickListener(null);
    btnJiezhongleixingView = null;
    btnTimeView.setOnClickListener(null);
    btnTimeView = null;
    btnComitView.setOnClickListener(null);
    btnComitView = null;
    btnDuoxianView.setOnClickListener(null);
    btnDuoxianView = null;
    btnPicZhengmingView.setOnClickListener(null);
    btnPicZhengmingView = null;
  }
}
