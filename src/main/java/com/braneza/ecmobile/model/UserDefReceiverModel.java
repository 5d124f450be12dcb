/*
 * Requests the member's saved receiver with the session parameters and replaces userdefreceiver
 * from the data object of each such reply.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;
import com.braneza.ecmobile.protocol.USERDEFRECEIVER;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/** The member's saved receiver. */
public class UserDefReceiverModel extends BaseModel {
    /**
     * Built the same way as from a reply without data, since optJSONObject then also passes null.
     */
    public USERDEFRECEIVER userdefreceiver = USERDEFRECEIVER.fromJson(null);

    public UserDefReceiverModel(Context context) {
        super(context);
    }

    public void getUserDefReceiver() {
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.USER_DEFRECEIVER, sessionParams());
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.USER_DEFRECEIVER)) {
            // Replaced on every matching reply, even one without a data object.
            userdefreceiver = USERDEFRECEIVER.fromJson(jo.optJSONObject("data"));
        }
        super.OnMessageResponse(url, jo, status);
    }
}
