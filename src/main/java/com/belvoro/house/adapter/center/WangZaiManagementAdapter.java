/*
 * Shows a management list in a RecyclerView, one row per entry of the list given to the
 * constructor. ViewHolder binds the views of item_wangzai_management. onBindViewHolder fills the
 * avatar, a status badge, the edit bar visibility and four text fields from the entry at that
 * position. The row body, the edit button and the delete button all call the one listener set
 * through setOnItemClickListener. They pass the tapped View and the position, and the caller tells
 * the three apart by the View.
 */
package com.belvoro.house.adapter.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.house.R;
import com.belvoro.house.bean.WangZaiManagementActivityBean;
import com.belvoro.house.utils.Glide.GlideUtil;
import com.belvoro.house.utils.OnItemClickListener;

import java.util.List;

public class WangZaiManagementAdapter extends RecyclerView.Adapter<WangZaiManagementAdapter.ViewHolder> {
    /**
     * The project's own listener type, which takes the tapped View and a position. It must be set
     * before the first tap, since the handlers call it without a null check.
     */
    OnItemClickListener onItemClickListener;
    Context context;
    /**
     * Kept by reference, with its size read on every getItemCount call, so edits to it need a
     * notify call to show up.
     */
    List<WangZaiManagementActivityBean.DataBeanX.DataBean> list;

    public WangZaiManagementAdapter(Context context, List<WangZaiManagementActivityBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here, because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wangzai_management, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The entry's image path is appended to a fixed base URL and shown as a circle in
        // mItemHead, with icon_xgtx passed as the default image resource.
        GlideUtil.ShowCircleImg(context, "https://203.0.113.10:8091/doghouse" + list.get(position).getImg(), holder.mItemHead, R.mipmap.icon_xgtx);
        // A String switch calls hashCode on the value, so a null state throws here. Values other
        // than "0", "1" and "2" match no case and leave the badge and edit bar as last bound on
        // this recycled holder.
        switch (list.get(position).getState()) {
            case "0":
                holder.mItemType.setBackground(context.getResources().getDrawable(R.drawable.bg_hui_corner_max));
                holder.mItemType.setText("未认证");
                // The edit bar is VISIBLE for "0" and "2". For "1" it is INVISIBLE, so it keeps
                // its space in the row.
                holder.mLlBianji.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.mItemType.setBackground(context.getResources().getDrawable(R.drawable.bg_yellow_corner_max));
                holder.mItemType.setText("审核中");
                holder.mLlBianji.setVisibility(View.INVISIBLE);;
                break;
            case "2":
                holder.mItemType.setBackground(context.getResources().getDrawable(R.drawable.bg_red_corner_max));
                holder.mItemType.setText("已认证");
                holder.mLlBianji.setVisibility(View.VISIBLE);
                break;
        }
        holder.mItemName.setText("名字：" + list.get(position).getName());
        // Only "1" shows 公, and any other sex value, null or empty included, shows 母.
        holder.mItemSex.setText("性别：" + ("1".equals(list.get(position).getSex()) ? "公" : "母"));
        // A null or empty age shows 0 rather than a blank.
        holder.mItemAge.setText("年龄：" + (TextUtils.isEmpty(list.get(position).getAge()) ? "0" : list.get(position).getAge()));
        holder.mItemPinzhong.setText("品种：" + list.get(position).getType());
        // All three handlers capture the bind-time position and pass their own clicked view, which
        // is the only way the callback can tell them apart.
        holder.mItemItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        holder.mItemBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        holder.mItemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at each call, and an empty list shows no rows.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * An inner class, so each holder references its adapter. The views are bound once, in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_bianji)
        TextView mItemBianji;
        @BindView(R.id.item_del)
        TextView mItemDel;
        @BindView(R.id.ll_bianji)
        LinearLayout mLlBianji;
        @BindView(R.id.item_head)
        ImageView mItemHead;
        @BindView(R.id.item_type)
        TextView mItemType;
        @BindView(R.id.item_name)
        TextView mItemName;
        @BindView(R.id.item_sex)
        TextView mItemSex;
        @BindView(R.id.item_age)
        TextView mItemAge;
        @BindView(R.id.item_pinzhong)
        TextView mItemPinzhong;
        @BindView(R.id.item_item)
        LinearLayout mItemItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
