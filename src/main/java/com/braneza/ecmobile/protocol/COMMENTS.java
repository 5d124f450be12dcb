/*
 * Parses one comment entry, along with the goods it is about and that goods' image.
 */
package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

public class COMMENTS {
    public String goods_id;
    public String goods_name;
    public PHOTO goods_img;
    public int goods_point;
    public String comment_time;
    public String comment;

    public static COMMENTS fromJson(JSONObject jo) {
        COMMENTS comments = new COMMENTS();
        comments.goods_id = jo.optString("goods_id");
        comments.goods_name = jo.optString("goods_name");
        // A missing goods_img yields a PHOTO with null fields, not a null goods_img.
        comments.goods_img = PHOTO.fromJson(jo.optJSONObject("goods_img"));
        // optInt gives 0 when goods_point is absent or not a number.
        comments.goods_point = jo.optInt("goods_point");
        comments.comment_time = jo.optString("comment_time");
        comments.comment = jo.optString("comment");
        return comments;
    }
}
