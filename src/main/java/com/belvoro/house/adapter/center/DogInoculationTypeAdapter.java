/*
 * Shows a list of LeiXingBean entries as item_type_text rows, each displaying only the entry's
 * name. The row count follows the list's size, so the list passed in must be non-null. Changes to
 * the list appear only after the adapter is notified.
 */
package com.belvoro.house.adapter.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.house.R;
import com.belvoro.house.bean.LeiXingBean;
import com.belvoro.house.utils.OnItemClickListener;

import java.util.List;

public class DogInoculationTypeAdapter extends RecyclerView.Adapter<DogInoculationTypeAdapter.ViewHolder> {
    Context context;
    List<LeiXingBean> list;
    OnItemClickListener onItemClickListener;

    public DogInoculationTypeAdapter(Context context, List<LeiXingBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_type_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The text is overwritten on every bind, so a recycled row never keeps the previous
        // entry's name.
        holder.mItemTv.setText(list.get(position).getName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv)
        TextView mItemTv;

        /**
         * ButterKnife.bind fills mItemTv from the inflated row, which must contain a TextView with
         * id item_tv.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
