/*
 * Connects a ShopDetailed screen to its layout. The constructor looks up seventeen views by id and
 * stores each one in the matching field of the target, and unbind clears them again. The
 * one-argument constructor searches the activity's window decor view, so it only works once the
 * content view has been set. Each binding may be unbound only once.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.youth.banner.Banner;

public class ShopDetailed_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ShopDetailed target;

  @UiThread
  public ShopDetailed_ViewBinding(ShopDetailed target) {
    // Uses the whole window as the search root, so every id below must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailed_ViewBinding(ShopDetailed target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another class, so a layout change that drops or retypes one of these views breaks
    // construction. Field and id names differ in places, e.g. miao ↔ R.id.second and kefu ↔
    // R.id.bt_kefu, so a rename must update both sides.
    target.bannershopdetailed = Utils.findRequiredViewAsType(source, R.id.banner_shopdetailed, "field 'bannershopdetailed'", Banner.class);
    target.tv_pingjia = Utils.findRequiredViewAsType(source, R.id.tvshop_pingjia, "field 'tv_pingjia'", TextView.class);
    target.shi = Utils.findRequiredViewAsType(source, R.id.shi, "field 'shi'", TextView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TextView.class);
    target.miao = Utils.findRequiredViewAsType(source, R.id.second, "field 'miao'", TextView.class);
    target.tv_shopdetailed = Utils.findRequiredViewAsType(source, R.id.tv_shopdetailed, "field 'tv_shopdetailed'", TextView.class);
    target.jiage = Utils.findRequiredViewAsType(source, R.id.tv_detailedjiaqian, "field 'jiage'", TextView.class);
    target.goodsname = Utils.findRequiredViewAsType(source, R.id.tv_detailedname, "field 'goodsname'", TextView.class);
    target.ri_head = Utils.findRequiredViewAsType(source, R.id.ri_head, "field 'ri_head'", RoundedImageView.class);
    target.ll_xuanzeguige = Utils.findRequiredViewAsType(source, R.id.ll_xuanzeguige, "field 'll_xuanzeguige'", LinearLayout.class);
    target.shopxiangxi = Utils.findRequiredViewAsType(source, R.id.shopxiangxi, "field 'shopxiangxi'", RelativeLayout.class);
    target.shoppinglun = Utils.findRequiredViewAsType(source, R.id.shoppinglun, "field 'shoppinglun'", LinearLayout.class);
    target.guigekouwei = Utils.findRequiredViewAsType(source, R.id.guigekouwei, "field 'guigekouwei'", TextView.class);
    target.xqlv = Utils.findRequiredViewAsType(source, R.id.xqlv, "field 'xqlv'", ListView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.bt_kefu, "field 'kefu'", FrameLayout.class);
    target.lijigoumai = Utils.findRequiredViewAsType(source, R.id.lijigoumai, "field 'lijigoumai'", Button.class);
    target.dianhua = Utils.findRequiredViewAsType(source, R.id.bt_dianhua, "field 'dianhua'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailed target = this.target;
    // Because this.target is cleared before the fields, any later unbind call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object is still
    // referenced; none of these fields may be read after this.
    target.bannershopdetailed = null;
    target.tv_pingjia = null;
    target.shi = null;
    target.min = null;
    target.miao = null;
    target.tv_shopdetailed = null;
    target.jiage = null;
    target.goodsname = null;
    target.ri_head = null;
    target.ll_xuanzeguige = null;
    target.shopxiangxi = null;
    target.shoppinglun = null;
    target.guigekouwei = null;
    target.xqlv = null;
    target.kefu = null;
    target.lijigoumai = null;
    target.dianhua = null;
  }
}
