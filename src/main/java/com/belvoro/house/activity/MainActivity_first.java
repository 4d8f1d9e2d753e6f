/*
 * Hosts a bottom bar of five buttons that switch among fragments in one container, keeping each
 * added fragment alive and toggling hide/show instead of replacing it. Fragments and buttons sit
 * in parallel arrays indexed 0 to 4; index is the requested tab, currIndex the shown one, and
 * replaces() moves the display from one to the other. Tab 2 is shown first, set up by fragment()
 * once onCreate has bound the views. Back needs a second press within two seconds before the
 * activity finishes and the process exits.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.house.R;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;

public class MainActivity_first extends Activity implements View.OnClickListener{

    @BindView(R.id.bt_firstpage)
    Button btfirstpage;
    @BindView(R.id.bt_shortvideo)
    Button btshortvideo;
    @BindView(R.id.bt_shop)
    Button btshop;
    @BindView(R.id.bt_mine)
    Button btmine;
    @BindView(R.id.bt_chuxing)
    Button btchuxing;

    /**
     * Requested tab, written by onClick; starts at 2 to match the tab fragment() shows.
     */
    public int index = 2;
    /**
     * Tab currently shown; replaces() hides fragments[currIndex] and then moves it to index.
     */
    public int currIndex = 2;

    private FirstPage firstPage;
    private MainActivity mainActivity;
    private WelfareFragment welfareFragment;
    private ShortVideo shortVideo;
    private Shop shopFragment;
    private Mine mineFragment;
    /**
     * Parallel to buttons: position i of both belongs to the same tab, and i as a string is that
     * fragment's tag.
     */
    private Fragment[] fragments;
    private Button[] buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The translucent status flag exists only from API 19 on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_first);
        // Fills the @BindView fields; the listener calls below would hit null buttons if this ran
        // later.
        ButterKnife.bind(this);
        btfirstpage.setOnClickListener(this);
        btchuxing.setOnClickListener(this);
        btshortvideo.setOnClickListener(this);
        btshop.setOnClickListener(this);
        btmine.setOnClickListener(this);

        // Needs the bound buttons, since it copies them into the buttons array.
        fragment();
        new MainActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // super.onKeyDown is skipped for back, so exit() alone decides whether the screen
            // closes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long exitTime = 0;

    private void exit() {
        // Example: presses at 10,000 and 11,500 ms differ by 1,500, not over 2,000, so the second
        // one closes; a press at 12,500 instead would show the toast again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit(0) ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    public void fragment() {
        firstPage = new FirstPage();
        mainActivity = new MainActivity();
        shortVideo = new ShortVideo();
        shopFragment = new Shop();
        mineFragment = new Mine();
        welfareFragment = new WelfareFragment();
        fragments = new Fragment[]{firstPage, shortVideo, mainActivity, welfareFragment, mineFragment};
        buttons = new Button[]{btfirstpage, btshortvideo, btchuxing, btshop, btmine};
        // Only the start tab is added here; replaces() adds the others on first use. Fragments the
        // system restored are found by their index tag, reused and hidden behind the start tab.
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = manager.findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
                transaction.hide(restored);
            }
        }
        // If tab 2 was restored, the loop above hid it; show() below makes it visible again within
        // the same transaction.
        if (!fragments[2].isAdded()) {
            transaction.add(R.id.linearlayout, fragments[2], String.valueOf(2));
        }
        transaction.show(fragments[2]).commit();
        buttons[2].setSelected(true);
    }

    public void replaces() {
        // Does nothing when the requested tab is already shown, for example a tap on the current
        // tab.
        if (index == currIndex) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        FragmentTransaction trsaction = manager.beginTransaction();
        trsaction.hide(fragments[currIndex]);
        // A tab's first visit adds it under its index tag, which is how fragment() finds it after
        // a restore.
        if (!fragments[index].isAdded()) {
            trsaction.add(R.id.linearlayout, fragments[index], String.valueOf(index));
        }
        trsaction.show(fragments[index]);
        // Lets a switch go through even after state has been saved, at the cost of that switch not
        // being kept in the saved state.
        trsaction.commitAllowingStateLoss();
        buttons[currIndex].setSelected(false);
        buttons[index].setSelected(true);
        // Set last, because both old and new values are needed above for hide/show and button
        // selection.
        currIndex = index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_firstpage:
                index = 0;
                break;
            case R.id.bt_chuxing:
                index = 2;
                break;
            case R.id.bt_shop:
                index = 3;
                break;
            case R.id.bt_mine:
                // While logged out, index keeps its old value, which always equals currIndex after
                // replaces(), so the tap changes nothing.
                if (UtilBox.isLogin(this)) {
                    index = 4;
                }
                break;
            case R.id.bt_shortvideo:
                index = 1;
                break;
        }
        replaces();
    }
}
