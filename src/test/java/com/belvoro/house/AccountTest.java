/*
 * Drives the account and user-centre screens end to end under Robolectric against the server held
 * by ServerTest. Each test logs in, walks the screens by clicking views and following the
 * activities they start, then checks both what the screens show and the rows the server stored.
 * Every click helper idles the main looper so that posted work runs before the next step. A screen
 * started for a result is built through forResult, which keeps the request intent in the asked
 * field; answer later uses that field to deliver the result back, so the two must be called in
 * that order. Popups and dialogs are reached through Robolectric's record of the latest one shown.
 */
package com.belvoro.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.house.activity.MainActivity_first;
import com.belvoro.house.activity.QuestionBackActivity;
import com.belvoro.house.activity.center.BacterinSortActivity;
import com.belvoro.house.activity.center.BangPhoneActivity;
import com.belvoro.house.activity.center.LoginActivity;
import com.belvoro.house.activity.center.MyNickNameActivity;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B1-B10: the account and user centre, from the main screen's tabs, against the stand-in. */
public class AccountTest extends ServerTest {

    /**
     * The test expects a new account on this number to get the nickname 用户 followed by the
     * number's last four digits.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void logInWithSmsCodeShowsMine() {
        // The Mine tab leads to the log-in screen because no user is logged in yet.
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        LoginActivity login = open(main, R.id.bt_mine);
        // Asking for a code with no number typed must be refused with a toast.
        click(login, R.id.btn_get_code);
        toast("请输入手机号");
        type(login, R.id.et_login_tel, PHONE);
        click(login, R.id.btn_get_code);
        String code = smsCode(PHONE);
        // Types a code that cannot be the real one: if the real code is 000000 the wrong guess is
        // 111111, and otherwise it is 000000.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        toast("验证码错误");
        type(login, R.id.et_login_code, code);
        click(login, R.id.btn_login);
        // The log-in screen finishing is taken as the sign that the server accepted the code.
        waitFor("log-in", login::isFinishing);
        JSONObject user = server.find("users", "phone", PHONE);
        // The userId saved on the device must equal the id of the server row for this number.
        assertEquals(user.getString("userId"), SharedPreferenceUtil.getStringData("userId"));
        MainActivity_first home = mine(follow(login));
        assertEquals("用户8000", text(home, R.id.mine_name));
    }

    @Test
    public void weChatLogInBindsAPhoneThenLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // There is no WeChat client in the test environment, so the button only shows a toast and
        // the sign-in result is injected by signedIn.
        click(login, R.id.btn_weichat_login);
        toast("请先安装微信客户端");
        signedIn(login);
        // A WeChat user with no phone bound yet is handed on to the binding screen.
        BangPhoneActivity bang = follow(login);
        type(bang, R.id.et_bang_tel, PHONE);
        click(bang, R.id.btn_get_code);
        type(bang, R.id.et_bang_code, smsCode(PHONE));
        click(bang, R.id.btn_login);
        waitFor("binding", bang::isFinishing);
        // Binding must merge the WeChat profile into the phone's user row, with the openid stored
        // in openId1 and the screen_name used as the nickname.
        JSONObject user = server.find("users", "openId1", "wx-openid-1");
        assertEquals(PHONE, user.getString("phone"));
        assertEquals("阿黄主人", user.getString("nickName"));
        assertEquals(MainActivity_first.class.getName(), next(bang));

        // Clearing userId acts as a log-out; signing in again with the same openid must go
        // straight to the main screen and restore the same user.
        SharedPreferenceUtil.SaveData("userId", "");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signedIn(again);
        assertEquals(MainActivity_first.class.getName(), next(again));
        assertEquals(user.getString("userId"), SharedPreferenceUtil.getStringData("userId"));
    }

    @Test
    public void switchAccountThenLogOut() {
        // Logs in the first number and then the second, opening Mine after each, so the account
        // list later holds both.
        int a = logIn("13900001111");
        mine(null);
        logIn(PHONE);
        MainActivity_first main = mine(null);
        Activity setting = open(main, R.id.mine_shezhi);
        Activity choice = open(setting, R.id.btn_choice_account);
        // The "切换新账号" entry appearing is taken as proof that the account list has been drawn.
        waitFor("the accounts", () -> texts(root(choice)).contains("切换新账号"));
        assertTrue(texts(root(choice)).contains(PHONE));
        // Choosing the first account must switch the saved userId to it and close both the account
        // list and the settings screen.
        tap(root(choice), "13900001111");
        assertEquals(a + "", SharedPreferenceUtil.getStringData("userId"));
        assertTrue(choice.isFinishing() && setting.isFinishing());
        // Reopening Mine reloads the profile, which must now show the first account's number.
        click(main, R.id.bt_mine);
        Activity info = open(main, R.id.shortvideo_head);
        waitFor("the profile", () -> "13900001111".equals(text(info, R.id.tv_phone)));

        Activity setting2 = open(main, R.id.mine_shezhi);
        // Back on the settings screen must ask for confirmation in a popup; confirming clears
        // userId and hands on to the main screen.
        click(setting2, R.id.btn_back);
        popup().findViewById(R.id.pw_dialog_confirm).performClick();
        assertEquals("", SharedPreferenceUtil.getStringData("userId"));
        assertEquals(MainActivity_first.class.getName(), next(setting2));
    }

    @Test
    public void editProfileNicknameSexAvatar() throws Exception {
        int id = logIn(PHONE);
        MainActivity_first main = mine(null);
        Activity info = open(main, R.id.shortvideo_head);
        waitFor("the profile", () -> PHONE.equals(text(info, R.id.tv_phone)));
        // The nickname screen is started for a result, so it is built through forResult and its
        // answer is delivered by answer.
        Activity nick = forResult(info, R.id.btn_name, MyNickNameActivity.class);
        type(nick, R.id.edit_name, "小橘妈妈");
        click(nick, R.id.base_activity_more_tv);
        answer(info, nick);
        click(info, R.id.btn_sex);
        // Picks the female option; the server row must then hold sex "2" and the profile must show
        // "女".
        popup().findViewById(R.id.tv_pw_nv).performClick();
        click(info, R.id.btn_head);
        pickPhoto(info);
        // The avatar is uploaded as soon as it is picked, and the screen's head field becomes
        // non-empty once the upload path comes back.
        waitFor("the upload", () -> !"".equals(field(info, "head")));
        click(info, R.id.btn_comit);
        toast("请输入身份证号");
        // The first ID number must be rejected and the second, which differs only in its final
        // character, accepted.
        type(info, R.id.de_cardId, "110105194912310021");
        click(info, R.id.btn_comit);
        toast("请输入有效的身份证号");
        type(info, R.id.de_cardId, "11010519491231002X");
        click(info, R.id.btn_comit);
        waitFor("saving", info::isFinishing);
        // After saving, the nickname, the sex code and an avatar path under /upload/ must all be
        // stored on the server.
        JSONObject user = server.user(id);
        assertEquals("小橘妈妈", user.getString("nickName"));
        assertEquals("2", user.getString("sex"));
        assertTrue(user.getString("head").startsWith("/upload/"));
        click(main, R.id.bt_mine);
        Activity again = open(main, R.id.shortvideo_head);
        waitFor("the saved profile", () -> "小橘妈妈".equals(text(again, R.id.tv_name)));
        assertEquals("女", text(again, R.id.tv_sex));
    }

    @Test
    public void setPayPassword() {
        int id = logIn(PHONE);
        MainActivity_first main = mine(null);
        Activity setting = open(main, R.id.mine_shezhi);
        Activity psw = open(setting, R.id.btn_pay_password);
        // The pay-password screen must be prefilled with the logged-in phone number.
        assertEquals(PHONE, text(psw, R.id.EditText_tel));
        click(psw, R.id.btn_get_code);
        type(psw, R.id.EditText_code, smsCode(PHONE));
        type(psw, R.id.EditText_password, "123456");
        // A confirmation that differs by two swapped digits must be refused before anything is
        // saved.
        type(psw, R.id.EditText_password2, "123465");
        click(psw, R.id.btn_comit);
        toast("两次输入的密码不一致");
        type(psw, R.id.EditText_password2, "123456");
        click(psw, R.id.btn_comit);
        waitFor("saving", psw::isFinishing);
        assertEquals("123456", server.user(id).getString("payPsw"));
        // isSetPay "1" is the local flag the app must keep once a pay password has been set.
        assertEquals("1", SharedPreferenceUtil.getStringData("isSetPay"));
    }

    @Test
    public void withdrawThenSeeItInMoneyDetails() {
        int id = logIn(PHONE);
        // fundWallet puts 100 in the balance and sets the pay password used below.
        fundWallet(id, 100, "123456");
        MainActivity_first main = mine(null);
        Activity wallet = open(main, R.id.ll_yue);
        assertEquals("100.00元", text(wallet, R.id.tv_yue));
        Activity with = open(wallet, R.id.btn_tixian);
        type(with, R.id.with_money_et, "30");
        type(with, R.id.with_money_username_et, "张三");
        click(with, R.id.with_money_commit_btn);
        toast("请输入您的账号");
        type(with, R.id.with_money_account_et, "zhangsan@example.com");
        // A wrong pay password is refused and changes nothing.
        payWith(with, "654321");
        toast("支付密码错误");
        payWith(with, "123456");
        // A successful withdrawal closes both the withdraw screen and the wallet screen behind it.
        waitFor("the withdrawal", with::isFinishing);
        assertTrue(wallet.isFinishing());
        // 100 funded minus 30 withdrawn leaves 70.
        assertEquals(70.0, server.user(id).getDoubleValue("balance"), 0.001);
        Activity wallet2 = open(main, R.id.ll_yue);
        Activity details = open(wallet2, R.id.btn_shiyongjilu);
        waitFor("the movements", () -> texts(root(details)).contains("申请提现"));
        List<String> shown = texts(root(details));
        // The movement list must show the withdrawal as -30.00 with the balance left after it, and
        // the earlier top-up as +100.00.
        assertTrue(shown.toString(), shown.contains("-30.00") && shown.contains("余额 70.00")
                && shown.contains("充值") && shown.contains("+100.00"));
    }

    @Test
    public void rechargeStaysUnpaidAndTheServerChecksTheBalance() {
        int id = logIn(PHONE);
        fundWallet(id, 100, "123456");
        MainActivity_first main = mine(null);
        Activity wallet = open(main, R.id.ll_yue);
        Activity recharge = open(wallet, R.id.btn_chongzhi);
        click(recharge, R.id.btn_comit);
        toast("请输入充值金额");
        type(recharge, R.id.et_money, "50");
        // Picks a payment option and submits; the payment fails here, so the recharge row stays in
        // state "0" and the balance stays 100.
        click(recharge, R.id.btn_two);
        click(recharge, R.id.btn_comit);
        toast("支付失败");
        assertEquals("0", ((JSONObject) server.table("recharges").get(0)).getString("state"));
        assertEquals(100.0, server.user(id).getDoubleValue("balance"), 0.001);

        // Meanwhile a booking is paid from the wallet: the screen still offers the old balance.
        assertNull(server.payFromWallet(id, "123456", 80, "预约犬屋"));
        Activity with = open(wallet, R.id.btn_tixian);
        type(with, R.id.with_money_et, "50");
        type(with, R.id.with_money_account_et, "zhangsan@example.com");
        type(with, R.id.with_money_username_et, "张三");
        payWith(with, "123456");
        // Withdrawing 50 from 20 must be refused by the server, and the balance stays 20.
        toast("余额不足");
        assertEquals(20.0, server.user(id).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void couponsAndCredit() {
        int id = logIn(PHONE);
        // Adds a 5-point credit record straight to the server table so the credit page has one
        // deduction to list.
        server.table("credits").add(JSON.parseObject("{userId:" + id + ",title:'超时未离开狗屋',time:"
                + System.currentTimeMillis() + ",type:'1',num:5}"));
        MainActivity_first main = mine(null);
        Activity wallet = open(main, R.id.ll_yue);
        // The wallet must count two coupons for this new user.
        assertEquals("2张", text(wallet, R.id.tv_coupon));
        Activity coupons = open(wallet, R.id.btn_youhuiquan);
        waitFor("the coupons", () -> texts(root(coupons)).contains("新人狗屋券"));
        assertTrue(texts(root(coupons)).containsAll(Arrays.asList("满10使用", "新人满减券", "满50使用")));
        Activity credit = open(main, R.id.ll_xinyong);
        // The credit page must show a score of 95 together with the 5-point record.
        waitFor("the credit", () -> "95".equals(text(credit, R.id.my_credit_num_tv)));
        assertTrue(texts(root(credit)).containsAll(Arrays.asList("超时未离开狗屋", "-5")));
    }

    @Test
    public void addEditAndDeleteADog() throws Exception {
        int id = logIn(PHONE);
        MainActivity_first main = mine(null);
        Activity dogs = open(main, R.id.ll_guanli);
        Activity dog = open(dogs, R.id.btn_add);
        // Waits until the breed list in the screen's mList3 holds three entries, so the breed
        // picker has items to confirm.
        waitFor("the breeds", () -> ((List<?>) field(dog, "mList3")).size() == 3);
        // Submitting with nothing filled in must stop at the name check.
        click(dog, R.id.btn_comit);
        toast("请填写名字");
        type(dog, R.id.edit_name, "豆豆");
        click(dog, R.id.btn_sex);
        popup().findViewById(R.id.tv_pw_nan).performClick();
        type(dog, R.id.edit_age, "2");
        click(dog, R.id.btn_type);
        // Confirms the breed picker's default choice, which the saved row later shows as 柯基.
        tap(dialog(), "确定");
        // The vaccine screen is started for a result; submitting it with nothing chosen is
        // refused, and then two types are picked.
        Activity sort = forResult(dog, R.id.btn_jiezhongleixing, BacterinSortActivity.class);
        waitFor("the vaccines", () -> texts(root(sort)).contains("犬瘟热疫苗"));
        click(sort, R.id.base_activity_more_tv);
        toast("请至少选择一个接种类型");
        tap(root(sort), "狂犬疫苗");
        tap(root(sort), "犬瘟热疫苗");
        click(sort, R.id.base_activity_more_tv);
        answer(dog, sort);
        click(dog, R.id.btn_time);
        tap(dialog(), "确定");
        click(dog, R.id.btn_comit);
        waitFor("saving", dog::isFinishing);
        JSONObject row = (JSONObject) server.table("dogs").get(0);
        // One joined string checks name, sex code, breed, comma-joined vaccine types and state "1"
        // in a single assertion.
        assertEquals("豆豆 1 柯基 狂犬疫苗,犬瘟热疫苗 1", row.getString("name") + " " + row.getString("sex") + " "
                + row.getString("type") + " " + row.getString("inoculation") + " " + row.getString("state"));
        // A new dog in state "1" is listed as "审核中".
        waitFor("the new dog", () -> texts(root(dogs)).contains("审核中"));

        // row is the object held in the server's table, so changing it here changes what later
        // requests see; the test reads age and vaccines from the same object after the edit.
        row.put("state", "2"); // certified in the back office, which is no part of the app
        Activity dogs2 = open(main, R.id.ll_guanli);
        waitFor("the certified dog", () -> texts(root(dogs2)).contains("已认证"));
        // The edit screen must load the stored name before the age is changed.
        Activity edit = open(dogs2, R.id.item_bianji);
        waitFor("the dog", () -> "豆豆".equals(text(edit, R.id.edit_name)));
        type(edit, R.id.edit_age, "3");
        click(edit, R.id.btn_comit);
        waitFor("saving", edit::isFinishing);
        assertEquals("3", row.getString("age"));
        // Editing only the age must leave the vaccine types as they were.
        assertEquals("狂犬疫苗,犬瘟热疫苗", row.getString("inoculation"));
        waitFor("the list", () -> texts(root(dogs2)).contains("年龄：3"));
        click(dogs2, R.id.item_del);
        popup().findViewById(R.id.pw_dialog_confirm).performClick();
        // Deleting asks for confirmation in a popup, removes the server row and leaves the list
        // showing its empty view.
        toast("删除成功");
        assertTrue(server.table("dogs").isEmpty());
        waitFor("an empty list", () -> dogs2.findViewById(R.id.emptyData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void applyForADogHouse() throws Exception {
        int id = logIn(PHONE);
        MainActivity_first main = mine(null);
        Activity apply = open(main, R.id.ll_shenqing);
        // Waits for both the site list (three entries) and the city tree (two top-level entries)
        // that the pickers read.
        waitFor("sites and cities", () -> ((List<?>) field(apply, "mListDi")).size() == 3
                && ((List<?>) field(apply, "options1Items")).size() == 2);
        click(apply, R.id.btn_address);
        // Confirms the pickers' default choices; the stored area string checked below shows which
        // ones were taken.
        tap(dialog(), "确定");
        type(apply, R.id.edit_name, "李四");
        // A seven-digit number must fail the phone check.
        type(apply, R.id.edit_phone, "1380013");
        click(apply, R.id.btn_city);
        tap(dialog(), "确定");
        type(apply, R.id.edit_detail_address, "张江路1号");
        click(apply, R.id.btn_comit);
        toast("请输入正确的手机号码");
        type(apply, R.id.edit_phone, PHONE);
        click(apply, R.id.btn_comit);
        toast("申请已提交，请等待审核");
        // This screen must already be finishing by the time its success toast is checked, with no
        // wait in between.
        assertTrue(apply.isFinishing());
        JSONObject row = (JSONObject) server.table("houseApplies").get(0);
        assertEquals(id, row.getIntValue("userId"));
        // Joins site, area and detail address so that all three are checked in one assertion.
        assertEquals("小区 上海市上海市浦东新区 张江路1号", row.getString("didian") + " " + row.getString("area") + " " + row.getString("detail"));
    }

    @Test
    public void feedbackWithAPhotoAndContactService() throws Exception {
        int id = logIn(PHONE);
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        Activity service = open(main, R.id.main_server_btn);
        QuestionBackActivity back = open(service, R.id.server_question_back_btn);
        // Submitting with no question type is refused; the types must be loaded into reasons
        // before the picker popup can list them.
        click(back, R.id.question_back_commit_btn);
        toast("请选择问题类型");
        waitFor("the question types", () -> !((List<?>) field(back, "reasons")).isEmpty());
        click(back, R.id.apply_return_reason_ll);
        View types = popup();
        waitFor("the question types shown", () -> texts(types).contains("狗屋故障"));
        tap(types, "狗屋故障");
        type(back, R.id.question_back_content_et, "门打不开");
        GridView grid = back.findViewById(R.id.question_back_pic_list_rv);
        // Clicks the grid's first cell, taken from its adapter, to open the upload popup; after
        // the pick the grid holds two items.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pickPhoto(back);
        assertEquals(2, grid.getAdapter().getCount());
        click(back, R.id.question_back_commit_btn);
        waitFor("sending", back::isFinishing);
        JSONObject row = (JSONObject) server.table("questionBacks").get(0);
        // The user id, question id 1 for the chosen type and the description are checked together.
        assertEquals(id + " 1 门打不开", row.getString("userId") + " " + row.getString("questionId") + " " + row.getString("des"));
        assertTrue(row.getString("pic").startsWith("/upload/"));

        Activity contact = open(service, R.id.server_contact_btn);
        // The contact screen's button text must equal the service phone number the app saved
        // locally.
        assertEquals(SharedPreferenceUtil.getStringData("serverPhone"), text(contact, R.id.server_contact_btn));
    }

    @Test
    public void agreementPages() {
        logIn(PHONE);
        MainActivity_first main = mine(null);
        Activity notes = open(main, R.id.ll_xuzhi);
        Activity xieyi = open(notes, R.id.btn_xieyi);
        ShadowWebView web = shadowOf((android.webkit.WebView) xieyi.findViewById(R.id.web_View));
        // Robolectric's WebView shadow records loadDataWithBaseURL calls instead of rendering
        // them, so a recorded call means the agreement text has arrived.
        waitFor("the agreement", () -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("用户服务协议"));
    }

    /** The Mine tab of the given (or a new) main screen, once the user centre has answered. */
    private MainActivity_first mine(MainActivity_first main) {
        // Reuses the given main screen so that a test can keep one instance across several
        // log-ins, or builds a new one when passed null.
        MainActivity_first m = main != null ? main : Robolectric.buildActivity(MainActivity_first.class).setup().get();
        click(m, R.id.bt_mine);
        // The test takes tv_renzheng becoming visible as the sign that the user-centre reply has
        // been applied to the tab.
        waitFor("the user centre", () -> m.findViewById(R.id.tv_renzheng) != null
                && m.findViewById(R.id.tv_renzheng).getVisibility() == View.VISIBLE);
        return m;
    }

    /** What the sign-in service hands the log-in screen once a WeChat client has signed the user in. */
    private void signedIn(LoginActivity login) throws Exception {
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-openid-1");
        profile.put("profile_image_url", "https://203.0.113.10:8091/doghouse/upload/wx.png");
        profile.put("screen_name", "阿黄主人");
        profile.put("gender", "女");
        // loginType is private, so reflection sets it; the screen's own authListener is then
        // called as if the social sign-in SDK had completed for WeChat with this profile map.
        Field type = LoginActivity.class.getDeclaredField("loginType");
        type.setAccessible(true);
        type.set(login, "1"); // set by the app only once a client is found installed
        ((UMAuthListener) field(login, "authListener")).onComplete(SHARE_MEDIA.WEIXIN, 2, profile);
        waitFor("otherLogin", login::isFinishing);
    }

    /** The code the SMS gateway would have sent to the phone. */
    private String smsCode(String phone) {
        // Waits for an outgoing SMS to be recorded and reads the newest one, so a second request
        // in the same test yields the newer code.
        waitFor("the SMS", () -> !server.smsOutbox.isEmpty());
        String[] sms = server.smsOutbox.get(server.smsOutbox.size() - 1);
        assertEquals(phone, sms[0]);
        // Keeps only the digits of the message: "code: 12 34" becomes "1234".
        return sms[1].replaceAll("\\D", "");
    }

    /** Confirms the withdrawal on the pay password keypad. */
    private void payWith(Activity with, String password) {
        click(with, R.id.with_money_commit_btn);
        // The keypad is the latest dialog shown; each password character is tapped as the view
        // whose text is exactly that digit.
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (char c : password.toCharArray()) {
            tap(keypad.getWindow().getDecorView(), c + "");
        }
        tap(keypad.getWindow().getDecorView(), "确定");
    }

    /** Picks a picture in the open upload popup: the gallery answers with a new PNG file. */
    private void pickPhoto(Activity a) throws Exception {
        popup().findViewById(R.id.tv_pw_uploadPic_picture).performClick();
        Intent asked = asked(a);
        // nanoTime gives each picked file a distinct name in the cache directory.
        File f = new File(a.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8×8 PNG is enough content for the upload to proceed.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file's Uri as an OK result to the request the screen made for a picture.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static View popup() {
        // The content of the most recently shown PopupWindow anywhere in the application.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Clicks, then returns the activity the click started, taken through ServerTest.follow.
     */
    private static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    private static void click(Activity a, int id) {
        // Clearing the recorded toasts first means any toast checked afterwards came from this
        // click.
        ShadowToast.reset();
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(a.findViewById(id).performClick());
        // Idling the main looper runs everything the click posted before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String next(Activity a) {
        // peek leaves the started intent queued, so a later follow can still take it.
        return shadowOf(a).peekNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks the first TextView under root with the given text, or its nearest clickable parent. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertFalse("no " + text + " in " + texts(root), v == null);
        // Climbs from the matching text to the first ancestor with a click listener, because a
        // label inside a row may carry none itself.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        // Depth-first and preorder: a matching parent wins over its children, and earlier children
        // win over later ones.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View hit = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** What the given screen started for a result (it also leaves the queue of started ones). */
    private static Intent asked(Activity a) {
        // The plain started-activity entry is dropped first, then the for-result record is taken.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /**
     * Request intent from the last forResult, read by answer; a second forResult before answer
     * replaces it.
     */
    private Intent asked;

    private <T extends Activity> T forResult(Activity from, int id, Class<T> cls) {
        click(from, id);
        asked = asked(from);
        // Builds the requested screen from the captured intent, because Robolectric only records
        // the start.
        return Robolectric.buildActivity(cls, asked).setup().get();
    }

    /** Hands the result the screen set to the one that asked for it. */
    private void answer(Activity from, Activity done) {
        // A result is only final once the screen is finishing, so that is checked before it is
        // delivered.
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; any
            // lookup or access failure is turned into an AssertionError so the test fails.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
