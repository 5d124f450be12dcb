/*
 * Wraps Android's Dialog without adding behaviour; it only passes the context through.
 */
package com.braneza.BeeFramework.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The screens' dialog type.
 */
public class MyDialog extends Dialog {
    public MyDialog(Context context) {
        super(context);
    }
}
