/*
 * Shows a vertically paged feed of short videos fetched from the server, one full-screen video per
 * page, with like, follow, comment and profile actions on each page. onCreate calls initDatas to
 * request the list. When that signed request succeeds, initView builds the RecyclerView with
 * ViewPagerLayoutManager and MyAdapter and jumps to the index passed in the Intent. initListener
 * then ties page events to playVideo and releaseVideo. MyAdapter binds each item's cover, video
 * URI, counts and avatar, and gives the like, follow and comment buttons their own signed POST
 * requests. Its list is shared state: like taps write the new status and count back into the
 * items, so later binds show them.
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
import android.view.WindowManager;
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

public class VideoActivityGZ extends Activity {
    private final static String TAG = "ViewPagerActivity";
    /**
     * These three are assigned only in initView, once the list request succeeds; until then no
     * page listener exists, so playVideo and releaseVideo cannot run.
     */
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private ViewPagerLayoutManager mLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortvideo_viewpager);


        String url = getIntent().getStringExtra("url");


        // No views are set up here; the pager stays empty until initDatas's request returns with
        // result code 0.
        initDatas();

    }

    /**
     * Requests the first page of ten videos for the stored user and builds the pager from the
     * reply. Every request in this class is signed the same way: the sorted parameter map is
     * flattened to a string, then signed with the timestamp, the key and the endpoint name. After
     * that, timestamp and sign are added to a freshly sorted copy that is sent as the POST form.
     */
    private void initDatas() {
        HashMap<String, String> map = new HashMap<>();
        // The user id is stored as an int and becomes a string by concatenation with an empty
        // string.
        map.put("userId",  "" + SharedPreferenceUtil
                .getIntData("userId") );
        // Paging is fixed to page 0 with 10 rows, so only that first batch is ever shown here.
        map.put("page", "0");
        map.put("rows", "10");
        // The same value s goes both into getSign and into the timestamp parameter below.
        Long s = System.currentTimeMillis();
        String string = UtilsPaixu.getMapToString(com.belvoro.house.utils.UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String url = "AdminVideosList1";
        String wen = UtilsSign.getSign(s, string, key, url);

        // Timestamp and sign are put in after the signature is computed, so neither key is part of
        // the signed string.
        Map<String, String> zimap = UtilsPaixu.sortMap(map);
        zimap.put("timestamp", s + "");
        zimap.put("sign", wen);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/AdminVideosList1")
                .params(zimap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A transport failure calls UtilBox.TER with this activity and closes the
                        // dialog; the pager is not built.
                        UtilBox.TER(VideoActivityGZ.this);
                        UtilBox.dismissDialog();

                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);

                        ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                        // Any non-zero result code leaves the screen without pages and shows no
                        // message.
                        if (shortVideoBean.getResultCode() == 0) {
                            initView(shortVideoBean.getData().getAdminVideosList());
                        }
                    }
                });

    }


    /**
     * Wires the RecyclerView to a vertical ViewPagerLayoutManager and the adapter over the fetched
     * list. It then moves to the starting item and registers the page listener.
     */
    private void initView(List<ShortVideoBean.ShortVideoData.VideoList> list) {
        mRecyclerView = (RecyclerView) this.findViewById(R.id.video_recyclerview);
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mAdapter = new MyAdapter(this, list);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Starts at the Intent's index extra, defaulting to 1 when it is absent; onInitComplete
        // reads the same extra.
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("index", 1));
        // Must follow the layout manager's creation, since the listener is set on mLayoutManager.
        initListener();
    }

    private void initListener() {
        // Maps the layout manager's page events onto starting and stopping the VideoView inside
        // the attached item views.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Fires once the first layout is ready, so the starting page plays without a
                // swipe.
                playVideo(getIntent().getIntExtra("index", 1));
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                // Turns the direction into a child index for releaseVideo: moving to the next page
                // releases child 0, moving back releases child 1.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                // Every selection calls playVideo with 0, just as onLayoutComplete does below.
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
    private void playVideo(int position) {
        // Looks up the RecyclerView's first attached child; the video, play icon, thumbnail and
        // root below all come from that one item view.
        View itemView = mRecyclerView.getChildAt(0);
        final FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        final ImageView imgPlay = itemView.findViewById(R.id.img_play);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        final RelativeLayout rootView = itemView.findViewById(R.id.root_view);
        // A one-element array lets the anonymous onInfo listener store the MediaPlayer in a local
        // that must stay effectively final.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];
        // Playback is started before the listeners are set; the URI was already given to this
        // VideoView in onBindViewHolder.
        videoView.start();
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Looping and the thumbnail fade happen on the first info event, not on prepare,
                // so the cover stays visible until the player reports.
                mediaPlayer[0] = mp;
                Log.e(TAG, "onInfo");
                mediaPlayer[0].setLooping(true);
                // Fades the cover image to transparent over 200 ms to reveal the playing video.
                imgThumb.animate().alpha(0).setDuration(200).start();
                // Returning false reports the info event as not handled.
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(TAG, "onPrepared");
            }
        });
        // Tapping the play icon toggles playback: while paused the icon is faded to fully visible,
        // and while playing it is faded out.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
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
     * 释放视频资源
     */
    private void releaseVideo(int position) {
        // The position here is a child index, 0 or 1 from onPageRelease, not an adapter position.
        View itemView = mRecyclerView.getChildAt(position);
        FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        // Stops playback, shows the cover again and hides the play icon. A page scrolled back into
        // view then looks as it did before it first played.
        videoView.stopPlayback();
        imgThumb.animate().alpha(1).start();
        imgPlay.animate().alpha(0f).start();
    }


    /**
     * Binds one full-screen page per video item. The list it holds is the object parsed from the
     * server reply, and the like handler writes back into it.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private Context context;
        List<ShortVideoBean.ShortVideoData.VideoList> uris;

        /**
         * Keeps the activity as the Context used for Glide, toasts and starting the profile
         * screen.
         */
        public MyAdapter(VideoActivityGZ context, List<ShortVideoBean.ShortVideoData.VideoList> uris) {

            this.context = context;
            this.uris = uris;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so that the RecyclerView, not the inflater,
            // attaches the item view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyAdapter.ViewHolder holder, final int position) {
            // top1 is the icon shown for like status 0 and top2 the one for status 1, both in
            // binding and in the click handler.
            final Drawable top1 = VideoActivityGZ.this.getResources().getDrawable(R.mipmap.icon_xihuan_pre_da);
            final Drawable top2 = VideoActivityGZ.this.getResources().getDrawable(R.mipmap.icon_xihuan_nor_da);
            // Server paths in the item are relative; each is prefixed with the same base address
            // before loading.
            Glide.with(context).load("https://203.0.113.10:8091/doghouse" + uris.get(position).getSpCoverAddr()).into(holder.img_thumb);
            // Since position is always below uris.size(), the modulo gives the same index; for
            // example, with 10 items, position 3 maps to 3.
            holder.videoView.setVideoURI(Uri.parse("https://203.0.113.10:8091/doghouse" + uris.get(position % uris.size()).getSpUrl()));
            holder.title.setText(uris.get(position).getSpTitle());
            holder.dianzan.setText(String.valueOf( uris.get(position).getSpLikeNum()));
            holder.pinglun.setText(uris.get(position).getSpCommentNum()+"");
            Glide.with(context).load("https://203.0.113.10:8091/doghouse" + uris.get(position).getmImg()).into(holder.head);
            // The avatar opens YHXinXiActivity and passes the author's getmId value as the
            // "userId" extra.
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, YHXinXiActivity.class);
                    intent.putExtra("userId", uris.get(position).getmId());
                    context.startActivity(intent);
                }
            });
            // Status 1 shows top2 and status 0 shows top1; any other value leaves the drawable the
            // recycled view already had.
            if (uris.get(position).getSpdzanStatus() == 1) {
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, top2, null, null);
            } else if (uris.get(position).getSpdzanStatus() == 0) {
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, top1, null, null);
            }

            holder.dianzan.setOnClickListener(new View.OnClickListener() {

                // temp is this listener's own copy of the like status, taken at bind time and
                // switched on each tap. It is separate from the item's stored status.
                int temp = uris.get(position).getSpdzanStatus();
                @Override
                public void onClick(View v) {
                    // Snapshot of the item before the optimistic change, used to roll back if the
                    // server rejects the request.
                    final int oldStatus = uris.get(position).getSpdzanStatus();
                    final int oldNum = uris.get(position).getSpLikeNum();
                    // Example with a count of 5: when temp is 0, the label shows 4, the icon
                    // becomes top2, and the item is stored with status 1. When temp is 1, the
                    // label shows 6, the icon becomes top1, and the item is stored with status 0.
                    if (temp == 0) {
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, top2, null, null);
                        int spdzanNum = uris.get(position).getSpLikeNum();
                        spdzanNum=spdzanNum-1;
                        holder.dianzan.setText(spdzanNum+"");
                        uris.get(position).setSpLikeNum(spdzanNum);
                        uris.get(position).setSpdzanStatus(1);
                        temp=1;
                    } else if (temp == 1) {
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, top1, null, null);
                        int spdzanNum = uris.get(position).getSpLikeNum();
                        spdzanNum=spdzanNum+1;
                        holder.dianzan.setText(spdzanNum+"");
                        uris.get(position).setSpLikeNum(spdzanNum);
                        uris.get(position).setSpdzanStatus(0);
                        temp=0;
                    } else if (temp == 2){
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, top1, null, null);
                        int spdzanNum = uris.get(position).getSpLikeNum();
                        holder.dianzan.setText(spdzanNum+"");
                        temp=0;
                    } else if (temp == 3){
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, top2, null, null);
                        int spdzanNum = uris.get(position).getSpLikeNum();
                        holder.dianzan.setText(spdzanNum+"");
                        temp=1;
                    }


                    // The request is sent after the UI has already changed, so the screen updates
                    // before the server answers.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("spId", ""+uris.get(position).getSpId());
                    map.put("userId",  "" + SharedPreferenceUtil
                            .getIntData("userId") );
                    Long s = System.currentTimeMillis();
                    String string = UtilsPaixu.getMapToString(com.belvoro.house.utils.UtilsPaixu.sortMap(map));
                    String key = UtilsSign.getKey();
                    String url = "addDianZanjilu";
                    String wen = UtilsSign.getSign(s, string, key, url);

                    Map<String, String> zimap = UtilsPaixu.sortMap(map);
                    zimap.put("timestamp", s + "");
                    zimap.put("sign", wen);

                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addDianZanjilu")
                            .params(zimap)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(VideoActivityGZ.this);
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                    if (shortVideoBean.getResultCode() == 0) {
                                        // temp is read when the reply arrives, after this tap has
                                        // already switched it; 0 selects the first message.
                                        com.belvoro.house.utils.ToastUtils.showToast(context, temp == 0 ? "点赞成功" : "已取消");
                                    } else {
                                        // A non-zero result code restores the item, temp, icon and
                                        // label to the snapshot taken at the start of the tap.
                                        uris.get(position).setSpdzanStatus(oldStatus);
                                        uris.get(position).setSpLikeNum(oldNum);
                                        temp = oldStatus;
                                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, oldStatus == 0 ? top1 : top2, null, null);
                                        holder.dianzan.setText(oldNum + "");
                                    }
                                }
                            });

                }
            });
            // Follow status 1 shows one label and 0 the other; any other value keeps the recycled
            // view's text.
            if (uris.get(position).getSpIsAttention() == 1) {
                holder.guanzhu.setText("关注");
            } else if (uris.get(position).getSpIsAttention() == 0) {
                holder.guanzhu.setText("已关注");
            }

            holder.guanzhu.setOnClickListener(new View.OnClickListener() {
                // Unlike the like button, nothing changes before the request: the label and temp
                // switch only when the server returns code 0.
                int temp = uris.get(position).getSpIsAttention();

                @Override
                public void onClick(View v) {

                    HashMap<String, String> map = new HashMap<>();
                    // Sends the author id, the video id and the current user id, then signs them
                    // in the same way as the list request.
                    map.put("id", "" + uris.get(position).getmId());
                    map.put("spId", "" + uris.get(position).getSpId());
                    map.put("userId", "" + SharedPreferenceUtil
                            .getIntData("userId"));
                    Long s = System.currentTimeMillis();
                    String string = UtilsPaixu.getMapToString(com.belvoro.house.utils.UtilsPaixu.sortMap(map));
                    String key = UtilsSign.getKey();
                    String url = "addGuanZhujilu";
                    String wen = UtilsSign.getSign(s, string, key, url);

                    Map<String, String> zimap = UtilsPaixu.sortMap(map);
                    zimap.put("timestamp", s + "");
                    zimap.put("sign", wen);

                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addGuanZhujilu")
                            .params(zimap)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(VideoActivityGZ.this);
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                    if (shortVideoBean.getResultCode() == 0) {
                                        // Only the label and this listener's temp switch here,
                                        // from 1 to 0 or from 0 to 1. The list item's attention
                                        // status is not written.
                                        if (temp == 1) {
                                            holder.guanzhu.setText("已关注");
                                            com.belvoro.house.utils.ToastUtils.showToast(VideoActivityGZ.this, "关注成功");
                                            temp = 0;
                                        } else if (temp == 0) {
                                            holder.guanzhu.setText("关注");
                                            com.belvoro.house.utils.ToastUtils.showToast(VideoActivityGZ.this, "已取消");
                                            temp = 1;
                                        }
                                    }
                                }
                            });


                }
            });

            // Opens the comment sheet only when UtilBox.isLogin is true; otherwise the tap does
            // nothing.
            holder.pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UtilBox.isLogin(VideoActivityGZ.this)) {
                        View contentview = android.view.View.inflate(VideoActivityGZ.this, R.layout.item_popqinglun, null);

                        // A focusable popup that fills the width, with its height forced to 1500
                        // px. The popup is kept in the holder so the close button below can
                        // dismiss the current instance.
                        holder.pop = new PopupWindow(contentview, WindowManager.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        holder.pop.setHeight(1500);
                        holder.pop.setOutsideTouchable(true);
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), 100);
                        holder.pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
                        ListView pinglun = contentview.findViewById(R.id.lv_pinglun);
                        ImageView guanbi = contentview.findViewById(R.id.guanbi);
                        TextView neirong = contentview.findViewById(R.id.neirong);
                        TextView shuliang = contentview.findViewById(R.id.pinglunshuliang);

                        // Tapping the content field opens a second popup, 1300 px high, for
                        // writing a comment. It is kept in holder.pop1 so the cancel and publish
                        // handlers can close it.
                        neirong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View contentview = android.view.View.inflate(VideoActivityGZ.this, R.layout.item_neirong, null);

                                holder.pop1 = new PopupWindow(contentview, WindowManager.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                holder.pop1.setHeight(1300);
                                holder.pop1.setOutsideTouchable(true);
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), 100);
                                holder.pop1.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
                                holder.pop1.showAtLocation(holder.rootView, Gravity.BOTTOM, 0, 0);

                                final Button quxiao = contentview.findViewById(R.id.quxiao);
                                final Button fabu = contentview.findViewById(R.id.fabupinglun);
                                final EditText fabuneirong = contentview.findViewById(R.id.fabuneirong);

                                fabu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Empty input only shows a toast and sends no request.
                                        if (TextUtils.isEmpty(fabuneirong.getText())){
                                            ToastUtils.showToast(context,"请输入评论内容");
                                        }else {
                                            // The comment text, video id and user id are signed
                                            // and posted. A successful reply closes the writing
                                            // popup, but the list popup is not reloaded.
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("plContent",fabuneirong.getText()+"" );
                                            map.put("spId", ""+uris.get(position).getSpId());
                                            map.put("userId", "" + SharedPreferenceUtil
                                                    .getIntData("userId"));
                                            Long s = System.currentTimeMillis();
                                            String string = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                                            String key = UtilsSign.getKey();
                                            String url = "addAdminVideosComment";
                                            String wen = UtilsSign.getSign(s, string, key, url);


                                            Map<String, String> zimap = UtilsPaixu.sortMap(map);
                                            zimap.put("timestamp", s + "");
                                            zimap.put("sign", wen);

                                            OkHttpUtils
                                                    .post()
                                                    .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addAdminVideosComment")
                                                    .params(zimap)
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Request request, Exception e) {
                                                            UtilBox.TER(VideoActivityGZ.this);
                                                            UtilBox.dismissDialog();

                                                        }

                                                        @Override
                                                        public void onResponse(String response) {
                                                            UtilBox.dismissDialog();
                                                            Log.e("获取启动页", "onResponse: " + response);

                                                            ShortVideoBean commentBean = JSON.parseObject(response, ShortVideoBean.class);
                                                            if (commentBean.getResultCode()==0) {
                                                                com.belvoro.house.utils.ToastUtils.showToast(VideoActivityGZ.this, "评论成功");
                                                                holder.pop1.dismiss();
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });

                                quxiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Cancel just dismisses the writing popup; the text typed
                                        // into it is not kept.
                                        holder.pop1.dismiss();
                                    }
                                });


                            }
                        });


                        guanbi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The close icon dismisses the list popup held in holder.pop.
                                holder.pop.dismiss();
                            }
                        });


                        // Fetching the comments signs only the video id; no user id is sent.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("spId", uris.get(position).getSpId() + "");
                        Long s = System.currentTimeMillis();
                        String string = UtilsPaixu.getMapToString(com.belvoro.house.utils.UtilsPaixu.sortMap(map));
                        String key = UtilsSign.getKey();
                        String url = "adminVideosComment";
                        String wen = UtilsSign.getSign(s, string, key, url);

                        Map<String, String> zimap = UtilsPaixu.sortMap(map);
                        zimap.put("timestamp", s + "");
                        zimap.put("sign", wen);

                        OkHttpUtils
                                .post()
                                .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/adminVideosComment")
                                .params(zimap)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(VideoActivityGZ.this);
                                        UtilBox.dismissDialog();

                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: " + response);

                                        PingLunBean pingLunBean = JSON.parseObject(response, PingLunBean.class);
                                        if (pingLunBean.getResultCode() == 0) {
                                            // A null or empty comment list shows a toast and sets
                                            // the count label to zero comments.
                                            if (pingLunBean.getData().getAdminVideoCommentContent() == null || pingLunBean.getData().getAdminVideoCommentContent().size() == 0) {
                                                ToastUtils.showToast(MyAdapter.this.context, "暂无评论");
                                                shuliang.setText("0条评论");

                                            } else {

                                                // The count label takes getSpCommentNum from the
                                                // first comment, not the size of the returned list.
                                                shuliang.setText(pingLunBean.getData().getAdminVideoCommentContent().get(0).getSpCommentNum() + "条评论");
                                                PingLunAdapter pingLunAdapter = new PingLunAdapter(context, pingLunBean.getData().getAdminVideoCommentContent());
                                                pinglun.setAdapter(pingLunAdapter);

                                            }
                                        }
                                    }
                                });
                        // The sheet is shown as soon as the request is sent, so it opens with an
                        // empty list that fills in when the reply arrives.
                        holder.pop.showAtLocation(holder.rootView, Gravity.BOTTOM, 0, 0);


                    }
                }
            });

            holder.iv_houtui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow on any page finishes the whole activity.
                    VideoActivityGZ.this.finish();
                }
            });
            // The title wraps to at most two lines, each about 18 ems wide, and longer text is cut
            // with an ellipsis at the end.
            holder.title.setMaxEms(18);
            holder.title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            holder.title.setSingleLine(false);
            holder.title.setMaxLines(2);

        }

        @Override
        public int getItemCount() {
            // One page per fetched item; the list is fixed once initView creates the adapter.
            return uris.size();
        }

        /**
         * Caches the item's views so each bind can fill them without new lookups. The two popup
         * fields are replaced every time a popup is opened.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView dianzan, pinglun, guanzhu;
            PopupWindow pop;
            PopupWindow pop1;

            RelativeLayout rootView;
            ImageView img_thumb;
            ImageView img_play;
            ImageView iv_houtui;
            RoundedImageView head;
            FullScreenVideoView videoView;
            TextView title;
            ListView lv_pinglun;
            List<String> list;

            public ViewHolder(View itemView) {
                super(itemView);
                head = (RoundedImageView) itemView.findViewById(R.id.videohead);
                title = (TextView) itemView.findViewById(R.id.tv_videopinglun);
                pinglun = (TextView) itemView.findViewById(R.id.tv_pinglun);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                img_play = itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
                iv_houtui = itemView.findViewById(R.id.iv_houtui);
                dianzan = (TextView) itemView.findViewById(R.id.tv_dianzan);
                guanzhu = (TextView) itemView.findViewById(R.id.tv_guanzhu);
                // Looked up in the item layout, whereas the comment list actually filled is found
                // in the popup's own layout.
                lv_pinglun = (ListView) itemView.findViewById(R.id.lv_pinglun);


            }
        }
    }
}
