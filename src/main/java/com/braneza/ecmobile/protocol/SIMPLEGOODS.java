/*
 * Parses a goods entry (its id, name, both prices and its image), and listFromJson maps an array
 * to a list in order.
 */
package com.braneza.ecmobile.protocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class SIMPLEGOODS {
    public String id;
    public String name;
    public String shop_price;
    public String market_price;
    public PHOTO img;

    public static SIMPLEGOODS fromJson(JSONObject jo) {
        SIMPLEGOODS goods = new SIMPLEGOODS();
        goods.id = jo.optString("id");
        goods.name = jo.optString("name");
        goods.shop_price = jo.optString("shop_price");
        goods.market_price = jo.optString("market_price");
        // img is never null, so GoodsRowCell can read img.thumb directly.
        goods.img = PHOTO.fromJson(jo.optJSONObject("img"));
        return goods;
    }

    public static ArrayList<SIMPLEGOODS> listFromJson(JSONArray array) {
        ArrayList<SIMPLEGOODS> list = new ArrayList<SIMPLEGOODS>();
        // A null array gives an empty list, which the models rely on to empty a section.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(fromJson(array.optJSONObject(i)));
        }
        return list;
    }
}
