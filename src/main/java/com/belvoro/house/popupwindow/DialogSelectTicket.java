/*
 * Shows a full-screen, focusable popup listing coupons in a RecyclerView, with the coupons' own
 * select flags as the state shared between the row click handler and the confirm button. Tapping a
 * row rewrites those flags so at most one is set. Confirm scans them, dismisses the popup and
 * passes the chosen coupon's ticketId and discount string to the caller's listener.
 */
package com.belvoro.house.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belvoro.house.R;
import com.belvoro.house.adapter.center.SelectCouponAdapter;
import com.belvoro.house.bean.YouHuiQuan;

import java.util.List;

/**
 * 选择优惠券弹窗，构造时即显示。确定时回调所选券的 ticketId 和面额（未选为空串）
 */
public class DialogSelectTicket extends PopupWindow {

    /**
     * The list is changed in place: select flags set here stay on the caller's objects after the
     * popup closes, so passing the same list again shows the earlier choice.
     */
    public DialogSelectTicket(Context context, final List<YouHuiQuan.DataBeanX.DataBean> list, final setOnDialogClickListener onDialogClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.pw_dialog_select_ticket, null);

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.pw_select_ticket_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final SelectCouponAdapter adapter = new SelectCouponAdapter(context, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 单选：再点一次取消
                boolean select = !list.get(position).isSelect();
                // The new state is read before every flag is cleared; e.g. tapping the row that is
                // already selected yields false, so nothing is selected afterwards.
                for (YouHuiQuan.DataBeanX.DataBean bean : list) {
                    bean.setSelect(false);
                }
                list.get(position).setSelect(select);
                // The whole list is redrawn because the previously selected row, wherever it was,
                // also changed.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);

        mView.findViewById(R.id.pw_select_ticket_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = "";
                String money = "";
                // Taps leave at most one flag set, so at most one row matches; if none does, both
                // values stay empty strings.
                for (YouHuiQuan.DataBeanX.DataBean bean : list) {
                    if (bean.isSelect()) {
                        id = bean.getTicketId();
                        money = bean.getDiscount();
                    }
                }
                // Dismissed before the callback, so the popup is already gone when the listener
                // runs.
                DialogSelectTicket.this.dismiss();
                // The second argument carries the coupon's discount string, even though the
                // interface names it type.
                onDialogClick.onClick(id, money);
            }
        });
        mView.findViewById(R.id.pw_select_ticket_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogSelectTicket.this.dismiss();
            }
        });

        this.setContentView(mView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // The dimmed backdrop fills the whole window, since width and height are MATCH_PARENT.
        ColorDrawable cd = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(cd);

        this.setAnimationStyle(R.style.pupopWindowAnimation);
        this.showAsDropDown(mView);
    }

    /**
     * Gets the ticket id and the discount; both are empty strings when nothing was chosen.
     */
    public interface setOnDialogClickListener {
        void onClick(String id, String type);
    }
}
