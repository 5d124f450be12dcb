package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

/** The "status" of a reply: succeed is 1 when the request was done. */
public class STATUS {
    public int succeed;
    public int error_code;
    public String error_desc;

    public static STATUS fromJson(JSONObject jo) {
        STATUS status = new STATUS();
        if (jo != null) {
            status.succeed = jo.optInt("succeed");
            status.error_code = jo.optInt("error_code");
            status.error_desc = jo.optString("error_desc");
        }
        return status;
    }
}
