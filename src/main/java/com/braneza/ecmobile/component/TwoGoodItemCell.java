package com.braneza.ecmobile.component;

import android.content.Context;
import android.util.AttributeSet;

/** A goods-list row of two goods, each with its add-to-cart button. */
public class TwoGoodItemCell extends GoodsRowCell {
    public TwoGoodItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
