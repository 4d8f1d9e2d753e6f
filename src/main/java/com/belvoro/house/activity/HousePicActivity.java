/*
 * Shows a dialog-sized pager of house pictures. The paths arrive as one comma-separated "pic"
 * intent extra; each gets a fixed server base URL prepended and goes into the list the adapter was
 * built on, after which the adapter is notified. initView must run before initData, because
 * initData notifies the adapter that initView creates.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.house.R;
import com.belvoro.house.adapter.HousePicAdapter;
import com.belvoro.house.utils.RotationPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class HousePicActivity extends Activity {

    @BindView(R.id.house_pic_pager)
    ViewPager mHousePicPager;
    private Context mContext;
    private List<String> list = new ArrayList<>();
    private HousePicAdapter mPicAdapter;
    @BindView(R.id.house_pic_ll)
    RelativeLayout mHousePicLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_pic);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //设置弹出框的大小
        getWindow().setGravity(Gravity.CENTER);
        initView();
        initData();
    }

    private void initData() {
        String pic = getIntent().getStringExtra("pic");
        // A missing extra leaves pic null and split throws; "/a.jpg,/b.jpg" gives two pages, and
        // each piece is appended directly to the base path.
        String[] arr = pic.split(",");
        for (String s : arr) {
            list.add("https://203.0.113.10:8091/doghouse" + s);
        }
        mPicAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // 将外层区域的触摸事件转交给 ViewPager，使两侧露出的页面也能滑动
        mHousePicLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mHousePicPager.dispatchTouchEvent(event);
            }
        });
        // The adapter holds the same list instance that initData fills later.
        mPicAdapter = new HousePicAdapter(list, this);

        mHousePicPager.setPageTransformer(true, new RotationPageTransformer());
        mHousePicPager.setPageMargin(20);
        // A limit of 3 keeps up to three pages on each side alive, so neighbours stay rendered
        // while the rotation transformer runs.
        mHousePicPager.setOffscreenPageLimit(3);
        mHousePicPager.setAdapter(mPicAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
