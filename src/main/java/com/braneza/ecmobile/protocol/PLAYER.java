/*
 * Parses home tiles, and listFromJson builds a list of them from an array, returning an empty list
 * for a null one.
 */
package com.braneza.ecmobile.protocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A home tile: its picture and text, and what it opens ("goods" or "category" with action_id). */
public class PLAYER {
    public String description;
    public PHOTO photo;
    public String action;
    public String action_id;

    /**
     * jo must not be null, or its optString calls would throw.
     */
    public static PLAYER fromJson(JSONObject jo) {
        PLAYER player = new PLAYER();
        player.description = jo.optString("description");
        player.photo = PHOTO.fromJson(jo.optJSONObject("photo"));
        player.action = jo.optString("action");
        player.action_id = jo.optString("action_id");
        return player;
    }

    /**
     * Entries are parsed in array order, so tile positions follow the server's order.
     */
    public static ArrayList<PLAYER> listFromJson(JSONArray array) {
        ArrayList<PLAYER> list = new ArrayList<PLAYER>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(fromJson(array.optJSONObject(i)));
        }
        return list;
    }
}
