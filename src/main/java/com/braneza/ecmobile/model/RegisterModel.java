/*
 * Sends the SMS code, sign-up and password-change requests; only the sign-up reply is parsed
 * beyond its status. Every reply, whatever its url, first overwrites responseStatus, so callers
 * read it for the outcome of the latest request.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;
import com.braneza.ecmobile.protocol.STATUS;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up and password requests. A successful sign-up keeps the session (uid, sid) in the
 * "userInfo" preferences.
 */
public class RegisterModel extends BaseModel {
    /**
     * Holds the status of whichever reply came last.
     */
    public STATUS responseStatus = new STATUS();

    public RegisterModel(Context context) {
        super(context);
    }

    public void sendSmsCode(String mobile, String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.SENDSMSCODE, params);
    }

    public void signup(String name, String password, String email, String mobile) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("password", password);
        params.put("email", email);
        params.put("mobile", mobile);
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.SIGNUP, params);
    }

    /**
     * The only request in this class that carries session parameters.
     */
    public void changePwd(String oldPassword, String newPassword, String confirmPassword) {
        Map<String, String> params = sessionParams();
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        params.put("confirm_password", confirmPassword);
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.CHANGEPWD, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
        // Both checks are needed: a failed sign-up stores nothing, and neither does a successful
        // reply to another request.
        if (responseStatus.succeed == 1 && url.endsWith(ProtocolConst.SIGNUP)) {
            // getJSONObject and getString throw JSONException when data, session, user, uid or sid
            // is missing. That happens before commit, so nothing is saved and super is not called.
            JSONObject data = jo.getJSONObject("data");
            JSONObject session = data.getJSONObject("session");
            // commit writes synchronously, so the stored uid and sid are in place before super
            // handles the reply.
            shared.edit().putString("uid", session.getString("uid"))
                    .putString("sid", session.getString("sid"))
                    .putString("name", data.getJSONObject("user").optString("name")).commit();
        }
        super.OnMessageResponse(url, jo, status);
    }
}
