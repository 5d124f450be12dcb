/*
 * Binds a list of SIMPLEGOODS to the cells of the home countdown strip. The base adapter inflates
 * a cell with createCellView, looks up its five views once in createCellHolder, and then calls
 * bindData for each position to fill in the image, title, shop price and struck-through market
 * price. showImg reads the "userInfo" preferences on every bind to choose between the thumb and
 * small image. Tapping the photo opens the product detail screen with "good_id". Tapping the cart
 * icon posts a what=1 message carrying the good to parentHandler, which the owner must assign
 * before any tap.
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.adapter.BeeBaseAdapter;
import com.braneza.ecmobile.EcmobileApp;
import com.braneza.ecmobile.activity.B2_ProductDetailActivity;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;

public class B0_IndexCountDownPhotoAdapter extends BeeBaseAdapter
{
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    public B0_IndexCountDownPhotoAdapter(Context c, ArrayList<SIMPLEGOODS> dataList)
    {
        super(c, dataList);

    }

    /**
     * Runs once for each inflated cell, so the findViewById lookups are not repeated when a cell
     * is reused for another position.
     */
    @Override
    protected BeeCellHolder  createCellHolder(View cell)
    {
        IndexCountDownPhoto holder = new IndexCountDownPhoto();
        holder.goodPhotoImageView = (ImageView) cell.findViewById(R.id.home_chop_hands_price_IV);
        holder.goodTitle = (TextView) cell.findViewById(R.id.home_chop_hands_title_TV);
        holder.goodPrice = (TextView) cell.findViewById(R.id.home_chop_hands_price_price);
        holder.goodMktPrice = (TextView) cell.findViewById(R.id.home_chop_hands_price_delete_price);
        holder.goodAddToCart = (ImageView) cell.findViewById(R.id.home_chop_hands_cart);
        return holder;
    }

    /**
     * A single layout is used for every position.
     */
    public int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public int getCount()
    {
        // One cell per good, so an empty list shows no cells.
        return dataList.size();
    }

    public int getItemVIewType(int position)
    {
        return 0;
    }

    @Override
    protected View bindData(final int position, View cell, ViewGroup parent, BeeCellHolder h)
    {
        // The cast assumes every element of dataList is a SIMPLEGOODS, matching what the
        // constructor accepts. It is final so both click listeners below can capture it.
        final SIMPLEGOODS onegoods = (SIMPLEGOODS)dataList.get(position);
        IndexCountDownPhoto holder = (IndexCountDownPhoto)h;

        showImg(onegoods, holder.goodPhotoImageView);

        holder.goodTitle.setText(onegoods.name);
        holder.goodPrice.setText(onegoods.shop_price);
        holder.goodMktPrice.setText(onegoods.market_price);
        // 给价钱加删除线
        holder.goodMktPrice.getPaint().setAntiAlias(true);
        // 加中间的横线
        holder.goodMktPrice.getPaint().setFlags(holder.goodMktPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener is replaced on every bind, so a reused cell opens the good it currently
        // shows, not the one it was first built for.
        holder.goodPhotoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                Intent it = new Intent(mContext,B2_ProductDetailActivity.class);
                it.putExtra("good_id", onegoods.id);
                mContext.startActivity(it);
            }
        });
        holder.goodAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendMessage queues the message on the handler's thread. If parentHandler is
                // still null at tap time, this throws a NullPointerException.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = onegoods;
                parentHandler.sendMessage(msg);
            }
        });
        return cell;
    }

    protected class IndexCountDownPhoto extends BeeCellHolder
    {
        public ImageView goodPhotoImageView;
        public TextView goodTitle;
        public TextView goodPrice;
        public TextView goodMktPrice;
        public ImageView goodAddToCart;
    }
    /**
     * Assigned from outside by the screen that owns the adapter; it receives the what=1
     * add-to-cart messages.
     */
    public Handler parentHandler;
    public void showImg(SIMPLEGOODS onegoods,ImageView img){
        // Preferences are re-read on each call, so a changed image setting applies to every cell
        // bound afterwards.
        shared = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();
        // "high" always uses thumb and "low" always uses small. Any other value, including the
        // default "mind" when the key is absent, defers to netType. With neither key stored,
        // netType defaults to "wifi" and thumb is shown.
        String imageType = shared.getString("imageType","mind");
        if(imageType.equals("high")){
            imageLoader.displayImage(onegoods.img.thumb, img, EcmobileApp.options);

        }else if(imageType.equals("low")){
            imageLoader.displayImage(onegoods.img.small, img, EcmobileApp.options);
        }else{
            String nettype = shared.getString("netType", "wifi");
            if(nettype.equals("wifi")){
                imageLoader.displayImage(onegoods.img.thumb, img, EcmobileApp.options);

            }else{
                imageLoader.displayImage(onegoods.img.small, img, EcmobileApp.options);
            }
        }
    }

    @Override
    public View createCellView()
    {
        // Inflated with a null parent, so the list view attaches the returned cell itself.
        return mInflater.inflate(R.layout.b0_index_countdown_value_cell,null);
    }

}
