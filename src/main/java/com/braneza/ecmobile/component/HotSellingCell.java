package com.braneza.ecmobile.component;

import android.content.Context;
import android.util.AttributeSet;

/** A home row of two hot goods. */
public class HotSellingCell extends GoodsRowCell {
    public HotSellingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
