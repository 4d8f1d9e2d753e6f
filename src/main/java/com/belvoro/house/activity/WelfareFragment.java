/*
 * Inflates a layout and wires six entry views to start their screens. onCreateView finds the
 * views, reads the stored city from shared preferences, then calls setclick, which must run after
 * the lookups because it sets listeners on those fields. Three entries (glzx, jiuzhu, songyang)
 * start their screen only when UtilBox.isLogin returns true; zhaomu, renling and xunchong start
 * theirs with no check.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvoro.house.R;
import com.belvoro.house.bean.AreaListBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;

import java.util.ArrayList;

/**
 * Describe:福利
 */

public class WelfareFragment extends Fragment {
    private TextView glzx;
    private ImageView jiuzhu;
    private ImageView renling;
    private ImageView songyang;
    private ImageView xunchong;
    private RelativeLayout zhaomu;

    /**
     * Region names and ids start as empty strings; only city is assigned in this class, in
     * onCreateView.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    String provinceId = "";
    String cityId = "";
    String districtId = "";

    /**
     * Picker data nested by level: a list of provinces, a list of city lists, and a list of lists
     * of district lists. All three are empty at construction.
     */
    private ArrayList<AreaListBean.DataBean.ProvinceListBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<AreaListBean.DataBean.ProvinceListBean.CityListBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaListBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean>>> options3Items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_welfare, container, false);
        glzx = (TextView) view.findViewById(R.id.glzx);
        jiuzhu = (ImageView) view.findViewById(R.id.bt_jiuzhu);
        renling = (ImageView) view.findViewById(R.id.bt_renling);
        songyang = (ImageView) view.findViewById(R.id.bt_songyang);
        xunchong = (ImageView) view.findViewById(R.id.bt_xunchong);
        zhaomu = (RelativeLayout) view.findViewById(R.id.zhaomu);
        // The stored city is read each time the view is created, so a value saved later shows up
        // on the next inflate.
        city=SharedPreferenceUtil.getStringData("city");
        setclick();
        return view;
    }

    private void setclick() {
        zhaomu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecruitActivity.class);
                startActivity(intent);
            }
        });
        // Claim opens with no login check, the same as zhaomu.
        renling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Claim.class);
                startActivity(intent);
            }
        });
        glzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLogin returns false, this handler starts nothing.
                if (UtilBox.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), Management.class);
                    startActivity(intent);
                }
            }
        });
        jiuzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilBox.isLogin(getActivity())) {

                    Intent intent = new Intent(getActivity(), HelpPetsRelease.class);
                    startActivity(intent);
                }
            }
        });
        songyang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilBox.isLogin(getActivity())) {

                    Intent intent = new Intent(getActivity(), GivePetsRelease.class);
                    // GivePetsRelease receives status 0 as an int extra.
                    intent.putExtra("status", 0);
                    startActivity(intent);
                }
            }
        });
        xunchong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This entry has no login check, unlike jiuzhu and songyang.
                Intent intent = new Intent(getActivity(), SeekPetsActivity.class);
                startActivity(intent);
            }
        });
    }
}
