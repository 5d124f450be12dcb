/*
 * Pages through the member's point history: getPoint restarts at page 1, getPointMore steps the
 * page, and both post through requestPoints. The reply handler reads the same page counter, clears
 * point_list only for page 1 and appends otherwise, and replaces paginated on every list reply.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;
import com.braneza.ecmobile.protocol.PAGINATED;
import com.braneza.ecmobile.protocol.POINT;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The member's point history, page by page, and the exchange of points for a coupon.
 */
public class PointModel extends BaseModel {
    public ArrayList<POINT> point_list = new ArrayList<POINT>();
    /**
     * Its more field tells whether getPointMore has a further page to fetch.
     */
    public PAGINATED paginated = new PAGINATED();
    /**
     * Must still hold the requested page when the reply arrives, because the handler compares it
     * with 1.
     */
    private int page = 1;

    public PointModel(Context context) {
        super(context);
    }

    public void getPoint() {
        page = 1;
        requestPoints();
    }

    public void getPointMore() {
        page++;
        requestPoints();
    }

    private void requestPoints() {
        Map<String, String> params = sessionParams();
        params.put("page", String.valueOf(page));
        // Uses CouponModel's page size of 10.
        params.put("count", String.valueOf(CouponModel.PAGE_SIZE));
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.POINT_LIST, params);
    }

    /**
     * Same request as CouponModel.doExchangeCoupon; its reply is not parsed here.
     */
    public void doExchangePoint(String cpns_id) {
        Map<String, String> params = sessionParams();
        params.put("cpns_id", cpns_id);
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.DOEXCHANGECOUPON, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.POINT_LIST)) {
            paginated = PAGINATED.fromJson(jo.optJSONObject("paginated"));
            if (page == 1) point_list.clear();
            JSONArray data = jo.optJSONArray("data");
            // A missing data array adds nothing, so on page 1 the list stays empty.
            for (int i = 0; data != null && i < data.length(); i++) {
                point_list.add(POINT.fromJson(data.getJSONObject(i)));
            }
        }
        super.OnMessageResponse(url, jo, status);
    }
}
