package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

/** A region; more is 1 when it has regions under it. */
public class REGION {
    public String id;
    public String name;
    public int more;

    public static REGION fromJson(JSONObject jo) {
        REGION region = new REGION();
        region.id = jo.optString("id");
        region.name = jo.optString("name");
        region.more = jo.optInt("more");
        return region;
    }
}
