/*
 * Checks that WXEntryActivity is declared exported, so another app such as WeChat can start it,
 * and that it finishes itself as soon as it is set up.
 */
package com.braneza.ecmobile;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.valviza.houjie.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class WeChatCallbackTest extends AppTest {
    @Test
    public void callbackScreenIsRegisteredForWeChatAndCloses() throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName()), 0);
        assertTrue(info.exported);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
