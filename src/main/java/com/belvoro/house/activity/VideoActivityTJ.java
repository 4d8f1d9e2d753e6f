/*
 * Shows a vertical feed of short videos fetched from a server, one full-screen item per page.
 * onCreate calls initDatas, which posts a signed request; only a result code of 0 passes the
 * returned list to initView. initView builds the RecyclerView, ViewPagerLayoutManager and adapter,
 * then attaches the page listener, so the views exist before playVideo or releaseVideo touch them.
 * The layout manager's callbacks start the video in the first attached child and stop the one in
 * the slot being released. MyAdapter binds each item and wires its buttons; each button sends its
 * own signed POST and updates the shared item list in place.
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
import com.belvoro.house.bean.FirstPageBean;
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
 * Hosts the feed. The Intent extra "index" is read both for the first scroll and for the first
 * playback, and defaults to 1 when absent.
 */
public class VideoActivityTJ  extends Activity {

    private static final String TAG = "ViewPagerActivity";

    /**
     * These three fields are assigned only in initView, once the feed response succeeds. Until
     * then they are null, so the listener methods must not run earlier.
     */
    private RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mLayoutManager;
    private MyAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortvideo_viewpager);
        String url = getIntent().getStringExtra("url");
        // The layout and views are not built here; they are built later, from the network
        // callback.
        initDatas();
    }

    /**
     * Builds and sends the signed feed request. Both branches set type to 0 and differ only in
     * userId: an empty string when no id is stored, otherwise the stored int as text.
     */
    private void initDatas() {
        Map<String,String> param=new HashMap<>();
        if(TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))){
            param.put("type","0");
            param.put("userId","");
        }else {
            param.put("type","0");
            param.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
        }
        // Signing steps: sort the params, flatten them to one string with UtilsPaixu, then pass
        // that string to getSign together with the current millisecond time, a key from UtilsSign
        // and the endpoint name.
        Long time=System.currentTimeMillis();
        String baseParams= UtilsPaixu.getMapToString(UtilsPaixu.sortMap(param));
        String key= UtilsSign.getKey();
        String sign= UtilsSign.getSign(time,baseParams,key,"adminHomeRotationPictureList");
        // baseParams was built before the next two puts, so timestamp and sign are sent with the
        // request but never become part of the signed string. The same time value is used for
        // signing and for the timestamp field.
        Map<String,String> map=UtilsPaixu.sortMap(param);
        map.put("timestamp",time+"");
        map.put("sign",sign);

        // The request runs asynchronously and its result arrives in one of the two callbacks
        // below.
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api/homePage/adminHomeRotationPictureList")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a transport failure initView never runs, so the screen stays without
                        // items and the listener is never attached.
                        UtilBox.TER(VideoActivityTJ.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String s) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: "+s);
                        // parseObject maps the JSON body onto FirstPageBean. Any result code other
                        // than 0 leaves the screen unbuilt and shows no message.
                        FirstPageBean firstPageBean = JSON.parseObject(s, FirstPageBean.class);
                        int resultCode = firstPageBean.getResultCode();
                        if(resultCode==0){
                            // The list from getShipin becomes the adapter's backing list. Later
                            // like and follow changes are written into these same objects.
                            initView(firstPageBean.getData().getShipin());
                        }
                    }
                });
    }

    /**
     * Puts the RecyclerView under a vertical ViewPagerLayoutManager, whose page callbacks drive
     * playback through the listener set in initListener.
     */
    private void initView(List<FirstPageBean.FirstPageData.ShiPin> uris) {
        mRecyclerView =  findViewById(R.id.video_recyclerview);
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mAdapter = new MyAdapter(this, uris);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Jumps straight to the item named by the "index" extra, default 1. For example, index 3
        // shows the fourth video first without scrolling through the others.
        mRecyclerView.scrollToPosition(getIntent().getIntExtra("index",1));

        // The listener is attached only after the adapter and layout manager exist, because its
        // callbacks reach into mRecyclerView's children.
        initListener();
    }

    private void initListener() {
        // Playback rules: start on init, on page selection and on layout completion; stop on page
        // release.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                playVideo(getIntent().getIntExtra("index",1));
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.e(TAG, "释放位置:" + position + " 下一页:" + isNext);
                // Maps the scroll direction to a child slot. Moving to the next page releases
                // child 0 and moving back releases child 1. For example, swiping from item 4 to
                // item 5 gives isNext true, so the video in child 0 is stopped.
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
                // The newly selected page is played through child 0 of the RecyclerView.
                playVideo(0);
            }

            // Also starts the video in child 0 each time this is called.
            public void onLayoutComplete(){
                playVideo(0);
            }

        });
    }


    /**
     * Starts the VideoView in the first child currently attached to the RecyclerView and hooks up
     * its listeners. The video URI was already set in onBindViewHolder, so calling start is enough
     * here.
     */
    private void playVideo(final int index) {
        View itemView = mRecyclerView.getChildAt(0);

        final FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        final ImageView imgPlay = itemView.findViewById(R.id.img_play);
        final ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        final RelativeLayout layout = itemView.findViewById(R.id.root_view);

        // A one-element array lets the anonymous listener below store the player, because a
        // captured local variable must be effectively final.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];

        videoView.start();

        // On each info event from the player, looping is turned on and the cover image fades to
        // transparent over 200 ms, uncovering the video. Returning false tells MediaPlayer the
        // event was not consumed.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mediaPlayer[0] = mp;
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


        // Tapping the play icon toggles playback by asking the VideoView for its state. If
        // playing, it pauses and shows the icon at full opacity; if paused, it resumes and fades
        // the icon out.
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
     * Stops the video in the child at the given slot and restores its idle look: cover fully
     * visible, play icon hidden. The cover then stays until playVideo's info callback fades it
     * again. A child must exist at that slot: getChildAt returns null otherwise, and findViewById
     * on it would throw.
     */
    private void releaseVideo(int index) {
        View itemView = mRecyclerView.getChildAt(index);
        FullScreenVideoView videoView = itemView.findViewById(R.id.video_view);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        videoView.stopPlayback();
        imgThumb.animate().alpha(1f).start();
        imgPlay.animate().alpha(0f).start();
    }

    /**
     * Binds each ShiPin item to a full-screen page and attaches its click handlers. The list is
     * stored as given, so status and count changes made here are seen again when the page is
     * rebound.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private Context context;
        /**
         * Backing list. Every handler looks up its item by the position captured at bind time.
         */
        List<FirstPageBean.FirstPageData.ShiPin> uris;

        public MyAdapter(VideoActivityTJ video , List<FirstPageBean.FirstPageData.ShiPin> list) {
            this.context=video;
            this.uris=list;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view to the parent
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyAdapter.ViewHolder holder, final int position) {
            // The pre drawable is shown for status 0 and the nor drawable for status 1, both at
            // bind time and in the click handler.
            Drawable dianzan_pre = getResources().getDrawable(R.mipmap.icon_xihuan_pre_da);
            Drawable dianzan_nor = getResources().getDrawable(R.mipmap.icon_xihuan_nor_da);
            // Server-relative paths from the item are appended to a fixed base address to load the
            // cover, the video and the avatar.
            Glide.with(context).load("https://203.0.113.1:8091/doghouse"+uris.get(position).getSpCoverAddr()).into(holder.img_thumb);
            // The index here is position%uris.size(). Because position is always below the list
            // size, this equals position; for example, 5 % 8 is 5.
            holder.videoView.setVideoURI(Uri.parse("https://203.0.113.1:8091/doghouse"+uris.get(position%uris.size()).getSpUrl()));
            holder.title.setText(uris.get(position).getSpTitle());
            holder.dianzan.setText(String.valueOf(uris.get(position).getSpLikeNum()));
            holder.pinglun.setText(uris.get(position).getSpCommentNum()+"");
            Glide.with(context).load("https://203.0.113.1:8091/doghouse"+uris.get(position).getmImg()).into(holder.head);
            // Opens YHXinXiActivity, passing the item's getmId value as the "userId" extra.
            holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, YHXinXiActivity.class);
                    intent.putExtra("userId",uris.get(position).getmId());
                    context.startActivity(intent);
                }
            });
            // A status other than 0 or 1 sets no icon, so a recycled view keeps whatever icon it
            // showed last.
            if(uris.get(position).getSpdzanStatus()==1){
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null,dianzan_nor,null,null);
            }else if(uris.get(position).getSpdzanStatus()==0){
                holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null,dianzan_pre,null,null);
            }
            // The handler keeps its own copy of the status in temp, read once at bind time. Each
            // tap changes temp, so later taps toggle without a rebind.
            holder.dianzan.setOnClickListener(new View.OnClickListener() {
                int temp=uris.get(position).getSpdzanStatus();
                @Override
                public void onClick(View v) {
                    // A tap does nothing unless UtilBox.isLogin passes.
                    if(UtilBox.isLogin(context)){
                        // The current icon, text, count and status are captured before the local
                        // update, so a failed request can restore each of them exactly.
                        final int oldTemp=temp;
                        final Drawable oldIcon=holder.dianzan.getCompoundDrawables()[1];
                        final CharSequence oldText=holder.dianzan.getText();
                        final int oldNum=uris.get(position).getSpLikeNum();
                        // Status 0 becomes 1 with the count lowered by one; status 1 becomes 0
                        // with it raised by one. For example, a count of 12 at status 1 shows 13
                        // and status 0 at once, before the server answers.
                        if (temp==0){
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null,dianzan_nor,null,null);
                            int spLikeNum = uris.get(position).getSpLikeNum()-1;
                            holder.dianzan.setText(spLikeNum+"");
                            uris.get(position).setSpLikeNum(spLikeNum);
                            uris.get(position).setSpdzanStatus(1);
                            temp=1;
                        }else if(temp==1){
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null,dianzan_pre,null,null);
                            int spLikeNum = uris.get(position).getSpLikeNum()+1;
                            holder.dianzan.setText(spLikeNum+"");
                            uris.get(position).setSpLikeNum(spLikeNum);
                            uris.get(position).setSpdzanStatus(0);
                            temp=0;
                        }else if(temp==2){
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null,dianzan_pre,null,null);
                            int spLikeNum = uris.get(position).getSpLikeNum();
                            holder.dianzan.setText(spLikeNum+"");
                            temp=0;
                        }else if(temp==3){
                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null,dianzan_nor,null,null);
                            int spLikeNum = uris.get(position).getSpLikeNum();
                            holder.dianzan.setText(spLikeNum+"");
                            temp=1;
                        }
                        // The request carries only spId and userId, signed under addDianZanjilu.
                        // The direction of the toggle is not one of the parameters.
                        Map<String,String> p=new HashMap<>();
                        p.put("spId",uris.get(position).getSpId()+"");
                        p.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
                        Long t=System.currentTimeMillis();
                        String base= UtilsPaixu.getMapToString(UtilsPaixu.sortMap(p));
                        String k= UtilsSign.getKey();
                        String s= UtilsSign.getSign(t,base,k,"addDianZanjilu");
                        Map<String,String> m=UtilsPaixu.sortMap(p);
                        m.put("timestamp",t+"");
                        m.put("sign",s);
                        OkHttpUtils
                                .post()
                                .url("https://203.0.113.1:8091/doghouse/api/AdminVideos/addDianZanjilu")
                                .params(m)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(VideoActivityTJ.this);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: "+response);
                                        ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                        // On success a toast appears only when the state before
                                        // the tap was 1 or 2, that is, when the tap moved temp to
                                        // 0.
                                        if(shortVideoBean.getResultCode()==0){
                                            if(oldTemp==1||oldTemp==2){
                                                ToastUtils.showToast(context,"点赞成功");
                                            }
                                        }else {
                                            uris.get(position).setSpdzanStatus(oldTemp);
                                            uris.get(position).setSpLikeNum(oldNum);
                                            temp=oldTemp;
                                            holder.dianzan.setCompoundDrawablesWithIntrinsicBounds(null,oldIcon,null,null);
                                            holder.dianzan.setText(oldText);
                                        }
                                    }
                                });
                    }

                }
            });
            // Attention value 1 and value 0 each get their own label. Any other value leaves the
            // recycled label unchanged.
            if(uris.get(position).getSpIsAttention()==1){
                holder.guanzhu.setText("关注");
            }else if(uris.get(position).getSpIsAttention()==0){
                holder.guanzhu.setText("已关注");
            }
            // Unlike the like button, the follow button changes nothing until the server answers
            // with 0. It then flips getSpIsAttention between 1 and 0 and sets the matching label.
            // The toast appears only on the change from 1 to 0.
            holder.guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UtilBox.isLogin(context)){
                        Map<String,String> p=new HashMap<>();
                        // Sends the item's getmId as id along with spId and userId, signed under
                        // addGuanZhujilu.
                        p.put("id",uris.get(position).getmId()+"");
                        p.put("spId",uris.get(position).getSpId()+"");
                        p.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
                        Long t=System.currentTimeMillis();
                        String base= UtilsPaixu.getMapToString(UtilsPaixu.sortMap(p));
                        String k= UtilsSign.getKey();
                        String s= UtilsSign.getSign(t,base,k,"addGuanZhujilu");
                        Map<String,String> m=UtilsPaixu.sortMap(p);
                        m.put("timestamp",t+"");
                        m.put("sign",s);
                        OkHttpUtils
                                .post()
                                .url("https://203.0.113.1:8091/doghouse/api/AdminVideos/addGuanZhujilu")
                                .params(m)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(VideoActivityTJ.this);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: "+response);
                                        ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                        int r = shortVideoBean.getResultCode();
                                        if(r==0){
                                            if(uris.get(position).getSpIsAttention()==1){
                                                holder.guanzhu.setText("已关注");
                                                uris.get(position).setSpIsAttention(0);
                                                ToastUtils.showToast(VideoActivityTJ.this,"关注成功");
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
            // After the login check, each tap builds a new popup, requests this item's comments to
            // fill it, and shows it at the bottom of the page.
            holder.pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UtilBox.isLogin(VideoActivityTJ.this)){
                        View view = View.inflate(VideoActivityTJ.this, R.layout.item_popqinglun, null);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is then fixed at
                        // 1500 pixels. focusable true lets the popup take input, and outside
                        // touches are allowed to dismiss it. A background drawable is set because
                        // older Android versions need one before an outside touch dismisses a
                        // popup.
                        holder.pop = new PopupWindow(view, -1, -2, true);
                        holder.pop.setHeight(1500);
                        holder.pop.setOutsideTouchable(true);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                        holder.pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                        ListView pinglun = view.findViewById(R.id.lv_pinglun);
                        ImageView guanbi = view.findViewById(R.id.guanbi);
                        TextView neirong = view.findViewById(R.id.neirong);
                        TextView shuliang = view.findViewById(R.id.pinglunshuliang);
                        // Tapping the text field opens a second popup, pop1, fixed at 1300 pixels,
                        // where a comment is written and sent.
                        neirong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View view1 = View.inflate(VideoActivityTJ.this, R.layout.item_neirong, null);
                                holder.pop1 = new PopupWindow(view1,-1,-2,true);
                                holder.pop1.setHeight(1300);
                                holder.pop1.setOutsideTouchable(true);
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                                holder.pop1.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                                holder.pop1.showAtLocation(holder.rootView,Gravity.BOTTOM,0,0);
                                Button btnQuXiao =  view1.findViewById(R.id.quxiao);
                                Button btnFaBu =  view1.findViewById(R.id.fabupinglun);
                                final EditText neirong = view1.findViewById(R.id.fabuneirong);
                                btnFaBu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty field only shows a toast. Otherwise the
                                        // content, spId and userId are signed under
                                        // addAdminVideosComment and posted.
                                        if(TextUtils.isEmpty(neirong.getText())){
                                            ToastUtils.showToast(context,"请输入评论内容");
                                        }else {
                                            Map<String,String> m=new HashMap<>();
                                            m.put("plContent",neirong.getText()+"");
                                            m.put("spId",uris.get(position).getSpId()+"");
                                            m.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
                                            Long time=System.currentTimeMillis();
                                            String baseParam= UtilsPaixu.getMapToString(UtilsPaixu.sortMap(m));
                                            String key= UtilsSign.getKey();
                                            String sign= UtilsSign.getSign(time,baseParam,key,"addAdminVideosComment");
                                            Map<String,String> i=UtilsPaixu.sortMap(m);
                                            i.put("timestamp",time+"");
                                            i.put("sign",sign);
                                            OkHttpUtils
                                                    .post()
                                                    .url("https://203.0.113.1:8091/doghouse/api/AdminVideos/addAdminVideosComment")
                                                    .params(i)
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Request request, Exception e) {
                                                            UtilBox.TER(VideoActivityTJ.this);
                                                            UtilBox.dismissDialog();
                                                        }

                                                        @Override
                                                        public void onResponse(String response) {
                                                            UtilBox.dismissDialog();
                                                            Log.e("获取启动页", "onResponse: "+response);
                                                            ShortVideoBean commentBean = JSON.parseObject(response, ShortVideoBean.class);
                                                            // A result code of 0 shows a toast and closes only
                                                            // the writing popup. Any other code leaves it open.
                                                            if(commentBean.getResultCode()==0){
                                                                ToastUtils.showToast(VideoActivityTJ.this,"评论成功");
                                                                holder.pop1.dismiss();
                                                            }
                                                        }
                                                    });
                                        }


                                    }
                                });
                                // Cancel closes the writing popup without sending anything.
                                btnQuXiao.setOnClickListener(new View.OnClickListener() {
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

                        // The comment list is requested at once. pop is shown at the end without
                        // waiting, so it stays empty until this response fills it.
                        Map<String,String> m=new HashMap<>();
                        m.put("spId",uris.get(position).getSpId()+"");
                        Long time= System.currentTimeMillis();
                        String baseParam= UtilsPaixu.getMapToString(UtilsPaixu.sortMap(m));
                        String key= UtilsSign.getKey();
                        String sign= UtilsSign.getSign(time,baseParam,key,"adminVideosComment");
                        Map<String,String> i=UtilsPaixu.sortMap(m);
                        i.put("timestamp",time+"");
                        i.put("sign",sign);
                        OkHttpUtils
                                .post()
                                .url("https://203.0.113.1:8091/doghouse/api/AdminVideos/adminVideosComment")
                                .params(i)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(VideoActivityTJ.this);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: "+response);
                                        PingLunBean pingLunBean = JSON.parseObject(response, PingLunBean.class);
                                        int resultCode1 = pingLunBean.getResultCode();
                                        if(resultCode1==0){
                                            // A null or empty list shows a toast and a count of 0.
                                            // Otherwise the count label uses the first entry's
                                            // getSpCommentNum; for example, a first entry holding
                                            // 7 sets the label to 7 followed by the suffix.
                                            // PingLunAdapter then shows the whole list.
                                            if(pingLunBean.getData().getAdminVideoCommentContent()!=null && pingLunBean.getData().getAdminVideoCommentContent().size()!=0){
                                                String spCommentNum = ((PingLunBean.PingLunData.PingLunList) pingLunBean.getData().getAdminVideoCommentContent().get(0)).getSpCommentNum()+"";
                                                shuliang.setText(spCommentNum+"条评论");
                                                PingLunAdapter pingLunAdapter = new PingLunAdapter(context,pingLunBean.getData().getAdminVideoCommentContent());
                                                pinglun.setAdapter(pingLunAdapter);
                                            }else {
                                                ToastUtils.showToast(context,"暂无评论");
                                                shuliang.setText("0条评论");
                                            }
                                        }
                                    }
                                });

                        // Shown from the item's root view, so the popup is anchored to the page
                        // that was tapped.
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
            // The title is capped at 18 ems wide and two lines, with an ellipsis at the end.
            // setSingleLine(false) resets the maximum line count, so it has to run before
            // setMaxLines(2) for the limit to hold.
            holder.title.setMaxEms(18);
            // valueOf("END") gives the same constant as TextUtils.TruncateAt.END.
            holder.title.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            holder.title.setSingleLine(false);
            holder.title.setMaxLines(2);
        }

        @Override
        public int getItemCount() {
            // One page per item. The count is the list size, with no wrapping around.
            return uris.size();
        }

        /**
         * Looks up the item's views once, when the holder is created. pop and pop1 are replaced on
         * every tap, so they always hold the most recently created popups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView head;
            TextView title;TextView pinglun;
            ImageView img_thumb;
            FullScreenVideoView videoView;
            ImageView img_play;
            RelativeLayout rootView;
            ImageView iv_houtui;TextView dianzan;TextView guanzhu;
            List<String> list;
            PopupWindow pop;PopupWindow pop1;
            ListView lv_pinglun;
            public ViewHolder(View itemView) {
                super(itemView);
                head=itemView.findViewById(R.id.videohead);
                title = itemView.findViewById(R.id.tv_videopinglun);
                pinglun =  itemView.findViewById(R.id.tv_pinglun);
                img_thumb = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                img_play = itemView.findViewById(R.id.img_play);
                rootView = itemView.findViewById(R.id.root_view);
                iv_houtui = itemView.findViewById(R.id.iv_houtui);
                dianzan = itemView.findViewById(R.id.tv_dianzan);
                guanzhu = itemView.findViewById(R.id.tv_guanzhu);
                lv_pinglun =itemView.findViewById(R.id.lv_pinglun);

            }
        }
    }
}
