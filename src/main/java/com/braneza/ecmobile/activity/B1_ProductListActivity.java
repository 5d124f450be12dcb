/*
 * Lists the goods of one category and lets cells add them to the cart. The adapter is built on
 * GoodsModel's own goodsList, so when the goods-list reply arrives the screen only calls
 * notifyDataSetChanged. Cell messages with what 1 carry a SIMPLEGOODS whose id goes to addToCart.
 * The cart reply is shown as a toast through B0_IndexActivity.showCartReply.
 */
package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.adapter.B1_ProductListAdapter;
import com.braneza.ecmobile.model.GoodsModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.external.androidquery.callback.AjaxStatus;
import com.valviza.baozhanggui.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The goods of the category in the "category_id" extra, two a row; add-to-cart messages
 * (what == 1) add the goods to the member's cart.
 */
public class B1_ProductListActivity extends BaseActivity implements BusinessResponse {
    private GoodsModel goodsModel;
    private B1_ProductListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b1_product_list);
        setTopBar(R.string.all_products);

        goodsModel = new GoodsModel(this);
        goodsModel.addResponseListener(this);
        // The adapter shares the model's list object, so it sees changes made to that list; if the
        // model replaced the list with a new one, the adapter would keep showing the old one.
        listAdapter = new B1_ProductListAdapter(this, goodsModel.goodsList);
        listAdapter.parentHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // obj must be a SIMPLEGOODS, or the cast throws.
                    goodsModel.addToCart(((SIMPLEGOODS) msg.obj).id);
                }
            }
        };
        ((ListView) findViewById(R.id.product_list)).setAdapter(listAdapter);
        // A missing "category_id" extra passes null to the model.
        goodsModel.fetchGoodsList(getIntent().getStringExtra("category_id"));
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.GOODS_LIST)) {
            listAdapter.notifyDataSetChanged();
        } else if (url.endsWith(ProtocolConst.CART_ADD)) {
            // Shared with the home screen, so both show the same toast for a cart reply.
            B0_IndexActivity.showCartReply(this, jo);
        }
    }
}
