/*
 * Binds the five bottom-bar buttons of MainActivity_first to their fields by id and clears them on
 * unbind; the activity sets the click listeners itself.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class MainActivity_first_ViewBinding implements Unbinder {
  private MainActivity_first target;

  @UiThread
  public MainActivity_first_ViewBinding(MainActivity_first target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_first_ViewBinding(MainActivity_first target, View source) {
    this.target = target;

    // Each button is required; a missing id or a view that is not a Button throws, naming the
    // field.
    target.btfirstpage = Utils.findRequiredViewAsType(source, R.id.bt_firstpage, "field 'btfirstpage'", Button.class);
    target.btshortvideo = Utils.findRequiredViewAsType(source, R.id.bt_shortvideo, "field 'btshortvideo'", Button.class);
    target.btshop = Utils.findRequiredViewAsType(source, R.id.bt_shop, "field 'btshop'", Button.class);
    target.btmine = Utils.findRequiredViewAsType(source, R.id.bt_mine, "field 'btmine'", Button.class);
    target.btchuxing = Utils.findRequiredViewAsType(source, R.id.bt_chuxing, "field 'btchuxing'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity_first target = this.target;
    // Fails on a second unbind, as the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btfirstpage = null;
    target.btshortvideo = null;
    target.btshop = null;
    target.btmine = null;
    target.btchuxing = null;
  }
}
