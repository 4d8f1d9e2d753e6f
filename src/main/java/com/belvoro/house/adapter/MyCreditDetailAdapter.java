/*
 * A RecyclerView adapter that shows credit history entries with a title, a formatted time and a
 * signed amount. ButterKnife fills each ViewHolder's views when the holder is built. The amount's
 * sign and colour are chosen from the entry's type on every bind.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.house.R;
import com.belvoro.house.bean.CreditBean;
import com.belvoro.house.utils.OnItemClickListener;
import com.belvoro.house.utils.UtilBox;

import java.util.Date;
import java.util.List;

public class MyCreditDetailAdapter extends RecyclerView.Adapter<MyCreditDetailAdapter.ViewHolder> {

    private Context context;
    private List<CreditBean.DataBean.DetailBean> list;
    private OnItemClickListener listener;

    public MyCreditDetailAdapter(Context context, List<CreditBean.DataBean.DetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_credit_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mItemMyCreditTitle.setText(list.get(position).getTitle());
        // The time value is taken as epoch milliseconds.
        holder.mItemMyCreditTime.setText(UtilBox.dateformat2.format(new Date(list.get(position).getTime())));

        // Type "1" shows a minus and the orange colour, and any other type, null included, shows a
        // plus and the credit_add colour. Both branches set the colour because a recycled holder
        // keeps the last colour it was given.
        if ("1".equals(list.get(position).getType())) {
            holder.mItemMyCreditNum.setText("-" + list.get(position).getNum());
            holder.mItemMyCreditNum.setTextColor(context.getResources().getColor(R.color.text_FF9800));
        } else {
            holder.mItemMyCreditNum.setTextColor(context.getResources().getColor(R.color.credit_add));
            holder.mItemMyCreditNum.setText("+" + list.get(position).getNum());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_my_credit_title)
        TextView mItemMyCreditTitle;
        @BindView(R.id.item_my_credit_time)
        TextView mItemMyCreditTime;
        @BindView(R.id.item_my_credit_num)
        TextView mItemMyCreditNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
