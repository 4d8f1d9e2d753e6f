/*
 * Lets the user write a comment on an item, attach photos from the camera or gallery, and post it.
 * Each picked photo path goes into datas, and the grid adapter shares that list. When the post
 * button is pressed, each path is uploaded in its own request. Each returned image name is added
 * to stringimg by initView, and once stringimg has as many entries as datas, fabu posts the
 * comment with the names joined by commas. With no photos, fabu runs at once. Every request
 * carries a timestamp and a sign computed over the sorted parameters.
 */
package com.belvoro.house.activity;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.adapter.GridViewAddImgesAdpter2;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends TakePhotoActivity so that camera and gallery results arrive through takeSuccess,
 * takeFail and takeCancel below.
 */
public class SPPJActivity extends TakePhotoActivity {
    private GridView pjtpfabu;
    private ImageView sptp, sppjback;
    private Button bt_fabupingjia;
    private EditText sppjneirong;
    GridViewAddImgesAdpter2 gridViewAddImgesAdpter;
    /**
     * One map per picked photo, holding the local file path under the key "path". The grid adapter
     * holds this same list, so additions show after notifyDataSetChanged.
     */
    private List<Map<String, Object>> datas;
    /**
     * Image names returned by the upload endpoint, in the order the responses arrive. Comparing
     * its size with datas decides when the comment is posted.
     */
    private List<String> stringimg;
    private UploadPic uploadPic;
    private String impath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sppj);
        pjtpfabu = findViewById(R.id.pjtpfabu);
        sptp = findViewById(R.id.sptp);
        sppjback = findViewById(R.id.sppjback);
        bt_fabupingjia = findViewById(R.id.bt_fabupingjia);
        sppjneirong = findViewById(R.id.sppjneirong);
        // The activity needs the "tu" extra. It is a comma-separated list, and only its first
        // entry, appended to the server base path, is loaded as the item picture.
        String tu = getIntent().getStringExtra("tu");
        tu = tu.replace("", "");
        String[] split = tu.split(",");
        List<String> list1 = Arrays.asList(split);
        String m = "https://203.0.113.1:8091/doghouse";
        Glide.with(this)
                .load(m + list1.get(0))
                .into(sptp);

        bt_fabupingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text stops here with a toast, and no upload or post is
                // sent.
                if (sppjneirong.getText().toString().trim().equals("")) {
                    ToastUtils.showToast(SPPJActivity.this, "请选择退款原因");
                } else {
//有图片不为空。上传图片
                    if (datas.size() != 0) {
                        // Cleared first so that names from an earlier press do not count toward
                        // the total that initView compares against datas.
                        stringimg.clear();
                        // Starts one upload request per picked photo, all at once. Their callbacks
                        // run independently and may complete in any order.
                        for (int i = 0; i < datas.size(); i++) {
                            String path = datas.get(i).get("path").toString();
                            UtilBox.showDialog(SPPJActivity.this, "加载中");
                            Map<String, String> params = new HashMap<>();
                            params.put("", "");
                            Long timestamp = System.currentTimeMillis();
                            // The sign covers the sorted parameter string together with the
                            // timestamp, the key and the method name. Timestamp and sign are put
                            // into the map only after signing, so they are not part of the signed
                            // string.
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "uploadPic");
                            Map<String, String> signMap = UtilsPaixu.sortMap(params);
                            signMap.put("timestamp", timestamp + "");
                            signMap.put("sign", sign);
                            PostFormBuilder post = OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/homeCenter/uploadPic").params(signMap);
                            // Each file is sent under the form field uploadImage with the fixed
                            // name image.png, whatever its real format.
                            post.addFile("uploadImage", "image.png", new File(path));
                            post.build().execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(SPPJActivity.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Logger.s("上传图片", response);
                                    UploadPBean uploadPBean = JSON.parseObject(response, UploadPBean.class);
                                    // On resultCode 0 the returned name is recorded. Otherwise the
                                    // server message is shown and stringimg stays short of datas,
                                    // so fabu is never reached for this press.
                                    if (uploadPBean.getResultCode() == 0) {
                                        String img1 = uploadPBean.getData().getImg();
                                        initView(img1);
                                    } else {
                                        ToastUtils.showToast(SPPJActivity.this, uploadPBean.getMsg());
                                    }
                                }
                            });
                        }
                    } else {
                        fabu();
                    }
                }
            }
        });
        sppjback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        datas = new ArrayList<>();
        stringimg = new ArrayList<>();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter2(datas, this);
        pjtpfabu.setAdapter(gridViewAddImgesAdpter);
        pjtpfabu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UtilBox.hintKeyboard(SPPJActivity.this);
                uploadPic = new UploadPic(SPPJActivity.this, onClickListener);
                uploadPic.showAtLocation(pjtpfabu, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Handles the camera, gallery and cancel buttons of the UploadPic popup. Each of these three
     * branches dismisses the popup first.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_camera:
                    uploadPic.dismiss();
                    // Capture target in the cache directory, named from a literal 1 followed by
                    // the current time in milliseconds. Capture starts only when no file with that
                    // name exists yet.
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

    //图片都上传完再发布评价
    private void fabu() {
        // Builds the comment request from the user id in preferences, the item id from the "Id"
        // extra (0 when absent), the typed text, and the uploaded names joined with commas (empty
        // when there are no photos).
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        params.put("shoopId", getIntent().getLongExtra("Id", 0) + "");
        params.put("context", sppjneirong.getText() + "");
        params.put("images", listToString2(stringimg, ','));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "addAdminGoodsComment");
        Map<String, String> signMap = UtilsPaixu.sortMap(params);
        signMap.put("timestamp", timestamp + "");
        signMap.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/apiShopping/addAdminGoodsComment")
                .params(signMap).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(SPPJActivity.this);
                UtilBox.dismissDialog();

            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                JSONObject result = JSON.parseObject(response);
                // If the response does not parse to an object, no toast is shown. A non-zero
                // resultCode shows the server's msg instead of the success toast.
                if (result != null && result.getIntValue("resultCode") == 0) {
                    ToastUtils.showToast(SPPJActivity.this, "评论成功");
                } else if (result != null) {
                    ToastUtils.showToast(SPPJActivity.this, result.getString("msg"));
                }
                Log.e("获取启动页", "onResponse: " + response);
            }
        });
    }

    /**
     * Called once per successful upload, and the joined names are also saved to preferences under
     * imgs. Example with two photos: the first response gives 1 of 2 and waits, and the second
     * gives 2 of 2 and posts.
     */
    private void initView(String img1) {
        stringimg.add(img1);
        SharedPreferenceUtil.SaveData("imgs", listToString2(stringimg, ','));
        if (stringimg.size() == datas.size()) {
            fabu();
        }
    }

    /**
     * Joins each item's string form with the separator, then drops the trailing separator. For
     * example, [a, b] builds "a,b," and returns "a,b". An empty list returns "" before substring,
     * which would otherwise get an end index of -1.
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
        // Uses only the original path of the result image. uploadPic passes it to photoPath, which
        // just adds it to the grid, and nothing is uploaded until the post button is pressed.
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
}
