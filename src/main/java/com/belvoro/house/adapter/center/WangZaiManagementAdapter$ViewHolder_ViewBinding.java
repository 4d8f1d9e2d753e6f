/*
 * Finds each view of a management list row by resource ID, assigns it to the matching
 * WangZaiManagementAdapter.ViewHolder field, and clears those fields in unbind. The constructor
 * fills all ten fields from the given row view. Each instance can be unbound only once, since
 * unbind clears the stored target and a second call throws.
 */
package com.belvoro.house.adapter.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class WangZaiManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that is how a repeated unbind is detected.
     */
    private WangZaiManagementAdapter.ViewHolder target;

    @UiThread
    public WangZaiManagementAdapter$ViewHolder_ViewBinding(WangZaiManagementAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the ID is absent or the view has
        // another class. So item_layout changes must keep these IDs and types.
        target.mItemBianji = Utils.findRequiredViewAsType(source, R.id.item_bianji, "field 'mItemBianji'", TextView.class);
        target.mItemDel = Utils.findRequiredViewAsType(source, R.id.item_del, "field 'mItemDel'", TextView.class);
        target.mLlBianji = Utils.findRequiredViewAsType(source, R.id.ll_bianji, "field 'mLlBianji'", LinearLayout.class);
        target.mItemHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'mItemHead'", ImageView.class);
        target.mItemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'mItemType'", TextView.class);
        target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
        target.mItemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'mItemSex'", TextView.class);
        target.mItemAge = Utils.findRequiredViewAsType(source, R.id.item_age, "field 'mItemAge'", TextView.class);
        target.mItemPinzhong = Utils.findRequiredViewAsType(source, R.id.item_pinzhong, "field 'mItemPinzhong'", TextView.class);
        target.mItemItem = Utils.findRequiredViewAsType(source, R.id.item_item, "field 'mItemItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WangZaiManagementAdapter.ViewHolder target = this.target;
        // Reached only on a second unbind, after the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the holder's references to the row views.
        target.mItemBianji = null;
        target.mItemDel = null;
        target.mLlBianji = null;
        target.mItemHead = null;
        target.mItemType = null;
        target.mItemName = null;
        target.mItemSex = null;
        target.mItemAge = null;
        target.mItemPinzhong = null;
        target.mItemItem = null;
    }
}
