/*
 * Fills up to three slot views from a goods list, with slot i showing item i, and wires each shown
 * photo to open the goods detail screen with that goods' id. Slots the layout lacks are skipped.
 * Slots past the end of the list are hidden but keep their space.
 */
package com.braneza.ecmobile.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.ecmobile.EcmobileApp;
import com.braneza.ecmobile.activity.B2_ProductDetailActivity;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import java.util.List;

/**
 * A row of goods slots (good_item_one, good_item_two, good_item_three, as many as the layout has),
 * each showing a goods' photo, name and price; tapping a slot opens the goods detail. Slots past
 * the end of the list stay in place, empty.
 */
public class GoodsRowCell extends LinearLayout {
    /**
     * Slot i shows listData.get(i), so only the first three items of a longer list are shown.
     */
    private static final int[] SLOTS = {R.id.good_item_one, R.id.good_item_two, R.id.good_item_three};

    public GoodsRowCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(List<SIMPLEGOODS> listData) {
        for (int i = 0; i < SLOTS.length; i++) {
            View slot = findViewById(SLOTS[i]);
            // A subclass layout may hold fewer slots, and findViewById returns null for the
            // missing ones.
            if (slot == null) continue;
            if (i >= listData.size()) {
                // INVISIBLE keeps the slot's space, so a two-item list leaves the third slot blank
                // and the row width unchanged.
                slot.setVisibility(View.INVISIBLE);
                continue;
            }
            // Final so that the click listener below can read it.
            final SIMPLEGOODS goods = listData.get(i);
            slot.setVisibility(View.VISIBLE);
            ((TextView) slot.findViewById(R.id.good_item_name)).setText(goods.name);
            ((TextView) slot.findViewById(R.id.good_item_price)).setText(goods.shop_price);
            ImageView photo = (ImageView) slot.findViewById(R.id.good_item_photo);
            // SIMPLEGOODS.fromJson always sets img, but thumb is null when the reply had no img
            // object.
            ImageLoader.getInstance().displayImage(goods.img.thumb, photo, EcmobileApp.options);
            // Only the photo is clickable, and binding again replaces the previous listener.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), B2_ProductDetailActivity.class);
                    intent.putExtra("good_id", goods.id);
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
