/*
 * Lists coupons of type YouHuiQuan.DataBeanX.DataBean, each as an inflated item_coupon row.
 * onBindViewHolder chooses the row background and an expiry badge from the coupon's state string,
 * then fills in the discount, name, minimum-spend text and end date. Taps on the row background go
 * to a listener from the banner library, which receives only the position.
 */
package com.belvoro.house.adapter.center;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belvoro.house.R;
import com.belvoro.house.bean.YouHuiQuan;
import com.belvoro.house.utils.UtilBox;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
    Context context;
    List<YouHuiQuan.DataBeanX.DataBean> list;
    OnItemClickListener onItemClickListener;

    public CouponAdapter(Context context, List<YouHuiQuan.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each branch below compares with the literal first ("1".equals), so a null state matches
        // no branch instead of throwing.
        String state = list.get(position).getState();

        // State "1" gets the icon_yhq1 background; states "2" and "3" share icon_yhq2 and differ
        // only in whether the mTimeOld badge is shown.
        if("1".equals(state)){
            holder.mBackRelative.setBackground(context.getResources().getDrawable(R.mipmap.icon_yhq1));
            holder.mTimeOld.setVisibility(View.GONE);
        }else  if("2".equals(state)){
            holder.mBackRelative.setBackground(context.getResources().getDrawable(R.mipmap.icon_yhq2));
            holder.mTimeOld.setVisibility(View.GONE);
        }else if("3".equals(state)){//过期
            holder.mBackRelative.setBackground(context.getResources().getDrawable(R.mipmap.icon_yhq2));
            holder.mTimeOld.setVisibility(View.VISIBLE);
        }
        holder.mTextView2.setText(list.get(position).getDiscount());
        holder.mTvName.setText(list.get(position).getName());
        // The threshold amount is spliced between two fixed fragments, so rulerMoney "100" gives
        // "满100使用".
        holder.mTextView23.setText("满"+list.get(position).getRulerMoney()+"使用");
        // UtilBox.getDataStr formats the time as a date only, and a fixed suffix character is
        // appended.
        holder.mTime.setText(UtilBox.getDataStr(list.get(position).getTime(),"yyyy-MM-dd")+"止");

        holder.mBackRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must have been set through setOnItemClickListener before a tap, and
                // it gets the position captured at bind time.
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
