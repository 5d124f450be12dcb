/*
 * Parses the two addresses of an image object; a null object yields a PHOTO whose fields stay
 * null.
 */
package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

/** Image addresses: thumb for good networks, small otherwise. */
public class PHOTO {
    public String thumb;
    public String small;

    public static PHOTO fromJson(JSONObject jo) {
        PHOTO photo = new PHOTO();
        // The null check lets callers pass optJSONObject results straight in.
        if (jo != null) {
            photo.thumb = jo.optString("thumb");
            photo.small = jo.optString("small");
        }
        return photo;
    }
}
