/*
 * Builds the personal-center screen: it inflates the layout, wires each row to open its own
 * activity, and loads the user's profile from the server on creation and on each pull-to-refresh.
 * initDate signs the request with a timestamp and key over the sorted parameters. On success it
 * fills the avatar, nickname and certification label, caches pay and phone values in shared
 * preferences, keeps balance and coupon in fields for the wallet row, and saves or updates a local
 * LoginIDBean row for the user. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroy, and a "refreshMain" string event makes the hosting MainActivity_first
 * switch to index 2.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.belvoro.house.activity.center.DogHouseApplyActivity;
import com.belvoro.house.activity.center.MyInformationActivity;
import com.belvoro.house.activity.center.SettingActivity;
import com.belvoro.house.activity.center.UserNotesActivity;
import com.belvoro.house.activity.center.WalletActivity;
import com.belvoro.house.activity.center.WangZaiManagementActivity;
import com.belvoro.house.bean.LoginIDBean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.utils.Glide.GlideUtil;
import com.belvoro.house.utils.Logger;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class Mine extends Fragment {
    TextView renzheng;
    RoundedImageView shortvideo_head;
    TextView minename;
    LinearLayout mine_shezhi;
    LinearLayout mine_xinyong,mine_ordler,mine_yue,mine_guanli,mine_xuzhi,mine_shenqing,mine_shoucang,mine_dianzan,mine_shipinguanli;
    TwinklingRefreshLayout zhongxin;

    /**
     * Balance parsed from the profile's account field. It stays 0 until a successful response and
     * is passed to WalletActivity as the "money" extra.
     */
    double moneyYu = 0;
    /**
     * Coupon value kept as text. It falls back to "0" when the response has none and is passed to
     * WalletActivity as the "coupon" extra.
     */
    private String coupon = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mine, container, false);
        // This registration pairs with the unregister call in onDestroy, so string events are
        // received for the whole life of the fragment, not only while it is visible.
        EventBus.getDefault().register(this);

        //个人中心
        initDate();

        //初始化控件
        renzheng=(TextView) view.findViewById(R.id.tv_renzheng);
        // initDate has already been sent above, but its callback arrives later on the main thread,
        // so these view fields are assigned before the response needs them.
        minename=(TextView)view.findViewById(R.id.mine_name);
        zhongxin = (TwinklingRefreshLayout) view.findViewById(R.id.zhongxin);

        //头像
        shortvideo_head=(RoundedImageView)view.findViewById(R.id.shortvideo_head);
        shortvideo_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyInformationActivity.class));
            }
        });
        //设置按钮
        mine_shezhi=(LinearLayout)view.findViewById(R.id.mine_shezhi);
        mine_shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),SettingActivity.class);
                startActivity(intent);
            }
        });

        //我的信用
        mine_xinyong=(LinearLayout)view.findViewById(R.id.ll_xinyong);
        mine_xinyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyCreditActivity.class));
            }
        });

        //我的订单
            mine_ordler=(LinearLayout)view.findViewById(R.id.ll_order);
        mine_ordler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MineOrderActivity.class));
            }
        });

        //我的余额
        mine_yue= (LinearLayout) view.findViewById(R.id.ll_yue);
        mine_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet receives whatever the latest successful initDate stored; before any
                // success it gets 0.0 and "0".
                startActivity(new Intent(getActivity(), WalletActivity.class).putExtra("money",moneyYu).putExtra("coupon",coupon));
            }
        });

        //网宠管理
        mine_guanli= (LinearLayout) view.findViewById(R.id.ll_guanli);
        mine_guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WangZaiManagementActivity.class));
            }
        });

        //用户须知
        mine_xuzhi= (LinearLayout) view.findViewById(R.id.ll_xuzhi);
        mine_xuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UserNotesActivity.class));
            }
        });

        //我要入住
        mine_shenqing= (LinearLayout) view.findViewById(R.id.ll_shenqing);
        mine_shenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DogHouseApplyActivity.class));
            }
        });

        //我的收藏
        mine_shoucang= (LinearLayout) view.findViewById(R.id.ll_shoucang);
        mine_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CollectActivity.class));
            }
        });

        //我的点赞
        mine_dianzan= (LinearLayout) view.findViewById(R.id.ll_dianzan);
        mine_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PraiseActivity.class));
            }
        });

        //视频管理
        mine_shipinguanli= (LinearLayout) view.findViewById(R.id.ll_shipinguanli);
        mine_shipinguanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VideoAdministration.class));
            }
        });

        // The pull header is a SinaRefreshView, and over-scroll bounce is turned off.
        zhongxin.setHeaderView(new SinaRefreshView(getActivity()));
        zhongxin.setEnableOverScroll(false);

        //页面刷新
        zhongxin.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Each pull repeats the same profile request as the initial load.
                initDate();
                // finishRefreshing runs right after the request is queued, not when its response
                // arrives, so the header closes before the fields are updated.
                refreshLayout.finishRefreshing();
            }
        });

        return view;
    }

    /**
     * Fetches the user-center profile for the stored userId. The text that is signed is built from
     * the key-sorted parameters only; timestamp and sign are added to a second sorted map
     * afterwards, so they are not part of what is signed. Example: with userId 42 the signed text
     * comes from just {userId=42}, while the posted params are userId, timestamp and sign. The
     * action name "userCenter" is also part of the signature.
     */
    void initDate(){
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map", map2.toString());
        // One timestamp read is used both inside the signature and as the posted timestamp, so the
        // two always match.
        Long a = System.currentTimeMillis();
        String s = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map2));
        String key = UtilsSign.getKey();
        String sign = UtilsSign.getSign(a, s, key, "userCenter");
        Map<String, String> map3 = UtilsPaixu.sortMap(map2);
        map3.put("timestamp", a + "");
        map3.put("sign", sign);
        // The request is tagged with the host activity, so OkHttpUtils can cancel it by that tag.
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/userCenter")
                .params(map3)
                .tag(getActivity())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On network failure UtilBox.TER handles the error, and no field changes,
                        // so the previous balance and coupon stay in place.
                        UtilBox.TER(getActivity());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("个人中心", response);
                        // resultCode 0 means success. Any other code only shows the server's msg
                        // as a toast.
                        MyCenterActivityBean fromJson = new Gson().fromJson(response, MyCenterActivityBean.class);
                        if (fromJson.getResultCode()==0){
                            UtilBox.hintKeyboard(getActivity());
                            String url = fromJson.getData().getHead();
                            if (TextUtils.isEmpty(url)){
                                url = "";
                            }
                            // Absolute http or https URLs are loaded as given, with a default
                            // avatar placeholder. Anything else, including a missing head, is
                            // treated as a server-relative path and prefixed with the server base,
                            // with no placeholder argument.
                            if (url.startsWith("http")) {
                                GlideUtil.ShowCircleImg(getActivity(), url, shortvideo_head,R.mipmap.icon_touxiang);
                            } else {
                                GlideUtil.ShowCircleImg(getActivity(), "https://203.0.113.1:8091/doghouse" + url, shortvideo_head);
                            }
                            String nickname = fromJson.getData().getNickname();
                            // A null nickname is replaced so setText never receives null.
                            if (TextUtils.isEmpty(nickname)){
                                nickname = "";
                            }
                            minename.setText(nickname);
                            renzheng.setVisibility(View.VISIBLE);
                            // The label reads 已认证 only when isCertification and authentication are
                            // both the string "1". Any other value, including null, shows 未认证,
                            // because equals on a null argument returns false.
                            renzheng.setText("1".equals(fromJson.getData().getIsCertification())&&"1".equals(fromJson.getData().getAuthentication())?"已认证":"未认证");
                            // isSetPay and phone are cached in shared preferences under these keys
                            // on every successful load.
                            SharedPreferenceUtil.SaveData("isSetPay", fromJson.getData().getIsSetPay());
                            SharedPreferenceUtil.SaveData("phone", fromJson.getData().getPhone());
                            String account = fromJson.getData().getAccount();
                            if (TextUtils.isEmpty(account)){
                                account = "0";
                            }
                            // A missing account becomes "0", so parsing yields 0.0. A non-numeric
                            // account would throw NumberFormatException here and skip the rest of
                            // this callback.
                            moneyYu = Double.parseDouble(account);
                            coupon = fromJson.getData().getCoupon();
                            if (TextUtils.isEmpty(coupon)){
                                coupon = "0";
                            }

                            try {
                                // Looks up the local LitePal rows for this userId to decide
                                // between insert and update.
                                List<LoginIDBean> id_datas = DataSupport.where(
                                        "userId = ?",SharedPreferenceUtil.getStringData("userId")).find(LoginIDBean.class);
                                // The row records the phone as name, the userId, and the same url
                                // string that was used to decide how to load the avatar.
                                LoginIDBean loginIDBean = new LoginIDBean();
                                loginIDBean.setName(fromJson.getData().getPhone());
                                loginIDBean.setUserId(SharedPreferenceUtil.getStringData("userId"));
                                loginIDBean.setUrl(url);
                                // With no existing row a new one is saved. Otherwise updateAll
                                // rewrites name, userId and url on every row with this userId.
                                if (id_datas.size() == 0) {
                                    loginIDBean.save();
                                } else {
                                    loginIDBean.updateAll(
                                            "userId = ?",SharedPreferenceUtil.getStringData("userId"));
                                }
                            }catch (Exception e){
                                // Database errors are only printed, so the screen still shows the
                                // data that was already applied above.
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtils.showToast(getActivity(),fromJson.getMsg());
                        }
                    }

                });

    }

    /**
     * Runs on the main thread for any posted String, but only "refreshMain" acts. It casts the
     * host activity to MainActivity_first, sets its index to 2 and calls replaces, so this
     * fragment must be hosted by that activity when such an event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String str) {
        if ("refreshMain".equals(str)){
            MainActivity_first shortPlayActivity = (MainActivity_first) getActivity();
            shortPlayActivity.index = 2;
            shortPlayActivity.replaces();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreateView, so the destroyed fragment
        // no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
