/*
 * Shows the locally stored login accounts as a list with one extra trailing entry for adding a new
 * account, kept in a single list instance that the adapter also reads. Tapping a stored account
 * saves its userId to shared preferences, posts EventBus messages to refresh and close other
 * screens, then finishes; tapping the trailing entry opens LoginActivity. A long press asks for
 * confirmation, deletes that account's rows from LitePal and rebuilds the list. The activity
 * registers on EventBus in onCreate and unregisters in onDestroy so that reFash can close it on
 * request.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.adapter.center.ChoiceAccountAdapter;
import com.belvoro.house.bean.LoginIDBean;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.popupwindow.Dialog;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.OnItemClickListener;
import com.belvoro.house.utils.OnItemLongClickListener;
import com.belvoro.house.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class ChoiceAccountActivity extends BaseActivity {

    @BindView(R.id.choice_account_recycleView)
    RecyclerView mChoiceAccountRecycleView;
    @BindView(R.id.activity_choice_account)
    RelativeLayout mActivityChoiceAccount;

    private List<LoginIDBean> list = new ArrayList<>();
    private ChoiceAccountAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, which dereferences the bound RecyclerView.
        ButterKnife.bind(this);
        // Registration lets reFash receive MessageEventBean posts until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    /**
     * Runs on the main thread, so finish() is called there; any message type other than the exact
     * string match is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFash(MessageEventBean messageEvent) {
        String msg = messageEvent.getType();
        if ("closeChoiceAccountActivity".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mChoiceAccountRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list reference, so initData clears and refills it in place
        // rather than assigning a new list.
        mAdapter = new ChoiceAccountAdapter(mContext, list);
        mChoiceAccountRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The last entry is the "add new account" item
                if (position == list.size() - 1) {
                    // Opens the login screen without finishing this one.
                    startActivity(new Intent(ChoiceAccountActivity.this, LoginActivity.class));
                } else {
                    // The chosen userId replaces the saved one. "refreshMain" is posted as a plain
                    // String, so only subscribers taking a String receive it; the two close
                    // messages go to MessageEventBean subscribers.
                    SharedPreferenceUtil.SaveData("userId", list.get(position).getUserId());
                    EventBus.getDefault().post("refreshMain");
                    EventBus.getDefault().post(new MessageEventBean("closeMyCenterActivity"));
                    EventBus.getDefault().post(new MessageEventBean("closeSettingActivity"));
                    finish();
                }
            }
        });

        mAdapter.setOnItemlongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, final int position) {
                new Dialog(ChoiceAccountActivity.this, "确定", "确认删除这条记录吗？", new Dialog.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes every row with this userId, so duplicate entries for one account
                        // disappear together; initData then reloads and re-appends the trailing
                        // entry.
                        DataSupport.deleteAll(LoginIDBean.class, "userId = ?", list.get(position).getUserId());
                        initData();
                    }
                });
            }
        });
    }

    private void initData() {
        // Example: two stored accounts give a list of size 3, with position 2 being the added
        // entry that onItemClick treats as the add-account item.
        List<LoginIDBean> myIds = LitePal.findAll(LoginIDBean.class);
        list.clear();
        Logger.s("jihe",myIds.toString());
        list.addAll(myIds);
        LoginIDBean loginIDBean = new LoginIDBean();
        loginIDBean.setUserId("");
        // The icon's resource id is stored as a string in the url field.
        loginIDBean.setUrl(String.valueOf(R.mipmap.tianjia));
        loginIDBean.setName("切换新账号");
        list.add(loginIDBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_choice_account;
    }

    @Override
    public String setTitleText() {
        return "切换账号";
    }
}
