package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

/** A help article as listed: its id and title. */
public class ARTLIST {
    public String id;
    public String title;

    public static ARTLIST fromJson(JSONObject jo) {
        ARTLIST artlist = new ARTLIST();
        artlist.id = jo.optString("id");
        artlist.title = jo.optString("title");
        return artlist;
    }
}
