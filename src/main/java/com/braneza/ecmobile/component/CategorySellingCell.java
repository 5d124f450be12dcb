/*
 * Adds nothing to LinearLayout beyond the constructor used when it is inflated from XML.
 */
package com.braneza.ecmobile.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A home category cell. */
public class CategorySellingCell extends LinearLayout {
    public CategorySellingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
