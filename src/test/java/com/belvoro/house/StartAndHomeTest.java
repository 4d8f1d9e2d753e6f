/*
 * Robolectric tests drive the app from its launch router through the guide, the splash screen and
 * the main tab screen, and check started intents, toasts, permission requests and which fragment
 * is visible. Small helpers read the next started activity without consuming it, unwrap the
 * ViewPager inside a banner view, and find the one visible fragment in the main container. The
 * tests lean on the inherited server fixture and its waitFor, follow, logIn and texts helpers. The
 * isFirst preference and any granted permissions must be set before the router is built, because
 * it has already finished by the end of setup().
 */
package com.belvoro.house;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.house.activity.FirstPage;
import com.belvoro.house.activity.GuideActivity;
import com.belvoro.house.activity.HotelDetailActivity1;
import com.belvoro.house.activity.MainActivity;
import com.belvoro.house.activity.MainActivity_first;
import com.belvoro.house.activity.Mine;
import com.belvoro.house.activity.ShopDetailed;
import com.belvoro.house.activity.ShortVideo;
import com.belvoro.house.activity.StartActivity;
import com.belvoro.house.activity.StartActivity2;
import com.belvoro.house.activity.VideoActivityTJ;
import com.belvoro.house.activity.WelfareFragment;
import com.belvoro.house.activity.center.LoginActivity;
import com.belvoro.house.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A1 (splash), A2 (main tabs) and G1 (home tab), from the app's start. */
public class StartAndHomeTest extends ServerTest {

    /**
     * These are the five permissions the splash requests. Their order matters for
     * refusedPermissionLeavesOnlySkip, which refuses the third one, CAMERA.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};

    /**
     * This uses peekNextStartedActivity, so the intent stays queued for a later
     * getNextStartedActivity or follow. It returns null when nothing was started, which lets tests
     * assert that no hand-off has happened yet.
     */
    private static String next(android.app.Activity from) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * The banner view is assumed to hold its ViewPager as child 0. Any other layout makes this
     * cast throw.
     */
    private static ViewPager pager(View banner) {
        return (ViewPager) ((android.view.ViewGroup) banner).getChildAt(0);
    }

    /**
     * It waits until the adapter exists and holds exactly two pages, the number of start pictures
     * the server serves.
     */
    private static ViewPager startPictures(StartActivity start) {
        ViewPager pages = pager(start.findViewById(R.id.startBanner));
        // The pictures arrive from the server asynchronously, so the adapter is null or empty
        // right after setup.
        waitFor("the start pictures", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        return pages;
    }

    /** A later run, the permissions granted before: StartActivity2 hands on to StartActivity. */
    private StartActivity laterRun() {
        // With isFirst saved as true, the router skips GuideActivity and goes straight to
        // StartActivity.
        SharedPreferenceUtil.SaveData("isFirst", true);
        // Granting the permissions up front means the splash requests nothing and loads its
        // pictures at once.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StartActivity2 router = Robolectric.buildActivity(StartActivity2.class).setup().get();
        assertTrue(router.isFinishing());
        return follow(router);
    }

    // A1: first run: the guide, then the splash asks the permissions and, granted, shows the
    // server's start pictures as its banner (a picture opens its link); "跳过" opens the main tabs.
    @Test
    public void firstRunGuideThenSplashPictures() {
        // No isFirst preference is saved here, so the router treats this as a first run and opens
        // the guide.
        StartActivity2 router = Robolectric.buildActivity(StartActivity2.class).setup().get();
        assertTrue(router.isFinishing());
        GuideActivity guide = follow(router);
        guide.findViewById(R.id.guide_start_btn).performClick();
        assertTrue(guide.isFinishing());
        StartActivity start = follow(guide);
        // The splash's permission request must use request code 1, which the result call below
        // repeats.
        assertEquals(1, shadowOf(start).getLastRequestedPermission().requestCode);
        assertEquals(5, shadowOf(start).getLastRequestedPermission().requestedPermissions.length);
        // A fresh int[5] holds all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission counts as granted.
        start.onRequestPermissionsResult(1, PERMISSIONS, new int[5]); // all five granted
        ViewPager pages = startPictures(start);
        // The click is only meaningful once page 0 has its image, which is loaded asynchronously
        // after the adapter appears.
        waitFor("the pictures drawn", () -> ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        pages.getChildAt(0).performClick();
        // The first picture's link is read from the view intent's data string. The intent is
        // consumed here, so the next follow sees the main screen.
        assertEquals("https://203.0.113.10:8091/doghouse/start1.html",
                shadowOf(start).getNextStartedActivity().getDataString());

        start.findViewById(R.id.jump_btn).performClick();
        assertTrue(start.isFinishing());
        MainActivity_first main = follow(start);
        assertFalse(main.isFinishing());
    }

    // A1: a later run skips the guide; with the permissions granted before, nothing is asked.
    @Test
    public void laterRunSkipsGuide() {
        StartActivity start = laterRun();
        // Null here means the splash requested no permissions at all during this run.
        assertNull(shadowOf(start).getLastRequestedPermission());
        startPictures(start);
    }

    // A1: each picture shows for its own time (seconds, 3 when none given); the last hands on to the main tabs.
    @Test
    public void lastPictureHandsOnToMain() {
        StartActivity start = laterRun();
        ViewPager pages = startPictures(start);
        // The main looper clock is advanced in steps around the 3 s mark. At 2900 ms the first
        // page is still shown, and at 3000 ms the pager moves to page 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, pages.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, pages.getCurrentItem());
        // After 2900 ms on the second page nothing has started yet. At 6000 ms in total, the last
        // picture's time runs out and MainActivity_first is started.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(start));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity_first.class.getName(), next(start));
        assertTrue(start.isFinishing());
    }

    // A1: the pictures wait for all five permissions; one refused leaves only "跳过".
    @Test
    public void refusedPermissionLeavesOnlySkip() {
        SharedPreferenceUtil.SaveData("isFirst", true);
        StartActivity start = follow(Robolectric.buildActivity(StartActivity2.class).setup().get());
        // Index 2 is CAMERA, refused with PERMISSION_DENIED while the other four are granted, so
        // the pictures never load.
        start.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals("请手动开启权限,否则某些功能不可用", ShadowToast.getTextOfLatestToast());
        // About half a second of wall-clock time is allowed, so a picture reply would have arrived
        // had a request gone out. The null adapter afterwards then shows that no request was made.
        long until = System.currentTimeMillis() + 500;
        waitFor("a reply that would come", () -> System.currentTimeMillis() > until);
        assertNull(pager(start.findViewById(R.id.startBanner)).getAdapter());
        start.findViewById(R.id.jump_btn).performClick();
        assertEquals(MainActivity_first.class.getName(), next(start));
    }

    /**
     * It scans the fragments placed in the R.id.linearlayout container and returns the one that is
     * not hidden. It fails if two are visible and returns null if none is.
     */
    private static Fragment shown(MainActivity_first main) {
        Fragment shown = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f.getId() == R.id.linearlayout && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    // A2: the tabs switch (the dog-house map first); Mine opens once logged in.
    @Test
    public void tabsSwitch() {
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        // On start the main screen shows the map tab (MainActivity) before any button is clicked.
        assertTrue(shown(main) instanceof MainActivity);
        // The two arrays are paired by index. bt_chuxing maps back to MainActivity, so the loop
        // ends with the map shown and its button selected.
        int[] buttons = {R.id.bt_firstpage, R.id.bt_shortvideo, R.id.bt_shop, R.id.bt_chuxing};
        Class<?>[] tabs = {FirstPage.class, ShortVideo.class, WelfareFragment.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Idling the main looper lets the fragment show/hide transaction run before the check.
            shadowOf(getMainLooper()).idle();
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shown(main)));
            assertTrue(main.findViewById(buttons[i]).isSelected());
        }
        logIn("13800000001");
        main.findViewById(R.id.bt_mine).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof Mine);
        // Opening Mine must clear the selection of the previously selected button, bt_chuxing from
        // the last loop step.
        assertFalse(main.findViewById(R.id.bt_chuxing).isSelected());
    }

    // A2: Mine while logged out asks for log-in and leaves the shown tab as it was.
    @Test
    public void mineLoggedOutAsksForLogIn() {
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        main.findViewById(R.id.bt_mine).performClick();
        shadowOf(getMainLooper()).idle();
        // The click starts LoginActivity instead of switching tabs, because no user is logged in.
        assertEquals(LoginActivity.class.getName(), next(main));
        assertTrue(shown(main) instanceof MainActivity);
        // Both the visible fragment and the button selection stay as they were.
        assertFalse(main.findViewById(R.id.bt_mine).isSelected());
    }

    // A2: one back press only warns, as do two presses more than 2 s apart; two within 2 s end the app.
    @Test
    public void twoBackPressesWithinTwoSecondsExit() throws InterruptedException {
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        // The same ACTION_DOWN back event is sent three times. Only the gap between presses
        // decides whether the app warns or exits.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The sleep lasts 2100 ms, more than the 2 s window, so this second press counts as a
        // first press again and only warns.
        Thread.sleep(2100); // the app reads the wall clock
        // Resetting the toasts proves that the warning is shown again and is not left over from
        // the first press.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A SecurityManager captures the System.exit call the third press makes, so the test JVM
        // keeps running.
        SecurityManager before = System.getSecurityManager();
        // It starts at -1 so the final assertion shows that exit was really called with 0.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so installing the manager and the rest of
            // the call proceed.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // The exit code is recorded, then an exception aborts the exit. That exception is
                // caught around onKeyDown.
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored in finally, so later tests run without the exit
            // trap even if the call throws something else.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
        assertEquals(0, status[0]);
    }

    // G1: the home tab shows the server's banners and recommendations; each one opens its screen.
    @Test
    public void homeShowsServerRecommendations() {
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        // The home tab is FirstPage. Its three lists fill from separate server requests, hence the
        // wait below.
        main.findViewById(R.id.bt_firstpage).performClick();
        shadowOf(getMainLooper()).idle();
        View home = shown(main).getView();
        AdapterView<?> hotels = home.findViewById(R.id.tuijianjiudian);
        AdapterView<?> videos = home.findViewById(R.id.tuijianvideo);
        AdapterView<?> goods = home.findViewById(R.id.tuijianshop);
        waitFor("the home lists", () -> hotels.getAdapter() != null && videos.getAdapter() != null
                && goods.getAdapter() != null);
        List<String> texts = texts(home);
        // Each pair names a server table and the field whose value must appear as text somewhere
        // in the home view.
        String[][] shown = {{"hotels", "jdlbName"}, {"videos", "spTitle"}, {"goods", "shoopTitle"}};
        for (String[] t : shown) {
            for (Object row : server.table(t[0])) {
                String s = ((JSONObject) row).getString(t[1]);
                // The failure message includes every text found, so a missing hotel, video or
                // goods name is easy to spot.
                assertTrue(s + " in " + texts, texts.contains(s));
            }
        }
        ViewPager banner = pager(home.findViewById(R.id.banner_firstpage));
        // The banner gets one page per row of the server's lunbotu table.
        assertEquals(server.table("lunbotu").size(), banner.getAdapter().getCount());
        waitFor("the banner drawn", () -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);

        // Clicking row 1 (position 1, id 1) must open the hotel detail with extra position = 1.
        hotels.performItemClick(hotels.getChildAt(1), 1, 1);
        Intent hotel = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelDetailActivity1.class.getName(), hotel.getComponent().getClassName());
        assertEquals(1, hotel.getIntExtra("position", -1));
        videos.performItemClick(videos.getChildAt(1), 1, 1);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivityTJ.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("index", -1));
        // Row 1 of the video list must carry spId from row 1 of the videos table. This pins the
        // list order to the server's row order.
        assertEquals(server.table("videos").getJSONObject(1).getIntValue("spId"), video.getIntExtra("spId", -1));
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailed.class.getName(), shop.getComponent().getClassName());
        // The goods row's shoopId is passed under the extra name shopId.
        assertEquals(server.table("goods").getJSONObject(0).getIntValue("shoopId"), shop.getIntExtra("shopId", -1));
    }
}
