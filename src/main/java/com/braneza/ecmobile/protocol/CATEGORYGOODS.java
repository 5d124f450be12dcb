/*
 * Parses one home category entry: its id, its name and its goods list.
 */
package com.braneza.ecmobile.protocol;

import org.json.JSONObject;

import java.util.ArrayList;

public class CATEGORYGOODS {
    public String id;
    public String name;
    public ArrayList<SIMPLEGOODS> goods;

    public static CATEGORYGOODS fromJson(JSONObject jo) {
        CATEGORYGOODS category = new CATEGORYGOODS();
        category.id = jo.optString("id");
        category.name = jo.optString("name");
        // Never null: a missing goods array gives an empty list.
        category.goods = SIMPLEGOODS.listFromJson(jo.optJSONArray("goods"));
        return category;
    }
}
