/*
 * Wires WalletActivity's views and clicks. The constructor looks up each bound id under the given
 * root, casts it to the field's type and stores it on the activity. It attaches one debounced
 * listener to each of the four clickable entries, forwarding to onViewClicked. Those four views
 * are also kept here so unbind can later detach their listeners. Unbind then nulls the activity's
 * view fields and may run only once.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belvoro.house.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WalletActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131296444;

  private View view2131296453;

  private View view2131296442;

  private View view2131296421;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the root, so every id must already be in the content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field for the error raised when the id is missing or has the wrong
    // type.
    target.mTvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'mTvYue'", TextView.class);
    // A single lookup serves both the field assignment and the click wiring for this entry.
    view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'mBtnTixian' and method 'onViewClicked'");
    target.mBtnTixian = Utils.castView(view, R.id.btn_tixian, "field 'mBtnTixian'", LinearLayout.class);
    view2131296444 = view;
    // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_youhuiquan, "field 'mBtnYouhuiquan' and method 'onViewClicked'");
    target.mBtnYouhuiquan = Utils.castView(view, R.id.btn_youhuiquan, "field 'mBtnYouhuiquan'", LinearLayout.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shiyongjilu, "field 'mBtnShiyongjilu' and method 'onViewClicked'");
    target.mBtnShiyongjilu = Utils.castView(view, R.id.btn_shiyongjilu, "field 'mBtnShiyongjilu'", LinearLayout.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "field 'mBtnChongzhi' and method 'onViewClicked'");
    target.mBtnChongzhi = Utils.castView(view, R.id.btn_chongzhi, "field 'mBtnChongzhi'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityWallet = Utils.findRequiredViewAsType(source, R.id.activity_wallet, "field 'mActivityWallet'", LinearLayout.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    // The refresh layout is bound like the plain views, with no click handling.
    target.shuaxin = Utils.findRequiredViewAsType(source, R.id.yeshuaxin, "field 'shuaxin'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields on a stale target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYue = null;
    target.mBtnTixian = null;
    target.mBtnYouhuiquan = null;
    target.mBtnShiyongjilu = null;
    target.mBtnChongzhi = null;
    target.mActivityWallet = null;
    target.mTvCoupon = null;
    target.shuaxin = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // forwarding callbacks.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
