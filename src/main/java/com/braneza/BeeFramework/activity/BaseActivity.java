package com.braneza.BeeFramework.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.valviza.baozhanggui.R;

/**
 * Base of every screen. Each screen draws its own top bar, so the window has no title.
 */
public class BaseActivity extends Activity {

    /** Titles the top bar (layout top_view) and makes its back button close the screen. */
    protected void setTopBar(int titleId) {
        ((TextView) findViewById(R.id.top_view_text)).setText(titleId);
        findViewById(R.id.top_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
