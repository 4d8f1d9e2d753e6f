/*
 * Lets a user publish a pet post and sends it to the server. The user adds photos from the camera
 * or gallery into a grid, types a description and phone number, picks an address in another
 * activity, and ticks the agreement box before tapping publish. Publishing first checks the
 * inputs. It then uploads every chosen photo in one signed multipart request, stores the image
 * string the server returns, and sends a second signed form request. The `status` intent extra
 * decides which endpoint and field names that second request uses. The photo list `datas` is
 * shared by the grid adapter, the TakePhoto callbacks and the upload loop.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.adapter.SYTPAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends TakePhotoActivity so that camera and gallery picks started through getTakePhoto() report
 * back through takeSuccess, takeFail and takeCancel in this class.
 */
public class GivePetsRelease extends TakePhotoActivity {

    private RelativeLayout back;
    private GridView gridView;
    /**
     * One map per chosen photo, with key "path" holding the local file path. The adapter holds
     * this same list object, so entries added in photoPath appear in the grid after
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> datas;
    private SYTPAdapter adapter;
    private EditText symiaoshu, syphone;
    private RelativeLayout syweizhi;
    private TextView qingxuanzeweizhi;
    /**
     * Filled from the location picker's result and stay 0.00 until an address has been chosen.
     */
    private double weidu = 0.00, jingdu = 0.00;
    private ImageView xuanzhongimg;
    private LinearLayout xuanzhongxieyi;
    private TextView chakanxieyi;
    private Button fabu;
    /**
     * Popup offering camera, gallery or cancel. It is recreated on every grid tap, so this field
     * always points at the one currently shown.
     */
    private UploadPic uploadPic;
    /**
     * Agreement state: 0 means not agreed and 1 means agreed. Publishing is refused while it is 0.
     */
    private int statusxieyi = 0;
    private List<String> stringimg;
    /**
     * Image string returned by the photo upload. initView sets it just before the publish request
     * reads it, so it is empty until an upload succeeds.
     */
    private String imgs;
    /**
     * Chooses the publish flow: 0 and 1 each send to a different endpoint. Any other value,
     * including the default 100, passes validation but sends nothing.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_givepetsrelease);
        back = (RelativeLayout) findViewById(R.id.syfbback);
        // 描述
        symiaoshu = (EditText) findViewById(R.id.symiaoshu);
        gridView = (GridView) findViewById(R.id.sytp);
        syphone = (EditText) findViewById(R.id.syphone);
        syweizhi = (RelativeLayout) findViewById(R.id.syweizhi);
        qingxuanzeweizhi = (TextView) findViewById(R.id.qingxuanzeweizhi);
        xuanzhongimg = (ImageView) findViewById(R.id.xuanzhongimg);
        xuanzhongxieyi = (LinearLayout) findViewById(R.id.xuanzhongxieyi);
        chakanxieyi = (TextView) findViewById(R.id.chakanxieyi);
        fabu = (Button) findViewById(R.id.syfabu);
        stringimg = new ArrayList<>();

        // Reads the flow selector from the launching intent; 100 is used when the extra is absent.
        status = getIntent().getIntExtra("status", 100);
        // setPic must run before any photo can arrive, because photoPath adds to the datas list
        // that setPic creates.
        setPic();
        setClick();
    }

    /**
     * 添加图片
     */
    private void setPic() {
        // Creates the list that both the adapter and the photo callbacks use, so it must not be
        // replaced later without also giving the new list to the adapter.
        datas = new ArrayList<>();
        adapter = new SYTPAdapter(datas, GivePetsRelease.this);
        gridView.setAdapter(adapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the base activity before this class checks for its own
        // location request.
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the picker is left without returning data, leaves the
        // address and coordinates unchanged.
        if (data != null) {
            // 100 is the request code used when starting HelpSelectPosition from the location row.
            if (requestCode == 100) {
                // 地址
                qingxuanzeweizhi.setText(data.getStringExtra("dizhi"));
                // The address is shown at 15sp once an address has been picked.
                qingxuanzeweizhi.setTextSize(15);
                // 纬度
                weidu = data.getDoubleExtra("weidu", 0.00);
                // 经度
                jingdu = data.getDoubleExtra("jingdu", 0.00);
            }
        }
    }

    private void setClick() {
        // 协议选中与否
        xuanzhongxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 and 1 and swaps the tick icon to match: a first tap shows the
                // selected icon and sets 1, a second tap restores the unselected icon and sets 0.
                if (statusxieyi == 0) {
                    xuanzhongimg.setBackgroundResource(R.mipmap.btn_xuanzhong1);
                    statusxieyi = 1;
                } else if (statusxieyi != 0) {
                    xuanzhongimg.setBackgroundResource(R.mipmap.btn_weixuanzhong1);
                    statusxieyi = 0;
                }
            }
        });
        chakanxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the link's own text as the title of the agreement screen.
                Intent intent = new Intent(GivePetsRelease.this, AgreementActivity.class);
                intent.putExtra("xieyititle", chakanxieyi.getText());
                startActivity(intent);
            }
        });
        // 选择位置
        syweizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GivePetsRelease.this, HelpSelectPosition.class);
                // The chosen address comes back through onActivityResult under request code 100.
                startActivityForResult(intent, 100);

            }
        });
        // 发布
        fabu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Checks run in a fixed order: agreement, description, at
                                        // least one photo, phone not empty, phone format, address.
                                        // The first check that fails shows a toast and stops, so
                                        // no request is sent.
                                        if (statusxieyi == 0) {
                                            ToastUtils.showToast(GivePetsRelease.this, "请先同意协议");
                                        } else {
                                            if (symiaoshu.getText().toString().equals("")) {
                                                ToastUtils.showToast(GivePetsRelease.this, "请填写描述");
                                            } else {
                                                // An empty photo list skips the rest of the checks
                                                // and goes straight to the "choose a picture" toast
                                                // at the end.
                                                if (datas != null && datas.size() != 0) {
                                                    if (syphone.getText().toString().equals("")) {
                                                        ToastUtils.showToast(GivePetsRelease.this, "请填写手机号");
                                                    } else if (!UtilBox.isMobileNO(syphone.getText()
                                                            .toString())) {
                                                        ToastUtils.showToast(GivePetsRelease.this, "请输入正确手机号");
                                                    } else if (qingxuanzeweizhi.getText().toString()
                                                            .equals("")) {
                                                        ToastUtils.showToast(GivePetsRelease.this, "请选择地址");
                                                    } else {
                                                        // Status 0 and status 1 run the same upload step,
                                                        // then differ only in the publish endpoint, its
                                                        // field names and the extra id field.
                                                        if (status == 0) {
                                                            // The loading dialog stays up during the upload;
                                                            // both upload callbacks dismiss it.
                                                            UtilBox.showDialog(GivePetsRelease.this, "加载中");
                                                            HashMap<String, String> params = new HashMap<>();
                                                            params.put("", "");
                                                            Long timestamp = System.currentTimeMillis();
                                                            // The sign is computed from the sorted parameters,
                                                            // the timestamp, the key and the action name
                                                            // "uploadPic". The timestamp and sign fields are
                                                            // added to the form only afterwards, so they are not
                                                            // part of the signed string.
                                                            String gqsignl = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
                                                            String key = UtilsSign.getKey();
                                                            String signa = UtilsSign.getSign(timestamp,
                                                                    gqsignl, key, "uploadPic");
                                                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(params);
                                                            stringStringMap.put("timestamp", timestamp + "");
                                                            stringStringMap.put("sign", signa);

                                                            final PostFormBuilder post = OkHttpUtils.post();
                                                            post.url("https://203.0.113.1:8091/doghouse/api/homeCenter/uploadPic")
                                                                    .params(stringStringMap);
                                                            // Every photo goes under the same field name
                                                            // "uploadImage", numbered by position. Three photos,
                                                            // for example, are sent as img.png0, img.png1 and
                                                            // img.png2 in grid order.
                                                            for (int i = 0; i < datas.size(); i++) {
                                                                // The "path" key is the one photoPath stores for
                                                                // each picked image.
                                                                String path = datas.get(i).get("path").toString();
                                                                post.addFile("uploadImage", "img.png" + i
                                                                        , new File(path));
                                                            }
                                                            // The callbacks run asynchronously. On a network
                                                            // error the dialog is closed and nothing else
                                                            // changes, so the form keeps its input for another
                                                            // attempt.
                                                            post.build().execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Request request, Exception e) {
                                                                    UtilBox.TER(GivePetsRelease.this);
                                                                    UtilBox.dismissDialog();
                                                                }

                                                                @Override
                                                                public void onResponse(String response) {
                                                                    UtilBox.dismissDialog();
                                                                    Logger.s("上传图片", response);
                                                                    // A resultCode of 0 means the upload succeeded; any
                                                                    // other code shows the server's message instead.
                                                                    UploadPBean uploadPBean = JSON.parseObject(response, UploadPBean.class);
                                                                    if (uploadPBean.getResultCode() == 0) {
                                                                        String img = uploadPBean.getData().getImg();
                                                                        // The returned image string must be stored in imgs
                                                                        // before the parameters below are built, because
                                                                        // songyImgs reads that field.
                                                                        initView(uploadPBean.getData().getImg());
                                                                        // A second loading dialog covers the publish
                                                                        // request, since the first one was dismissed when
                                                                        // the upload returned.
                                                                        UtilBox.showDialog(GivePetsRelease.this, "加载中");
                                                                        HashMap<String, String> params =
                                                                                new HashMap<>();
                                                                        // The user id is read from shared preferences as an
                                                                        // int and sent as text.
                                                                        params.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                                                                        params.put("songyPhone", "" + syphone.getText().toString());
                                                                        params.put("songyImgs", "" + imgs);
                                                                        params.put("songyContext", "" + symiaoshu.getText().toString());
                                                                        params.put("songyAddress", "" + qingxuanzeweizhi.getText().toString());
                                                                        Long timestamp2 = System.currentTimeMillis();
                                                                        String gqsignl2 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
                                                                        String key2 = UtilsSign.getKey();
                                                                        // Signed in the same way as the upload, but with the
                                                                        // action name "songyangjiekou".
                                                                        String signa2 = UtilsSign.getSign(timestamp2, gqsignl2, key2, "songyangjiekou");
                                                                        Map<String, String> stringStringMap2 = UtilsPaixu.sortMap(params);
                                                                        stringStringMap2.put("timestamp", timestamp2 + "");
                                                                        stringStringMap2.put("sign", signa2);

                                                                        // Sends the signed listing fields together with the
                                                                        // timestamp and sign.
                                                                        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/adminPublicWelfare/songyangjiekou")
                                                                                .params(stringStringMap2).build().execute(new StringCallback() {
                                                                            @Override
                                                                            public void onError(Request request, Exception e) {
                                                                                UtilBox.TER(GivePetsRelease.this);
                                                                                UtilBox.dismissDialog();
                                                                            }

                                                                            @Override
                                                                            public void onResponse(String response) {
                                                                                UtilBox.dismissDialog();
                                                                                Log.e("获取启动页", "onResponse: " + response);
                                                                                ManagementBean managementBean2 =
                                                                                        JSON.parseObject(response, ManagementBean.class);
                                                                                // On success the activity opens the confirmation
                                                                                // screen and finishes, so going back does not return
                                                                                // to the filled form.
                                                                                if (managementBean2.getResultCode() == 0) {
                                                                                    Intent intent = new Intent(GivePetsRelease.this, ReleaseSuccess.class);
                                                                                    startActivity(intent);
                                                                                    finish();
                                                                                } else {
                                                                                    // Any non-zero resultCode shows a generic
                                                                                    // publish-failed toast and keeps the form.
                                                                                    ToastUtils.showToast(GivePetsRelease.this, "发布失败");
                                                                                }
                                                                            }
                                                                        });


                                                                    } else {
                                                                        // Upload rejected by the server: its message is
                                                                        // shown and no publish request is made.
                                                                        ToastUtils.showToast(GivePetsRelease.this, uploadPBean.getMsg());
                                                                    }
                                                                }
                                                            });
                                                        } else if (status == 1) {
                                                            // Same flow as status 0, with its own parameter
                                                            // names and the record id taken from the intent.
                                                            UtilBox.showDialog(GivePetsRelease.this, "加载中");
                                                            HashMap<String, String> params = new HashMap<>();
                                                            params.put("", "");
                                                            Long timestamp = System.currentTimeMillis();
                                                            String gqsignl = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
                                                            String key = UtilsSign.getKey();
                                                            // Upload signing is the same as in the status 0
                                                            // branch, with the action name "uploadPic".
                                                            String signa = UtilsSign.getSign(timestamp, gqsignl, key, "uploadPic");
                                                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(params);
                                                            stringStringMap.put("timestamp", timestamp + "");
                                                            stringStringMap.put("sign", signa);
                                                            final PostFormBuilder post = OkHttpUtils.post();
                                                            post.url("https://203.0.113.1:8091/doghouse/api/homeCenter/uploadPic")
                                                                    .params(stringStringMap);
                                                            // Photos are attached in grid order, one file per
                                                            // entry, as in the status 0 branch.
                                                            for (int i = 0; i < datas.size(); i++) {
                                                                String path = datas.get(i).get("path").toString();
                                                                post.addFile("uploadImage", "img.png" + i
                                                                        , new File(path));
                                                            }
                                                            post.build().execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Request request, Exception e) {
                                                                    UtilBox.TER(GivePetsRelease.this);
                                                                    UtilBox.dismissDialog();
                                                                }

                                                                @Override
                                                                public void onResponse(String response) {
                                                                    UtilBox.dismissDialog();
                                                                    Logger.s("上传图片", response);
                                                                    UploadPBean uploadPBean = JSON.parseObject(response, UploadPBean.class);
                                                                    if (uploadPBean.getResultCode() == 0) {
                                                                        String img = uploadPBean.getData().getImg();
                                                                        // Stores the returned image string before bhzfabImgs
                                                                        // reads imgs below.
                                                                        initView(uploadPBean.getData().getImg());

                                                                        UtilBox.showDialog(GivePetsRelease.this, "加载中");
                                                                        HashMap<String, String> params =
                                                                                new HashMap<>();
                                                                        params.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                                                                        params.put("bhzfabPhone", "" + syphone.getText().toString());
                                                                        params.put("bhzfabImgs", "" + imgs);
                                                                        params.put("bhzfabContext", "" + symiaoshu.getText().toString());
                                                                        params.put("bhzfabAddress", "" + qingxuanzeweizhi.getText().toString());
                                                                        // The record id comes from the launching intent; 0
                                                                        // is sent when the extra is absent.
                                                                        params.put("id", "" + GivePetsRelease.this.getIntent().getIntExtra("id", 0));
                                                                        Long timestamp2 = System.currentTimeMillis();
                                                                        String gqsignl2 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
                                                                        String key2 = UtilsSign.getKey();
                                                                        // Signed with the action name "fabujiekou" over the
                                                                        // sorted fields, including id.
                                                                        String signa2 = UtilsSign.getSign(timestamp2, gqsignl2, key2, "fabujiekou");
                                                                        Map<String, String> stringStringMap2 = UtilsPaixu.sortMap(params);
                                                                        stringStringMap2.put("timestamp", timestamp2 + "");
                                                                        stringStringMap2.put("sign", signa2);

                                                                        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/adminPublicWelfare/fabujiekou")
                                                                                .params(stringStringMap2).build().execute(new StringCallback() {

                                                                            @Override
                                                                            public void onError(Request request, Exception e) {
                                                                                UtilBox.TER(GivePetsRelease.this);
                                                                                UtilBox.dismissDialog();
                                                                            }

                                                                            @Override
                                                                            public void onResponse(String resonse) {
                                                                                UtilBox.dismissDialog();
                                                                                Log.e("获取启动页", "onResponse: " + resonse);
                                                                                ManagementBean managementBean2 =
                                                                                        JSON.parseObject(resonse, ManagementBean.class);

                                                                                // Success moves on to ReleaseSuccess and closes this
                                                                                // screen; otherwise a failure toast is shown.
                                                                                if (managementBean2.getResultCode() == 0) {
                                                                                    Intent intent = new Intent(GivePetsRelease.this, ReleaseSuccess.class);
                                                                                    startActivity(intent);
                                                                                    finish();
                                                                                } else {
                                                                                    ToastUtils.showToast(GivePetsRelease.this, "发布失败");
                                                                                }
                                                                            }
                                                                        });


                                                                    } else {
                                                                        // Shows the server's message when the photo upload
                                                                        // in this flow is rejected.
                                                                        ToastUtils.showToast(GivePetsRelease.this, uploadPBean.getMsg());
                                                                    }
                                                                }
                                                            });

                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showToast(GivePetsRelease.this, "请选择图片");
                                                }
                                            }
                                        }

                                    }
                                }
        );
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the form without saving anything.
                finish();
            }
        });


        // Every cell opens the same picker, whatever its position. A new photo is always appended;
        // the tapped one is never replaced.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the soft keyboard so it does not cover the centred popup.
                UtilBox.hintKeyboard(GivePetsRelease.this);
                // Every popup shares onClickListener, which dismisses whichever popup the
                // uploadPic field currently holds.
                uploadPic = new UploadPic(GivePetsRelease.this, onClickListener);
                uploadPic.showAtLocation(gridView, Gravity.CENTER, 0, 0);

            }
        });
    }


    /**
     * Stores the upload's image string for the publish request that follows.
     */
    private void initView(String img) {
        imgs = img;

    }

    /**
     * Joins items with the separator and cuts off the final one. For example, ["a","b"] with ','
     * builds "a,b," and returns "a,b"; an empty list returns "".
     */
    private String listToString2(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }


    /**
     * Handles the popup's three buttons by view id, and dismisses the popup before starting any
     * picker.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.tv_pw_uploadPic_camera://拍照

                    uploadPic.dismiss();
                    // Builds a new file name in the app cache from "1" plus the current
                    // milliseconds, so each capture gets its own file.
                    File file = new File(getCacheDir().getAbsoluteFile() + "/1" + System.currentTimeMillis() + ".png");
                    // If a file with that name already exists, it is deleted and the method
                    // returns without opening the camera.
                    if (file.exists()) {
                        file.delete();
                        return;
                    }
                    Uri uri = Uri.fromFile(file);
                    // The camera writes to this file, and the result comes back through
                    // takeSuccess.
                    getTakePhoto().onPickFromCapture(uri);

                    break;

                case R.id.tv_pw_uploadPic_picture://相册

                    uploadPic.dismiss();
                    // A gallery pick also comes back through takeSuccess, carrying the original
                    // path of the chosen image.
                    getTakePhoto().onPickFromGallery();

                    break;

                //点击取消
                case R.id.tv_pw_uploadPic_cancel:
                    // Cancel only closes the popup; the photo list is left unchanged.
                    uploadPic.dismiss();
                    break;

            }
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        // The base handler runs first. The image's original path is then added to the grid.
        super.takeSuccess(result);
        uploadPic(result.getImage().getOriginalPath());
    }

    /**
     * Despite its name, this does no network work: it only adds the path locally. Sending happens
     * on publish.
     */
    private void uploadPic(String imgPath) {
        photoPath(imgPath);
    }

    /**
     * Appends one {"path": imgPath} entry and refreshes the grid. Each successful pick adds one
     * entry, so picking the same image twice lists it twice.
     */
    public void photoPath(String imgPath) {
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("path", imgPath);
        datas.add(map1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 失败
     *
     * @param result
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {


        // A failed pick only goes to the base class and leaves datas unchanged.
        super.takeFail(result, msg);
    }

    /**
     * 取消
     */
    @Override
    public void takeCancel() {


        // A cancelled pick adds nothing to the photo list.
        super.takeCancel();
    }

}
