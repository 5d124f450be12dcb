/*
 * Requests the member's comment list and, when that reply arrives, rebuilds commentsList from its
 * data array.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.ECMobileAppConst;
import com.braneza.ecmobile.protocol.COMMENTS;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/** The member's comments on goods. */
public class CommentModel extends BaseModel {
    /**
     * Kept as one object and refilled in place by each reply.
     */
    public ArrayList<COMMENTS> commentsList = new ArrayList<COMMENTS>();

    public CommentModel(Context context) {
        super(context);
    }

    public void fetchComments() {
        Map<String, String> params = sessionParams();
        params.put("page", "1");
        // A single request for page 1 with count 100; no later page is ever requested.
        params.put("count", "100");
        post(ECMobileAppConst.SERVER_PRODUCTION + ProtocolConst.COMMENTS_LIST, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.COMMENTS_LIST)) {
            // Cleared before parsing, so a reply without a data array leaves the list empty.
            commentsList.clear();
            JSONArray data = jo.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                commentsList.add(COMMENTS.fromJson(data.getJSONObject(i)));
            }
        }
        // Runs only after the list has been updated.
        super.OnMessageResponse(url, jo, status);
    }
}
