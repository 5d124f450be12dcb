/*
 * Requests the regions under one parent id and replaces regions with each reply's data array,
 * keeping the same list object.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;
import com.braneza.ecmobile.protocol.REGION;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The regions under one parent ("0" for the top level). */
public class RegionModel extends BaseModel {
    public ArrayList<REGION> regions = new ArrayList<REGION>();

    public RegionModel(Context context) {
        super(context);
    }

    public void fetchRegions(String parent_id) {
        // No session parameters are sent, only parent_id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("parent_id", parent_id);
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.REGION, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.REGION)) {
            // Each reply replaces the whole list, so fetching a child level drops the parent
            // level's entries.
            regions.clear();
            JSONArray data = jo.optJSONArray("data");
            // A missing data array leaves the list empty.
            for (int i = 0; data != null && i < data.length(); i++) {
                regions.add(REGION.fromJson(data.getJSONObject(i)));
            }
        }
        super.OnMessageResponse(url, jo, status);
    }
}
