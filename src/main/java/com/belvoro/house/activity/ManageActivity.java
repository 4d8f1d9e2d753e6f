/*
 * Shows two lists in one container, switched by two buttons: position 0 is UnCompleteFragment
 * under tag "unComplete", position 1 is CompleteedFragment under "complete". Once shown, both stay
 * added and are swapped by hide/show in replaces(), driven by index (requested) and currIndex
 * (shown). fragment() reuses instances the fragment manager restored by tag and starts on position
 * 1 if the second one was visible. A text view opens ManageFaBuActivity, and the back area
 * finishes the screen.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvoro.house.R;

public class ManageActivity extends Activity implements View.OnClickListener {

    private RelativeLayout back, rlframe;
    private Button weiwancheng, yiwancheng;
    private TextView fabu;
    /**
     * Both start at 0, the tab fragment() adds first; they differ only between onClick setting
     * index and replaces() catching up.
     */
    private int index = 0, currIndex = 0;
    private Fragment[] fragments;
    private UnCompleteFragment unComplete;
    private CompleteedFragment complete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        back = (RelativeLayout) findViewById(R.id.jgglback);
        rlframe = (RelativeLayout) findViewById(R.id.jgglfragment);
        weiwancheng = (Button) findViewById(R.id.bt_jgglweiwancheng);
        yiwancheng = (Button) findViewById(R.id.bt_jgglwancheng);
        fabu = (TextView) findViewById(R.id.jgglfabu);
        weiwancheng.setOnClickListener(this);
        yiwancheng.setOnClickListener(this);
        // Start state: the second button gets the videodaohang2 background, which the code uses
        // for the tab that is not shown.
        yiwancheng.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        fragment();
        setClick();
    }

    private void fragment() {
        // Tag lookups return fragments the system restored with the activity, or null on a fresh
        // start.
        unComplete = (UnCompleteFragment) getFragmentManager().findFragmentByTag("unComplete");
        complete = (CompleteedFragment) getFragmentManager().findFragmentByTag("complete");
        // The second fragment is only created here, not added; replaces() adds it on the first
        // switch to position 1.
        if (complete == null) {
            complete = new CompleteedFragment();
        }
        if (unComplete == null) {
            unComplete = new UnCompleteFragment();
            // Only the first fragment is added up front, and only when none was restored.
            getFragmentManager().beginTransaction().add(R.id.jgglfragment, unComplete, "unComplete").show(unComplete).commit();
        }
        fragments = new Fragment[]{unComplete, complete};
        // After a restore in which the second fragment was showing, both indexes move to 1 and the
        // backgrounds swap to match, so a tap on the first button really switches back.
        if (complete.isAdded() && !complete.isHidden()) {
            index = currIndex = 1;
            weiwancheng.setBackgroundResource(R.drawable.button_selector_videodaohang2);
            yiwancheng.setBackgroundResource(R.drawable.button_selector_videodaohang);
        }
    }

    private void setClick() {
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManageActivity.this, ManageFaBuActivity.class);
                startActivity(intent);

            }
        });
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
            case R.id.bt_jgglweiwancheng:
                index = 0;
                // Backgrounds are set even when this tab is already shown; replaces() then returns
                // early.
                weiwancheng.setBackgroundResource(R.drawable.button_selector_videodaohang);
                yiwancheng.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                break;
            case R.id.bt_jgglwancheng:
                index = 1;
                weiwancheng.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                yiwancheng.setBackgroundResource(R.drawable.button_selector_videodaohang);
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
            // The tag matches the lookups in fragment(), so a fragment added here is found again
            // after a restore.
            trsaction.add(R.id.jgglfragment, fragments[index], index == 0 ? "unComplete" : "complete");
        }
        trsaction.show(fragments[index]);
        // Plain commit() throws if the activity state has already been saved.
        trsaction.commit();
        currIndex = index;
    }
}
