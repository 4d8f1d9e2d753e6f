/*
 * Lets the user request a refund: pick a reason from a list fetched each time the reason row is
 * tapped, enter an explanation, attach proof photos, and submit. The chosen reason travels through
 * shared preferences. Taps in the list store the reason's text and id, and the confirm button
 * copies them into the neirong view, whose view id then serves as the chosen reason id, with 0
 * meaning none. Picked photo paths fill datas for the grid. Submitting uploads each photo,
 * initView collects the returned names, and tijiao sends the request once all have returned, or at
 * once when there are no photos. The window is dimmed while the reason popup is open.
 */
package com.belvoro.house.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.adapter.GridViewAddImgesAdpter;
import com.belvoro.house.adapter.SQTKAdapter;
import com.belvoro.house.bean.TKYYBean;
import com.belvoro.house.bean.UploadPBean;
import com.belvoro.house.popupwindow.UploadPic;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Camera and gallery results arrive through the TakePhotoActivity callbacks overridden below.
 */
public class SQTKActivity extends TakePhotoActivity {

    private Button bt_sqtk;
    /**
     * One map per picked photo with its local path under "path". The grid adapter holds this same
     * list.
     */
    private List<Map<String, Object>> datas;
    /**
     * Image names returned by the upload endpoint, in response order. When its size reaches that
     * of datas, the refund is submitted.
     */
    private List<String> stringimg;
    private UploadPic uploadPic;
    private String impath = "";
    /**
     * Reason popup, built anew on every tap of the reason row.
     */
    private PopupWindow pop;
    private File tempFile;
    private EditText shuoming;
    TextView neirong;
    TextView jenr;
    GridView pztp;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    RelativeLayout zhu, rl_tkyy;
    ImageView sqtkback;

    /**
     * Handles the camera, gallery and cancel buttons of the UploadPic popup, dismissing it in each
     * of these branches.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_camera:
                    uploadPic.dismiss();
                    // Capture target in the cache directory, named from a literal 1 plus the
                    // current milliseconds. Capture starts only when no such file exists yet.
                    File file = new File(getCacheDir().getAbsoluteFile() + "/" + 1 + System.currentTimeMillis() + ".png");
                    if (file.exists()) {
                        file.delete();
                    } else {
                        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
                    }
                    break;
                case R.id.tv_pw_uploadPic_picture:
                    uploadPic.dismiss();
                    getTakePhoto().onPickFromGallery();
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    uploadPic.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqtk);
        sqtkback = findViewById(R.id.sqtkback);
        rl_tkyy = findViewById(R.id.rl_tkyy);
        zhu = findViewById(R.id.rl_sqtk);
        neirong = findViewById(R.id.yuanyinneirong);
        // Setting the id to 0 marks that no reason has been confirmed yet. The submit button
        // checks for this value, and the popup's confirm button overwrites it with the stored
        // reason id. From here on the view is reached only through this field, because its layout
        // id has been replaced.
        neirong.setId(0);

        jenr = findViewById(R.id.jenr);
        pztp = findViewById(R.id.pztp);
        bt_sqtk = findViewById(R.id.bt_sqtk);
        shuoming = findViewById(R.id.tksmnr);
        datas = new ArrayList<>();
        stringimg = new ArrayList<>();
        bt_sqtk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submitting needs a confirmed reason. A confirmed id of 0 would be treated the
                // same as no choice.
                if (neirong.getId() == 0) {
                    ToastUtils.showToast(SQTKActivity.this, "请选择退款原因");
                } else {
//有图片不为空。上传图片
                    if (datas.size() != 0) {
                        // Cleared so that names from an earlier press do not count toward the
                        // total checked in initView.
                        stringimg.clear();
                        // One upload per picked photo, all started together, and their responses
                        // may return in any order.
                        for (int i = 0; i < datas.size(); i++) {
                            String path = datas.get(i).get("path").toString();
                            UtilBox.showDialog(SQTKActivity.this, "加载中");
                            Map<String, String> params = new HashMap<>();
                            params.put("", "");
                            Long timestamp = System.currentTimeMillis();
                            // Signs the sorted parameters with the timestamp, key and method name.
                            // Timestamp and sign are added to the map only afterwards.
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "uploadPic");
                            Map<String, String> signMap = UtilsPaixu.sortMap(params);
                            signMap.put("timestamp", timestamp + "");
                            signMap.put("sign", sign);
                            PostFormBuilder post = OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/homeCenter/uploadPic").params(signMap);
                            post.addFile("uploadImage", "image.png", new File(path));
                            post.build().execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(SQTKActivity.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Logger.s("上传图片", response);
                                    UploadPBean uploadPBean = JSON.parseObject(response, UploadPBean.class);
                                    // A failed upload shows the server message. stringimg then
                                    // never reaches the size of datas, so tijiao is not called for
                                    // this press.
                                    if (uploadPBean.getResultCode() == 0) {
                                        String img1 = uploadPBean.getData().getImg();
                                        initView(img1);
                                    } else {
                                        ToastUtils.showToast(SQTKActivity.this, uploadPBean.getMsg());
                                    }
                                }
                            });
                        }
                    } else {
                        tijiao();
                    }
                }
            }
        });
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        pztp.setAdapter(gridViewAddImgesAdpter);
        pztp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UtilBox.hintKeyboard(SQTKActivity.this);
                uploadPic = new UploadPic(SQTKActivity.this, onClickListener);
                uploadPic.showAtLocation(pztp, Gravity.CENTER, 0, 0);
            }
        });
        // Shows the "je" amount extra after a yuan sign, or 0.0 when the extra is absent.
        jenr.setText("￥" + getIntent().getDoubleExtra("je", 0));
        sqtkback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_tkyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view = View.inflate(SQTKActivity.this, R.layout.dialog_sqtk, null);
                // Full-width, focusable popup. setHeight then fixes it at 1000 pixels in place of
                // the WRAP_CONTENT given here.
                pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                //设置PopupWindow的高度
                pop.setHeight(1000);
                //添加pop窗口关闭事件，触发backgroundAlpha事件

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                BitmapDrawable pp = new BitmapDrawable(getResources(), bitmap);
                pop.setBackgroundDrawable(pp);
                pop.setOutsideTouchable(true);
                // Dims the activity window to 0.3 alpha. dismisspop restores it to 1 however the
                // popup closes.
                backgroundAlpha(0.3f);
                pop.setOnDismissListener(new dismisspop());
                Button yyqd = view.findViewById(R.id.yyqd);
                yyqd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the text and id last stored by a list tap. If no row was tapped
                        // while this popup was open, the values left in preferences from an
                        // earlier choice are used.
                        neirong.setText("" + SharedPreferenceUtil.getStringData("tkyuanyin"));
                        neirong.setId(SharedPreferenceUtil.getIntData("tkyuanyinId"));
                        pop.dismiss();
                    }
                });
                ListView tkyylv = view.findViewById(R.id.tkyylv);
                tkyylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Preference "i" holds the last tapped position. Subtracting the first
                        // visible position turns it into an index among the visible rows; for
                        // example, a stored 5 with first visible 3 gives child 2. getChildAt
                        // returns null for a row scrolled out of view, so only a visible earlier
                        // row has its mark hidden.
                        RelativeLayout childAt1 = (RelativeLayout) parent.getChildAt(SharedPreferenceUtil.getIntData("i") - parent.getFirstVisiblePosition());
                        if (childAt1 != null) {
                            ImageView childAt2 = (ImageView) childAt1.getChildAt(1);
                            childAt2.setVisibility(View.GONE);
                        }
                        // The casts expect each row to be a RelativeLayout whose child 0 is the
                        // reason text and child 1 the check-mark image.
                        RelativeLayout childAt = (RelativeLayout) view;
                        ImageView childAt3 = (ImageView) childAt.getChildAt(1);
                        childAt3.setVisibility(View.VISIBLE);
                        SharedPreferenceUtil.SaveData("i", position);
                        TextView childAt4 = (TextView) childAt.getChildAt(0);
                        SharedPreferenceUtil.SaveData("tkyuanyin", childAt4.getText());
                        // What is stored is the text view's own view id. It is later read back as
                        // the reason id for neirong and for tkyyId.
                        SharedPreferenceUtil.SaveData("tkyuanyinId", childAt4.getId());
                    }
                });

                // Fetches the reason list on every tap of the row, signed the same way as the
                // other requests.
                Map<String, String> params = new HashMap<>();
                params.put("", "");
                Long timestamp = System.currentTimeMillis();
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "adminRefundCauseList");
                Map<String, String> signMap = UtilsPaixu.sortMap(params);
                signMap.put("timestamp", timestamp + "");
                signMap.put("sign", sign);
                OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/apiShopping/adminRefundCauseList")
                        .params(signMap).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(SQTKActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        TKYYBean tkyyBean = JSON.parseObject(response, TKYYBean.class);
                        // Only resultCode 0 fills the list. Otherwise the popup stays open with an
                        // empty list and no message.
                        if (tkyyBean.getResultCode() == 0) {
                            initView(tkyyBean.getData().getAdminRefundCauseList());
                        }
                    }


                    // This initView belongs to the anonymous callback and takes the reason list.
                    // It is separate from the activity's initView(String).
                    private void initView(List<TKYYBean.TKYYData.TKYYList> adminRefundCauseList) {
                        SQTKAdapter sqtkAdapter = new SQTKAdapter(SQTKActivity.this, adminRefundCauseList);
                        tkyylv.setAdapter(sqtkAdapter);
                        sqtkAdapter.notifyDataSetChanged();
                    }
                });

                // The popup is shown right away, before the reason list returns, and the adapter
                // is attached when the response arrives.
                pop.showAtLocation(zhu, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    //凭证图片都上传完再提交
    private void tijiao() {
        // Sends the user id, the order id from the "shoopId" int extra (0 when absent) under
        // shoopddId, the reason id, the explanation text, and the proof names joined with commas.
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        params.put("shoopddId", getIntent().getIntExtra("shoopId", 0) + "");
        // The reason id is read from preferences, not from neirong's id. The two match after
        // confirming, but a tap without confirming changes only the preference.
        params.put("tkyyId", SharedPreferenceUtil.getIntData("tkyuanyinId") + "");
        params.put("shuoming", shuoming.getText() + "");
        params.put("pingzheng", listToString2(stringimg, ','));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "addAdminRefund");
        Map<String, String> signMap = UtilsPaixu.sortMap(params);
        signMap.put("timestamp", timestamp + "");
        signMap.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/apiShopping/addAdminRefund")
                .params(signMap).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(SQTKActivity.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                JSONObject result = JSON.parseObject(response);
                // If the response does not parse to an object, no toast is shown. A non-zero
                // resultCode shows the server's msg.
                if (result != null && result.getIntValue("resultCode") == 0) {
                    ToastUtils.showToast(SQTKActivity.this, "退款成功");
                } else if (result != null) {
                    ToastUtils.showToast(SQTKActivity.this, result.getString("msg"));
                }
                Log.e("获取启动页", "onResponse: " + response);
            }
        });
    }

    /**
     * Runs once per successful upload and saves the joined names under imgs. With three photos,
     * submission happens on the third response only.
     */
    private void initView(String img1) {
        stringimg.add(img1);
        SharedPreferenceUtil.SaveData("imgs", listToString2(stringimg, ','));
        if (stringimg.size() == datas.size()) {
            tijiao();
        }
    }


    /**
     * @param list : 需要转化成String的list
     * @param separator : 期望的分割符
     */
    private String listToString2(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        TImage image = result.getImage();
        // Only the original path is kept, and it goes through uploadPic to photoPath, which adds
        // it to the grid without uploading.
        uploadPic(image.getOriginalPath());
    }

    private void uploadPic(String originalPath) {
        photoPath(originalPath);
    }

    /**
     * 图片添加显示
     *
     * @param path
     */
    public void photoPath(String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", path);
        datas.add(map);
        gridViewAddImgesAdpter.notifyDataSetChanged();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Restores full window alpha whenever the reason popup is dismissed.
     */
    public class dismisspop implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 修改页面的亮度
     */
    public void backgroundAlpha(float bgAlpha) {
//        bgAlpha = 1f是完全不透明，bgAlpha = 0f是完全透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The alpha applies to the whole activity window, 1 when opaque and 0.3 while the popup is
        // open. The attributes must be set back on the window for the change to take effect.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
