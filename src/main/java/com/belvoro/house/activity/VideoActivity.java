/*
 * Fetches a list of short videos from the server, shows them as full-screen vertical pages in a
 * RecyclerView paged by ViewPagerLayoutManager, and plays the page on screen. onCreate calls
 * initDatas, which posts a signed request; only a response with result code 0 reaches initView,
 * which builds the adapter, scrolls to the "index" extra and then hooks the pager callbacks to
 * playVideo and releaseVideo. MyAdapter binds each page's cover, video URI, title, like and
 * comment counts and author avatar, and wires the like, follow, comment and back controls. Each of
 * those actions posts a request signed the same way as the list request. Like and follow state
 * live in the list's item objects, which the bind code and the network callbacks both read and
 * write.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.PingLunAdapter;
import com.belvoro.house.bean.PingLunBean;
import com.belvoro.house.bean.ShortVideoBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoActivity extends Activity {

    /**
     * Tag for the pager and playback log lines; the list and action callbacks log under their own
     * tag.
     */
    private static final String TAG = "ViewPagerActivity";
    /**
     * The three view fields stay null until initView runs after a successful list response, so the
     * pager callbacks that read them can only fire after that point.
     */
    private RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    private MyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortvideo_viewpager);
        getIntent().getStringExtra("url");

        // Views are built only after the network reply, so the activity shows just its layout and
        // the dialog until then.
        initDatas();
    }

    /**
     * Posts the list request. page is always "0" and rows comes from the "page" int extra, so an
     * extra of 10 sends rows "10", and a missing extra sends "-1". userId is added only when the
     * stored "userId" string is non-empty; its value is then read with getIntData.
     */
    private void initDatas() {
        UtilBox.showDialog(VideoActivity.this,"加载中");
        String url = "https://203.0.113.10:8091/doghouse/api/AdminVideos/AdminVideosList";
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
            map.put("page","0");
            map.put("rows","" + getIntent().getIntExtra("page",-1));
        } else {
            map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
            map.put("page","0");
            map.put("rows","" + getIntent().getIntExtra("page",-1));
        }
        // The sign is built from the sorted parameter string, a key, this timestamp and the
        // endpoint name, before timestamp and sign are put in the map, so those two fields are not
        // part of the signed string.
        Long timestamp = System.currentTimeMillis();
        String sortMapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();

        String sign = UtilsSign.getSign(timestamp, sortMapToString, key, "AdminVideosList");

        // sortMap is called again to get the map that is actually posted; timestamp and sign are
        // added to it after signing.
        Map<String, String> objectObjectMap = UtilsPaixu.sortMap(map);
        objectObjectMap.put("timestamp", timestamp + "");
        objectObjectMap.put("sign", sign);

        OkHttpUtils.post().url(url).params(objectObjectMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both callbacks dismiss the dialog that was opened at the start of
                        // initDatas.
                        UtilBox.TER(VideoActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        ShortVideoBean bean = JSON.parseObject(response, ShortVideoBean.class);
                        // Any result code other than 0 leaves the screen without a list, with the
                        // dialog already dismissed.
                        if (bean.getResultCode() == 0) {
                            initView(bean.getData().getAdminVideosList());
                        }
                    }
                });
    }

    /**
     * Creates the pager, adapter and listeners in this order, so that by the time the pager
     * callbacks fire the RecyclerView already has children to look up.
     */
    private void initView(List<ShortVideoBean.ShortVideoData.VideoList> list) {
        mRecyclerView = (RecyclerView) findViewById(R.id.video_recyclerview);
        mLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        mAdapter = new MyAdapter(this,list);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Jumps to the page given by the "index" extra, defaulting to 1 when the extra is absent.
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("index",1));
        initListener();
    }


    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            // Passes the "index" extra, but playVideo always works on child 0 and does not use its
            // argument.
            @Override
            public void onInitComplete() {
                //自动播放第一条
                playVideo(getIntent().getIntExtra("index",1));
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isSlideToBottom) {
                Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isSlideToBottom);
                playVideo(0);
            }

            public void onLayoutComplete() {
                playVideo(0);
            }
        });
    }

    /**
     * 播放当前视频
     */
    private void playVideo(int index) {
        // Child 0 is the first attached item view. Its video, play button, cover and root view are
        // looked up on each call rather than taken from the holder.
        View itemView = mRecyclerView.getChildAt(0);
        final FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        final ImageView imgPlay = itemView.findViewById(R.id.img_play);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        RelativeLayout rootView = itemView.findViewById(R.id.root_view);
        // A one-element array lets the anonymous listener store the MediaPlayer, because a
        // captured local must be effectively final.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];
        // Playback starts before the listeners below are set, and the dialog is dismissed here as
        // well in case it is still showing.
        videoView.start();
        UtilBox.dismissDialog();
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            // On an info event the player is set to loop and the cover fades out over 200 ms to
            // reveal the video; returning false leaves the event unhandled for any default
            // handling.
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mediaPlayer[0] = mp;
                Log.e(TAG, "onInfo");
                mp.setLooping(true);
                //开始播放视频
                imgThumb.animate().alpha(0).setDuration(200).start();
                return false;
            }
        });
        //准备就绪，可以开始播放
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(TAG, "onPrepared");
            }
        });
        imgPlay.setOnClickListener(new View.OnClickListener() {
            // isPlaying records the last action, but the toggle below decides by asking
            // videoView.isPlaying().
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                // If playing, the play icon fades in and the video pauses; otherwise the icon
                // fades out and playback resumes.
                if (videoView.isPlaying()) {
                    Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                    imgPlay.animate().alpha(1f).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                    imgPlay.animate().alpha(0f).start();
                    videoView.start();
                    isPlaying = true;
                }
            }
        });
    }

    /**
     * Stops the video in the given child, brings the cover back to full opacity and hides the play
     * icon, so a page shown again starts from its cover.
     */
    private void releaseVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        videoView.stopPlayback();
        imgThumb.animate().alpha(1).start();
        imgPlay.animate().alpha(0).start();
    }

    //适配器
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private Context context;
        List<ShortVideoBean.ShortVideoData.VideoList> uris;
        public MyAdapter(VideoActivity context, List<ShortVideoBean.ShortVideoData.VideoList> uris) {
            this.context = context;
            this.uris = uris;

        }


        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each page inflates activity_video; the ViewHolder caches its controls.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {

            // dzHy is the icon used for like status 0 and dz the icon for status 1, both here and
            // in the click handler below.
            final Drawable dzHy= getResources().getDrawable(R.mipmap.icon_xihuan_pre_da);
            final Drawable dz= getResources().getDrawable(R.mipmap.icon_xihuan_nor_da);

            Glide.with(MyAdapter.this.context).load("https://203.0.113.10:8091/doghouse" + uris.get(position).getSpCoverAddr()).into(holder.img_thumb);
            // position % size equals position for any position inside the list; each server path
            // is appended to the same base URL.
            holder.videoView.setVideoURI(Uri.parse("https://203.0.113.10:8091/doghouse" + uris.get(position % uris.size()).getSpUrl()));
            holder.title.setText(uris.get(position).getSpTitle());
            holder.dianzan.setText(String.valueOf(uris.get(position).getSpLikeNum()));
            holder.pinglun.setText(""+uris.get(position).getSpCommentNum());
            Glide.with(MyAdapter.this.context).load("https://203.0.113.10:8091/doghouse" + uris.get(position).getmImg()).into(holder.head);
            holder.head.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(MyAdapter.this.context, YHXinXiActivity.class);
                    // The author's id from getmId is passed to YHXinXiActivity as the "userId"
                    // extra.
                    intent.putExtra("userId", uris.get(position).getmId());
                    context.startActivity(intent);
                }
            });
            String string = "" + uris.get(position).getSpdzanStatus();

            // Status 1 shows dz and status 0 shows dzHy; any other value keeps whatever icon the
            // recycled holder had.
            if(uris.get(position).getSpdzanStatus()==1){
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, dz, null, null);
            }else if(uris.get(position).getSpdzanStatus()==0){
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, dzHy, null, null);
            }



            holder.dianzan.setOnClickListener(new OnClickListener() {
                // temp is this listener's own copy of the like status, taken at bind time and
                // changed on each tap.
                int temp = uris.get(position).getSpdzanStatus();
                @Override
                public void onClick(View v) {
                    if (UtilBox.isLogin(MyAdapter.this.context)) {
                        // The status and count from before the tap are saved so the server
                        // callback can roll the view and item back.
                        final int oldStatus = uris.get(position).getSpdzanStatus();
                        final int oldNum = uris.get(position).getSpLikeNum();
                        // The view and item change before the server replies. From 0 the icon
                        // becomes dz, the count drops by one and the status becomes 1. From 1 the
                        // icon becomes dzHy, the count rises by one and the status becomes 0; for
                        // example a count of 5 with status 1 shows 6 with status 0. States 2 and 3
                        // only switch the icon and temp, leaving the count and stored status as
                        // they were.
                        if(temp==0){
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, dz, null, null);
                            int anInt = uris.get(position).getSpLikeNum() - 1;
                            holder.dianzan.setText(""+anInt);
                            uris.get(position).setSpLikeNum(anInt);
                            uris.get(position).setSpdzanStatus(1);
                            this.temp=1;
                        }else if(temp==1){
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, dzHy, null, null);
                            int anInt = uris.get(position).getSpLikeNum() + 1;
                            holder.dianzan.setText(""+anInt);
                            uris.get(position).setSpLikeNum(anInt);
                            uris.get(position).setSpdzanStatus(0);
                            this.temp=0;
                        }else if(temp==2){
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, dzHy, null, null);
                            int anInt =uris.get(position).getSpLikeNum() ;
                            holder.dianzan.setText(""+anInt);
                            this.temp=0;
                        }else if(temp==3){
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, dz, null, null);
                            int anInt =uris.get(position).getSpLikeNum() ;
                            holder.dianzan.setText(""+anInt);
                            this.temp=1;
                        }
                        // Sends the video id and the stored user id, signed as in initDatas under
                        // the "addDianZanjilu" name.
                        Map<String, String> map = new HashMap<>();
                        map.put("spId", uris.get(position).getSpId() +"");
                        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                        Long timestamp = System.currentTimeMillis();
                        String sortMapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                        String key = UtilsSign.getKey();

                        String sign = UtilsSign.getSign(timestamp, sortMapToString, key, "addDianZanjilu");

                        Map<String, String> objectObjectMap = UtilsPaixu.sortMap(map);
                        objectObjectMap.put("timestamp", timestamp + "");
                        objectObjectMap.put("sign", sign);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addDianZanjilu").params(objectObjectMap).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(VideoActivity.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                ShortVideoBean bean = JSON.parseObject(response, ShortVideoBean.class);
                                // A non-zero result code restores the saved status, count, temp,
                                // icon and text; on success a toast appears only when the status
                                // before the tap was 1.
                                if (bean.getResultCode() != 0) {
                                    uris.get(position).setSpdzanStatus(oldStatus);
                                    uris.get(position).setSpLikeNum(oldNum);
                                    temp = oldStatus;
                                    holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, oldStatus == 0 ? dzHy : dz, null, null);
                                    holder.dianzan.setText(""+oldNum);
                                } else if (oldStatus == 1) {
                                    ToastUtils.showToast(MyAdapter.this.context,"点赞成功");
                                }
                            }
                        });

                    }
                }});


            // Attention 1 and 0 pick the two label texts; any other value keeps the recycled
            // label.
            if (uris.get(position).getSpIsAttention() == 1) {
                holder.guanzhu.setText("关注");
            } else if (uris.get(position).getSpIsAttention() == 0) {
                holder.guanzhu.setText("已关注");
            }
            // Unlike the like button, following changes nothing until the server answers. The
            // request carries the author id, the video id and the user id.
            holder.guanzhu.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UtilBox.isLogin(MyAdapter.this.context)) {

                        Map<String, String> map = new HashMap<>();
                        map.put("id", uris.get(position).getmId() +"");
                        map.put("spId", uris.get(position).getSpId() +"");
                        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                        Long timestamp = System.currentTimeMillis();
                        String sortMapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                        String key = UtilsSign.getKey();

                        String sign = UtilsSign.getSign(timestamp, sortMapToString, key, "addGuanZhujilu");

                        Map<String, String> objectObjectMap = UtilsPaixu.sortMap(map);
                        objectObjectMap.put("timestamp", timestamp + "");
                        objectObjectMap.put("sign", sign);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addGuanZhujilu").params(objectObjectMap).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(VideoActivity.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                ShortVideoBean bean = JSON.parseObject(response, ShortVideoBean.class);
                                if (bean.getResultCode() == 0) {
                                    // On result code 0 the attention flag flips: 1 becomes 0 with
                                    // the new label and a toast, and 0 becomes 1 with the other
                                    // label and no toast.
                                    if (uris.get(position).getSpIsAttention() == 1) {
                                        holder.guanzhu.setText("已关注");
                                        uris.get(position).setSpIsAttention(0);
                                        ToastUtils.showToast(VideoActivity.this,"关注成功");

                                    } else if (uris.get(position).getSpIsAttention() == 0) {
                                        holder.guanzhu.setText("关注");
                                        uris.get(position).setSpIsAttention(1);
                                    }

                                }

                            }
                        });

                    }
                }
            });
            // For a logged-in user, opens a focusable bottom popup 1500 px high that closes on an
            // outside touch, and loads this video's comments into it.
            holder.pinglun.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UtilBox.isLogin(VideoActivity.this)){
                        View popview=View.inflate(VideoActivity.this,R.layout.item_popqinglun,null);
                        holder.pop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                        holder.pop.setHeight(1500);
                        holder.pop.setOutsideTouchable(true);
                        Bitmap bitmap = BitmapFactory.decodeResource(VideoActivity.this.getResources(),100);
                        holder.pop.setBackgroundDrawable(new BitmapDrawable(VideoActivity.this.getResources(), bitmap));
                        ListView lv_pinglun = popview.findViewById(R.id.lv_pinglun);
                        ImageView guanbi = popview.findViewById(R.id.guanbi);
                        TextView neirong = popview.findViewById(R.id.neirong);
                        // Declared final so the comment-list callback below can set the count
                        // text.
                        final TextView pinglunshuliang = popview.findViewById(R.id.pinglunshuliang);
                        // Tapping the content field opens a second popup, 1300 px high, for
                        // writing a comment; it is stored in holder.pop1 so its buttons can
                        // dismiss it.
                        neirong.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View popview=View.inflate(VideoActivity.this,R.layout.item_neirong,null);
                                holder.pop1 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                                holder.pop1.setHeight(1300);
                                holder.pop1.setOutsideTouchable(true);
                                Bitmap bitmap = BitmapFactory.decodeResource(VideoActivity.this.getResources(),100);
                                holder.pop1.setBackgroundDrawable(new BitmapDrawable(VideoActivity.this.getResources(), bitmap));
                                holder.pop1.showAtLocation(holder.rootView, Gravity.BOTTOM,0,0);

                                Button quxiao = popview.findViewById(R.id.quxiao);
                                Button fabupinglun = (Button) popview.findViewById(R.id.fabupinglun);
                                final EditText fabuneirong = popview.findViewById(R.id.fabuneirong);
                                fabupinglun.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Empty input only shows a toast and sends nothing.
                                        if(TextUtils.isEmpty(fabuneirong.getText())){
                                            ToastUtils.showToast(MyAdapter.this.context,"请输入评论内容");
                                        }else {
                                            // Posts the comment text, video id and user id, signed
                                            // under the "addAdminVideosComment" name.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("plContent",fabuneirong.getText()+"");
                                            map.put("spId", uris.get(position).getSpId() + "");
                                            map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                                            Long timestamp = System.currentTimeMillis();
                                            String sortMapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                                            String key = UtilsSign.getKey();

                                            String sign = UtilsSign.getSign(timestamp, sortMapToString, key, "addAdminVideosComment");

                                            Map<String, String> objectObjectMap = UtilsPaixu.sortMap(map);
                                            objectObjectMap.put("timestamp", timestamp + "");
                                            objectObjectMap.put("sign", sign);
                                            OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addAdminVideosComment").params(objectObjectMap).build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    UtilBox.TER(VideoActivity.this);
                                                    UtilBox.dismissDialog();
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    UtilBox.dismissDialog();
                                                    Log.e("获取启动页", "onResponse: " + response);
                                                    ShortVideoBean commentBean = JSON.parseObject(response, ShortVideoBean.class);
                                                    // On success the writing popup closes; the comment
                                                    // list in the first popup is not reloaded, so the
                                                    // new comment appears only when the popup is opened
                                                    // again.
                                                    if (commentBean.getResultCode()==0) {
                                                        ToastUtils.showToast(VideoActivity.this, "评论成功");
                                                        holder.pop1.dismiss();
                                                    }
                                                }
                                            });

                                        }

                                    }
                                });
                                quxiao.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.pop1.dismiss();
                                    }
                                });
                            }
                        });
                        // The close icon dismisses the list popup stored in holder.pop.
                        guanbi.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.pop.dismiss();
                            }
                        });


                        // The comment list request sends only the video id, signed under the
                        // "adminVideosComment" name.
                        Map<String, String> map = new HashMap<>();
                        map.put("spId", uris.get(position).getSpId() +"");
                        Long timestamp = System.currentTimeMillis();
                        String sortMapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                        String key = UtilsSign.getKey();

                        String sign = UtilsSign.getSign(timestamp, sortMapToString, key, "adminVideosComment");

                        Map<String, String> objectObjectMap = UtilsPaixu.sortMap(map);
                        objectObjectMap.put("timestamp", timestamp + "");
                        objectObjectMap.put("sign", sign);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/AdminVideos/adminVideosComment").params(objectObjectMap).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(VideoActivity.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                PingLunBean bean = JSON.parseObject(response, PingLunBean.class);
                                if (bean.getResultCode() == 0) {
                                    // The header count is read from the first comment's
                                    // getSpCommentNum. A null or empty list shows a toast and a
                                    // count of 0, and leaves the list view without an adapter.
                                    if(bean.getData().getAdminVideoCommentContent()!=null&&bean.getData().getAdminVideoCommentContent().size()!=0){
                                        pinglunshuliang.setText(bean.getData().getAdminVideoCommentContent().get(0).getSpCommentNum()+"条评论");
                                        PingLunAdapter adapter = new PingLunAdapter(MyAdapter.this.context,bean.getData().getAdminVideoCommentContent());
                                        lv_pinglun.setAdapter(adapter);
                                    }else {
                                        ToastUtils.showToast(MyAdapter.this.context,"暂无评论");
                                        pinglunshuliang.setText(0+"条评论");
                                    }

                                }
                            }
                        });

                        // The popup is shown right away, before the comment request returns, so
                        // the list and count fill in once the reply arrives.
                        holder.pop.showAtLocation(holder.rootView,Gravity.BOTTOM,0,0);
                    }



                }
            });

            // The back arrow on every page finishes the whole activity.
            holder.iv_houtui.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoActivity.this.finish();
                }
            });
            // The title is at most 18 ems wide and wraps to two lines at most, ending in an
            // ellipsis when it is longer.
            holder.title.setMaxEms(18);
            holder.title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            holder.title.setSingleLine(false);//设置可以多行显示
            holder.title.setMaxLines(2);//最多2行


        }


        @Override
        public int getItemCount() {
            // The page count is the size of the list handed over from the list response.
            return uris.size();
        }

        /**
         * Holds the page's controls, found once when the page is inflated, so binding does not
         * search the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img_thumb, img_play,iv_houtui;
            FullScreenVideoView videoView;
            RelativeLayout rootView;
            RoundedImageView head;
            TextView title,dianzan,pinglun,guanzhu;
            ListView lv_pinglun;
            public ViewHolder(View itemView) {
                super(itemView);
                head = itemView.findViewById(R.id.videohead);
                title = itemView.findViewById(R.id.tv_videopinglun);
                pinglun = itemView.findViewById(R.id.tv_pinglun);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                img_play = itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
                iv_houtui = itemView.findViewById(R.id.iv_houtui);
                dianzan = itemView.findViewById(R.id.tv_dianzan);
                guanzhu = itemView.findViewById(R.id.tv_guanzhu);
                lv_pinglun = itemView.findViewById(R.id.lv_pinglun);
            }

            /**
             * pop and pop1 hold the comment-list and comment-writing popups last opened from this
             * page, so that their close and cancel buttons and the post callback can dismiss them.
             */
            PopupWindow pop,pop1;
            List<String> list;
        }
    }
}
