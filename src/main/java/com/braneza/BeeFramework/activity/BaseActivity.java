package com.braneza.BeeFramework.activity;

import android.app.Activity;

/**
 * Base of every screen. Each screen draws its own top bar, so the window has no title.
 */
public class BaseActivity extends Activity {
}
