/*
 * Part of the backend stand-in: the start pictures and the home tab (jobs A1, G1).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class HomeRoutes {

    static void register(StandInServer s) {
        s.route("homeCenter/getStartPic", req -> {
            JSONObject data = new JSONObject();
            data.put("startPic", s.table("startPic"));
            return StandInServer.ok(data);
        });
        s.route("homePage/adminHomeRotationPictureList", req -> {
            JSONObject data = new JSONObject();
            data.put("lunbotu", s.table("lunbotu"));
            data.put("jiudian", s.table("hotels"));
            JSONArray shipin = new JSONArray();
            for (Object v : s.table("videos")) {
                shipin.add(VideoRoutes.seen(s, (JSONObject) v, req.num("userId")));
            }
            data.put("shipin", shipin);
            data.put("shangpin", s.table("goods"));
            return StandInServer.ok(data);
        });
    }
}
