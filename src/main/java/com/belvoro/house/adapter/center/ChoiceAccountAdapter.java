/*
 * Shows a list of LoginIDBean accounts, one inflated item_sort_text row each, with a round avatar,
 * the name, and a check mark on the account whose user id matches the stored "userId".
 * onBindViewHolder picks the avatar source from the bean's url. It forwards each row's click and
 * long-click, with the row's position, to listeners supplied through the two setters, which must
 * be called before the user touches a row.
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
import com.belvoro.house.bean.LoginIDBean;
import com.belvoro.house.utils.Glide.GlideUtil;
import com.belvoro.house.utils.OnItemClickListener;
import com.belvoro.house.utils.OnItemLongClickListener;
import com.belvoro.house.utils.SharedPreferenceUtil;

import java.util.List;

public class ChoiceAccountAdapter extends RecyclerView.Adapter<ChoiceAccountAdapter.ViewHolder> {
    Context context;
    List<LoginIDBean> list;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public ChoiceAccountAdapter(Context context, List<LoginIDBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An empty url, or one not starting with "http" (which also covers "https"), is not loaded
        // as given: it is either the marker for the add image or a relative path.
        if(TextUtils.isEmpty(list.get(position).getUrl())||!list.get(position).getUrl().startsWith("http")){
            // The add entry stores the drawable's resource id as a decimal string, so comparing
            // against String.valueOf of that id selects the local drawable, which is also used as
            // its own placeholder.
            if(String.valueOf(R.mipmap.tianjia).equals(list.get(position).getUrl())){
                GlideUtil.ShowCircleImg(context,R.mipmap.tianjia,holder.mHead,R.mipmap.tianjia);
            }else {
                // relative paths are resolved against the image server
                GlideUtil.ShowCircleImg(context,"https://203.0.113.10:8091/doghouse"+list.get(position).getUrl(),holder.mHead,R.mipmap.icon_touxiang);
            }
        }else {
            GlideUtil.ShowCircleImg(context,list.get(position).getUrl(),holder.mHead,R.mipmap.icon_touxiang);
        }
        holder.mItemTv.setText(list.get(position).getName());

        // Appending "" turns the bean's user id into a string, so it can be compared with the
        // stored string id even when the id is numeric.
        if(SharedPreferenceUtil.getStringData("userId").equals(list.get(position).getUserId()+"")){
            holder.mItemChoice.setVisibility(View.VISIBLE);
        }else {
            holder.mItemChoice.setVisibility(View.GONE);
        }

        // The position is captured when the row is bound, so the listener receives the index the
        // row had at that time.
        holder.mItemItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view,position);
            }
        });

        holder.mItemItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemLongClickListener.onItemLongClick(view,position);
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for it.
                return true;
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

    public void setOnItemlongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        ImageView mHead;
        @BindView(R.id.item_tv)
        TextView mItemTv;
        @BindView(R.id.item_choice)
        ImageView mItemChoice;
        @BindView(R.id.item_item)
        LinearLayout mItemItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
