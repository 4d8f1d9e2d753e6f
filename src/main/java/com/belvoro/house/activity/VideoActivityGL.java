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
import com.belvoro.house.bean.SPGuanLiBean;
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
 * 视频滑动播放
 */

public class VideoActivityGL extends Activity {
    private static final String TAG = "ViewPagerActivity";

    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;

    private ViewPagerLayoutManager mLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortvideo_viewpager);
        getIntent().getStringExtra("url");
        initDatas();

    }

    private void initDatas() {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        Long timestamp = (Long) System.currentTimeMillis();
        String paixu = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));

        String key = UtilsSign.getKey();
        String api = "myAdminVideoList";
        String sign = UtilsSign.getSign(timestamp, paixu, key, api);

        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", "" + timestamp);
        map1.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api/AdminVideos/myAdminVideoList")
                .params(map1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(VideoActivityGL.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        SPGuanLiBean spGuanLiBean = JSON.parseObject(response, SPGuanLiBean.class);

                        if (spGuanLiBean.getResultCode() == 0) {
                            initView(spGuanLiBean.getData().getAdminVideoLikeRecord());
                        }
                    }
                });
    }

    private void initView(List<SPGuanLiBean.SPGuanLiData.SPGuanLiList> uris) {
        mRecyclerView = (RecyclerView) findViewById(R.id.video_recyclerview);


        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mAdapter = new MyAdapter(this, uris);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("index", 1));
        initListener();
    }

    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                //第一次进入页面播放第一条
                playVideo(getIntent().getIntExtra("index", 1));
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
            public void onPageSelected(int position, boolean isBottom) {
                Log.e(TAG, "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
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
        View itemView = mRecyclerView.getChildAt(0);
        final FullScreenVideoView videoView = (FullScreenVideoView) itemView.findViewById(R.id.video_view);
        final ImageView imgPlay = (ImageView) itemView.findViewById(R.id.img_play);
        final ImageView imgThumb = (ImageView) itemView.findViewById(R.id.img_thumb);

        RelativeLayout rootView = (RelativeLayout) itemView.findViewById(R.id.root_view);

        final MediaPlayer[] mMediaPlayer = new MediaPlayer[1];

        videoView.start();



        //循环播放
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mMediaPlayer[0] = mp;
                Log.e(TAG, "onInfo");
                mp.setLooping(true);
                imgThumb.animate().alpha(0).setDuration(200).start();
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(TAG, "onPrepared");

            }


        });

        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                    imgPlay.animate().alpha(1f).start();
                    videoView.pause();
                    isPlaying = false;
                } else{
                    Log.e(TAG, "isPlaying:" + videoView.isPlaying());
                    imgPlay.animate().alpha(0f).start();
                    videoView.start();
                    isPlaying = true;
                }



            }
        });
    }

    /**
     * 恢复离开页面的封面和播放按钮
     */
    private void releaseVideo(int position) {
        View itemView = mRecyclerView.getChildAt(position);
        final FullScreenVideoView videoView = (FullScreenVideoView) itemView.findViewById(R.id.video_view);
        final ImageView imgThumb = (ImageView) itemView.findViewById(R.id.img_thumb);
        final ImageView imgPlay = (ImageView) itemView.findViewById(R.id.img_play);
        videoView.stopPlayback();
        imgThumb.animate().alpha(1f).start();
        imgPlay.animate().alpha(0f).start();
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private Context context;
        List<SPGuanLiBean.SPGuanLiData.SPGuanLiList> uris;


        public MyAdapter(VideoActivityGL context, List<SPGuanLiBean.SPGuanLiData.SPGuanLiList> uris) {
            this.context = context;
            this.uris = uris;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video,
                    parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final Drawable drawableTop = getResources().getDrawable(R.mipmap.icon_xihuan_pre_da);
            final Drawable drawableTop2 = getResources().getDrawable(R.mipmap.icon_xihuan_nor_da);

            Glide.with(context).load("https://203.0.113.1:8091/doghouse" + uris.get(position).getSpCoverAddr()).into(holder.img_thumb);
            holder.videoView.setVideoURI(Uri.parse("https://203.0.113.1:8091/doghouse" + uris.get(position % uris.size()).getSpUrl()));

            holder.title.setText(uris.get(position).getSpTitle());
            holder.dianzan.setText(String.valueOf(uris.get(position).getSpLikeNum()));
            holder.pinglun.setText(uris.get(position).getSpCommentNum() + "");
            Glide.with(context).load("https://203.0.113.1:8091/doghouse" + uris.get(position).getmImg()).into(holder.head);

            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, YHXinXiActivity.class);
                    intent.putExtra("userId", uris.get(position).getmId());
                    context.startActivity(intent);
                }
            });

            if (uris.get(position).getSpdzanStatus() == 1) {
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop2, null, null);
            } else if (uris.get(position).getSpdzanStatus() == 0) {
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);

            }

            holder.dianzan.setOnClickListener(new View.OnClickListener() {

                int temp = uris.get(position).getSpdzanStatus();

                @Override
                public void onClick(View v) {

                    final int oldStatus = uris.get(position).getSpdzanStatus();
                    final int oldNum = uris.get(position).getSpLikeNum();
                    if (temp == 0) {
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop2, null, null);
                        int i = uris.get(position).getSpLikeNum() ;
                        holder.dianzan.setText("" + (i - 1));
                        uris.get(position).setSpLikeNum(i - 1);
                        uris.get(position).setSpdzanStatus(1);
                        temp = 1;
                    } else if (temp == 1) {
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
                        int i = uris.get(position).getSpLikeNum();
                        holder.dianzan.setText("" + (i + 1));
                        uris.get(position).setSpLikeNum(i + 1);
                        uris.get(position).setSpdzanStatus(0);
                        temp = 0;
                    } else if (temp == 2) {
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
                        int i = uris.get(position).getSpLikeNum();
                        holder.dianzan.setText("" + (i));
                        temp = 0;
                    } else if (temp == 3) {
                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop2, null, null);
                        int i =uris.get(position).getSpLikeNum();
                        holder.dianzan.setText("" + (i));
                        temp = 1;
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("spId", "" + uris.get(position).getSpId());
                    map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                    Long timestamp = (Long) System.currentTimeMillis();
                    String paixu = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));

                    String key = UtilsSign.getKey();
                    String api = "addDianZanjilu";
                    String sign = UtilsSign.getSign(timestamp, paixu, key, api);

                    Map<String, String> map1 = UtilsPaixu.sortMap(map);
                    map1.put("timestamp", "" + timestamp);
                    map1.put("sign", sign);
                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.1:8091/doghouse/api/AdminVideos/addDianZanjilu")
                            .params(map1)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(VideoActivityGL.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    SPGuanLiBean spGuanLiBean = JSON.parseObject(response, SPGuanLiBean.class);
                                    if (spGuanLiBean.getResultCode() != 0) {
                                        uris.get(position).setSpdzanStatus(oldStatus);
                                        uris.get(position).setSpLikeNum(oldNum);
                                        temp = oldStatus;
                                        holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null, oldStatus == 0 ? drawableTop : drawableTop2, null, null);
                                        holder.dianzan.setText("" + oldNum);
                                    } else if (oldStatus == 1) {
                                        ToastUtils.showToast(context, "点赞成功");
                                    }
                                }
                            });
                }
            });

            holder.pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (UtilBox.isLogin(VideoActivityGL.this)) {

                        View view = View.inflate(VideoActivityGL.this, R.layout.item_popqinglun, null);
                        holder.pop = new PopupWindow(view, -1, -2, true);

                        holder.pop.setHeight(1500);
                        holder.pop.setOutsideTouchable(true);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                        holder.pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

                        final ListView lv_pinglun = view.findViewById(R.id.lv_pinglun);
                        ImageView guanbi = view.findViewById(R.id.guanbi);
                        TextView neirong = view.findViewById(R.id.neirong);
                        final TextView shuliang = view.findViewById(R.id.pinglunshuliang);

                        neirong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                View view = View.inflate(VideoActivityGL.this, R.layout.item_neirong, null);
                                holder.pop1 = new PopupWindow(view, -1, -2, true);
                                holder.pop1.setHeight(1300);
                                holder.pop1.setOutsideTouchable(true);
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                                holder.pop1.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

                                holder.pop1.showAtLocation(holder.rootView, Gravity.BOTTOM, 0, 0);

                                Button quxiao = view.findViewById(R.id.quxiao);
                                final Button fa = view.findViewById(R.id.fabupinglun);
                                final EditText fabu = view.findViewById(R.id.fabuneirong);

                                fa.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (TextUtils.isEmpty(fabu.getText())) {
                                            ToastUtils.showToast(context, "请输入评论内容");
                                        } else {

                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("plContent", fabu.getText() + "");
                                            map.put("spId", uris.get(position).getSpId() + "");
                                            map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                                            Long timestamp = (Long) System.currentTimeMillis();
                                            String paixu = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));

                                            String key = UtilsSign.getKey();
                                            String api = "addAdminVideosComment";
                                            String sign = UtilsSign.getSign(timestamp, paixu, key, api);

                                            Map<String, String> map1 = UtilsPaixu.sortMap(map);
                                            map1.put("timestamp", "" + timestamp);
                                            map1.put("sign", sign);
                                            OkHttpUtils
                                                    .post()
                                                    .url("https://203.0.113.1:8091/doghouse/api/AdminVideos/addAdminVideosComment")
                                                    .params(map1)
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Request request, Exception e) {
                                                            UtilBox.TER(VideoActivityGL.this);
                                                            UtilBox.dismissDialog();
                                                        }

                                                        @Override
                                                        public void onResponse(String response) {
                                                            UtilBox.dismissDialog();
                                                            Log.e("获取启动页", "onResponse: " + response);
                                                            SPGuanLiBean commentBean = JSON.parseObject(response, SPGuanLiBean.class);
                                                            if (commentBean.getResultCode() == 0) {
                                                                ToastUtils.showToast(VideoActivityGL.this, "评论成功");
                                                                holder.pop1.dismiss();
                                                            }
                                                        }
                                                    });

                                        }
                                    }
                                });

                                quxiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        holder.pop1.dismiss();
                                    }
                                });

                            }
                        });

                        guanbi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.pop.dismiss();
                            }
                        });

                        HashMap<String, String> map = new HashMap<>();
                        map.put("spId", "" + uris.get(position).getSpId());
                        Long timestamp = (Long) System.currentTimeMillis();
                        String paixu = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));

                        String key = UtilsSign.getKey();
                        String api = "adminVideosComment";
                        String sign = UtilsSign.getSign(timestamp, paixu, key, api);

                        Map<String, String> map1 = UtilsPaixu.sortMap(map);
                        map1.put("timestamp", "" + timestamp);
                        map1.put("sign", sign);
                        OkHttpUtils
                                .post()
                                .url("https://203.0.113.1:8091/doghouse/api/AdminVideos/adminVideosComment")
                                .params(map1)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(VideoActivityGL.this);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: " + response);
                                        PingLunBean pingLunBean = JSON.parseObject(response, PingLunBean.class);

                                        if (pingLunBean.getResultCode() == 0) {
                                            if (pingLunBean.getData().getAdminVideoCommentContent() != null && pingLunBean.getData().getAdminVideoCommentContent().size() != 0) {
                                                shuliang.setText(pingLunBean.getData().getAdminVideoCommentContent().get(0).getSpCommentNum() + "条评论");
                                                PingLunAdapter adapter = new PingLunAdapter(context, pingLunBean.getData().getAdminVideoCommentContent());
                                                lv_pinglun.setAdapter(adapter);
                                            } else {
                                                ToastUtils.showToast(context, "暂无评论");
                                                shuliang.setText("0条评论");
                                            }
                                        }
                                    }
                                });

                        holder.pop.showAtLocation(holder.rootView, Gravity.BOTTOM, 0, 0);

                    }
                }
            });
            holder.iv_houtui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            holder.title.setMaxEms(18);
            holder.title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            holder.title.setSingleLine(false);
            holder.title.setMaxLines(2);
        }


        @Override
        public int getItemCount() {
            return uris.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView head;
            TextView title;
            TextView pinglun;
            ListView lv_pinglun;
            ImageView img_thumb;
            FullScreenVideoView videoView;
            ImageView img_play;
            RelativeLayout rootView;
            PopupWindow pop;
            PopupWindow pop1;
            ImageView iv_houtui;
            TextView dianzan;
            TextView guanzhu;
            List<String> list;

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
        }
    }


}
