package com.braneza.ecmobile.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/** A row of up to three goods of a home category. */
public class CategoryThreeGoodsValueCell extends GoodsRowCell {
    public Handler parentHandler;

    public CategoryThreeGoodsValueCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
