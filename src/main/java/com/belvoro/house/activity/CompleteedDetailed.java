/*
 * Loads one record by the int id passed in the starting intent and fills a detail screen with it.
 * initData posts a signed request. On a zero result code, the inner record feeds initView, which
 * fills the two text views and starts the image banner. A comma-separated photo field on the outer
 * data object feeds the grid adapter.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.CompleteedDetailedAdapter;
import com.belvoro.house.bean.UnClaimDetailedBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已领认领详情
 */

public class CompleteedDetailed extends Activity {
    private TextView weizhi, miaoshu;
    private GridView gridView;
    private Banner banner;
    private CompleteedDetailedAdapter adapter;
    private RelativeLayout back;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_managementclaimdetailed );
        back = (RelativeLayout) findViewById ( R.id.glzxrlxxback );
        gridView = (GridView) findViewById ( R.id.zhaopian );
        banner = (Banner) findViewById ( R.id.banner_claimdetailedxx );
        miaoshu = (TextView) findViewById ( R.id.miaoshuneirongrl );
        weizhi = (TextView) findViewById ( R.id.weizhirl );
        // Back is wired before the request is sent, so the screen can be closed while loading.
        setClick ( );
        initData ( );
    }

    private void initData() {
        UtilBox.showDialog ( this, "加载中" );
        Map<String, String> map = new HashMap<> ();
        // A missing "id" extra becomes 0, which is still sent; CompleteedFragment supplies this
        // extra from the tapped entry.
        map.put ( "id", getIntent ( ).getIntExtra ( "id", 0 ) + "" );
        map.put ( "userId", SharedPreferenceUtil.getIntData ( "userId" ) + "" );
        Long timestamp = System.currentTimeMillis ( );
        // The id and userId are signed with the endpoint name; timestamp and sign are added only
        // after sorting, so they stay outside the signed string.
        String comment = UtilsSign.getSign ( timestamp, UtilsPaixu.getMapToString ( UtilsPaixu.sortMap ( map ) ), UtilsSign.getKey ( ), "xiangqingjiekou" );
        map = UtilsPaixu.sortMap ( map );
        map.put ( "timestamp", timestamp + "" );
        map.put ( "sign", comment );
        OkHttpUtils.post ( ).url ( "https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xiangqingjiekou" )
                .params ( map )
                .build ( )
                .execute ( new StringCallback ( ) {
                    @Override
                    public void onError( Request request, Exception e ) {
                        UtilBox.TER ( CompleteedDetailed.this );
                        // On failure the dialog is closed and the views keep their layout
                        // contents.
                        UtilBox.dismissDialog ( );
                    }

                    @Override
                    public void onResponse( String response ) {
                        UtilBox.dismissDialog ( );
                        Log.e ( "获取启动页", "onResponse: " + response );
                        UnClaimDetailedBean detailedBean = JSON.parseObject ( response, UnClaimDetailedBean.class );
                        if ( detailedBean.getResultCode ( ) == 0 ) {
                            // The banner and the texts come from the nested record, while the
                            // photo list below is read from the outer data object.
                            initView ( detailedBean.getData ( ).getData ( ) );

                            // Spaces are stripped before splitting on commas; for example, "a.jpg,
                            // b.jpg" becomes "a.jpg,b.jpg" and then the two entries a.jpg and
                            // b.jpg.
                            List<String> zhaopian = Arrays.asList ( detailedBean.getData ( ).getBhzfaburenlHezhao ( ).replace ( " ", "" ).split ( "," ) );
                            if ( zhaopian != null && zhaopian.size ( ) != 0 ) {
                                adapter = new CompleteedDetailedAdapter ( CompleteedDetailed.this, zhaopian );
                                gridView.setAdapter ( adapter );
                                adapter.notifyDataSetChanged ( );
                            }
                        }
                    }
                } );
    }

    /**
     * Fills the description and location texts and hands the record's image field to setbanner.
     */
    private void initView( UnClaimDetailedBean.UnClaimDetailedData.UnClaimDetailedDataBean data ) {
        setbanner ( data.getBhzfabImgs ( ) );
        miaoshu.setText ( data.getBhzfabContext ( ) );
        weizhi.setText ( data.getBhzfabAddress ( ) );

    }

    private void setbanner( String images ) {
        // Same format as the photo field: spaces are removed, then the string is split on commas.
        List<String> banner_mIndec = Arrays.asList ( images.replace ( " ", "" ).split ( "," ) );//轮播图图片地址
        List<String> banner_mIndec_thr = new ArrayList<> ();
        for ( int i = 0; i < banner_mIndec.size ( ); i++ ) {
            // Each entry is a path relative to the server base and gets that base prefixed, so
            // "/img/1.jpg" becomes the base followed by /img/1.jpg.
            banner_mIndec_thr.add ( "https://203.0.113.10:8091/doghouse" + banner_mIndec.get ( i ) );
        }
        ArrayList<String> title = new ArrayList<> ();//轮播图标题
        title.add ( "云朵" );

        // Images, loader and titles are set through the chained calls before start, which runs
        // last so it uses all the settings made here.
        banner.setImages ( banner_mIndec_thr ).setImageLoader ( new seekpetImageLoadBanner ( ) ).setBannerTitles ( title );  //加载网络图片
        // Auto-play moves to the next page every 5000 ms with the Accordion page transition.
        banner.setDelayTime ( 5000 );
        banner.isAutoPlay ( true );
        banner.setIndicatorGravity ( 6 );
        banner.setBannerAnimation ( Transformer.Accordion );
        banner.setBannerStyle ( 1 );//设置提示样式
        banner.start ( );
    }

    private void setClick() {
        back.setOnClickListener ( new View.OnClickListener ( ) {
            @Override
            public void onClick( View view ) {
                finish ();
            }
        } );
    }
}
