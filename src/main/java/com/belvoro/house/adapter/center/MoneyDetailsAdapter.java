/*
 * Lists balance records of type MoneyDetailsActivityBean.DataBean.ListBean as item_money_details
 * rows. For each row, onBindViewHolder sets a title from the record's type code and shows either
 * the formatted balance or the location in one of two description views. It then prints the
 * timestamp and shows the changed amount with a sign and colour chosen by the record's state.
 * Amount strings are parsed as doubles and formatted through UtilBox.ddf2, so they must be empty,
 * null or numeric.
 */
package com.belvoro.house.adapter.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belvoro.house.R;
import com.belvoro.house.bean.MoneyDetailsActivityBean;
import com.belvoro.house.utils.UtilBox;

import java.util.List;

public class MoneyDetailsAdapter extends RecyclerView.Adapter<MoneyDetailsAdapter.ViewHolder> {
    Context context;
    List<MoneyDetailsActivityBean.DataBean.ListBean> list;
    OnItemClickListener onItemClickListener;

    public MoneyDetailsAdapter(Context context, List<MoneyDetailsActivityBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_money_details, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String money = list.get(position).getMoney();
        // TextUtils.isEmpty also treats null as empty, so a missing money value becomes "0" rather
        // than failing in parseDouble; a non-numeric value still throws NumberFormatException.
        if(TextUtils.isEmpty(money)){
            money = "0";
        }
        // The balance is formatted before the switch even though only types 1, 2, 3 and 8 display
        // it, so an unparsable money value stops the bind for every row type.
        String successMoney = UtilBox.ddf2.format(Double.parseDouble(money));

        // Switching on a String throws NullPointerException when the type is null, and a code
        // outside the listed ones matches no case and sets nothing here.
        switch (list.get(position).getType()){//1充值、2申请提现、3提现失败、4预约犬屋、5 结账支付、6结账退款、7取消预约、8提现成功
            // Types 1, 2, 3 and 8 show the balance in mTvDes after a fixed prefix and hide
            // mTvDes2; for example, money "12.5" is shown as the prefix followed by ddf2's
            // rendering of 12.5.
            case "1":
                holder.mTvTitle.setText("充值");
                holder.mTvDes.setVisibility(View.VISIBLE);
                holder.mTvDes2.setVisibility(View.GONE);
                holder.mTvDes.setText("余额 "+successMoney);
                break;
            case "2":
                holder.mTvTitle.setText("申请提现");
                holder.mTvDes.setVisibility(View.VISIBLE);
                holder.mTvDes2.setVisibility(View.GONE);
                holder.mTvDes.setText("余额 "+successMoney);
                break;
            case "3":
                holder.mTvTitle.setText("提现失败");
                holder.mTvDes.setVisibility(View.VISIBLE);
                holder.mTvDes2.setVisibility(View.GONE);
                holder.mTvDes.setText("余额 "+successMoney);
                break;
            // Types 4 to 7 hide mTvDes and show the record's location in mTvDes2 instead.
            case "4":
                holder.mTvTitle.setText("预约犬屋");
                holder.mTvDes.setVisibility(View.GONE);
                holder.mTvDes2.setVisibility(View.VISIBLE);
                holder.mTvDes2.setText(list.get(position).getLocation());
                break;
            case "5":
                holder.mTvTitle.setText("结账支付");
                holder.mTvDes.setVisibility(View.GONE);
                holder.mTvDes2.setVisibility(View.VISIBLE);
                holder.mTvDes2.setText(list.get(position).getLocation());
                break;
            case "6":
                holder.mTvTitle.setText("结账退款");
                holder.mTvDes.setVisibility(View.GONE);
                holder.mTvDes2.setVisibility(View.VISIBLE);
                holder.mTvDes2.setText(list.get(position).getLocation());
                break;
            case "7":
                holder.mTvTitle.setText("取消预约");
                holder.mTvDes.setVisibility(View.GONE);
                holder.mTvDes2.setVisibility(View.VISIBLE);
                holder.mTvDes2.setText(list.get(position).getLocation());
                break;
            case "8":
                holder.mTvTitle.setText("提现成功");
                holder.mTvDes.setVisibility(View.VISIBLE);
                holder.mTvDes2.setVisibility(View.GONE);
                holder.mTvDes.setText("余额 "+successMoney);
                break;
        }

        // Unlike the date-only format the coupon rows use, this timestamp keeps hours, minutes and
        // seconds.
        holder.mTvTime.setText(UtilBox.getDataStr(list.get(position).getTime(),"yyyy-MM-dd HH:mm:ss"));

        String zhichu = list.get(position).getChangeMoney();
        // As with money, an empty or null change amount is shown as zero; for example, state "0"
        // with no amount renders "+" plus ddf2's format of 0.0 in the text_FF9800 colour.
        if(TextUtils.isEmpty(zhichu)){
            zhichu = "0";
        }
        // state "0" is shown as an increase, anything else as a decrease
        if("0".equals(list.get(position).getState())){
            holder.mTvType.setTextColor(context.getResources().getColor(R.color.text_FF9800));
            holder.mTvType.setText("+"+UtilBox.ddf2.format(Double.parseDouble(zhichu)));

        }else {
            // Any state other than "0", including null, takes this branch, which uses the
            // textColor5DC29c colour and puts "-" before the unsigned formatted amount.
            holder.mTvType.setTextColor(context.getResources().getColor(R.color.textColor5DC29c));
            holder.mTvType.setText("-"+UtilBox.ddf2.format(Double.parseDouble(zhichu)));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_des)
        TextView mTvDes;
        @BindView(R.id.tv_des2)
        TextView mTvDes2;
        @BindView(R.id.tv_type)
        TextView mTvType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
