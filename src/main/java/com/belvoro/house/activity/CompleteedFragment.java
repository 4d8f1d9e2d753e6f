/*
 * Fetches a claim list for the stored user and shows it, or shows an empty-state view when nothing
 * comes back. onCreateView inflates the layout, finds the list and the empty-state view, then
 * calls initData. initData posts a signed request, and a zero result code passes the list to
 * initView. initView binds the adapter and makes a tapped row open CompleteedDetailed with that
 * entry's id.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.ClaimAdapter;
import com.belvoro.house.bean.UnClaimFragmentBean;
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

/**
 * 已领认领
 */

public class CompleteedFragment extends Fragment {
    private ListView listView;

    private List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list;

    /**
     * Empty-state view: shown when the loaded list is null or empty, hidden otherwise.
     */
    private RelativeLayout zwsj;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Inflated with attachToRoot false because the fragment's container attaches the returned
        // view itself.
        View view = inflater.inflate ( R.layout.fragment_unclaim, container, false );
        listView = (ListView) view.findViewById ( R.id.claimlist );
        zwsj = (RelativeLayout) view.findViewById ( R.id.wrlzwsj );
        initData ( );
        setClick ( );
        return view;
    }

    private void initData() {
        UtilBox.showDialog ( getActivity ( ), "加载中" );
        Map<String, String> map = new HashMap<> ();
        map.put ( "userId", SharedPreferenceUtil.getIntData ( "userId" ) + "" );
        // Area and city names are sent empty and type is fixed at "0"; all four values, userId
        // included, are part of the signed string.
        map.put ( "quName", "" );
        map.put ( "cityName", "" );
        map.put ( "type", "0" );
        Long timestamp = System.currentTimeMillis ( );
        String comment = UtilsSign.getSign ( timestamp, UtilsPaixu.getMapToString ( UtilsPaixu.sortMap ( map ) ), UtilsSign.getKey ( ), "renlingliebiao" );
        map = UtilsPaixu.sortMap ( map );
        map.put ( "timestamp", timestamp + "" );
        // The sign was computed before timestamp and sign were added, so neither is part of the
        // signed string.
        map.put ( "sign", comment );
        OkHttpUtils.post ( ).url ( "https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/renlingliebiao" )
                .params ( map )
                .build ( )
                .execute ( new StringCallback ( ) {
                    @Override
                    public void onError( Request request, Exception e ) {
                        // On failure the dialog is closed and the list stays without an adapter.
                        UtilBox.TER ( getActivity ( ) );
                        UtilBox.dismissDialog ( );
                    }

                    @Override
                    public void onResponse( String response ) {
                        UtilBox.dismissDialog ( );
                        Log.e ( "获取启动页", "onResponse: " + response );
                        UnClaimFragmentBean unClaimFragmentBean = JSON.parseObject ( response, UnClaimFragmentBean.class );
                        // A non-zero result code leaves both the list and the empty-state view
                        // untouched.
                        if ( unClaimFragmentBean.getResultCode ( ) == 0 ) {
                            initView ( unClaimFragmentBean.getData ( ).getData ( ) );
                        }
                    }
                } );
    }

    private void initView( final List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> data ) {
        // Null and an empty list are treated alike: the empty-state view appears and the method
        // returns before any adapter or click listener is installed.
        if ( data != null && data.size ( ) != 0 ) {
            zwsj.setVisibility ( View.GONE );
        } else {
            zwsj.setVisibility ( View.VISIBLE );
            return;
        }
        ClaimAdapter adapter = new ClaimAdapter ( getActivity ( ), data );
        listView.setAdapter ( adapter );
        adapter.notifyDataSetChanged ( );

        listView.setOnItemClickListener ( new AdapterView.OnItemClickListener ( ) {
            @Override
            public void onItemClick( AdapterView<?> adapterView, View view, int i, long l ) {
                Intent intent = new Intent ( getActivity ( ), CompleteedDetailed.class );
                // The entry's bhzfabId travels as the "id" extra, which CompleteedDetailed reads
                // with a default of 0 and signs into its detail request.
                intent.putExtra ( "id", data.get ( i ).getBhzfabId ( ) );
                startActivity ( intent );
            }
        } );
    }

    private void setClick() {

    }

}
