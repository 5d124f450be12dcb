/*
 * Posts the fast-order form fields together with the session parameters as one request; the reply
 * is handled only by BaseModel.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;

import java.util.Map;

/** Sends a fast order; the server keeps its receiver as the member's saved one. */
public class FastOrderModel extends BaseModel {
    public FastOrderModel(Context context) {
        super(context);
    }

    public void flowDone(String uname, String fullarea, String addr, String consignee, String tel, String mail, String smscode, int nums) {
        Map<String, String> params = sessionParams();
        params.put("uname", uname);
        params.put("fullarea", fullarea);
        params.put("addr", addr);
        params.put("consignee", consignee);
        params.put("tel", tel);
        params.put("mail", mail);
        params.put("smscode", smscode);
        // nums is sent as its decimal string, since every param value is a String.
        params.put("nums", String.valueOf(nums));
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.FASTORDER_SUBMIT, params);
    }
}
