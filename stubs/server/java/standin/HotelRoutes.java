/*
 * Part of the backend stand-in: pet hotels (jobs D1-D5).
 * Hotels ("hotels") and their rate plans with room types ("hotelRooms") come from the seed data;
 * favourites ("hotelFavourites") and booking orders ("hotelOrders") are made by what the app posts.
 * An order's jdydddStatus: 0 unpaid, 1 paid, 2 cancelled.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class HotelRoutes {

    /** Star codes of jdxjXj (as the app draws them) and their stars, in halves: 19 is five stars. */
    private static final int[] STAR_CODES = {79, 66, 69, 64, 59, 49, 39, 29, 19};

    static void register(StandInServer s) {
        s.route("adminHotel/AdminHotelList", req -> {
            String city = req.str("cityName"), qu = req.str("quName"), name = req.str("jdlbName");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("hotels")) {
                JSONObject h = (JSONObject) o;
                if (h.getString("jdlbJs").startsWith(city) && (qu.isEmpty() || qu.equals(h.getString("jdlbDistinct")))
                        && h.getString("jdlbName").contains(name)) {
                    rows.add(listed(s, h, req.num("userId")));
                }
            }
            Comparator<JSONObject> by = req.num("type") == 1 ? Comparator.comparingInt(h -> stars(h.getIntValue("jdxjXj")))
                    : req.num("type") == 2 ? Comparator.comparingDouble(h -> h.getDoubleValue("jdlbPrice"))
                    : Comparator.comparingInt(h -> h.getIntValue("jdlbId"));
            rows.sort(req.num("status") == 2 ? by.reversed() : by);
            // page is the number of rows the app already holds, rows how many more it wants
            int from = Math.min(req.num("page"), rows.size());
            return hotelList(rows.subList(from, Math.min(rows.size(), from + req.num("rows"))));
        });
        s.route("adminHotel/chaxunAdminHotelList", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("hotels")) {
                JSONObject h = (JSONObject) o;
                if (h.getString("jdlbName").contains(req.str("jdlbName").trim())) {
                    rows.add(listed(s, h, req.num("userId")));
                }
            }
            return hotelList(rows);
        });
        s.route("adminHotel/adminHotelHome", req -> {
            Date in = date(req.str("btime")), out = date(req.str("etime"));
            if (in == null || out == null || !out.after(in)) {
                return StandInServer.fail("请选择入住和离开日期");
            }
            JSONArray plans = new JSONArray();
            for (Object o : s.table("hotelRooms")) {
                JSONObject plan = (JSONObject) o;
                if (plan.getIntValue("jdlbId") == req.num("jdlbId")) {
                    JSONObject p = (JSONObject) plan.clone();
                    p.put("saleDate", req.str("btime"));
                    p.put("roomStatus", free(s, plan, in, out) > 0 ? 1 : 2);
                    plans.add(p);
                }
            }
            JSONObject data = new JSONObject();
            data.put("adminHotelHomeStatusList", plans);
            return StandInServer.ok(data);
        });
        s.route("adminHotel/addAdminHotelOrderManager", req -> {
            JSONObject data = new JSONObject();
            String why = bookable(s, req);
            data.put("canBook", why == null ? 1 : 0);
            data.put("roomStatus", why == null || !why.isEmpty() ? 1 : 2);
            JSONObject r = StandInServer.ok(data);
            r.put("msg", why == null ? "可以预订" : why.isEmpty() ? "很抱歉，" : why);
            return r;
        });
        s.route("adminHotel/addAdminHotelOrderManager1", req -> {
            String why = bookable(s, req);
            if (why != null) {
                return StandInServer.fail(why.isEmpty() ? "房间已满" : why);
            }
            JSONObject plan = plan(s, req);
            Date in = date(req.str("checkInDate")), out = date(req.str("checkOutDate"));
            long nights = (out.getTime() - in.getTime()) / 86400000L;
            int id = s.newId();
            JSONObject o = new JSONObject(true);
            o.put("jdydddId", id);
            o.put("jdydddDdbh", Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id)));
            o.put("userId", req.num("userId"));
            o.put("jdlbId", plan.getIntValue("jdlbId"));
            o.put("ratePlanId", plan.getString("ratePlanId"));
            o.put("roomId", req.num("roomId"));
            o.put("checkInDate", req.str("checkInDate"));
            o.put("checkOutDate", req.str("checkOutDate"));
            o.put("jdydddRlrq", req.str("checkInDate") + "至" + req.str("checkOutDate"));
            o.put("jdydddFwnum", req.num("roomNum"));
            o.put("jdydddZonge", Math.round(plan.getDoubleValue("salePrice") * req.num("roomNum") * nights * 100) / 100.0);
            o.put("jdydddGuestName", req.str("guestName"));
            o.put("jdydddLinkMan", req.str("linkMan"));
            o.put("jdydddLinkPhone", req.str("linkPhone"));
            o.put("jdydddDaodiantime", req.str("arriveTime"));
            o.put("jdydddBz", req.str("bz"));
            o.put("jdydddTime", System.currentTimeMillis());
            o.put("jdydddStatus", 0);
            s.table("hotelOrders").add(o);
            JSONObject data = new JSONObject();
            data.put("jdydddId", id);
            return StandInServer.ok(data);
        });
        s.route("adminHotel/adminNotarizeOrder", req -> {
            JSONObject o = s.find("hotelOrders", "jdydddId", req.num("jdydddId"));
            if (o == null) {
                return StandInServer.fail("订单不存在");
            }
            JSONObject row = new JSONObject();
            row.put("jdyddd_ddbh", o.get("jdydddDdbh"));
            row.put("jdydddGuestName", o.get("jdydddGuestName"));
            row.put("jdyddd_rlrq", o.get("jdydddRlrq"));
            row.put("jdydddZonge", o.get("jdydddZonge"));
            JSONObject data = new JSONObject();
            data.put("adminNotarizeOrder", new JSONArray(List.of(row)));
            return StandInServer.ok(data);
        });
        s.route("homeCenter/pay2", req -> {
            JSONObject o = order(s, req);
            if (o == null || o.getIntValue("jdydddStatus") != 0) {
                return StandInServer.fail(o == null ? "订单不存在" : "订单不是待支付状态");
            }
            JSONObject data = new JSONObject();
            if ("2".equals(req.str("type"))) {
                // order info for the Alipay client, which pays it or not: the order stays unpaid here
                data.put("adminHotelOrderManagerinfo", "out_trade_no=" + o.get("jdydddDdbh") + "&total_amount=" + o.get("jdydddZonge"));
                return StandInServer.ok(data);
            }
            if ("3".equals(req.str("type"))) {
                // a prepay order for the WeChat client, which pays it or not: the order stays unpaid here
                JSONObject wx = new JSONObject();
                wx.put("appid", "wxstandin");
                wx.put("partnerid", "1900000000");
                wx.put("prepay_id", "wx" + o.get("jdydddDdbh"));
                wx.put("nonce_str", Integer.toHexString(s.newId()));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is left empty, while WeChat Pay gives the app a sign computed over
                // these payment fields.
                wx.put("sign", "");
                data.put("adminHotelOrderManagerinfo", wx);
                return StandInServer.ok(data);
            }
            String why = s.payFromWallet(req.num("userId"), req.str("password"), o.getDoubleValue("jdydddZonge"), "酒店订单" + o.get("jdydddDdbh"));
            if (why != null) {
                return StandInServer.fail(why);
            }
            o.put("jdydddStatus", 1);
            o.put("jdydddPaytime", System.currentTimeMillis());
            o.put("paidFromWallet", true);
            JSONObject r = StandInServer.ok(null);
            r.put("msg", "支付成功");
            return r;
        });
        s.route("adminHotel/adminMyHotelOrderList", req -> {
            JSONArray list = new JSONArray();
            for (Object x : s.table("hotelOrders")) {
                JSONObject o = (JSONObject) x;
                if (o.getIntValue("userId") == req.num("userId") && !o.getBooleanValue("deleted")
                        && (req.str("type").isEmpty() || String.valueOf(o.get("jdydddStatus")).equals(req.str("type")))) {
                    JSONObject h = s.find("hotels", "jdlbId", o.get("jdlbId"));
                    JSONObject row = new JSONObject();
                    for (String k : new String[]{"jdydddId", "jdydddDdbh", "jdydddStatus", "jdydddZonge"}) {
                        row.put(k, o.get(k));
                    }
                    row.put("jdlbName", h.get("jdlbName"));
                    row.put("jdlbZurl", h.get("jdlbZurl"));
                    row.put("jdlbDizhi", h.get("jdlbDizhi"));
                    row.put("jdlbXj", h.get("jdxjXj"));
                    row.put("fjlbRoomName", plan(s, o.getString("ratePlanId")).getJSONArray("adminHotelHomeList").getJSONObject(0).get("fjlbRoomname"));
                    list.add(0, row);
                }
            }
            JSONObject data = new JSONObject();
            data.put("adminMyHotelOrderList", list);
            return StandInServer.ok(data);
        });
        s.route("adminHotel/adminHotelOrderManagerDetails", req -> {
            JSONObject o = order(s, req);
            if (o == null) {
                return StandInServer.fail("订单不存在");
            }
            JSONObject data = new JSONObject();
            data.put("adminHotelOrderManagerDetails", new JSONArray(List.of(o)));
            return StandInServer.ok(data);
        });
        s.route("adminHotel/adminCancelOrder", req -> {
            JSONObject o = order(s, req);
            if (o == null || o.getIntValue("jdydddStatus") == 2) {
                return StandInServer.fail(o == null ? "订单不存在" : "订单已取消");
            }
            if (o.getBooleanValue("paidFromWallet")) {
                JSONObject u = s.user(o.getIntValue("userId"));
                u.put("balance", Math.round((u.getDoubleValue("balance") + o.getDoubleValue("jdydddZonge")) * 100) / 100.0);
                s.addMovement(o.getIntValue("userId"), o.getDoubleValue("jdydddZonge"), "酒店订单退款" + o.get("jdydddDdbh"));
            }
            o.put("jdydddStatus", 2);
            return StandInServer.ok(null);
        });
        s.route("adminHotel/adminDeleteOrder", req -> {
            JSONObject o = order(s, req);
            if (o == null || o.getIntValue("jdydddStatus") == 0) {
                return StandInServer.fail(o == null ? "订单不存在" : "请先取消订单");
            }
            o.put("deleted", true);
            return StandInServer.ok(null);
        });
        s.route("adminHotel/addAdminHotelEnshrinel", req -> {
            if (s.user(req.num("userId")) == null || s.find("hotels", "jdlbId", req.num("jdlbId")) == null) {
                return StandInServer.fail("请先登录");
            }
            if (favourite(s, req.num("userId"), req.num("jdlbId")) != null) {
                return StandInServer.fail("已收藏");
            }
            JSONObject f = new JSONObject(true);
            f.put("userId", req.num("userId"));
            f.put("jdlbId", req.num("jdlbId"));
            s.table("hotelFavourites").add(f);
            return StandInServer.ok(null);
        });
        s.route("adminHotel/deleteAdminHotelEnshrinel", req -> {
            JSONObject f = favourite(s, req.num("userId"), req.num("jdlbId"));
            if (f == null) {
                return StandInServer.fail("未收藏");
            }
            s.table("hotelFavourites").remove(f);
            return StandInServer.ok(null);
        });
        s.route("adminHotel/myAdminHoteEnshrinelList", req -> {
            JSONArray list = new JSONArray();
            for (Object o : s.table("hotelFavourites")) {
                JSONObject f = (JSONObject) o;
                if (f.getIntValue("userId") == req.num("userId")) {
                    list.add(0, listed(s, s.find("hotels", "jdlbId", f.get("jdlbId")), req.num("userId")));
                }
            }
            JSONObject data = new JSONObject();
            data.put("data", list);
            return StandInServer.ok(data);
        });
    }

    private static int stars(int code) {
        for (int i = 0; i < STAR_CODES.length; i++) {
            if (STAR_CODES[i] == code) {
                return i;
            }
        }
        return -1;
    }

    /** A hotel as listed to a user: scStatus 1 when the user keeps it among the favourites. */
    private static JSONObject listed(StandInServer s, JSONObject hotel, int userId) {
        JSONObject h = (JSONObject) hotel.clone();
        h.put("scStatus", favourite(s, userId, hotel.getIntValue("jdlbId")) == null ? 0 : 1);
        return h;
    }

    private static JSONObject hotelList(List<JSONObject> rows) {
        JSONObject data = new JSONObject();
        data.put("adminHotelList", new JSONArray(new ArrayList<>(rows)));
        return StandInServer.ok(data);
    }

    private static JSONObject favourite(StandInServer s, int userId, int hotelId) {
        for (Object o : s.table("hotelFavourites")) {
            JSONObject f = (JSONObject) o;
            if (f.getIntValue("userId") == userId && f.getIntValue("jdlbId") == hotelId) {
                return f;
            }
        }
        return null;
    }

    /** A date the app sends as yyyy-MM-dd, or null. */
    private static Date date(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return text.matches("\\d{4}-\\d{2}-\\d{2}") ? f.parse(text) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static JSONObject plan(StandInServer s, String ratePlanId) {
        return s.find("hotelRooms", "ratePlanId", ratePlanId);
    }

    /** The rate plan a booking names: its hotel, plan and room must match. */
    private static JSONObject plan(StandInServer s, StandInServer.Req req) {
        JSONObject p = plan(s, req.str("ratePlanId"));
        return p != null && p.getIntValue("jdlbId") == req.num("hotelId")
                && p.getJSONArray("adminHotelHomeList").getJSONObject(0).getIntValue("fjlbRoomid") == req.num("roomId") ? p : null;
    }

    /** Rooms of a plan not taken by an order (not cancelled) whose stay overlaps [in, out). */
    private static int free(StandInServer s, JSONObject plan, Date in, Date out) {
        int taken = 0;
        for (Object x : s.table("hotelOrders")) {
            JSONObject o = (JSONObject) x;
            if (o.getString("ratePlanId").equals(plan.getString("ratePlanId")) && o.getIntValue("jdydddStatus") != 2
                    && date(o.getString("checkInDate")).before(out) && date(o.getString("checkOutDate")).after(in)) {
                taken += o.getIntValue("jdydddFwnum");
            }
        }
        return plan.getIntValue("stock") - taken;
    }

    /** Null when the booking can be made, "" when the rooms are taken, else why not. */
    private static String bookable(StandInServer s, StandInServer.Req req) {
        if (s.user(req.num("userId")) == null) {
            return "请先登录";
        }
        JSONObject plan = plan(s, req);
        if (plan == null) {
            return "房型不存在";
        }
        Date in = date(req.str("checkInDate")), out = date(req.str("checkOutDate"));
        Date today = date(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (in == null || out == null || in.before(today) || !out.after(in)) {
            return "入住或离开日期有误";
        }
        if (req.num("roomNum") < 1) {
            return "请选择房间数量";
        }
        return free(s, plan, in, out) < req.num("roomNum") ? "" : null;
    }

    /** The user's order the request names, or null. */
    private static JSONObject order(StandInServer s, StandInServer.Req req) {
        JSONObject o = s.find("hotelOrders", "jdydddId", req.num("jdydddId"));
        return o != null && o.getIntValue("userId") == req.num("userId") ? o : null;
    }
}
