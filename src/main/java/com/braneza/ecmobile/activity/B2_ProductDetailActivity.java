/*
 * Fetches one goods through GoodsModel by the "good_id" extra and fills the detail views when the
 * goods-detail reply arrives. The reply's status is checked first. On failure only a toast with
 * the server's text is shown, and the views keep their layout values. On success the fields are
 * read from goodsModel.goods, and the photo loads through the shared image loader with the app's
 * options.
 */
package com.braneza.ecmobile.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.EcmobileApp;
import com.braneza.ecmobile.model.GoodsModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.braneza.ecmobile.protocol.STATUS;
import com.external.androidquery.callback.AjaxStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The goods named by the "good_id" extra: photo, name, shop price and market price. */
public class B2_ProductDetailActivity extends BaseActivity implements BusinessResponse {
    private GoodsModel goodsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b2_product_detail);
        setTopBar(R.string.gooddetail_product);
        goodsModel = new GoodsModel(this);
        goodsModel.addResponseListener(this);
        goodsModel.fetchGoodsDetail(getIntent().getStringExtra("good_id"));
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.GOODS_DETAIL)) {
            // The status is parsed here from jo, not taken from the model.
            STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
            // Any value other than 1 counts as failure.
            if (responseStatus.succeed != 1) {
                new ToastView(this, responseStatus.error_desc).show();
                return;
            }
            SIMPLEGOODS goods = goodsModel.goods;
            ((TextView) findViewById(R.id.goods_name)).setText(goods.name);
            ((TextView) findViewById(R.id.goods_detail_price)).setText(goods.shop_price);
            TextView marketPrice = (TextView) findViewById(R.id.goods_detail_market_price);
            marketPrice.setText(goods.market_price);
            // OR-ing keeps the paint's existing flags and adds strike-through to the market price.
            marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // EcmobileApp.options shows default_image while the thumb loads or if loading fails.
            ImageLoader.getInstance().displayImage(goods.img.thumb, (ImageView) findViewById(R.id.goods_img), EcmobileApp.options);
        }
    }
}
