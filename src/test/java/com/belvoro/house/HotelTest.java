/*
 * Exercises the pet-hotel screens under Robolectric against the test server: listing, sorting and
 * searching hotels, a hotel's rooms, favourite and map, booking and paying a room, and hotel
 * orders and favourites reached from Mine. Most tests begin through hotelTab or firstHotel, which
 * build the main screen into the shared main field. tab, hotelNames and clickAndWait read that
 * field, so they only work after one of those two has run. Date pickers are driven by pick and
 * confirm popups by answer. Payment outcomes are read from the newest toast and checked against
 * the server rows.
 */
package com.belvoro.house;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.belvoro.house.activity.CollectActivity;
import com.belvoro.house.activity.ConfirmOrderActivity;
import com.belvoro.house.activity.HotelDetailActivity;
import com.belvoro.house.activity.HotelDetailActivity1;
import com.belvoro.house.activity.HotelZBActivity;
import com.belvoro.house.activity.JDDDXiangxi;
import com.belvoro.house.activity.MainActivity;
import com.belvoro.house.activity.MainActivity_first;
import com.belvoro.house.activity.MainHotel;
import com.belvoro.house.activity.Mine;
import com.belvoro.house.activity.MineOrderActivity;
import com.belvoro.house.activity.PayPwdActivity3;
import com.belvoro.house.activity.PredetermineActivity;
import com.belvoro.house.bean.MainHotelBean;
import com.belvoro.house.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D1-D5: pet hotels, from the dog-house tab's hotel switch, the home tab and Mine. */
public class HotelTest extends ServerTest {

    /**
     * Set by hotelTab or directly by a test, and read by every list and tab helper.
     */
    private MainActivity_first main;

    private <T extends Fragment> T tab(Class<T> kind) {
        // Returns the first attached fragment of the requested class, and fails the test when none
        // is attached.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return kind.cast(f);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** The start tab (dog houses) once the location is known, switched to its hotels. */
    private void hotelTab() {
        main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        // Waits for a saved city before switching to hotels, since the list is expected to hold
        // that city's hotels.
        waitFor("the location", () -> !SharedPreferenceUtil.getStringData("city").isEmpty());
        main.findViewById(R.id.bt_jiudian).performClick();
        MainActivity houses = tab(MainActivity.class);
        // Ready once the child fragment in main_hotel_fl is a MainHotel and the hotel ListView has
        // an adapter.
        waitFor("the hotel list", () -> houses.getChildFragmentManager().findFragmentById(R.id.main_hotel_fl) instanceof MainHotel
                && ((ListView) main.findViewById(R.id.lv_hotel)).getAdapter() != null);
    }

    /** The names of the hotels the list holds (its rows are taller than the screen shows). */
    private List<String> hotelNames() {
        ListView list = main.findViewById(R.id.lv_hotel);
        List<String> names = new ArrayList<>();
        // Reads items through the adapter rather than through child views, so off-screen rows
        // count too; a hidden list reads as empty.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getCount(); i++) {
            names.add(((MainHotelBean.MainHotelData.MainHotelList) list.getItemAtPosition(i)).getJdlbName());
        }
        return names;
    }

    private void clickAndWait(int id, List<String> expected) {
        main.findViewById(id).performClick();
        // Waits until the list holds exactly the expected names, in that order.
        waitFor(expected.toString(), () -> hotelNames().equals(expected));
    }

    private static <T extends Activity> T openRow(Activity from, int listId, int row) {
        AdapterView<?> list = from.findViewById(listId);
        // getChildAt only sees rows that are drawn, so the row must be on screen; its index serves
        // as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        return follow(from);
    }

    private static void waitForRooms(Activity detail) {
        waitFor("the rooms", () -> ((ListView) detail.findViewById(R.id.listview_jiudian)).getAdapter() != null);
    }

    private static String day(int daysAhead) {
        // The long literal keeps the product in long arithmetic: in int, 25 days × 86,400,000 ms
        // is already past 2,147,483,647.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + daysAhead * 86400000L));
    }

    /** Submits the date or time picker the view opens, its year (first wheel) moved on by the given number. */
    private static void pick(View opener, int yearsAhead) {
        opener.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        for (View v : views) {
            // Only the first NumberPicker met in preorder is moved; setting yearsAhead back to 0
            // leaves the others alone.
            if (v instanceof NumberPicker && yearsAhead != 0) {
                NumberPicker year = (NumberPicker) v;
                int was = year.getValue();
                year.setValue(was + yearsAhead);
                // NumberPicker.setValue does not notify the change listener, so the listener is
                // called by hand to let the dialog see the new year.
                shadowOf(year).getOnValueChangeListener().onValueChange(year, was, was + yearsAhead);
                yearsAhead = 0;
            }
        }
        // Clicks every view in the picker whose text is "确定".
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    private static void collect(View v, List<View> out) {
        // Preorder: each parent is added before its children.
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private HotelDetailActivity firstHotel() {
        hotelTab();
        HotelDetailActivity detail = openRow(main, R.id.lv_hotel, 0);
        waitForRooms(detail);
        return detail;
    }

    /** The booking form of a room row of the hotel's rooms ("预订"). */
    private static PredetermineActivity bookingForm(Activity detail, int row) {
        ((ListView) detail.findViewById(R.id.listview_jiudian)).getChildAt(row).findViewById(R.id.tv_yuding).performClick();
        // The room row must already be drawn, because getChildAt only sees visible rows.
        return follow(detail);
    }

    /** Fills the form (contact, guest, arrival time now) and submits it. */
    private static void submit(PredetermineActivity form, String linkMan) {
        ((EditText) form.findViewById(R.id.lxname)).setText(linkMan);
        ((EditText) form.findViewById(R.id.lxphone)).setText("13900000000");
        ((EditText) ((ListView) form.findViewById(R.id.fjxm)).getChildAt(0).findViewById(R.id.fjxm_name)).setText("旺财");
        // Adds zero years, so the arrival picker's default value is confirmed as it is.
        pick(form.findViewById(R.id.yjddtime), 0);
        form.findViewById(R.id.bt_tijiaodingdan).performClick();
    }

    private static ConfirmOrderActivity book(PredetermineActivity form, String linkMan) {
        submit(form, linkMan);
        // Booking counts as done once the form starts the next activity, the order confirmation.
        waitFor("the order", () -> shadowOf(form).peekNextStartedActivity() != null);
        return follow(form);
    }

    /** "去支付" with the balance: the server says a pay password is set, so it is asked for. */
    private static PayPwdActivity3 payPasswordScreen(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.quzhifu).performClick();
        waitFor("the pay password screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        return follow(confirm);
    }

    private static String pay(PayPwdActivity3 screen, String password) {
        // Counts toasts first, so the wait ends on the toast this payment produces and not on an
        // earlier one.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) screen.findViewById(R.id.pay_pwd_et)).setText(password);
        screen.findViewById(R.id.base_activity_more_tv).performClick();
        waitFor("the payment", () -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Answers the confirm popup (Dialog5) a button opened. */
    private static void answer(View button, boolean confirm) {
        button.performClick();
        // Idling lets the popup be shown before its content is looked up.
        shadowOf(getMainLooper()).idle();
        popup().getContentView().findViewById(confirm ? R.id.pw_dialog_confirm : R.id.pw_dialog_cancel).performClick();
    }

    // D1: the hotels of the user's city and district, sorted by price and stars, of another city picked, and searched by name.
    @Test
    public void listSortAndSearchHotels() {
        hotelTab();
        // The default order for the located city and district.
        assertEquals(Arrays.asList("汪星人宠物酒店", "萌宠驿站", "爪爪乐园"), hotelNames());
        // jdjg sorts by price; clicking jdxj twice shows that the second click gives the opposite
        // star order.
        clickAndWait(R.id.jdjg, Arrays.asList("爪爪乐园", "汪星人宠物酒店", "萌宠驿站"));
        clickAndWait(R.id.jdxj, Arrays.asList("爪爪乐园", "萌宠驿站", "汪星人宠物酒店"));
        clickAndWait(R.id.jdxj, Arrays.asList("汪星人宠物酒店", "萌宠驿站", "爪爪乐园"));
        HotelDetailActivity detail = openRow(main, R.id.lv_hotel, 1);
        waitFor("the hotel", () -> "萌宠驿站".equals(text(detail, R.id.jdxxname)));

        // another city picked on the tab (LocationActivity's answer): its hotels, none, at once
        main.findViewById(R.id.main_location_tv).performClick();
        // The location screen was started for a result, and its answer is delivered by hand with a
        // city name and id.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "北京市").putExtra("id", "010"));
        waitFor("the hotels of 北京市", () -> main.findViewById(R.id.zanwujiudian).getVisibility() == View.VISIBLE);
        assertTrue(hotelNames().isEmpty());
        assertNotNull(main.findViewById(R.id.zanwujiudian).getBackground());

        main.findViewById(R.id.main_sousuo_iv).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.svsousuo).getVisibility());
        SearchView search = main.findViewById(R.id.hotelsousuo);
        // Passing true submits the query at once.
        search.setQuery("喵汪", true);
        waitFor("the search result", () -> hotelNames().equals(Arrays.asList("喵汪之家")));
        assertEquals(View.GONE, main.findViewById(R.id.ll_moren).getVisibility());
        HotelDetailActivity found = openRow(main, R.id.lv_hotel, 0);
        waitFor("the hotel found", () -> "喵汪之家".equals(text(found, R.id.jdxxname)));

        // a name no hotel has: the empty view and its toast
        search.setQuery("狮子", true);
        waitFor("no hotel", () -> main.findViewById(R.id.zanwujiudian).getVisibility() == View.VISIBLE);
        assertEquals("暂无酒店数据", ShadowToast.getTextOfLatestToast());
        // Search history is stored newest first: the later query "狮子" comes before "喵汪".
        assertEquals(Arrays.asList("狮子", "喵汪"), SharedPreferenceUtil.getSearchArrayList1(main));
    }

    // D2: a hotel from the list and from the home tab: its rooms for the dates, its favourite, the map around it.
    @Test
    public void hotelDetailRoomsFavouriteAndMap() {
        int user = logIn("13800000002");
        HotelDetailActivity detail = firstHotel();
        // Expects today and tomorrow as the dates, and both rooms with their prices.
        assertTrue(screen(detail).toString(), screen(detail).containsAll(Arrays.asList("汪星人宠物酒店", "浦东新区张江路100号",
                day(0), day(1), "小型犬标间", "￥120.0", "大型犬套房", "￥200.0")));
        assertEquals("收藏", text(detail, R.id.hotelshoucang));
        detail.findViewById(R.id.hotelshoucang).performClick();
        waitFor("the favourite", () -> "已收藏".equals(text(detail, R.id.hotelshoucang)));
        // Favouriting the first hotel stores a row with jdlbId 1 for this user.
        assertEquals(1, server.find("hotelFavourites", "userId", user).getIntValue("jdlbId"));

        detail.findViewById(R.id.dituzhoubian).performClick();
        HotelZBActivity around = follow(detail);
        // The map screen counts as ready once at least one marker is on screen.
        waitFor("the hotel on the map", () -> !((MapView) around.findViewById(R.id.zbmap)).getMap().getMapScreenMarkers().isEmpty());

        // leaving before arriving: a check-in a year ahead, whose rooms are loaded, then today as the leave date
        Object today = ((ListView) detail.findViewById(R.id.listview_jiudian)).getAdapter();
        // Moving check-in a year ahead must reload the rooms, which shows as a new adapter
        // instance compared by identity.
        pick(detail.findViewById(R.id.ruzhutime), 1);
        waitFor("the rooms a year ahead", () -> ((ListView) detail.findViewById(R.id.listview_jiudian)).getAdapter() != today);
        String leave = text(detail, R.id.likaitime);
        // Confirming the leave picker unchanged gives a date before the new check-in; the screen
        // refuses it with a toast and keeps the previous leave date.
        pick(detail.findViewById(R.id.likaitime), 0);
        assertEquals("预计离开时间不能小于入住时间", ShadowToast.getTextOfLatestToast());
        assertEquals(leave, text(detail, R.id.likaitime));

        // the home tab's hotels open the same screen, with the rooms free for today and tomorrow
        main.findViewById(R.id.bt_firstpage).performClick();
        shadowOf(getMainLooper()).idle();
        AdapterView<?> home = main.findViewById(R.id.tuijianjiudian);
        waitFor("the home hotels", () -> home.getAdapter() != null);
        // The second recommended hotel on the home tab opens HotelDetailActivity1, a different
        // screen class.
        HotelDetailActivity1 fromHome = openRow(main, R.id.tuijianjiudian, 1);
        waitForRooms(fromHome);
        assertTrue(screen(fromHome).containsAll(Arrays.asList("喵汪之家", day(0), day(1), "猫咪单间", "￥80.0")));
        Object rooms = ((ListView) fromHome.findViewById(R.id.listview_jiudian)).getAdapter();
        pick(fromHome.findViewById(R.id.likaitime), 1);
        waitFor("the rooms for the new dates", () -> ((ListView) fromHome.findViewById(R.id.listview_jiudian)).getAdapter() != rooms);
        // Moving the leave date saves it under likaitime, and the screen must display that saved
        // value.
        assertEquals(SharedPreferenceUtil.getStringData("likaitime"), text(fromHome, R.id.likaitime));
    }

    // D3: a room booked for today, its order confirmed and paid from the wallet with the pay password.
    @Test
    public void bookRoomAndPayFromWallet() {
        int user = logIn("13800000003");
        fundWallet(user, 500, "123456");
        PredetermineActivity form = bookingForm(firstHotel(), 0);
        // One night, from today to tomorrow, at 120.
        assertTrue(screen(form).containsAll(Arrays.asList("汪星人宠物酒店", "小型犬标间", day(0) + "至" + day(1) + "共1晚", "￥120.0")));
        ConfirmOrderActivity confirm = book(form, "张三");
        JSONObject order = server.find("hotelOrders", "userId", user);
        assertEquals(day(0), order.get("checkInDate"));
        assertEquals("张三", order.get("jdydddLinkMan"));
        // The confirm screen must show the order number the server generated.
        waitFor("the order to confirm", () -> order.getString("jdydddDdbh").equals(text(confirm, R.id.jdddh)));
        assertEquals("旺财", text(confirm, R.id.jdddrzr));
        assertEquals("￥120.0", text(confirm, R.id.ddjine));
        chooseAnother((ImageView) confirm.findViewById(R.id.imgyue), confirm.findViewById(R.id.zhifubao));
        // After the other payment method is chosen, this switches payment to the wallet balance.
        confirm.findViewById(R.id.yue).performClick();
        shadowOf(getMainLooper()).idle();

        PayPwdActivity3 password = payPasswordScreen(confirm);
        assertEquals("支付成功", pay(password, "123456"));
        assertTrue(password.isFinishing() && confirm.isFinishing());
        assertEquals(1, order.getIntValue("jdydddStatus"));
        // 500 funded minus 120 paid leaves 380, and status 1 marks the order as paid.
        assertEquals(380.0, server.user(user).getDoubleValue("balance"), 0.001);
    }

    // D3 rules: the contact the form asks for; the pay password and balance the server checks; a room once taken.
    @Test
    public void bookingChecksContactPasswordBalanceAndFreeRooms() {
        int user = logIn("13800000004");
        fundWallet(user, 100, "123456");
        HotelDetailActivity detail = firstHotel();
        PredetermineActivity form = bookingForm(detail, 1);
        // Submitting an empty form must stop at the contact check, and no order may be created.
        form.findViewById(R.id.bt_tijiaodingdan).performClick();
        assertEquals("请输入联系信息", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("hotelOrders", "userId", user));

        // Books the second room with only 100 in the wallet.
        PayPwdActivity3 password = payPasswordScreen(book(form, "李四"));
        // The server checks the wrong password first, then refuses the right one on balance; the
        // order stays at status 0 and the balance at 100.
        assertEquals("支付密码错误", pay(password, "654321"));
        assertEquals("余额不足", pay(password, "123456"));
        assertFalse(password.isFinishing());
        assertEquals(0, server.find("hotelOrders", "userId", user).getIntValue("jdydddStatus"));
        assertEquals(100.0, server.user(user).getDoubleValue("balance"), 0.001);

        // the hotel's only suite is now held by that order for these dates
        PredetermineActivity again = bookingForm(detail, 1);
        // The same room on the same dates is held by the unpaid order, so the second submit gets a
        // room-full popup and no second order is created.
        submit(again, "李四");
        waitFor("the answer", () -> popup() != null && texts(popup().getContentView()).contains("很抱歉，房间已满"));
        assertEquals(1, server.table("hotelOrders").size());
    }

    // D4: Mine's hotel orders: listed by state, opened, cancelled, deleted.
    @Test
    public void hotelOrdersListOpenCancelDelete() {
        int user = logIn("13800000005");
        book(bookingForm(firstHotel(), 0), "王五");
        JSONObject order = server.find("hotelOrders", "userId", user);
        main.findViewById(R.id.bt_mine).performClick();
        shadowOf(getMainLooper()).idle();
        tab(Mine.class).getView().findViewById(R.id.ll_order).performClick();
        MineOrderActivity orders = follow(main);
        orders.findViewById(R.id.jiudiandingdan).performClick();
        shadowOf(getMainLooper()).idle();
        ListView list = orders.findViewById(R.id.jdddxiangxi);
        waitFor("the orders", () -> list.getAdapter() != null);
        assertTrue(texts(list).containsAll(Arrays.asList("汪星人宠物酒店", "待支付", "订单编号：" + order.get("jdydddDdbh"), "￥120.0")));
        TabLayout states = orders.findViewById(R.id.jiudian);
        // Tab 2 lists paid orders, so with only one unpaid order it shows the empty view.
        states.getTabAt(2).select();
        waitFor("no paid order", () -> orders.findViewById(R.id.jiudianzanwudingdan).getVisibility() == View.VISIBLE);

        states.getTabAt(1).select();
        waitFor("the unpaid order", () -> orders.findViewById(R.id.jiudianzanwudingdan).getVisibility() == View.GONE);
        // left before its details arrive (held by the stand-in until then): the late reply draws nothing on the closed screen
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Holds the server object's lock while the details screen is created and destroyed, so a
        // reply that needs that lock can only arrive after the screen is gone.
        synchronized (server) {
            Robolectric.buildActivity(JDDDXiangxi.class, shadowOf(orders).getNextStartedActivity()).setup().destroy();
        }
        // Waits for the latest dialog to stop showing, which is taken as the late reply having
        // been handled.
        waitFor("the late reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        JDDDXiangxi unpaid = openRow(orders, R.id.jdddxiangxi, 0);
        waitFor("the order details", () -> "待支付".equals(text(unpaid, R.id.jdstatus)));
        assertTrue(screen(unpaid).containsAll(Arrays.asList("姓名：王五", "电话：13900000000", day(0) + "至" + day(1), "￥120.0")));
        String pic = unpaid.getIntent().getStringExtra("zurl");
        unpaid.findViewById(R.id.jdxxqfk).performClick(); // pay it: the confirm screen gets the hotel's picture
        // The hotel picture passed in as zurl must be forwarded as img to the payment screen.
        assertTrue(pic != null && pic.equals(shadowOf(unpaid).getNextStartedActivity().getStringExtra("img")));
        // Cancelling the confirm popup must leave status 0; confirming must set it to 2,
        // cancelled.
        answer(unpaid.findViewById(R.id.jdxxqxdd), false);
        assertEquals(0, order.getIntValue("jdydddStatus"));
        answer(unpaid.findViewById(R.id.jdxxqxdd), true);
        waitFor("the cancel", () -> order.getIntValue("jdydddStatus") == 2);

        states.getTabAt(0).select();
        waitFor("the cancelled order", () -> texts(list).contains("已取消"));
        JDDDXiangxi cancelled = openRow(orders, R.id.jdddxiangxi, 0);
        waitFor("the order details", () -> "已取消".equals(text(cancelled, R.id.jdstatus)));
        answer(cancelled.findViewById(R.id.jdxxsc), true);
        waitFor("the delete", cancelled::isFinishing);
        // Deleting sets a deleted flag on the server row; switching tabs away and back reloads the
        // list, which then shows no order.
        assertTrue(order.getBooleanValue("deleted"));
        states.getTabAt(1).select();
        states.getTabAt(0).select();
        waitFor("no order", () -> orders.findViewById(R.id.jiudianzanwudingdan).getVisibility() == View.VISIBLE);
    }

    // D5: Mine's favourite hotels: listed, opened, one removed by its swipe menu.
    @Test
    public void favouriteHotelsListOpenRemove() {
        int user = logIn("13800000006");
        // Adds favourites for hotels 1 and 3 straight to the server table.
        for (int hotel : new int[]{1, 3}) {
            JSONObject f = new JSONObject();
            f.put("userId", user);
            f.put("jdlbId", hotel);
            server.table("hotelFavourites").add(f);
        }
        main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        main.findViewById(R.id.bt_mine).performClick();
        shadowOf(getMainLooper()).idle();
        tab(Mine.class).getView().findViewById(R.id.ll_shoucang).performClick();
        CollectActivity favourites = follow(main);
        ListView list = favourites.findViewById(R.id.lv_shoucang);
        // Waits for both rows to be drawn, since openRow and the remove button both use visible
        // children.
        waitFor("the favourites", () -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("萌宠驿站", "汪星人宠物酒店", "取消收藏")));

        // Row 1 is hotel 1, which must open with its favourite state shown.
        HotelDetailActivity detail = openRow(favourites, R.id.lv_shoucang, 1);
        waitForRooms(detail);
        assertEquals("汪星人宠物酒店", text(detail, R.id.jdxxname));
        assertEquals("已收藏", text(detail, R.id.hotelshoucang));

        View row = list.getChildAt(0);
        // The remove button is found among the row's touchable views and clicked without swiping
        // the menu open.
        for (View v : row.getTouchables()) {
            if (v instanceof TextView && "取消收藏".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        waitFor("the list without it", () -> list.getCount() == 1 && !texts(list).contains("萌宠驿站"));
        assertEquals(1, server.table("hotelFavourites").size());
        // Only hotel 1's favourite remains.
        assertEquals(1, server.find("hotelFavourites", "userId", user).getIntValue("jdlbId"));
    }
}
