package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

/** Paging of a list reply: more is 1 while the server has a further page. */
public class PAGINATED {
    public int total;
    public int count;
    public int more;

    public static PAGINATED fromJson(JSONObject jo) {
        PAGINATED paginated = new PAGINATED();
        if (jo != null) {
            paginated.total = jo.optInt("total");
            paginated.count = jo.optInt("count");
            paginated.more = jo.optInt("more");
        }
        return paginated;
    }
}
