/*
 * Drives the dog-house screens end to end under Robolectric against the server that the inherited
 * helpers set up. Each test logs a user in and prepares data through post(), then builds the real
 * activities and clicks, types and taps through them. After that it checks both the widgets and
 * the server's records for houses, orders, tickets and users. Screens a test does not build itself
 * are picked up with next() or follow(), and results are fed back with receiveResult. Every click
 * drains the main looper and clears the last toast first, so each toast() check sees only what
 * that click caused.
 */
package com.belvoro.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.belvoro.house.activity.AppointmentActivity;
import com.belvoro.house.activity.HouseDetailActivity;
import com.belvoro.house.activity.InputCodeActivity;
import com.belvoro.house.activity.LocationActivity;
import com.belvoro.house.activity.MainActivity_first;
import com.belvoro.house.activity.MineOrderActivity;
import com.belvoro.house.activity.MyHouseDetailActivity;
import com.belvoro.house.activity.MyOrderDetailActivity;
import com.belvoro.house.activity.OpenDoorHintActivity;
import com.belvoro.house.activity.PayActivity;
import com.belvoro.house.activity.PayActivity2;
import com.belvoro.house.activity.PayPwdActivity;
import com.belvoro.house.activity.PayPwdActivity2;
import com.belvoro.house.activity.VideoActivity;
import com.belvoro.house.activity.center.CouponActivity;
import com.belvoro.house.bean.MarkerListBean;
import com.belvoro.house.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dog houses (C1-C5): the city's houses on the map, booking and paying, using and leaving, orders, arrears. */
public class HouseTest extends ServerTest {

    // C1: the located city's houses on the map, another city picked, a house found by its number.
    @Test
    public void housesOfTheCityAndAnotherCity() {
        readyToBook(logIn("13900000001")); // booked from the number, the house goes on by its id, which the door requests send
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        AMap map = ((MapView) main.findViewById(R.id.main_map)).getMap();
        // Three markers are the houses of the located city. The map is filled only after the
        // server replies, so the test polls instead of asserting at once.
        waitFor("the houses of 上海市", () -> map.getMapScreenMarkers().size() == 3);
        assertEquals("上海市", text(main, R.id.main_location_tv));
        assertEquals("021", SharedPreferenceUtil.getStringData("cityCode"));

        click(main, R.id.main_location_tv);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        LocationActivity cities = Robolectric.buildActivity(LocationActivity.class, pick.intent).setup().get();
        RecyclerView list = cities.findViewById(R.id.location_city_list_rv);
        waitFor("the cities", () -> list.getAdapter().getItemCount() == 3);
        tap(cities.getWindow().getDecorView(), list, "北京市");
        // The city screen's result goes back to the main screen by hand, as Robolectric does not
        // deliver it, and this makes the map reload for the picked city.
        shadowOf(main).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        waitFor("the houses of 北京市", () -> map.getMapScreenMarkers().size() == 1);
        assertEquals("北京市", text(main, R.id.main_location_tv));
        assertEquals("010", SharedPreferenceUtil.getStringData("cityCode"));
        // A second city screen lists the cities looked at, the newest first: the city just picked
        // is ahead of the located one.
        LocationActivity again = Robolectric.buildActivity(LocationActivity.class, pick.intent).setup().get();
        waitFor("the cities looked at", () -> texts(again.findViewById(R.id.location_history_flow))
                .equals(Arrays.asList("北京市", "上海市")));

        click(main, R.id.saoma);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class, ask.intent).setup().get();
        click(code, R.id.input_code_sure_btn);
        // An empty number is refused on the spot, while an unknown number ("BJ9999") is refused
        // only after a server reply.
        toast("请输入犬屋号码");
        type(code, R.id.input_code_et, "BJ9999");
        click(code, R.id.input_code_sure_btn);
        toast("狗窝不存在");
        type(code, R.id.input_code_et, "BJ0001");
        click(code, R.id.input_code_sure_btn);
        waitFor("the house number", code::isFinishing);
        shadowOf(main).receiveResult(ask.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        HouseDetailActivity house = follow(main);
        waitFor("the house", () -> text(house, R.id.house_detail_location_btn).equals("三里屯宠物驿站"));
        assertEquals("未预约", text(house, R.id.house_detail_title_tv));
        // The activities started so far are dropped, so that next(house) below returns the screen
        // started by the commit button and no earlier one.
        shadowOf(house).clearNextStartedActivities();
        click(house, R.id.house_detail_commit_btn);
        waitFor("the agreement", () -> popup().findViewById(R.id.iv_register_chick) != null);
        click(popup().findViewById(R.id.iv_register_chick));
        click(popup().findViewById(R.id.pw_dialog_confirm));
        // The booking screen receives the server's houseId for the house numbered BJ0001, not the
        // number that was typed.
        assertEquals(server.find("houses", "sn", "BJ0001").getString("houseId"), next(house).getIntent().getStringExtra("houseId"));
    }

    // C2, C3: a house opened from the map, the pet and profile checks, the agreement, a leave time, the
    // deposit paid from the wallet with the pay password, less the new user's coupon; then it is the user's house.
    @Test
    public void bookAHouseAndPayTheDepositFromTheWallet() {
        int user = logIn("13900000002");
        fundWallet(user, 100, "123456");
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        HouseDetailActivity house = tapMarker(main, "1");
        waitFor("the house", () -> text(house, R.id.house_detail_location_btn).equals("陆家嘴宠物驿站"));
        click(house, R.id.house_detail_pic_btn);
        // The pictures button opens a pager that shows the house's two pictures.
        assertEquals(2, ((ViewPager) follow(house).findViewById(R.id.house_pic_pager)).getAdapter().getCount());
        click(house, R.id.house_detail_commit_btn);
        // The commit button is clicked before readyToBook, so the pet check pops up in place of
        // the agreement.
        waitFor("the pet check", () -> texts(popup()).contains("点击完善宠物信息"));

        readyToBook(user);
        click(house, R.id.house_detail_commit_btn);
        waitFor("the agreement", () -> popup().findViewById(R.id.iv_register_chick) != null);
        // The agreement popup is kept in a local, so that both clicks after the refusal toast go
        // to the same popup.
        View agreement = popup();
        click(agreement.findViewById(R.id.pw_dialog_confirm));
        toast("请阅读并同意《用户协议》以及《宠物移交协议》");
        click(agreement.findViewById(R.id.iv_register_chick));
        click(agreement.findViewById(R.id.pw_dialog_confirm));
        AppointmentActivity book = next(house);
        WebView tip = book.findViewById(R.id.appointment_tip_web);
        waitFor("the price and tips", () -> text(book, R.id.appointment_tip_tv1).equals("每小时5.0元，不足半小时按半小时计算，超时部分按半小时累计收费。")
                && shadowOf(tip).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(tip).getLastLoadDataWithBaseURL().data.contains("预约须知"));
        click(book, R.id.house_detail_commit_btn);
        toast("请输入预计离开时间");
        pickLeaveTime(book, 2);
        click(book, R.id.house_detail_commit_btn);

        PayActivity pay = next(book);
        double deposit = Double.parseDouble(text(pay, R.id.pay_money_tv));
        // The deposit depends on the leave time, and picking two hours from now gives at least 40.
        assertTrue(deposit >= 40);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("〈"));
        chooseAnother((ImageView) pay.findViewById(R.id.pay_yue_iv), pay.findViewById(R.id.pay_wx_ll));
        click(pay, R.id.pay_yue_ll);
        // Paying from the balance applies the new user's 5.00 coupon, which the screen shows as a
        // deduction.
        waitFor("the coupon", () -> text(pay, R.id.pay_select_ticket_tv).equals("-5.00"));
        click(pay, R.id.pay_commit_btn);
        PayPwdActivity password = next(pay);
        type(password, R.id.pay_pwd_et, "654321");
        click(password, R.id.base_activity_more_tv);
        toast("支付密码错误");
        // A wrong password must leave the balance untouched.
        assertEquals(100, server.user(user).getDoubleValue("balance"), 0.001);
        type(password, R.id.pay_pwd_et, "123456");
        click(password, R.id.base_activity_more_tv);
        toast("支付成功");
        // For example, with a deposit of 40 the wallet drops from 100 to 65, because the coupon
        // pays 5 of it.
        assertEquals(100 - deposit + 5, server.user(user).getDoubleValue("balance"), 0.001);
        // The coupon's state changes to "3" once it has paid a deposit.
        assertEquals("3", server.find("tickets", "userId", user).getString("state"));
        assertEquals(1, server.find("houses", "houseId", "1").getIntValue("state"));
        assertTrue(house.isFinishing() && book.isFinishing() && pay.isFinishing());
        MyHouseDetailActivity mine = follow(password);
        waitFor("my house", () -> text(mine, R.id.my_house_surplus_money_tv).equals("押金：" + String.format("%.2f", deposit) + "元"));
        assertEquals("开始使用", text(mine, R.id.pay_commit_btn));
        assertEquals("优惠券：5.00元", text(mine, R.id.my_house_ticket_money_tv));
        // a 17.50 stay: the deposit less the stay comes back; paid is the stay less the coupon
        post("homeCenter/startUse", "userId", user + "", "houseId", "1");
        JSONObject order = server.find("houseOrders", "userId", user);
        // Setting the start 209 minutes back gives 7 half hours at 5 yuan an hour, which is 17.50.
        // The refund is the deposit less that, and the 12.50 paid is 17.50 less the 5.00 coupon.
        order.put("startUseTime", System.currentTimeMillis() - Duration.ofMinutes(210).toMillis() + 60000);
        JSONObject left = post("homeCenter/leave", "userId", user + "", "orderId", order.getString("orderId"));
        assertEquals(deposit - 17.5, left.getJSONObject("data").getDoubleValue("money"), 0.001);
        assertEquals(12.5, order.getDoubleValue("realMoney"), 0.001);
    }

    // C2: booked from another city, a stay of 15 hours is charged as 8 hours; the deposit adds 2 hours.
    @Test
    public void aLongStayIsChargedEightHoursADay() {
        int user = logIn("13900000009");
        readyToBook(user);
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        HouseDetailActivity house = tapMarker(main, "1");
        waitFor("the house", () -> text(house, R.id.house_detail_location_btn).equals("陆家嘴宠物驿站"));
        // Saving another city just before committing makes this a booking from outside the house's
        // city, and the 100.00 below is asserted for that case.
        SharedPreferenceUtil.SaveData("city", "北京市");
        click(house, R.id.house_detail_commit_btn);
        waitFor("the agreement", () -> popup().findViewById(R.id.iv_register_chick) != null);
        click(popup().findViewById(R.id.iv_register_chick));
        click(popup().findViewById(R.id.pw_dialog_confirm));
        AppointmentActivity book = next(house);
        waitFor("the price", () -> text(book, R.id.appointment_tip_tv1).startsWith("每小时5.0元"));
        // Fifteen hours from now is past the eight charged for a day, so the pay screen shows the
        // capped amount rather than 15 hours' worth.
        pickLeaveTime(book, 15);
        click(book, R.id.house_detail_commit_btn);
        assertEquals("100.00", text(next(book), R.id.pay_money_tv));
    }

    // C4: start using the booked house (its door opens), watch it, open the door after three hours,
    // take the pet out with a coupon and get the rest of the deposit back.
    @Test
    public void useTheHouseAndLeave() {
        int user = logIn("13900000003");
        fundWallet(user, 100, "123456");
        String orderId = book(user, "1");
        MyHouseDetailActivity mine = myHouse(orderId, "1");
        waitFor("my house", () -> "开始使用".equals(text(mine, R.id.pay_commit_btn)));
        click(mine, R.id.pay_commit_btn);
        toast("开始使用");
        // Starting use changes the button to "开门". On the server, the house is in state 2 with its
        // door closed.
        waitFor("the house in use", () -> "开门".equals(text(mine, R.id.pay_commit_btn)));
        JSONObject house = server.find("houses", "houseId", "1");
        assertEquals("2 closed", house.getIntValue("state") + " " + house.getString("door"));
        click(mine, R.id.house_detail_video_btn);
        VideoActivity video = next(mine);
        assertEquals(house.getString("liveAddress"), video.getIntent().getStringExtra("url"));

        JSONObject order = server.find("houseOrders", "orderId", orderId);
        // Three hours less a minute is 6 half hours, so 15.00. Idling the looper 61 seconds lets
        // the screen's delayed refresh run and show it.
        order.put("startUseTime", System.currentTimeMillis() - Duration.ofHours(3).toMillis() + 60000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("three hours of use", () -> text(mine, R.id.my_house_use_money_tv).equals("已消费：15.00元"));
        click(mine, R.id.pay_commit_btn);
        OpenDoorHintActivity hint = next(mine);
        // Clicking "开门" opens the hint screen and sets the server's door to open.
        assertEquals("open", house.getString("door"));
        click(hint, R.id.pay_cancel_btn);
        waitFor("the close question", () -> texts(popup()).contains("确认取出宠物，关闭门锁？"));
        click(popup().findViewById(R.id.pw_dialog_confirm));
        waitFor("the coupons", () -> popup().findViewById(R.id.pw_select_ticket_rv) != null);
        View coupons = popup();
        tap(coupons, coupons.findViewById(R.id.pw_select_ticket_rv), "新人狗屋券");
        click(coupons.findViewById(R.id.pw_select_ticket_confirm));
        // The 15.00 used less the 5.00 coupon leaves 10 paid. The 40 deposit less 10 gives the
        // 30.0 back, and the wallet goes from 100 to 90.
        waitFor("the refund", () -> texts(popup()).contains("超出金额30.0元，将退还到您的\n账户余额"));
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals(10, order.getDoubleValue("realMoney"), 0.001);
        assertEquals(90, server.user(user).getDoubleValue("balance"), 0.001);
        // Leaving frees the house (state 0) and closes its door.
        assertEquals("0 closed", house.getIntValue("state") + " " + house.getString("door"));
        assertTrue(mine.isFinishing());
    }

    // C5: the user's booking orders, newest first, and the detail of one.
    @Test
    public void listTheBookingOrdersAndOpenOne() {
        int user = logIn("13900000004");
        fundWallet(user, 100, "123456");
        // The ticket list is requested first, and the find that follows reads this user's ticket
        // record to pass to book().
        post("userManager/myTicketList", "userId", user + "");
        String ended = book(user, "1", server.find("tickets", "userId", user).getString("ticketId"));
        assertEquals(0, post("homeCenter/startUse", "userId", user + "", "houseId", "1").getIntValue("resultCode"));
        // a 2.50 stay that the deposit's 5.00 coupon covers: all the wallet paid comes back
        assertEquals(35, post("homeCenter/leave", "userId", user + "", "orderId", ended).getJSONObject("data").getDoubleValue("money"), 0.001);
        // The immediate leave is a half-hour minimum of 2.50. The deposit's 5.00 coupon covers it,
        // so the 35 refund brings the wallet back to 100.
        assertEquals(100, server.user(user).getDoubleValue("balance"), 0.001);
        String booked = book(user, "2");
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.my_order_list_rv);
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // RecyclerView makes its rows only on layout, so texts() would find none without this
        // step.
        layout(orders.getWindow().getDecorView());
        List<String> rows = texts(list);
        assertEquals("预约中", rows.get(1));
        // The finished order shows no charge because its coupon covered the stay.
        assertTrue(rows.contains("犬屋编码：SH0002") && rows.contains("已完成-正常") && rows.contains("消费金额：¥0.00"));
        tap(orders.getWindow().getDecorView(), list, "犬屋编码：SH0002");
        // The order detail screen is opened with the id of the house-2 booking that was tapped.
        MyOrderDetailActivity detail = follow(orders);
        assertEquals(booked, detail.getIntent().getStringExtra("orderId"));
        waitFor("the order", () -> text(detail, R.id.house_detail_location_btn).equals("东方明珠宠物驿站"));
        assertEquals("押金：40.00元", text(detail, R.id.house_detail_surplus_money));
        assertEquals("详细地址：上海市浦东新区世纪大道1号", text(detail, R.id.house_detail_address_tv));
        assertEquals("开始使用", text(detail, R.id.pay_commit_btn));
    }

    // C3: a stay longer than the deposit leaves arrears; the order opens the arrears payment, which takes
    // a coupon and which the wallet pays with the pay password once the balance covers it.
    @Test
    public void payArrearsFromTheWallet() {
        int user = logIn("13900000005");
        // Funding exactly the deposit leaves a balance of 0 after book(), which is why the first
        // payment below fails.
        fundWallet(user, 40, "123456");
        String orderId = book(user, "1");
        post("homeCenter/startUse", "userId", user + "", "houseId", "1");
        // Twenty hours less a minute exceeds the 40 deposit, and the leave reply reports 60.0
        // owed.
        server.find("houseOrders", "orderId", orderId).put("startUseTime", System.currentTimeMillis() - Duration.ofHours(20).toMillis() + 60000);
        assertEquals("结账成功，欠款60.0元", post("homeCenter/leave", "userId", user + "", "orderId", orderId).getString("msg"));
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.my_order_list_rv);
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A row marked "已完成-异常" opens the arrears payment and not the order detail.
        tap(orders.getWindow().getDecorView(), list, "已完成-异常");
        PayActivity2 pay = follow(orders);
        waitFor("the arrears", () -> text(pay, R.id.pay_money_tv).equals("60.00"));
        click(pay, R.id.pay_select_ticket_ll);
        shadowOf(pay).getNextStartedActivity(); // the coupon screen also stands in the queue of started ones
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick.intent).setup().get();
        RecyclerView rows = coupons.findViewById(R.id.coupon_recycleView);
        waitFor("the coupons", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        tap(coupons.getWindow().getDecorView(), rows, "新人满减券");
        shadowOf(pay).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The picked coupon takes 10 off, so 50 of the 60 owed is left to pay.
        assertEquals("-10", text(pay, R.id.pay_select_ticket_tv));
        click(pay, R.id.pay_commit_btn);
        PayPwdActivity2 password = next(pay);
        type(password, R.id.pay_pwd_et, "123456");
        click(password, R.id.base_activity_more_tv);
        toast("余额不足");
        // The wallet is funded while the password screen stays open, and the same click is
        // retried.
        fundWallet(user, 100, "123456");
        click(password, R.id.base_activity_more_tv);
        toast("支付成功");
        assertTrue(password.isFinishing() && pay.isFinishing());
        JSONObject order = server.find("houseOrders", "orderId", orderId);
        assertEquals(3, order.getIntValue("orderStatus"));
        // The order's real money is the 40 deposit plus the 50 paid. The driverMoney field is 0
        // afterwards.
        assertEquals(90, order.getDoubleValue("realMoney"), 0.001);
        assertEquals(50, server.user(user).getDoubleValue("balance"), 0.001);
        assertEquals(0, server.user(user).getDoubleValue("driverMoney"), 0.001);
    }

    // C2, C4: another user queues for a booked house; its booking, paid with a coupon, cancelled, what was
    // paid comes back, the coupon is usable again and the house is free again.
    @Test
    public void queueForABookedHouseAndCancelTheBooking() {
        int owner = logIn("13900000006");
        fundWallet(owner, 100, "123456");
        post("userManager/myTicketList", "userId", owner + "");
        JSONObject coupon = server.find("tickets", "userId", owner);
        String orderId = book(owner, "2", coupon.getString("ticketId"));
        // The booking cost 40 less the 5 coupon, so 65 is left of 100.
        assertEquals(65, server.user(owner).getDoubleValue("balance"), 0.001);
        int user = logIn("13900000007");
        readyToBook(user);
        HouseDetailActivity house = Robolectric.buildActivity(HouseDetailActivity.class,
                new Intent().putExtra("houseId", "2")).setup().get();
        // A house booked by someone else offers to notify this user when it is released, in place
        // of a booking.
        waitFor("the booked house", () -> "释放后通知我".equals(text(house, R.id.house_detail_commit_btn)));
        assertEquals("已预约", text(house, R.id.house_detail_title_tv));
        click(house, R.id.house_detail_commit_btn);
        waitFor("the queue question", () -> texts(popup()).contains("是否释放后通知我"));
        click(popup().findViewById(R.id.pw_dialog_confirm));
        toast("排队成功，释放后通知您");
        // Once the user is in the queue, the same button cancels the notice.
        waitFor("the queue", () -> "取消通知".equals(text(house, R.id.house_detail_commit_btn)));
        // the booking screen of a house taken meanwhile: its button queues, as its word says, and books nothing
        AppointmentActivity book = Robolectric.buildActivity(AppointmentActivity.class, new Intent().putExtra("houseId", "2")).setup().get();
        waitFor("the queued house", () -> "取消通知".equals(text(book, R.id.house_detail_commit_btn)));
        click(book, R.id.house_detail_commit_btn);
        toast("已取消通知");
        waitFor("out of the queue", () -> "释放后通知我".equals(text(book, R.id.house_detail_commit_btn)));
        click(book, R.id.house_detail_commit_btn);
        // A second click puts the user back in the house's lineUp on the server.
        waitFor("in the queue again", () -> server.find("houses", "houseId", "2").getJSONArray("lineUp").contains(user));

        // The saved userId is switched to the owner, so that the house screen below acts for the
        // booking's owner.
        SharedPreferenceUtil.SaveData("userId", owner + "");
        MyHouseDetailActivity mine = myHouse(orderId, "2");
        waitFor("my house", () -> "取消预约".equals(text(mine, R.id.pay_cancel_btn)));
        click(mine, R.id.pay_cancel_btn);
        click(popup().findViewById(R.id.pw_dialog_confirm));
        toast("取消预约成功");
        // Cancelling sets order status 4, refunds the full 35 paid and makes the coupon usable
        // again (state "1").
        assertEquals(4, server.find("houseOrders", "orderId", orderId).getIntValue("orderStatus"));
        assertEquals(100, server.user(owner).getDoubleValue("balance"), 0.001);
        assertEquals("1", coupon.getString("state"));
        assertEquals(0, server.find("houses", "houseId", "2").getIntValue("state"));
        // Cancelling also frees the house and empties its queue, including the user queued above.
        assertTrue(server.find("houses", "houseId", "2").getJSONArray("lineUp").isEmpty());
    }

    /** What the profile and my-dogs screens (B3, B8) post for a user who may book: an ID number, a certified dog. */
    private static void readyToBook(int user) {
        // Without these two posts, the commit button shows the pet check in place of the
        // agreement, as the booking test shows before it calls this.
        post("userManager/setUserInfo", "userId", user + "", "name", "阿黄主人", "idCard", "310101199001011234");
        post("userManager/editDog", "userId", user + "", "name", "阿黄", "type", "1", "state", "2");
    }

    /** A booking made earlier, as AppointmentActivity and PayPwdActivity make it: 40 yuan deposit, less a given coupon. */
    private String book(int user, String houseId, String... ticketId) {
        // The leave time is two hours from now, in the format the booking endpoint takes.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7200000));
        String orderId = post("homeCenter/yuyue", "userId", user + "", "houseId", houseId, "type", "1", "time", time, "city", "021")
                .getJSONObject("data").getString("orderId");
        // When no coupon is given, the ticketId field is sent empty. Only the first ticketId given
        // is used.
        JSONObject paid = post("homeCenter/pay", "userId", user + "", "orderId", orderId, "type", "1", "payMoney", "40.00", "password", "123456",
                "ticketId", ticketId.length == 0 ? "" : ticketId[0]);
        // The server's message is the failure text, so a refused payment shows why it failed.
        assertEquals(paid.getString("msg"), 0, paid.getIntValue("resultCode"));
        return orderId;
    }

    /** A request sent the app's way: a form to its literal host, which the proxy setting sends to the stand-in. */
    private static JSONObject post(String path, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            // The arguments are read in pairs of name and value, so an odd count fails on kv[i +
            // 1], and that failure turns into the AssertionError below. Only values are
            // URL-encoded; names are written as given.
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The path is appended to the app's API base, so a request reaches the server the same
            // way the app's own requests do.
            HttpURLConnection c = (HttpURLConnection) new URL("https://203.0.113.10:8091/doghouse/api//" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The "\A" delimiter makes the whole body one token. An empty body makes next() throw,
            // which fails the test.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return JSON.parseObject(s.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            // Any failure, such as an HTTP error status raised by getInputStream, fails the
            // calling test and is not returned as a value.
            throw new AssertionError(e);
        }
    }

    /** The screen the given one starts, once it has started one (after a reply). */
    private static <T extends Activity> T next(Activity from) {
        // The screen is started only after a server reply, so the test waits until one is queued
        // before following it.
        waitFor("a screen from " + from, () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    private static MyHouseDetailActivity myHouse(String orderId, String houseId) {
        // The houseCode extra is sent empty; the screen is reached by the order and house ids.
        return Robolectric.buildActivity(MyHouseDetailActivity.class, new Intent().putExtra("orderId", orderId)
                .putExtra("houseId", houseId).putExtra("houseCode", "")).setup().get();
    }

    /** Taps the map's marker of the house, as the map renderer reports a tap, and opens what it starts. */
    private static HouseDetailActivity tapMarker(MainActivity_first main, String houseId) {
        AMap map = ((MapView) main.findViewById(R.id.main_map)).getMap();
        waitFor("the houses", () -> !map.getMapScreenMarkers().isEmpty());
        try {
            // The listener AMap keeps in this private field is called directly, the same way a
            // real tap on the rendered map would call it.
            Field f = AMap.class.getDeclaredField("mOnMarkerClickListener");
            f.setAccessible(true);
            for (Marker m : map.getMapScreenMarkers()) {
                // Each marker's attached object is cast to MarkerListBean and matched by id. If no
                // marker matches, nothing is started for follow() to return.
                if (houseId.equals(((MarkerListBean) m.getObject()).getId())) {
                    ((AMap.OnMarkerClickListener) f.get(map)).onMarkerClick(m);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return follow(main);
    }

    /** Turns the wheels of the leave-time picker to the given hours from now and confirms. */
    private static void pickLeaveTime(Activity book, int hours) {
        click(book, R.id.appointment_time_tv);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are collected depth first. Their order is taken as year, month, day, hour and
        // minute, which the loop below relies on.
        wheels(picker.getWindow().getDecorView(), wheels);
        Calendar to = Calendar.getInstance();
        // Adding hours rolls the date over, so 2 hours from 23:30 sets the next day's wheels to
        // 01:30. MONTH is zero-based, and its value is set as Calendar gives it.
        to.add(Calendar.HOUR_OF_DAY, hours);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        for (int i = 0; i < fields.length; i++) {
            wheels.get(i).setValue(to.get(fields[i]));
        }
        NumberPicker last = wheels.get(4);
        // NumberPicker.setValue does not notify the listener, so the listener is called by hand on
        // the last wheel to let the dialog take in the new values.
        shadowOf(last).getOnValueChangeListener().onValueChange(last, 0, last.getValue());
        click(find(picker.getWindow().getDecorView(), "确定"));
    }

    /**
     * Collects every NumberPicker under v in depth-first order, the parents before their children.
     */
    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View popup() {
        // Returns the content of the newest popup, or a new empty View when no popup has been
        // shown. Lookups on that empty View come back null or empty, so waitFor keeps polling
        // without a NullPointerException.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return shown != null ? shown.getContentView() : new View(RuntimeEnvironment.getApplication());
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        // The toast is reset before each click, so a toast check sees only what this click
        // produced.
        ShadowToast.reset();
        // performClick returns false when no listener handled the click, so a view that cannot be
        // clicked fails here. Idling runs the work the click posted to the main looper.
        assertTrue(v.performClick());
        shadowOf(getMainLooper()).idle();
    }

    /** Lays out the screen (lists make their rows then) and clicks the row under the list showing the text. */
    private static void tap(View root, View list, String text) {
        layout(root);
        View v = find(list, text);
        assertTrue("no " + text + " in " + texts(list), v != null);
        // The climb goes from the matched text to the nearest view, either the text itself or an
        // ancestor, that has a click listener, since adapters often set the listener on the row
        // rather than on its text.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static void layout(View root) {
        // Uses a fixed 1080 by 1920 screen, measured exactly, which is enough for the lists to
        // bind their visible rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View find(View v, String text) {
        // Buttons extend TextView, so they can be found by their label as well. Only an exact
        // match of the whole text counts.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            // The search is depth first and returns the first match in child order, or null if
            // nothing matches.
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
