/*
 * Collects a refund request for a shop order: the user picks a refund reason from a popup list,
 * writes an explanation and attaches photos from the camera or gallery. Picked photos are kept as
 * local paths in datas and only uploaded when the submit button is pressed. Each upload's returned
 * image value is gathered in stringimg, and once every photo has a value, tijiao posts the signed
 * refund request. The chosen reason travels through SharedPreferenceUtil: the list click stores
 * it, the confirm button copies it onto neirong, and tijiao reads its id back.
 */
package com.belvoro.house.activity;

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
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.adapter.GridViewAddImgesAdpter1;
import com.belvoro.house.adapter.SQTKAdapter1;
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

public class SQTKActivity1 extends TakePhotoActivity {

    ImageView sqtkback;
    RelativeLayout rl_tkyy, zhu;
    TextView neirong, jenr;
    GridView pztp;
    private PopupWindow pop;
    private EditText shuoming;
    private Button bt_sqtk;
    /**
     * Picked photos in pick order, each a map whose "path" key holds the local file path. Its size
     * is the number of uploads that must succeed before submitting.
     */
    private List<Map<String, Object>> datas;
    private GridViewAddImgesAdpter1 gridViewAddImgesAdpter;
    private UploadPic uploadPic;
    private File tempFile;
    /**
     * Image values returned by uploadPic, in the order the responses arrive, which need not match
     * the order of datas.
     */
    private List<String> stringimg;
    private String impath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqtk1);
        sqtkback = (ImageView) findViewById(R.id.sqtkback1);
        rl_tkyy = (RelativeLayout) findViewById(R.id.rl_tkyy1);
        zhu = (RelativeLayout) findViewById(R.id.rl_sqtk1);
        neirong = (TextView) findViewById(R.id.yuanyinneirong1);
        // id 为 0 表示尚未选择退款原因
        neirong.setId(0);
        jenr = (TextView) findViewById(R.id.jenr1);
        pztp = (GridView) findViewById(R.id.pztp1);
        bt_sqtk = (Button) findViewById(R.id.bt_sqtk1);
        shuoming = (EditText) findViewById(R.id.tksmnr1);
        datas = new ArrayList<>();
        stringimg = new ArrayList<>();
        bt_sqtk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason check relies on neirong's view id: it is reset to 0 in onCreate and
                // only replaced when the reason dialog's confirm button is pressed.
                if (neirong.getId() == 0) {
                    ToastUtils.showToast(SQTKActivity1.this, "请选择退款原因");
                } else {
                    // With no photos the request is sent at once with an empty pingzheng;
                    // otherwise submission waits until every upload has answered successfully.
                    if (datas.size() != 0) {
                        // Clearing first keeps values from an earlier, partly failed attempt from
                        // being counted again, since initView compares this list's size with
                        // datas.
                        stringimg.clear();
                        // Disabled to block a second submission while uploads run; each error path
                        // below enables it again, and a successful submit leaves it disabled.
                        bt_sqtk.setEnabled(false);
                        for (int i = 0; i < datas.size(); i++) {
                            String path = datas.get(i).get("path").toString();
                            UtilBox.showDialog(SQTKActivity1.this, "加载中");

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("", "");
                            Long timestamp = System.currentTimeMillis();
                            // The sign covers the sorted request map as a string, the key and the
                            // method name, with the timestamp passed on its own; timestamp and
                            // sign are added to params only after signing.
                            String signs = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "uploadPic");
                            Map<String, String> params = UtilsPaixu.sortMap(map);
                            params.put("timestamp", "" + timestamp);
                            params.put("sign", signs);

                            PostFormBuilder uploadFileRequest = OkHttpUtils.post()
                                    .url("https://203.0.113.53:8091/doghouse/api/homeCenter/uploadPic")
                                    .params(params);

                            uploadFileRequest.addFile("uploadImage", "image.png", new File(path));
                            // Each photo gets its own asynchronous request, so several may be in
                            // flight at once and finish in any order.
                            uploadFileRequest.build().execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(SQTKActivity1.this);
                                    UtilBox.dismissDialog();
                                    bt_sqtk.setEnabled(true);
                                }

                                @Override
                                public void onResponse(String result) {
                                    UtilBox.dismissDialog();
                                    Logger.s("上传图片", result);
                                    UploadPBean uploadPBean = JSON.parseObject(result, UploadPBean.class);
                                    if (uploadPBean.getResultCode() == 0) {
                                        uploadPBean.getData().getImg();
                                        // Each success adds one value; the last of them triggers
                                        // tijiao through initView.
                                        initView(uploadPBean.getData().getImg());

                                    } else {
                                        ToastUtils.showToast(SQTKActivity1.this, uploadPBean.getMsg());
                                        bt_sqtk.setEnabled(true);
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
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter1(datas, SQTKActivity1.this);
        pztp.setAdapter(gridViewAddImgesAdpter);
        pztp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UtilBox.hintKeyboard(SQTKActivity1.this);

                uploadPic = new UploadPic(SQTKActivity1.this, onClickListener);
                uploadPic.showAtLocation(pztp, Gravity.CENTER, 0, 0);
            }
        });


        // The amount comes in as a double, so a missing "je" extra shows as "￥0.0" and 12.5 shows
        // as "￥12.5".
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
                View view = View.inflate(SQTKActivity1.this, R.layout.dialog_sqtk, null);
                // The popup is focusable, and the fixed height set next replaces the WRAP_CONTENT
                // passed here.
                pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                pop.setHeight(1000);        // 设置窗口的高
                Bitmap bmap = BitmapFactory.decodeResource(getResources(), 100);
                // 设置窗口的背景
                pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bmap));

                // Together with the background drawable this lets a touch outside close the popup,
                // which fires dismisspop and undims the window.
                pop.setOutsideTouchable(true);
                // 设置窗口的背景透明度
                backgroundAlpha(0.3f);
                pop.setOnDismissListener(new dismisspop());

                Button yyqd = (Button) view.findViewById(R.id.yyqd);
                yyqd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies whatever reason the list click last saved; the stored id becomes
                        // neirong's id, which the submit check then treats as chosen unless it is
                        // 0.
                        neirong.setText("" + SharedPreferenceUtil.getStringData("tkyuanyin"));
                        neirong.setId(SharedPreferenceUtil.getIntData("tkyuanyinId"));

                        pop.dismiss();
                    }
                });
                final ListView lv = (ListView) view.findViewById(R.id.tkyylv);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // 获取listview第position个位置的布局对象
                        View prev = parent.getChildAt(SharedPreferenceUtil.getIntData("i") - parent.getFirstVisiblePosition());
                        if (prev != null) {
                            ((ImageView) ((RelativeLayout) prev).getChildAt(1)).setVisibility(View.GONE);
                        }
                        // Each row is a RelativeLayout whose child 0 is the reason text and child
                        // 1 the check mark image.
                        RelativeLayout layout = (RelativeLayout) view;
                        ((ImageView) layout.getChildAt(1)).setVisibility(View.VISIBLE);

                        SharedPreferenceUtil.SaveData("i", position);
                        TextView qy = (TextView) layout.getChildAt(0);
                        SharedPreferenceUtil.SaveData("tkyuanyin", qy.getText());
                        // The text view's id is stored as the reason id; tijiao sends it as
                        // tkyyId.
                        SharedPreferenceUtil.SaveData("tkyuanyinId", qy.getId());

                    }
                });
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("", "");
                Long timestamp = System.currentTimeMillis();
                String signs = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "adminRefundCauseList");
                Map<String, String> params = UtilsPaixu.sortMap(map);
                params.put("timestamp", "" + timestamp);
                params.put("sign", signs);
                // The reason list is fetched again each time the dialog opens, and the popup is
                // shown below before the answer arrives, so the list fills in once the response
                // comes back.
                OkHttpUtils.post().url("https://203.0.113.53:8091/doghouse/api/apiShopping/adminRefundCauseList").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(SQTKActivity1.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String result) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + result);
                        TKYYBean tkyy = JSON.parseObject(result, TKYYBean.class);
                        if (tkyy.getResultCode() == 0) {
                            initView(tkyy.getData().getAdminRefundCauseList());
                        }

                    }

                    // Fills the popup's ListView with the reasons; separate from the activity's
                    // initView(String), which handles uploaded images.
                    private void initView(List<TKYYBean.TKYYData.TKYYList> list) {
                        SQTKAdapter1 sqtkAdapter = new SQTKAdapter1(SQTKActivity1.this, list);
                        lv.setAdapter(sqtkAdapter);
                        sqtkAdapter.notifyDataSetChanged();
                    }
                });
                pop.showAtLocation(zhu, Gravity.BOTTOM, 0, 0);


            }
        });

    }

    //凭证图片都上传完再提交
    private void tijiao() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", SharedPreferenceUtil.getIntData("userId")+"");
        map.put("shoopddId", getIntent().getIntExtra("shoopId", 0) + "");
        // The reason id is read from preferences, not from neirong, so it is the value saved by
        // the most recent list click.
        map.put("tkyyId",  SharedPreferenceUtil.getIntData("tkyuanyinId") + "");
        map.put("shuoming", shuoming.getText()+"");
        // Joins uploaded image values with commas, e.g. ["a", "b"] gives "a,b"; with no photos it
        // is "".
        map.put("pingzheng", listToString2(stringimg, ','));
        Long timestamp = System.currentTimeMillis();
        String signs = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "addAdminRefund");
        Map<String, String> params = UtilsPaixu.sortMap(map);
        params.put("timestamp", "" + timestamp);

        params.put("sign", signs);

        OkHttpUtils.post().url("https://203.0.113.53:8091/doghouse/api/apiShopping/addAdminRefund").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(SQTKActivity1.this);
                UtilBox.dismissDialog();
                bt_sqtk.setEnabled(true);
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                // If the response is not JSON-parsable into an object, res is null and the raw
                // response text is shown instead of msg.
                JSONObject res = JSON.parseObject(result);
                if (res != null && res.getIntValue("resultCode") == 0) {
                    ToastUtils.showToast(SQTKActivity1.this, "退款成功");
                } else {
                    ToastUtils.showToast(SQTKActivity1.this, res != null ? res.getString("msg") : result);
                    bt_sqtk.setEnabled(true);
                }
                Log.e("获取启动页", "onResponse: " + result);

            }
        });
    }

    /**
     * Called once per successful upload. With three photos, the first two calls only add and save;
     * the third makes the sizes equal at 3 and submits. If any upload fails the sizes never match
     * and nothing is sent.
     */
    private void initView(String img) {
        stringimg.add(img);
        // The joined list so far is also saved under "imgs" after each upload.
        SharedPreferenceUtil.SaveData("imgs", listToString2(stringimg, ','));
        if (stringimg.size() == datas.size()) {
            tijiao();
        }
    }

    /**
     * Appends each item followed by the separator and then cuts the last character, so ["x", "y",
     * "z"] becomes "x,y,z"; the isEmpty check keeps an empty list from cutting an empty builder.
     */
    private String listToString2(List<String> list, char separator) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {

            sb.append(list.get(i)).append(separator);

        }

        return list.isEmpty() ? "" : sb.toString().substring(0,
                sb.toString().length() - 1);

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the original path is recorded; the file itself is uploaded later, on submit.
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

    private void uploadPic(String path) {
        photoPath(path);

    }

    /**
     * Adds one entry to datas and refreshes the grid, so the grid and the upload count stay in
     * step.
     */
    public void photoPath(String path) {
        Map<String, Object> item = new HashMap<>();
        item.put("path", path);

        datas.add(item);
        gridViewAddImgesAdpter.notifyDataSetChanged();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_camera:
                    // 拍照
                    uploadPic.dismiss();
                    // The current time in milliseconds makes the file name differ between
                    // captures; the file sits in the app cache directory with a "1" prefix.
                    String destFileName = System.currentTimeMillis() + ".png";
                    File tempFile = new File(getCacheDir().getAbsoluteFile() + "/1" + destFileName);
                    if (tempFile.exists()) {
                        tempFile.delete();
                        return;
                    }
                    Uri imageUri = Uri.fromFile(tempFile);
                    // The camera writes to this URI and the result returns through takeSuccess.
                    getTakePhoto().onPickFromCapture(imageUri);
                    break;
                case R.id.tv_pw_uploadPic_picture:
                    // 本地相册
                    uploadPic.dismiss();
                    getTakePhoto().onPickFromGallery();
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    // 取消
                    uploadPic.dismiss();
                    break;
            }
        }
    };

    /**
     * Attached to the reason popup so that closing it in any way restores full opacity after the
     * 0.3 dimming.
     */
    public class dismisspop implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup, which is how the page
     * behind the reason popup is dimmed and later restored.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = alpha;

        getWindow().setAttributes(lp);
    }
}
