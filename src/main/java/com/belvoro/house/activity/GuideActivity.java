/*
 * First-launch tour: a pager of three full-screen coloured text pages and a start button. The
 * button records the tour as seen and moves on to StartActivity.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belvoro.house.R;
import com.belvoro.house.utils.SharedPreferenceUtil;

/**
 * 引导页（首次启动）
 */
public class GuideActivity extends Activity {

    /**
     * Parallel to colors by index. The page count comes from this array, so the two arrays must
     * have the same length.
     */
    private String[] texts = {"狗窝随时租用\n扫码开门入住", "宠物酒店\n出门在外安心寄养", "宠物公益\n寻宠 送养 救助"};
    /**
     * Opaque ARGB colours, one per page, used as each page's background.
     */
    private int[] colors = {0xFFFF8A3D, 0xFF4FC3F7, 0xFF81C784};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager guideVp = (ViewPager) findViewById(R.id.guide_vp);
        Button guideStartBtn = (Button) findViewById(R.id.guide_start_btn);
        guideVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per entry in texts, three here.
                return texts.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain TextView built in code. It is both the child added to the
                // container and the key returned to the pager, which is why isViewFromObject
                // compares by identity.
                TextView page = new TextView(GuideActivity.this);
                page.setText(texts[position]);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(colors[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem returned as the key.
                container.removeView((View) object);
            }
        });
        guideStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "isFirst" as true before leaving. finish then removes the tour from the
                // back stack, so Back does not reopen it.
                SharedPreferenceUtil.SaveData("isFirst", true);
                startActivity(new Intent(GuideActivity.this, StartActivity.class));
                finish();
            }
        });
    }
}
