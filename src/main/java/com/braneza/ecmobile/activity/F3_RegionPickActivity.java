/*
 * Walks the region tree one level at a time with RegionModel, starting from parent "0". Each tap
 * records the picked region's id and name under the current level's keys in result. It then
 * fetches that region's children, or returns result with RESULT_OK and closes if the fourth level
 * is reached or the region reports no more children. Each region reply replaces names with the
 * model's current regions, which the ArrayAdapter shows.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.RegionModel;
import com.braneza.ecmobile.protocol.REGION;
import com.external.androidquery.callback.AjaxStatus;
import com.valviza.baozhanggui.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Picks a region level by level: country, province, city, county. The result holds
 * "<level>_id" and "<level>_name" for each level picked.
 */
public class F3_RegionPickActivity extends BaseActivity implements BusinessResponse {
    private static final String[] LEVELS = {"country", "province", "city", "county"};

    private RegionModel regionModel;
    private final ArrayList<String> names = new ArrayList<String>();
    private ArrayAdapter<String> listAdapter;
    /**
     * Created once and filled across taps, so the picks of earlier levels stay in the returned
     * intent.
     */
    private final Intent result = new Intent();
    /**
     * Index into LEVELS for the next pick; it grows by one with each tap.
     */
    private int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f3_region_pick);
        setTopBar(R.string.address_area);
        listAdapter = new ArrayAdapter<String>(this, R.layout.f3_region_pick_cell, names);
        ListView list = (ListView) findViewById(R.id.region_list);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position indexes the model's regions, which match names one to one after
                // the last reply.
                REGION region = regionModel.regions.get(position);
                result.putExtra(LEVELS[level] + "_id", region.id);
                result.putExtra(LEVELS[level] + "_name", region.name);
                level++;
                // For example, picking a country with more not 0 sets level to 1 and fetches its
                // provinces, while picking a county makes level 4 and finishes even if more is not
                // 0.
                if (level == LEVELS.length || region.more == 0) {
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    // The list keeps its old names until the reply with the children arrives.
                    regionModel.fetchRegions(region.id);
                }
            }
        });
        regionModel = new RegionModel(this);
        regionModel.addResponseListener(this);
        regionModel.fetchRegions("0");
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.REGION)) {
            // Cleared first, so a deeper level replaces the previous list instead of being
            // appended to it.
            names.clear();
            for (REGION region : regionModel.regions) {
                names.add(region.name);
            }
            listAdapter.notifyDataSetChanged();
        }
    }
}
