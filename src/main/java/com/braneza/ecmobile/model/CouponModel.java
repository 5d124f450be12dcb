/*
 * Keeps three coupon lists, filled from two paged requests, and also posts the coupon exchange.
 * getCoupon and getExchangeCoupon reset their own page counter to 1, the More methods step it, and
 * a private helper posts it. The reply handler reads the same counter to decide whether to clear a
 * list or append to it. The two counters are separate, but paginated is one field and holds
 * whichever list reply came last.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;
import com.braneza.ecmobile.protocol.COUPON;
import com.braneza.ecmobile.protocol.PAGINATED;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The member's coupons (usable and not usable) and the coupons on offer for points. A first page
 * replaces a list, a further page is added to it; the lists stay the same objects.
 */
public class CouponModel extends BaseModel {
    /**
     * PointModel asks for the same page size.
     */
    public static final int PAGE_SIZE = 10;

    public ArrayList<COUPON> coupon_list_canuse = new ArrayList<COUPON>();
    public ArrayList<COUPON> coupon_list_cannotuse = new ArrayList<COUPON>();
    public ArrayList<COUPON> exchange_coupon_list = new ArrayList<COUPON>();
    public PAGINATED paginated = new PAGINATED();

    /**
     * Read when the reply arrives, so it must still hold the page that was requested.
     */
    private int couponPage = 1;
    private int exchangePage = 1;

    public CouponModel(Context context) {
        super(context);
    }

    /**
     * Example: getCoupon(t) posts page 1 and its reply replaces both lists; getCouponMore(t) then
     * posts page 2 and its reply appends to them.
     */
    public void getCoupon(String type) {
        couponPage = 1;
        requestCoupons(type);
    }

    public void getCouponMore(String type) {
        couponPage++;
        requestCoupons(type);
    }

    private void requestCoupons(String type) {
        Map<String, String> params = sessionParams();
        // One counter serves every type, so calling getCouponMore with a different type continues
        // from the old type's page count.
        params.put("type", type);
        params.put("page", String.valueOf(couponPage));
        params.put("count", String.valueOf(PAGE_SIZE));
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.COUPON_LIST, params);
    }

    public void getExchangeCoupon() {
        exchangePage = 1;
        requestExchangeCoupons();
    }

    public void getExchangeCouponMore() {
        exchangePage++;
        requestExchangeCoupons();
    }

    private void requestExchangeCoupons() {
        Map<String, String> params = sessionParams();
        params.put("page", String.valueOf(exchangePage));
        params.put("count", String.valueOf(PAGE_SIZE));
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.EXCHANGECOUPON_LIST, params);
    }

    public void doExchangeCoupon(String cpns_id) {
        Map<String, String> params = sessionParams();
        params.put("cpns_id", cpns_id);
        // Its reply is not parsed here; it only reaches super.OnMessageResponse.
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.DOEXCHANGECOUPON, params);
    }

    /**
     * firstPage clears the list before adding; a null array adds nothing, so a first page without
     * it leaves the list empty.
     */
    private static void fill(List<COUPON> list, JSONArray array, boolean firstPage) throws JSONException {
        if (firstPage) list.clear();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(COUPON.fromJson(array.getJSONObject(i)));
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.COUPON_LIST)) {
            paginated = PAGINATED.fromJson(jo.optJSONObject("paginated"));
            JSONObject data = jo.optJSONObject("data");
            // Without a data object neither list is touched, not even cleared on page 1.
            if (data != null) {
                fill(coupon_list_canuse, data.optJSONArray("canuse"), couponPage == 1);
                fill(coupon_list_cannotuse, data.optJSONArray("cannotuse"), couponPage == 1);
            }
        } else if (url.endsWith(ProtocolConst.EXCHANGECOUPON_LIST)) {
            paginated = PAGINATED.fromJson(jo.optJSONObject("paginated"));
            fill(exchange_coupon_list, jo.optJSONArray("data"), exchangePage == 1);
        }
        super.OnMessageResponse(url, jo, status);
    }
}
