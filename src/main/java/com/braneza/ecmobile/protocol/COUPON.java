/*
 * Parses one coupon entry; every field is read with optString, so an absent key never gives null.
 */
package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

public class COUPON {
    public String cpns_id;
    public String cpns_name;
    public String cpns_point;
    public String memc_code;
    public String memc_status;
    public String from_time;
    public String to_time;

    public static COUPON fromJson(JSONObject jo) {
        COUPON coupon = new COUPON();
        // cpns_id is the value that doExchangeCoupon and doExchangePoint send back.
        coupon.cpns_id = jo.optString("cpns_id");
        coupon.cpns_name = jo.optString("cpns_name");
        coupon.cpns_point = jo.optString("cpns_point");
        coupon.memc_code = jo.optString("memc_code");
        coupon.memc_status = jo.optString("memc_status");
        coupon.from_time = jo.optString("from_time");
        coupon.to_time = jo.optString("to_time");
        return coupon;
    }
}
