/*
 * Builds and publishes a lost-pet post. Photos come from the TakePhoto camera or gallery flows,
 * are appended to datas and are shown in the grid. A place is chosen in HelpSelectPosition and
 * comes back through onActivityResult under request code 100. The publish button checks the form
 * and then runs two chained signed POSTs. The first uploads every picked file, and only when its
 * resultCode is 0 is the returned image string stored in imgs and sent with the user id, phone,
 * description and address text. A zero resultCode from the second call opens ReleaseSuccess and
 * finishes this screen.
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
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.bean.ManagementBean;
import com.belvoro.house.bean.UploadPBean;
import com.belvoro.house.bean.XCTPAdapter;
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

public class SeekPets extends TakePhotoActivity {

    private EditText xcmiaoshu, xcphone;
    private GridView gridView;
    private RelativeLayout back;
    private RelativeLayout xcweizhi;
    /**
     * Each picked photo is one map holding its file path under the key "path". The grid adapter
     * reads this same list, so any change must be followed by notifyDataSetChanged, as photoPath
     * does.
     */
    private List<Map<String, Object>> datas;
    private XCTPAdapter adapter;
    private Button fabu;
    /**
     * Image string returned by the upload call. initView sets it just before the second POST reads
     * it, so it is null until an upload succeeds.
     */
    private String imgs;
    private List<String> stringimg;
    private TextView xcqingxuanzeweizhi;
    /**
     * Coordinates returned by the position picker; each stays 0 when the result omits it.
     */
    private double weidu = 0, jingdu = 0;
    /**
     * Chooser popup for camera, gallery or cancel. A new one is built on every grid tap, and
     * onClickListener dismisses whichever instance is current.
     */
    private UploadPic uploadPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seekpets);

        back = findViewById(R.id.xcfbback);
        xcmiaoshu = findViewById(R.id.xcmiaoshu);
        gridView = findViewById(R.id.xctp);
        xcphone = findViewById(R.id.xcphone);
        xcweizhi = findViewById(R.id.xcweizhi);
        fabu = findViewById(R.id.xcfabu);
        xcqingxuanzeweizhi = findViewById(R.id.xcqingxuanzeweizhi);
        // setPic must run before any photo result arrives, because photoPath adds to datas and
        // notifies the adapter, and both are created there.
        setPic();
        setClick();
    }

    private void setPic() {
        datas = new ArrayList<Map<String, Object>>();
        adapter = new XCTPAdapter(datas, this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the position picker started with code 100 is handled here; other request codes are
        // only passed to super. The null check means a return without data leaves the label and
        // coordinates as they were.
        if (requestCode == 100 && data != null) {
            xcqingxuanzeweizhi.setText(data.getStringExtra("dizhi"));

            xcqingxuanzeweizhi.setTextSize(15);
            weidu = data.getDoubleExtra("weidu", 0);
            jingdu = data.getDoubleExtra("jingdu", 0);
        }


    }

    private void setClick() {
        xcweizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SeekPets.this, HelpSelectPosition.class);
                startActivityForResult(intent, 100);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, each showing one
                // toast: description, at least one photo, phone present, phone format per
                // UtilBox.isMobileNO, then a chosen location, meaning the location label's text is
                // non-empty.
                if (xcmiaoshu.getText().toString().equals("")) {
                    ToastUtils.showToast(SeekPets.this, "请填写描述");
                } else {
                    if (datas == null || datas.size() == 0) {
                        ToastUtils.showToast(SeekPets.this, "请选择图片");
                    } else if (xcphone.getText().toString().equals("")) {
                        ToastUtils.showToast(SeekPets.this, "请填写手机号");
                    } else if (!UtilBox.isMobileNO(xcphone.getText().toString())) {
                        ToastUtils.showToast(SeekPets.this, "请输入正确手机号");
                    } else if (xcqingxuanzeweizhi.getText().toString().equals("")) {
                        ToastUtils.showToast(SeekPets.this, "请选择位置");
                    } else {

                        // The loading dialog spans both requests. Each callback dismisses it, and
                        // the success path shows it again before the second POST.
                        UtilBox.showDialog(SeekPets.this, "加载中");
                        HashMap<String, String> head = new HashMap<>();

                        head.put("", "");//多图上传
                        Long timestamp = System.currentTimeMillis();
                        // The sorted parameter map is flattened to a string and signed with the
                        // timestamp, key and endpoint name. timestamp and sign are added to the
                        // sent params only after signing, so neither is part of the signed string.
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(head)), UtilsSign.getKey(), "uploadPic");

                        Map<String, String> headers = UtilsPaixu.sortMap(head);
                        headers.put("timestamp", timestamp + "");
                        headers.put("sign", sign);
                        PostFormBuilder builder = OkHttpUtils
                                .post()
                                .url("https://203.0.113.10:8091/doghouse/api/homeCenter/uploadPic")
                                .params(headers);

                        // Every picked path is attached under the same form field, uploadImage, in
                        // grid order. File names are "img.png" plus the index, so three photos go
                        // as img.png0, img.png1 and img.png2.
                        for (int i = 0; i < datas.size(); i++) {

                            String path = datas.get(i).get("path").toString();

                            builder.addFile("uploadImage", "img.png" + i, new File(path));
                        }

                        // Connect, read and write timeouts are each set to 60 000 ms for this
                        // multi-file upload; the second POST uses the library defaults.
                        builder.build()
                                .connTimeOut(60 * 1000)
                                .readTimeOut(60 * 1000)
                                .writeTimeOut(60 * 1000)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(SeekPets.this);//连接失败
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        Logger.s("上传图片", response);
                                        // fastjson maps the body onto UploadPBean. Only resultCode
                                        // 0 continues to the publish call; any other code shows
                                        // the server's msg as a toast, and the form stays filled.
                                        UploadPBean uploadPBean = JSON.parseObject(response, UploadPBean.class);
                                        if (uploadPBean.getResultCode() == 0) {
                                            String img = uploadPBean.getData().getImg();
                                            // initView stores the returned image string in imgs,
                                            // which is the value sent as xungImgs below.
                                            initView(uploadPBean.getData().getImg());

                                            UtilBox.showDialog(SeekPets.this, "加载中");
                                            HashMap<String, String> head = new HashMap<>();

                                            // userId is read from shared preferences as an int and
                                            // sent as its decimal string. Each value has ""
                                            // appended, so every param is a String.
                                            head.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                            head.put("xungPhone", xcphone.getText().toString() + "");
                                            head.put("xungImgs", imgs + "");
                                            head.put("xungContext", xcmiaoshu.getText().toString() + "");
                                            head.put("xungAddress", xcqingxuanzeweizhi.getText().toString() + "");

                                            Long timestamp = System.currentTimeMillis();
                                            // Signed the same way as the upload. Here, as in every
                                            // request in these screens, the last argument to
                                            // getSign equals the last path segment of the URL the
                                            // request goes to.
                                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(head)), UtilsSign.getKey(), "xungouqishijiekou");

                                            Map<String, String> headers = UtilsPaixu.sortMap(head);
                                            headers.put("timestamp", timestamp + "");
                                            headers.put("sign", sign);
                                            OkHttpUtils
                                                    .post()
                                                    .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xungouqishijiekou")
                                                    .params(headers)
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(com.squareup.okhttp.Request request, Exception e) {
                                                            UtilBox.TER(SeekPets.this);//连接失败
                                                            UtilBox.dismissDialog();
                                                        }

                                                        @Override
                                                        public void onResponse(String response) {
                                                            UtilBox.dismissDialog();
                                                            Log.e("获取启动页", "onResponse: " + response);
                                                            ManagementBean managementBean = JSON.parseObject(response, ManagementBean.class);
                                                            // On success the confirmation screen opens and
                                                            // finish() drops this form from the back stack. On
                                                            // failure a toast is shown, and the photos and text
                                                            // stay in place.
                                                            if (managementBean.getResultCode() == 0) {
                                                                Intent intent = new Intent(SeekPets.this, ReleaseSuccess.class);
                                                                startActivity(intent);
                                                                finish();
                                                            } else {
                                                                ToastUtils.showToast(SeekPets.this, "发布失败");
                                                            }

                                                        }
                                                    });
                                        } else {
                                            ToastUtils.showToast(SeekPets.this, uploadPBean.getMsg());
                                        }

                                    }
                                });
                    }
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any tap, whatever the position, hides the keyboard and opens the chooser. New
                // photos are always appended; the tapped item is not replaced.
                UtilBox.hintKeyboard(SeekPets.this);
                uploadPic = new UploadPic(SeekPets.this, onClickListener);
                uploadPic.showAtLocation(gridView, Gravity.CENTER, 0, 0);


            }
        });
    }

    /**
     * Shared handler for the three popup buttons, matched by view id. Each branch dismisses the
     * popup before it acts.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_camera://照相机
                    uploadPic.dismiss();
                    // Capture target in the app cache directory, named with the current
                    // millisecond time so that each capture gets its own file.
                    File file = new File(getCacheDir().getAbsoluteFile() + "/1" + System.currentTimeMillis() + ".png");
                    if (file.exists()) {
                        file.delete();
                        return;
                    }
                    Uri imageUri = Uri.fromFile(file);
                    // TakePhoto writes the photo to imageUri. The outcome arrives later in
                    // takeSuccess, takeFail or takeCancel.
                    getTakePhoto().onPickFromCapture(imageUri);//TakePhoto工具
                    break;
                case R.id.tv_pw_uploadPic_picture://打开相册
                    uploadPic.dismiss();
                    getTakePhoto().onPickFromGallery();//TakePhoto工具
                    break;
                case R.id.tv_pw_uploadPic_cancel://取消
                    uploadPic.dismiss();
                    break;
            }

        }
    };

    /**
     * Only stores the uploaded image string for the second POST; it touches no views.
     */
    private void initView(String img) {
        imgs = img;
    }

    /**
     * Joins the items with separator and drops the trailing one. For example, ["a","b"] with ','
     * gives "a,b", and an empty list gives "".
     */
    private String listToString2(List<String> stringList, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < stringList.size(); i++) {
            sb.append(stringList.get(i)).append(separator);
        }
        return stringList.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A successful capture or gallery pick adds the image's original path to the grid through
        // photoPath.
        uploadPic(result.getImage().getOriginalPath());
    }

    private void uploadPic(String originalPath) {

        photoPath(originalPath);
    }

    /**
     * Appends one path map and refreshes the grid. Paths are not de-duplicated, so an image picked
     * twice is uploaded twice.
     */
    public void photoPath(String path) {

        Map<String, Object> map = new HashMap<>();
        map.put("path", path);
        datas.add(map);
        adapter.notifyDataSetChanged();
    }

    /**
     * Failure and cancel add nothing to datas, so the grid stays unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
}
