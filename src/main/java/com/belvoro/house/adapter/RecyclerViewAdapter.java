/*
 * Shows a list of video URL strings in a RecyclerView, one row per string. Each row inflates the
 * activity_video layout, and binding points its FullScreenVideoView at the URL for that position.
 * Calling update swaps in a new list and redraws every row.
 */
package com.belvoro.house.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.belvoro.house.R;
import com.belvoro.house.activity.FullScreenVideoView;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyHodler> {



    /*

     *
     * 上下文
     * */
    Context context;
    //集合
    List<String> list;
    LinearLayoutManager linearLayoutManager;
    int screenWidth;//屏幕宽
    int screenHeight;//屏幕高
    RecyclerView recyclerview;
    public RecyclerViewAdapter(Context context, List<String> list) {
        this.context=context;
        this.list=list;
    }
    /**
     * Stores the given list reference instead of copying it. notifyDataSetChanged then makes the
     * RecyclerView rebind every visible row, because no finer change events are sent.
     */
    public void update(List<String> list){
        this.list=list;
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public MyHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=View.inflate(context,R.layout.activity_video,null);
        RecyclerViewAdapter.MyHodler myHodler = new MyHodler(view);
        return myHodler;
    }
    //将position索引处绑定布局；
    @Override
    public void onBindViewHolder(@NonNull MyHodler holder, int position) {
        StandardVideoController controller = new StandardVideoController(context);
        controller.setLive();

        final String url=list.get(position);

        // Uri.parse takes each string as it is, so a malformed or empty entry reaches the video
        // view unchanged.
        holder.videoview.setVideoURI(Uri.parse(url));

    }
    /**
     * The list must be non-null from construction onward, since its size is read directly.
     */
    @Override
    public int getItemCount() {
        //返回集合的数量
        return list.size();
    }
    /**
     * Keeps only the video view found in the inflated layout. Rows are recycled, so binding must
     * set the URI every time.
     */
    class MyHodler extends RecyclerView.ViewHolder{

        FullScreenVideoView videoview;
        ImageView bofang;
        ImageView shortvideoback;
        public MyHodler(View itemView) {
            super(itemView);
            videoview = itemView.findViewById(R.id.video_view);
        }
    }
}
