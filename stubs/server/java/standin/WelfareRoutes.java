/*
 * Part of the backend stand-in: public welfare (jobs G2-G8).
 * Tables (newest first): xungou (lost-dog notices), songyang (dogs given away), faxian (found dogs),
 * bhzfab (rescue posts an institution publishes for one of its tasks; bhzfabStatus 0 open, 2 claimed
 * by renlingUserId), renlingjilu {userId, bhzfabId} (what a user claimed), jubao (reports),
 * shenqing (institution applications; shenq_status 0 under review, 1 admitted, 2 refused).
 * The back office (not part of the app) admits institutions and hands songyang / faxian rows to them
 * as tasks (isfenpei 1, fenpeiid = the institution's userId; renwuStatus 0 to publish, 2 published).
 * A task whose post is claimed is finished.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class WelfareRoutes {

    static void register(StandInServer s) {
        s.route("adminPublicWelfare/xungouqishijiekou", req -> post(s, req, "xungou", "xung"));
        s.route("adminPublicWelfare/songyangjiekou", req -> post(s, req, "songyang", "songy"));
        s.route("adminPublicWelfare/faxianjiekou", req -> {
            if (req.num("status") != 1) {
                return post(s, req, "faxian", "fax");
            }
            // 送达: the dog of the user's latest report goes to the dog house picked on the map.
            java.util.List<JSONObject> mine = rows(s, "faxian", "mId", req.num("userId"));
            if (mine.isEmpty()) {
                return StandInServer.fail("暂无发现记录");
            }
            mine.get(0).put("faxStatus", 1);
            return StandInServer.ok(new JSONObject());
        });
        s.route("adminPublicWelfare/xungouqishiList", req -> list(s, req, "xungou", "xung", false));
        s.route("adminPublicWelfare/songyangList", req -> list(s, req, "songyang", "songy", true));
        s.route("adminPublicWelfare/adminFaxianjiluList", req -> list(s, req, "faxian", "fax", true));
        s.route("adminPublicWelfare/xungouqishiListDetail", req -> data(s.find("xungou", "xungId", req.num("id"))));
        s.route("adminPublicWelfare/songyangListDetail", req -> data(s.find("songyang", "songyId", req.num("id"))));
        s.route("adminPublicWelfare/adminFaxianjiluListDetail", req -> data(s.find("faxian", "faxId", req.num("id"))));
        s.route("adminPublicWelfare/delete", req -> {
            int type = req.num("type");
            if (type == 4) {
                JSONObject r = claimOf(s, req.num("userId"), req.num("id"));
                if (r == null) {
                    return StandInServer.fail("信息不存在");
                }
                s.table("renlingjilu").remove(r);
                JSONObject p = s.find("bhzfab", "bhzfabId", req.num("id"));
                if (p != null && p.getIntValue("renlingUserId") == req.num("userId")) {
                    release(p);
                }
                return StandInServer.ok(new JSONObject());
            }
            String[] t = {null, "xungou", "songyang", "faxian"};
            String[] p = {null, "xung", "songy", "fax"};
            JSONObject row = type < 1 || type > 3 ? null : s.find(t[type], p[type] + "Id", req.num("id"));
            if (row == null || row.getIntValue("mId") != req.num("userId")) {
                return StandInServer.fail("信息不存在");
            }
            s.table(t[type]).remove(row);
            return StandInServer.ok(new JSONObject());
        });

        // Rescue posts and their claims.
        s.route("adminPublicWelfare/renlingliebiao", req -> {
            int status = req.num("type") == 1 ? 0 : 2;
            JSONArray out = new JSONArray();
            for (Object o : s.table("bhzfab")) {
                JSONObject p = (JSONObject) o;
                if (p.getIntValue("bhzfabStatus") == status && (req.num("userId") == 0 || p.getIntValue("mId") == req.num("userId"))) {
                    out.add(p);
                }
            }
            return data(out);
        });
        s.route("adminPublicWelfare/renlingliebiao1", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : rows(s, "renlingjilu", "userId", req.num("userId"))) {
                JSONObject p = (JSONObject) s.find("bhzfab", "bhzfabId", r.get("bhzfabId")).clone();
                p.put("bhzfabStatus", p.getIntValue("renlingUserId") == req.num("userId") ? 2 : 0);
                out.add(p);
            }
            return data(out);
        });
        s.route("adminPublicWelfare/xiangqingjiekou", req -> {
            JSONObject p = s.find("bhzfab", "bhzfabId", req.num("id"));
            if (p == null) {
                return StandInServer.fail("信息不存在");
            }
            JSONObject data = new JSONObject();
            data.put("data", p);
            data.put("bhzfaburenlHezhao", p.getString("hezhao"));
            return StandInServer.ok(data);
        });
        s.route("adminPublicWelfare/dianjitongyi", req -> {
            JSONObject p = s.find("bhzfab", "bhzfabId", req.num("id"));
            int userId = req.num("userId");
            if (s.user(userId) == null || p == null) {
                return StandInServer.fail(p == null ? "信息不存在" : "请先登录");
            }
            if (p.getIntValue("bhzfabStatus") == 2 && p.getIntValue("renlingUserId") != userId) {
                return StandInServer.fail("该信息已被认领");
            }
            p.put("bhzfabStatus", 2);
            p.put("renlingUserId", userId);
            if (claimOf(s, userId, p.get("bhzfabId")) == null) {
                JSONObject r = new JSONObject(true);
                r.put("userId", userId);
                r.put("bhzfabId", p.get("bhzfabId"));
                s.table("renlingjilu").add(0, r);
            }
            JSONObject data = new JSONObject();
            data.put("data", p);
            return StandInServer.ok(data);
        });
        s.route("adminPublicWelfare/fangqi", req -> {
            JSONObject p = s.find("bhzfab", "bhzfabId", req.num("id"));
            if (p == null || p.getIntValue("bhzfabStatus") != 2) {
                return StandInServer.fail("该信息未被认领");
            }
            release(p);
            return StandInServer.ok(new JSONObject());
        });
        s.route("adminPublicWelfare/jubaojiekou", req -> {
            if (s.user(req.num("userId")) == null || req.str("jbbhzContext").trim().isEmpty()) {
                return StandInServer.fail(s.user(req.num("userId")) == null ? "请先登录" : "请填写举报内容");
            }
            JSONObject j = new JSONObject(true);
            j.put("jbbhzId", s.newId());
            j.put("userId", req.num("userId"));
            j.put("jbbhzContext", req.str("jbbhzContext"));
            j.put("jbbhzBhzid", req.num("jbbhzBhzid"));
            j.put("jbbhzTime", System.currentTimeMillis());
            s.table("jubao").add(0, j);
            return StandInServer.ok(new JSONObject());
        });

        // Institutions: application, state, tasks and the posts they publish for them.
        s.route("adminPublicWelfare/shenqingjiekou", req -> {
            int userId = req.num("userId");
            JSONObject a = s.find("shenqing", "userId", userId);
            if (s.user(userId) == null || a != null && a.getIntValue("shenq_status") != 2) {
                return StandInServer.fail(s.user(userId) == null ? "请先登录" : "已提交过申请");
            }
            s.table("shenqing").remove(a);
            a = new JSONObject(true);
            a.put("userId", userId);
            for (String k : new String[]{"shenqNicheng", "shenqPhone", "shenqCard", "shenqCardimg", "shenqZhizhao"}) {
                a.put(k, req.str(k));
            }
            a.put("shenq_status", 0);
            a.put("shenqTime", System.currentTimeMillis());
            s.table("shenqing").add(0, a);
            return StandInServer.ok(new JSONObject());
        });
        s.route("adminPublicWelfare/ruzhutatus", req -> {
            JSONObject a = s.find("shenqing", "userId", req.num("userId"));
            JSONObject data = new JSONObject();
            data.put("shenq_status", a == null ? -999 : a.getIntValue("shenq_status"));
            return StandInServer.ok(data);
        });
        s.route("adminPublicWelfare/adminbhzTaskList", req -> {
            JSONArray out = new JSONArray();
            for (String[] t : new String[][]{{"faxian", "fax"}, {"songyang", "songy"}}) {
                for (JSONObject r : rows(s, t[0], t[1] + "Fenpeiid", req.num("userId"))) {
                    JSONObject p = s.find("bhzfab", "renwuid", r.get(t[1] + "Id"));
                    if (req.num("userId") != 0 && (p == null || p.getIntValue("bhzfabStatus") != 2)) {
                        JSONObject o = new JSONObject(true);
                        o.put("id", r.get(t[1] + "Id"));
                        o.put("address", r.get(t[1] + "Address"));
                        o.put("context", r.get(t[1] + "Context"));
                        o.put("imgs", r.get(t[1] + "Imgs"));
                        o.put("renwuStatus", r.getIntValue("renwuStatus"));
                        o.put("renwuTime", r.get(t[1] + "Time"));
                        out.add(o);
                    }
                }
            }
            return data(out);
        });
        s.route("adminPublicWelfare/adminbhzTaskListDetail", req -> {
            JSONObject r = task(s, req.num("userId"), req.num("id"));
            if (r == null) {
                return StandInServer.fail("任务不存在");
            }
            String p = r.containsKey("faxId") ? "fax" : "songy";
            JSONObject o = new JSONObject(true);
            o.put("tupian", r.get(p + "Imgs"));
            o.put("miaoshu", r.get(p + "Context"));
            o.put("dianhua", r.get(p + "Phone"));
            o.put("dizhi", r.get(p + "Address"));
            return data(o);
        });
        s.route("adminPublicWelfare/fabujiekou", req -> {
            JSONObject r = task(s, req.num("userId"), req.num("id"));
            if (r == null || r.getIntValue("renwuStatus") != 0) {
                return StandInServer.fail(r == null ? "任务不存在" : "该任务已发布");
            }
            JSONObject a = s.find("shenqing", "userId", req.num("userId"));
            JSONObject p = new JSONObject(true);
            p.put("bhzfabId", s.newId());
            p.put("mId", req.num("userId"));
            p.put("bhzfabName", a == null ? "" : a.getString("shenqNicheng"));
            for (String k : new String[]{"bhzfabPhone", "bhzfabImgs", "bhzfabContext", "bhzfabAddress"}) {
                p.put(k, req.str(k));
            }
            p.put("bhzfabTime", System.currentTimeMillis());
            p.put("bhzfabStatus", 0);
            p.put("renwuid", req.num("id"));
            p.put("renlingUserId", 0);
            p.put("hezhao", "");
            s.table("bhzfab").add(0, p);
            r.put("renwuStatus", 2);
            return StandInServer.ok(new JSONObject());
        });
    }

    /** A lost-dog notice, a dog given away or a found dog, as the app posts it (fields prefix+Phone…). */
    private static Object post(StandInServer s, StandInServer.Req req, String table, String prefix) {
        JSONObject u = s.user(req.num("userId"));
        if (u == null) {
            return StandInServer.fail("请先登录");
        }
        JSONObject r = new JSONObject(true);
        r.put(prefix + "Id", s.newId());
        r.put("mId", u.get("userId"));
        r.put(prefix + "Name", u.getString("nickName"));
        for (String k : new String[]{"Phone", "Imgs", "Context", "Address"}) {
            r.put(prefix + k, req.str(prefix + k));
        }
        r.put(prefix + "Time", System.currentTimeMillis());
        if (!prefix.equals("xung")) {
            r.put(prefix + "Status", 0);
            r.put(prefix + "Isfenpei", 0);
            r.put(prefix + "Fenpeiid", 0);
            r.put("renwuStatus", 0);
        }
        s.table(table).add(0, r);
        return StandInServer.ok(new JSONObject());
    }

    /**
     * A user's rows (or all lost-dog notices when no user is given). The lists of dogs given away
     * and found name their fields in lower case, with songy_ for the first.
     */
    private static Object list(StandInServer s, StandInServer.Req req, String table, String prefix, boolean lower) {
        JSONArray out = new JSONArray();
        for (Object o : s.table(table)) {
            JSONObject r = (JSONObject) o;
            if (req.num("userId") != 0 && r.getIntValue("mId") != req.num("userId")) {
                continue;
            }
            if (!lower) {
                out.add(r);
                continue;
            }
            JSONObject l = new JSONObject(true);
            for (String k : new String[]{"Id", "Isfenpei", "Time", "Context", "Address", "Imgs"}) {
                l.put(prefix + (prefix.equals("songy") ? "_" : "") + k.toLowerCase(), r.get(prefix + k));
            }
            out.add(l);
        }
        return data(out);
    }

    /** data.data is the list or the row (none when the row is gone). */
    private static JSONObject data(Object inner) {
        JSONObject data = new JSONObject();
        data.put("data", inner);
        return StandInServer.ok(data);
    }

    private static java.util.List<JSONObject> rows(StandInServer s, String table, String field, int value) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (Object o : s.table(table)) {
            if (((JSONObject) o).getIntValue(field) == value) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject claimOf(StandInServer s, int userId, Object bhzfabId) {
        for (JSONObject r : rows(s, "renlingjilu", "userId", userId)) {
            if (String.valueOf(r.get("bhzfabId")).equals(String.valueOf(bhzfabId))) {
                return r;
            }
        }
        return null;
    }

    /** A task handed to this institution: a found dog or a dog given away. */
    private static JSONObject task(StandInServer s, int userId, int id) {
        JSONObject r = s.find("faxian", "faxId", id);
        r = r != null ? r : s.find("songyang", "songyId", id);
        String p = r == null ? "" : r.containsKey("faxId") ? "fax" : "songy";
        return r != null && r.getIntValue(p + "Fenpeiid") == userId && userId != 0 ? r : null;
    }

    /** The claim is given up: the post is open again. */
    private static void release(JSONObject p) {
        p.put("bhzfabStatus", 0);
        p.put("renlingUserId", 0);
    }
}
