/*
 * Binds MainActivity's views by id from a root view the caller passes in, and sends clicks on five
 * of them (location text, QR, location, server and help) to the single target.onViewClicked method
 * through debouncing listeners. Each clickable view is also kept in a field of its own so unbind
 * can detach its listener. unbind then nulls every bound field and those references, and may run
 * only once.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Views kept only so unbind can remove the click listeners the constructor put on them.
   */
  private View locationTvClickView;
  private View qrBtnClickView;
  private View locationBtnClickView;
  private View serverBtnClickView;
  private View helpBtnClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mActivityMain'", LinearLayout.class);
    target.mMainsousuoIv = Utils.findRequiredViewAsType(source, R.id.main_sousuo_iv, "field 'mMainsousuoIv'", ImageView.class);
    View view;
    // A view that also gets a click handler is fetched untyped first, so the same View can be cast
    // into its field and kept for unbind; the message names both the field and the method for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.main_location_tv, "field 'mMainLocationTv' and method 'onViewClicked'");
    target.mMainLocationTv = Utils.castView(view, R.id.main_location_tv, "field 'mMainLocationTv'", TextView.class);
    locationTvClickView = view;
    // The debouncing listener suppresses repeat clicks that come in right after an accepted one,
    // so rapid taps reach the handler once; the clicked view is passed through because all five
    // share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain required lookups with no listener; unbind only nulls these fields.
    target.bthouse = Utils.findRequiredViewAsType(source, R.id.bt_house, "field 'bthouse'", Button.class);
    target.btjiudian = Utils.findRequiredViewAsType(source, R.id.bt_jiudian, "field 'btjiudian'", Button.class);
    view = Utils.findRequiredView(source, R.id.main_qr_btn, "field 'mMainQrBtn' and method 'onViewClicked'");
    target.mMainQrBtn = Utils.castView(view, R.id.main_qr_btn, "field 'mMainQrBtn'", ImageView.class);
    qrBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_location_btn, "field 'mMainLocationBtn' and method 'onViewClicked'");
    target.mMainLocationBtn = Utils.castView(view, R.id.main_location_btn, "field 'mMainLocationBtn'", FrameLayout.class);
    locationBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_server_btn, "field 'mMainServerBtn' and method 'onViewClicked'");
    target.mMainServerBtn = Utils.castView(view, R.id.main_server_btn, "field 'mMainServerBtn'", FrameLayout.class);
    serverBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_help_btn, "field 'mMainHelpBtn' and method 'onViewClicked'");
    target.mMainHelpBtn = Utils.castView(view, R.id.main_help_btn, "field 'mMainHelpBtn'", FrameLayout.class);
    helpBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saoma = Utils.findRequiredViewAsType(source, R.id.saoma, "field 'saoma'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityMain = null;
    target.mMainsousuoIv = null;
    target.mMainLocationTv = null;
    target.bthouse = null;
    target.btjiudian = null;
    target.mMainQrBtn = null;
    target.mMainLocationBtn = null;
    target.mMainServerBtn = null;
    target.mMainHelpBtn = null;
    target.saoma = null;

    // Listeners are removed before the references are dropped; all five are non-null here because
    // the constructor either sets every one or throws.
    locationTvClickView.setOnClickListener(null);
    locationTvClickView = null;
    qrBtnClickView.setOnClickListener(null);
    qrBtnClickView = null;
    locationBtnClickView.setOnClickListener(null);
    locationBtnClickView = null;
    serverBtnClickView.setOnClickListener(null);
    serverBtnClickView = null;
    helpBtnClickView.setOnClickListener(null);
    helpBtnClickView = null;
  }
}
