/*
 * Shows a vertically paged feed of short videos, one per screen, built from a list the server
 * returns for the stored userId. onCreate asks for that list, and only a successful reply builds
 * the RecyclerView, pager layout manager and adapter and then registers page callbacks. Those
 * callbacks start, loop and stop the VideoView inside whichever child views are attached. Each
 * bound page also sends signed POSTs for dianzan, guanzhu and pinglun and shows comment popups.
 * Every request follows one pattern: sort the params, sign them with a timestamp, the key and the
 * endpoint name, then post the params plus timestamp and sign.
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
import com.belvoro.house.bean.PingLunBean;
import com.belvoro.house.bean.PraiseBean;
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
 * A full-screen pager activity whose views exist only after the first network reply arrives, so
 * nothing here may touch the list views before initView runs.
 */
public class VideoActivityMDZ extends Activity {
    private static final String TAG = "ViewPagerActivity";
    /**
     * These three fields stay null until initView runs inside the success callback of initDatas;
     * the page listener that reads them is registered only in initView.
     */
    private RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    private MyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortvideo_viewpager);
        getIntent().getStringExtra("url");
        initDatas();
    }
    /**
     * Fetches the video list for the userId kept in SharedPreferenceUtil and builds the UI only
     * when resultCode is 0. On any other code nothing is laid out and the screen stays empty.
     */
    private void initDatas() {
        Map<String , String > map = new HashMap<>();
        map.put("userId",""+ SharedPreferenceUtil.getIntData("userId"));

        // One timestamp goes into both the signature and the posted params, so the two must come
        // from this single value.
        Long l = System.currentTimeMillis();
        String sortMap = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String url1 = "myDianZanjilu";
        String sign = UtilsSign.getSign(l, sortMap, key, url1);
        // The map is sorted a second time here to get the map that is actually posted. timestamp
        // and sign are added only after the signed string was built, so neither is part of it.
        Map<String, String> sortMap2 = UtilsPaixu.sortMap(map);
        sortMap2.put("timestamp", l+"");
        sortMap2.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/AdminVideos/myDianZanjilu")
                .params(sortMap2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The error path only reports and closes the dialog; no view is built, so
                        // no page listener is registered.
                        UtilBox.TER(VideoActivityMDZ.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: "+response );
                        PraiseBean praiseBean = JSON.parseObject(response, PraiseBean.class);
                        // The list handed on is used by reference as the adapter's data, so click
                        // handlers that edit its beans also change what later binds show.
                        if (praiseBean.getResultCode()==0) {
                            initView(praiseBean.getData().getAdminVideoLikeRecord());
                        }
                    }
                });
    }

    /**
     * Builds the vertical one-page-per-screen list and jumps to the position passed in the "index"
     * extra, which defaults to 1 when absent.
     */
    private void initView(List<PraiseBean.PraiseData.PraiseList> list) {
        mRecyclerView = findViewById(R.id.video_recyclerview);

        //初始化布局管理器
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        //初始化适配器
        mAdapter = new MyAdapter(this, list);
        //设置布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        // This jump happens before the listener is set, so the first page the user sees is the
        // requested one, and onInitComplete then starts playback.
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("index",1));
        //设置监听事件
        initListener();
    }

    /**
     * Connects the layout manager's page events to playVideo and releaseVideo. Both helpers work
     * on attached child views by child index, not on adapter positions.
     */
    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Fires once after the first layout. It uses the same "index" extra (default 1) as
                // the initial scroll.
                playVideo(getIntent().getIntExtra("index",1));
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                // Turns the scroll direction into a child index. Moving forward, the page that
                // leaves is the first attached child (0); moving back it is the second (1). For
                // example, swiping up from page 3 to page 4 stops the VideoView in child 0.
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
                // After a page change the chosen page is taken to be the first attached child, so
                // playback is started on child 0.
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
    private void playVideo(final int index) {
        // Works on the first attached child view, found with the item layout ids that ViewHolder
        // also uses.
        View itemView = mRecyclerView.getChildAt(0);
        final FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        final ImageView imgPlay = itemView.findViewById(R.id.img_play);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        final RelativeLayout view = (RelativeLayout) itemView.findViewById(R.id.root_view);
        // A one-slot array, so that the anonymous listener can store the MediaPlayer it is given
        // in a local declared final.
        final MediaPlayer mediaPlayer[] = new MediaPlayer[1];




        videoView.start();


        // The first info event from the player makes playback loop and fades the cover image out
        // over 200 ms, which shows the video under it.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mediaPlayer[0] = mp;
                Log.e(TAG, "onInfo");
                mp.setLooping(true);
                imgThumb.animate().alpha(0).setDuration(200).start();
                // Returning false reports the info event as not handled, so any other handling of
                // it still runs.
                return false;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(TAG, "onPrepared");

            }
        });
        // Tapping the play icon toggles on the VideoView's own isPlaying(). Pausing fades the icon
        // in (alpha 1) and resuming fades it out (alpha 0).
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
     * Stops the VideoView in the given attached child and resets that page to its idle look: cover
     * shown again and play icon hidden, ready for when the page comes back.
     */
    private void releaseVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        // stopPlayback releases the player, so playing this page again later goes through start()
        // on the VideoView.
        videoView.stopPlayback();
        imgThumb.animate().alpha(1).start();
        imgPlay.animate().alpha(0f).start();
    }

    /**
     * Inner adapter. Each page binds one bean from the server list and attaches handlers for the
     * head image, dianzan, guanzhu, pinglun and back controls.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private Context context;

        /**
         * The list comes from the network reply and is edited in place by the click handlers.
         */
        List<PraiseBean.PraiseData.PraiseList>uris;

        /**
         * Keeps the activity as the Context used for Glide loads, toasts and starting
         * YHXinXiActivity.
         */
        public MyAdapter(VideoActivityMDZ viewPagerActivity, List<PraiseBean.PraiseData.PraiseList> list) {
            this.context=viewPagerActivity;
            this.uris = list;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each page inflates activity_video, whose ids ViewHolder, playVideo and releaseVideo
            // all look up.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyAdapter.ViewHolder holder, final int position) {
            // Both icons are loaded on every bind and captured by the dianzan listener and its
            // callback for the icon swaps below.
            final Drawable drawableTop = getResources().getDrawable(R.mipmap.icon_xihuan_pre_da);
            final Drawable drawableTop3 = getResources().getDrawable(R.mipmap.icon_xihuan_nor_da);

            Glide.with(context).load("https://203.0.113.10:8091/doghouse" +uris.get(position).getSpCoverAddr()).into(holder.img_thumb);
            holder.videoView.setVideoURI(Uri.parse("https://203.0.113.10:8091/doghouse"+uris.get(position % uris.size()).getSpUrl()));
            holder.title.setText(uris.get(position).getSpTitle());
            holder.dianzan.setText(String.valueOf(uris.get(position).getSpLikeNum()));
            holder.pinglun.setText(uris.get(position).getSpCommentNum() + "");
            Glide.with(context).load("https://203.0.113.10:8091/doghouse" +uris.get(position).getmImg()).into(holder.head);
            // Opens YHXinXiActivity for this video's getmId value, passed as the "userId" extra.
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, YHXinXiActivity.class);
                    intent.putExtra("userId",uris.get(position).getmId());
                    context.startActivity(intent);
                }
            });



            // Only status 1 or 0 sets an icon. Any other value leaves the drawable the recycled
            // view had from its last bind.
            if (uris.get(position).getSpdzanStatus()==1){
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop3,null,null);

            }
            else if (uris.get(position).getSpdzanStatus()==0){
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop,null,null);

            }

            // The new listener holds its own temp state, which starts as the bean's status at bind
            // time. Later clicks read temp, not the bean, and only the 0 and 1 branches write back
            // to the bean.
            holder.dianzan.setOnClickListener(new View.OnClickListener() {
                int temp;
                {
                    // The instance initializer runs when the listener is created during the bind,
                    // so temp captures the status at that moment.
                    temp = uris.get(position).getSpdzanStatus();
                }
                @Override
                public void onClick(View view) {
                    // prev and prevNum save the state before the optimistic update, so a non-zero
                    // resultCode can put it back.
                    final int prev = temp;
                    final int prevNum = uris.get(position).getSpLikeNum();
                    // The view changes before the request is sent. temp 0 goes to 1 with the count
                    // one lower, 1 goes to 0 with the count one higher, 2 goes to 0 and 3 goes to
                    // 1 with the count unchanged. With a count of 10 and temp 0, the label shows 9
                    // and the bean stores 9 and status 1.
                    if (temp == 0) {
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop3, null, null);
                        int i = uris.get(position).getSpLikeNum();
                        i--;
                        holder.dianzan.setText(i + "");
                        uris.get(position).setSpLikeNum(i);
                        uris.get(position).setSpdzanStatus(1);
                        temp = 1;
                    } else if (temp == 1) {

                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
                        int i = uris.get(position).getSpLikeNum();
                        i++;
                        holder.dianzan.setText(i + "");
                        uris.get(position).setSpLikeNum(i);
                        uris.get(position).setSpdzanStatus(0);
                        temp = 0;


                    } else if (temp == 2) {
                        // From here the bean's status and count are left as they were, and only
                        // the icon, label and temp change.
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
                        int j = uris.get(position).getSpLikeNum();
                        holder.dianzan.setText(j + "");
                        temp = 0;


                    } else if (temp == 3) {
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop3, null, null);
                        int j = uris.get(position).getSpLikeNum();
                        holder.dianzan.setText(j + "");
                        temp = 1;
                    }

                    // Builds the signed dianzan request from spId and the stored userId. It is
                    // sent whatever branch ran above.
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("spId", uris.get(position).getSpId() + "");

                    map2.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));

                    Long l2 = System.currentTimeMillis();
                    String sortMap2 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map2));
                    String key2 = UtilsSign.getKey();
                    String url2 = "addDianZanjilu";
                    String sign2 = UtilsSign.getSign(l2, sortMap2, key2, url2);
                    // The same pattern as initDatas: timestamp and sign are added after signing
                    // and are not signed themselves.
                    Map<String, String> sortMap3 = UtilsPaixu.sortMap(map2);
                    sortMap3.put("timestamp", l2 + "");
                    sortMap3.put("sign", sign2);
                    OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addDianZanjilu")
                            .params(sortMap3)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(VideoActivityMDZ.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    ShortVideoBean likeBean = JSON.parseObject(response, ShortVideoBean.class);
                                    // A success toast is shown only when the previous state was 1
                                    // or 2. Transitions from 0 or 3 succeed silently.
                                    if (likeBean.getResultCode() == 0) {
                                        if (prev == 1 || prev == 2) {
                                            ToastUtils.showToast(context, "点赞成功");
                                        }
                                    } else {
                                        // Restores the bean, temp and icon. The label is the
                                        // restored count with an offset: prev 2 subtracts 1 and
                                        // prev 3 adds 1. With prevNum 10 and prev 2 it reads 9.
                                        uris.get(position).setSpdzanStatus(prev);
                                        uris.get(position).setSpLikeNum(prevNum);
                                        temp = prev;
                                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, (prev == 0 || prev == 3) ? drawableTop : drawableTop3, null, null);
                                        holder.dianzan.setText(uris.get(position).getSpLikeNum() + (prev == 2 ? -1 : prev == 3 ? 1 : 0) + "");
                                    }
                                }
                            });
                }
            });



            // Attention 1 shows "关注" and 0 shows "已关注". Other values keep the text from the
            // recycled view.
            if (uris.get(position).getSpIsAttention()==1){
                holder.guanzhu.setText("关注");
            }else if (uris.get(position).getSpIsAttention()==0){
                holder.guanzhu.setText("已关注");

            }
            // Unlike dianzan, guanzhu changes state only after the server replies. The request
            // carries the video owner's id, spId and the stored userId.
            holder.guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String , String > map2 = new HashMap<>();
                    map2.put("id",""+uris.get(position).getmId());
                    map2.put("spId",""+uris.get(position).getSpId());
                    map2.put("userId",""+ SharedPreferenceUtil.getIntData("userId"));

                    Long l2 = System.currentTimeMillis();
                    String sortMap2 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map2));
                    String key2 = UtilsSign.getKey();
                    String url2 = "addGuanZhujilu";
                    String sign2 = UtilsSign.getSign(l2, sortMap2, key2, url2);
                    Map<String, String> sortMap3 = UtilsPaixu.sortMap(map2);
                    sortMap3.put("timestamp", l2+"");
                    sortMap3.put("sign", sign2);
                    OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addGuanZhujilu")
                            .params(sortMap3)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(VideoActivityMDZ.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: "+response );
                                    ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                    // On success the bean's attention value flips between 1 and 0
                                    // and the label follows, so the next bind shows the new state.
                                    if (shortVideoBean.getResultCode()==0) {
                                        if (uris.get(position).getSpIsAttention() == 1) {

                                            holder.guanzhu.setText("已关注");
                                            uris.get(position).setSpIsAttention(0);

                                        } else if (uris.get(position).getSpIsAttention() == 0) {
                                            holder.guanzhu.setText("关注");
                                            uris.get(position).setSpIsAttention(1);

                                        }
                                    }
                                    // Read after the flip, so the toast shows only when the new
                                    // value is 0, the state labelled "已关注".
                                    if (shortVideoBean.getResultCode()==0 && uris.get(position).getSpIsAttention() == 0) {
                                        ToastUtils.showToast(VideoActivityMDZ.this,"关注成功");
                                    }
                                }
                            });




                }
            });

            // Comments require UtilBox.isLogin to pass. Each tap builds a new popup, stores it in
            // holder.pop and fetches the list for this spId.
            holder.pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UtilBox.isLogin(VideoActivityMDZ.this)){
                        View inflate = View.inflate(VideoActivityMDZ.this,R.layout.item_popqinglun,null);
                        // Full width and focusable (the last argument true), with the height then
                        // fixed at 1500 px and outside touches enabled.
                        holder.pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        holder.pop.setHeight(1500);
                        holder.pop.setOutsideTouchable(true);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                        holder.pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                        ListView pinglun = inflate.findViewById(R.id.lv_pinglun);
                        ImageView guanbi = inflate.findViewById(R.id.guanbi);
                        TextView neirong = inflate.findViewById(R.id.neirong);
                        TextView shuliang = inflate.findViewById(R.id.pinglunshuliang);

                        // The input field opens a second popup, held in holder.pop1, for writing a
                        // comment. It is shown at the bottom of the page's root view.
                        neirong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                View inflate = View.inflate(VideoActivityMDZ.this, R.layout.item_neirong, null);
                                holder.pop1 = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                holder.pop1.setHeight(1300);
                                holder.pop1.setOutsideTouchable(true);
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                                holder.pop1.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                                holder.pop1.showAtLocation(holder.rootView, Gravity.BOTTOM, 0, 0);
                                Button quxiao = inflate.findViewById(R.id.quxiao);

                                Button fabupinglun = inflate.findViewById(R.id.fabupinglun);
                                EditText fabuneirong = inflate.findViewById(R.id.fabuneirong);
                                // An empty field only shows a toast. Otherwise the text, spId and
                                // userId are signed and posted.
                                fabupinglun.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (TextUtils.isEmpty(fabuneirong.getText())){
                                            ToastUtils.showToast(context, "请输入评论内容");
                                        }else {
                                            Map<String , String > map2 = new HashMap<>();
                                            map2.put("plContent",""+fabuneirong.getText());
                                            map2.put("spId",""+uris.get(position).getSpId());
                                            map2.put("userId",""+ SharedPreferenceUtil.getIntData("userId"));

                                            Long l2 = System.currentTimeMillis();
                                            String sortMap2 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map2));
                                            String key2 = UtilsSign.getKey();
                                            String url2 = "addAdminVideosComment";
                                            String sign2 = UtilsSign.getSign(l2, sortMap2, key2, url2);
                                            Map<String, String> sortMap3 = UtilsPaixu.sortMap(map2);
                                            sortMap3.put("timestamp", l2+"");
                                            sortMap3.put("sign", sign2);
                                            OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addAdminVideosComment")
                                                    .params(sortMap3)
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Request request, Exception e) {
                                                            UtilBox.TER(VideoActivityMDZ.this);
                                                            UtilBox.dismissDialog();
                                                        }

                                                        @Override
                                                        public void onResponse(String response) {
                                                            UtilBox.dismissDialog();
                                                            Log.e("获取启动页", "onResponse: "+response );
                                                            ShortVideoBean commentBean = JSON.parseObject(response, ShortVideoBean.class);
                                                            if (commentBean.getResultCode()==0) {
                                                                ToastUtils.showToast(VideoActivityMDZ.this,"评论成功");
                                                                // Only a successful post closes the input popup. On
                                                                // failure it stays open with the text still in the
                                                                // field.
                                                                holder.pop1.dismiss();
                                                            }
                                                        }
                                                    });
                                        }


                                    }
                                });

                                // Cancel closes the input popup without sending anything.
                                quxiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        holder.pop1.dismiss();



                                    }
                                });

                            }
                        });

                        // The close icon dismisses the list popup held in holder.pop.
                        guanbi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.pop.dismiss();



                            }
                        });


                        // The comment list request signs only spId; no userId is sent.
                        Map<String , String > map2 = new HashMap<>();
                        map2.put("spId",""+uris.get(position).getSpId());
                        Long l2 = System.currentTimeMillis();
                        String sortMap2 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map2));
                        String key2 = UtilsSign.getKey();
                        String url2 = "adminVideosComment";
                        String sign2 = UtilsSign.getSign(l2, sortMap2, key2, url2);
                        Map<String, String> sortMap3 = UtilsPaixu.sortMap(map2);
                        sortMap3.put("timestamp", l2+"");
                        sortMap3.put("sign", sign2);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/AdminVideos/adminVideosComment")
                                .params(sortMap3)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(VideoActivityMDZ.this);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: "+response );
                                        PingLunBean pingLunBean = JSON.parseObject(response, PingLunBean.class);
                                        if (pingLunBean.getResultCode()==0){


                                            // A null or empty list shows a toast and a count of 0.
                                            // Otherwise the count is read from the first comment's
                                            // getSpCommentNum and the whole list goes to
                                            // PingLunAdapter.
                                            if (pingLunBean.getData().getAdminVideoCommentContent()==null||pingLunBean.getData().getAdminVideoCommentContent().size()==0){

                                                ToastUtils.showToast(context,"暂无评论");
                                                shuliang.setText(0+"条评论");
                                            }else {
                                                shuliang.setText(pingLunBean.getData().getAdminVideoCommentContent().get(0).getSpCommentNum()+"条评论");
                                                PingLunAdapter adapter = new PingLunAdapter(context,pingLunBean.getData().getAdminVideoCommentContent());
                                                pinglun.setAdapter(adapter);
                                            }

                                        }
                                    }
                                });


                        // The popup is shown right after the request is queued, so it appears
                        // empty and is filled when the reply arrives.
                        holder.pop.showAtLocation(holder.rootView, Gravity.BOTTOM, 0, 0);

                    }
                }
            });
            // The back icon on any page closes the whole activity.
            holder.iv_houtui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            holder.title.setMaxEms(18);//相当于设置TextView的宽度为18个文字



//省略部分显示，将要省略的部分用省略号显示，可在END处改为START（前面部分省略）或MIDDLE（中间部分省略）

            holder.title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

            holder.title.setSingleLine(false);

            holder.title.setMaxLines(2);//最多显示两行
        }



        /**
         * The page count is the size of the list from the server.
         */
        @Override
        public int getItemCount() {
            return uris.size();
        }

        /**
         * Caches the item layout's views once per inflated page so binds and the playback helpers
         * avoid repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            
            RoundedImageView head;
            TextView     title;
            TextView     pinglun;
            ImageView img_thumb;
            FullScreenVideoView videoView;
            ImageView img_play;
            RelativeLayout rootView;
            ImageView iv_houtui;
            TextView dianzan, guanzhu;
            /**
             * The popups are kept on the holder so nested listeners and callbacks can dismiss the
             * instance a given tap created.
             */
            PopupWindow pop,pop1;
            ListView lv_pinglun;
            List<String>list;


            public ViewHolder(View itemView) {
                super(itemView);
                head = itemView.findViewById(R.id.videohead);
                title = itemView.findViewById(R.id.tv_videopinglun);
                pinglun = itemView.findViewById(R.id.tv_pinglun);
                img_thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                img_play = (ImageView) itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
                iv_houtui = itemView.findViewById(R.id.iv_houtui);
                dianzan = itemView.findViewById(R.id.tv_dianzan);
                guanzhu = itemView.findViewById(R.id.tv_guanzhu);
                lv_pinglun = itemView.findViewById(R.id.lv_pinglun);

            }
        }
    }

}
