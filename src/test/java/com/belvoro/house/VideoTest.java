/*
 * Robolectric tests cover the short-video features, reached the way a user would through the main
 * screen's video and Mine tabs against the inherited server fixture, whose tables are read and
 * changed directly. Each test builds a fresh MainActivity_first through tab and follows started
 * intents into detail, publish, manage, liked and user pages. It then checks both the on-screen
 * texts and the server rows. Gallery is a content provider registered under the "media" authority,
 * so picked or recorded content URIs resolve to a temporary file. Several checks depend on the
 * seeded data: video 1 with 12 likes and video 2 with 30.
 */
package com.belvoro.house;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.belvoro.house.activity.AnnounceActivity;
import com.belvoro.house.activity.MainActivity_first;
import com.belvoro.house.activity.PraiseActivity;
import com.belvoro.house.activity.PullToRefreshStaggeredGridView;
import com.belvoro.house.activity.VideoActivity;
import com.belvoro.house.activity.VideoActivityGL;
import com.belvoro.house.activity.VideoActivityMDZ;
import com.belvoro.house.activity.VideoActivityTC;
import com.belvoro.house.activity.VideoAdministration;
import com.belvoro.house.activity.YHXinXiActivity;
import com.belvoro.house.activity.YHXinXiActivity2;
import com.belvoro.house.activity.center.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.squareup.okhttp.Dispatcher;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Short videos (jobs F1-F5), from the video tab and Mine, against the backend stand-in. */
public class VideoTest extends ServerTest {

    /** The main screen with a tab clicked, as the user reaches it from the start. */
    private static MainActivity_first tab(int button) {
        // A new main screen is built on every call, so tests that call tab twice work with two
        // independent activities.
        MainActivity_first main = Robolectric.buildActivity(MainActivity_first.class).setup().get();
        main.findViewById(button).performClick();
        // Idling commits the fragment switch the click queued, so the tab's views exist on return.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static List<String> shown(Activity a) {
        // It gathers the texts under the whole decor view, so it covers every tab and list
        // currently laid out.
        return texts(a.getWindow().getDecorView());
    }

    private static View popup() {
        // It takes the most recently shown popup and asserts it is still showing, so a click that
        // failed to open a new popup is caught here.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private static void itemClick(AdapterView<?> list, int position) {
        // It passes a null view and uses the position as the row id, so the listener must rely on
        // the position alone.
        list.performItemClick(null, position, position);
    }

    /** Opens the video at a position of the discover feed. */
    private static VideoActivity openVideo(int position, String title) {
        MainActivity_first main = tab(R.id.bt_shortvideo);
        // A known title appearing in the feed is the signal that the discover list has loaded and
        // can be clicked.
        waitFor("the discover feed", () -> shown(main).contains("金毛游泳"));
        itemClick(((PullToRefreshStaggeredGridView) main.findViewById(R.id.gv_shortvideo)).getRefreshableView(), position);
        VideoActivity video = follow(main);
        // The title is the one expected at that position, for example position 0 gives the first
        // video and position 1 the second.
        waitFor("the video page", () -> shown(video).contains(title));
        return video;
    }

    @Test
    public void feedsDiscoverSameCityAndSearch() {
        MainActivity_first main = tab(R.id.bt_shortvideo);
        // The text "30" is the second video's like count. It is checked alongside the titles and
        // author names.
        waitFor("the discover feed", () -> shown(main).containsAll(Arrays.asList("柯基跑酷", "小橘", "金毛游泳", "阿黄", "30")));
        ((android.widget.SearchView) main.findViewById(R.id.videosousuo)).setQuery("金毛", true);
        waitFor("the search", () -> !shown(main).contains("柯基跑酷"));
        assertTrue(shown(main).contains("金毛游泳"));

        main.findViewById(R.id.tongcheng).performClick();
        // The same-city feed keeps the first video and drops the second, so both conditions prove
        // the filter applied.
        waitFor("the same-city feed (上海市)", () -> shown(main).contains("柯基跑酷") && !shown(main).contains("金毛游泳"));
        itemClick(((PullToRefreshStaggeredGridView) main.findViewById(R.id.gv_shortvideo)).getRefreshableView(), 0);
        VideoActivityTC city = follow(main);
        waitFor("the same-city page", () -> shown(city).contains("柯基跑酷"));

        // Without a logged-in user, the follow feed opens LoginActivity instead of loading.
        main.findViewById(R.id.guanzhu).performClick(); // the follow feed needs a user
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchLikeFollowCommentThenFollowFeed() {
        // logIn returns the user's id, which is later matched against the userId of videoFollows
        // rows.
        int me = logIn("13800000001");
        VideoActivity video = openVideo(0, "柯基跑酷");
        VideoView player = video.findViewById(R.id.video_view);
        assertTrue(player.isPlaying());
        assertEquals("https://203.0.113.10:8091/doghouse/upload/v1.mp4", shadowOf(player).getVideoURIString());

        video.findViewById(R.id.tv_dianzan).performClick();
        toast("点赞成功");
        // Liking raises the count from the seeded 12 to 13, both on screen and in the server row
        // with spId 1.
        assertEquals("13", text(video, R.id.tv_dianzan));
        assertEquals(13, server.find("videos", "spId", 1).getIntValue("spLikeNum"));
        assertEquals("关注", text(video, R.id.tv_guanzhu));
        video.findViewById(R.id.tv_guanzhu).performClick();
        waitFor("following", () -> text(video, R.id.tv_guanzhu).equals("已关注"));
        // Following the author of video 1 stores a follow row whose mId is 1.
        assertEquals(1, server.find("videoFollows", "userId", me).getIntValue("mId"));

        video.findViewById(R.id.tv_pinglun).performClick();
        View comments = popup();
        waitFor("no comments yet", () -> texts(comments).contains("0条评论"));
        comments.findViewById(R.id.neirong).performClick();
        View write = popup();
        write.findViewById(R.id.fabupinglun).performClick();
        // Publishing with empty content is refused before any request, so the toast can be read
        // synchronously.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.fabuneirong)).setText("跑得真快");
        write.findViewById(R.id.fabupinglun).performClick();
        toast("评论成功");
        // The comments popup is reopened so the list is fetched again and shows the new count of
        // 1.
        video.findViewById(R.id.tv_pinglun).performClick();
        View again = popup();
        waitFor("the comment", () -> texts(again).containsAll(Arrays.asList("1条评论", "跑得真快")));

        MainActivity_first main = tab(R.id.bt_shortvideo);
        main.findViewById(R.id.guanzhu).performClick();
        View followed = main.findViewById(R.id.lv_shortvideo);
        waitFor("the follow feed", () -> texts(followed).contains("小橘"));
        // This finds and clicks every view under the follow list whose text is exactly the
        // unfollow label.
        clickText(followed, "取消关注");
        waitFor("unfollowed", () -> !texts(followed).contains("小橘"));
        // After unfollowing, no follow row is left for this user.
        assertNull(server.find("videoFollows", "userId", me));
    }

    @Test
    public void swipingToTheNextVideoStopsTheOldOne() {
        VideoActivity video = openVideo(0, "柯基跑酷");
        VideoView first = video.findViewById(R.id.video_view);
        assertTrue(first.isPlaying());
        RecyclerView pages = video.findViewById(R.id.video_recyclerview);
        // Scrolling by one full height moves the recycler to the next video page.
        pages.scrollBy(0, pages.getHeight());
        waitFor("the next video", () -> shown(video).contains("金毛游泳"));
        // The first page's player must be stopped once its page has scrolled away.
        assertFalse(first.isPlaying());
    }

    @Test
    public void publishFindAndDeleteMyVideo() throws Exception {
        MainActivity_first main = tab(R.id.bt_shortvideo);
        main.findViewById(R.id.bt_fabu).performClick(); // publishing needs a user
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        int me = logIn("13800000002");
        main.findViewById(R.id.bt_fabu).performClick();
        AnnounceActivity announce = follow(main);
        announce.findViewById(R.id.fabu).performClick();
        // The server refuses the post because no video was chosen, and the screen stays open.
        toast("请上传视频"); // the server refuses a post with no video, and the screen stays
        assertFalse(announce.isFinishing());

        announce.findViewById(R.id.shipin).performClick();
        popup().findViewById(R.id.tv_pw_uploadPic_picture).performClick();
        Intent pick = shadowOf(announce).getNextStartedActivity();
        // The temporary file's content is arbitrary. Gallery reports the file's path as the picked
        // video's DATA column.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), "a short clip".getBytes("UTF-8"));
        Gallery.path = clip.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        Uri picked = Uri.parse("content://media/external/video/media/7");
        // A frame at time 1 gives the metadata retriever a bitmap for this URI, which the screen
        // uses as the cover.
        ShadowMediaMetadataRetriever.addFrame(announce, picked, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(announce).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // picfengmian holds the uploaded cover. It stops being an empty string once both uploads
        // have completed.
        waitFor("video and cover uploaded", () -> !"".equals(ReflectionHelpers.getField(announce, "picfengmian")));
        ((EditText) announce.findViewById(R.id.biaoti)).setText("我家柯基");
        announce.findViewById(R.id.fabu).performClick();
        toast("发布成功");
        assertTrue(announce.isFinishing());
        // A camera that hands back a content address: the clip is found through the resolver.
        main.findViewById(R.id.bt_fabu).performClick();
        AnnounceActivity again = follow(main);
        again.findViewById(R.id.shipin).performClick();
        popup().findViewById(R.id.tv_pw_uploadPic_camera).performClick();
        Intent record = shadowOf(again).getNextStartedActivity();
        Uri recorded = Uri.parse("content://media/external/video/media/8");
        ShadowMediaMetadataRetriever.addFrame(again, recorded, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Gallery answers any URI with the same path, so the recorded clip resolves to the
        // temporary file.
        shadowOf(again).receiveResult(record, Activity.RESULT_OK, new Intent().setData(recorded));
        waitFor("the recorded clip and its cover uploaded", () -> !"".equals(ReflectionHelpers.getField(again, "picfengmian")));

        JSONObject mine = server.find("videos", "spTitle", "我家柯基");
        assertEquals(me, mine.getIntValue("mId"));
        // The posted row carries the cityCode the app sends, and the cover address ends in .png.
        assertEquals("021", mine.getString("cityCode"));
        assertTrue(mine.getString("spCoverAddr").endsWith(".png"));
        main.findViewById(R.id.faxian).performClick();
        waitFor("my video in the feed", () -> shown(main).contains("我家柯基"));

        main.findViewById(R.id.bt_mine).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.ll_shipinguanli).performClick();
        VideoAdministration manage = follow(main);
        // The manage list shows only this user's videos, so the seeded first video must be
        // missing.
        waitFor("my videos", () -> shown(manage).contains("我家柯基") && !shown(manage).contains("柯基跑酷"));
        itemClick(((PullToRefreshGridView) manage.findViewById(R.id.gv_shipinguanli)).getRefreshableView(), 0);
        VideoActivityGL own = follow(manage);
        waitFor("my video page", () -> shown(own).contains("我家柯基"));
        // The player address is a fixed base followed by the row's spUrl.
        assertEquals("https://203.0.113.1:8091/doghouse" + mine.getString("spUrl"),
                shadowOf((VideoView) own.findViewById(R.id.video_view)).getVideoURIString());
        // findViewById returns the edit button of the first row, the only video this user owns at
        // this point.
        manage.findViewById(R.id.bianji).performClick();
        popup().findViewById(R.id.spglshanchu).performClick();
        toast("删除成功");
        assertFalse(shown(manage).contains("我家柯基"));
        assertNull(server.find("videos", "spTitle", "我家柯基"));

        for (int i = 0; i < 3; i++) { // three videos: the grid shows one row of two at a time
            // The deleted row, still held in mine, is cloned three times with spId 90 to 92 and
            // titles 视频0 to 视频2. This gives the user three videos without going through
            // publishing.
            JSONObject v = (JSONObject) mine.clone();
            v.put("spId", 90 + i);
            v.put("spTitle", "视频" + i);
            server.table("videos").add(v);
        }
        main.findViewById(R.id.ll_shipinguanli).performClick();
        GridView grid = ((PullToRefreshGridView) follow(main).findViewById(R.id.gv_shipinguanli)).getRefreshableView();
        waitFor("my three videos", () -> grid.getCount() == 3);
        // Selecting position 2 scrolls the grid. The child index is 2 minus the first visible
        // position, for example child 0 when row 2 is first.
        grid.setSelection(2); // scrolled down, the third video's row is a reused one
        shadowOf(getMainLooper()).idle();
        grid.getChildAt(2 - grid.getFirstVisiblePosition()).findViewById(R.id.bianji).performClick();
        popup().findViewById(R.id.spglshanchu).performClick();
        // The count falling from 3 to 2, with the third video gone from the server, shows that the
        // reused row's button acted on its current video.
        waitFor("the delete", () -> grid.getCount() == 2);
        assertNull(server.find("videos", "spTitle", "视频2"));
    }

    @Test
    public void likedVideosAndFollowFromThem() {
        int me = logIn("13800000003");
        VideoActivity video = openVideo(1, "金毛游泳");
        video.findViewById(R.id.tv_dianzan).performClick();
        toast("点赞成功");

        MainActivity_first main = tab(R.id.bt_mine);
        main.findViewById(R.id.ll_dianzan).performClick();
        PraiseActivity liked = follow(main);
        // The liked list shows only the liked second video, not the first.
        waitFor("my liked videos", () -> shown(liked).contains("金毛游泳") && !shown(liked).contains("柯基跑酷"));
        itemClick(((PullToRefreshGridView) liked.findViewById(R.id.gv_shortvideo)).getRefreshableView(), 0);
        VideoActivityMDZ page = follow(liked);
        waitFor("the liked video", () -> shown(page).contains("金毛游泳"));
        // The seeded 30 likes plus this user's like give 31.
        assertEquals("31", text(page, R.id.tv_dianzan));
        assertEquals("关注", text(page, R.id.tv_guanzhu));
        page.findViewById(R.id.tv_guanzhu).performClick();
        waitFor("following", () -> "已关注".equals(text(page, R.id.tv_guanzhu)));
        assertNotNull(server.find("videoFollows", "userId", me));
    }

    @Test
    public void userPageAndWhomTheyFollow() {
        int me = logIn("13800000004");
        VideoActivity video = openVideo(0, "柯基跑酷");
        video.findViewById(R.id.videohead).performClick();
        YHXinXiActivity author = follow(video);
        waitFor("小橘's page", () -> shown(author).containsAll(Arrays.asList("小橘", "柯基跑酷")));
        // The author page shows 12 likes, 1 followed and 0 followers for the first video's author.
        assertEquals(Arrays.asList("12", "1", "0"), Arrays.asList(text(author, R.id.yhxxzannum),
                text(author, R.id.yhxxgznum), text(author, R.id.yhxxfensinum)));
        // left before its reply (held by the stand-in until then): the late reply draws nothing on the closed page
        synchronized (server) {
            // Holding the server's monitor delays its reply while a second copy of the page is set
            // up and destroyed. That reply then arrives after the page has closed.
            Robolectric.buildActivity(YHXinXiActivity.class, author.getIntent()).setup().destroy();
        }
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        // No running calls on the OkHttp dispatcher means the late reply has been received. Idling
        // the looper then runs its callback against the destroyed page.
        waitFor("the late reply", () -> calls.getRunningCallCount() == 0);
        shadowOf(getMainLooper()).idle();

        author.findViewById(R.id.yhxxguanzhu).performClick();
        YHXinXiActivity2 following = follow(author);
        waitFor("whom 小橘 follows", () -> shown(following).contains("阿黄"));
        // Row 0 of the followed list opens that user's page, which has one follower.
        itemClick(following.findViewById(R.id.yhgzlb), 0);
        YHXinXiActivity other = follow(following);
        waitFor("阿黄's page", () -> shown(other).containsAll(Arrays.asList("阿黄", "金毛游泳")));
        assertEquals("1", text(other, R.id.yhxxfensinum));
        other.findViewById(R.id.yhxxqxgz).performClick();
        waitFor("following 阿黄", () -> text(other, R.id.yhxxqxgz).equals("已关注"));
        // The new follow row stores mId 2, the author of the second video.
        assertEquals(2, server.find("videoFollows", "userId", me).getIntValue("mId"));
    }

    /**
     * It walks the view tree depth-first and clicks every TextView whose text matches exactly, not
     * only the first. It does nothing when no view matches.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The phone's gallery: the picked video's file. */
    public static class Gallery extends ContentProvider {
        /**
         * The path must be set before the provider is queried. Every query returns this same path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The URI, projection, selection and order are ignored. The result is always one row
            // with the DATA column set to path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as an MP4 video.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported and have no effect: insert returns null, and delete and
            // update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }
}
