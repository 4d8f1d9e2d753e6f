/*
 * Hosts two list pages in one container and switches between them with two tab buttons. fragment()
 * looks both fragments up by tag, so an activity rebuilt by the system reuses the ones the
 * fragment manager still holds. It adds only the first page at start; claimed is added on its
 * first selection. onClick records the chosen tab in index and recolours both buttons, then
 * replaces() hides the page at currIndex and shows the one at index, so neither fragment is
 * rebuilt on a switch.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belvoro.house.R;

public class Claim extends Activity implements View.OnClickListener {

    private Button weirenling;
    private Button yirenling;
    private UnClaimFragment unclaim;
    private ClaimedFragment claimed;
    /**
     * Positions match the index values: 0 is unclaim and 1 is claimed.
     */
    private Fragment[] fragments;
    /**
     * index is the tab just chosen and currIndex the one on screen; replaces() does nothing while
     * they are equal.
     */
    private int index = 0;
    private int currIndex = 0;
    public String city = "";
    public String district="";
    private RelativeLayout back;
    private RelativeLayout rlframe;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim);
        back = (RelativeLayout) findViewById(R.id.renlingback);
        weirenling = (Button) findViewById(R.id.bt_weirenling);
        yirenling = (Button) findViewById(R.id.bt_yirenling);
        rlframe = (RelativeLayout) findViewById(R.id.rlframe);

        weirenling.setOnClickListener(this);
        yirenling.setOnClickListener(this);

        // The selected tab uses button_selector_videodaohang and the other uses videodaohang2, so
        // the second tab starts out unselected.
        yirenling.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        fragment();
        setClick();
    }

    private void fragment() {
        unclaim = (UnClaimFragment) getFragmentManager().findFragmentByTag("unclaim");
        claimed = (ClaimedFragment) getFragmentManager().findFragmentByTag("claimed");
        if (claimed == null) {
            claimed = new ClaimedFragment();
        }
        if (unclaim == null) {
            unclaim = new UnClaimFragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.rlframe, unclaim, "unclaim")
                    .show(unclaim).commit();
        }
        fragments = new Fragment[]{unclaim, claimed};
        // After a rebuild in which claimed was the visible page, both indexes become 1 and the
        // button backgrounds swap to match what is shown.
        if (claimed.isAdded() && !claimed.isHidden()) {
            index = currIndex = 1;
            weirenling.setBackgroundResource(R.drawable.button_selector_videodaohang2);
            yirenling.setBackgroundResource(R.drawable.button_selector_videodaohang);
        }
    }

    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_weirenling:
                index = 0;
                weirenling.setBackgroundResource(R.drawable.button_selector_videodaohang);
                yirenling.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                break;
            case R.id.bt_yirenling:
                index = 1;
                weirenling.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                yirenling.setBackgroundResource(R.drawable.button_selector_videodaohang);
                break;
        }
        replaces();
    }

    private void replaces() {
        if (index == currIndex) {
            return;
        }
        // 连续对同一个Fragment进行事务操作是无效的
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.hide(fragments[currIndex]); // 隐藏当前的Fragment
        // 判断需要显示的Fragment是否已经被添加到Activity
        // 如果没有被添加就进行添加
        if (!fragments[index].isAdded()) {
            // The tags are the same ones fragment() searches for, so a rebuilt activity finds this
            // fragment instead of creating a second copy.
            ft.add(R.id.rlframe, fragments[index], index == 0 ? "unclaim" : "claimed");
        }
        ft.show(fragments[index]); // 显示需要显示的Fragment
        ft.commit(); // 提交事务
        // Example: at start both indexes are 0; tapping bt_yirenling sets index to 1, hides
        // unclaim, adds and shows claimed, and sets currIndex to 1, so a second tap returns early.
        currIndex = index; // 更新目标Fragment的index
    }
}
