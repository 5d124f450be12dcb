/*
 * Posts three requests and parses two of the replies: a category list reply replaces goodsList in
 * place, and a detail reply that has a data object replaces goods. Cart additions are posted with
 * session parameters. The list and detail requests are sent without them.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A category's goods, one goods' detail, and adding goods to the member's cart. */
public class GoodsModel extends BaseModel {
    public ArrayList<SIMPLEGOODS> goodsList = new ArrayList<SIMPLEGOODS>();
    /**
     * Null until a detail reply with a data object arrives; a detail reply without one keeps the
     * previous goods.
     */
    public SIMPLEGOODS goods;

    public GoodsModel(Context context) {
        super(context);
    }

    public void fetchGoodsList(String category_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("category_id", category_id);
        params.put("page", "1");
        // One request for page 1 with count 100; no later page is requested.
        params.put("count", "100");
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.GOODS_LIST, params);
    }

    public void fetchGoodsDetail(String goods_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goods_id", goods_id);
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.GOODS_DETAIL, params);
    }

    public void addToCart(String goods_id) {
        Map<String, String> params = sessionParams();
        params.put("goods_id", goods_id);
        // Each call adds one unit of the goods.
        params.put("number", "1");
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.CART_ADD, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.GOODS_LIST)) {
            // listFromJson returns an empty list for a missing array, so such a reply empties
            // goodsList.
            goodsList.clear();
            goodsList.addAll(SIMPLEGOODS.listFromJson(jo.optJSONArray("data")));
        } else if (url.endsWith(ProtocolConst.GOODS_DETAIL) && jo.optJSONObject("data") != null) {
            goods = SIMPLEGOODS.fromJson(jo.getJSONObject("data"));
        }
        super.OnMessageResponse(url, jo, status);
    }
}
