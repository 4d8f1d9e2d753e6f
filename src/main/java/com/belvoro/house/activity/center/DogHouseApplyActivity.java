/*
 * Runs an application form: on creation it sends two signed POST requests. One loads a
 * province/city/district tree and the other loads a list of locations, and their responses fill
 * the lists that the two pickers read later. Tapping the location row or the region row builds a
 * picker over the data loaded so far. Each choice writes display text into a TextView and stores
 * the matching ids in fields. Submit reads the form, checks it field by field, then has updateInfo
 * post everything with a signature, and the screen closes when the server returns result code 0.
 */
package com.belvoro.house.activity.center;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.bean.AreaListBean;
import com.belvoro.house.bean.DiDianBean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 狗窝申请
 */
public class DogHouseApplyActivity extends BaseActivity {


    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.btn_address)
    LinearLayout mBtnAddress;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.btn_city)
    LinearLayout mBtnCity;
    @BindView(R.id.edit_detail_address)
    EditText mEditDetailAddress;
    @BindView(R.id.edit_remark)
    EditText mEditRemark;
    @BindView(R.id.btn_comit)
    TextView mBtnComit;
    @BindView(R.id.activity_dog_house_apply)
    LinearLayout mActivityDogHouseApply;
    /**
     * Rebuilt on every tap of the location row; unitPicker builds its own local picker instead of
     * using this field.
     */
    private OptionsPickerView pvOptions;
    /**
     * Filled by getdidian and handed directly to the location picker, so a tap before that
     * response arrives shows an empty picker whose selection does nothing.
     */
    List<DiDianBean.DataBean> mListDi = new ArrayList<>();
    /**
     * Set only by the location picker's listener, at the same time as mTvAddress, and sent as
     * addressId.
     */
    private String addressId;
    private String name;
    private String tel;
    private String remark;
    private String detail;
    // 解析省市区的Json数据
    /*省*/
    private ArrayList<AreaListBean.DataBean.ProvinceListBean> options1Items = new ArrayList<>();
    /*市*/
    private ArrayList<ArrayList<AreaListBean.DataBean.ProvinceListBean.CityListBean>> options2Items = new ArrayList<>();
    /*区*/
    private ArrayList<ArrayList<ArrayList<AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean>>> options3Items = new ArrayList<>();
    /**
     * Ids chosen in unitPicker, empty until a region is picked; updateInfo sends them as province,
     * city and town.
     */
    private String province="";
    private String city="";
    private String district="";
   /**
    * unitPicker stores the display names here; updateInfo reads none of these three.
    */
   String provinceId="";
    String cityId="";
    String districtId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the requests start; the two requests then run concurrently and
        // may finish in either order, because each fills only its own lists.
        ButterKnife.bind(this);
        getCitys();
        getdidian();

    }

    @Override
    public int setBaseView() {
        return R.layout.activity_dog_house_apply;
    }

    @Override
    public String setTitleText() {
        return "狗屋申请";
    }


    @OnClick({R.id.btn_address, R.id.btn_city, R.id.btn_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_address:
                UtilBox.hintKeyboard(this);
                // Building the picker on each tap makes it read whatever mListDi holds at that
                // moment.
                initOptionPicker(mListDi, mTvAddress);
                pvOptions.show();
                break;
            case R.id.btn_city:
                UtilBox.hintKeyboard(this);
                unitPicker();
                break;
            case R.id.btn_comit:
                String realDi = mTvAddress.getText().toString();
                name = mEditName.getText().toString();
                tel = mEditPhone.getText().toString();
                // This local shadows the city field, so the check below tests the displayed text,
                // while updateInfo sends the id field set by unitPicker.
                String city = mTvCity.getText().toString();
                detail = mEditDetailAddress.getText().toString();
                remark = mEditRemark.getText().toString();
                // The checks run in a fixed order and the first failure shows one toast and
                // returns. Remark is never checked and may be empty.
                if (TextUtils.isEmpty(realDi)) {
                    ToastUtils.showToast(this, "请选择地点");
                    return;
                }

                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请输入申请人");
                    return;
                }

                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast(this, "请输入联系电话");
                    return;
                }
                // The format check runs only after the emptiness check, so an empty number gets
                // the simpler message.
                if (!UtilBox.isMobileNO(tel)) {
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showToast(this, "请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    ToastUtils.showToast(this, "请输入详细地址");
                    return;
                }
                updateInfo();
                break;
        }
    }

    private void updateInfo() {
        // The values come from fields that onViewClicked and the two pickers filled; the user id
        // comes from shared preferences.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("addressId", addressId);
        map.put("name", name);
        map.put("tel", tel);
        map.put("province", province);
        map.put("city", city);
        map.put("town", district);
        map.put("detail", detail);
        // TextUtils.isEmpty also covers null, so remark is always sent as a string.
        map.put("remark", TextUtils.isEmpty(remark) ? "" : remark);
        Logger.s("map", map.toString());
        Long timestamp = System.currentTimeMillis();
        // The signature covers the sorted parameter string, the key and the action name
        // applyHouse. The timestamp and the sign are added afterwards, so they are not part of the
        // signed string, and the same timestamp that was signed is also sent.
        String sign = UtilsSign.getSign(timestamp,
                UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "applyHouse");
        Map<String, String> tempParmas = UtilsPaixu.sortMap(map);
        tempParmas.put("timestamp", timestamp + "");
        tempParmas.put("sign", sign);
        OkHttpUtils.post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/applyHouse")
                .params(tempParmas)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the form stays open with its input intact.
                        UtilBox.TER(DogHouseApplyActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("狗窝申请", response);
                        MyCenterActivityBean bean = (new Gson()).fromJson(response, MyCenterActivityBean.class);
                        ToastUtils.showToast(mContext, bean.getMsg());
                        // The server message is shown in every case; only result code 0 hides the
                        // keyboard and closes the screen.
                        if (bean.getResultCode() == 0) {
                            UtilBox.hintKeyboard(DogHouseApplyActivity.this);
                            finish();
                        }
                    }
                });
    }

    /**
     * 设置地点选择器
     *
     * @param cardItem
     */

    private void initOptionPicker(final List<DiDianBean.DataBean> cardItem, final TextView view) {//条件选择器初始化

        // The listener reads cardItem, which is mListDi itself, so options1 indexes the list's
        // current contents.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // An empty list means the locations have not loaded, or the request failed, so the
                // selection is ignored.
                if (cardItem.isEmpty()) {
                    return;
                }
                String str = cardItem.get(options1).getPickerViewText();
                addressId = cardItem.get(options1).getId();
                view.setText(str);
            }
        })
                .setCancelColor(Color.parseColor("#666666"))
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();

        // A single-level picker; each row's label comes from getPickerViewText.
        pvOptions.setPicker(cardItem);//添加数据源

    }

    /**
     * 地点
     */
    private void getdidian() {
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        Long timestamp = System.currentTimeMillis();
        // Signed with the same scheme as updateInfo, using the action name didian.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)),
                UtilsSign.getKey(), "didian");
        Map<String, String> tempParmas = UtilsPaixu.sortMap(map);
        tempParmas.put("timestamp", timestamp + "");
        tempParmas.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/didian")
                .params(tempParmas)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("shiresponse", "onError: " + e.toString());
                        UtilBox.TER(DogHouseApplyActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("地点", response);
                        DiDianBean bean = new Gson().fromJson(response, DiDianBean.class);
                        // Clearing before adding means a repeated response replaces the list
                        // instead of appending to it.
                        if (bean.getResultCode() == 0) {
                            mListDi.clear();
                            mListDi.addAll(bean.getData());
                        } else {
                            ToastUtils.showToast(DogHouseApplyActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    private void getCitys() {
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        UtilBox.showDialog(this, "加载中");
        Map<String, String> map0 = new HashMap<>();
        map0.put("", "");
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map0)),
                UtilsSign.getKey(), "getCityData");
        final Map<String, String> tMap = UtilsPaixu.sortMap(map0);
        tMap.put("timestamp", timestamp + "");
        tMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//homeCenter/getCityData")
                .params(tMap)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("shiresponse", "onError: ");
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("shiresponse", "省市区: " + response);
                        AreaListBean bean = (new Gson()).fromJson(response, AreaListBean.class);
                        UtilBox.dismissDialog();
                        // This endpoint treats 1 as success, unlike the other two, which use 0.
                        // Any other code is ignored, which leaves the region lists empty, and
                        // unitPicker's guard then returns.
                        if (bean.getResultCode() == 1) {
                            initJsonData(bean);
                        }
                    }
                });
    }

    // 解析省市区的数据源
    private void initJsonData(AreaListBean areaBean) {//解析数据
        // The city and district lists are built in the same loop, so index i in all three lists
        // refers to the same province.
        options1Items.addAll(areaBean.getData().getProvinceList());
        /**
         * 添加城市数据
         */
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<AreaListBean.DataBean.ProvinceListBean.CityListBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            // A province with no cities gets one placeholder city whose name and id are empty,
            // holding one empty district, so each level still has an entry for every index the
            // picker can select.
            if (options1Items.get(i).getCityList() == null || options1Items.get(i).getCityList().size() == 0) {
                AreaListBean.DataBean.ProvinceListBean.CityListBean cityListBean = new AreaListBean.DataBean.ProvinceListBean.CityListBean();
                cityListBean.setCity("");
                cityListBean.setCityId("");
                List<AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean> districtList = new ArrayList<>();
                AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean districtListBean = new AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean();
                districtListBean.setDistrict("");
                districtListBean.setDistrictId("");
                districtList.add(districtListBean);
                cityListBean.setDistrictList(districtList);
                CityList.add(cityListBean);
                Province_AreaList.add(new ArrayList<AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean>(districtList));
            } else {
                for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                    // Fresh city beans carry only the name and the id; the districts are kept
                    // separately in options3Items.
                    AreaListBean.DataBean.ProvinceListBean.CityListBean cityListBean = new AreaListBean.DataBean.ProvinceListBean.CityListBean();
                    String CityName = options1Items.get(i).getCityList().get(c).getCity();
                    String cityId = options1Items.get(i).getCityList().get(c).getCityId();
                    cityListBean.setCity(CityName);
                    cityListBean.setCityId(cityId);
                    CityList.add(cityListBean);//添加城市
                    ArrayList<AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean> cityArea = new ArrayList<>();//该城市的所有地区列表

                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (options1Items.get(i).getCityList().get(c).getDistrictList() == null
                            || options1Items.get(i).getCityList().get(c).getDistrictList().size() == 0) {
                        AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean districtListBean = new AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean();
                        districtListBean.setDistrict("");
                        districtListBean.setDistrictId("");
                        cityArea.add(districtListBean);
                    } else {
                        for (int d = 0; d < options1Items.get(i).getCityList().get(c).getDistrictList().size(); d++) {//该城市对应地区所有数据
                            String AreaName = options1Items.get(i).getCityList().get(c).getDistrictList().get(d).getDistrict();
                            String districtId = options1Items.get(i).getCityList().get(c).getDistrictList().get(d).getDistrictId();
                            AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean districtListBean = new AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean();
                            districtListBean.setDistrictId(districtId);
                            districtListBean.setDistrict(AreaName);
                            cityArea.add(districtListBean);
                        }
                    }
                    Province_AreaList.add(cityArea);//添加该省所有地区数据
                }
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    /*选择省市区*/
    private void unitPicker() {
        // A local picker, built fresh on each tap, that shadows the pvOptions field.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items.isEmpty()) {
                    return;
                }
                // Placeholders add nothing to the text: a province P with no cities shows just P.
                String tx = options1Items.get(option1).getProvince()
                        + options2Items.get(option1).get(option2).getCity()
                        + options3Items.get(option1).get(option2).get(option3).getDistrict();
                mTvCity.setText(tx);
                // These ids are what updateInfo sends as province, city and town.
                province = options1Items.get(option1).getProvinceId();
                city = options2Items.get(option1).get(option2).getCityId();
                district = options3Items.get(option1).get(option2).get(option3).getDistrictId();
                   provinceId = options1Items.get(option1).getProvince();
                   cityId = options2Items.get(option1).get(option2).getCity();
                districtId = options3Items.get(option1).get(option2).get(option3).getDistrict();

            }
        }).setSubCalSize(15)
                .setSubmitColor(ContextCompat.getColor(this, R.color.themeColor))
                .setCancelColor(ContextCompat.getColor(this, R.color.textColor66))
                .build();
        // The three lists must stay index-aligned, with entry i of each level belonging to
        // province i, for the linked wheels to line up.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

}
