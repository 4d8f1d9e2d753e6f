/*
 * Part of the backend stand-in: the account and user centre (jobs B1-B10).
 * Tables: users (made at the first log-in of a phone; the profile is complete once it has an
 * "idCard"; "driverMoney" is what is owed for houses; "openId1"/"openId2" WeChat/Weibo), smsCodes,
 * tickets (state 1 usable, 2 expired, 3 used), credits, dogs (state 2 certified), recharges,
 * withdrawals, houseApplies, questionBacks; wallet movements through StandInServer.addMovement.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

class AccountRoutes {

    /** Movement titles of the money details screen, by type (1..8). */
    private static final String[] MOVES = {"", "充值", "申请提现", "提现失败", "预约犬屋", "结账支付", "结账退款", "取消预约", "提现成功"};

    private static final Random RANDOM = new Random();

    static void register(StandInServer s) {
        // codeType: 1 log-in, 2 bind a phone, 3 pay password. The code goes to the SMS outbox.
        s.route("loginRegister/getCode", req -> {
            String phone = req.str("phoneNumber");
            if (!phone.matches("1\\d{10}")) {
                return StandInServer.fail("请输入正确手机号");
            }
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            s.table("smsCodes").removeIf(o -> phone.equals(((JSONObject) o).getString("phone"))
                    && req.str("codeType").equals(((JSONObject) o).getString("codeType")));
            JSONObject row = new JSONObject(true);
            row.put("phone", phone);
            row.put("codeType", req.str("codeType"));
            row.put("code", code);
            s.table("smsCodes").add(row);
            s.smsOutbox.add(new String[]{phone, "【宠物小屋】您的验证码是" + code + "，请勿告诉他人。"});
            return msg(StandInServer.ok(null), "验证码已发送");
        });
        s.route("loginRegister/register", req -> {
            String wrong = checkCode(s, req.str("phoneNumber"), "1", req.str("validateCode"));
            if (wrong != null) {
                return StandInServer.fail(wrong);
            }
            JSONObject u = s.find("users", "phone", req.str("phoneNumber"));
            if (u == null) {
                u = s.newUser(req.str("phoneNumber"));
            }
            u.put("registerId", req.str("registerId"));
            return loggedIn(u);
        });
        // type: 1 WeChat, 2 Weibo. userId "0": no account has this openId yet (the app binds a phone).
        s.route("loginRegister/otherLogin", req -> {
            JSONObject u = s.find("users", "openId" + req.str("type"), req.str("openId"));
            return loggedIn(u == null ? new JSONObject() : u);
        });
        s.route("loginRegister/bindPhone", req -> {
            String wrong = checkCode(s, req.str("phoneNumber"), "2", req.str("validateCode"));
            if (wrong != null) {
                return StandInServer.fail(wrong);
            }
            JSONObject u = s.find("users", "phone", req.str("phoneNumber"));
            if (u == null) {
                u = s.newUser(req.str("phoneNumber"));
                u.put("nickName", req.str("nickname"));
                u.put("head", req.str("head"));
                u.put("sex", req.str("sex"));
            }
            u.put("openId" + req.str("type"), req.str("openId"));
            return loggedIn(u);
        });
        s.route("loginRegister/tips", req -> text(s, "tips", req.str("type"), "content"));
        s.route("adminPublicWelfare/xieyi", req -> text(s, "xieyi", req.str("type"), "context"));

        s.route("userManager/userCenter", req -> {
            JSONObject u = s.user(req.num("userId"));
            if (u == null) {
                return StandInServer.fail("请先登录");
            }
            int coupons = 0;
            for (Object t : tickets(s, u)) {
                coupons += "1".equals(state((JSONObject) t)) ? 1 : 0;
            }
            boolean certified = false;
            for (Object d : s.table("dogs")) {
                certified |= u.get("userId").equals(((JSONObject) d).get("userId"))
                        && "2".equals(((JSONObject) d).getString("state"));
            }
            JSONObject data = new JSONObject(true);
            data.put("head", u.getString("head"));
            data.put("nickname", u.getString("nickName"));
            data.put("phone", u.getString("phone"));
            data.put("account", money(u.getDoubleValue("balance")));
            data.put("money", s.db.getString("housePrice"));
            data.put("driverMoney", money(u.getDoubleValue("driverMoney")));
            data.put("coupon", coupons + "");
            data.put("isSetPay", u.getString("payPsw").isEmpty() ? "0" : "1");
            data.put("isCertification", certified ? "1" : "0");
            data.put("authentication", isEmpty(u.getString("idCard")) ? "0" : "1");
            return StandInServer.ok(data);
        });
        s.route("userManager/getUserInfo", req -> {
            JSONObject u = s.user(req.num("userId"));
            if (u == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject data = new JSONObject(true);
            data.put("headUrl", u.getString("head"));
            data.put("name", u.getString("nickName"));
            data.put("sex", isEmpty(u.getString("sex")) ? "-1" : u.getString("sex"));
            data.put("idCard", u.getString("idCard"));
            data.put("phone", u.getString("phone"));
            return StandInServer.ok(data);
        });
        // The app sends the avatar as heardUrl.
        s.route("userManager/setUserInfo", req -> {
            JSONObject u = s.user(req.num("userId"));
            if (u == null) {
                return StandInServer.fail("请先登录");
            }
            u.put("head", req.str("heardUrl"));
            u.put("nickName", req.str("name"));
            u.put("sex", req.str("sex"));
            u.put("idCard", req.str("idCard"));
            return msg(StandInServer.ok(null), "保存成功");
        });
        s.route("userManager/setPayPsw", req -> {
            JSONObject u = s.user(req.num("userId"));
            if (u == null || !u.getString("phone").equals(req.str("phone"))) {
                return StandInServer.fail("请使用本账号绑定的手机号");
            }
            if (req.str("password").isEmpty()) {
                return StandInServer.fail("请输入支付密码");
            }
            if (!req.str("password").equals(req.str("password2"))) {
                return StandInServer.fail("两次输入的密码不一致");
            }
            String wrong = checkCode(s, req.str("phone"), "3", req.str("code"));
            if (wrong != null) {
                return StandInServer.fail(wrong);
            }
            u.put("payPsw", req.str("password"));
            return msg(StandInServer.ok(null), "支付密码设置成功");
        });

        // A recharge waits on Alipay (type 1) or WeChat (type 2); the billing stand-ins never pay it.
        s.route("userManager/recharge", req -> {
            if (s.user(req.num("userId")) == null) {
                return StandInServer.fail("请先登录");
            }
            if (req.dbl("money") <= 0) {
                return StandInServer.fail("充值金额不能为0");
            }
            JSONObject r = row(s, req, "recharges");
            r.put("money", req.dbl("money"));
            r.put("type", req.str("type"));
            r.put("state", "0");
            String no = "R" + r.get("id");
            JSONObject data = new JSONObject(true);
            if ("1".equals(req.str("type"))) {
                // The order string holds only out_trade_no, total_amount and subject, with no
                // app_id and no signature, whereas the Alipay SDK is normally handed an order
                // string that the server has signed.
                data.put("orderinfo", "out_trade_no=" + no + "&total_amount=" + money(req.dbl("money")) + "&subject=余额充值");
            } else {
                JSONObject wx = new JSONObject(true);
                // appid and partnerid are fixed values, sign stays empty and no package field is
                // sent, whereas a WeChat Pay order made by a real server is signed with the
                // merchant key.
                wx.put("appid", "wx0standin");
                wx.put("partnerid", "1900000000");
                wx.put("prepay_id", no);
                wx.put("nonce_str", Long.toHexString(RANDOM.nextLong()));
                wx.put("timestamp", System.currentTimeMillis() / 1000 + "");
                wx.put("sign", "");
                data.put("orderinfo", wx);
            }
            return StandInServer.ok(data);
        });
        s.route("userManager/withMoney", req -> {
            double amount = req.dbl("money");
            if (amount <= 0) {
                return StandInServer.fail("请输入提现金额");
            }
            String why = s.payFromWallet(req.num("userId"), req.str("pass"), amount, MOVES[2]);
            if (why != null) {
                return StandInServer.fail(why);
            }
            JSONObject w = row(s, req, "withdrawals");
            w.put("money", amount);
            w.put("name", req.str("name"));
            w.put("account", req.str("account"));
            w.put("state", "0");
            return msg(StandInServer.ok(null), "提现申请已提交");
        });
        // A movement's type comes from its row, else from its title; other payments count as 5, refunds as 6.
        s.route("userManager/accountDetail", req -> {
            JSONArray list = new JSONArray();
            double balance = 0;
            for (Object o : s.table("movements")) {
                JSONObject m = (JSONObject) o;
                if (m.getIntValue("userId") != req.num("userId")) {
                    continue;
                }
                double change = m.getDoubleValue("money");
                balance += change;
                int type = m.getIntValue("type");
                for (int i = 1; type == 0 && i < MOVES.length; i++) {
                    type = MOVES[i].equals(m.getString("remark")) ? i : 0;
                }
                JSONObject r = new JSONObject(true);
                r.put("type", (type == 0 ? (change < 0 ? 5 : 6) : type) + "");
                r.put("money", money(balance));
                r.put("changeMoney", money(Math.abs(change)));
                r.put("location", m.getString("remark"));
                r.put("time", m.getString("time"));
                r.put("state", change < 0 ? "1" : "0");
                list.add(0, r);
            }
            JSONObject data = new JSONObject(true);
            data.put("list", page(list, req));
            return StandInServer.ok(data);
        });
        // State 1 usable, 2 expired, 3 used.
        s.route("userManager/myTicketList", req -> {
            JSONObject u = s.user(req.num("userId"));
            if (u == null) {
                return StandInServer.fail("请先登录");
            }
            JSONArray list = new JSONArray();
            for (Object o : tickets(s, u)) {
                JSONObject t = (JSONObject) ((JSONObject) o).clone();
                t.put("state", state(t));
                list.add(t);
            }
            JSONObject data = new JSONObject(true);
            data.put("data", page(list, req));
            return StandInServer.ok(data);
        });
        // Credit: the seed's base, less type "1" records, plus the others.
        s.route("userManager/mycredit", req -> {
            if (s.user(req.num("userId")) == null) {
                return StandInServer.fail("请先登录");
            }
            int credit = s.db.getIntValue("creditBase");
            JSONArray detail = new JSONArray();
            for (Object o : mine(s, "credits", req)) {
                JSONObject c = (JSONObject) o;
                credit += ("1".equals(c.getString("type")) ? -1 : 1) * c.getIntValue("num");
                detail.add(0, c);
            }
            JSONObject data = new JSONObject(true);
            data.put("credit", credit);
            data.put("detail", page(detail, req));
            return StandInServer.ok(data);
        });

        // Dogs. These three replies are read by "code", the others by "resultCode".
        s.route("userManager/dogType", req -> coded(StandInServer.ok(s.table("dogTypes"))));
        s.route("userManager/inoculationType", req -> coded(StandInServer.ok(s.table("inoculationTypes"))));
        // state: 0 not certified, 1 under review, 2 certified, as the app posts it.
        s.route("userManager/editDog", req -> {
            if (s.user(req.num("userId")) == null) {
                return coded(StandInServer.fail("请先登录"));
            }
            JSONObject d;
            if (req.str("dogId").isEmpty()) {
                d = row(s, req, "dogs");
            } else {
                d = dog(s, req);
                if (d == null) {
                    return coded(StandInServer.fail("没有找到这只汪仔"));
                }
            }
            for (String k : new String[]{"state", "name", "head", "zhengming", "sex", "age", "inoculationTime"}) {
                d.put(k, req.str(k).trim());
            }
            d.put("typeId", req.str("type"));
            d.put("type", names(s, "dogTypes", req.str("type")));
            d.put("inoculationId", req.str("inoculation"));
            d.put("inoculation", names(s, "inoculationTypes", req.str("inoculation")));
            return coded(msg(StandInServer.ok(null), "提交成功"));
        });
        s.route("userManager/dogList", req -> {
            JSONArray list = new JSONArray();
            for (Object o : mine(s, "dogs", req)) {
                JSONObject d = (JSONObject) o;
                JSONObject r = new JSONObject(true);
                for (String k : new String[]{"id", "name", "sex", "age", "type", "state"}) {
                    r.put(k, d.getString(k));
                }
                r.put("img", d.getString("head"));
                list.add(r);
            }
            JSONObject data = new JSONObject(true);
            data.put("data", page(list, req));
            return StandInServer.ok(data);
        });
        s.route("userManager/getDogInfo", req -> {
            JSONObject d = dog(s, req);
            return d == null ? StandInServer.fail("没有找到这只汪仔") : StandInServer.ok(d);
        });
        s.route("userManager/delDog", req -> {
            JSONObject d = dog(s, req);
            if (d == null) {
                return StandInServer.fail("没有找到这只汪仔");
            }
            s.table("dogs").remove(d);
            return msg(StandInServer.ok(null), "删除成功");
        });

        // Dog-house application. getCityData is read as a success when resultCode is 1.
        s.route("userManager/didian", req -> StandInServer.ok(s.table("didian")));
        s.route("homeCenter/getCityData", req -> {
            JSONObject data = new JSONObject(true);
            data.put("provinceList", s.table("areas"));
            JSONObject r = StandInServer.ok(data);
            r.put("resultCode", 1);
            return r;
        });
        s.route("userManager/applyHouse", req -> {
            if (s.user(req.num("userId")) == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject site = s.find("didian", "id", req.str("addressId"));
            if (site == null) {
                return StandInServer.fail("请选择地点");
            }
            JSONObject a = row(s, req, "houseApplies");
            for (String k : new String[]{"addressId", "name", "tel", "province", "city", "town", "detail", "remark"}) {
                a.put(k, req.str(k));
            }
            a.put("didian", site.getString("name"));
            a.put("area", areaName(s, req.str("province"), req.str("city"), req.str("town")));
            a.put("state", "0");
            return msg(StandInServer.ok(null), "申请已提交，请等待审核");
        });

        // Feedback.
        s.route("userManager/getQuestionType", req -> {
            JSONObject data = new JSONObject(true);
            data.put("data", s.table("questionTypes"));
            return StandInServer.ok(data);
        });
        s.route("userManager/questionBack", req -> {
            if (s.user(req.num("userId")) == null) {
                return StandInServer.fail("请先登录");
            }
            JSONObject q = row(s, req, "questionBacks");
            q.put("questionId", req.str("questionId"));
            q.put("des", req.str("des"));
            q.put("pic", req.str("pic"));
            return msg(StandInServer.ok(null), "提交成功，感谢您的反馈");
        });
    }

    /** null when the code is the last one sent to the phone for this use (it is then spent), else why not. */
    private static String checkCode(StandInServer s, String phone, String codeType, String code) {
        if (code.isEmpty()) {
            return "请输入验证码";
        }
        for (Iterator<Object> it = s.table("smsCodes").iterator(); it.hasNext(); ) {
            JSONObject c = (JSONObject) it.next();
            if (phone.equals(c.getString("phone")) && codeType.equals(c.getString("codeType"))) {
                if (!code.equals(c.getString("code"))) {
                    return "验证码错误";
                }
                it.remove();
                return null;
            }
        }
        return "请先获取验证码";
    }

    private static JSONObject loggedIn(JSONObject u) {
        JSONObject data = new JSONObject(true);
        data.put("userId", u.containsKey("userId") ? u.getString("userId") : "0");
        return StandInServer.ok(data);
    }

    private static JSONObject text(StandInServer s, String table, String type, String field) {
        JSONObject t = s.find(table, "type", type);
        if (t == null) {
            return StandInServer.fail("暂无内容");
        }
        JSONObject data = new JSONObject(true);
        data.put(field, t.getString("content"));
        return StandInServer.ok(data);
    }

    /** The user's coupons; the seed's new-user coupons are issued the first time they are looked at. */
    private static List<Object> tickets(StandInServer s, JSONObject u) {
        if (!u.getBooleanValue("ticketsGiven")) {
            u.put("ticketsGiven", true);
            for (Object o : s.table("newUserTickets")) {
                JSONObject n = (JSONObject) o;
                JSONObject t = new JSONObject(true);
                t.put("ticketId", s.newId() + "");
                t.put("userId", u.get("userId"));
                t.put("name", n.getString("name"));
                t.put("discount", n.getString("discount"));
                t.put("rulerMoney", n.getString("rulerMoney"));
                t.put("time", System.currentTimeMillis() + n.getLongValue("days") * 86400000L + "");
                t.put("state", "1");
                s.table("tickets").add(t);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Object o : s.table("tickets")) {
            if (u.get("userId").equals(((JSONObject) o).get("userId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static String state(JSONObject ticket) {
        return "1".equals(ticket.getString("state")) && ticket.getLongValue("time") < System.currentTimeMillis()
                ? "2" : ticket.getString("state");
    }

    /** The rows of a table that belong to the request's user, in the order they were made. */
    private static List<Object> mine(StandInServer s, String table, StandInServer.Req req) {
        List<Object> out = new ArrayList<>();
        for (Object o : s.table(table)) {
            if (((JSONObject) o).getIntValue("userId") == req.num("userId")) {
                out.add(o);
            }
        }
        return out;
    }

    private static JSONObject dog(StandInServer s, StandInServer.Req req) {
        for (Object o : mine(s, "dogs", req)) {
            if (req.str("dogId").equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A new row of a table for the request's user, with its id and time. */
    private static JSONObject row(StandInServer s, StandInServer.Req req, String table) {
        JSONObject r = new JSONObject(true);
        r.put("id", s.newId() + "");
        r.put("userId", req.num("userId"));
        r.put("time", System.currentTimeMillis() + "");
        s.table(table).add(r);
        return r;
    }

    /** The names of comma-joined ids of a seed list, comma-joined. */
    private static String names(StandInServer s, String table, String ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject t = s.find(table, "id", id.trim());
            if (t != null) {
                out.add(t.getString("name"));
            }
        }
        return String.join(",", out);
    }

    private static String areaName(StandInServer s, String provinceId, String cityId, String districtId) {
        StringBuilder out = new StringBuilder();
        JSONArray level = s.table("areas");
        String[][] keys = {{"provinceId", "province", "cityList"}, {"cityId", "city", "districtList"}, {"districtId", "district", ""}};
        String[] ids = {provinceId, cityId, districtId};
        for (int i = 0; i < 3 && level != null; i++) {
            JSONObject hit = null;
            for (Object o : level) {
                hit = ids[i].equals(((JSONObject) o).getString(keys[i][0])) ? (JSONObject) o : hit;
            }
            if (hit == null) {
                break;
            }
            out.append(hit.getString(keys[i][1]));
            level = hit.getJSONArray(keys[i][2]);
        }
        return out.toString();
    }

    private static JSONArray page(JSONArray list, StandInServer.Req req) {
        int rows = req.num("rows") > 0 ? req.num("rows") : 15;
        int from = Math.max(0, (Math.max(1, req.num("page")) - 1) * rows);
        JSONArray out = new JSONArray();
        for (int i = from; i < list.size() && i < from + rows; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JSONObject coded(JSONObject reply) {
        reply.put("code", reply.get("resultCode"));
        return reply;
    }

    private static JSONObject msg(JSONObject reply, String msg) {
        reply.put("msg", msg);
        return reply;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }
}
