/*
 * Collects a feedback report and posts it with a signed request: a question type chosen from a
 * server-loaded list, a required description and optional photos. onCreate loads the types into
 * reasons and wires the photo grid to a camera/gallery popup; each captured or picked photo path
 * is appended to datas and shown in the grid. On submit the form is validated. With no photos,
 * commitData posts at once; otherwise uploadPic sends all photos first, stores the returned image
 * value in pic and then calls commitData. The screen closes only when the server accepts the
 * report.
 */
package com.belvoro.house.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.adapter.PicListAdapter;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.bean.QuestionTypeBean;
import com.belvoro.house.bean.UploadPBean;
import com.belvoro.house.popupwindow.DialogQuestionBack;
import com.belvoro.house.popupwindow.UploadPic;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.OnItemClickListener;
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
 * 问题反馈
 */
public class QuestionBackActivity extends TakePhotoActivity {

    @BindView(R.id.apply_return_label)
    TextView mApplyReturnLabel;
    @BindView(R.id.apply_reason_reason_tv)
    TextView mApplyReasonReasonTv;
    @BindView(R.id.apply_return_reason_ll)
    LinearLayout mApplyReturnReasonLl;
    @BindView(R.id.question_back_label2)
    TextView mQuestionBackLabel2;
    @BindView(R.id.question_back_content_et)
    EditText mQuestionBackContentEt;
    @BindView(R.id.question_back_remark_ll)
    LinearLayout mQuestionBackRemarkLl;
    @BindView(R.id.question_back_pic_list_rv)
    GridView mQuestionBackPicListRv;
    @BindView(R.id.question_back_pic_ll)
    LinearLayout mQuestionBackPicLl;
    @BindView(R.id.question_back_commit_btn)
    TextView mQuestionBackCommitBtn;

    @BindView(R.id.wtfkback)
    RelativeLayout back;

    private List<String> list = new ArrayList<>();
    /**
     * Filled asynchronously by initReason; until that reply arrives, or if it fails, the type
     * dialog receives an empty list.
     */
    private List<QuestionTypeBean.DataBeanX.DataBean> reasons = new ArrayList<>();
    /**
     * Stays empty until a type is picked in the dialog; it is sent as questionId by commitData.
     */
    private String questionId = "";
    /**
     * Keeps its initial empty value unless uploadPic succeeded; commitData sends it either way.
     */
    private String pic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_back);
        ButterKnife.bind(this);

        // Any grid cell opens a new UploadPic popup, stored in uploadPic so that onClickListener
        // can dismiss the same popup its click came from.
        mQuestionBackPicListRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UtilBox.hintKeyboard(QuestionBackActivity.this);
                uploadPic = new UploadPic(QuestionBackActivity.this, onClickListener);
                uploadPic.showAtLocation(mQuestionBackPicListRv, Gravity.CENTER, 0, 0);

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initViews creates datas and adapter; it runs here, before the user can click the grid or
        // the commit button, both of which rely on them.
        initViews();

        initReason();
    }


    /*获取问题反馈类型*/
    private void initReason() {

        Map map = new HashMap();
        map.put("", "");
        long timestamp = System.currentTimeMillis();

        // Same signing as the other requests: the sign covers the sorted parameters, then
        // timestamp and sign are appended.
        String paixuString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String sign = UtilsSign.getSign(timestamp, paixuString, key, "getQuestionType");
        Map mapData = UtilsPaixu.sortMap(map);
        mapData.put("timestamp", "" + timestamp);
        mapData.put("sign", sign);
        String url = "https://203.0.113.10:8091/doghouse/api//userManager/getQuestionType";


        OkHttpUtils
                .post()
                .url(url)
                .params(mapData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(QuestionBackActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取问题反馈类型", "onResponse: " + response);

                        QuestionTypeBean questionTypeBean = JSON.parseObject(response, QuestionTypeBean.class);

                        // Types are appended rather than replaced; a non-zero result leaves the
                        // list unchanged and shows no message.
                        if (questionTypeBean.getResultCode() == 0) {
                            reasons.addAll(questionTypeBean.getData().getData());
                        }
                    }
                });

    }

    @OnClick({R.id.apply_return_reason_ll, R.id.question_back_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_return_reason_ll:
                new DialogQuestionBack(QuestionBackActivity.this, reasons, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The id is kept as a string and the name goes into the label; the commit
                        // check later reads that label, which this callback sets together with
                        // questionId.
                        questionId = reasons.get(position).getId() + "";
                        mApplyReasonReasonTv.setText(reasons.get(position).getName());
                    }
                });
                break;
            case R.id.question_back_commit_btn:

                // Checks run in order, so only the first missing field is reported: an empty type
                // label is reported before an empty description.
                if (TextUtils.isEmpty(mApplyReasonReasonTv.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请选择问题类型");
                } else if (TextUtils.isEmpty(mQuestionBackContentEt.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请选择详细描述");
                } else {

                    UtilBox.hintKeyboard(this);
                    UtilBox.showDialog(QuestionBackActivity.this, "加载中");

                    // With no photos the report goes out straight away; otherwise the upload runs
                    // first and calls commitData itself on success.
                    if (datas.size() == 0) {
                        commitData();
                    } else {
                        uploadPic();
                    }
                }

                break;
        }
    }

    /*提交反馈信息*/
    private void commitData() {

        Map map = new HashMap();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("questionId", questionId);
        map.put("des", mQuestionBackContentEt.getText().toString().trim());
        map.put("pic", pic);

        long timestamp = System.currentTimeMillis();

        String paixuString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String sign = UtilsSign.getSign(timestamp, paixuString, key, "questionBack");
        Map mapData = UtilsPaixu.sortMap(map);
        mapData.put("timestamp", "" + timestamp);
        mapData.put("sign", sign);
        String url = "https://203.0.113.10:8091/doghouse/api//userManager/questionBack";


        OkHttpUtils
                .post()
                .url(url)
                .params(mapData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(QuestionBackActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("问题反馈", "onResponse: " + response);

                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

                        // The server message is shown whatever the result code; only code 0 closes
                        // the screen.
                        ToastUtils.showToast(QuestionBackActivity.this, baseBean.getMsg());

                        if (baseBean.getResultCode() == 0) {
                            finish();
                        }
                    }
                });

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_camera:
                    uploadPic.dismiss();

                    // The name is "1" followed by the current milliseconds, e.g. 12345 ms gives
                    // "112345.png" in the cache directory. If a file with that name already exists
                    // it is deleted and no capture starts for this click; otherwise the camera
                    // writes into this file.
                    File photoFile = new File(getCacheDir().getAbsoluteFile() + "/" + "1" + System.currentTimeMillis() + ".png");
                    if (photoFile.exists()) {
                        photoFile.delete();
                    } else {
                        Uri imageUri = Uri.fromFile(photoFile);
                        getTakePhoto().onPickFromCapture(imageUri);
                    }
                    break;
                case R.id.tv_pw_uploadPic_picture:
                    // The picked image arrives later in takeSuccess, not here.
                    getTakePhoto().onPickFromGallery();
                    uploadPic.dismiss();

                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    uploadPic.dismiss();
                    break;
            }
        }
    };
    private UploadPic uploadPic;


    private PicListAdapter adapter;
    private List<Map<String, Object>> datas;

    private void initViews() {


        datas = new ArrayList<Map<String, Object>>();

        adapter = new PicListAdapter(datas, this);
        mQuestionBackPicListRv.setAdapter(adapter);
    }

    private void uploadPic() {

        UtilBox.showDialog(QuestionBackActivity.this, "加载中");

        Map map = new HashMap();
        map.put("", "");
        long timestamp = System.currentTimeMillis();

        String paixuString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String sign = UtilsSign.getSign(timestamp, paixuString, key, "uploadPic");
        Map mapData = UtilsPaixu.sortMap(map);
        mapData.put("timestamp", "" + timestamp);
        mapData.put("sign", sign);
        String url = "https://203.0.113.10:8091/doghouse/api/homeCenter/uploadPic";

        PostFormBuilder post = OkHttpUtils
                .post()
                .url(url)
                .params(mapData);

        // Each photo becomes a part named uploadImage whose file name is "img.png" plus its index,
        // e.g. two photos give img.png0 and img.png1; paths come from the "path" entries written
        // by photoPath.
        for (int i = 0; i < datas.size(); i++) {

            String s = datas.get(i).get("path").toString();

            post.addFile("uploadImage", "img.png" + i, new File(s));

        }

        post.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(QuestionBackActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("上传图片", response);

                        UploadPBean uploadPBean = JSON.parseObject(response, UploadPBean.class);

                        // On success the dialog stays open, because commitData starts the next
                        // request and closes it from its own callbacks; on failure it is closed
                        // here and the report is not sent.
                        if ((uploadPBean.getResultCode() == 0)) {
                            pic = uploadPBean.getData().getImg();
                            commitData();
                        } else {
                            UtilBox.dismissDialog();
                            ToastUtils.showToast(QuestionBackActivity.this, uploadPBean.getMsg());
                        }

                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        // Only the original image path is kept; the photo itself is uploaded later, when the
        // report is submitted.
        String photoPath = result.getImage().getOriginalPath();

        uploadPic(photoPath);


    }

    private void uploadPic(String photoPath) {

        photoPath(photoPath);
    }


    /**
     * Stores the path under the key "path", the key uploadPic reads back, and refreshes the grid
     * so the new photo appears.
     */
    public void photoPath(String s) {

        Map<String, Object> map = new HashMap<>();
        map.put("path", s);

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

}
