/*
 * Drives the shop screens end to end under Robolectric against the test server: each test logs a
 * user in, seeds rows by posting to the app's API routes or by editing the server's tables, clicks
 * through activities, popups and dialogs, then checks both the screens and the server's tables.
 * The helpers find views in an activity or a view alike, idle the main looper until lists, popups,
 * toasts or started activities appear, and build each started intent into a live activity. order()
 * moves a bone pack order through unpaid, paid, shipped and received, and paying draws on a wallet
 * the test must fund first.
 */
package com.belvoro.house;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvoro.house.activity.DDXiangxi;
import com.belvoro.house.activity.MainActivity_first;
import com.belvoro.house.activity.MineOrderActivity;
import com.belvoro.house.activity.PayPwdActivity1;
import com.belvoro.house.activity.SCOPayActivity1;
import com.belvoro.house.activity.SettleAccounts;
import com.belvoro.house.activity.SettleAccounts1;
import com.belvoro.house.activity.Shop;
import com.belvoro.house.activity.ShopDetailed;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E1-E7: the shop, from the home tab's goods, Mine's orders and the settings' addresses. */
public class ShopTest extends ServerTest {

    /**
     * The one phone every test logs in with; each test gets a fresh server, so reusing it never
     * clashes.
     */
    private static final String PHONE = "13800000001";

    /**
     * The decor view, so lookups also reach views that the activity's fragments add.
     */
    private static View v(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Takes an activity or a view; any other object fails the cast, and an id that is absent gives
     * null.
     */
    private static View view(Object in, int id) {
        return (in instanceof Activity ? v((Activity) in) : (View) in).findViewById(id);
    }

    /**
     * Overloads the base text() so that popup content and adapter rows can be read as well as
     * activities.
     */
    private static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    private static void click(Object in, int id) {
        view(in, id).performClick();
    }

    /**
     * Reads the latest toast at once, without waiting, unlike the base toast(String); checks right
     * after a click only hold when the screen toasts synchronously, and the others go through
     * waitFor.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The application keeps the latest popup even after it is dismissed, so this can return the
     * previous popup until a new one opens.
     */
    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    /**
     * A fresh main activity, created, started and resumed, with nothing started from it yet.
     */
    private static MainActivity_first home() {
        return Robolectric.buildActivity(MainActivity_first.class).setup().get();
    }

    /** Taps a row once the rows are laid out (the screens read them back as child views). */
    private static void tap(Object in, int list, int position) {
        // Waits until the list has more laid-out children than the position, e.g. position 1 needs
        // two rows, because the child view is what gets passed to the click.
        waitFor("the rows", () -> view(in, list) != null && ((ViewGroup) view(in, list)).getChildCount() > position);
        AdapterView<?> l = (AdapterView<?>) view(in, list);
        // The position doubles as the row id here.
        l.performItemClick(l.getChildAt(position), position, position);
    }

    /**
     * Returns -1 while the list or its adapter is missing, so a wait on ">= 0" only means the
     * adapter is set, even when it is empty.
     */
    private static int count(Object in, int list) {
        AdapterView<?> l = (AdapterView<?>) view(in, list);
        return l == null || l.getAdapter() == null ? -1 : l.getAdapter().getCount();
    }

    /** A row of a list as its adapter draws it. */
    private static View row(Object in, int list, int position) {
        // The adapter count rises before any rows are laid out, so this works on lists the window
        // never draws.
        waitFor("the list", () -> count(in, list) > position);
        AdapterView<?> l = (AdapterView<?>) view(in, list);
        // With no convertView this builds a fresh row, so clicks on it reach the listeners the
        // adapter sets on each row it makes, not a row on screen.
        return l.getAdapter().getView(position, null, l);
    }

    private static void confirm() {
        // Waits for a popup that actually has the confirm button, because the latest popup may
        // still be an earlier sheet.
        waitFor("the dialog", () -> popup() != null && popup().findViewById(R.id.pw_dialog_confirm) != null);
        click(popup(), R.id.pw_dialog_confirm);
    }

    /**
     * Assumes the latest dialog is the support AlertDialog of the last click; the positive button
     * runs the confirmed action.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static <T extends Activity> T waitStarted(Activity from, Class<T> screen) {
        // peekNextStartedActivity leaves the intent queued, so follow() can still take it once the
        // class matches.
        waitFor(screen.getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && screen.getName().equals(i.getComponent().getClassName());
        });
        return follow(from);
    }

    /** A post straight to the stand-in, as the app makes it: sets up what other jobs made. */
    private static JSONObject api(String route, Object... kv) throws Exception {
        // Pairs are key, value, key, value; an odd count throws on the missing value, and the
        // trailing ampersand is left in the body.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8")).append('&');
        }
        // The same base URL the app posts to, so these requests reach the test server as the app's
        // own would.
        HttpURLConnection c = (HttpURLConnection) new URL("https://203.0.113.10:8091/doghouse/api/" + route).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // The \A delimiter makes Scanner return the whole body as one token.
        JSONObject r = JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        // A non-zero resultCode fails the test with the server's msg as the message.
        assertEquals(r.getString("msg"), 0, r.getIntValue("resultCode"));
        return r;
    }

    /**
     * Adds an address for the user and returns its id; checkout screens show it as the default
     * receiver.
     */
    private static int address(int user) throws Exception {
        return api("shippingAddress/addShippingAddress", "userId", user, "shdzName", "张三", "shdzPhone", "13800000000",
                "shdzUrl", "上海市浦东新区张江路1号").getJSONObject("data").getIntValue("shdzId");
    }

    /** A bone pack bought at once, then paid from the wallet, shipped and received as far as asked. */
    private int order(int user, int status) throws Exception {
        // Bone pack ids used here are product 2, flavour 3, spec 4; in the cart test the same ids
        // with a count of one cost 39.0, so each order paid here takes 39 from the wallet.
        int id = api("apiShopping/addAdminOrderManager1", "userId", user, "shoopId", 2, "shooplxId", 3, "shooplxoId", 4,
                "shoopNum", 1, "shdzId", address(user)).getJSONObject("data").getIntValue("shoopddId");
        // The steps are cumulative: status 2 also pays the order, and status 3 pays, ships and
        // receives it.
        if (status >= 1) {
            // Needs a prior fundWallet with this password and at least 39 in balance, or the
            // assert in api() fails; 100 covers the two paid orders in one test, 78 in all.
            api("homeCenter/pay1", "userId", user, "shoopddId", id, "type", 1, "password", "123456");
        }
        if (status >= 2) {
            // the shop ships it: the merchant's step, outside the app
            ord(id).fluentPut("shoopddStatus", 2).put("spwlYddh", "SF1001");
        }
        // Receiving goes through the app's own route, so the server makes the same change the
        // app's button would.
        if (status >= 3) {
            api("apiShopping/myShangpinQuerenOrder", "userId", user, "shoopddId", id);
        }
        return id;
    }

    /**
     * Returns the live server row, so a later read sees each change; it is null once the order has
     * been deleted.
     */
    private JSONObject ord(int id) {
        return server.find("shopOrders", "shoopddId", id);
    }

    /** A product recommended on the home tab. */
    private static ShopDetailed product(int position) {
        // Recommended goods are in server order: 0 is the dog food and 1 is the bone pack.
        MainActivity_first main = home();
        click(main, R.id.bt_firstpage);
        tap(main, R.id.tuijianshop, position);
        ShopDetailed d = follow(main);
        // The detail page loads its product after it opens, so a blank name means the reply has
        // not yet arrived.
        waitFor("the product", () -> text(d, R.id.tv_detailedname).length() > 0);
        return d;
    }

    /** Opens the spec sheet of the product page; picks a flavour and a spec on it. */
    private static View sheet(ShopDetailed d, int flavour, int spec) {
        click(d, R.id.ll_xuanzeguige);
        // Assumes the click opens the sheet at once, as the latest popup.
        View sheet = popup();
        pick(sheet, flavour, spec);
        return sheet;
    }

    private static void pick(View sheet, int flavour, int spec) {
        AdapterView<?> specs = sheet.findViewById(R.id.guige);
        // The specs list gets an adapter for the default flavour first; that adapter is kept so
        // its replacement can be told apart.
        waitFor("the specs", () -> specs.getAdapter() != null);
        Object before = specs.getAdapter();
        tap(sheet, R.id.kouwei, flavour);
        // Picking a flavour loads its specs into a new adapter; tapping before that would select a
        // row of the old flavour.
        waitFor("the flavour's specs", () -> specs.getAdapter() != before);
        tap(sheet, R.id.guige, spec);
    }

    private static void addPhoto(Activity a, int grid) throws Exception {
        ((AdapterView<?>) a.findViewById(grid)).performItemClick(null, 0, 0);
        click(popup(), R.id.tv_pw_uploadPic_picture);
        File png = File.createTempFile("goods", ".png");
        // A few bytes with a .png name are enough: the test only checks the stored path, not the
        // image.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        // Answers the gallery request as a picker would, handing back the temp file's URI.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Mine → 我的订单 → 商城订单. */
    private static MineOrderActivity shopOrders() {
        MainActivity_first main = home();
        click(main, R.id.bt_mine);
        // The Mine fragment builds its views after the tab switch, so the wait ends once its order
        // entry exists.
        waitFor("Mine", () -> main.findViewById(R.id.ll_order) != null);
        click(main, R.id.ll_order);
        MineOrderActivity orders = follow(main);
        click(orders, R.id.shangchengdingdan);
        // Only waits for an adapter; the list may still be empty at this point.
        waitFor("the shop orders", () -> count(orders, R.id.ddxiangxi) >= 0);
        return orders;
    }

    private static void tab(Activity a, int id, int tab) {
        ((TabLayout) a.findViewById(id)).getTabAt(tab).select();
    }

    // E1: the shop home lists the server's goods, by category and by search. Nothing in the app shows
    // Shop (bt_shop shows the welfare tab), so it is put in the tab frame here as a tab would be.
    @Test
    public void shopHome() {
        // Shop is added to the main frame's container by hand; the commit runs when waitFor next
        // idles the looper.
        MainActivity_first main = home();
        main.getFragmentManager().beginTransaction().add(R.id.linearlayout, new Shop()).commit();
        // Server goods list: 2 items overall, 3 category tabs, and 1 snack in tab index 2.
        waitFor("the goods", () -> count(main, R.id.gv_shop) == 2);
        assertEquals("天然狗粮 5kg", text(row(main, R.id.gv_shop, 0), R.id.tv_shopname));
        // The banner widget keeps its pager as its first child; its adapter gets one page per
        // banner image.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_shop)).getChildAt(0);
        waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        waitFor("the categories", () -> ((TabLayout) main.findViewById(R.id.tl_shangcheng)).getTabCount() == 3);
        tab(main, R.id.tl_shangcheng, 2);
        waitFor("the snacks", () -> count(main, R.id.gv_shop) == 1);
        assertEquals("零食", text(main, R.id.liebiaotitle));
        assertEquals("磨牙洁齿骨", text(row(main, R.id.gv_shop, 0), R.id.tv_shopname));

        ((SearchView) main.findViewById(R.id.sv_shopsousuo)).setQuery("狗粮", true);
        waitFor("the search", () -> "天然狗粮 5kg".equals(text(row(main, R.id.gv_shop, 0), R.id.tv_shopname)));
        tap(main, R.id.gv_shop, 0);
        // The product page is opened with the server's product id, 1 for the dog food.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("shopId", 0));
    }

    // E2: a product with its newest and all reviews; a flavour and a spec picked, two of it go to the cart.
    @Test
    public void productToCart() {
        // Kept to check that the cart line belongs to the logged-in user.
        int user = logIn(PHONE);
        ShopDetailed d = product(0);
        assertEquals("天然狗粮 5kg", text(d, R.id.tv_detailedname));
        assertEquals("￥199", text(d, R.id.tv_detailedjiaqian));
        waitFor("the newest review", () -> "狗狗很爱吃".equals(text(d, R.id.newpingjia)));
        click(d, R.id.shoppinglun);
        assertEquals("小橘", text(row(follow(d), R.id.lv_shoppinglun, 0), R.id.shoppinglunname));

        click(d, R.id.ll_xuanzeguige);
        View sheet = popup();
        waitFor("the flavours", () -> count(sheet, R.id.kouwei) == 2);
        // Adding to the cart before a flavour and spec are chosen is refused with a toast.
        click(sheet, R.id.xuanzegwc);
        assertEquals("请选择属性", toast());
        pick(sheet, 1, 0);
        // Flavour 1, spec 0 costs 189.0, the same price the cart test multiplies by two.
        assertEquals("￥189.0", text(sheet, R.id.shoppri));
        // The count starts at 1; one press makes it 2.
        click(sheet, R.id.jia);
        click(sheet, R.id.xuanzegwc);
        waitFor("the cart", () -> server.table("shopCart").size() == 1);
        // Read once and held: the later check on 3 expects the server to update this same row
        // rather than add a line.
        JSONObject line = server.table("shopCart").getJSONObject(0);
        assertEquals(user, line.getIntValue("userId"));
        assertEquals(2, line.getIntValue("shoopgwcNum"));
        assertEquals("鸡肉味", line.getString("shooplxName"));
        // After adding, a dialog offers the cart; confirming starts the cart screen that follow()
        // opens.
        confirm();
        View item = row(follow(d), R.id.lv_gouwuche, 0);
        assertEquals("天然狗粮 5kg", text(item, R.id.gwcshopname));
        assertEquals("2", text(item, R.id.gwcshuliang));
        click(d, R.id.gouwuche); // the page's cart button: its sheet's 确定 adds the number shown (1)
        pick(popup(), 1, 0);
        click(popup(), R.id.queding);
        waitFor("one more", () -> line.getIntValue("shoopgwcNum") == 3);
    }

    // E3: the cart checked out with an address and a coupon, paid from the wallet with the pay
    // password: a wrong password and a short balance are refused.
    @Test
    public void cartCheckoutPaidFromWallet() throws Exception {
        int user = logIn(PHONE);
        // Without an address the checkout screen has no receiver to show.
        address(user);
        // 300 is short for the 358 order, so the first correct password hits the balance check.
        fundWallet(user, 300, "123456");
        api("apiShopping/myAddShangpinTrolley", "userId", user, "shoopId", 1, "shooplxId", 2, "shooplxoId", 3, "shoopgwcNum", 2);
        ShopDetailed d = product(0);
        click(d, R.id.mygwc);
        Activity cart = follow(d);
        click(cart, R.id.jiesuan);
        // Checkout with no row ticked is refused by toast.
        waitFor("the check", () -> "不能为空".equals(toast()));
        // Tapping the row ticks it: 2 × 189.0 = 378.0.
        tap(cart, R.id.lv_gouwuche, 0);
        assertEquals("￥378.0", text(cart, R.id.jiaqian));
        click(cart, R.id.jiesuan);
        Activity settle = waitStarted(cart, SettleAccounts.class);
        waitFor("the coupons and the address", () -> "选择优惠券".equals(text(settle, R.id.yhjje))
                && "收货人张三  13800000000".equals(text(settle, R.id.shouhuoren)));
        click(settle, R.id.youhuiquan);
        tap(popup(), R.id.kyyonghuijuan, 0);
        // The first available coupon takes 20 off: 378 − 20 = 358, the order price checked below.
        assertEquals("-   ￥20      使用", text(settle, R.id.yhjje));
        click(settle, R.id.querenxiadan);
        waitFor("the order", () -> server.table("shopOrders").size() == 1);
        JSONObject o = server.table("shopOrders").getJSONObject(0);
        assertEquals(189.0 * 2 - 20, o.getDoubleValue("shoopddPrice"), 0.001);
        // Placing the order empties the cart on the server.
        assertEquals(0, server.table("shopCart").size());
        confirm();
        SCOPayActivity1 pay = follow(settle);
        click(pay, R.id.pay_commit_btn);
        Activity pwd = waitStarted(pay, PayPwdActivity1.class);
        click(pwd, R.id.base_activity_more_tv);
        assertEquals("请输入支付密码", toast());
        type(pwd, R.id.pay_pwd_et, "654321");
        click(pwd, R.id.base_activity_more_tv);
        waitFor("the wrong password", () -> "支付密码错误".equals(toast()));
        type(pwd, R.id.pay_pwd_et, "123456");
        click(pwd, R.id.base_activity_more_tv);
        waitFor("the balance check", () -> "余额不足".equals(toast()));
        // Neither refusal changes the order, which stays unpaid at status 0.
        assertEquals(0, o.getIntValue("shoopddStatus"));

        // 300 + 100 = 400, and 400 − 358 leaves the 42.0 checked below.
        fundWallet(user, 100, "123456");
        click(pwd, R.id.base_activity_more_tv);
        waitFor("the payment", () -> "支付成功".equals(toast()));
        assertEquals(1, o.getIntValue("shoopddStatus"));
        assertEquals(42.0, server.user(user).getDoubleValue("balance"), 0.001);
        // A successful payment finishes both the password and the pay screens.
        assertTrue(pwd.isFinishing() && pay.isFinishing());

        // the coupon went with that order: the next checkout from the cart goes without one
        api("apiShopping/myAddShangpinTrolley", "userId", user, "shoopId", 2, "shooplxId", 3, "shooplxoId", 4, "shoopgwcNum", 1);
        click(d, R.id.mygwc);
        Activity cart2 = follow(d);
        tap(cart2, R.id.lv_gouwuche, 0);
        click(cart2, R.id.jiesuan);
        Activity settle2 = waitStarted(cart2, SettleAccounts.class);
        waitFor("no coupon left", () -> "暂无可用优惠券".equals(text(settle2, R.id.yhjje)));
        click(settle2, R.id.querenxiadan);
        waitFor("the second order", () -> server.table("shopOrders").size() == 2);
        // One bone pack at 39.0 with no coupon, since the only coupon went with the first order.
        assertEquals(39.0, server.table("shopOrders").getJSONObject(1).getDoubleValue("shoopddPrice"), 0.001);
    }

    // E3: bought at once (立即购买's sheet): an address is asked for first; a ￥100 coupon comes off and
    // can't be used twice; Alipay (billing) leaves the order unpaid. Then two of it from the spec sheet.
    @Test
    public void buyAtOnce() throws Exception {
        int user = logIn(PHONE);
        // The first coupon is raised to 100 so its discount shows plainly: 369 − 100 = 269.
        server.table("shopCoupons").getJSONObject(0).put("yhjffYhprice", 100);
        ShopDetailed d = product(0);
        click(d, R.id.lijigoumai);
        View sheet = popup();
        // Flavour 0, spec 1 is the 10kg pack at 369.0.
        pick(sheet, 0, 1);
        assertEquals("￥369.0", text(sheet, R.id.shoppri));
        click(sheet, R.id.queding);
        // With no address the sheet opens a message popup instead of the checkout screen.
        waitFor("the address check", () -> popup().findViewById(R.id.pw_dialog_msg) != null);
        assertEquals("您还没有设置收货地址", text(popup(), R.id.pw_dialog_msg));

        address(user);
        // The sheet is still open, so the same 确定 now passes the address check and starts
        // SettleAccounts1.
        click(sheet, R.id.queding);
        SettleAccounts1 settle = waitStarted(d, SettleAccounts1.class);
        assertEquals("￥369.0", text(row(settle, R.id.lv_dingdan, 0), R.id.gwcjiage));
        waitFor("the coupons", () -> "选择优惠券".equals(text(settle, R.id.yhjje)));
        click(settle, R.id.youhuiquan);
        tap(popup(), R.id.kyyonghuijuan, 0);
        assertEquals("269.0", text(settle, R.id.dingdanheji));
        click(settle, R.id.querenxiadan);
        waitFor("the order", () -> server.table("shopOrders").size() == 1);
        JSONObject o = server.table("shopOrders").getJSONObject(0);
        assertEquals(1, o.getIntValue("shoopId"));
        assertEquals("10kg", o.getString("shooplxoName"));
        // The order records the coupon used by its id.
        assertEquals(1, o.getIntValue("yhjffId"));
        assertEquals(269.0, o.getDoubleValue("shoopddPrice"), 0.001);
        confirm();
        SCOPayActivity1 pay = follow(settle);
        assertEquals("269.0", text(pay, R.id.pay_money_tv));
        click(pay, R.id.pay_ali_ll);
        shadowOf(getMainLooper()).idle(); // ButterKnife takes one click a frame
        click(pay, R.id.pay_commit_btn);
        waitFor("Alipay", () -> "支付失败".equals(toast()));
        // A failed Alipay payment leaves the order unpaid at status 0.
        assertEquals(0, o.getIntValue("shoopddStatus"));

        // sheet() opens the spec sheet through 选择规格 rather than 立即购买 and picks the same 10kg spec.
        sheet = sheet(d, 0, 1);
        click(sheet, R.id.jia);
        click(sheet, R.id.xuanzegoumai);
        SettleAccounts1 again = waitStarted(d, SettleAccounts1.class);
        waitFor("no coupon left", () -> "暂无可用优惠券".equals(text(again, R.id.yhjje)));
        click(again, R.id.querenxiadan);
        waitFor("the second order", () -> server.table("shopOrders").size() == 2);
        // Two at 369.0 is 738.0, with no coupon, because the coupon already went with the first
        // order.
        assertEquals(738.0, server.table("shopOrders").getJSONObject(1).getDoubleValue("shoopddPrice"), 0.001);
    }

    // E4: delivery addresses from the settings: none yet, one added (a wrong phone refused first), deleted.
    @Test
    public void deliveryAddresses() {
        int user = logIn(PHONE);
        MainActivity_first main = home();
        click(main, R.id.bt_mine);
        // Mine's views appear only after its fragment is shown, so the wait is for the settings
        // entry.
        waitFor("Mine", () -> main.findViewById(R.id.mine_shezhi) != null);
        click(main, R.id.mine_shezhi);
        Activity settings = follow(main);
        click(settings, R.id.btn_bate);
        Activity list = follow(settings);
        // The empty-state image shows once the server answers with no addresses.
        waitFor("no address", () -> view(list, R.id.iv_zanwudizhi).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_tianjiadizhi);
        Activity add = follow(list);
        type(add, R.id.et_shdzname, "李四");
        // Seven digits fail the phone check before anything is sent.
        type(add, R.id.et_shdzphone, "1380000");
        type(add, R.id.et_shdzurl, "上海市徐汇区漕溪北路20号");
        click(add, R.id.tv_baocundizhi);
        assertEquals("请输入正确的手机号", toast());
        type(add, R.id.et_shdzphone, "13900000000");
        click(add, R.id.tv_baocundizhi);
        waitFor("the address", () -> "添加成功".equals(toast()));
        assertEquals(user, server.table("addresses").getJSONObject(0).getIntValue("userId"));

        // Saving starts the address list again; follow() opens that new list.
        Activity listed = follow(add);
        View item = row(listed, R.id.lv_address, 0);
        assertEquals("李四", text(item, R.id.tv_addressusername));
        assertEquals("上海市徐汇区漕溪北路20号", text(item, R.id.dizhi));
        // The delete button sits in the adapter's row, so the click goes to the freshly built row.
        click(item, R.id.tv_addressdelete);
        waitFor("the deletion", () -> "已删除".equals(toast()));
        assertTrue(server.table("addresses").isEmpty());
        // Deleting starts the list anew, and the empty state returns.
        Activity after = follow(listed);
        waitFor("no address", () -> view(after, R.id.iv_zanwudizhi).getVisibility() == View.VISIBLE);
    }

    // E5: shop orders listed by state, one cancelled then deleted, one opened and received.
    @Test
    public void shopOrdersByState() throws Exception {
        int user = logIn(PHONE);
        fundWallet(user, 100, "123456");
        // Orders list newest first: the shipped order is row 0 and the unpaid one row 1.
        int unpaid = order(user, 0);
        int shipped = order(user, 2);
        MineOrderActivity orders = shopOrders();
        assertEquals("待收货", text(row(orders, R.id.ddxiangxi, 0), R.id.ddzhuangtai));
        assertEquals("待付款", text(row(orders, R.id.ddxiangxi, 1), R.id.ddzhuangtai));
        // Tab 1 holds only unpaid orders.
        tab(orders, R.id.shangcheng, 1);
        waitFor("the unpaid", () -> count(orders, R.id.ddxiangxi) == 1);

        click(row(orders, R.id.ddxiangxi, 0), R.id.quxiaodingdan);
        yes();
        // Cancelling sets status 4 on the server; the row then reads 已取消.
        waitFor("the cancel", () -> ord(unpaid).getIntValue("shoopddStatus") == 4);
        waitFor("the row cancelled", () -> "已取消".equals(text(row(orders, R.id.ddxiangxi, 0), R.id.ddzhuangtai)));
        tab(orders, R.id.shangcheng, 0);
        // Back on tab 0 the cancelled order is still row 1, under the newer shipped one.
        waitFor("the cancelled", () -> "已取消".equals(text(row(orders, R.id.ddxiangxi, 1), R.id.ddzhuangtai)));
        click(row(orders, R.id.ddxiangxi, 1), R.id.sc);
        yes();
        // Deleting removes the server row, so ord() returns null.
        waitFor("the deletion", () -> ord(unpaid) == null);

        // Tab 3 holds orders awaiting receipt; here only the shipped one.
        tab(orders, R.id.shangcheng, 3);
        waitFor("the shipped", () -> count(orders, R.id.ddxiangxi) == 1);
        click(row(orders, R.id.ddxiangxi, 0), R.id.rl_scolist);
        DDXiangxi detail = follow(orders);
        // The detail loads the tracking number that order() set, plus the receiver from address().
        waitFor("the detail", () -> text(detail, R.id.yundanbianhao).equals("运单编号：SF1001"));
        assertEquals("待收货", text(detail, R.id.status));
        assertEquals("收货人：张三  13800000000", text(detail, R.id.shouhuoren));
        click(detail, R.id.xxqrsh);
        yes();
        // Received orders have status 3.
        waitFor("the receipt", () -> ord(shipped).getIntValue("shoopddStatus") == 3);

        // the list's own 确认收货: refused for the row it still shows as 待收货, and the refusal is shown;
        // then a new parcel received from the list, whose row says so
        click(row(orders, R.id.ddxiangxi, 0), R.id.qrsh);
        yes();
        toast("订单还没有发货");
        // A third order, shipped, becomes the newest: row 0 on tab 0.
        int parcel = order(user, 2);
        tab(orders, R.id.shangcheng, 0);
        waitFor("the new parcel", () -> count(orders, R.id.ddxiangxi) == 2);
        click(row(orders, R.id.ddxiangxi, 0), R.id.qrsh);
        yes();
        waitFor("the parcel received", () -> "已完成".equals(text(row(orders, R.id.ddxiangxi, 0), R.id.ddzhuangtai)));
        assertEquals(3, ord(parcel).getIntValue("shoopddStatus"));
    }

    // E6: a refund (paid, not shipped) with a reason and a photo; a return (shipped) with a reason.
    @Test
    public void refundAndReturn() throws Exception {
        int user = logIn(PHONE);
        fundWallet(user, 100, "123456");
        // Paid but not shipped is the newer-than-nothing older row: row 1, below the shipped order
        // at row 0.
        int paid = order(user, 1);
        int shipped = order(user, 2);
        MineOrderActivity orders = shopOrders();
        click(row(orders, R.id.ddxiangxi, 1), R.id.sqtk);
        Activity refund = follow(orders);
        click(refund, R.id.bt_sqtk);
        assertEquals("请选择退款原因", toast());
        click(refund, R.id.rl_tkyy);
        View reasons = popup();
        // Reason index 1 is 商品破损, which the screen then shows and the refund stores.
        tap(reasons, R.id.tkyylv, 1);
        click(reasons, R.id.yyqd);
        assertTrue(texts(v(refund)).contains("商品破损"));
        addPhoto(refund, R.id.pztp);
        type(refund, R.id.tksmnr, "袋子破了");
        click(refund, R.id.bt_sqtk);
        waitFor("the refund", () -> "退款成功".equals(toast()));
        JSONObject r = server.table("shopRefunds").getJSONObject(0);
        assertEquals("商品破损", r.getString("tkyyName"));
        // The uploaded photo is stored under a numbered name in /upload.
        assertTrue(r.getString("pingzheng").matches("/upload/\\d+\\.png"));
        // A refund sets the order to status 5.
        assertEquals(5, ord(paid).getIntValue("shoopddStatus"));

        click(row(orders, R.id.ddxiangxi, 0), R.id.sqth);
        Activity back = follow(orders);
        click(back, R.id.rl_tkyy1);
        tap(popup(), R.id.tkyylv, 0);
        click(popup(), R.id.yyqd);
        click(back, R.id.bt_sqtk1);
        // A return of the shipped order sets status 7.
        waitFor("the return", () -> ord(shipped).getIntValue("shoopddStatus") == 7);
        // No photo was added, so the return's proof is an empty string.
        assertEquals("", server.table("shopRefunds").getJSONObject(1).getString("pingzheng"));
    }

    // E7: a received product reviewed with a photo; its page shows it as the newest review.
    @Test
    public void reviewWithPhoto() throws Exception {
        int user = logIn(PHONE);
        fundWallet(user, 100, "123456");
        // Status 3 makes the order received, the only state whose row offers a review.
        order(user, 3);
        MineOrderActivity orders = shopOrders();
        click(row(orders, R.id.ddxiangxi, 0), R.id.pj);
        Activity review = follow(orders);
        click(review, R.id.bt_fabupingjia);
        // Publishing with nothing entered is refused by a toast.
        assertEquals("请选择退款原因", toast());
        addPhoto(review, R.id.pjtpfabu);
        type(review, R.id.sppjneirong, "狗狗啃得很开心");
        click(review, R.id.bt_fabupingjia);
        waitFor("the review", () -> "评论成功".equals(toast()));
        JSONObject r = server.find("shopReviews", "spplContext", "狗狗啃得很开心");
        // The review is tied to the bone pack, product 2, taken from the order.
        assertEquals(2, r.getIntValue("shoopId"));
        assertTrue(r.getString("spplImg").matches("/upload/\\d+\\.png"));
        // The bone pack is the second recommended product, whose page shows its newest review.
        ShopDetailed bones = product(1);
        waitFor("the newest review", () -> "狗狗啃得很开心".equals(text(bones, R.id.newpingjia)));
    }
}
