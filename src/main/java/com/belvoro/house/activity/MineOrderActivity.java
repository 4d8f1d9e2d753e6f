/*
 * Hosts three order fragments, MyOrderActivity, ShangChengOrder and JiuDianOrder, in one container
 * and switches among them with three tab buttons. Only the first is added at creation. The others
 * are added the first time they are selected, and from then on they are hidden and shown rather
 * than recreated, so each keeps its state. index holds the requested tab and currIndex the one on
 * screen; onClick sets index and restyles the buttons, then replaces performs the switch.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belvoro.house.R;

public class MineOrderActivity extends Activity implements View.OnClickListener {
    private Button gouwudingdan, shangchengdingdan, jiudiandingdan;
    private ImageView dingdanback;
    private Fragment[] fragments;
    private MyOrderActivity moActivity;
    private ShangChengOrder scoActivity;
    private JiuDianOrder jdoActivity;

    /**
     * Both counters start at 0 to match the fragment added and shown in fragment().
     */
    private int index = 0;
    private int currIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineorder);

        gouwudingdan = (Button) findViewById(R.id.gouwudingdan);
        shangchengdingdan = (Button) findViewById(R.id.shangchengdingdan);
        jiudiandingdan = (Button) findViewById(R.id.jiudiandingdan);

        dingdanback = (ImageView) findViewById(R.id.dingdanback);

        //点击事件
        gouwudingdan.setOnClickListener(this);
        shangchengdingdan.setOnClickListener(this);
        jiudiandingdan.setOnClickListener(this);

        // Only the second and third buttons get the unselected background here; the first is left
        // as inflated, marking it as the starting tab.
        shangchengdingdan.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        jiudiandingdan.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        fragment();

        dingdanback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void fragment() {
        moActivity = new MyOrderActivity();
        scoActivity = new ShangChengOrder();
        jdoActivity = new JiuDianOrder();

        fragments = new Fragment[]{moActivity, scoActivity, jdoActivity};
        // Adds and shows only fragment 0; replaces adds the other two when they are first needed.
        getFragmentManager().beginTransaction().add(R.id.fragment, fragments[0]).show(fragments[0]).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gouwudingdan:
                index = 0;
                // The tapped button gets button_selector_videodaohang and the other two get
                // button_selector_videodaohang2, so exactly one looks selected.
                gouwudingdan.setBackgroundResource(R.drawable.button_selector_videodaohang);
                shangchengdingdan.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                jiudiandingdan.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                break;
            case R.id.shangchengdingdan:
                index = 1;
                gouwudingdan.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                shangchengdingdan.setBackgroundResource(R.drawable.button_selector_videodaohang);
                jiudiandingdan.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                break;
            case R.id.jiudiandingdan:
                index = 2;
                gouwudingdan.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                shangchengdingdan.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                jiudiandingdan.setBackgroundResource(R.drawable.button_selector_videodaohang);
                break;
        }

        // Every click routed here reaches replaces, which does nothing when the tab is already
        // showing.
        replaces();
    }

    private void replaces() {
        // Re-tapping the current tab returns here without starting a transaction.
        if (index == currIndex) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.hide(fragments[currIndex]);

        // The isAdded check keeps a fragment from being added twice, which FragmentManager
        // rejects.
        if (!fragments[index].isAdded()) {
            ft.add(R.id.fragment, fragments[index]);
        }
        ft.show(fragments[index]);
        ft.commit();
        // currIndex is updated after the commit is queued, so the next switch hides the fragment
        // that is now showing.
        currIndex = index;
    }
}
