/*
 * Drives a RecyclerView of cities. Each row shows a city name, colored with the theme color when
 * the item's select flag is set and with textColor33 otherwise. A tap reports the tapped view and
 * the row position to the OnItemClickListener, and views are bound by ButterKnife in the
 * ViewHolder constructor.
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
import com.belvoro.house.bean.CityListBean;
import com.belvoro.house.utils.OnItemClickListener;

import java.util.List;

public class LocationCityListAdapter extends RecyclerView.Adapter<LocationCityListAdapter.ViewHolder> {

    private Context context;
    private List<CityListBean.DataBean.CityListDataBean> list;
    /**
     * Must be set through setOnItemClickListener before any row is tapped, since the click handler
     * calls it with no null check.
     */
    private OnItemClickListener listener;

    public LocationCityListAdapter(Context context, List<CityListBean.DataBean.CityListDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_location_city, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItemLocationCityTv.setText(list.get(position).getName());
        // Both branches set a color, so a recycled holder never keeps the previous row's
        // highlight.
        if (list.get(position).isSelect()) {
            holder.mItemLocationCityTv.setTextColor(context.getResources().getColor(R.color.themeColor));
        } else {
            holder.mItemLocationCityTv.setTextColor(context.getResources().getColor(R.color.textColor33));
        }
        // The listener gets the position captured at bind time, so it is valid only while the list
        // has not changed since that bind.
        holder.mItemLocationCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_location_city_tv)
        TextView mItemLocationCityTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills mItemLocationCityTv from itemView using its BindView annotation.
            ButterKnife.bind(this, itemView);
        }
    }
}
