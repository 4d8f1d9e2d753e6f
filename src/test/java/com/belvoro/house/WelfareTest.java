/*
 * Robolectric tests that walk the app's public-welfare screens as a user would, starting each time
 * from the welfare tab of the main screen, and then check what the server recorded. Each flow
 * clicks views, types into fields and answers popups, map pickers and gallery requests by hand,
 * moving from screen to screen with follow. Refused input is checked through the latest toast, and
 * accepted input through the rows in the server's tables. Most tests first log in with their own
 * phone number, and the returned user id is matched against the stored record. The helpers above
 * the tests share one rule: wait until data has loaded before reading or clicking a list, map or
 * popup.
 */
package com.belvoro.house;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belvoro.house.activity.BeClaimed;
import com.belvoro.house.activity.ClaimDetailed1;
import com.belvoro.house.activity.ClaimedFragment;
import com.belvoro.house.activity.DWXX;
import com.belvoro.house.activity.DaoHang;
import com.belvoro.house.activity.HelpSelectPosition;
import com.belvoro.house.activity.MainActivity_first;
import com.belvoro.house.activity.Management;
import com.belvoro.house.activity.ManagementClaimDetailed;
import com.belvoro.house.activity.Navigation;
import com.belvoro.house.activity.ReleaseSuccess;
import com.belvoro.house.activity.ReleaseSuccess1;
import com.belvoro.house.activity.center.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/** Public welfare, jobs G2-G8, from the welfare tab of the main screen. */
public class WelfareTest extends ServerTest {

    /** The main screen on its welfare tab; a tap on the button with this id opens the next screen. */
    private static <T extends Activity> T fromWelfareTab(int button) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab button is clicked.
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        main.findViewById(R.id.bt_shop).performClick();
        // The tab's buttons may not exist right after the click, so the lookup is retried until
        // the view is found.
        waitFor("the welfare tab", () -> main.findViewById(button) != null);
        main.findViewById(button).performClick();
        return follow(main);
    }

    /**
     * The latest toast shown anywhere in the app, so a check made right after a click holds only
     * if that click shows a toast of its own.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static PopupWindow popup() {
        // The application's shadow keeps the most recently shown popup, so this is whatever the
        // last action opened, whichever activity owns it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void confirm() {
        // popup() is read twice because the first read may still be null.
        waitFor("the dialog", () -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.pw_dialog_confirm).performClick();
    }

    /** Waits until the list shows rows and gives the one at this position. */
    private static View row(Activity a, int list, int position) {
        AdapterView<?> l = a.findViewById(list);
        // Waits for both an adapter and enough rows: position 0 needs a count of at least 1.
        waitFor("the list", () -> l.getAdapter() != null && l.getAdapter().getCount() > position);
        // A null convertView makes the adapter build a new row view; callers read its texts or
        // click its buttons without touching the on-screen list.
        return l.getAdapter().getView(position, null, (ViewGroup) l);
    }

    private static <T extends Activity> T open(Activity a, int list, int position) {
        // The wait comes first so the item click never lands on a position the adapter does not
        // yet hold.
        row(a, list, position);
        ((AdapterView<?>) a.findViewById(list)).performItemClick(null, position, 0);
        return follow(a);
    }

    private static String started(Activity a) {
        // peek leaves the intent queued, so it can be polled again and again and still be read
        // afterwards; the result is null when nothing has started.
        Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void waitStarted(Activity a, Class<?> screen) {
        // Compares fully qualified names and keeps polling until the screen's intent is queued.
        waitFor(screen.getSimpleName(), () -> screen.getName().equals(started(a)));
    }

    /** The user picks a picture from the gallery for the photo grid or view with this id. */
    private static void addPhoto(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        // A photo grid takes an item click on its first cell and any other view a plain click;
        // either way the upload popup opens.
        if (v instanceof AdapterView) {
            ((AdapterView<?>) v).performItemClick(null, 0, 0);
        } else {
            v.performClick();
        }
        // Picks the gallery choice in the upload popup, which starts a request for a result.
        popup().getContentView().findViewById(R.id.tv_pw_uploadPic_picture).performClick();
        File png = File.createTempFile("dog", ".png");
        // Gives the temporary file a short fixed byte content, so the returned Uri points to a
        // real, non-empty file.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Taking the queued gallery request and answering with its own intent lets the activity
        // get the result under the request code it used.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own runtime class, not
        // inherited ones; any other name throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // The cast is unchecked here, so a wrong T fails only where the caller uses the value.
        return (T) f.get(o);
    }

    /** The user picks a place on the map picker: located, then the marker dragged north. */
    private static String pickPlace(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Clicking the place view must have started a request for a result; taking it consumes it
        // from the queue.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(HelpSelectPosition.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the very intent the form sent, so it sees the same extras.
        HelpSelectPosition picker = Robolectric.buildActivity(HelpSelectPosition.class, request.intent).setup().get();
        // A non-empty address shows that the first location has come in.
        waitFor("the location", () -> text(picker, R.id.jzxzwzdizhi).length() > 0);
        AMap map = ((MapView) picker.findViewById(R.id.jzmap)).getMap();
        assertEquals(1, map.getMapScreenMarkers().size());
        // The picker's drag listener is read from the map and called directly, standing in for a
        // finished drag.
        AMap.OnMarkerDragListener drag = field(map, "mOnMarkerDragListener");
        drag.onMarkerDragEnd(new Marker(new MarkerOptions().position(new LatLng(31.25, 121.5)), null));
        // The new address must show the latitude with six decimals: 31.25 gives "31.250000".
        waitFor("the new address", () -> text(picker, R.id.jzxzwzdizhi).contains("31.250000"));
        picker.findViewById(R.id.jzxzwzqueren).performClick();
        // Hands the picker's result code and data back to the form as the answer to the original
        // request.
        shadowOf(a).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The address is returned so callers can compare it with the form and the stored record.
        return text(picker, R.id.jzxzwzdizhi);
    }

    private JSONObject first(String table) {
        // The first row of the named table; the tests take it to be the record they just created.
        return server.table(table).getJSONObject(0);
    }

    /** A post straight to the stand-in, as the app would make it. */
    private static void api(String route, Object... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        // kv alternates keys and values: ("id", 201) gives "id=201&". Only values are URL-encoded,
        // the trailing '&' is kept, and an odd count throws at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) {
            form.append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://203.0.113.10:8091/doghouse/api/" + route).openConnection();
        // With output enabled, HttpURLConnection sends the form as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // The "\\A" delimiter reads the whole body as one token; the call passes only if the body
        // holds resultCode 0, and an empty body throws NoSuchElementException.
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"resultCode\":0"));
    }

    // G2: recruitment text from the server; the management centre wants a logged-in user.
    @Test
    public void welfareHub() {
        // With nobody logged in, the management centre button leads to the login screen.
        Activity login = fromWelfareTab(R.id.glzx);
        assertEquals(LoginActivity.class, login.getClass());

        Activity recruit = fromWelfareTab(R.id.zhaomu);
        WebView page = recruit.findViewById(R.id.zmwv);
        // The recruitment text arrives through loadDataWithBaseURL, so its last call is polled.
        waitFor("the recruitment text", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertFalse(shadowOf(page).getLastLoadDataWithBaseURL().data.isEmpty());
    }

    // G3: publish a lost-dog notice with a photo and a place, find it in the list, its detail and its place.
    @Test
    public void lostDogNotice() throws Exception {
        // logIn returns the user's id, which is later matched against the record's mId.
        int me = logIn("13800000031");
        Activity list = fromWelfareTab(R.id.bt_xunchong);
        // The list must show at least one row before the publish button is used.
        row(list, R.id.xclistview, 0);
        list.findViewById(R.id.bt_xcfabu).performClick();
        Activity form = follow(list);

        // An empty form is refused first for its missing description.
        form.findViewById(R.id.xcfabu).performClick();
        assertEquals("请填写描述", toast());
        type(form, R.id.xcmiaoshu, "白色比熊走丢了");
        type(form, R.id.xcphone, "13800000031");
        addPhoto(form, R.id.xctp);
        // Back from the map picker without a place: the form stays, still without one.
        form.findViewById(R.id.xcweizhi).performClick();
        // A cancelled pick with no data must leave the placeholder text in place.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("请选择位置", text(form, R.id.xcqingxuanzeweizhi));
        String place = pickPlace(form, R.id.xcweizhi);
        assertEquals(place, text(form, R.id.xcqingxuanzeweizhi));
        form.findViewById(R.id.xcfabu).performClick();
        waitStarted(form, ReleaseSuccess.class);
        JSONObject notice = first("xungou");
        assertEquals(me, notice.getIntValue("mId"));
        assertEquals(place, notice.getString("xungAddress"));
        // A stored image path under /upload/ shows that the photo was uploaded, not just named.
        assertTrue(notice.getString("xungImgs").startsWith("/upload/"));

        // A new visit to the tab loads the list again, and the new notice is expected first.
        Activity again = fromWelfareTab(R.id.bt_xunchong);
        assertTrue(texts(row(again, R.id.xclistview, 0)).contains("白色比熊走丢了"));
        Activity detail = open(again, R.id.xclistview, 0);
        waitFor("the notice", () -> text(detail, R.id.miaoshuneirong).equals("白色比熊走丢了"));
        assertEquals("电话：13800000031", text(detail, R.id.xzrdianhua));
        assertEquals(place, text(detail, R.id.weizhi));
        detail.findViewById(R.id.xzrdw).performClick();
        // The locate button leads to the map screen, which must show a single marker for the
        // notice's place.
        DWXX map = follow(detail);
        AMap amap = ((MapView) map.findViewById(R.id.dwxxmap)).getMap();
        waitFor("the place on the map", () -> amap.getMapScreenMarkers().size() == 1);
    }

    // G4: give a dog away: the agreement must be ticked first.
    @Test
    public void giveADogAway() throws Exception {
        int me = logIn("13800000041");
        Activity form = fromWelfareTab(R.id.bt_songyang);
        type(form, R.id.symiaoshu, "一岁泰迪，求好心人收养");
        // The agreement is checked before the picture, so with no tick and no photo the agreement
        // message comes first.
        form.findViewById(R.id.syfabu).performClick();
        assertEquals("请先同意协议", toast());
        form.findViewById(R.id.xuanzhongxieyi).performClick();
        form.findViewById(R.id.syfabu).performClick();
        assertEquals("请选择图片", toast());
        addPhoto(form, R.id.sytp);
        type(form, R.id.syphone, "13800000041");
        String place = pickPlace(form, R.id.syweizhi);
        form.findViewById(R.id.syfabu).performClick();
        waitStarted(form, ReleaseSuccess.class);
        JSONObject post = first("songyang");
        assertEquals(me, post.getIntValue("mId"));
        assertEquals("一岁泰迪，求好心人收养", post.getString("songyContext"));
        assertEquals(place, post.getString("songyAddress"));
        assertTrue(post.getString("songyImgs").startsWith("/upload/"));
    }

    // G5: report a found dog, then take it to a dog house picked on the map.
    @Test
    public void reportAFoundDog() throws Exception {
        int me = logIn("13800000051");
        Activity form = fromWelfareTab(R.id.bt_jiuzhu);
        type(form, R.id.jzmiaoshu, "路边发现一只流浪猫狗");
        form.findViewById(R.id.jznext).performClick();
        assertEquals("请选择图片", toast());
        addPhoto(form, R.id.jztp);
        type(form, R.id.jzphone, "13800000051");
        String place = pickPlace(form, R.id.jzweizhi);
        form.findViewById(R.id.jznext).performClick();
        // Unlike the other forms, a found-dog report leads to ReleaseSuccess1.
        waitStarted(form, ReleaseSuccess1.class);
        JSONObject found = first("faxian");
        assertEquals(me, found.getIntValue("mId"));
        assertEquals(place, found.getString("faxAddress"));
        assertTrue(found.getString("faxImgs").startsWith("/upload/"));

        // waitStarted has confirmed the intent is queued, so follow gets the success screen.
        Activity done = follow(form);
        done.findViewById(R.id.jzsongda).performClick();
        Activity help = follow(done);
        AMap map = ((MapView) help.findViewById(R.id.jiuzhumap)).getMap();
        waitFor("the dog houses", () -> !map.getMapScreenMarkers().isEmpty());
        help.findViewById(R.id.jzsongdao).performClick();
        // Without a chosen dog house the send button only shows a toast.
        assertEquals("请选择狗屋", toast());
        AMap.OnMarkerClickListener click = field(map, "mOnMarkerClickListener");
        click.onMarkerClick(map.getMapScreenMarkers().get(0));
        // Reading the DaoHang intent removes it from the queue, so the wait below sees Navigation
        // next.
        assertEquals(DaoHang.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        help.findViewById(R.id.jzsongdao).performClick();
        waitStarted(help, Navigation.class);
        // Status 1 is read from the record fetched before the trip to the dog house.
        assertEquals(1, found.getIntValue("faxStatus"));
    }

    // G6: claim a rescue post after the agreement (declining it claims nothing), report the
    // institution, give the claim up; the claimed tab shows the claim's group photos.
    @Test
    public void rescueTasks() throws Exception {
        int me = logIn("13800000061");
        Activity claim = fromWelfareTab(R.id.bt_renling);
        assertTrue(texts(row(claim, R.id.claimlist, 0)).contains("两个月大的小黑狗，已驱虫，寻找爱心主人"));
        Activity detail = open(claim, R.id.claimlist, 0);
        waitFor("the post", () -> text(detail, R.id.wrlweizhi).equals("上海市浦东新区张江路"));
        // Post 201 is the record whose status and claimant change below.
        JSONObject post = server.find("bhzfab", "bhzfabId", 201);
        detail.findViewById(R.id.wrlxx_renling).performClick();
        WebView agreement = popup().getContentView().findViewById(R.id.renlingxieyi);
        waitFor("the agreement", () -> shadowOf(agreement).getLastLoadDataWithBaseURL() != null);
        popup().getContentView().findViewById(R.id.bt_no).performClick();
        // Declining the agreement must leave the post unclaimed, at status 0.
        assertEquals(0, post.getIntValue("bhzfabStatus"));
        detail.findViewById(R.id.wrlxx_renling).performClick();
        popup().getContentView().findViewById(R.id.bt_yes).performClick();
        Activity claimed = follow(detail);
        waitFor("the claim", () -> text(claimed, R.id.jigouname).equals("爱宠救助站"));
        // Accepting sets status 2 and stores the claimant's id.
        assertEquals(2, post.getIntValue("bhzfabStatus"));
        assertEquals(me, post.getIntValue("renlingUserId"));

        claimed.findViewById(R.id.bt_jubao).performClick();
        // Reporting asks for confirmation before the report screen opens.
        confirm();
        Activity report = follow(claimed);
        type(report, R.id.jubaoneirong, "联系不上");
        report.findViewById(R.id.jubaotijiao).performClick();
        waitFor("the report", () -> report.isFinishing() && ShadowToast.showedToast("举报成功"));
        // The report is stored against institution id 1.
        assertEquals(1, first("jubao").getIntValue("jbbhzBhzid"));

        claimed.findViewById(R.id.fangqirenling).performClick();
        confirm();
        waitFor("giving up", () -> claimed.isFinishing() && ShadowToast.showedToast("放弃成功"));
        // Giving the claim up sets the post back to status 0.
        assertEquals(0, post.getIntValue("bhzfabStatus"));

        claim.findViewById(R.id.bt_yirenling).performClick();
        // Runs the pending tab switch so the claimed fragment is attached before it is looked up.
        claim.getFragmentManager().executePendingTransactions();
        Fragment tab = null;
        // Keeps the last ClaimedFragment found; if there is none, tab stays null and the next line
        // throws.
        for (Fragment f : claim.getFragmentManager().getFragments()) {
            tab = f instanceof ClaimedFragment ? f : tab;
        }
        View list = tab.getView().findViewById(R.id.claimlist);
        waitFor("the claimed posts", () -> ((AdapterView<?>) list).getAdapter() != null);
        ((AdapterView<?>) list).performItemClick(null, 0, 0);
        ManagementClaimDetailed photos = follow(claim);
        AdapterView<?> grid = photos.findViewById(R.id.zhaopian);
        // The given-up claim must show exactly one group photo.
        waitFor("the group photos", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
    }

    // G7: my posts of each kind are listed, shown and deleted.
    @Test
    public void myPosts() throws Exception {
        int me = logIn("13800000071");
        // Creates one lost-dog notice, one give-away and one found-dog report for this user
        // through the API.
        api("adminPublicWelfare/xungouqishijiekou", "userId", me, "xungContext", "我的寻狗启事", "xungPhone", "13800000071",
                "xungImgs", "/upload/a.png", "xungAddress", "上海市黄浦区");
        api("adminPublicWelfare/songyangjiekou", "userId", me, "songyContext", "我的送养", "songyPhone", "13800000071",
                "songyImgs", "/upload/b.png", "songyAddress", "上海市静安区");
        api("adminPublicWelfare/faxianjiekou", "userId", me, "status", 0, "faxContext", "我的发现", "faxPhone", "13800000071",
                "faxImgs", "/upload/c.png", "faxAddress", "上海市长宁区");
        // Claiming post 201 and then giving it up leaves a claim record for the fourth list.
        api("adminPublicWelfare/dianjitongyi", "userId", me, "id", 201);
        api("adminPublicWelfare/fangqi", "id", 201);
        Management centre = fromWelfareTab(R.id.glzx);
        waitFor("the state", () -> text(centre, R.id.rzstatus).equals("未入驻"));

        // Each row holds the centre button, its list, the detail text id and the list's empty-data
        // view.
        int[][] screens = {{R.id.xunchong, R.id.glzxxclist, R.id.glzxxcmiaoshuneirong, R.id.glxczwsj},
                {R.id.songyang, R.id.glzxsylist, R.id.glzxsymiaoshuneirong, R.id.glsyzwsj},
                {R.id.jiuzhu, R.id.glzxjzlist, R.id.glzxsymiaoshuneirong, R.id.gljzzwsj},
                {R.id.renling, R.id.glzxrllist, R.id.miaoshuneirongrl, R.id.glrlzwsj}};
        // contents and tables run in the same order as screens, index by index.
        String[] contents = {"我的寻狗启事", "我的送养", "我的发现", "两个月大的小黑狗，已驱虫，寻找爱心主人"};
        String[] tables = {"xungou", "songyang", "faxian", "renlingjilu"};
        for (int i = 0; i < screens.length; i++) {
            centre.findViewById(screens[i][0]).performClick();
            Activity mine = follow(centre);
            int[] s = screens[i];
            Activity detail = open(mine, s[1], 0);
            String content = contents[i];
            waitFor(content, () -> text(detail, s[2]).equals(content));
            // Only the claim detail has the place view, which must start the map screen.
            if (detail instanceof ClaimDetailed1) {
                // A claim given up shows the post again, with its place.
                detail.findViewById(R.id.rlweizhi).performClick();
                assertEquals(DWXX.class.getName(), started(detail));
            }
            // The row count before deleting, so exactly one removal can be checked.
            int before = server.table(tables[i]).size();
            // The row's swipe menu: its buttons follow the row's content.
            ViewGroup swiped = (ViewGroup) row(mine, s[1], 0);
            ((ViewGroup) swiped.getChildAt(swiped.getChildCount() - 1)).getChildAt(0).performClick();
            waitFor("deleting", () -> ShadowToast.showedToast("删除成功"));
            // Deleting the only row of this kind leaves the table one shorter and the list empty.
            assertEquals(before - 1, server.table(tables[i]).size());
            // The last post deleted: only 暂无数据 shows, the list with the deleted row hidden.
            waitFor("no data", () -> mine.findViewById(s[3]).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, mine.findViewById(s[1]).getVisibility());
            // The empty-data view must have a background, its picture, not just be visible.
            assertNotNull(mine.findViewById(s[3]).getBackground());
            // Clearing toasts stops the next round's "删除成功" check from passing on this round's
            // toast.
            ShadowToast.reset();
        }
    }

    // G8: apply as an institution (empty or wrong fields refused), then, admitted, publish a post
    // for a task handed over and see it among its published posts.
    @Test
    public void institution() throws Exception {
        int me = logIn("13800000081");
        Management centre = fromWelfareTab(R.id.glzx);
        waitFor("the state", () -> text(centre, R.id.rzstatus).equals("未入驻"));
        centre.findViewById(R.id.baohujigou).performClick();
        Activity join = follow(centre);
        // Submitting before ticking the agreement is refused first.
        join.findViewById(R.id.sqbhtijiao).performClick();
        assertEquals("请先同意协议", toast());
        join.findViewById(R.id.rzxieyi).performClick();
        type(join, R.id.rz_etname, "小爪子救助站");
        type(join, R.id.rz_etidcard, "110105194912310021");
        type(join, R.id.rz_etphone, "13800000081");
        join.findViewById(R.id.sqbhtijiao).performClick();
        // The app refuses this ID number and, below, accepts the one ending in X.
        assertEquals("请输入有效的身份证号", toast());
        type(join, R.id.rz_etidcard, "11010519491231002X");
        join.findViewById(R.id.sqbhtijiao).performClick();
        assertEquals("请上传身份证照片", toast());
        for (int id : new int[]{R.id.yingyezhizhao, R.id.fzrzhaopian, R.id.shenfenfan}) {
            // picfengmian is read before each upload and waited on until it changes, so one photo
            // has finished uploading before the next starts.
            Object was = getField(join, "picfengmian");
            addPhoto(join, id);
            waitFor("the upload", () -> !was.equals(getField(join, "picfengmian")));
        }
        join.findViewById(R.id.sqbhtijiao).performClick();
        // The hint popup appears only once the application has been sent.
        waitFor("the application", () -> popup().getContentView().findViewById(R.id.pw_dialogHint_confirm) != null);
        popup().getContentView().findViewById(R.id.pw_dialogHint_confirm).performClick();
        assertTrue(join.isFinishing());
        JSONObject application = server.find("shenqing", "userId", me);
        assertEquals("小爪子救助站", application.getString("shenqNicheng"));
        assertTrue(application.getString("shenqZhizhao").startsWith("/upload/"));
        // Two image paths joined as "/upload/a.png,/upload/b.png" split on ",/upload/" into two
        // parts.
        assertEquals(2, application.getString("shenqCardimg").split(",/upload/").length);
        // A new Management screen loads the state again, now shown as under review.
        Management pending = Robolectric.buildActivity(Management.class).setup().get();
        waitFor("the state", () -> text(pending, R.id.rzstatus).equals("审核中"));

        // The back office admits it and hands it the found dog 301 as a task.
        application.put("shenq_status", 1);
        // fluentPut returns the record, so the found dog 301 is marked as handed over and given
        // this user as assignee in one chain.
        server.find("faxian", "faxId", 301).fluentPut("faxIsfenpei", 1).put("faxFenpeiid", me);
        // A new Management screen picks up the admission and shows the institution's management
        // button.
        Management admitted = Robolectric.buildActivity(Management.class).setup().get();
        waitFor("the admission", () -> admitted.findViewById(R.id.baohujigougl).getVisibility() == View.VISIBLE);
        admitted.findViewById(R.id.baohujigougl).performClick();
        Activity manage = follow(admitted);
        Activity task = open(manage, R.id.claimlist, 0);
        waitFor("the task", () -> text(task, R.id.wrlmiaoshuneirong).equals("小区门口发现一只受伤的小白狗"));
        task.findViewById(R.id.wrlxx_fabu).performClick();
        Activity form = follow(task);
        form.findViewById(R.id.xuanzhongxieyi).performClick();
        type(form, R.id.symiaoshu, "小白狗已治愈，等待认领");
        type(form, R.id.syphone, "13800000081");
        addPhoto(form, R.id.sytp);
        pickPlace(form, R.id.syweizhi);
        form.findViewById(R.id.syfabu).performClick();
        waitStarted(form, ReleaseSuccess.class);
        JSONObject post = first("bhzfab");
        assertEquals("小爪子救助站", post.getString("bhzfabName"));
        // The new post carries the institution's name and the id of task 301.
        assertEquals(301, post.getIntValue("renwuid"));

        manage.findViewById(R.id.jgglfabu).performClick();
        Activity published = follow(manage);
        Activity mine = open(published, R.id.claimlist, 0);
        waitFor("my post", () -> text(mine, R.id.jgglwrlmiaoshuneirong).equals("小白狗已治愈，等待认领"));
        mine.findViewById(R.id.wrlxx_beirenling).performClick();
        BeClaimed photos = follow(mine);
        // With no claim yet, only the empty-claim view shows.
        waitFor("no claim yet", () -> photos.findViewById(R.id.beirenling_zanwu).getVisibility() == View.VISIBLE);
    }
}
