/*
 * Collects an applicant's name, ID-card number, phone and photos, then submits them as a signed
 * form POST for review. Each image view sets index before opening the UploadPic popup, and the
 * popup's onClickListener starts a gallery pick or camera capture through TakePhotoActivity.
 * takeSuccess hands the chosen file to uploadpic, whose response, routed by index, stores the
 * returned server image reference in imgPath, shenqCard1 or shenqCard2 and shows a preview. The
 * submit button checks every field in a fixed order and then sends those stored references
 * together with the typed text.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.bean.JoinBean;
import com.belvoro.house.bean.UploadPBean;
import com.belvoro.house.popupwindow.DialogHint;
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
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/*
* 申请认证
* */

public class JoinActivity extends TakePhotoActivity{
    /**
     * Recreated on every image tap; the shared onClickListener dismisses whichever instance is
     * current.
     */
    private UploadPic uploadPic;
    private RelativeLayout back;//返回

    /**
     * Set from the upload response when index is 1 and sent as shenqZhizhao; submit does not check
     * it, so an empty string is sent if nothing was uploaded.
     */
    private String imgPath="";//营业执照地址
    /**
     * Unlike imgPath, imgPath2 and imgPath3 hold the local original path set in takeSuccess and
     * serve only as Glide preview sources.
     */
    private String imgPath2="";//负责人照片地址
    private String imgPath3="";//身份证反面地址
    private ImageView yingyezhizhao;
    private ImageView fzrzhaopian;
    private ImageView shenfenfan;

    private Button tijiao;
    private EditText name;//昵称
    private EditText idcard;//身份证
    private EditText phone;//手机号

    private ImageView xuanzhongimg;//选中的图
    private LinearLayout xuanzhongxieyi;
    private TextView chakanxieyi;
    /**
     * 1 means yingyezhizhao, 2 fzrzhaopian and 3 shenfenfan; it is set on tap and read both in
     * takeSuccess and again when the upload response arrives.
     */
    private int index;//判断选择的是哪张照片
    private String picfengmian="";
    private UploadPBean beanimg;
    /**
     * Server references returned for index 2 and index 3; both must be non-empty to submit, and
     * they are sent joined by a comma as shenqCardimg.
     */
    private String shenqCard1="";
    private String shenqCard2="";

    /**
     * Toggled between 0 and 1 by taps on xuanzhongxieyi; submit is refused while it is 0.
     */
    private int statusxieyi = 0;//初始是未选中的状态

    /**
     * Shared by every UploadPic popup; the clicked view id chooses gallery, camera or cancel, and
     * each branch dismisses the popup first.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_pw_uploadPic_picture:
                    // 相册
                    uploadPic.dismiss();
                    getTakePhoto().onPickFromGallery();
                    break;
                case R.id.tv_pw_uploadPic_camera:
                    // 拍照
                    uploadPic.dismiss();
                    // The capture target lives in the cache dir and is named by the current
                    // millisecond time, as <cache>/<millis>.png; the camera is started with this
                    // file's Uri only when no file of that name already exists.
                    File file = new File(getCacheDir().getAbsoluteFile()+"/"+System.currentTimeMillis()+".png" );
                    if (file.exists()) {
                        file.delete();
                        file = new File(getCacheDir().getAbsoluteFile()+"/"+System.currentTimeMillis()+".png");
                    } else {
                        Uri imageUri = Uri.fromFile(file);
                        getTakePhoto().onPickFromCapture(imageUri);
                    }
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    // 取消
                    uploadPic.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        back=findViewById(R.id.rzback);
        yingyezhizhao=findViewById(R.id.yingyezhizhao);
        fzrzhaopian=findViewById(R.id.fzrzhaopian);
        shenfenfan=findViewById(R.id.shenfenfan);
        tijiao=findViewById(R.id.sqbhtijiao);

        name=findViewById(R.id.rz_etname);
        idcard=findViewById(R.id.rz_etidcard);
        phone=findViewById(R.id.rz_etphone);

        xuanzhongimg=findViewById(R.id.rzimg);
        xuanzhongxieyi=findViewById(R.id.rzxieyi);
        chakanxieyi=findViewById(R.id.rzckxieyi);

        setclick();
        initData();
    }

    /**
     * Wires every click handler; it runs once from onCreate after all views are looked up, since
     * each listener dereferences those fields.
     */
    private void setclick() {
        //选中协议
        xuanzhongxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusxieyi == 0){
                    //状态是未选中的那么改变状态
                    xuanzhongimg.setBackgroundResource(R.mipmap.btn_xuanzhong1);
                    statusxieyi = 1;
                } else  if (statusxieyi != 0){
                    //状态是选中的那么改变状态
                    xuanzhongimg.setBackgroundResource(R.mipmap.btn_weixuanzhong1);
                    statusxieyi = 0;
                }
            }
        });
        //查看协议
        chakanxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gonggao = new Intent(JoinActivity.this, AgreementActivity.class);
                // Passes the link's displayed text to AgreementActivity as the xieyititle extra.
                gonggao.putExtra("xieyititle",chakanxieyi.getText());
                startActivity(gonggao);
            }
        });
        //提交审核
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: agreement, name, ID number, phone, then both card
                // uploads; the first failure shows a toast and returns, so one tap gives at most
                // one message.
                if (statusxieyi == 0){
                    ToastUtils.showToast(JoinActivity.this,"请先同意协议");
                    return;
                }
                if (name.getText().toString().equals("")){
                    ToastUtils.showToast(JoinActivity.this,"请填写负责人姓名");
                    return;
                }
                if (idcard.getText().toString().equals("")){
                    ToastUtils.showToast(JoinActivity.this,"请填写身份证号");
                    return;
                } else {
                    // A ParseException from IDCardValidate is treated the same as an invalid
                    // number.
                    try {
                        if (!UtilBox.IDCardValidate(idcard.getText().toString())){
                            ToastUtils.showToast(JoinActivity.this,"请输入有效的身份证号");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(JoinActivity.this,"请输入有效的身份证号");
                        return;
                    }
                }
                if (phone.getText().toString().equals("")){
                    ToastUtils.showToast(JoinActivity.this,"请填写手机号");
                    return;
                } else {
                    if (!UtilBox.isMobileNO(phone.getText().toString())){
                        ToastUtils.showToast(JoinActivity.this,"请输入正确手机号");
                        return;
                    }
                }
                if (shenqCard1.equals("")){
                    ToastUtils.showToast(JoinActivity.this,"请上传身份证照片");
                    return;
                }
                if (shenqCard2.equals("")){
                    ToastUtils.showToast(JoinActivity.this,"请上传身份证照片");
                    return;
                }
                // The loading dialog shown here is dismissed in both onError and onResponse.
                UtilBox.showDialog(JoinActivity.this,"加载中");
                HashMap<String, String> mapString = new HashMap<>();
                // The stored int userId is sent as its decimal string.
                mapString.put("userId", SharedPreferenceUtil.getIntData("userId")+"");
                mapString.put("shenqPhone", phone.getText()+"");
                mapString.put("shenqNicheng", name.getText()+"");
                // For example, references a and b become "a,b".
                mapString.put("shenqCardimg", shenqCard1+","+shenqCard2);
                mapString.put("shenqCard", idcard.getText()+"");
                mapString.put("shenqZhizhao", imgPath);
                Long timestamp = System.currentTimeMillis();
                // The signature covers the sorted form fields together with the timestamp, key and
                // endpoint name; timestamp and sign are added to the map afterwards, so they are
                // not part of the signed string.
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapString)), UtilsSign.getKey(), "shenqingjiekou");
                //调用排序
                Map<String, String> stringMap = UtilsPaixu.sortMap(mapString);
                stringMap.put("timestamp", "" + timestamp);
                stringMap.put("sign", sign);
                // This request uses sixty-second connect, read and write timeouts.
                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/shenqingjiekou")
                        .params(stringMap).build()
                        .connTimeOut(60000)
                        .readTimeOut(60000)
                        .writeTimeOut(60000)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(JoinActivity.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                JoinBean bean = JSON.parseObject(response, JoinBean.class);
                                // resultCode 0 means the application was accepted; any other code
                                // shows a generic failure toast and leaves the screen open for
                                // another try.
                                if (bean.getResultCode() == 0) {
                                    //申请成功
                                    //提示dialog框
                                    tijiao.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            new DialogHint(JoinActivity.this, "确定", "提交成功，请等待后台审核", new DialogHint.setOnHintDialogClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    finish();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast(JoinActivity.this, "提交失败");
                                }
                            }
                        });

            }
        });
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //营业执照图片点击
        yingyezhizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index must be set before the popup opens, because takeSuccess and the upload
                // response read it to decide where the image goes.
                index=1;
                UtilBox.hintKeyboard(JoinActivity.this);
                uploadPic = new UploadPic(JoinActivity.this, onClickListener);
                uploadPic.showAtLocation(yingyezhizhao, Gravity.CENTER, 0, 0);
            }
        });
        //身份证反面图片点击
        shenfenfan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index=3;
                UtilBox.hintKeyboard(JoinActivity.this);
                uploadPic = new UploadPic(JoinActivity.this, onClickListener);
                uploadPic.showAtLocation(shenfenfan, Gravity.CENTER, 0, 0);
            }
        });
        //负责人照片点击
        fzrzhaopian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index=2;
                UtilBox.hintKeyboard(JoinActivity.this);
                uploadPic = new UploadPic(JoinActivity.this, onClickListener);
                uploadPic.showAtLocation(fzrzhaopian, Gravity.CENTER, 0, 0);
            }
        });
    }


    /**
     * Uploads one local image as multipart field uploadImage, named image.png, inside a form
     * signed the same way as the submit request but with endpoint name uploadPic. The response is
     * then routed by the index current at that moment.
     */
    private void uploadpic(final String path) {
        UtilBox.showDialog(JoinActivity.this,("加载中"));
        HashMap<String, String> mapString = new HashMap<String, String>();
        mapString.put("", "");
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapString)), UtilsSign.getKey(), "uploadPic");
        Map<String, String> stringMap = UtilsPaixu.sortMap(mapString);
        stringMap.put("timestamp", "" + timestamp);
        stringMap.put("sign", sign);
        PostFormBuilder params = OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/homeCenter/uploadPic")
                .params(stringMap);
        params.addFile("uploadImage", "image.png", new File(path));
        params.build().execute(new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(JoinActivity.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Logger.s("上传图片",response);
                // A resultCode of 0 carries the server reference in data.img; any other code
                // toasts the server's msg and changes nothing.
                beanimg = JSON.parseObject(response, UploadPBean.class);
                if (beanimg.getResultCode() == 0) {
                    // Every successful upload also overwrites picfengmian with the latest
                    // reference, whatever the index.
                    picfengmian=beanimg.getData().getImg();
                    if (index==1){
                        // Index 1 previews from the path argument; indexes 2 and 3 preview from
                        // imgPath2 and imgPath3, which takeSuccess set to that same path just
                        // before the upload.
                        Glide.with(JoinActivity.this).load(path).into(yingyezhizhao);
                        imgPath=beanimg.getData().getImg();
                    }
                    if (index==2){
                        Glide.with(JoinActivity.this).load(imgPath2).into(fzrzhaopian);
                        shenqCard1=beanimg.getData().getImg();
                    }
                    if (index==3){
                        Glide.with(JoinActivity.this).load(imgPath3).into(shenfenfan);
                        shenqCard2=beanimg.getData().getImg();
                    }
                } else {
                    ToastUtils.showToast(JoinActivity.this,beanimg.getMsg());

                }

            }
        });
    }
    private void initData() {
    }
    /**
     * 拍照或从相册选择图片回调
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {

        // The base class runs first; then the original path is kept for indexes 2 and 3 and passed
        // to uploadpic, while index 1 keeps no local copy.
        super.takeSuccess(result);
        switch (index){
            case 1:
                break;
            case 2:
                imgPath2=result.getImage().getOriginalPath();
                break;
            case 3:
                imgPath3=result.getImage().getOriginalPath();
                break;
        }
        uploadpic(result.getImage().getOriginalPath());
    }

    /**
     * Failure and cancel only delegate to TakePhotoActivity; no field changes, so earlier uploads
     * stay in place.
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
