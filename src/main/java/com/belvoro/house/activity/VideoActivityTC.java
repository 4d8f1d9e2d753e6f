/*
 * Shows a vertically paged, full-screen feed of short videos loaded from the server, with
 * per-video dianzan, guanzhu and pinglun actions. onCreate starts a chain of two signed POST
 * requests: the first turns the stored city into a city id, and the second fetches the video list
 * for that id. Only when the second request succeeds does initView build the RecyclerView, the
 * ViewPagerLayoutManager and the adapter. Pager callbacks start playback in an attached item and
 * stop it in the page being released. Every request uses the same scheme: the parameters are
 * sorted, signed together with a timestamp and an endpoint name, and then sent with "timestamp"
 * and "sign" appended after signing.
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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belvoro.house.bean.GetCityCodeBean;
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

/**
 * Views and the adapter stay null until the list request succeeds, so playVideo and releaseVideo
 * can only run once initView has set them.
 */
public class VideoActivityTC extends Activity {
    /**
     * Log tag shared by the pager callbacks and the playback code.
     */
    private static final String TAG = "ViewPagerActivity";
    private RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    private MyAdapter mAdapter;
    /**
     * Sets the layout and starts the network chain; the list itself is built later, inside the
     * request callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortvideo_viewpager);
        String url = getIntent().getStringExtra("url");
        initDatas();
    }
    /**
     * Looks up the city id for the stored "city" value, then requests the video list for that id
     * from inside the success callback, so the two requests always run in that order.
     */
    private void initDatas() {
        String name = SharedPreferenceUtil.getStringData("city");//地方
        HashMap<String, String> map = new HashMap<>();
        map.put("city", name);
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        // One timestamp is used both in the signature and as the sent "timestamp" parameter, so
        // the two values match.
        Long timestamp = System.currentTimeMillis();
        // The signed string is built from the sorted parameters only, before "timestamp" and
        // "sign" are added to the map that is sent.
        String encrypt = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign1 = UtilsSign.getSign(timestamp, encrypt, UtilsSign.getKey(), "getCityCode");
        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", timestamp + "");
        map1.put("sign", sign1);
        // The callbacks arrive asynchronously, so nothing after this call may rely on the city id
        // yet.
        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/getCityCode").params(map1).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On a transport failure the dialog is dismissed and no list request is made, so
                // the screen stays empty.
                UtilBox.TER(VideoActivityTC.this);
                UtilBox.dismissDialog();
            }
            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("获取城市Code", "onResponse: " + response);
                // A result code of 0 counts as success; any other code stops the chain without a
                // message.
                GetCityCodeBean bean = JSON.parseObject(response, GetCityCodeBean.class);
                if (bean.getResultCode() == 0) {
                    HashMap<String, String> map = new HashMap<>();
                    // The empty check reads "userId" as a string, but the logged-in branch sends
                    // getIntData("userId"); a guest sends an empty userId.
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                        map.put("cityName", bean.getData().getCityId() + "");
                        map.put("userId", "");
                        map.put("page", "0");
                        // "rows" is filled from the "page" intent extra and becomes -1 when that
                        // extra is absent; "page" is always sent as 0.
                        map.put("rows", getIntent().getIntExtra("page", -1) + "");
                    } else {
                        map.put("cityName", bean.getData().getCityId() + "");
                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                        map.put("page", "0");
                        map.put("rows", getIntent().getIntExtra("page", -1) + "");
                    }
                    Long timestamp = System.currentTimeMillis();
                    String encrypt = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                    // The endpoint name passed to getSign differs per request, so a signature made
                    // for one endpoint does not match another.
                    String sign1 = UtilsSign.getSign(timestamp, encrypt, UtilsSign.getKey(), "AdminVideosList2");
                    Map<String, String> map1 = UtilsPaixu.sortMap(map);
                    map1.put("timestamp", timestamp + "");
                    map1.put("sign", sign1);
                    OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/AdminVideos/AdminVideosList2").
                            params(map1).build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            UtilBox.TER(VideoActivityTC.this);
                            UtilBox.dismissDialog();
                        }
                        @Override
                        public void onResponse(String response) {
                            UtilBox.dismissDialog();
                            Log.e("获取启动页", "onResponse: " + response);
                            // Only a zero result code builds the views; on any other code the
                            // activity shows no list.
                            ShortVideoBean shortBean = JSON.parseObject(response, ShortVideoBean.class);
                            if (shortBean.getResultCode()==0){
                                VideoActivityTC.this.initView(shortBean.getData().getAdminVideosList());
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Builds the pager once the data has arrived: a vertical ViewPagerLayoutManager shows one
     * full-screen item per page, and the list is handed to MyAdapter as is.
     */
    private void initView(List<ShortVideoBean.ShortVideoData.VideoList> list) {
        mRecyclerView = (RecyclerView) findViewById(R.id.video_recyclerview);
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mAdapter = new MyAdapter(this,list);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Jumps to the "index" intent extra, or to position 1 when the extra is missing.
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("index", 1));
        initListener();
    }
    /**
     * Wires the pager events to playback; it runs after the layout manager exists, inside
     * initView.
     */
    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条视频
                playVideo(VideoActivityTC.this.getIntent().getIntExtra("index", 1));
            }

            // The released page is chosen by child index among the attached views: child 0 when
            // moving forward and child 1 when moving back. The adapter position is only logged.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                // With isNext true, index becomes 0; with false, it becomes 1.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            // Starts playback in the first attached child; the position is only logged.
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                playVideo(0);
            }

            // Carries no @Override and repeats the onPageSelected action of playing child 0.
            public void onLayoutComplete() {
                playVideo(0);
            }
        });
    }
    /**
     * 播放当前视频
     */
    private void playVideo(int position) {
        // Works on the RecyclerView's first attached child, so it depends on the pager having laid
        // out at least one item.
        View itemView = mRecyclerView.getChildAt(0);
        final FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        final ImageView imgPlay = itemView.findViewById(R.id.img_play);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        RelativeLayout rootView = itemView.findViewById(R.id.root_view);
        // A one-element array lets the anonymous listener store the MediaPlayer, because captured
        // locals must be effectively final.
        final MediaPlayer mediaPlayer[] = new MediaPlayer[1];
        // Playback starts before the listeners below are set on the same view.
        videoView.start();
        // On the first info event the player is set to loop and the thumbnail fades out over 200
        // ms, revealing the video frame.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mediaPlayer[0] = mp;
                Log.e(TAG, "onInfo");
                mp.setLooping(true);
                //在onInfo 里隐藏缩略图，此时可以显示视频第一帧画面
                imgThumb.animate().alpha(0).setDuration(200).start();
                // Returning false tells MediaPlayer the info event was not fully handled here.
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(TAG, "onPrepared");
            }
        });
        // Each call to playVideo replaces this tap listener on the play icon.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                // A tap toggles by the view's current state: while playing it pauses and fades the
                // icon in; otherwise it resumes and fades the icon out.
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
     * 恢复离开页面的缩略图和播放按钮
     */
    private void releaseVideo(int position) {
        // Resets one attached page: it stops playback, shows the thumbnail again and hides the
        // play icon, so the next visit starts from the cover.
        View itemView = mRecyclerView.getChildAt(position);
        FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        // stopPlayback ends the video for that view; a later playVideo on it calls start again.
        videoView.stopPlayback();
        imgThumb.animate().alpha(1).start();
        imgPlay.animate().alpha(0).start();
    }


    /**
     * Binds each item of the fetched video list to a full-screen page, and holds the shared list
     * that the tap handlers read and change in place.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private Context context;
        List<ShortVideoBean.ShortVideoData.VideoList> uris;
        /**
         * The activity is stored as the Context used for Glide, intents and toasts.
         */
        public MyAdapter(VideoActivityTC videoActivityTC, List<ShortVideoBean.ShortVideoData.VideoList> uris) {
            this.context=videoActivityTC;
            this.uris=uris;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one page per item without attaching it, because the RecyclerView attaches
            // it itself.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The pre drawable marks status 0 and the nor drawable marks status 1, both here and
            // in the tap handler below.
            Drawable can_drawable = getResources().getDrawable(R.mipmap.icon_xihuan_pre_da);
            Drawable cannot_drawable = getResources().getDrawable(R.mipmap.icon_xihuan_nor_da);
            // The server returns relative paths, so the cover, video and avatar URLs are built by
            // prefixing the same base address.
            Glide.with(context).load("https://203.0.113.1:8091/doghouse"+uris.get(position).getSpCoverAddr()).into(holder.img_thumb);
            // position stays below uris.size() because getItemCount returns that size, so the
            // modulo leaves it unchanged; for example, size 5 and position 3 give index 3.
            holder.videoView.setVideoURI(Uri.parse("https://203.0.113.1:8091/doghouse"+uris.get(position%uris.size()).getSpUrl()));
            holder.title.setText(uris.get(position).getSpTitle());
            holder.dianzan.setText(uris.get(position).getSpLikeNum()+"");
            holder.pinglun.setText(uris.get(position).getSpCommentNum()+"");
            Glide.with(context).load("https://203.0.113.1:8091/doghouse"+uris.get(position).getmImg()).into(holder.head);
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the uploader's page, passing the item's mId as "userId".
                    Intent intent=new Intent(context, YHXinXiActivity.class);
                    intent.putExtra("userId",uris.get(position).getmId());
                    context.startActivity(intent);
                }
            });

            // A status other than 0 or 1 sets no drawable, so a recycled view keeps whatever the
            // previous item showed.
            if (uris.get(position).getSpdzanStatus()==1){
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null,cannot_drawable,null,null);
            }else if (uris.get(position).getSpdzanStatus()==0){
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null,can_drawable,null,null);
            }
            // A new listener is made on every bind, so its temp starts from the item's current
            // status.
            holder.dianzan.setOnClickListener(new View.OnClickListener() {
                // temp follows the state shown on screen between taps; it can differ from the
                // model, because the 2 and 3 branches below do not update the model.
                int temp=uris.get(position).getSpdzanStatus();
                @Override
                public void onClick(View v) {
                    if (UtilBox.isLogin(context)) {
                        // The old status and count are captured before the change so that a failed
                        // result code can restore them.
                        final int oldStatus = uris.get(position).getSpdzanStatus();
                        final int oldNum = uris.get(position).getSpLikeNum();
                        // The display changes before the request returns. For example, with temp 0
                        // and count 10, a tap shows 9, stores count 9 and status 1, and sets temp
                        // to 1.
                        if (temp == 0) {
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, cannot_drawable, null, null);
                            int  a = uris.get(position).getSpLikeNum() - 1;
                            holder.dianzan.setText(a + "");
                            uris.get(position).setSpLikeNum(a);
                            uris.get(position).setSpdzanStatus(1);
                            temp = 1;
                        } else if (temp == 1) {
                            // With temp 1 and count 9, a tap shows 10, stores status 0 and sets
                            // temp back to 0.
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, can_drawable, null, null);
                            int a = uris.get(position).getSpLikeNum() + 1;
                            holder.dianzan.setText(a + "");
                            uris.get(position).setSpLikeNum(a);
                            uris.get(position).setSpdzanStatus(0);
                            temp = 0;
                        } else if (temp == 2) {
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, can_drawable, null, null);
                            int  a = uris.get(position).getSpLikeNum();
                            holder.dianzan.setText(a + "");
                            temp = 0;
                        } else if (temp == 3) {
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, cannot_drawable, null, null);
                            int  a = uris.get(position).getSpLikeNum();
                            holder.dianzan.setText(a + "");
                            temp = 1;
                        }
                        // The request goes out for any temp value, including one that matched no
                        // branch, as long as isLogin passes.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("spId", uris.get(position).getSpId() + "");
                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                        Long timestamp = System.currentTimeMillis();
                        String encrypt = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                        String sign1 = UtilsSign.getSign(timestamp, encrypt, UtilsSign.getKey(), "addDianZanjilu");
                        Map<String, String> map1 = UtilsPaixu.sortMap(map);
                        map1.put("timestamp", timestamp + "");
                        map1.put("sign", sign1);
                        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/AdminVideos/addDianZanjilu").
                                params(map1).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(VideoActivityTC.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                // A non-zero result code rolls back the model, temp, icon and
                                // count to the captured values; the icon choice matches the bind
                                // rule, where 0 gives pre and anything else gives nor.
                                if (shortVideoBean.getResultCode() != 0) {
                                    uris.get(position).setSpdzanStatus(oldStatus);
                                    uris.get(position).setSpLikeNum(oldNum);
                                    temp = oldStatus;
                                    holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, oldStatus == 0 ? can_drawable : cannot_drawable, null, null);
                                    holder.dianzan.setText(oldNum + "");
                                } else if (oldStatus == 1) {
                                    ToastUtils.showToast(context, "点赞成功");
                                }
                            }
                        });
                    }
                }
            });


            // Attention value 1 and value 0 each get their own label; any other value leaves the
            // recycled text unchanged.
            if (uris.get(position).getSpIsAttention()==1){
               holder.guanzhu.setText("关注");
            }else if (uris.get(position).getSpIsAttention()==0){
               holder.guanzhu.setText("已关注");
            }

            // Unlike the dianzan handler, this one changes the label and model only after the
            // server returns result code 0, so a failed request changes nothing.
            holder.guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UtilBox.isLogin(context)) {
                        HashMap<String, String> map = new HashMap<>();
                        // "id" carries the uploader's mId, sent together with the video's spId and
                        // the current user.
                        map.put("id",uris.get(position).getmId()+"");
                        map.put("spId", uris.get(position).getSpId() + "");
                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                        Long timestamp = System.currentTimeMillis();
                        String encrypt = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                        String sign1 = UtilsSign.getSign(timestamp, encrypt, UtilsSign.getKey(), "addGuanZhujilu");
                        Map<String, String> map1 = UtilsPaixu.sortMap(map);
                        map1.put("timestamp", timestamp + "");
                        map1.put("sign", sign1);
                        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/AdminVideos/addGuanZhujilu").
                                params(map1).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(VideoActivityTC.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                        ShortVideoBean shortVideoBean= JSON.parseObject(response,ShortVideoBean.class);
                                        if (shortVideoBean.getResultCode()==0){
                                            // A successful call flips the attention value between
                                            // 1 and 0 and switches the label to match; the toast
                                            // appears only on the change from 1 to 0.
                                            if(uris.get(position).getSpIsAttention()==1){
                                                    holder.guanzhu.setText("已关注");
                                                    uris.get(position).setSpIsAttention(0);
                                                    ToastUtils.showToast(VideoActivityTC.this, "关注成功");
                                            }else if(uris.get(position).getSpIsAttention()==0){
                                                    holder.guanzhu.setText("关注");
                                                    uris.get(position).setSpIsAttention(1);
                                            }
                                        }
                            }
                        });
                    }
                }
            });



            // Opens a comment popup for this video; the list is requested while the popup is
            // already showing.
            holder.pinglun.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (UtilBox.isLogin(VideoActivityTC.this)) {
                        View v1 = View.inflate(VideoActivityTC.this, R.layout.item_popqinglun, null);
                        // A new PopupWindow is made on each tap and stored on the holder,
                        // replacing the previous one, so the close button always dismisses the
                        // latest popup.
                        holder.pop = new PopupWindow(v1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // The fixed height of 1500 pixels overrides the WRAP_CONTENT passed to the
                        // constructor.
                        holder.pop.setHeight(1500);
                        // 设置点击外部消失
                        holder.pop.setOutsideTouchable(true);
                        // 设置背景
                        Bitmap bm = BitmapFactory.decodeResource(VideoActivityTC.this.getResources(), 100);
                        holder.pop.setBackgroundDrawable(new BitmapDrawable(VideoActivityTC.this.getResources(), bm));
                        // These views belong to the popup layout, not the page, and the request
                        // callback below fills them.
                        final ListView pinglun = v1.findViewById(R.id.lv_pinglun);
                        final ImageView lv_guanbi = v1.findViewById(R.id.guanbi);
                        final TextView neirong = v1.findViewById(R.id.neirong);
                        final TextView shuliang = v1.findViewById(R.id.pinglunshuliang);
                        // Tapping the input area opens a second popup over the first for writing a
                        // new comment.
                        neirong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View v1 = View.inflate(VideoActivityTC.this, R.layout.item_neirong, null);
                                holder.pop1 = new PopupWindow(v1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                holder.pop1.setHeight(1300);
                                // 设置点击外部消失
                                holder.pop1.setOutsideTouchable(true);
                                // 设置背景
                                Bitmap bm = BitmapFactory.decodeResource(VideoActivityTC.this.getResources(), 100);
                                holder.pop1.setBackgroundDrawable(new BitmapDrawable(VideoActivityTC.this.getResources(), bm));
                                // Both popups are anchored to the page's root view and aligned to
                                // the bottom of the screen.
                                holder.pop1.showAtLocation(holder.rootView, Gravity.BOTTOM, 0, 0);
                                Button quxiao = v1.findViewById(R.id.quxiao);
                                Button fabu = v1.findViewById(R.id.fabupinglun);
                                // This EditText hides the outer TextView of the same name inside
                                // this listener.
                                final EditText neirong = v1.findViewById(R.id.fabuneirong);
                                fabu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Blank input shows a toast and sends nothing.
                                        if (TextUtils.isEmpty(neirong.getText())) {
                                            ToastUtils.showToast(context, "请输入评论内容");
                                        } else {
                                            HashMap<String, String> map = new HashMap<>();
                                            // The comment text, the video's spId and the user id
                                            // are signed and sent together.
                                            map.put("plContent", neirong.getText() + "");
                                            map.put("spId", uris.get(position).getSpId() + "");
                                            map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                            Long timestamp = System.currentTimeMillis();
                                            String encrypt = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                                            String sign1 = UtilsSign.getSign(timestamp, encrypt, UtilsSign.getKey(), "addAdminVideosComment");
                                            Map<String, String> map1 = UtilsPaixu.sortMap(map);
                                            map1.put("timestamp", timestamp + "");
                                            map1.put("sign", sign1);
                                            OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/AdminVideos/addAdminVideosComment").
                                                    params(map1).build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    UtilBox.TER(VideoActivityTC.this);
                                                    UtilBox.dismissDialog();
                                                }
                                                @Override
                                                public void onResponse(String response) {
                                                    UtilBox.dismissDialog();
                                                    Log.e("获取启动页", "onResponse: " + response);

                                                            ShortVideoBean commentBean = JSON.parseObject(response, ShortVideoBean.class);
                                                            // On success the input popup closes; the open list
                                                            // is not reloaded, so the new comment appears only
                                                            // after the list is fetched again.
                                                            if (commentBean.getResultCode()==0) {
                                                                ToastUtils.showToast(VideoActivityTC.this, "评论成功");
                                                                holder.pop1.dismiss();
                                                            }
                                                }
                                            });
                                        }
                                    }
                                });
                                // Cancel only closes the input popup and keeps the typed text out
                                // of any request.
                                quxiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.pop1.dismiss();
                                    }
                                });
                            }
                        });
                        // Closes the comment list popup held on the holder.
                        lv_guanbi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.pop.dismiss();
                            }
                        });
                        // The list request sends only spId, with no user id.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("spId", uris.get(position).getSpId() + "");
                        Long timestamp = System.currentTimeMillis();
                        String encrypt = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                        String sign1 = UtilsSign.getSign(timestamp, encrypt, UtilsSign.getKey(), "adminVideosComment");
                        Map<String, String> map1 = UtilsPaixu.sortMap(map);
                        map1.put("timestamp", timestamp + "");
                        map1.put("sign", sign1);
                        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/AdminVideos/adminVideosComment").
                                params(map1).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(VideoActivityTC.this);
                                UtilBox.dismissDialog();
                            }
                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                PingLunBean bean= JSON.parseObject(response,PingLunBean.class);
                                if (bean.getResultCode()==0) {
                                    // A null or empty list shows a toast and a count of 0 and
                                    // leaves the ListView without an adapter.
                                    if (bean.getData().getAdminVideoCommentContent()==null||bean.getData().getAdminVideoCommentContent().size()==0){
                                        ToastUtils.showToast(context,"暂无评论");
                                        shuliang.setText("0条评论");
                                    }else {
                                        // The count label comes from the first comment's
                                        // getSpCommentNum, not from the size of the list.
                                        shuliang.setText(bean.getData().getAdminVideoCommentContent().get(0).getSpCommentNum()+"条评论");
                                        PingLunAdapter adapter=new PingLunAdapter(context,bean.getData().getAdminVideoCommentContent());
                                        pinglun.setAdapter(adapter);
                                    }
                                }
                            }
                        });
                        // The popup is shown right after the request is queued, so it can appear
                        // before its list and count are filled in.
                        holder.pop.showAtLocation(holder.rootView, Gravity.BOTTOM, 0, 0);
                    }
                }
            });

            // The back icon on every page closes the whole activity.
            holder.iv_houtui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoActivityTC.this.finish();
                }
            });
            // Titles are limited to 18 ems wide and two lines, with an ellipsis at the end when
            // they run longer.
            holder.title.setMaxEms(18);
            holder.title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            holder.title.setSingleLine(false);
            holder.title.setMaxLines(2);

        }

        @Override
        public int getItemCount() {
            // Keeps every bound position inside the list, which the modulo and get calls above
            // rely on.
            return uris.size();
        }


        /**
         * Caches the page's views once per inflated item so binding does not search the layout
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            List<String> list;
            /**
             * Hold the comment list popup and the comment input popup for this page, so the close
             * and cancel buttons can dismiss them.
             */
            PopupWindow pop,pop1;
            public RoundedImageView head;
            public ImageView img_thumb, img_play, iv_houtui;
            public RelativeLayout rootView;
            public TextView pinglun;
            TextView guanzhu,dianzan;
            public FullScreenVideoView videoView;
            public ListView lv_pinglun;
            public TextView title;
            /**
             * Every lookup uses the inflated page view v, so a page layout without one of these
             * ids leaves that field null.
             */
            public ViewHolder(View v) {
                super(v);
                head=v.findViewById(R.id.videohead);
                title = v.findViewById(R.id.tv_videopinglun);
                pinglun = v.findViewById(R.id.tv_pinglun);
                img_thumb = v.findViewById(R.id.img_thumb);
                videoView = v.findViewById(R.id.video_view);
                img_play = v.findViewById(R.id.img_play);
                rootView = v.findViewById(R.id.root_view);
                iv_houtui = v.findViewById(R.id.iv_houtui);
                dianzan=v.findViewById(R.id.tv_dianzan);
                guanzhu=v.findViewById(R.id.tv_guanzhu);
                lv_pinglun=v.findViewById(R.id.lv_pinglun);
            }

        }

    }

}
