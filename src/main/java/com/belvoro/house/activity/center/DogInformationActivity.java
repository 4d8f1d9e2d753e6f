/*
 * Shows an editable profile form for a dog (name, sex, age, breed, inoculation types and date, a
 * round head photo and a certificate photo) and either loads an existing dog by the "id" extra or
 * starts blank for a new one. The "type" extra is kept in states; after the details load, 2 turns
 * the form read-only and 1 re-enables the time and inoculation buttons. Inoculation types live in
 * mList2, and addList copies all of them or the first six into mList, which the two-column grid
 * shows. Picked photos are uploaded and the returned path goes to head or zhengming by mtype;
 * submit validates the form and posts every field to editDog. Each of the four requests is signed
 * over its sorted parameters with a timestamp.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.DateUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.belvoro.house.R;
import com.belvoro.house.adapter.center.DogInoculationTypeAdapter;
import com.belvoro.house.bean.DogInformationActivity2Bean;
import com.belvoro.house.bean.DogInformationActivity3Bean;
import com.belvoro.house.bean.DogInformationActivityBean;
import com.belvoro.house.bean.LeiXingBean;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.bean.UploadPBean;
import com.belvoro.house.popupwindow.DialogSelectSex2;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DogInformationActivity extends TakePhotoActivity {

    @BindView(R.id.wzglback)
    ImageView back;

    @BindView(R.id.activity_dog_information)
    LinearLayout mActivityDogInformation;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.btn_pic_zhengming)
    ImageView mBtnPicZhengming;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.shou_pic)
    ImageView mShouPic;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.btn_sex)
    TextView mBtnSex;
    @BindView(R.id.edit_age)
    EditText mEditAge;
    @BindView(R.id.btn_type)
    TextView mBtnType;
    @BindView(R.id.btn_jiezhongleixing)
    LinearLayout mBtnJiezhongleixing;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.btn_time)
    LinearLayout mBtnTime;
    @BindView(R.id.mType_recycleView)
    RecyclerView mMTypeRecycleView;
    @BindView(R.id.btn_duoxian)
    LinearLayout mBtnDuoxian;
    @BindView(R.id.btn_comit)
    TextView mBtnComit;
    @BindView(R.id.ll_pic_zhengming)
    LinearLayout mLlPicZhengming;
    /**
     * Grid adapter bound to mList, so it shows the visible subset, not the full selection in
     * mList2; addList refreshes it after each change.
     */
    DogInoculationTypeAdapter mAdapter;
    /**
     * Mode from the "type" extra, 0 when absent: 2 makes the loaded form read-only, 1 re-enables
     * the time and inoculation buttons, and it is also forwarded to BacterinSortActivity.
     */
    private int states;
    /**
     * Empty for a new dog; editDog derives both dogId and state from whether this is empty.
     */
    private String id = "";
    private String name = "";
    private String head = "";
    private String sex = "";
    private String age = "";
    /**
     * Breed id sent as "type"; set from the server's typeId or by the breed picker, while mBtnType
     * only shows the breed name.
     */
    private String type = "";
    /**
     * Comma-joined inoculation ids as sent to the server, e.g. "3,7".
     */
    private String inoculation = "";
    private String inoculationTime = "";
    /**
     * Items currently shown in the grid; only addList rebuilds it.
     */
    List<LeiXingBean> mList = new ArrayList<>();
    /**
     * Full list of selected inoculation types, from getDogInfo or from BacterinSortActivity.
     */
    List<LeiXingBean> mList2 = new ArrayList<>();
    /**
     * True while the grid shows every type rather than at most six; flipped by the expand button.
     */
    private boolean isxian = false;

    /**
     * Breed options for the picker, filled by initDatadogType.
     */
    List<LeiXingBean> mList3 = new ArrayList<>();
    private UploadPic uploadPic;
    /**
     * Which picture the next photo is for: 1 is the head, 2 the certificate; takeSuccess passes it
     * to uploadPic.
     */
    private int mtype = 1;
    /**
     * Server-relative path of the certificate image; the host prefix is added only when
     * displaying.
     */
    private String zhengming = "";
    private OptionsPickerView pvOptions;
    private DialogSelectSex2 mDialogSelectSex2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_information);
        ButterKnife.bind(this);
        // A missing "type" extra gives 0, which matches neither special mode.
        states = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        // Existing details are requested only when an id was passed; otherwise the form starts
        // empty as a new dog.
        if (!TextUtils.isEmpty(id)) {
            //请求数据
            setTitle("犬认证信息");
            initData();
        }
        // The getDogInfo response calls addList, which uses mAdapter, so initView must still
        // create the adapter here in onCreate.
        initView();
        // The breed list is requested up front so the breed picker usually has data at the first
        // tap.
        initDatadogType();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 结束此界面
                finish();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {

        //接种疫苗类型
        mAdapter = new DogInoculationTypeAdapter(this, mList);
        // Two columns per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);//第一個參數 context對象，第二個參數 列表顯示的格子數
        mMTypeRecycleView.setLayoutManager(linearLayoutManager);
        //让recyclerview不滑動
        mMTypeRecycleView.setNestedScrollingEnabled(false);
        mMTypeRecycleView.setAdapter(mAdapter);
    }

    @OnClick({R.id.head, R.id.btn_pic_zhengming, R.id.btn_sex, R.id.btn_jiezhongleixing, R.id.btn_duoxian, R.id.btn_comit, R.id.btn_time, R.id.btn_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head:
                // mtype must be set before the chooser opens, because takeSuccess reads it later
                // to decide which picture the uploaded file replaces.
                mtype = 1;
                UtilBox.hintKeyboard(this);
                // A new chooser is built on each tap; onClickListener dismisses it and starts
                // camera or gallery.
                uploadPic = new UploadPic(this, onClickListener);
                uploadPic.showAtLocation(mHead, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_pic_zhengming:
                mtype = 2;
                UtilBox.hintKeyboard(this);
                uploadPic = new UploadPic(this, onClickListener);
                uploadPic.showAtLocation(mHead, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_sex:
                UtilBox.hintKeyboard(this);
                mDialogSelectSex2 = new DialogSelectSex2(this, onClickListener2);
                mDialogSelectSex2.showAtLocation(mHead, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_jiezhongleixing:
                UtilBox.hintKeyboard(this);
                // Sends the grid's current items as JSON together with the mode; the chosen list
                // comes back in onActivityResult under request code 125.
                startActivityForResult(new Intent(this, BacterinSortActivity.class).putExtra("type", states).putExtra("json", new Gson().toJson(mList)), 125);
                break;
            case R.id.btn_duoxian:
                UtilBox.hintKeyboard(this);
                // Toggles between showing every type (addList with 1) and the collapsed view of at
                // most six (addList with 0), swapping the arrow icon to match.
                if (!isxian) {
                    isxian = true;
                    GlideUtil.ShowImage(this, R.mipmap.icon_xiala2, mShouPic);
                    addList(mList2, 1);
                } else {
                    isxian = false;
                    GlideUtil.ShowImage(this, R.mipmap.icon_xiala, mShouPic);
                    addList(mList2, 0);
                }
                break;
            case R.id.btn_comit:
                //               提交，
                name = mEditName.getText().toString();
                sex = mBtnSex.getText().toString();
                age = mEditAge.getText().toString();
                String leixing = mBtnType.getText().toString();
                // Joins the ids and drops the trailing comma, e.g. ids 3 and 7 give "3,7,", then
                // "3,7". With an empty mList2 the previous inoculation value is left unchanged.
                if (mList2.size() > 0) {
                    StringBuilder sbb = new StringBuilder();
                    for (int i = 0; i < mList2.size(); i++) {
                        sbb.append(mList2.get(i).getId()).append(",");
                    }
                    String gg = sbb.toString();
                    inoculation = gg.substring(0, gg.length() - 1);
                }
                inoculationTime = mTime.getText().toString();
                // Checks stop at the first missing field with a toast, so editDog runs only when
                // all six pass.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请填写名字");
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    ToastUtils.showToast(this, "请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(age)) {
                    ToastUtils.showToast(this, "请输入年龄");
                    return;
                }
                if (TextUtils.isEmpty(leixing)) {
                    ToastUtils.showToast(this, "请选择品种");
                    return;
                }
                // This checks the displayed list mList; it is empty exactly when mList2 is empty,
                // since addList copies at least part of it.
                if (mList.size() == 0) {
                    ToastUtils.showToast(this, "请选择接种类型");
                    return;
                }
                if (TextUtils.isEmpty(mTime.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请选择接种时间");
                    return;
                }
                editDog();
                break;
            case R.id.btn_type://品种
                UtilBox.hintKeyboard(this);
                // If the breeds have not arrived yet, the request is sent again and no picker
                // opens; the user has to tap again once they load.
                if (mList3.isEmpty()) {
                    initDatadogType();
                    break;
                }
                initOptionPicker(mList3, mBtnType);
                pvOptions.show();
                break;
            case R.id.btn_time://接种时间
                UtilBox.hintKeyboard(this);
                checkTime(mTime);
                break;
        }
    }

    private void initData() {
        // Parameters are the dog id and the stored user id; an absent dog id is sent as an empty
        // string.
        HashMap<String, String> mapAll = new HashMap<>();
        mapAll.put("dogId", TextUtils.isEmpty(id) ? "" : id);
        mapAll.put("userId", SharedPreferenceUtil.getStringData("userId"));
        //-------------加密使用----------------------
        Long time = System.currentTimeMillis();
        // The signature covers the sorted parameters as one string, the timestamp, the key and the
        // method name; timestamp and sign are added to the posted map only afterwards.
        String mapString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapAll));
        String sign = UtilsSign.getSign(time, mapString, UtilsSign.getKey(), "getDogInfo");
        Map<String, String> mapPost = UtilsPaixu.sortMap(mapAll);
        mapPost.put("timestamp", time + "");
        mapPost.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//userManager/getDogInfo")
                .params(mapPost).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(DogInformationActivity.this);
                        Log.e("旺仔管理", "报错: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("旺仔信息", response);
                        // Result code 0 means success; any other code only shows the server
                        // message.
                        DogInformationActivityBean bean = new Gson().fromJson(response, DogInformationActivityBean.class);
                        if (bean.getResultCode() == 0) {
                            name = bean.getData().getName();
                            head = bean.getData().getHead();
                            zhengming = bean.getData().getZhengming();
                            sex = bean.getData().getSex();
                            age = bean.getData().getAge();
                            type = bean.getData().getTypeId();
                            // In read-only mode the certificate row is hidden when there is no
                            // image (empty or the text "null"); in other modes it is shown in both
                            // cases.
                            if (states == 2) {
                                if (!TextUtils.isEmpty(zhengming) && !"null".equals(zhengming)) {
                                    mLlPicZhengming.setVisibility(View.VISIBLE);
                                    GlideUtil.ShowImage(DogInformationActivity.this, "https://203.0.113.10:8091/doghouse" + zhengming, mBtnPicZhengming);
                                } else {
                                    mLlPicZhengming.setVisibility(View.GONE);
                                }
                            } else {
                                if (!TextUtils.isEmpty(zhengming) && !"null".equals(zhengming)) {
                                    mLlPicZhengming.setVisibility(View.VISIBLE);
                                    GlideUtil.ShowImage(DogInformationActivity.this, "https://203.0.113.10:8091/doghouse" + zhengming, mBtnPicZhengming);
                                } else {
                                    mLlPicZhengming.setVisibility(View.VISIBLE);
                                }
                            }
                            // Stored paths are relative, so the host prefix is prepended;
                            // icon_xgtx is passed to the circular image loader along with the URL.
                            GlideUtil.ShowCircleImg(DogInformationActivity.this, "https://203.0.113.10:8091/doghouse" + head, mHead, R.mipmap.icon_xgtx);
                            String state = bean.getData().getState();
                            // An empty state is treated as "0"; a value other than 0, 1 or 2
                            // leaves the badge as laid out.
                            if (TextUtils.isEmpty(state)) {
                                state = "0";
                            }
                            switch (state) {
                                // ‘0’=>未认证
                                // ‘1’=>审核中
                                // ‘2’=>已认证
                                case "0":
                                    mTvState.setBackground(getResources().getDrawable(R.drawable.bg_hui_corner_max));
                                    mTvState.setText("未认证");
                                    break;
                                case "1":
                                    mTvState.setBackground(getResources().getDrawable(R.drawable.bg_yellow_corner_max));
                                    mTvState.setText("审核中");
                                    break;
                                case "2":
                                    mTvState.setBackground(getResources().getDrawable(R.drawable.bg_red_corner_max));
                                    mTvState.setText("已认证");
                                    break;
                            }
                            inoculation = bean.getData().getInoculationId();
                            String leixing = bean.getData().getInoculation();
                            inoculationTime = bean.getData().getInoculationTime();
                            mEditName.setText(name);
                            // "1" shows 公 and any other value 母; editDog maps the text back to "1"
                            // or "2".
                            mBtnSex.setText("1".equals(sex) ? "公" : "母");
                            mEditAge.setText(age);
                            mBtnType.setText(bean.getData().getType());
//-------接种类型---------------
                            if (TextUtils.isEmpty(inoculationTime)) {
                                mTime.setText("");
                            } else {
                                // The stored time is converted for display with the "yyyy-MM-dd"
                                // pattern through UtilBox.getDataStr.
                                mTime.setText(UtilBox.getDataStr(inoculationTime, "yyyy-MM-dd"));
                            }
                            List<LeiXingBean> list = new ArrayList<>();
                            // Ids and names are paired by position, e.g. ids "3,7" and names "A,B"
                            // give two beans (3, A) and (7, B).
                            if (inoculation.length() > 0) {
                                String[] split = inoculation.split(",");
                                String[] split1 = leixing.split(",");
                                for (int i = 0; i < split.length; i++) {
                                    LeiXingBean dd = new LeiXingBean();
                                    dd.setId(split[i]);
                                    dd.setName(split1[i]);
                                    list.add(dd);
                                }
                            }
                            // Replaces the selection and shows it collapsed to at most six items.
                            mList2.clear();
                            mList2.addAll(list);
                            addList(mList2, 0);
                            // Read-only mode: text fields lose focus, submit is hidden and most
                            // buttons stop reacting, but the certificate image and inoculation
                            // button stay clickable.
                            if (2 == states) {
                                mEditName.setFocusable(false);
                                mEditAge.setFocusable(false);
                                mBtnComit.setVisibility(View.GONE);
                                mBtnSex.setClickable(false);
                                mBtnTime.setClickable(false);
                                mBtnType.setClickable(false);
                                mBtnPicZhengming.setClickable(true);
                                mBtnJiezhongleixing.setClickable(true);
                                mHead.setClickable(false);
                            }
                            if (1 == states) {
                                mBtnTime.setClickable(true);
                                mBtnJiezhongleixing.setClickable(true);
                            }
                        } else {
                            ToastUtils.showToast(DogInformationActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /*
     *编辑犬类
     * */
    private void editDog() {
        HashMap<String, String> mapAll = new HashMap<>();
        // The id also decides state below: "1" for a new dog, "2" when editing.
        mapAll.put("dogId", TextUtils.isEmpty(id) ? "" : id);//新增为空，编辑为被编辑犬id
        mapAll.put("state", TextUtils.isEmpty(id) ? "1" : "2");//默认审核中1

        mapAll.put("name", name);
        mapAll.put("head", TextUtils.isEmpty(head) ? "" : head);
        mapAll.put("zhengming", TextUtils.isEmpty(zhengming) ? "" : zhengming);
        // The visible sex text is turned back into the server code: 公 gives "1", anything else
        // "2".
        mapAll.put("sex", "公".equals(sex) ? "1" : "2");
        mapAll.put("type", type);
        mapAll.put("age", age);
        mapAll.put("inoculation", inoculation);
        // This is the picker text, which carries a trailing space after the date.
        mapAll.put("inoculationTime", inoculationTime);
        mapAll.put("userId", SharedPreferenceUtil.getStringData("userId"));//用户id
        //-------------加密使用----------------------
        Logger.s("map", mapAll.toString());
        Long time = System.currentTimeMillis();
        // Signed the same way as getDogInfo, with "editDog" as the method name.
        String mapString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapAll));
        String sign = UtilsSign.getSign(time, mapString, UtilsSign.getKey(), "editDog");
        Map<String, String> mapPost = UtilsPaixu.sortMap(mapAll);
        mapPost.put("timestamp", time + "");
        mapPost.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//userManager/editDog")
                .params(mapPost).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(DogInformationActivity.this);
                        Log.e("旺仔新增编辑", "报错: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("旺仔新增编辑", response);
                        DogInformationActivity3Bean bean = new Gson().fromJson(response, DogInformationActivity3Bean.class);
                        // On success the authentication flag is cached, an event asks listeners to
                        // refresh the dog management list, and the screen closes; the server
                        // message is shown in either case.
                        if (bean.getCode() == 0) {
                            SharedPreferenceUtil.SaveData("isAuthentication", true);//更新缓存
                            EventBus.getDefault().post(new MessageEventBean("updateWangZaiManagementActivity"));
                            finish();
                        }
                        ToastUtils.showToast(DogInformationActivity.this, bean.getMsg());
                    }
                });
    }

    /*
     * 宠物品种
     * */
    private void initDatadogType() {
        HashMap<String, String> mapAll = new HashMap<>();
        // The map holds a single empty key with an empty value, which is sorted, signed and posted
        // like any other parameter.
        mapAll.put("", "");
        //-------------加密使用----------------------
        Long time = System.currentTimeMillis();
        String mapString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapAll));
        String sign = UtilsSign.getSign(time, mapString, UtilsSign.getKey(), "dogType");
        Map<String, String> mapPost = UtilsPaixu.sortMap(mapAll);
        mapPost.put("timestamp", time + "");
        mapPost.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//userManager/dogType")
                .params(mapPost).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(DogInformationActivity.this);
                        Log.e("狗类型", "报错: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("旺仔种类", response);
                        DogInformationActivity2Bean bean = new Gson().fromJson(response, DogInformationActivity2Bean.class);
                        if (bean.getCode() == 0) {
                            // Cleared before refilling so repeated calls from the breed button do
                            // not duplicate entries.
                            mList3.clear();
                            if (bean.getData().size() > 0) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    LeiXingBean dd = new LeiXingBean();
                                    dd.setName(bean.getData().get(i).getName());
                                    dd.setId(bean.getData().get(i).getId());
                                    mList3.add(dd);
                                }
                            }
                        } else {
                            ToastUtils.showToast(DogInformationActivity.this, bean.getMsg());
                        }
                    }
                });
    }


    /**
     * 联动属性选值
     */
    private void initOptionPicker(final List<LeiXingBean> cardItem, TextView text) {
        // A new picker is built on each call over the given list; options1 indexes that list, and
        // the other two levels are ignored since only one level is set.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String name = cardItem.get(options1).getPickerViewText();
                // Keeps the chosen breed id for submission while the TextView gets its display
                // name.
                type = "" + cardItem.get(options1).getId();
                text.setText(name);
            }
        }).setCancelColor(Color.parseColor("#666666"))
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setBackgroundId(0xffffff)
                .setDecorView(null)
                .build();
        // Single-level picker over the breed items, shown with getPickerViewText.
        pvOptions.setPicker(cardItem);//一级选择器
    }

    /**
     * 时间选择器
     */
    private void checkTime(TextView view) {
        // The end of the range is now, so no future date can be picked; the start is left open.
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date(System.currentTimeMillis()));
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the date with a trailing space after the day; submit checks this text
                // trimmed but sends it untrimmed.
                view.setText(DateUtils.format(date, "yyyy-MM-dd "));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(ContextCompat.getColor(this, R.color.themeColor))
                .setContentSize(16)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setBgColor(Color.WHITE)
                .setRangDate(null, endDate)//起始终止年月日设定
                .build();
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the result code 124 from the inoculation screen started with 125; the
        // "date" extra carries the chosen types as a JSON list.
        if (requestCode == 125 & resultCode == 124) {
            String date = data.getStringExtra("date");
            // This local list shadows the field, so the field is reached through this.mList2
            // below.
            List<LeiXingBean> mList2 = new Gson().fromJson(date, new TypeToken<List<LeiXingBean>>() {
            }.getType());
            this.mList2.clear();
            this.mList2.addAll(mList2);
            // Shows the new selection collapsed, at most six items.
            addList(this.mList2, 0);
        }

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Each branch dismisses the chooser first; camera and gallery results both arrive
                // in takeSuccess.
                case R.id.tv_pw_uploadPic_camera:
                    uploadPic.dismiss();
                    // The capture target is a png in the cache directory named by the current time
                    // in milliseconds.
                    File file = new File(getCacheDir().getAbsoluteFile() + "/" + System.currentTimeMillis() + ".png");
                    if (file.exists()) {
                        file.delete();
                        file = new File(getCacheDir().getAbsoluteFile() + "/" + System.currentTimeMillis() + ".png");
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
            }
        }
    };
    private View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_pw_nan:
                    // Only the button text changes here; editDog converts it to the sex code at
                    // submit.
                    mBtnSex.setText("公");
                    mDialogSelectSex2.dismiss();
                    break;
                case R.id.tv_pw_nv:
                    mBtnSex.setText("母");
                    mDialogSelectSex2.dismiss();
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    mDialogSelectSex2.dismiss();
                    break;
            }

        }
    };

    /**
     * Uploads one image and stores the returned path by i: 1 updates head, 2 updates zhengming,
     * other values are ignored.
     */
    private void uploadPic(String filePath, int i) {
        // The loading dialog is dismissed in both callbacks, whether the upload fails or returns.
        UtilBox.showDialog(this, "加载中");
        HashMap<String, String> mapAll = new HashMap<>();
        mapAll.put("", "");
        //-------------加密使用----------------------
        Long time = System.currentTimeMillis();
        String mapString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapAll));
        String sign = UtilsSign.getSign(time, mapString, UtilsSign.getKey(), "uploadPic");
        Map<String, String> mapPost = UtilsPaixu.sortMap(mapAll);
        mapPost.put("timestamp", time + "");
        mapPost.put("sign", sign);
        // The upload goes to the homeCenter path, unlike the userManager calls above.
        PostFormBuilder builder = OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/homeCenter/uploadPic").params(mapPost);
        String img = "image.png";
        File file = new File(filePath);
        // The form field is "uploadImage" and the file name is always "image.png", whatever the
        // source file is called.
        builder.addFile("uploadImage", img, file);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(DogInformationActivity.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Logger.s("上传图片", response);

                // Parsed with fastjson, unlike the Gson parsing used by the other responses.
                UploadPBean bean = JSON.parseObject(response, UploadPBean.class);
                if (bean.getResultCode() == 0) {
                    if (1 == i) {
                        head = bean.getData().getImg();
                        GlideUtil.ShowCircleImg(DogInformationActivity.this, "https://203.0.113.10:8091/doghouse" + head, mHead);
                    } else if (2 == i) {
                        zhengming = bean.getData().getImg();
                        GlideUtil.ShowImage(DogInformationActivity.this, "https://203.0.113.10:8091/doghouse" + zhengming, mBtnPicZhengming);
                    }
                } else {
                    ToastUtils.showToast(DogInformationActivity.this, bean.getMsg());
                }
            }
        });

    }

    /**
     * With x 0 and more than six items only the first six are shown and the expand button appears,
     * e.g. 8 types show 6; with six or fewer all are shown and the button is hidden. Any other x
     * shows all and keeps the button.
     */
    private void addList(List<LeiXingBean> mList2, int x) {
        // The parameter shadows the field mList2; mList is cleared first so the grid never keeps
        // stale items.
        mList.clear();
        if (x == 0) {
            if (mList2.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    mList.add(mList2.get(i));
                }
                mBtnDuoxian.setVisibility(View.VISIBLE);
            } else {
                mList.addAll(mList2);
                mBtnDuoxian.setVisibility(View.GONE);
            }
        } else {
            mList.addAll(mList2);
            mBtnDuoxian.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original path of the taken or picked image is uploaded, and mtype decides whether it
        // becomes the head or the certificate.
        uploadPic(result.getImage().getOriginalPath(), mtype);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only the base handling runs; nothing is uploaded and the current pictures stay as they
        // are.
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        // Cancelling leaves head and zhengming unchanged.
        super.takeCancel();
    }

}
