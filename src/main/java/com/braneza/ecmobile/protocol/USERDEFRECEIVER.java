/*
 * Holds the member's saved receiver as read from a reply's JSON object; fromJson fills every field
 * from the key of the same name, turning missing text fields into empty strings but leaving
 * missing region ids null.
 */
package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

/**
 * The member's saved receiver. The region ids stay null when none is saved, so the fast order
 * still asks for a region.
 */
public class USERDEFRECEIVER {
    public String ship_name;
    public String ship_mobile;
    public String ship_email;
    public String ship_addr;
    public String uname;
    public String country_name;
    public String province_name;
    public String city_name;
    public String fullarea;
    public String country;
    public String province;
    public String city;
    public String district;

    public static USERDEFRECEIVER fromJson(JSONObject jo) {
        // A null object is swapped for an empty one, so a reply with no receiver still yields an
        // object, with empty text fields and null region ids.
        if (jo == null) jo = new JSONObject();
        USERDEFRECEIVER receiver = new USERDEFRECEIVER();
        receiver.ship_name = jo.optString("ship_name");
        receiver.ship_mobile = jo.optString("ship_mobile");
        receiver.ship_email = jo.optString("ship_email");
        receiver.ship_addr = jo.optString("ship_addr");
        receiver.uname = jo.optString("uname");
        receiver.country_name = jo.optString("country_name");
        receiver.province_name = jo.optString("province_name");
        receiver.city_name = jo.optString("city_name");
        receiver.fullarea = jo.optString("fullarea");
        // The null fallback keeps a missing region id distinct from an empty string, unlike the
        // text fields above, which fall back to "".
        receiver.country = jo.optString("country", null);
        receiver.province = jo.optString("province", null);
        receiver.city = jo.optString("city", null);
        receiver.district = jo.optString("district", null);
        return receiver;
    }
}
