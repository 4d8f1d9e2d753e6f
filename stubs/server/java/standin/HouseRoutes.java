/*
 * Part of the backend stand-in: dog houses (jobs C1-C5).
 * Seed: "cities", "houses" (state 0 free, 1 booked, 2 in use, 3 paused, 4 out of order; "door", the
 * device, is "closed" or "open"; "lineUp", the user ids queued for its release) and "housePrice" (yuan
 * an hour). Bookings are orders in "houseOrders": orderStatus 1 booked, 2 in use, 3 ended, 4 cancelled,
 * 5 ended owing "arrears"; "paid" once the deposit is paid. Use is charged per started half hour.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

class HouseRoutes {

    static final long HALF_HOUR = 30 * 60 * 1000L;

    static void register(StandInServer s) {
        s.route("homeCenter/getCityCode", req -> {
            JSONObject c = s.find("cities", "city", req.str("city"));
            if (c == null) {
                return fail("该城市暂未开通");
            }
            if (s.user(req.num("userId")) != null) { // the cities a user looked at, latest first
                String key = req.num("userId") + "/" + c.getString("cityId");
                s.table("cityHistory").remove(s.find("cityHistory", "key", key));
                s.table("cityHistory").add(0, row("key", key, "userId", req.num("userId"),
                        "id", c.getString("cityId"), "name", c.getString("city")));
            }
            return ok(row("cityId", c.getString("cityId")));
        });
        s.route("homeCenter/cityList", req -> {
            JSONArray cities = new JSONArray();
            for (Object o : s.table("cities")) {
                JSONObject c = (JSONObject) o;
                cities.add(row("id", c.getString("cityId"), "name", c.getString("city"), "select", false));
            }
            JSONArray history = new JSONArray();
            for (Object o : s.table("cityHistory")) {
                JSONObject h = (JSONObject) o;
                if (h.getIntValue("userId") == req.num("userId") && history.size() < 6) {
                    history.add(row("id", h.getString("id"), "name", h.getString("name")));
                }
            }
            return ok(row("cityList", cities, "historyCity", history));
        });
        s.route("homeCenter/home", req -> {
            int userId = req.num("userId");
            JSONArray list = new JSONArray();
            for (Object o : s.table("houses")) {
                JSONObject h = (JSONObject) o;
                if (h.getString("city").equals(req.str("city"))) {
                    JSONObject order = activeOrder(s, userId, h.getString("houseId"));
                    list.add(row("houseId", h.getString("houseId"), "lat", h.getString("lat"), "lng", h.getString("lng"),
                            "state", h.getIntValue("state"), "orderId", order == null ? 0 : order.getIntValue("orderId"),
                            "isYuyue", flag(order, 1), "isUse", flag(order, 2), "isLineUp", queued(h, userId) ? "1" : "0"));
                }
            }
            JSONObject u = s.user(userId);
            return ok(row("serverPhone", s.db.getString("serverPhone"), "list", list,
                    "isAuthentication", u != null && "1".equals(u.getString("authentication")) ? 1 : 0));
        });
        s.route("homeCenter/houseDetail", req -> {
            int userId = req.num("userId");
            JSONObject order = req.str("orderId").isEmpty() ? null : s.find("houseOrders", "orderId", req.num("orderId"));
            JSONObject h = order != null ? s.find("houses", "houseId", order.getString("houseId")) : house(s, req);
            if (h == null) {
                return fail("狗窝不存在");
            }
            if (order == null || order.getIntValue("userId") != userId) {
                order = activeOrder(s, userId, h.getString("houseId"));
            }
            JSONObject data = new JSONObject();
            for (String k : new String[]{"houseId", "pic", "didian", "address", "city", "lat", "lng", "wendu",
                    "isDisinfection", "isFix", "state", "leaveTime"}) {
                data.put(k, h.get(k));
            }
            JSONArray queue = h.getJSONArray("lineUp");
            int ahead = queue == null ? 0 : queue.contains(userId) ? queue.indexOf(userId) : queue.size();
            data.putAll(row("isLineUp", queued(h, userId) ? "1" : "0", "lineUpNum", ahead,
                    "isYuyue", flag(order, 1), "isUse", flag(order, 2)));
            if (order != null) {
                data.putAll(amounts(s, order));
            }
            return ok(data);
        });
        s.route("homeCenter/isyuyue", req -> {
            int userId = req.num("userId");
            if ("2".equals(req.str("type"))) {
                JSONObject h = house(s, req);
                return h != null && activeOrder(s, userId, h.getString("houseId")) != null
                        ? answer(1, "这是您预约的狗窝") : answer(0, "可以排队");
            }
            for (Object o : s.table("houseOrders")) {
                JSONObject order = (JSONObject) o;
                if (order.getIntValue("userId") == userId && order.getBooleanValue("paid") && order.getIntValue("orderStatus") <= 2) {
                    return answer(1, "您已有预约中的狗窝");
                }
                if (order.getIntValue("userId") == userId && order.getIntValue("orderStatus") == 5) {
                    return answer(2, "您有未支付的欠款，请先支付");
                }
            }
            return answer(0, "可以预约");
        });
        s.route("homeCenter/lineUp", req -> {
            int userId = req.num("userId");
            JSONObject h = house(s, req);
            if (h == null) {
                return fail("狗窝不存在");
            }
            JSONArray queue = h.getJSONArray("lineUp");
            if (queue == null) {
                queue = new JSONArray();
                h.put("lineUp", queue);
            }
            if ("2".equals(req.str("type"))) {
                return queue.remove((Object) userId) ? okMsg("已取消通知") : fail("您没有排队");
            }
            if (h.getIntValue("state") == 0) {
                return fail("狗窝空闲，可以直接预约");
            }
            if (queued(h, userId) || activeOrder(s, userId, h.getString("houseId")) != null) {
                return fail("您已在排队中");
            }
            queue.add(userId);
            return okMsg("排队成功，释放后通知您");
        });
        s.route("homeCenter/userstate", req ->
                s.user(req.num("userId")) == null ? fail("请先登录") : ok(row("state", 2)));
        s.route("homeCenter/yuyue", req -> {
            int userId = req.num("userId");
            JSONObject h = house(s, req);
            if (s.user(userId) == null) {
                return fail("请先登录");
            }
            if (h == null) {
                return fail("狗窝不存在");
            }
            if ("2".equals(req.str("type"))) {
                JSONObject order = activeOrder(s, userId, h.getString("houseId"));
                if (order == null || order.getIntValue("orderStatus") != 1) {
                    return fail(order == null ? "没有可取消的预约" : "狗窝使用中，不能取消预约");
                }
                refund(s, userId, round(order.getDoubleValue("preMoney") - order.getDoubleValue("ticketMoney")), "取消预约");
                JSONObject ticket = s.find("tickets", "ticketId", order.getString("ticketId"));
                if (ticket != null) {
                    ticket.put("state", "1"); // the booking never ran: its coupon is usable again
                }
                order.putAll(row("orderStatus", 4, "endTime", System.currentTimeMillis(), "realMoney", 0, "ticketMoney", 0));
                release(h);
                return okMsg("取消预约成功");
            }
            if (h.getIntValue("state") != 0) {
                return fail(h.getIntValue("state") >= 3 ? "该狗窝暂停使用" : "该狗窝已被预约");
            }
            long leaveTime;
            try {
                leaveTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(req.str("time")).getTime();
            } catch (ParseException e) {
                return fail("请选择预计离开时间");
            }
            JSONArray orders = s.table("houseOrders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject o = orders.getJSONObject(i);
                if (o.getIntValue("userId") == userId && !o.getBooleanValue("paid")) {
                    orders.remove(i); // a booking left unpaid gives way to the new one
                } else if (o.getIntValue("userId") == userId && o.getIntValue("orderStatus") <= 2) {
                    return fail("您已有预约中的狗窝");
                }
            }
            JSONObject city = s.find("cities", "city", h.getString("city"));
            long now = System.currentTimeMillis();
            int orderId = s.newId();
            orders.add(row("orderId", orderId, "orderCode", "GW" + now, "userId", userId, "houseId", h.getString("houseId"),
                    "houseCode", h.getString("sn"), "type", city != null && city.getString("cityId").equals(req.str("city")) ? 1 : 2,
                    "orderStatus", 1, "paid", false, "appointmentTime", now, "leaveTime", leaveTime, "endTime", 0,
                    "startUseTime", 0, "preMoney", 0, "realMoney", 0, "ticketMoney", 0, "useMoney", 0, "arrears", 0));
            return ok(row("orderId", orderId));
        });
        s.route("homeCenter/pay", req -> {
            int userId = req.num("userId");
            JSONObject order = s.find("houseOrders", "orderId", req.num("orderId"));
            if (order == null || order.getIntValue("userId") != userId) {
                return fail("订单不存在");
            }
            if (order.getBooleanValue("paid")) {
                return fail("订单已支付");
            }
            JSONObject h = s.find("houses", "houseId", order.getString("houseId"));
            if (h.getIntValue("state") != 0) {
                return fail("该狗窝已被预约");
            }
            double money = req.dbl("payMoney");
            JSONObject ticket = ticket(s, userId, req.str("ticketId"), money);
            double charge = round(money - (ticket == null ? 0 : Math.min(money, ticket.getDoubleValue("discount"))));
            if (!"1".equals(req.str("type"))) {
                return billing(req.str("type"), order.getString("orderCode"), charge);
            }
            String why = s.payFromWallet(userId, req.str("password"), charge, "预约犬屋");
            if (why != null) {
                return fail(why);
            }
            if (ticket != null) {
                ticket.put("state", "3");
            }
            order.putAll(row("paid", true, "preMoney", money, "realMoney", charge, "ticketMoney", round(money - charge),
                    "ticketId", ticket == null ? "" : ticket.getString("ticketId")));
            h.putAll(row("state", 1, "leaveTime", order.getLongValue("leaveTime")));
            if (h.getJSONArray("lineUp") != null) {
                h.getJSONArray("lineUp").remove((Object) userId);
            }
            return okMsg("支付成功");
        });
        s.route("homeCenter/payArrears", req -> {
            int userId = req.num("userId");
            JSONObject order = s.find("houseOrders", "orderId", req.num("orderId"));
            if (order == null || order.getIntValue("userId") != userId || order.getIntValue("orderStatus") != 5) {
                return fail("该订单没有欠款");
            }
            double arrears = order.getDoubleValue("arrears");
            JSONObject ticket = ticket(s, userId, req.str("ticketId"), arrears);
            double money = round(arrears - (ticket == null ? 0 : Math.min(arrears, ticket.getDoubleValue("discount"))));
            if (!"1".equals(req.str("type"))) {
                return billing(req.str("type"), order.getString("orderCode"), money);
            }
            String why = s.payFromWallet(userId, req.str("password"), money, "结账支付");
            if (why != null) {
                return fail(why);
            }
            if (ticket != null) {
                ticket.put("state", "3");
                order.putAll(row("ticketMoney", round(order.getDoubleValue("ticketMoney") + arrears - money),
                        "realMoney", round(order.getDoubleValue("realMoney") - arrears + money)));
            }
            order.putAll(row("orderStatus", 3, "arrears", 0));
            owe(s, userId, -arrears);
            return okMsg("支付成功");
        });
        s.route("homeCenter/beforeOpenDoor", req -> {
            JSONObject h = house(s, req);
            if (h == null || activeOrder(s, req.num("userId"), h.getString("houseId")) == null) {
                return fail("您没有预约该狗窝");
            }
            h.put("door", "open"); // the lock opens on the command
            return okMsg("开门指令已发送");
        });
        s.route("homeCenter/openDoor", req -> {
            JSONObject h = house(s, req);
            if (h == null || activeOrder(s, req.num("userId"), h.getString("houseId")) == null) {
                return fail("您没有预约该狗窝");
            }
            return "open".equals(h.getString("door")) ? okMsg("门已打开") : fail("门未打开");
        });
        s.route("homeCenter/startUse", req -> {
            JSONObject h = house(s, req);
            JSONObject order = h == null ? null : activeOrder(s, req.num("userId"), h.getString("houseId"));
            if (order == null || order.getIntValue("orderStatus") != 1) {
                return fail(order == null ? "您没有预约该狗窝" : "狗窝已在使用中");
            }
            order.putAll(row("orderStatus", 2, "startUseTime", System.currentTimeMillis()));
            h.putAll(row("state", 2, "door", "closed"));
            return okMsg("开始使用");
        });
        s.route("homeCenter/leave", req -> {
            int userId = req.num("userId");
            JSONObject order = s.find("houseOrders", "orderId", req.num("orderId"));
            if (order == null || order.getIntValue("userId") != userId || order.getIntValue("orderStatus") != 2) {
                return fail("订单不在使用中");
            }
            double use = useMoney(s, order);
            JSONObject ticket = ticket(s, userId, req.str("ticketId"), use);
            double discount = ticket == null ? 0 : Math.min(use, ticket.getDoubleValue("discount"));
            double coupons = round(order.getDoubleValue("ticketMoney") + discount);
            double real = round(Math.max(0, use - coupons)); // the part of the stay no coupon covers
            double back = round(order.getDoubleValue("preMoney") - order.getDoubleValue("ticketMoney") - real);
            order.putAll(row("useMoney", use, "ticketMoney", coupons, "realMoney", real, "endTime", System.currentTimeMillis(),
                    "orderStatus", back < 0 ? 5 : 3, "arrears", back < 0 ? -back : 0));
            if (ticket != null) {
                ticket.put("state", "3");
            }
            refund(s, userId, back, "结账退款");
            owe(s, userId, Math.max(0, -back));
            release(s.find("houses", "houseId", order.getString("houseId")));
            JSONObject r = ok(row("money", Math.max(back, 0)));
            r.put("msg", back < 0 ? "结账成功，欠款" + (-back) + "元" : "结账成功");
            return r;
        });
        s.route("homeCenter/shipin", req -> {
            JSONObject h = house(s, req);
            JSONObject order = h == null ? null : activeOrder(s, req.num("userId"), h.getString("houseId"));
            if (order == null || order.getIntValue("orderStatus") != 2) {
                return fail("狗窝使用中才能查看视频");
            }
            return ok(row("liveAddress", h.getString("liveAddress")));
        });
        s.route("homeCenter/orderList", req -> {
            JSONArray mine = new JSONArray();
            JSONArray orders = s.table("houseOrders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject o = orders.getJSONObject(i);
                if (o.getIntValue("userId") == req.num("userId") && o.getBooleanValue("paid")) {
                    mine.add(o);
                }
            }
            int rows = Math.max(1, req.num("rows"));
            int from = Math.min(mine.size(), (Math.max(1, req.num("page")) - 1) * rows);
            JSONArray page = new JSONArray();
            for (Object o : mine.subList(from, Math.min(mine.size(), from + rows))) {
                JSONObject order = (JSONObject) o;
                JSONObject item = new JSONObject();
                for (String k : new String[]{"orderId", "orderCode", "houseId", "houseCode", "type", "orderStatus",
                        "appointmentTime", "endTime", "preMoney", "realMoney"}) {
                    item.put(k, order.get(k));
                }
                page.add(item);
            }
            return ok(row("data", page));
        });
        s.route("homeCenter/orderDetail", req -> {
            JSONObject order = s.find("houseOrders", "orderId", req.num("orderId"));
            if (order == null || order.getIntValue("userId") != req.num("userId")) {
                return fail("订单不存在");
            }
            JSONObject h = s.find("houses", "houseId", order.getString("houseId"));
            JSONObject data = row("pic", h.get("pic"), "didian", h.get("didian"), "address", h.get("address"),
                    "addressDetail", h.get("address"), "lat", h.get("lat"), "lng", h.get("lng"), "temperature", h.get("wendu"),
                    "isDisinfection", h.get("isDisinfection"), "isFix", h.get("isFix"), "orderStatus", order.get("orderStatus"));
            data.putAll(amounts(s, order));
            return ok(data);
        });
    }

    /** The house a request names: by houseId, else by its number (sn). */
    static JSONObject house(StandInServer s, StandInServer.Req req) {
        JSONObject h = s.find("houses", "houseId", req.str("houseId"));
        return h != null || req.str("sn").isEmpty() ? h : s.find("houses", "sn", req.str("sn"));
    }

    /** The user's paid booking of the house that is booked or in use, or null. */
    static JSONObject activeOrder(StandInServer s, int userId, String houseId) {
        for (Object o : s.table("houseOrders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("userId") == userId && order.getString("houseId").equals(houseId)
                    && order.getBooleanValue("paid") && order.getIntValue("orderStatus") <= 2) {
                return order;
            }
        }
        return null;
    }

    /** What the use of an order costs: every started half hour at half the hourly price. */
    static double useMoney(StandInServer s, JSONObject order) {
        if (order.getIntValue("orderStatus") != 2) {
            return order.getDoubleValue("useMoney");
        }
        long used = System.currentTimeMillis() - order.getLongValue("startUseTime");
        return round(Math.max(1, (used + HALF_HOUR - 1) / HALF_HOUR) * s.db.getDoubleValue("housePrice") / 2);
    }

    static JSONObject amounts(StandInServer s, JSONObject order) {
        return row("orderId", order.get("orderId"), "payMoney", order.get("preMoney"), "realMoney", order.get("realMoney"),
                "ticketMoney", order.get("ticketMoney"), "useMoney", useMoney(s, order), "startUseTime", order.get("startUseTime"));
    }

    /** A house freed: nobody in it, its door shut, its queue told (push service stand-in: none). */
    static void release(JSONObject h) {
        h.putAll(row("state", 0, "leaveTime", 0, "door", "closed", "lineUp", new JSONArray()));
    }

    static void refund(StandInServer s, int userId, double money, String what) {
        if (money > 0) {
            JSONObject u = s.user(userId);
            u.put("balance", round(u.getDoubleValue("balance") + money));
            s.addMovement(userId, money, what);
        }
    }

    /** The user's usable coupon (AccountRoutes' "tickets") of that id for that amount, or null. */
    static JSONObject ticket(StandInServer s, int userId, String ticketId, double amount) {
        JSONObject t = ticketId.isEmpty() ? null : s.find("tickets", "ticketId", ticketId);
        return t != null && t.getIntValue("userId") == userId && "1".equals(t.getString("state"))
                && t.getLongValue("time") > System.currentTimeMillis() && amount >= t.getDoubleValue("rulerMoney") ? t : null;
    }

    /** What the user owes for houses, shown by userCenter as driverMoney. */
    static void owe(StandInServer s, int userId, double money) {
        if (money != 0) {
            JSONObject u = s.user(userId);
            u.put("driverMoney", round(u.getDoubleValue("driverMoney") + money));
        }
    }

    /** Alipay (2) and WeChat (3) get an order to pay through their SDKs, which never pay here. */
    static JSONObject billing(String type, String orderCode, double money) {
        if ("2".equals(type)) {
            // Alipay's app payment takes an order string that is signed and carries the app id;
            // this one holds only the trade number and the amount.
            return ok(row("orderinfo", "out_trade_no=" + orderCode + "&total_amount=" + money));
        }
        // The appid, partnerid and sign are fixed strings rather than values issued by WeChat Pay,
        // and the order code is reused as both prepay_id and nonce_str.
        return ok(row("orderinfo", row("appid", "standin", "partnerid", "standin", "prepay_id", orderCode,
                "nonce_str", orderCode, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin")));
    }

    static boolean queued(JSONObject h, int userId) {
        return h.getJSONArray("lineUp") != null && h.getJSONArray("lineUp").contains(userId);
    }

    static String flag(JSONObject order, int status) {
        return order != null && order.getIntValue("orderStatus") == status ? "1" : "0";
    }

    static JSONObject answer(int state, String msg) {
        JSONObject r = ok(row("state", state));
        r.put("msg", msg);
        return r;
    }

    static JSONObject okMsg(String msg) {
        JSONObject r = ok(null);
        r.put("msg", msg);
        return r;
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    static JSONObject row(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
