/*
 * Base screen that supplies a shared title bar and inflates each subclass's page layout into a
 * content frame below it. Subclasses provide the layout id and the title, and onCreate calls both.
 * As a result, a subclass's page views exist only after super.onCreate returns.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvoro.house.R;

/**
 * 带标题栏的基类：标题栏 + setBaseView() 的页面内容
 * setTitleText() 返回 null 时不显示标题栏
 */
public abstract class BaseActivity extends Activity {

    protected Context mContext;
    private RelativeLayout mTitleRl;
    private TextView mTitleTv;
    private TextView mMoreTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        mTitleRl = (RelativeLayout) findViewById(R.id.base_activity_title);
        mTitleTv = (TextView) findViewById(R.id.base_activity_title_tv);
        mMoreTv = (TextView) findViewById(R.id.base_activity_more_tv);
        ImageView back = (ImageView) findViewById(R.id.base_activity_back);
        FrameLayout content = (FrameLayout) findViewById(R.id.base_activity_content);
        // With attachToRoot set to true, the page is added directly under the frame, so
        // findViewById on the activity reaches its views.
        LayoutInflater.from(this).inflate(setBaseView(), content, true);

        String title = setTitleText();
        // A null title hides the title bar; any other value, even an empty one, is shown.
        if (title == null) {
            mTitleRl.setVisibility(View.GONE);
        } else {
            mTitleTv.setText(title);
        }
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moretextListener();
            }
        });
    }

    /**
     * 页面内容布局
     */
    public abstract int setBaseView();

    /**
     * 标题
     */
    public abstract String setTitleText();

    /**
     * 标题栏右侧文字
     */
    public void setMoreText(String text) {
        // Sets the right-hand text and also makes it visible; clicks on it reach moretextListener,
        // which subclasses can override.
        mMoreTv.setText(text);
        mMoreTv.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏右侧文字点击
     */
    public void moretextListener() {
    }
}
