/*
 * Robolectric tests of the three-step sign-up flow. Step 1 checks the mobile number and a picture
 * code and asks the server to send an SMS code, step 2 checks that code with a 60 s resend
 * countdown, and step 3 sends the account details. One test walks the whole flow from the member
 * hub to a signed-in profile. The others start a single step from a built Intent and check that
 * bad input is refused with a toast, or that the server's own refusal is shown. Results are read
 * from the server's stored members and SMS codes and from the userInfo preferences.
 */
package com.braneza.ecmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braneza.ecmobile.activity.A1_SignupStep1Activity;
import com.braneza.ecmobile.activity.A1_SignupStep2Activity;
import com.braneza.ecmobile.activity.A1_SignupStep3Activity;
import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.external.activeandroid.util.Code;
import com.valviza.baozhanggui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignupTest extends AppTest {
    /**
     * Starts a step the way the previous step would, with the number carried in the mobile extra,
     * and runs it through setup() so its views exist.
     */
    private static <T extends Activity> T open(Class<T> type, String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("mobile", mobile);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void signUpInThreeStepsFromTheMemberHub() throws Exception {
        E0_ProfileActivity hub = hub();
        assertEquals("未登录", text(hub, R.id.profile_name));
        click(hub, R.id.profile_signup);
        A1_SignupStep1Activity step1 = next(hub, A1_SignupStep1Activity.class);

        String mobile = "13900000001";
        type(step1, R.id.mobile, mobile);
        // Types the code that Code.getInstance() currently holds, which step 1 is expected to
        // accept.
        type(step1, R.id.vc_code, Code.getInstance().getCode());
        click(step1, R.id.register_register);
        // Step 1 moves on only after the server replies, so the test waits for a started activity
        // rather than idling once.
        idleUntil(() -> shadowOf(step1).peekNextStartedActivity() != null);
        A1_SignupStep2Activity step2 = next(step1, A1_SignupStep2Activity.class);
        assertEquals(mobile, text(step2, R.id.mobile));
        // The server stores whatever code the app sent with sendsmscode, so this length check is
        // on the code the app itself made.
        String firstCode = server.smsCode(mobile);
        assertEquals(6, firstCode.length());

        // Resend waits for the 60 s countdown, then sends a new code.
        assertFalse(step2.findViewById(R.id.resend).isEnabled());
        assertTrue(text(step2, R.id.resend).endsWith("秒后重新发送"));
        // 61 s of main-looper time covers the whole 60 s countdown plus one more tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(step2, R.id.resend));
        click(step2, R.id.resend);
        // Seeing the stored code change shows that the resend request reached the server.
        idleUntil(() -> !firstCode.equals(server.smsCode(mobile)));
        assertFalse(step2.findViewById(R.id.resend).isEnabled());

        // The server keeps one code per number, so only the latest code is valid to type here.
        type(step2, R.id.smscode, server.smsCode(mobile));
        click(step2, R.id.register_register);
        A1_SignupStep3Activity step3 = next(step2, A1_SignupStep3Activity.class);

        type(step3, R.id.signup_name, "lily");
        type(step3, R.id.signup_password, "pw2468");
        type(step3, R.id.signup_password2, "pw2468");
        type(step3, R.id.signup_email, "lily@example.com");
        click(step3, R.id.register_register);
        idleUntil(() -> shadowOf(step3).peekNextStartedActivity() != null);
        E0_ProfileActivity signedUp = next(step3, E0_ProfileActivity.class);
        assertEquals("lily", text(signedUp, R.id.profile_name));
        assertFalse(texts(signedUp).contains("注册"));

        assertEquals(mobile, server.member("lily").mobile);
        assertEquals("pw2468", server.member("lily").password);
        // Signing up also signs in: the sid from the signup reply must be saved in the userInfo
        // preferences.
        assertEquals(server.member("lily").sid, RuntimeEnvironment.getApplication()
                .getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("sid", ""));
    }

    @Test
    public void wrongPictureCodeSendsNothing() throws Exception {
        A1_SignupStep1Activity step1 = Robolectric.buildActivity(A1_SignupStep1Activity.class).setup().get();
        type(step1, R.id.mobile, "13900000002");
        type(step1, R.id.vc_code, "0000"); // 0 is never drawn in a picture code
        click(step1, R.id.register_register);
        // The toast is checked without idling, so the picture code is refused on the screen before
        // any request goes out.
        assertEquals("验证码不正确", latestToast());
        idleForReply();
        // No stored code for the number means no sendsmscode request reached the server.
        assertNull(server.smsCode("13900000002"));
        assertNull(shadowOf(step1).peekNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeStaysOnStep2WhileSimpleRegistrationGoesOn() throws Exception {
        // Step 2 gets a known expected code in the smscode extra, so typing a different one must
        // fail without the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), A1_SignupStep2Activity.class)
                .putExtra("mobile", "13900000003").putExtra("smscode", "123456");
        A1_SignupStep2Activity step2 = Robolectric.buildActivity(A1_SignupStep2Activity.class, intent).setup().get();
        type(step2, R.id.smscode, "654321");
        click(step2, R.id.register_register);
        assertEquals("短信验证码不正确", latestToast());
        assertNull(shadowOf(step2).peekNextStartedActivity());

        // Simple registration skips the SMS check and still passes the mobile number on to step 3.
        click(step2, R.id.simplereg);
        A1_SignupStep3Activity step3 = next(step2, A1_SignupStep3Activity.class);
        assertEquals("13900000003", step3.getIntent().getStringExtra("mobile"));
    }

    @Test
    public void step3EmptyFieldAndPasswordMismatchSendNothing() throws Exception {
        A1_SignupStep3Activity step3 = open(A1_SignupStep3Activity.class, "13900000004");
        // The confirm field is left empty here; that check must fire before the mismatch check
        // below.
        type(step3, R.id.signup_name, "lily");
        type(step3, R.id.signup_password, "pw2468");
        type(step3, R.id.signup_email, "lily@example.com");
        click(step3, R.id.register_register);
        assertEquals("确认密码不能为空", latestToast());

        // A confirm value one character off gives the mismatch toast.
        type(step3, R.id.signup_password2, "pw2469");
        click(step3, R.id.register_register);
        assertEquals("两次输入的密码不一致", latestToast());
        idleForReply();
        // Neither refused attempt may create the member.
        assertNull(server.member("lily"));
        assertNull(shadowOf(step3).peekNextStartedActivity());
    }

    @Test
    public void takenMobileIsRefusedWithTheServersMessage() throws Exception {
        // 13800000000 must already belong to a seeded member not named lily. The server checks the
        // name before the mobile, so a taken name would give a different refusal.
        A1_SignupStep3Activity step3 = open(A1_SignupStep3Activity.class, "13800000000");
        type(step3, R.id.signup_name, "lily");
        type(step3, R.id.signup_password, "pw2468");
        type(step3, R.id.signup_password2, "pw2468");
        type(step3, R.id.signup_email, "lily@example.com");
        click(step3, R.id.register_register);
        idleUntil(() -> "该手机号已注册".equals(latestToast()));
        assertNull(server.member("lily"));
        assertNull(shadowOf(step3).peekNextStartedActivity());
        assertFalse(step3.isFinishing());
        // An empty sid means the refused signup stored no session.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("sid", ""));
    }
}
