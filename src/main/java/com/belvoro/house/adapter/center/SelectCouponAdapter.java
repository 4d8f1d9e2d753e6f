/*
 * Shows coupon entries in a RecyclerView, one row per element of the list given to the
 * constructor. Rows are inflated from item_select_ticket, and ViewHolder binds their views.
 * onBindViewHolder then fills the text, background, badge and selection mark from the entry at
 * that position. Taps on the row body and on the select button both go to the one listener set
 * through setOnItemClickListener, along with the row position. The caller decides what selecting
 * means and updates the list.
 */
package com.belvoro.house.adapter.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belvoro.house.R;
import com.belvoro.house.bean.YouHuiQuan;
import com.belvoro.house.utils.UtilBox;

import java.util.List;

public class SelectCouponAdapter extends RecyclerView.Adapter<SelectCouponAdapter.ViewHolder> {

    /**
     * Must be set before the first tap, because both click handlers call it without a null check.
     */
    OnItemClickListener onItemClickListener;
    Context context;
    /**
     * Kept by reference, and getItemCount reads its size on each call. After changing it, the
     * owner has to tell the adapter so that rows rebind.
     */
    List<YouHuiQuan.DataBeanX.DataBean> list;

    public SelectCouponAdapter(Context context, List<YouHuiQuan.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself. The parent is still
        // passed so that the row's layout params are built for it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // State picks the background and whether time_old shows. "1" uses icon_yhq1 and hides it,
        // "2" uses icon_yhq2 and shows it, and "3" uses icon_yhq2 and hides it. Any other value,
        // null included, leaves both as the last entry bound to this recycled holder set them.
        String state = list.get(position).getState();
        if ("1".equals(state)) {
            holder.mBackRelative.setBackground(context.getResources().getDrawable(R.mipmap.icon_yhq1));
            holder.mTimeOld.setVisibility(View.GONE);
        } else if ("2".equals(state)) {
            holder.mBackRelative.setBackground(context.getResources().getDrawable(R.mipmap.icon_yhq2));
            holder.mTimeOld.setVisibility(View.VISIBLE);
        } else if ("3".equals(state)){
            holder.mBackRelative.setBackground(context.getResources().getDrawable(R.mipmap.icon_yhq2));
            holder.mTimeOld.setVisibility(View.GONE);
        }
        // The indicator's selected state mirrors the entry's select flag, so flipping the flag in
        // the list and rebinding changes the indicator.
        holder.ivSelectTicketSelector.setSelected(list.get(position).isSelect());
        holder.mTextView2.setText(list.get(position).getDiscount());
        holder.mTvName.setText(list.get(position).getName());
        // Puts getRulerMoney between fixed text. For example, a value of 100 gives 满100使用.
        holder.mTextView23.setText("满" + list.get(position).getRulerMoney() + "使用");
        // getTime is formatted by UtilBox.getDataStr with the pattern yyyy-MM-dd, and a fixed
        // suffix is appended.
        holder.mTime.setText(UtilBox.getDataStr(list.get(position).getTime() , "yyyy-MM-dd") + "止");
        // position is the value captured at bind time, and both handlers report that same value.
        holder.mBackRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.onItemClick(position);

            }
        });
        holder.btnSelectTicketLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.onItemClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter. Its fields are
     * filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView)
        TextView mTextView;
        @BindView(R.id.textView2)
        TextView mTextView2;
        @BindView(R.id.ll_money)
        LinearLayout mLlMoney;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.textView23)
        TextView mTextView23;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.time_old)
        ImageView mTimeOld;
        @BindView(R.id.back_relative)
        LinearLayout mBackRelative;
        @BindView(R.id.iv_select_ticket_selector)
        ImageView ivSelectTicketSelector;
        @BindView(R.id.btn_select_ticket_ll)
        RelativeLayout btnSelectTicketLl;

        public ViewHolder(View view) {
            super(view);
            // Binding runs once per holder, when RecyclerView creates it, not on every
            // onBindViewHolder.
            ButterKnife.bind(this, view);
        }
    }
}
