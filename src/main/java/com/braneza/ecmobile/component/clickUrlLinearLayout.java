/*
 * Turns a home tile's action into a screen launch: "goods" opens the detail screen and "category"
 * opens the product list, each given action_id as its extra.
 */
package com.braneza.ecmobile.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.braneza.ecmobile.activity.B1_ProductListActivity;
import com.braneza.ecmobile.activity.B2_ProductDetailActivity;
import com.braneza.ecmobile.protocol.PLAYER;

/**
 * A cell of home tiles; a tile opens what it points at: a goods detail or a category's goods.
 */
public class clickUrlLinearLayout extends LinearLayout {

    public clickUrlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clickToWhere(PLAYER player) {
        Intent intent;
        if ("goods".equals(player.action)) {
            intent = new Intent(getContext(), B2_ProductDetailActivity.class);
            intent.putExtra("good_id", player.action_id);
        } else if ("category".equals(player.action)) {
            intent = new Intent(getContext(), B1_ProductListActivity.class);
            intent.putExtra("category_id", player.action_id);
        } else {
            // Any other or absent action starts nothing.
            return;
        }
        getContext().startActivity(intent);
    }
}
