/*
 * Loads the current user's shipping addresses from the server and shows them in a list, with a
 * back button and a button that opens AddAddressActivity. onCreate starts the request through
 * initDatas and then finds the views. The response callback parses it into AddressBean and hands
 * the inner list to initView. initView fills lv_address and shows iv_zanwudizhi for an empty list,
 * so both views must be assigned before a response is handled.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.AddressAdapter;
import com.belvoro.house.bean.AddressBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryAddressActivity extends Activity{
    ListView lv_address;
    private View v;
    ImageView iv_backmine,iv_zanwudizhi;
    /**
     * Tapping this opens AddAddressActivity; this screen is not reloaded when that one returns.
     */
    TextView tv_tianjiadizhi;

    AddressAdapter addressadapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliveryaddress);
        // The request runs asynchronously, so the lookups below run before any result is used.
        initDatas();
        AddressBean addressbean = new AddressBean();
        lv_address = (ListView) findViewById(R.id.lv_address);
        iv_backmine = (ImageView) findViewById(R.id.iv_backmine);
        iv_zanwudizhi = (ImageView) findViewById(R.id.iv_zanwudizhi);
        tv_tianjiadizhi = (TextView) findViewById(R.id.tv_tianjiadizhi);
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        iv_backmine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        tv_tianjiadizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeliveryAddressActivity.this, AddAddressActivity.class);
                startActivity(intent);

            }
        });



    }

    /**
     * Posts a signed request for the address list; only a resultCode of 0 reaches initView.
     */
    private void initDatas() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The stored user id is an int, and appending "" turns it into the string value the
        // parameter map needs.
        map.put("userId", SharedPreferenceUtil.getIntData("userId")+""); // 2.添加参数

        Long timestamp = System.currentTimeMillis();
        String url = "shippingAddress/shippingAddressList";
        String key = UtilsSign.getKey();
        // The signature input is the sorted parameters as one string, so only userId is covered;
        // timestamp and sign are added afterwards.
        String paramString0 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // The sign combines the timestamp, the parameter string, the key and the method name
        // "shippingAddressList".
        String sign = UtilsSign.getSign(timestamp, paramString0, key, "shippingAddressList");
        Map<String, String> sort = UtilsPaixu.sortMap(map);
        // The same timestamp passed to getSign is sent, so both sides use one value.
        sort.put("timestamp", timestamp + "");
        sort.put("sign", sign);
        OkHttpUtils.post()
                .url("https://203.0.113.1:8091/doghouse/api/" + url)
                .params(sort)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        // On failure UtilBox.TER is called and the dialog is dismissed; the list
                        // stays empty.
                        UtilBox.TER(DeliveryAddressActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: "+response);
                        AddressBean addressBean = JSON.parseObject(response, AddressBean.class);
                        // Any other resultCode leaves the screen as it is, with nothing shown.
                        if(addressBean.getResultCode()==0){
                            // The list sits two levels deep: the response's data object holds
                            // another data field with the entries.
                            initView(addressBean.getData().getData());
                        }
                    }
                });
    }

    private void initView(List<AddressBean.AddressData.AddressList> addressList) {
        // For an empty list the placeholder image is shown, but the adapter is still set with the
        // empty list.
        if(addressList.size()==0){
            iv_zanwudizhi.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every call instead of updating an existing one.
        addressadapter = new AddressAdapter(this, addressList);
        lv_address.setAdapter(addressadapter);
        addressadapter.notifyDataSetChanged();
    }

}
