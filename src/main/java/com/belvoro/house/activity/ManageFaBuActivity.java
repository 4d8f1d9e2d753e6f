/*
 * Uses the same two-tab pattern for MineUnClaimFragment (position 0, tag "unclaim") and
 * MineClaimedFragment (position 1, tag "claimed") in one container, switched by two buttons
 * through hide/show in replaces(). index is the requested tab and currIndex the shown one.
 * fragment() reuses instances restored by tag and starts on position 1 when the claimed list was
 * visible. The back area finishes the screen.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belvoro.house.R;

public class ManageFaBuActivity extends Activity implements View.OnClickListener {

    private RelativeLayout back, rlframe;
    private Button weirenling, yirenling;
    /**
     * Both start at 0, the fragment added first, and are equal again after each replaces() call.
     */
    private int index = 0, currIndex = 0;
    private Fragment[] fragments;
    private MineUnClaimFragment unclaim;
    private MineClaimedFragment claimed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jgglfabu);
        back = (RelativeLayout) findViewById(R.id.jgglfbback);
        weirenling = (Button) findViewById(R.id.jgglfbweirenling);
        yirenling = (Button) findViewById(R.id.jgglfbyirenling);
        rlframe = (RelativeLayout) findViewById(R.id.jgglmfb);
        weirenling.setOnClickListener(this);
        yirenling.setOnClickListener(this);
        // Start state: the second button shows the background the code uses for the tab that is
        // not shown.
        yirenling.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        fragment();
        setClick();
    }

    private void fragment() {
        // Null on a fresh start; non-null when the system restored the fragment with the activity.
        unclaim = (MineUnClaimFragment) getFragmentManager().findFragmentByTag("unclaim");
        claimed = (MineClaimedFragment) getFragmentManager().findFragmentByTag("claimed");
        // Created but not added; replaces() adds it the first time position 1 is chosen.
        if (claimed == null) {
            claimed = new MineClaimedFragment();
        }
        if (unclaim == null) {
            unclaim = new MineUnClaimFragment();
            // Only the unclaimed list is added up front, and only when it was not restored.
            getFragmentManager().beginTransaction().add(R.id.jgglmfb, unclaim, "unclaim").show(unclaim).commit();
        }
        fragments = new Fragment[]{unclaim, claimed};
        // Restores the second tab as current, with matching backgrounds, when the claimed list was
        // the visible one.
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
            case R.id.jgglfbweirenling:
                index = 0;
                weirenling.setBackgroundResource(R.drawable.button_selector_videodaohang);
                yirenling.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                break;
            case R.id.jgglfbyirenling:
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
        FragmentManager manager = getFragmentManager();
        FragmentTransaction trsaction = manager.beginTransaction();
        trsaction.hide(fragments[currIndex]);
        if (!fragments[index].isAdded()) {
            // The tag matches fragment()'s lookups, so this instance is reused after a restore.
            trsaction.add(R.id.jgglmfb, fragments[index], index == 0 ? "unclaim" : "claimed");
        }
        trsaction.show(fragments[index]);
        // commit() throws if the activity state has already been saved.
        trsaction.commit();
        currIndex = index;
    }
}
