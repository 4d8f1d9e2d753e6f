/*
 * Part of the backend stand-in: the shop (jobs E1-E7): goods, cart, delivery addresses, orders paid
 * from the wallet, refunds and returns, reviews.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class ShopRoutes {

    /** Order states as the order list shows them. */
    static final int DAIFUKUAN = 0, DAIFAHUO = 1, DAISHOUHUO = 2, YIWANCHENG = 3, YIQUXIAO = 4,
            TUIKUANZHONG = 5, TUIHUOZHONG = 7;

    static void register(StandInServer s) {
        s.route("apiShopping/myShangpinFenLeiList", req -> list("myShangpinFenLeiList", s.table("shopCategories")));
        s.route("apiShopping/myShangpinList", req -> {
            JSONArray goods = new JSONArray();
            for (Object o : s.table("goods")) {
                JSONObject g = (JSONObject) o;
                if (g.getString("shoopTitle").contains(req.str("shoopTitle").trim())
                        && (req.str("shoopflId").isEmpty() || g.getIntValue("shoopflId") == req.num("shoopflId"))) {
                    goods.add(g);
                }
            }
            return list("myShangpinList", goods);
        });
        s.route("apiShopping/myShangpinDetails", req -> {
            JSONObject g = s.find("goods", "shoopId", req.num("shoopId"));
            return g == null ? StandInServer.fail("商品不存在") : list("myShangpinDetails", one(g));
        });
        s.route("apiShopping/myShangpinKouweiList", req ->
                list("myShangpinFenLeiList", rows(s, "shopFlavours", "shoopId", req.num("shoopId"))));
        s.route("apiShopping/myShangpinGuigeList", req ->
                list("myShangpinGuigeList", rows(s, "shopSpecs", "shooplxId", req.num("shooplxId"))));
        s.route("apiShopping/myShangpinPLNewestOne", req -> {
            JSONArray all = newestFirst(rows(s, "shopReviews", "shoopId", req.num("shoopId")));
            return list("myShangpinPLNewestOne", all.isEmpty() ? all : one(all.getJSONObject(0)));
        });
        s.route("apiShopping/myShangpinPLNewestAll", req ->
                list("myShangpinPLNewestAll", newestFirst(rows(s, "shopReviews", "shoopId", req.num("shoopId")))));

        s.route("apiShopping/myAddShangpinTrolley", req -> {
            if (s.user(req.num("userId")) == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject item = item(s, req.num("shoopId"), req.num("shooplxId"), req.num("shooplxoId"));
            if (item == null) {
                return StandInServer.fail("请选择属性");
            }
            if (req.num("shoopgwcNum") < 1) {
                return StandInServer.fail("最少购买一个");
            }
            for (Object o : rows(s, "shopCart", "userId", req.num("userId"))) {
                JSONObject row = (JSONObject) o;
                if (row.getIntValue("shooplxoId") == req.num("shooplxoId")) {
                    row.put("shoopgwcNum", row.getIntValue("shoopgwcNum") + req.num("shoopgwcNum"));
                    return StandInServer.ok(row);
                }
            }
            item.put("shoopgwcId", s.newId());
            item.put("userId", req.num("userId"));
            item.put("shoopgwcNum", req.num("shoopgwcNum"));
            s.table("shopCart").add(item);
            return StandInServer.ok(item);
        });
        s.route("apiShopping/myShangpinTrolleyList", req ->
                list("myShangpinTrolleyList", rows(s, "shopCart", "userId", req.num("userId"))));
        s.route("apiShopping/myDeleteShangpinTrolley", req -> {
            JSONObject row = mine(s, "shopCart", "shoopgwcId", req);
            if (row == null) {
                return StandInServer.fail("购物车里没有这件商品");
            }
            s.table("shopCart").remove(row);
            return StandInServer.ok(null);
        });

        s.route("apiShopping/myShangpinYouhuijuan", req -> {
            JSONArray usable = new JSONArray();
            for (Object o : s.table("shopCoupons")) {
                if (usedIn(s, req.num("userId"), ((JSONObject) o).getIntValue("yhjffId")) == null) {
                    usable.add(o);
                }
            }
            return list("myShangpinYouhuijuan", usable);
        });
        // From the cart: the cart row gives the goods and their number.
        s.route("apiShopping/addAdminOrderManager", req -> {
            JSONObject row = mine(s, "shopCart", "shoopgwcId", req);
            if (row == null) {
                return StandInServer.fail("购物车里没有这件商品");
            }
            JSONObject order = order(s, req, (JSONObject) row.clone(), row.getIntValue("shoopgwcNum"));
            if (order.containsKey("resultCode")) {
                return order;
            }
            s.table("shopCart").remove(row);
            return placed(s, order);
        });
        // Bought at once from the product page.
        s.route("apiShopping/addAdminOrderManager1", req -> {
            JSONObject item = item(s, req.num("shoopId"), req.num("shooplxId"), req.num("shooplxoId"));
            if (item == null) {
                return StandInServer.fail(s.find("goods", "shoopId", req.num("shoopId")) == null ? "商品不存在" : "请选择属性");
            }
            if (req.num("shoopNum") < 1) {
                return StandInServer.fail("最少购买一个");
            }
            JSONObject order = order(s, req, item, req.num("shoopNum"));
            return order.containsKey("resultCode") ? order : placed(s, order);
        });
        s.route("homeCenter/pay1", req -> {
            JSONObject order = mine(s, "shopOrders", "shoopddId", req);
            if (order == null) {
                return StandInServer.fail("订单不存在");
            }
            if (order.getIntValue("shoopddStatus") != DAIFUKUAN) {
                return StandInServer.fail("订单已支付");
            }
            JSONObject data = new JSONObject();
            if ("2".equals(req.str("type"))) {
                // Alipay signs this order string; the billing stand-in never pays it.
                data.put("adminOrderManagerinfo", "out_trade_no=" + order.get("shoopddDdbh") + "&total_amount=" + order.get("shoopddPrice"));
                return StandInServer.ok(data);
            }
            if ("3".equals(req.str("type"))) {
                JSONObject wx = new JSONObject();
                wx.put("appid", "wx-standin");
                wx.put("partnerid", "standin");
                // In WeChat Pay, the prepay_id comes back from WeChat's own order call and the app
                // ID is the merchant's registered one; this stub makes up both here and never
                // contacts WeChat, so nothing can actually be paid through this reply.
                wx.put("prepay_id", "prepay" + order.get("shoopddDdbh"));
                wx.put("nonce_str", "n" + s.newId());
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("sign", "");
                data.put("adminOrderManagerinfo", wx);
                return StandInServer.ok(data);
            }
            String why = s.payFromWallet(req.num("userId"), req.str("password"), order.getDoubleValue("shoopddPrice"), "商城订单");
            if (why != null) {
                return StandInServer.fail(why);
            }
            order.put("shoopddStatus", DAIFAHUO);
            order.put("shoopddPaytime", System.currentTimeMillis());
            JSONObject r = StandInServer.ok(null);
            r.put("msg", "支付成功");
            return r;
        });

        s.route("apiShopping/myShangchengOrderList", req -> {
            JSONArray orders = new JSONArray();
            String status = req.str("shoopddStatus").trim();
            for (Object o : rows(s, "shopOrders", "userId", req.num("userId"))) {
                int st = ((JSONObject) o).getIntValue("shoopddStatus");
                // The "售后" tab (5) holds every refund and return, whatever their stage.
                if (status.isEmpty() || st == req.num("shoopddStatus") || req.num("shoopddStatus") == TUIKUANZHONG && st > TUIKUANZHONG) {
                    orders.add(0, o);
                }
            }
            return list("myShangchengOrderList", orders);
        });
        for (String n : new String[]{"", "1", "2", "3", "4"}) {
            s.route("apiShopping/myShangpinOrderDetails" + n, req -> {
                JSONObject order = mine(s, "shopOrders", "shoopddId", req);
                return order == null ? StandInServer.fail("订单不存在") : list("myShangpinOrderDetails" + n, one(order));
            });
        }
        s.route("apiShopping/myShangpinQuxiaoOrder", req -> step(s, req, DAIFUKUAN, YIQUXIAO, "只有待付款的订单能取消"));
        s.route("apiShopping/myShangpinQuerenOrder", req -> step(s, req, DAISHOUHUO, YIWANCHENG, "订单还没有发货"));
        s.route("apiShopping/myShangpinShanchuOrder", req -> {
            JSONObject order = mine(s, "shopOrders", "shoopddId", req);
            if (order == null || order.getIntValue("shoopddStatus") != YIQUXIAO) {
                return StandInServer.fail("只有已取消的订单能删除");
            }
            s.table("shopOrders").remove(order);
            return StandInServer.ok(null);
        });

        s.route("apiShopping/adminRefundCauseList", req -> list("adminRefundCauseList", s.table("refundCauses")));
        // A refund before shipping, a return after it.
        s.route("apiShopping/addAdminRefund", req -> {
            JSONObject order = mine(s, "shopOrders", "shoopddId", req);
            JSONObject cause = s.find("refundCauses", "tkyyId", req.num("tkyyId"));
            if (cause == null) {
                return StandInServer.fail("请选择退款原因");
            }
            int st = order == null ? -1 : order.getIntValue("shoopddStatus");
            if (st != DAIFAHUO && st != DAISHOUHUO) {
                return StandInServer.fail("该订单不能申请退款");
            }
            order.put("shoopddStatus", st == DAIFAHUO ? TUIKUANZHONG : TUIHUOZHONG);
            JSONObject refund = new JSONObject(true);
            refund.put("tkId", s.newId());
            refund.put("shoopddId", order.get("shoopddId"));
            refund.put("userId", req.num("userId"));
            refund.put("tkyyId", cause.get("tkyyId"));
            refund.put("tkyyName", cause.get("tkyyName"));
            refund.put("shuoming", req.str("shuoming"));
            refund.put("pingzheng", req.str("pingzheng"));
            refund.put("tkMoney", order.get("shoopddPrice"));
            s.table("shopRefunds").add(refund);
            return StandInServer.ok(null);
        });
        s.route("apiShopping/addAdminGoodsComment", req -> {
            JSONObject u = s.user(req.num("userId"));
            if (u == null) {
                return StandInServer.fail("请先登录");
            }
            if (req.str("context").trim().isEmpty()) {
                return StandInServer.fail("请输入评价内容");
            }
            boolean bought = false;
            for (Object o : rows(s, "shopOrders", "userId", req.num("userId"))) {
                JSONObject order = (JSONObject) o;
                bought |= order.getIntValue("shoopId") == req.num("shoopId") && order.getIntValue("shoopddStatus") == YIWANCHENG;
            }
            if (!bought) {
                return StandInServer.fail("只能评价已完成订单里的商品");
            }
            JSONObject r = new JSONObject(true);
            r.put("spplId", s.newId());
            r.put("shoopId", req.num("shoopId"));
            r.put("userId", req.num("userId"));
            r.put("mName", u.getString("nickName"));
            r.put("mImg", u.containsKey("head") ? u.getString("head") : "");
            r.put("spplContext", req.str("context"));
            r.put("spplImg", req.str("images"));
            r.put("spplTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.table("shopReviews").add(r);
            return StandInServer.ok(null);
        });

        s.route("shippingAddress/shippingAddressList", req -> {
            JSONObject data = new JSONObject();
            data.put("data", rows(s, "addresses", "userId", req.num("userId")));
            return StandInServer.ok(data);
        });
        s.route("shippingAddress/addShippingAddress", req -> {
            if (s.user(req.num("userId")) == null) {
                return StandInServer.fail("请先登录");
            }
            if (req.str("shdzName").trim().isEmpty() || req.str("shdzPhone").trim().isEmpty() || req.str("shdzUrl").trim().isEmpty()) {
                return StandInServer.fail("请填写完整的收货地址");
            }
            JSONObject a = new JSONObject(true);
            a.put("shdzId", s.newId());
            a.put("userId", req.num("userId"));
            a.put("shdzName", req.str("shdzName").trim());
            a.put("shdzPhone", req.str("shdzPhone").trim());
            a.put("shdzUrl", req.str("shdzUrl").trim());
            s.table("addresses").add(a);
            return StandInServer.ok(a);
        });
        s.route("shippingAddress/deleteShippingAddress", req -> {
            JSONObject a = mine(s, "addresses", "shdzId", req);
            if (a == null) {
                return StandInServer.fail("地址不存在");
            }
            s.table("addresses").remove(a);
            return StandInServer.ok(null);
        });
    }

    /** {resultCode 0, data: {key: rows}}, the shape of every shop list. */
    private static JSONObject list(String key, JSONArray rows) {
        JSONObject data = new JSONObject();
        data.put(key, rows);
        return StandInServer.ok(data);
    }

    private static JSONArray one(JSONObject row) {
        JSONArray a = new JSONArray();
        a.add(row);
        return a;
    }

    private static JSONArray rows(StandInServer s, String table, String field, int value) {
        JSONArray a = new JSONArray();
        for (Object o : s.table(table)) {
            if (((JSONObject) o).getIntValue(field) == value) {
                a.add(o);
            }
        }
        return a;
    }

    private static JSONArray newestFirst(JSONArray reviews) {
        reviews.sort((a, b) -> ((JSONObject) b).getString("spplTime").compareTo(((JSONObject) a).getString("spplTime")));
        return reviews;
    }

    /** The row of a table with the request's id in it, if it is the requesting user's. */
    private static JSONObject mine(StandInServer s, String table, String idField, StandInServer.Req req) {
        JSONObject row = s.find(table, idField, req.num(idField));
        return row != null && row.getIntValue("userId") == req.num("userId") ? row : null;
    }

    /** A product with one of its flavours and one spec of that flavour, at the spec's price; null if they don't belong together. */
    private static JSONObject item(StandInServer s, int shoopId, int shooplxId, int shooplxoId) {
        JSONObject g = s.find("goods", "shoopId", shoopId);
        JSONObject lx = s.find("shopFlavours", "shooplxId", shooplxId);
        JSONObject lxo = s.find("shopSpecs", "shooplxoId", shooplxoId);
        if (g == null || lx == null || lxo == null || lx.getIntValue("shoopId") != shoopId || lxo.getIntValue("shooplxId") != shooplxId) {
            return null;
        }
        JSONObject item = new JSONObject(true);
        item.put("shoopId", shoopId);
        item.put("shoopTitle", g.get("shoopTitle"));
        item.put("shoopZurl", g.get("shoopZurl"));
        item.put("shooplxId", shooplxId);
        item.put("shooplxName", lx.get("shooplxName"));
        item.put("shooplxoId", shooplxoId);
        item.put("shooplxoName", lxo.get("shooplxoName"));
        item.put("shoopPrice", lxo.getDoubleValue("shooplxoPrice"));
        return item;
    }

    /** The user's live order that used the coupon, or null. */
    private static JSONObject usedIn(StandInServer s, int userId, int yhjffId) {
        for (Object o : rows(s, "shopOrders", "userId", userId)) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("yhjffId") == yhjffId && order.getIntValue("shoopddStatus") != YIQUXIAO) {
                return order;
            }
        }
        return null;
    }

    /**
     * An unpaid order of num items to the request's address, less the request's coupon: the server
     * prices it (the app's own total is not trusted). Returns a failure reply when it can't be made.
     */
    private static JSONObject order(StandInServer s, StandInServer.Req req, JSONObject item, int num) {
        JSONObject address = mine(s, "addresses", "shdzId", req);
        if (address == null) {
            return StandInServer.fail("请选择收货地址");
        }
        double discount = 0;
        if (req.num("yhjffId") != 0) {
            JSONObject coupon = s.find("shopCoupons", "yhjffId", req.num("yhjffId"));
            if (coupon == null || usedIn(s, req.num("userId"), req.num("yhjffId")) != null) {
                return StandInServer.fail("优惠券不可用");
            }
            discount = coupon.getDoubleValue("yhjffYhprice");
        }
        double goods = item.getDoubleValue("shoopPrice") * num;
        discount = Math.min(discount, goods);
        JSONObject order = new JSONObject(true);
        order.putAll(item);
        order.remove("shoopgwcId");
        order.remove("shoopgwcNum");
        order.put("shoopddId", s.newId());
        order.put("userId", req.num("userId"));
        order.put("shoopddDdbh", Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("shoopddId")));
        order.put("shoopddNum", num);
        order.put("yhjffId", req.num("yhjffId"));
        order.put("shoopddYhprice", discount);
        order.put("shoopddPrice", Math.round((goods - discount) * 100) / 100.0);
        order.put("shoopddBz", req.str("bz"));
        order.put("shdzName", address.get("shdzName"));
        order.put("shdzPhone", address.get("shdzPhone"));
        order.put("shdzUrl", address.get("shdzUrl"));
        order.put("shoopddStatus", DAIFUKUAN);
        order.put("shoopddXiadantime", System.currentTimeMillis());
        order.put("shoopddPaytime", 0);
        order.put("spwlYddh", "");
        return order;
    }

    private static JSONObject placed(StandInServer s, JSONObject order) {
        s.table("shopOrders").add(order);
        JSONObject data = new JSONObject();
        data.put("shoopddId", order.get("shoopddId"));
        return StandInServer.ok(data);
    }

    /** Moves the user's order from one state to the next. */
    private static JSONObject step(StandInServer s, StandInServer.Req req, int from, int to, String notNow) {
        JSONObject order = mine(s, "shopOrders", "shoopddId", req);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        if (order.getIntValue("shoopddStatus") != from) {
            return StandInServer.fail(notNow);
        }
        order.put("shoopddStatus", to);
        return StandInServer.ok(null);
    }
}
