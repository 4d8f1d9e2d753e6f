/*
 * RecyclerView adapter that shows each DataBean's name in one text view per row. Rows are inflated
 * from item_question_back, and ButterKnife binds the text view in the ViewHolder constructor. A
 * tap on the text passes the tapped view and the row's position to the listener given to
 * setOnItemClickListener. That listener must be set before any tap, because onClick calls it
 * without a null check.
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
import com.belvoro.house.bean.QuestionTypeBean;
import com.belvoro.house.utils.OnItemClickListener;

import java.util.List;

/**
 * 功能描述：反馈问题类型adapter
 */
public class QuestionBackAdapter extends RecyclerView.Adapter<QuestionBackAdapter.ViewHolder> {
    private Context context;

    private List<QuestionTypeBean.DataBeanX.DataBean> list;

    public QuestionBackAdapter(Context context, List<QuestionTypeBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params, and
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_question_back, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItemApplyReturnTv.setText(list.get(position).getName());
        holder.mItemApplyReturnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so it goes stale if rows move
                // without being rebound.
                listener.onItemClick(v, position);
            }
        });
    }


    /**
     * 设置监听
     *
     * @param listener 监听事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_apply_return_tv)
        TextView mItemApplyReturnTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
