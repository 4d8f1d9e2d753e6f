/*
 * Routes the app on launch. onCreate picks GuideActivity when the "isFirst" preference reads false
 * and StartActivity otherwise, starts it, and finishes straight away. A second path chains
 * getPermission, init and initData. Once five permissions are granted, it waits 3000 ms and opens
 * GuideActivity or MainActivity by the same flag. Meanwhile it fetches a start picture and loads
 * it into the start image view. That path begins with a call to getPermission.
 */
package com.belvoro.house.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.GuidePageBean;
import com.belvoro.house.utils.Glide.GlideUtil;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class StartActivity2 extends BaseActivity {

    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.jump_btn)
    TextView jump_btn;
    /**
     * Created by init to run the delayed route; null until then.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // 设置主界面为无白屏方式
        start.setImageResource(R.color.line);

        // A false "isFirst" value sends the user to the guide; init repeats the same test.
        if(!SharedPreferenceUtil.getBooleanData("isFirst")){
        startActivity(new Intent(StartActivity2.this, GuideActivity.class));
        }else{
            startActivity(new Intent(StartActivity2.this, StartActivity.class));
        }
        // Finishing here takes this screen off the back stack, so Back from the next screen does
        // not return to it.
        finish();


    }






    public void getPermission() {
        // Checks the same five permissions as the other splash screen; init runs at once only when
        // all are granted, otherwise they are requested under code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
        {
            init();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CALL_PHONE
            }, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Reads five results in request order, so grantResults must hold at least five
            // entries. Any denial shows a toast, and nothing is scheduled.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED&&grantResults[3] == PackageManager.PERMISSION_GRANTED&&
                    grantResults[4] == PackageManager.PERMISSION_GRANTED) {
               //已获取到所需权限
                init();
            } else {
                ToastUtils.showToast(mContext, "请手动开启权限,否则某些功能不可用");
            }
        }else {
            // Other request codes go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void init() {
        //开始启动页等待,3s后跳转到主页面
        mHandler = new Handler();
        // After 3000 ms the flag decides between GuideActivity and MainActivity, then this screen
        // finishes. The picture request below runs alongside it and does not delay it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!SharedPreferenceUtil.getBooleanData("isFirst")){
                    startActivity(new Intent(StartActivity2.this, GuideActivity.class));
                }else{
                    startActivity(new Intent(StartActivity2.this, MainActivity.class));
                }
                finish();
            }
        },3000);

        //从网络获取手机的启动页
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     *  获取启动页宣传广告图
     * **/
    private void initData() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("", "");
        /* 时间戳 */
        Long timestamp = System.currentTimeMillis();//时间戳
        String paramsSort = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(paramsMap));//排序后的参数
        String sign = UtilsSign.getSign(timestamp, paramsSort, UtilsSign.getKey(), "getStartPic");// 加密用到的key
        // Timestamp and sign are added to a sorted copy after signing, so they are sent but not
        // part of the signed parameter string.
        Map<String, String> paramsMap2 = UtilsPaixu.sortMap(paramsMap);
        paramsMap2.put("timestamp", "" + timestamp);
        paramsMap2.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/getStartPic")
                .params(paramsMap2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String picBean) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + picBean);
                        GuidePageBean startPicBean = JSON.parseObject(picBean, GuidePageBean.class);
                        // The picture loads only with result code 0 and a non-null image view. Its
                        // URL is the fixed server prefix followed directly by the returned path,
                        // with no separator added, so the path must begin with "/".
                        if (startPicBean.getResultCode() == 0) {
                            if(start != null){
                                GlideUtil.ShowImage(mContext,"https://203.0.113.10:8091/doghouse"+startPicBean.getData().getStartPic(),start);
                            }
                        }
                    }
                });
    }


    @Override
    public int setBaseView() {
        // Layout supplying the start and jump_btn views bound in onCreate.
        return R.layout.activity_start;
    }

    @Override
    public String setTitleText() {
        return null;
    }
}
