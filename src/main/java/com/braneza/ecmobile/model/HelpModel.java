/*
 * Fetches the help articles on each call. When a reply carries a data array, keeps that array as
 * data and rebuilds shophelpsList from it in the same order, so index i in one matches index i in
 * the other.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;
import com.braneza.ecmobile.protocol.ARTLIST;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/** The help articles: shophelpsList lists them, data holds them whole (with their content). */
public class HelpModel extends BaseModel {
    public ArrayList<ARTLIST> shophelpsList = new ArrayList<ARTLIST>();
    /**
     * Replaced by the reply's own array, not copied into.
     */
    public JSONArray data = new JSONArray();

    public HelpModel(Context context) {
        super(context);
    }

    public void fetchHelp() {
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.HELP, new HashMap<String, String>());
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // A reply without a data array leaves both fields as they were.
        if (url.endsWith(ProtocolConst.HELP) && jo.optJSONArray("data") != null) {
            data = jo.getJSONArray("data");
            shophelpsList.clear();
            for (int i = 0; i < data.length(); i++) {
                shophelpsList.add(ARTLIST.fromJson(data.getJSONObject(i)));
            }
        }
        super.OnMessageResponse(url, jo, status);
    }
}
