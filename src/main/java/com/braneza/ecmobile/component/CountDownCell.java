/*
 * Fills the countdown_goods row with one view per goods, using B0_IndexCountDownPhotoAdapter only
 * to make the views, and hands it parentHandler for its messages.
 */
package com.braneza.ecmobile.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.braneza.ecmobile.adapter.B0_IndexCountDownPhotoAdapter;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home count-down goods, side by side, each a cell of B0_IndexCountDownPhotoAdapter whose
 * add-to-cart messages go to parentHandler.
 */
public class CountDownCell extends LinearLayout {
    public CountDownCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(List<SIMPLEGOODS> listData, Handler parentHandler) {
        LinearLayout goodsLayout = (LinearLayout) findViewById(R.id.countdown_goods);
        // Old views are removed first, so binding the cell again does not pile up goods.
        goodsLayout.removeAllViews();
        // The adapter gets its own copy of the list, so later changes to listData do not reach it.
        B0_IndexCountDownPhotoAdapter adapter = new B0_IndexCountDownPhotoAdapter(getContext(), new ArrayList<SIMPLEGOODS>(listData));
        adapter.parentHandler = parentHandler;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Width 0 with weight 1 splits the row evenly, so three goods take a third each;
            // passing null as convertView makes the adapter build a new cell each time.
            goodsLayout.addView(adapter.getView(i, null, goodsLayout), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
