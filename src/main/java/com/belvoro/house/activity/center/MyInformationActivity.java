/*
 * Shows and edits the profile of the user whose id is stored under userId in shared preferences.
 * On creation it requests that profile and fills the avatar, nickname, sex, ID card and phone
 * views. The avatar goes from a popup to a TakePhoto capture or gallery pick, then to takeSuccess
 * and an upload whose returned path is kept in head; the nickname round-trips through
 * MyNickNameActivity and onActivityResult; sex comes from a popup. Each request puts its
 * parameters in a map, signs them with a timestamp and a method name, and posts them as a form,
 * and submitting sends nick, idCode, sex and head together.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.bean.MyInformationActivityBean;
import com.belvoro.house.bean.UploadPBean;
import com.belvoro.house.popupwindow.DialogSelectSex;
import com.belvoro.house.popupwindow.UploadPic;
import com.belvoro.house.utils.Glide.GlideUtil;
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
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */

public class MyInformationActivity extends TakePhotoActivity {

    @BindView(R.id.btn_head)
    ImageView mBtnHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.btn_name)
    LinearLayout mBtnName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;

    @BindView(R.id.btn_sex)
    LinearLayout mBtnSex;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.btn_comit)
    TextView mBtnComit;
    @BindView(R.id.activity_my_information)
    LinearLayout mActivityMyInformation;
    @BindView(R.id.ziliaoback)
    ImageView back;
    @BindView(R.id.de_cardId)
    EditText mDeCardId;

    /**
     * Created anew on each avatar tap; onClickListener dismisses whichever instance was shown
     * last.
     */
    private UploadPic uploadPic;

    /**
     * Server path of the avatar: filled by initData, replaced by a successful upload, and sent as
     * heardUrl on submit; it stays empty when neither gives a value.
     */
    private String head = "";
    private DialogSelectSex mDialogSelectSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        // Views must be bound before initData, because its response callback writes into them.
        ButterKnife.bind(this);
        initData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Handles the three items of the avatar popup; each item closes the popup before acting.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_cancel:
                    uploadPic.dismiss();
                    break;
                case R.id.tv_pw_uploadPic_camera:
                    uploadPic.dismiss();
                    // The cache file is named by the current time in milliseconds plus .png, and
                    // the camera writes its picture to this file's Uri.
                    File file = new File(getCacheDir().getAbsoluteFile() + "/" + System.currentTimeMillis() + ".png");
                    if (file.exists()) {
                        file.delete();
                        File file1 = new File(getCacheDir().getAbsoluteFile() + "/" + System.currentTimeMillis() + ".png");
                    } else {
                        // Capture starts only in this branch, when no file with that name exists
                        // yet; the picture then arrives in takeSuccess.
                        Uri uri = Uri.fromFile(file);
                        getTakePhoto().onPickFromCapture(uri);
                    }
                    break;
                case R.id.tv_pw_uploadPic_picture:
                    uploadPic.dismiss();
                    // A gallery pick also ends in takeSuccess, which uploads the chosen image.
                    getTakePhoto().onPickFromGallery();
                    break;
            }
        }
    };
    /**
     * nick, idCode and sex are copied from the screen on submit and read by commitPersonInfo, so
     * they hold the last submitted values, not the live ones.
     */
    private String idCode;
    private String nick;
    private String sex;

    /**
     * One handler for the four clickable views, each wired to it through the view binding.
     */
    @OnClick({R.id.btn_head, R.id.btn_name, R.id.btn_sex, R.id.btn_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_head:
                // Hides the soft keyboard before the popup is shown.
                UtilBox.hintKeyboard(this);
                uploadPic = new UploadPic(this, onClickListener);
                uploadPic.showAtLocation(mBtnHead, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_name:
                // onActivityResult checks for request code 123; an empty name is sent as an empty
                // string, so MyNickNameActivity always gets a non-null extra.
                startActivityForResult(new Intent(MyInformationActivity.this, MyNickNameActivity.class)
                        .putExtra("name", TextUtils.isEmpty(mTvName.getText().toString()) ? "" : mTvName.getText().toString()), 123);
                break;
            case R.id.btn_sex:
                UtilBox.hintKeyboard(this);
                mDialogSelectSex = new DialogSelectSex(this, onSexClickListener);
                mDialogSelectSex.showAtLocation(mBtnHead, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_comit:
                UtilBox.hintKeyboard(this);

                // Sex is taken as the displayed text and turned into a code only in
                // commitPersonInfo.
                nick = mTvName.getText().toString();
                idCode = mDeCardId.getText().toString();
                sex = mTvSex.getText().toString();


                // Checks run in order: nickname present, ID card present, ID card valid; the first
                // failure shows a toast and returns without a request, and sex is not checked.
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.showToast(this, "请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(idCode)) {
                    ToastUtils.showToast(this, "请输入身份证号");
                    return;
                }


                // A ParseException from the validator gets the same toast as an invalid number.
                try {
                    if (!UtilBox.IDCardValidate(idCode)) {
                        ToastUtils.showToast(this, "请输入有效的身份证号");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(this, "请输入有效的身份证号");
                    return;
                }

                commitPersonInfo();

                break;
        }
    }

    /**
     * Only the displayed text changes here; commitPersonInfo maps that text back to a code on
     * submit.
     */
    private View.OnClickListener onSexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_nan:
                    mTvSex.setText("男");
                    mDialogSelectSex.dismiss();
                    break;
                case R.id.tv_pw_nv:
                    mTvSex.setText("女");
                    mDialogSelectSex.dismiss();
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    mDialogSelectSex.dismiss();
                    break;
            }

        }
    };

    //上传图片
    private void uploadPic(String filePath) {
        // Both callbacks close the loading dialog shown here.
        UtilBox.showDialog(MyInformationActivity.this, "加载中");
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        Long timestamp = System.currentTimeMillis();//时间戳
        // The signature is taken over the sorted parameters before timestamp and sign are added,
        // so neither is part of the signed string; uploadPic is passed as the method name.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "uploadPic");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/homeCenter/uploadPic").params(stringStringMap);
        // The image goes as the multipart part uploadImage under a fixed file name, whatever the
        // source file is called.
        postFormBuilder.addFile("uploadImage", "image.png", new File(filePath));
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(MyInformationActivity.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Logger.s("上传图片", response);
                UploadPBean uploadPBean = JSON.parseObject(response, UploadPBean.class);
                if (uploadPBean.getResultCode() == 0) {
                    // Stored exactly as returned, without the base prefix used for display,
                    // because this raw path is what commitPersonInfo sends as heardUrl.
                    head = uploadPBean.getData().getImg();
                    GlideUtil.ShowCircleImg(MyInformationActivity.this, "https://203.0.113.10:8091/doghouse" + head, mBtnHead);

                } else {
                    ToastUtils.showToast(MyInformationActivity.this, uploadPBean.getMsg());
                }
            }
        });
    }


    //个人资料编辑
    private void commitPersonInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("heardUrl", head);
        map.put("name", nick);
        // Display text maps to codes: 男 to 1, 女 to 2, and anything else, including an empty field,
        // to -1; initData maps the codes back the other way.
        if ("男".equals(sex)) {
            map.put("sex", "1");
        } else if ("女".equals(sex)) {
            map.put("sex", "2");
        } else {
            map.put("sex", "-1");
        }
        Logger.s("map", map.toString());
        map.put("idCard", idCode);
        Long timestamp = System.currentTimeMillis();//时间戳
        // Same signing steps as uploadPic, with method name setUserInfo; userId, heardUrl, name,
        // sex and idCard are all in the signed string.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "setUserInfo");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//userManager/setUserInfo").params(stringStringMap);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(MyInformationActivity.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Logger.s("个人资料编辑", response);
                MyInformationActivityBean bean = JSON.parseObject(response, MyInformationActivityBean.class);
                // On success, two EventBus events ask other screens to refresh and this screen
                // closes; the server message is shown as a toast in either case.
                if (bean.getResultCode() == 0) {
                    EventBus.getDefault().post(new MessageEventBean("updateMyCenterActivity"));
                    EventBus.getDefault().post("refreshMain");
                    finish();
                }
                ToastUtils.showToast(MyInformationActivity.this, bean.getMsg());
            }
        });
    }

    //用户资料请求
    private void initData() {
        // Only userId is sent; the signing steps match the other two requests, with method name
        // getUserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map", map.toString());

        Long timestamp = System.currentTimeMillis();//时间戳
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "getUserInfo");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//userManager/getUserInfo").params(stringStringMap);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(MyInformationActivity.this);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Logger.s("个人资料", response);
                MyInformationActivityBean bean = JSON.parseObject(response, MyInformationActivityBean.class);
                if (bean.getResultCode() == 0) {
                    MyInformationActivityBean.DataBean data = bean.getData();
                    String headUrl = data.getHeadUrl();
                    // A null or empty headUrl becomes an empty string, so startsWith below never
                    // sees null.
                    head = TextUtils.isEmpty(headUrl) ? "" : headUrl;
                    // A value starting with http is loaded as it is; a relative path such as
                    // /img/a.png gets the server base put in front.
                    if (head.startsWith("http")) {
                        GlideUtil.ShowCircleImg(MyInformationActivity.this, head, mBtnHead, R.mipmap.icon_touxiang);
                    } else {
                        GlideUtil.ShowCircleImg(MyInformationActivity.this, "https://203.0.113.10:8091/doghouse" + head, mBtnHead, R.mipmap.icon_touxiang);
                    }
                    mTvName.setText(data.getName());
                    // Code -1 clears the field, 1 shows 男, and any other value, including 2 or
                    // null, shows 女.
                    if ("-1".equals(data.getSex())) {
                        mTvSex.setText("");
                    } else if ("1".equals(data.getSex())) {
                        mTvSex.setText("男");
                    } else {
                        mTvSex.setText("女");
                    }
                    mDeCardId.setText(data.getIdCard());
                    mTvPhone.setText(data.getPhone());
                } else {
                    ToastUtils.showToast(MyInformationActivity.this, bean.getMsg());
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads the image from its original path, whether it came from the camera or the
        // gallery.
        uploadPic(result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request 123 with result code 124, the pair MyNickNameActivity sets on
        // confirm; backing out leaves the name unchanged.
        if (requestCode == 123 && resultCode == 124 && data != null)
            mTvName.setText(data.getStringExtra("nickName"));
    }
}
