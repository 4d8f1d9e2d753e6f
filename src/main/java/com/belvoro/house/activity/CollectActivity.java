/*
 * Shows the collected entries for the userId stored in preferences and lets each one be removed by
 * swiping its row. onCreate calls initData, which posts a signed request; on a zero result code it
 * hands the returned list to initView. initView builds the adapter and installs the swipe menu and
 * the row click handler, all over that same list. Tapping the single swipe menu item posts a
 * signed delete request and then repeats the list request, so initView runs again with fresh data.
 * Every request signs its business parameters first and only afterwards adds the timestamp and
 * sign fields.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.CollectAdapter;
import com.belvoro.house.bean.CollectBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */

public class CollectActivity extends Activity {

    /**
     * Swipeable list of the collected entries; its adapter, menu creator and listeners are
     * replaced on each successful load.
     */
    SwipeMenuListView listView;
    ImageView back;
    /**
     * Adapter for the most recent list; initView creates a new one on every successful load
     * instead of updating the old one.
     */
    CollectAdapter collectAdapter;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_collect );
        listView = (SwipeMenuListView) findViewById ( R.id.lv_shoucang );
        initData ();
        back = (ImageView) findViewById ( R.id.shoucangback );
        back.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick( View view ) {
                finish ();
            }
        } );

    }

    private void initData() {
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        UtilBox.showDialog ( this, "加载中" );
        Map<String, String> map = new HashMap<> ();
        // The stored int user id becomes a string by concatenation, because the parameter map
        // holds only strings.
        map.put ( "userId", SharedPreferenceUtil.getIntData ( "userId" ) + "" );
        Long timestamp = System.currentTimeMillis ( );
        // The sign covers the key-sorted business parameters (here only userId), the timestamp,
        // the key from UtilsSign and the endpoint name that also ends the URL.
        String comment = UtilsSign.getSign ( timestamp, UtilsPaixu.getMapToString ( UtilsPaixu.sortMap ( map ) ), UtilsSign.getKey ( ), "myAdminHoteEnshrinelList" );
        // The map is replaced by its sorted copy and only then gets timestamp and sign, so those
        // two fields never enter the signed string; adding them earlier would change what is
        // signed.
        map = UtilsPaixu.sortMap ( map );
        // The same timestamp value given to getSign is sent, so the request carries exactly the
        // value that was signed.
        map.put ( "timestamp", timestamp + "" );
        map.put ( "sign", comment );
        OkHttpUtils.post ( ).url ( "https://203.0.113.10:8091/doghouse/api/adminHotel/myAdminHoteEnshrinelList" )
                .params ( map )
                .build ( )
                .execute ( new StringCallback ( ) {
                    @Override
                    public void onError( Request request, Exception e ) {
                        // On a failed request the helper receives this activity and the dialog is
                        // closed; the list stays empty and no retry is made.
                        UtilBox.TER ( CollectActivity.this );
                        UtilBox.dismissDialog ( );
                    }

                    @Override
                    public void onResponse( String response ) {
                        UtilBox.dismissDialog ( );
                        Log.e ( "获取启动页", "onResponse: " + response );
                        CollectBean collectBean = JSON.parseObject ( response, CollectBean.class );
                        // A non-zero result code is dropped silently: the dialog is already gone
                        // and the list is left as it was.
                        if ( collectBean.getResultCode ( ) == 0 ) {
                            // The two getData calls unwrap the entry list from the response's data
                            // object.
                            initView ( collectBean.getData ( ).getData ( ) );
                        }
                    }
                } );
    }

    /**
     * Runs after every successful load, including the reload that follows a delete. Because of
     * that, the swipe and click handlers always close over the list the adapter is showing, so a
     * swipe at position p acts on the entry the user saw at p.
     */
    private void initView( final List<CollectBean.CollectData.CollectList> data ) {
        collectAdapter = new CollectAdapter ( this, data );
        listView.setAdapter ( collectAdapter );
        collectAdapter.notifyDataSetChanged ( );
        setSwipeMenuCreator ( data );
        setListViewItem ( );
    }

    private void setListViewItem() {
        listView.setOnItemClickListener ( new AdapterView.OnItemClickListener ( ) {
            @Override
            public void onItemClick( AdapterView<?> adapterView, View view, int i, long l ) {
                // The detail screen receives the tapped row index under "position" and the
                // constant 1 under "yemian"; no field of the list entry itself is sent.
                Intent intent = new Intent ( CollectActivity.this, HotelDetailActivity.class );
                intent.putExtra ( "position", i );
                intent.putExtra ( "yemian", 1 );
                startActivity ( intent );
            }
        } );
    }

    /**
     * Installs a one-item swipe menu on every row and routes taps on it to a delete-then-reload
     * sequence; data is the list currently shown, indexed by row position.
     */
    private void setSwipeMenuCreator( final List<CollectBean.CollectData.CollectList> data ) {
        SwipeMenuCreator creator = new SwipeMenuCreator ( ) {
            @Override
            public void create( SwipeMenu menu ) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem (
                        getApplicationContext ( ) );
                // set item background
                deleteItem.setBackground ( new ColorDrawable ( Color.parseColor ( "#FF0000" ) ) );
                // set item width
                deleteItem.setWidth ( 320 );
                deleteItem.setTitle ( "取消收藏" );
                // White title text of size 18 on the red background set above.
                deleteItem.setTitleColor ( Color.parseColor ( "#ffffff" ) );
                deleteItem.setTitleSize ( 18 );
                // add to menu
                menu.addMenuItem ( deleteItem );
            }
        };
        // set creator
        listView.setMenuCreator ( creator );

        listView.setOnMenuItemClickListener ( new SwipeMenuListView.OnMenuItemClickListener ( ) {
            @Override
            public boolean onMenuItemClick( int position, SwipeMenu menu, int index ) {
                // The menu holds a single item, so index 0 is the only handled case; any other
                // index skips straight to the return without a request.
                switch (index) {
                    case 0:
                        // The toast appears as soon as the item is tapped, before the server has
                        // answered.
                        ToastUtils.showToast ( CollectActivity.this, "取消收藏" );
                        Map<String, String> map = new HashMap<> ();
                        // The entry to delete is identified by the jdlbId of the row at the swiped
                        // position together with the current userId; both are signed as in
                        // initData, but under the delete endpoint's name.
                        map.put ( "jdlbId", data.get ( position ).getJdlbId ( ) + "" );
                        map.put ( "userId", SharedPreferenceUtil.getIntData ( "userId" ) + "" );
                        Long timestamp = System.currentTimeMillis ( );
                        String comment = UtilsSign.getSign ( timestamp, UtilsPaixu.getMapToString ( UtilsPaixu.sortMap ( map ) ), UtilsSign.getKey ( ), "deleteAdminHotelEnshrinel" );
                        map = UtilsPaixu.sortMap ( map );
                        map.put ( "timestamp", timestamp + "" );
                        map.put ( "sign", comment );
                        OkHttpUtils.post ( ).url ( "https://203.0.113.10:8091/doghouse/api/adminHotel/deleteAdminHotelEnshrinel" )
                                .params ( map )
                                .build ( )
                                .execute ( new StringCallback ( ) {
                                    @Override
                                    public void onError( Request request, Exception e ) {
                                        // A failed delete leaves the list untouched and skips the
                                        // reload that follows a response.
                                        UtilBox.TER ( CollectActivity.this );
                                        UtilBox.dismissDialog ( );
                                    }

                                    @Override
                                    public void onResponse( String response ) {
                                        UtilBox.dismissDialog ( );
                                        Log.e ( "获取启动页", "onResponse: " + response );
                                        // The response is read here as a generic JSON object: a
                                        // non-zero resultCode shows the server's msg text, and
                                        // zero shows the success toast.
                                        if ( JSON.parseObject ( response ).getIntValue ( "resultCode" ) != 0 ) {
                                            ToastUtils.showToast ( CollectActivity.this, JSON.parseObject ( response ).getString ( "msg" ) );
                                        } else {
                                            ToastUtils.showToast ( CollectActivity.this, "取消成功" );
                                        }

                                        // The reload runs whatever the result code was, so the
                                        // list refreshes even after a rejected delete; it repeats
                                        // initData's signed request and ends in initView.
                                        UtilBox.showDialog ( CollectActivity.this, "加载中" );
                                        // This map and timestamp shadow the outer ones, which were
                                        // already sent with the delete request.
                                        Map<String, String> map = new HashMap<> ();
                                        map.put ( "userId", SharedPreferenceUtil.getIntData ( "userId" ) + "" );
                                        Long timestamp = System.currentTimeMillis ( );
                                        String comment = UtilsSign.getSign ( timestamp, UtilsPaixu.getMapToString ( UtilsPaixu.sortMap ( map ) ), UtilsSign.getKey ( ), "myAdminHoteEnshrinelList" );
                                        map = UtilsPaixu.sortMap ( map );
                                        map.put ( "timestamp", timestamp + "" );
                                        map.put ( "sign", comment );
                                        OkHttpUtils.post ( ).url ( "https://203.0.113.10:8091/doghouse/api/adminHotel/myAdminHoteEnshrinelList" )
                                                .params ( map )
                                                .build ( )
                                                .execute ( new StringCallback ( ) {
                                                    @Override
                                                    public void onError( Request request, Exception e ) {
                                                        UtilBox.TER ( CollectActivity.this );
                                                        UtilBox.dismissDialog ( );
                                                    }

                                                    @Override
                                                    public void onResponse( String response ) {
                                                        UtilBox.dismissDialog ( );
                                                        Log.e ( "获取启动页", "onResponse: " + response );
                                                        CollectBean collectBean = JSON.parseObject ( response, CollectBean.class );
                                                        if ( collectBean.getResultCode ( ) == 0 ) {
                                                            initView ( collectBean.getData ( ).getData ( ) );
                                                        }
                                                    }
                                                } );

                                    }
                                } );
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        } );
    }

}
