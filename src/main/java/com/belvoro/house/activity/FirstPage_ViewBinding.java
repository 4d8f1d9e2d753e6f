/*
 * ButterKnife binding for FirstPage: the constructor looks up eight views by id in the inflated
 * layout and assigns each to its matching FirstPage field, and unbind nulls those fields again.
 * ButterKnife.bind in FirstPage.onCreateView creates this object. Because unbind clears the stored
 * target, the binding can be released only once.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;
import com.youth.banner.Banner;

public class FirstPage_ViewBinding implements Unbinder {
  private FirstPage target;

  @UiThread
  public FirstPage_ViewBinding(FirstPage target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here with an exception
    // naming the field, so the layout must contain all eight ids.
    target.bannerfirstpage = Utils.findRequiredViewAsType(source, R.id.banner_firstpage, "field 'bannerfirstpage'", Banner.class);
    target.tuijianvideo = Utils.findRequiredViewAsType(source, R.id.tuijianvideo, "field 'tuijianvideo'", GridView.class);
    target.tuijianshop = Utils.findRequiredViewAsType(source, R.id.tuijianshop, "field 'tuijianshop'", GridView.class);
    target.tuijianjiudian = Utils.findRequiredViewAsType(source, R.id.tuijianjiudian, "field 'tuijianjiudian'", ListView.class);
    target.sv_firstpage = Utils.findRequiredViewAsType(source, R.id.sv_firstpage, "field 'sv_firstpage'", ScrollView.class);
    target.tuijianshipin = Utils.findRequiredViewAsType(source, R.id.tuijianshipin, "field 'tuijianshipin'", LinearLayout.class);
    target.tuijianshangpin = Utils.findRequiredViewAsType(source, R.id.tuijianshangpin, "field 'tuijianshangpin'", LinearLayout.class);
    target.tuijianjiudianll = Utils.findRequiredViewAsType(source, R.id.tuijianjiudianll, "field 'tuijianjiudianll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPage target = this.target;
    // A second unbind finds target already null and throws, because the line below clears it on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerfirstpage = null;
    target.tuijianvideo = null;
    target.tuijianshop = null;
    target.tuijianjiudian = null;
    target.sv_firstpage = null;
    target.tuijianshipin = null;
    target.tuijianshangpin = null;
    target.tuijianjiudianll = null;
  }
}
