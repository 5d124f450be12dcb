/*
 * Shows the home data from HomeModel in one list and lets cells add goods to the cart. The adapter
 * reads the model directly, so the home reply only has to trigger notifyDataSetChanged. Cells talk
 * back through parentHandler: a message with what 1 and a SIMPLEGOODS as obj makes GoodsModel add
 * that goods id to the cart. The cart reply is shown as a toast by showCartReply, which the
 * product list screen also uses.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.adapter.B0_IndexAdapter;
import com.braneza.ecmobile.model.GoodsModel;
import com.braneza.ecmobile.model.HomeModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.braneza.ecmobile.protocol.STATUS;
import com.external.androidquery.callback.AjaxStatus;
import com.valviza.baozhanggui.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen (the launcher): the home sections from HomeModel in one list; the top-bar
 * button opens the member hub. Add-to-cart messages (what == 1) from the cells add the goods to
 * the member's cart.
 */
public class B0_IndexActivity extends BaseActivity implements BusinessResponse {
    private HomeModel homeModel;
    private GoodsModel goodsModel;
    private B0_IndexAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b0_index);

        findViewById(R.id.index_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(B0_IndexActivity.this, E0_ProfileActivity.class));
            }
        });

        homeModel = new HomeModel(this);
        // Both models report to this screen, and OnMessageResponse tells their replies apart by
        // how the URL ends.
        homeModel.addResponseListener(this);
        goodsModel = new GoodsModel(this);
        goodsModel.addResponseListener(this);

        listAdapter = new B0_IndexAdapter(this, homeModel);
        // The Handler is created during onCreate on the main thread, so cell messages are handled
        // there.
        listAdapter.parentHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other code are ignored.
                if (msg.what == 1) {
                    // obj must be a SIMPLEGOODS, or the cast throws.
                    goodsModel.addToCart(((SIMPLEGOODS) msg.obj).id);
                }
            }
        };
        ((ListView) findViewById(R.id.index_list)).setAdapter(listAdapter);

        // Fetched after the adapter is attached, so the refresh triggered by the reply reaches the
        // list.
        homeModel.fetchHomeData();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.HOMEDATA)) {
            listAdapter.notifyDataSetChanged();
        } else if (url.endsWith(ProtocolConst.CART_ADD)) {
            showCartReply(this, jo);
        }
    }

    /** Shows add_to_cart_success, or the server's message when it refused. */
    static void showCartReply(BaseActivity activity, JSONObject jo) {
        STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
        // Only a succeed value of 1 counts as success; any other value shows the server's
        // error_desc.
        String text = responseStatus.succeed == 1 ? activity.getString(R.string.add_to_cart_success) : responseStatus.error_desc;
        ToastView toast = new ToastView(activity, text);
        // Centred on screen, with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
