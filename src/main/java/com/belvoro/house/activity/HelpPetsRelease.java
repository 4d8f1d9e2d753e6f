/*
 * Lets the user post a help request with a description, phone number, chosen pictures and a place,
 * then submits it in two chained signed POSTs. Pictures arrive through the TakePhoto callbacks,
 * are recorded in datas and shown by the grid adapter, and the place comes back from
 * HelpSelectPosition through onActivityResult. Pressing the next button validates the form and
 * uploads every picture as one multipart form. Only when that reply has result code 0 does it send
 * the text fields with the returned image reference. A success reply to the second request opens
 * ReleaseSuccess1 with the saved city values and the picked coordinates and closes this screen.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.adapter.JZTPAdapter;
import com.belvoro.house.bean.ManagementBean;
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
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpPetsRelease extends TakePhotoActivity implements GeocodeSearch.OnGeocodeSearchListener {
    private EditText jzmiaoshu, jzphone;
    private GridView gridView;
    private Button jznext;
    private TextView qingxuanzeweizhi;
    private RelativeLayout back, jzweizhi;
    /**
     * One map per picked picture, holding its file path under "path". The adapter reads this same
     * list, so photoPath only has to add and notify, and the upload loop sends these paths in
     * order.
     */
    private List<Map<String, Object>> datas;
    private JZTPAdapter adapter;
    private UploadPic uploadPic;
    /**
     * Collects every image reference returned by an upload reply through initView.
     */
    private List<String> stringimg;
    /**
     * Image reference from the latest upload reply. The second request sends it as faxImgs, so it
     * must be set before that request is built.
     */
    private String imgs;
    private GeocodeSearch geocoderSearch;
    /**
     * Latitude and longitude from the position picker. They stay 0 until a pick result carries
     * them, and they are forwarded to ReleaseSuccess1.
     */
    private double weidu = 0;
    private double jingdu = 0;
    /**
     * Administrative code filled by onGeocodeSearched from the first geocoding match of the saved
     * city name.
     */
    private String citycode = "";


    /**
     * Binds the views, creates the empty picture list and wires the listeners. stringimg and datas
     * must exist before any callback can add to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helppetsrelease);
        back = findViewById(R.id.jzfbback);
        jzweizhi = findViewById(R.id.jzweizhi);
        jznext = findViewById(R.id.jznext);
        jzmiaoshu = findViewById(R.id.jzmiaoshu);
        jzphone = findViewById(R.id.jzphone);
        gridView = findViewById(R.id.jztp);
        qingxuanzeweizhi = findViewById(R.id.qingxuanzeweizhi);
        stringimg = new ArrayList<>();
        setPic();
        setClick();
    }

    /**
     * Gives the grid an adapter over the shared datas list, which starts empty.
     */
    private void setPic() {
        datas = new ArrayList<>();
        adapter = new JZTPAdapter(datas, this);
        gridView.setAdapter(adapter);

    }

    /**
     * Request code 100 is the one used when opening HelpSelectPosition. The result code is not
     * checked, so any returned intent with data updates the label and both coordinates. Leaving
     * the picker by its back button returns no data, so the earlier values remain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == 100) {
            qingxuanzeweizhi.setText(data.getStringExtra("dizhi"));
            qingxuanzeweizhi.setTextSize(15);
            // A missing extra yields 0 for either coordinate.
            weidu = data.getDoubleExtra("weidu", 0);
            jingdu = data.getDoubleExtra("jingdu", 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setClick() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard before the picture source popup appears. The popup's buttons
                // are handled by onClickListener, which dismisses the popup through the uploadPic
                // field set here.
                UtilBox.hintKeyboard(HelpPetsRelease.this);
                uploadPic = new UploadPic(HelpPetsRelease.this, onClickListener);
                uploadPic.showAtLocation(gridView, Gravity.CENTER, 0, 0);
            }
        });
        jznext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A geocode lookup of the saved city name starts on every press, before and
                // regardless of validation. Its result arrives later in onGeocodeSearched.
                geocoderSearch = new GeocodeSearch(HelpPetsRelease.this);
                geocoderSearch.setOnGeocodeSearchListener(HelpPetsRelease.this);
                String name = SharedPreferenceUtil.getStringData("daohangcity").trim();
                GeocodeQuery query = new GeocodeQuery(SharedPreferenceUtil.getStringData("daohangcity").trim(), "");
                geocoderSearch.getFromLocationNameAsyn(query);
                // Checks run in this order: description, at least one picture, phone present,
                // phone format via UtilBox.isMobileNO, location label not empty. The first failing
                // check shows its toast and stops the submission.
                if (jzmiaoshu.getText().toString().equals("")) {
                    ToastUtils.showToast(HelpPetsRelease.this, "请填写描述");
                } else {
                    if (datas != null && datas.size() != 0) {
                        if (jzphone.getText().toString().equals("")) {
                            ToastUtils.showToast(HelpPetsRelease.this, "请填写手机号");
                        } else {
                            if (!UtilBox.isMobileNO(jzphone.getText().toString())) {
                                ToastUtils.showToast(HelpPetsRelease.this, "请输入正确手机号");
                            } else {
                                if (qingxuanzeweizhi.getText().toString().equals("")) {
                                    ToastUtils.showToast(HelpPetsRelease.this, "请选择位置");
                                } else {
                                    //1、上传公益帮图片
                                    UtilBox.showDialog(HelpPetsRelease.this, "加载中");
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("", "");
                                    Long timestamp = System.currentTimeMillis();
                                    // The signature covers the timestamp, the sorted parameters as
                                    // a string, the key and the endpoint name. Timestamp and sign
                                    // are added to the parameters only after signing, so they are
                                    // not part of the signed string.
                                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "uploadPic");
                                    Map<String, String> params = UtilsPaixu.sortMap(map);
                                    params.put("timestamp", timestamp + "");
                                    params.put("sign", sign);
                                    PostFormBuilder builder = OkHttpUtils.post()
                                            .url("https://203.0.113.1:8091/doghouse/api/homeCenter/uploadPic")
                                            .params(params);
                                    // Every picture goes under the same field name, and the file
                                    // name carries the index, so two pictures go out as img.png0
                                    // and img.png1.
                                    for (int i = 0; i < datas.size(); i++) {
                                        String path = datas.get(i).get("path").toString();
                                        //向builder里添加文件
                                        builder.addFile("uploadImage", "img.png" + i, new File(path));
                                    }
                                    RequestCall build = builder.build();
                                    build.execute(new StringCallback() {
                                        @Override
                                        public void onError(Request request, Exception e) {
                                            // A failed upload reports through UtilBox.TER and
                                            // closes the loading dialog. The form keeps its
                                            // contents, so the user can press again.
                                            UtilBox.TER(HelpPetsRelease.this);
                                            UtilBox.dismissDialog();
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            UtilBox.dismissDialog();
                                            Logger.s("上传图片", response);
                                            // Only result code 0 continues to the second request;
                                            // any other code shows the server message.
                                            UploadPBean bean = JSON.parseObject(response, UploadPBean.class);
                                            if (bean.getResultCode() == 0) {
                                                String img = bean.getData().getImg();
                                                // Must run before faxParams is built, because
                                                // faxImgs reads the imgs field that this call sets.
                                                initView(img);
                                                // The city name HelpSelectPosition saved: HelpPets asks
                                                // for the dog houses of this city.
                                                String cityid = SharedPreferenceUtil.getStringData("daohangcityid");

                                                //2、发现界面
                                                UtilBox.showDialog(HelpPetsRelease.this, "加载中");
                                                // The second request carries the user id from
                                                // preferences, status 0, and the form's phone,
                                                // description and address text. It is signed the
                                                // same way as the upload, with its own endpoint
                                                // name.
                                                HashMap<String, String> faxParams = new HashMap<>();
                                                faxParams.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                                                faxParams.put("status", 0 + "");
                                                faxParams.put("faxPhone", "" + jzphone.getText().toString());
                                                // Even with several pictures this is one reference:
                                                // the single img value from the upload reply.
                                                faxParams.put("faxImgs", "" + imgs);
                                                faxParams.put("faxContext", "" + jzmiaoshu.getText().toString());
                                                faxParams.put("faxAddress", "" + qingxuanzeweizhi.getText().toString());
                                                Long faxTimestamp = System.currentTimeMillis();
                                                String faxSign = UtilsSign.getSign(faxTimestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(faxParams)), UtilsSign.getKey(), "faxianjiekou");
                                                Map<String, String> faxMaps = UtilsPaixu.sortMap(faxParams);
                                                faxMaps.put("timestamp", faxTimestamp + "");
                                                faxMaps.put("sign", faxSign);
                                                OkHttpUtils.post()
                                                        .url("https://203.0.113.1:8091/doghouse/api/adminPublicWelfare/faxianjiekou")
                                                        .params(faxMaps)
                                                        .build()
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onError(Request request, Exception e) {
                                                                // Same failure handling as the upload: report the
                                                                // error and close the dialog, leaving the screen
                                                                // open.
                                                                UtilBox.TER(HelpPetsRelease.this);
                                                                UtilBox.dismissDialog();
                                                            }

                                                            @Override
                                                            public void onResponse(String response) {
                                                                UtilBox.dismissDialog();
                                                                Log.e("获取启动页", "onResponse: " + response);
                                                                ManagementBean bean = JSON.parseObject(response, ManagementBean.class);
                                                                // On success the next screen gets the city name, the
                                                                // saved "daohangadcode" and the picked coordinates,
                                                                // and this screen closes.
                                                                if (bean.getResultCode() == 0) {
                                                                    Intent intent = new Intent(HelpPetsRelease.this, ReleaseSuccess1.class);
                                                                    intent.putExtra("daohangcityid", cityid);
                                                                    intent.putExtra("daohangadcode", SharedPreferenceUtil.getStringData("daohangadcode"));
                                                                    intent.putExtra("weidu", weidu);
                                                                    intent.putExtra("jingdu", jingdu);
                                                                    startActivity(intent);
                                                                    finish();
                                                                } else {
                                                                    // A non-zero result code keeps this screen open with
                                                                    // a generic failure toast.
                                                                    ToastUtils.showToast(HelpPetsRelease.this, "发布失败");
                                                                }
                                                            }
                                                        });
                                            } else {
                                                ToastUtils.showToast(HelpPetsRelease.this, bean.getMsg());
                                            }
                                        }
                                    });
                                }
                            }
                        }

                    } else {
                        ToastUtils.showToast(HelpPetsRelease.this, "请选择图片");
                    }


                }
            }
        });
        // Opens the position picker with request code 100, which onActivityResult matches.
        jzweizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpPetsRelease.this, HelpSelectPosition.class);
                startActivityForResult(intent, 100);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Records an uploaded image reference: it is appended to stringimg and also kept alone in
     * imgs, so the latest call decides what is sent.
     */
    private void initView(String img) {
        stringimg.add(img);
        imgs = img;
    }

    /**
     * Appends each item followed by the separator, then cuts off the last character. For ["a","b"]
     * and ',' the builder holds "a,b," and the result is "a,b"; an empty list gives "".
     */
    private String listToString2(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Called by TakePhoto after a gallery pick or camera capture. The original path of the image
     * is added to the grid, and nothing is sent yet.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        uploadPic(result.getImage().getOriginalPath());
    }

    /**
     * Only hands the path to photoPath; the network upload happens later from the submit button.
     */
    private void uploadPic(String path) {
        photoPath(path);

    }

    /**
     * Handles the three buttons of the picture source popup, and each closes the popup first.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_picture:
                    uploadPic.dismiss();
                    getTakePhoto().onPickFromGallery();
                    break;

                case R.id.tv_pw_uploadPic_camera:
                    uploadPic.dismiss();
                    // Camera output file in the cache directory, named with the current time. If a
                    // file with that name already exists it is deleted and no capture starts on
                    // this press; otherwise its URI is given to the camera.
                    File file = new File(getCacheDir().getAbsoluteFile() + "/1" + System.currentTimeMillis() + ".png");
                    if (file.exists()) {
                        file.delete();
                    } else {
                        Uri imageUri = Uri.fromFile(file);
                        getTakePhoto().onPickFromCapture(imageUri);
                    }
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    uploadPic.dismiss();
                    break;
            }
        }
    };

    /**
     * Appends one entry for the picture and refreshes the grid. datas is also what the submit
     * check and the upload loop read.
     */
    public void photoPath(String photopath) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", photopath);
        datas.add(map);
        adapter.notifyDataSetChanged();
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
     * Uses only the first match of the city lookup: its adcode goes into citycode and its
     * coordinates are only logged. Nothing happens when the result or its list is null or empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            double latitude = address.getLatLonPoint().getLatitude();
            double longititude = address.getLatLonPoint().getLongitude();
            citycode = address.getAdcode();
            Log.e("地理编码", "" + address.getAdcode());
            Log.e("纬度latitude", latitude + "");
            Log.e("经度longititude", longititude + "");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
