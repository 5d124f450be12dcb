package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

/** One point-history entry: point is the balance after it, change_point the signed change. */
public class POINT {
    public String reason;
    public String point;
    public int change_point;
    public String addtime;

    public static POINT fromJson(JSONObject jo) {
        POINT point = new POINT();
        point.reason = jo.optString("reason");
        point.point = jo.optString("point");
        point.change_point = jo.optInt("change_point");
        point.addtime = jo.optString("addtime");
        return point;
    }
}
