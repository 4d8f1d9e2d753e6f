/*
 * A RecyclerView adapter that lists orders with their code, house code, booking type, deposit,
 * amount spent, start and end time and a status label. ButterKnife fills each ViewHolder's views
 * when the holder is built. On each bind the row's click listener is replaced with one that
 * reports the bound position to the listener set through setOnItemClickListener.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.house.R;
import com.belvoro.house.bean.MyOrderBean;
import com.belvoro.house.utils.OnItemClickListener;
import com.belvoro.house.utils.UtilBox;

import java.util.Date;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    private Context context;
    private List<MyOrderBean.DataBeanX.DataBean> list;
    private OnItemClickListener listener;

    public MyOrderAdapter(Context context, List<MyOrderBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A new listener is attached on every bind so it captures the current position.
        // setOnItemClickListener must be called before a row is clicked, or listener is null when
        // onClick runs.
        holder.mItemMyOrderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        MyOrderBean.DataBeanX.DataBean bean = list.get(position);
        holder.mItemMyOrderCodeTv.setText("订单编号：" + bean.getOrderCode());
        holder.mItemMyOrderHouseCodeTv.setText("犬屋编码：" + bean.getHouseCode());
        // Type 1 is labelled a local booking; any other value is labelled a remote booking.
        holder.mItemMyOrderTypeTv.setText("预约方式：" + (bean.getType() == 1 ? "本地预约" : "异地预约"));
        holder.mItemMyOrderPremoneyTv.setText("押金金额：¥" + UtilBox.ddf2.format(bean.getPreMoney()));
        holder.mItemMyOrderRealMoney.setText("消费金额：¥" + UtilBox.ddf2.format(bean.getRealMoney()));
        // Both the appointment and end times are taken as epoch milliseconds.
        holder.mItemMyOrderAppointmentTime.setText("预约时间：" + UtilBox.dateformat2.format(new Date(bean.getAppointmentTime())));
        holder.mItemMyOrderEndTime.setText("结束时间：" + UtilBox.dateformat2.format(new Date(bean.getEndTime())));

        // Only statuses 1 to 5 set a label; any other value leaves the text unchanged, so a
        // recycled holder shows its previous status.
        switch (bean.getOrderStatus()) {
            case 1:
                holder.mItemMyOrderStatusTv.setText("预约中");
                break;
            case 2:
                holder.mItemMyOrderStatusTv.setText("使用中");
                break;
            case 3:
                holder.mItemMyOrderStatusTv.setText("已完成-正常");
                break;
            case 4:
                holder.mItemMyOrderStatusTv.setText("取消预约");
                break;
            case 5:
                holder.mItemMyOrderStatusTv.setText("已完成-异常");
                break;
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

        @BindView(R.id.item_my_order_code_tv)
        TextView mItemMyOrderCodeTv;
        @BindView(R.id.item_my_order_status_tv)
        TextView mItemMyOrderStatusTv;
        @BindView(R.id.item_my_order_house_code_tv)
        TextView mItemMyOrderHouseCodeTv;
        @BindView(R.id.item_my_order_type_tv)
        TextView mItemMyOrderTypeTv;
        @BindView(R.id.item_my_order_premoney_tv)
        TextView mItemMyOrderPremoneyTv;
        @BindView(R.id.item_my_order_real_money)
        TextView mItemMyOrderRealMoney;
        @BindView(R.id.item_my_order_appointment_time)
        TextView mItemMyOrderAppointmentTime;
        @BindView(R.id.item_my_order_end_time)
        TextView mItemMyOrderEndTime;
        @BindView(R.id.item_my_order_ll)
        LinearLayout mItemMyOrderLl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
