/*
 * Part of the backend stand-in: short videos (jobs F1-F5).
 * Tables: videos (newest first), videoMembers (seeded authors; logged-in users come from users),
 * videoLikes {userId, spId}, videoFollows {userId, mId}, videoComments {spId, mId, plContent, plTime}.
 * As the app reads them, spdzanStatus / spIsAttention are 0 when the viewer likes / follows, else 1.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.function.Predicate;

class VideoRoutes {

    static void register(StandInServer s) {
        s.route("AdminVideos/AdminVideosList", req -> feed(s, req, v -> has(v, "spTitle", req.str("spTitle"))
                || has(v, "mName", req.str("mName"))));
        s.route("AdminVideos/AdminVideosList1", req -> feed(s, req,
                v -> mark(s, "videoFollows", req.num("userId"), "mId", v.get("mId")) != null));
        s.route("AdminVideos/AdminVideosList2", req -> feed(s, req, v -> req.str("cityName").equals(v.getString("cityCode"))
                && has(v, "spTitle", req.str("spTitle"))));
        s.route("AdminVideos/AdminVideosGZYHList", req -> {
            JSONObject data = new JSONObject();
            data.put("selectGZYH", follows(s, req.num("userId")));
            return StandInServer.ok(data);
        });
        s.route("AdminVideos/addDianZanjilu", req -> {
            JSONObject v = s.find("videos", "spId", req.num("spId"));
            if (member(s, req.num("userId")) == null || v == null) {
                return StandInServer.fail(v == null ? "视频不存在" : "请先登录");
            }
            boolean on = toggle(s, "videoLikes", req.num("userId"), "spId", v.get("spId"));
            v.put("spLikeNum", v.getIntValue("spLikeNum") + (on ? 1 : -1));
            return StandInServer.ok(seen(s, v, req.num("userId")));
        });
        s.route("AdminVideos/addGuanZhujilu", req -> {
            JSONObject m = member(s, req.num("id"));
            if (member(s, req.num("userId")) == null || m == null) {
                return StandInServer.fail(m == null ? "用户不存在" : "请先登录");
            }
            toggle(s, "videoFollows", req.num("userId"), "mId", m.get("mId"));
            return StandInServer.ok(new JSONObject());
        });
        s.route("AdminVideos/addAdminVideosComment", req -> {
            JSONObject v = s.find("videos", "spId", req.num("spId"));
            JSONObject m = member(s, req.num("userId"));
            if (m == null || v == null || req.str("plContent").trim().isEmpty()) {
                return StandInServer.fail(m == null ? "请先登录" : v == null ? "视频不存在" : "请输入评论内容");
            }
            JSONObject c = new JSONObject(true);
            c.put("spId", v.get("spId"));
            c.put("mId", m.get("mId"));
            c.put("plContent", req.str("plContent"));
            c.put("plTime", System.currentTimeMillis());
            s.table("videoComments").add(0, c);
            v.put("spCommentNum", v.getIntValue("spCommentNum") + 1);
            return StandInServer.ok(new JSONObject());
        });
        s.route("AdminVideos/adminVideosComment", req -> {
            JSONObject v = s.find("videos", "spId", req.num("spId"));
            JSONArray list = new JSONArray();
            for (JSONObject c : rows(s, "videoComments", "spId", req.num("spId"))) {
                JSONObject o = new JSONObject(true);
                o.putAll(member(s, c.getIntValue("mId")));
                o.putAll(c);
                o.put("spCommentNum", v == null ? 0 : v.getIntValue("spCommentNum"));
                list.add(o);
            }
            JSONObject data = new JSONObject();
            data.put("adminVideoCommentContent", list);
            return StandInServer.ok(data);
        });
        s.route("AdminVideos/addAdminVideos", req -> {
            JSONObject m = member(s, req.num("userId"));
            if (m == null || req.str("spUrl").isEmpty()) {
                return StandInServer.fail(m == null ? "请先登录" : "请上传视频");
            }
            JSONObject v = new JSONObject(true);
            v.put("spId", s.newId());
            v.put("spTitle", req.str("spTitle"));
            v.put("spUrl", req.str("spUrl"));
            v.put("spCoverAddr", req.str("spCoverAddr"));
            v.put("mId", m.get("mId"));
            v.put("mName", m.get("mName"));
            v.put("mImg", m.get("mImg"));
            v.put("cityCode", req.str("cityCode"));
            for (String n : new String[]{"spLikeNum", "spCommentNum", "spShareNum"}) {
                v.put(n, 0);
            }
            v.put("spIsAttention", 1);
            v.put("spdzanStatus", 1);
            s.table("videos").add(0, v);
            return StandInServer.ok(v);
        });
        s.route("AdminVideos/myAdminVideoList", req -> {
            int id = req.num("userId");
            JSONObject m = member(s, id);
            if (m == null) {
                return StandInServer.fail("用户不存在");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(m);
            JSONArray own = new JSONArray();
            int likes = 0;
            for (JSONObject v : rows(s, "videos", "mId", id)) {
                own.add(seen(s, v, id));
                likes += v.getIntValue("spLikeNum");
            }
            data.put("dianzan", likes);
            data.put("guanzhu", rows(s, "videoFollows", "userId", id).length);
            data.put("fensi", rows(s, "videoFollows", "mId", id).length);
            data.put("adminVideoLikeRecord", own);
            data.put("guanzhuList", follows(s, id));
            return StandInServer.ok(data);
        });
        s.route("AdminVideos/deleteMyAdminVideo", req -> {
            JSONObject v = s.find("videos", "spId", req.num("spId"));
            if (v == null || v.getIntValue("mId") != req.num("userId")) {
                return StandInServer.fail(v == null ? "视频不存在" : "只能删除自己的视频");
            }
            s.table("videos").remove(v);
            s.table("videoLikes").removeIf(l -> v.get("spId").equals(((JSONObject) l).get("spId")));
            s.table("videoComments").removeIf(c -> v.get("spId").equals(((JSONObject) c).get("spId")));
            return StandInServer.ok(new JSONObject());
        });
        s.route("AdminVideos/myDianZanjilu", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject l : rows(s, "videoLikes", "userId", req.num("userId"))) {
                JSONObject v = s.find("videos", "spId", l.get("spId"));
                if (v != null) {
                    list.add(seen(s, v, req.num("userId")));
                }
            }
            JSONObject data = new JSONObject();
            data.put("adminVideoLikeRecord", list);
            return StandInServer.ok(data);
        });
    }

    /** One page of the videos that pass: page is the offset, rows the count (as ShortVideo asks). */
    private static JSONObject feed(StandInServer s, StandInServer.Req req, Predicate<JSONObject> pass) {
        JSONArray list = new JSONArray();
        int skip = req.num("page");
        for (Object o : s.table("videos")) {
            if (pass.test((JSONObject) o) && skip-- <= 0 && list.size() < req.num("rows")) {
                list.add(seen(s, (JSONObject) o, req.num("userId")));
            }
        }
        JSONObject data = new JSONObject();
        data.put("adminVideosList", list);
        return StandInServer.ok(data);
    }

    /** Whether a field contains the searched text (an empty search passes). */
    private static boolean has(JSONObject v, String field, String text) {
        return text.isEmpty() || String.valueOf(v.get(field)).contains(text);
    }

    /** A video as the viewer sees it (the home tab's recommended videos may use it too). */
    static JSONObject seen(StandInServer s, JSONObject v, int viewer) {
        JSONObject o = new JSONObject(true);
        o.putAll(v);
        o.put("spdzanStatus", mark(s, "videoLikes", viewer, "spId", v.get("spId")) != null ? 0 : 1);
        o.put("spIsAttention", mark(s, "videoFollows", viewer, "mId", v.get("mId")) != null ? 0 : 1);
        return o;
    }

    /** A seeded author or a user of the store, as {mId, mName, mImg, mSex}; null if neither. */
    private static JSONObject member(StandInServer s, int id) {
        JSONObject m = s.find("videoMembers", "mId", id);
        JSONObject u = s.user(id);
        if (m == null && u != null) {
            m = new JSONObject(true);
            m.put("mId", id);
            m.put("mName", u.getString("nickName"));
            m.put("mImg", u.getString("head"));
            m.put("mSex", u.getIntValue("sex"));
        }
        return m;
    }

    /** The members a user follows. */
    private static JSONArray follows(StandInServer s, int userId) {
        JSONArray list = new JSONArray();
        for (JSONObject f : rows(s, "videoFollows", "userId", userId)) {
            list.add(member(s, f.getIntValue("mId")));
        }
        return list;
    }

    /** The row of a user's like or follow, or null. */
    private static JSONObject mark(StandInServer s, String table, int userId, String field, Object value) {
        for (JSONObject r : rows(s, table, "userId", userId)) {
            if (String.valueOf(r.get(field)).equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    /** Adds a user's like or follow, or takes it back; true when added. */
    private static boolean toggle(StandInServer s, String table, int userId, String field, Object value) {
        JSONObject r = mark(s, table, userId, field, value);
        if (r != null) {
            s.table(table).remove(r);
            return false;
        }
        r = new JSONObject(true);
        r.put("userId", userId);
        r.put(field, value);
        s.table(table).add(0, r);
        return true;
    }

    /** The rows of a table whose field equals the value (compared as text). */
    private static JSONObject[] rows(StandInServer s, String table, String field, Object value) {
        return s.table(table).stream().map(o -> (JSONObject) o)
                .filter(r -> String.valueOf(r.get(field)).equals(String.valueOf(value))).toArray(JSONObject[]::new);
    }
}
