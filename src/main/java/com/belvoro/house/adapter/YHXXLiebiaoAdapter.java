/*
 * Binds a list of video entries into a RecyclerView using the item_yhxxshortvideo layout.
 * onCreateViewHolder inflates a row, and the nested holder looks up its six views once.
 * onBindViewHolder fills the cover, title, like count and like icon from the entry at the given
 * position. The head image and name always come from the first entry, so every row shows the same
 * ones.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.belvoro.house.activity.YHXinXiActivity;
import com.belvoro.house.bean.SPGuanLiBean;

import java.util.List;

public class YHXXLiebiaoAdapter extends RecyclerView.Adapter<YHXXLiebiaoAdapter.YHXXLBViewHolder> {
    private Context context;
    private List<SPGuanLiBean.SPGuanLiData.SPGuanLiList> list;

    public YHXXLiebiaoAdapter(YHXinXiActivity conetxt, List<SPGuanLiBean.SPGuanLiData.SPGuanLiList> list) {
        this.context = conetxt;
        this.list = list;
    }

    @NonNull
    @Override
    public YHXXLBViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it, because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_yhxxshortvideo, parent, false);
        return new YHXXLBViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YHXXLBViewHolder holder, final int position) {

        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(position).getSpCoverAddr())
                .into(holder.iv_videoimage);

        // Reads index 0 rather than the position, so every row gets the first entry's head image;
        // with an empty list getItemCount is 0 and binding never runs.
        Glide.with(context)
                .load("https://203.0.113.10:8091/doghouse" + list.get(0).getmImg())
                .into(holder.shortvideo_head);

        holder.shortvideoname.setText(list.get(0).getmName());
        holder.videotitle.setText(list.get(position).getSpTitle());
        // Appending an empty string turns the count into text; a bare int given to setText would
        // be taken as a string resource id.
        holder.dianzan.setText(list.get(position).getSpLikeNum() + "");

        // Status 0 picks icon_xihuan_pre_da and 1 picks icon_xihuan_nor_da. Any other value sets
        // nothing, leaving whatever icon the reused holder last had.
        if (list.get(position).getSpdzanStatus() == 0) {
            holder.likeimage.setBackgroundResource(R.mipmap.icon_xihuan_pre_da);
        } else if (list.get(position).getSpdzanStatus() == 1) {
            holder.likeimage.setBackgroundResource(R.mipmap.icon_xihuan_nor_da);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever entries move.
        return position;
    }

    public class YHXXLBViewHolder extends RecyclerView.ViewHolder {
        public TextView videotitle; // 视频标题
        public ImageView likeimage; //喜欢
        public ImageView iv_videoimage; // 视频封面
        public TextView shortvideoname;
        public RoundedImageView shortvideo_head;
        public TextView dianzan; // 点赞

        /**
         * Each of the six views is looked up once here, when the holder is created, and then
         * reused on every rebind.
         */
        public YHXXLBViewHolder(View itemView) {
            super(itemView);
            likeimage = (ImageView) itemView.findViewById(R.id.likeimage);
            videotitle = (TextView) itemView.findViewById(R.id.tv_videotitle);
            iv_videoimage = (ImageView) itemView.findViewById(R.id.iv_videoimage);
            shortvideoname = (TextView) itemView.findViewById(R.id.tv_shortvideoname);
            shortvideo_head = (RoundedImageView) itemView.findViewById(R.id.shortvideo_head);
            dianzan = (TextView) itemView.findViewById(R.id.dianzan);

        }
    }
}
