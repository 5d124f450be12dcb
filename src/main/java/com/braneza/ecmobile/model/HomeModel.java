/*
 * Fetches the home screen data and, on a reply with a data object, refills one list per section
 * from its named array. Each list keeps its identity: reset clears and refills it, so views
 * holding a reference see the new contents. A section missing from the reply comes back empty,
 * because the listFromJson helpers turn a null array into an empty list.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;
import com.braneza.ecmobile.protocol.CATEGORYGOODS;
import com.braneza.ecmobile.protocol.PLAYER;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/** The home screen's sections. */
public class HomeModel extends BaseModel {
    /**
     * Tiles from the "player" array.
     */
    public ArrayList<PLAYER> playersList = new ArrayList<PLAYER>();
    /**
     * Goods from the "goods" array.
     */
    public ArrayList<SIMPLEGOODS> simplegoodsList = new ArrayList<SIMPLEGOODS>();
    public ArrayList<PLAYER> playersList_area_c = new ArrayList<PLAYER>();
    public ArrayList<PLAYER> playersList_area_d_title = new ArrayList<PLAYER>();
    public ArrayList<SIMPLEGOODS> playersList_area_d_goods = new ArrayList<SIMPLEGOODS>();
    public ArrayList<PLAYER> playersList_area_e_title = new ArrayList<PLAYER>();
    public ArrayList<PLAYER> playersList_area_e_left_right = new ArrayList<PLAYER>();
    public ArrayList<PLAYER> playersList_area_e_pics = new ArrayList<PLAYER>();
    /**
     * One entry per "categorygoods" object, each carrying its own goods list.
     */
    public ArrayList<CATEGORYGOODS> categorygoodsList = new ArrayList<CATEGORYGOODS>();

    public HomeModel(Context context) {
        super(context);
    }

    public void fetchHomeData() {
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.HOMEDATA, new HashMap<String, String>());
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // optJSONObject gives null when data is missing or not an object, and that skips all the
        // parsing below.
        JSONObject data = jo.optJSONObject("data");
        if (url.endsWith(ProtocolConst.HOMEDATA) && data != null) {
            reset(playersList, PLAYER.listFromJson(data.optJSONArray("player")));
            reset(simplegoodsList, SIMPLEGOODS.listFromJson(data.optJSONArray("goods")));
            reset(playersList_area_c, PLAYER.listFromJson(data.optJSONArray("area_c")));
            reset(playersList_area_d_title, PLAYER.listFromJson(data.optJSONArray("area_d_title")));
            reset(playersList_area_d_goods, SIMPLEGOODS.listFromJson(data.optJSONArray("area_d_goods")));
            reset(playersList_area_e_title, PLAYER.listFromJson(data.optJSONArray("area_e_title")));
            reset(playersList_area_e_left_right, PLAYER.listFromJson(data.optJSONArray("area_e_left_right")));
            reset(playersList_area_e_pics, PLAYER.listFromJson(data.optJSONArray("area_e_pics")));
            // Built in a separate list, so a JSONException from a non-object entry leaves
            // categorygoodsList as it was, though the sections above have already been refilled.
            ArrayList<CATEGORYGOODS> categories = new ArrayList<CATEGORYGOODS>();
            JSONArray array = data.optJSONArray("categorygoods");
            for (int i = 0; array != null && i < array.length(); i++) {
                categories.add(CATEGORYGOODS.fromJson(array.getJSONObject(i)));
            }
            reset(categorygoodsList, categories);
        }
        super.OnMessageResponse(url, jo, status);
    }

    /**
     * Clear followed by addAll keeps the same list object, and later changes to items do not reach
     * list.
     */
    private static <T> void reset(ArrayList<T> list, ArrayList<T> items) {
        list.clear();
        list.addAll(items);
    }
}
