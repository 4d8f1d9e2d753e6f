/*
 * Loads the signed-in user's shopping cart from the server, lists it, lets the user toggle rows
 * into a selection, and shows a running total of that selection. The selection lives in bean1,
 * which the row click handler adds to and removes from, updateHeji sums, and the checkout handler
 * reads. Checkout first requests the user's shipping addresses. With at least one address and a
 * non-empty selection, it packs item details into an intent for SettleAccounts. With no address,
 * it offers a dialog leading to DeliveryAddressActivity. Each request is built the same way:
 * params are sorted and signed together with a timestamp and the endpoint name, then the timestamp
 * and sign are appended.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.MyCartAdatper;
import com.belvoro.house.bean.AddressBean;
import com.belvoro.house.bean.MyCartBean;
import com.belvoro.house.bean.XuanzhongBean;
import com.belvoro.house.popupwindow.Dialog5;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCartActivity extends Activity {

	ListView listView;
	/**
	 * Selection holder created once per activity and never reset, so selections outlive
	 * pull-to-refresh reloads. Its inner list stays null until the first row is tapped.
	 */
	XuanzhongBean bean1=new XuanzhongBean();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycart);
		// initDatas only starts an asynchronous request. The list adapter, the select-all box and
		// the refresh listener are wired in initView once a successful response arrives.
		initDatas();
		ImageView gwcback=(ImageView) findViewById(R.id.gwcback);
		gwcback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final Button jiesuan=(Button) findViewById(R.id.jiesuan);
		jiesuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			//通过接口获取该用户的收货地址，判断收货地址是否位空

				HashMap<String, String> param = new HashMap<>();
				param.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
				Long timestamp = System.currentTimeMillis();
				// The sign covers the sorted param string, the timestamp, the key and the method
				// name "shippingAddressList". The timestamp and sign entries are added only
				// afterwards, so they are not part of the signed text.
				String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(param)), UtilsSign.getKey(), "shippingAddressList");
				Map<String, String> map = UtilsPaixu.sortMap(param);
				map.put("timestamp", "" + timestamp);
				map.put("sign", sign);
				OkHttpUtils
						.post()
						.url("https://203.0.113.10:8091/doghouse/api/shippingAddress/shippingAddressList")
						.params(map)
						.build()
						.execute(new StringCallback() {
							@Override
							public void onError(Request request, Exception e) {
								UtilBox.TER(MyCartActivity.this);
								UtilBox.dismissDialog();
							}

							@Override
							public void onResponse(String response) {
								UtilBox.dismissDialog();
								Log.e("获取启动页", "onResponse: " + response);

								AddressBean parse = JSON.parseObject(response, AddressBean.class);
								// Only result code 0 is handled. Any other code ends here with no
								// message to the user.
								if (parse.getResultCode() == 0) {
									// The address check comes before the selection check. With no
									// address and nothing selected, the user sees the address
									// dialog rather than the empty-selection toast.
									if (parse.getData().getData() != null && parse.getData().getData().size() != 0){
									Intent intent=new Intent(MyCartActivity.this,SettleAccounts.class);

										if (bean1.getXuanzhongListList()==null||bean1.getXuanzhongListList().isEmpty()){
											ToastUtils.showToast(MyCartActivity.this,"不能为空");
										}else {
											// Every pass writes the same extra keys, so with two
											// selected items the intent carries the title, price,
											// ids and names of the second one.
											for (int i = 0; i <bean1.getXuanzhongListList().size() ; i++) {
												intent.putExtra("title",bean1.getXuanzhongListList().get(i).getShoopTitle());
												String title=bean1.getXuanzhongListList().get(i).getShoopTitle();
												String replace = bean1.getXuanzhongListList().get(i).getShoopZurl().replace("", "");
												// The stored image field is comma-separated, and
												// only its first entry goes out as "zurl". A value
												// with no comma splits into one element, so get(0)
												// returns the whole string.
												String[] split = replace.split(",");
												List<String> list = Arrays.asList(split);
												String data = list.get(0);
												intent.putExtra("num",bean1.getXuanzhongListList().size());
												intent.putExtra("zurl",data);
												intent.putExtra("price",bean1.getXuanzhongListList().get(i).getShoopPrice());
												intent.putExtra("gwcnum",bean1.getXuanzhongListList().get(i).getShoopgwcNum());

												// This second "num" put replaces the selection size
												// written above with the saved "shuliang" string.
												intent.putExtra("num",SharedPreferenceUtil.getStringData("shuliang"));
												intent.putExtra("lxname",bean1.getXuanzhongListList().get(i).getShooplxName());
												intent.putExtra("lxoname",bean1.getXuanzhongListList().get(i).getShooplxoName());
												intent.putExtra("gwcId",bean1.getXuanzhongListList().get(i).getShoopgwcId());
												intent.putExtra("shoopId",bean1.getXuanzhongListList().get(i).getShoopId());
												intent.putExtra("shooplxId",bean1.getXuanzhongListList().get(i).getShooplxId());
												intent.putExtra("shooplxoId",bean1.getXuanzhongListList().get(i).getShooplxoId());

											}
											startActivity(intent);
										}
									}else {
										//跳转过去，设置收货地址
										jiesuan.post(new Runnable() {
											@Override
											public void run() {
												new Dialog5(MyCartActivity.this, "去设置", "您还没有设置收货地址", new Dialog5.setOnDialogClickListener() {
													@Override
													public void onClick(View v) {
														startActivity(new Intent(MyCartActivity.this, DeliveryAddressActivity.class));
													}
												});
											}
										});
									}

								}
							}
						});


			}
		});
		gwcback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Requests the cart list ("myShangpinTrolleyList") and, on success, rebuilds the views through
	 * initView. Pull-to-refresh calls it again.
	 */
	private void initDatas() {
		HashMap<String,String> param=new HashMap<>();
		if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))){
			param.put("userId", "");
		}
		// This put runs unconditionally and replaces the empty value above, so userId always holds
		// the text of the int preference.
		param.put("userId", ""+SharedPreferenceUtil.getIntData("userId"));
		Long timestamp=System.currentTimeMillis();
		String sign= UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(param)), UtilsSign.getKey(), "myShangpinTrolleyList");
		Map<String,String> map= UtilsPaixu.sortMap(param);
		map.put("timestamp",""+timestamp);
		map.put("sign",sign);
		OkHttpUtils
				.post()
				.url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinTrolleyList")
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						UtilBox.TER(MyCartActivity.this);
						UtilBox.dismissDialog();
					}
					@Override
					public void onResponse(String response) {
						UtilBox.dismissDialog();
						Log.e("获取启动页", "onResponse: "+response);

						MyCartBean parse = JSON.parseObject(response, MyCartBean.class);

						// A non-zero result leaves the current list and views untouched.
						if (parse.getResultCode()==0){
							initView(parse.getData().getMyShangpinTrolleyList());
						}
					}
				});

	}

	/**
	 * Runs after every successful load, so each refresh installs a new adapter and new listeners
	 * over the fresh list.
	 */
	private void initView(final List<MyCartBean.MyCartData.MyCartList> myShangpinTrolleyList) {

		listView=(ListView) findViewById(R.id.lv_gouwuche);
		RelativeLayout konggouwuche=(RelativeLayout) findViewById(R.id.konggouwuche);
		// The empty-cart layout is only ever made visible here and is not hidden again when a
		// later load returns items.
		if (myShangpinTrolleyList==null||myShangpinTrolleyList.size()==0){
			konggouwuche.setVisibility(View.VISIBLE);
		}
		final CheckBox quanxuan=(CheckBox) findViewById(R.id.quanxuan);

		quanxuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Select-all swaps in a new adapter with mode 1 or 0. It does not touch bean1, so
				// the total still reflects only tapped rows.
				if (quanxuan.isChecked()){
					MyCartAdatper adapter=new MyCartAdatper(MyCartActivity.this,myShangpinTrolleyList,1);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}else {
					MyCartAdatper adapter=new MyCartAdatper(MyCartActivity.this,myShangpinTrolleyList,0);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

			}
		});


		final TwinklingRefreshLayout gwcshuaxin=(TwinklingRefreshLayout) findViewById(R.id.gwcshuaxin);
		gwcshuaxin.setHeaderView(new SinaRefreshView(this));
		gwcshuaxin.setBottomView(new BallPulseView(this));
		gwcshuaxin.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				initDatas();
				// Refreshing is finished right after the reload is started, not when its response
				// arrives.
				gwcshuaxin.finishRefreshing();
			}
		});



		MyCartAdatper adapter1 = new MyCartAdatper(MyCartActivity.this, myShangpinTrolleyList,0);
		listView.setAdapter(adapter1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// tag and gwcshuliang belong to this listener instance and start over whenever
			// initView builds a new listener. tag is saved as 1 after a select and 0 after a
			// deselect.
			int tag=SharedPreferenceUtil.getIntData("tag");
			int gwcshuliang=0;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// These casts depend on the row layout: a LinearLayout whose first child is a
				// LinearLayout whose first child is the CheckBox. Changing the item layout breaks
				// them.
				LinearLayout gouwucheKuang = (LinearLayout) view;
				LinearLayout costomListviewLl = (LinearLayout) gouwucheKuang.getChildAt(0);
				CheckBox gwcxuanzhong=(CheckBox) costomListviewLl.getChildAt(0);

				// Toggle: a row not yet in the selection is added and checked, otherwise it is
				// removed and unchecked. contains and remove rely on MyCartList equality.
				if (bean1.getXuanzhongListList()==null||!bean1.getXuanzhongListList().contains(myShangpinTrolleyList.get(position))){
					//选中
					gwcxuanzhong.setChecked(true);
					//传递给结算页面，计算出选中类型和数量，以及底部的和
					if (bean1.getXuanzhongListList()==null){
						bean1.setXuanzhongListList(new ArrayList<MyCartBean.MyCartData.MyCartList>());
					}
					bean1.getXuanzhongListList().add(myShangpinTrolleyList.get(position));
					//记录选中的价格和数量
					gwcshuliang=myShangpinTrolleyList.get(position).getShoopgwcNum();
					tag=1;
					SharedPreferenceUtil.SaveData("tag",tag);
				}else {
					//取消选中
					gwcxuanzhong.setChecked(false);

					bean1.getXuanzhongListList().remove(myShangpinTrolleyList.get(position));
				    gwcshuliang=0;
					tag=0;
					SharedPreferenceUtil.SaveData("tag",tag);
				}
				updateHeji();

			}
		});
		updateHeji();


	}

	/**
	 * Totals count times price over the selected rows. For example, 2 × 15.0 plus 1 × 9.5 gives
	 * 39.5, shown as "￥39.5". With no selection it shows "￥0.0".
	 */
	private void updateHeji() {
		double heji=0;
		if (bean1.getXuanzhongListList()!=null){
			for (int i = 0; i <bean1.getXuanzhongListList().size() ; i++) {
				heji+=bean1.getXuanzhongListList().get(i).getShoopgwcNum()*bean1.getXuanzhongListList().get(i).getShoopPrice();
			}
		}
		TextView jiaqian=(TextView) findViewById(R.id.jiaqian);
		jiaqian.setText("￥"+heji);
		// The total is also stored under "heji" for use outside this screen.
		SharedPreferenceUtil.SaveData("heji",heji);
	}
}
