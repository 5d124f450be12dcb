/*
 * Robolectric tests of the signed-in member hub and the change-password screen, checked against
 * the member record kept by the shop server. The first test walks all seven hub entries in order.
 * The other two tests drive E10_ChangePwdActivity and check whether the server's copy of the
 * password changed.
 */
package com.braneza.ecmobile;

import android.content.Intent;

import com.braneza.ecmobile.activity.Custom_FastOrderActivity;
import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.braneza.ecmobile.activity.E10_ChangePwdActivity;
import com.braneza.ecmobile.activity.E12_CommentsActivity;
import com.braneza.ecmobile.activity.E7_CouponActivity;
import com.braneza.ecmobile.activity.E8_ExchangeCouponActivity;
import com.braneza.ecmobile.activity.E9_MypointActivity;
import com.braneza.ecmobile.activity.G1_ArtlistActivity;
import com.valviza.baozhanggui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberTest extends AppTest {
    @Test
    public void memberHubReachesEveryMemberScreen() throws Exception {
        signIn();
        E0_ProfileActivity hub = hub();
        assertEquals("demo", text(hub, R.id.profile_name));
        // A signed-in hub must not offer registration.
        assertFalse(texts(hub).contains("注册"));

        // entries and screens are parallel arrays: clicking entry i must start screen i, so both
        // need the same length and order.
        int[] entries = {R.id.profile_coupon, R.id.profile_exchangecoupon, R.id.profile_point, R.id.profile_changepwd,
                R.id.profile_comments, R.id.profile_help, R.id.profile_fastorder};
        Class<?>[] screens = {E7_CouponActivity.class, E8_ExchangeCouponActivity.class, E9_MypointActivity.class,
                E10_ChangePwdActivity.class, E12_CommentsActivity.class, G1_ArtlistActivity.class,
                Custom_FastOrderActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(hub, entries[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            Intent started = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the coupon entry is checked for the flag extra, which must be "all".
            if (i == 0) assertEquals("all", started.getStringExtra("flag"));
        }
    }

    @Test
    public void changePasswordFromTheMemberHub() throws Exception {
        signIn();
        E0_ProfileActivity hub = hub();
        click(hub, R.id.profile_changepwd);
        E10_ChangePwdActivity change = next(hub, E10_ChangePwdActivity.class);
        // 123456 is the demo member's starting password, which the last test also relies on
        // staying unchanged.
        type(change, R.id.oldpwd, "123456");
        type(change, R.id.newpwd, "abc789");
        type(change, R.id.newpwd_confirm, "abc789");
        click(change, R.id.register_register);
        idleUntil(() -> "密码修改成功".equals(latestToast()));
        assertEquals("abc789", server.member("demo").password);
        // On success the screen finishes and hands back to the hub.
        assertTrue(change.isFinishing());
        next(change, E0_ProfileActivity.class);
    }

    @Test
    public void wrongOldPasswordLeavesTheStoredPassword() throws Exception {
        signIn();
        // The screen is built directly instead of through the hub; the server still needs the
        // session from signIn to accept changepwd.
        E10_ChangePwdActivity change = Robolectric.buildActivity(E10_ChangePwdActivity.class).setup().get();
        type(change, R.id.oldpwd, "654321");
        type(change, R.id.newpwd, "abc789");
        type(change, R.id.newpwd_confirm, "abc789");
        click(change, R.id.register_register);
        // The server refuses because the old password differs from the stored one; the screen must
        // stay open, start nothing and keep what was typed.
        idleForReply();
        assertEquals("123456", server.member("demo").password);
        assertFalse(change.isFinishing());
        assertNull(shadowOf(change).peekNextStartedActivity());
        assertEquals("abc789", text(change, R.id.newpwd));
    }
}
