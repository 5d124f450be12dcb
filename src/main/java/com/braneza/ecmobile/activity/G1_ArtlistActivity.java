/*
 * Loads the help articles through HelpModel and, on the help reply, builds a new G1_ArtlistAdapter
 * from the model and sets it on the list. Unlike the other list screens, this one attaches no
 * adapter until the reply arrives, so the list is empty before then.
 */
package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.adapter.G1_ArtlistAdapter;
import com.braneza.ecmobile.model.HelpModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.external.androidquery.callback.AjaxStatus;
import com.valviza.baozhanggui.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The help articles. */
public class G1_ArtlistActivity extends BaseActivity implements BusinessResponse {
    private HelpModel helpModel;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g1_artlist);
        setTopBar(R.string.help);
        list = (ListView) findViewById(R.id.artlist_list);
        helpModel = new HelpModel(this);
        helpModel.addResponseListener(this);
        helpModel.fetchHelp();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.HELP)) {
            // A new adapter is made for each reply, so a second help reply rebuilds the list from
            // the model.
            list.setAdapter(new G1_ArtlistAdapter(this, helpModel));
        }
    }
}
