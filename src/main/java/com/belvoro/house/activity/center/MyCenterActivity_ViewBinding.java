/*
 * Connects MyCenterActivity's layout to its fields and to its click handler. The constructor looks
 * up each required view under a source view, by default the window's decor view, casts it, and
 * stores it on the activity. For nine clickable views it installs a DebouncingOnClickListener that
 * forwards to onViewClicked, and it keeps those views here so unbind can detach their listeners.
 * unbind nulls the activity's view fields and the held views, and a second call throws
 * IllegalStateException.
 */
package com.belvoro.house.activity.center;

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

public class MyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is set to null by unbind and doubles as the already-cleared
   * marker.
   */
  private MyCenterActivity target;

  /**
   * Nine views are kept only so unbind can remove their listeners; center_name and center_type
   * have none because they take no clicks.
   */
  private View btnBackClick;
  private View btnCenterHeadClick;
  private View btnXinyongClick;
  private View btnOrderClick;
  private View btnYuEClick;
  private View btnGuanliClick;
  private View btnXuzhiClick;
  private View btnShenqingClick;
  private View btnSettingClick;

  @UiThread
  public MyCenterActivity_ViewBinding(MyCenterActivity target) {
    // The decor view covers the whole window, so the layout must already be set; otherwise
    // findRequiredView fails on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCenterActivity_ViewBinding(final MyCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error if btn_back is
    // absent or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    btnBackClick = view;
    // Every clickable view gets its own listener, but all forward to the same onViewClicked, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_center_head, "field 'mBtnCenterHead' and method 'onViewClicked'");
    target.mBtnCenterHead = Utils.castView(view, R.id.btn_center_head, "field 'mBtnCenterHead'", ImageView.class);
    btnCenterHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; these two text views get no
    // listener.
    target.mCenterName = Utils.findRequiredViewAsType(source, R.id.center_name, "field 'mCenterName'", TextView.class);
    target.mCenterType = Utils.findRequiredViewAsType(source, R.id.center_type, "field 'mCenterType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_xinyong, "field 'mBtnXinyong' and method 'onViewClicked'");
    target.mBtnXinyong = Utils.castView(view, R.id.btn_xinyong, "field 'mBtnXinyong'", LinearLayout.class);
    btnXinyongClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder' and method 'onViewClicked'");
    target.mBtnOrder = Utils.castView(view, R.id.btn_order, "field 'mBtnOrder'", LinearLayout.class);
    btnOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_YuE, "field 'mBtnYuE' and method 'onViewClicked'");
    target.mBtnYuE = Utils.castView(view, R.id.btn_YuE, "field 'mBtnYuE'", LinearLayout.class);
    btnYuEClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guanli, "field 'mBtnGuanli' and method 'onViewClicked'");
    target.mBtnGuanli = Utils.castView(view, R.id.btn_guanli, "field 'mBtnGuanli'", LinearLayout.class);
    btnGuanliClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xuzhi, "field 'mBtnXuzhi' and method 'onViewClicked'");
    target.mBtnXuzhi = Utils.castView(view, R.id.btn_xuzhi, "field 'mBtnXuzhi'", LinearLayout.class);
    btnXuzhiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shenqing, "field 'mBtnShenqing' and method 'onViewClicked'");
    target.mBtnShenqing = Utils.castView(view, R.id.btn_shenqing, "field 'mBtnShenqing'", LinearLayout.class);
    btnShenqingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mBtnSetting' and method 'onViewClicked'");
    target.mBtnSetting = Utils.castView(view, R.id.btn_setting, "field 'mBtnSetting'", LinearLayout.class);
    btnSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCenterActivity target = this.target;
    // Throws on a second call, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that runs after this line sees null and throws instead of repeating
    // the work.
    this.target = null;

    // Nulling each view field drops the activity's references to the layout's views.
    target.mBtnBack = null;
    target.mBtnCenterHead = null;
    target.mCenterName = null;
    target.mCenterType = null;
    target.mBtnXinyong = null;
    target.mBtnOrder = null;
    target.mBtnYuE = null;
    target.mBtnGuanli = null;
    target.mBtnXuzhi = null;
    target.mBtnShenqing = null;
    target.mBtnSetting = null;

    // Removing each listener breaks the chain from view to listener to activity before the held
    // view reference is dropped.
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnCenterHeadClick.setOnClickListener(null);
    btnCenterHeadClick = null;
    btnXinyongClick.setOnClickListener(null);
    btnXinyongClick = null;
    btnOrderClick.setOnClickListener(null);
    btnOrderClick = null;
    btnYuEClick.setOnClickListener(null);
    btnYuEClick = null;
    btnGuanliClick.setOnClickListener(null);
    btnGuanliClick = null;
    btnXuzhiClick.setOnClickListener(null);
    btnXuzhiClick = null;
    btnShenqingClick.setOnClickListener(null);
    btnShenqingClick = null;
    // Last of the nine; after this line no listener from this binding remains on any view.
    btnSettingClick.setOnClickListener(null);
    btnSettingClick = null;
  }
}
