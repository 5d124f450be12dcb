/*
 * Drives the coupon, coupon-exchange and points screens as a signed-in member, each opened from
 * the member hub through open() and next(). Each test waits with idleUntil for the shop server's
 * reply to show in the screen, then reads the rows through the list's own adapter. Tests also
 * change or inspect the server's member record directly, through server.member(...), to force a
 * refresh or to check what an exchange wrote.
 */
package com.braneza.ecmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.braneza.ecmobile.activity.E7_CouponActivity;
import com.braneza.ecmobile.activity.E8_ExchangeCouponActivity;
import com.braneza.ecmobile.activity.E9_MypointActivity;
import com.braneza.ecmobile.protocol.COUPON;
import com.valviza.baozhanggui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import shop.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, exchange coupons for points and my points, each opened from the member hub. */
public class CouponsPointsTest extends AppTest {

    /**
     * Clicks the hub entry, then takes the activity that click started; next throws an
     * AssertionError if a different screen started or none did.
     */
    private static <T extends Activity> T open(Activity hub, int entry, Class<T> type) {
        click(hub, entry);
        return next(hub, type);
    }

    /** The texts of each row that the screen's own adapter draws, one string per row. */
    private static List<String> rows(Activity screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        List<String> rows = new ArrayList<String>();
        // Before the first reply there is no adapter, so an empty list is returned and idleUntil
        // can keep polling on the size without a null check.
        if (list.getAdapter() == null) return rows;
        // The list's adapter is a header/footer wrapper; unwrapping it keeps only data rows, so
        // sizes and indexes below count coupons or history entries, not the footer.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with a null convertView and its texts are joined with " | ",
            // giving strings such as "满100减10 | CP000001 | 有效期：...".
            rows.add(String.join(" | ", StartApp.texts(adapter.getView(i, null, list))));
        }
        return rows;
    }

    /** The list's footer label, in the last view its adapter holds. */
    private static View footer(Activity screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        // Unlike rows(), this asks the wrapping adapter, whose last position is the footer view;
        // its first child is the label whose visibility tells whether more pages remain.
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    /** A finger pulling the list down from its top. */
    private static void pullDown(Activity screen, int listId) {
        View list = screen.findViewById(listId);
        // One gesture: down at y=50, two moves to y=150 and y=250 over 200 ms, then up at y=250, a
        // 200-pixel drag down that the list treats as pull-to-refresh.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 250, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 250, 0));
    }

    @Test
    public void myCouponsListsCountsRefreshesAndPages() throws Exception {
        signIn();
        E7_CouponActivity coupons = open(hub(), R.id.profile_coupon, E7_CouponActivity.class);
        // The fetch count is polled because it is written only when the server's reply arrives; 12
        // here, with 3 in the other count.
        idleUntil(() -> text(coupons, R.id.my_coupon_fetch_num).equals("12"));
        assertEquals("我的优惠券", text(coupons, R.id.top_view_text));
        assertEquals("3", text(coupons, R.id.my_coupon_use_num));
        List<String> shown = rows(coupons, R.id.my_coupon_list);
        // Twelve coupons fit into a first page of ten rows, so the footer stays visible to offer
        // the rest.
        assertEquals(10, shown.size());
        assertEquals("满100减10 | CP000001 | 有效期：2026-01-01-2027-12-31", shown.get(0));
        assertEquals(View.VISIBLE, footer(coupons, R.id.my_coupon_list).getVisibility());

        // Removing CP000001 on the server means the pull-down has to refetch: the count drops to
        // 11 and CP000002 moves to the top.
        server.member("demo").coupons.remove(0);
        pullDown(coupons, R.id.my_coupon_list);
        idleUntil(() -> text(coupons, R.id.my_coupon_fetch_num).equals("11"));
        assertTrue(rows(coupons, R.id.my_coupon_list).get(0).contains("CP000002"));

        footer(coupons, R.id.my_coupon_list).performClick();
        // The footer click fetches the next page: 11 coupons are 10 + 1, so one row is appended
        // and, with nothing left, the footer is hidden.
        idleUntil(() -> rows(coupons, R.id.my_coupon_list).size() == 11);
        assertTrue(rows(coupons, R.id.my_coupon_list).get(10).contains("CP000012"));
        assertEquals(View.GONE, footer(coupons, R.id.my_coupon_list).getVisibility());
    }

    @Test
    public void theTabsSwitchBetweenUsableAndNotUsableCoupons() throws Exception {
        signIn();
        E7_CouponActivity coupons = open(hub(), R.id.profile_coupon, E7_CouponActivity.class);
        idleUntil(() -> rows(coupons, R.id.my_coupon_list).size() == 10);

        // Rows are read right after the click with no polling, so the not-usable coupons (CP000013
        // to CP000015) are expected to be shown once the main looper is idle.
        click(coupons, R.id.my_coupon_overview_right_button);
        List<String> shown = rows(coupons, R.id.my_coupon_list);
        assertEquals(3, shown.size());
        assertTrue(shown.toString(), shown.get(0).contains("CP000013") && shown.get(2).contains("CP000015"));

        click(coupons, R.id.my_coupon_overview_left_button);
        assertEquals(10, rows(coupons, R.id.my_coupon_list).size());
        assertTrue(rows(coupons, R.id.my_coupon_list).get(0).contains("CP000001"));
    }

    @Test
    public void anEmptyListShowsThePlaceholderAndTheOtherFlagsLoadTheirList() throws Exception {
        // Signs in as the seeded member with no coupons instead of signIn(), so a count of 0 must
        // show the placeholder and hide the list.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("uid", "2").putString("sid", "seed-sid-0002").putString("name", "newbie").commit();
        E7_CouponActivity empty = open(hub(), R.id.profile_coupon, E7_CouponActivity.class);
        idleUntil(() -> text(empty, R.id.my_coupon_fetch_num).equals("0"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.null_pager).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.my_coupon_list).getVisibility());

        signIn();
        // Built directly rather than from the hub, so the "flag" extra can be passed; it sets the
        // title and which list loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), E7_CouponActivity.class).putExtra("flag", "canuse");
        E7_CouponActivity canuse = Robolectric.buildActivity(E7_CouponActivity.class, intent).setup().get();
        assertEquals("可用优惠券", text(canuse, R.id.top_view_text));
        idleUntil(() -> text(canuse, R.id.my_coupon_fetch_num).equals("12"));
        assertEquals(View.GONE, canuse.findViewById(R.id.null_pager).getVisibility());
        assertEquals(10, rows(canuse, R.id.my_coupon_list).size());

        // The same intent is reused with its flag overwritten; the activity built above has
        // already been set up, so only the new one sees "cannotuse".
        intent.putExtra("flag", "cannotuse");
        E7_CouponActivity cannotuse = Robolectric.buildActivity(E7_CouponActivity.class, intent).setup().get();
        assertEquals("不可用优惠券", text(cannotuse, R.id.top_view_text));
        idleUntil(() -> text(cannotuse, R.id.my_coupon_use_num).equals("3"));
        // With "cannotuse", the default tab still shows the placeholder; only the right tab holds
        // the three coupons, so the placeholder goes away after the click.
        assertEquals(View.VISIBLE, cannotuse.findViewById(R.id.null_pager).getVisibility());
        click(cannotuse, R.id.my_coupon_overview_right_button);
        assertEquals(View.GONE, cannotuse.findViewById(R.id.null_pager).getVisibility());
        assertEquals(3, rows(cannotuse, R.id.my_coupon_list).size());
    }

    @Test
    public void exchangingACouponLowersTheTotalAndAddsItToMyCoupons() throws Exception {
        signIn();
        E0_ProfileActivity hub = hub();
        E8_ExchangeCouponActivity exchange = open(hub, R.id.profile_exchangecoupon, E8_ExchangeCouponActivity.class);
        // The balance of 500 is shown as soon as the first reply lands; there are three offers,
        // and the one at index 1 costs 300 points.
        idleUntil(() -> text(exchange, R.id.my_coupon_fetch_num).equals("可用积分:500"));
        assertEquals("积分兑换优惠券", text(exchange, R.id.top_view_text));
        List<String> shown = rows(exchange, R.id.my_canexcoupon_list);
        assertEquals(3, shown.size());
        assertEquals("满300减30 | 所需积分：300 | 有效期：2026-01-01-2027-12-31 | 立即兑换", shown.get(1));

        // row() counts only data rows, so 1 is the second offer whatever header views the list
        // has.
        row(exchange, 1).findViewById(R.id.my_coupon_fetch_item_fetch).performClick();
        // 500 - 300 = 200: the shown balance, the server's points and the newest history entry
        // (-300) must all agree.
        idleUntil(() -> text(exchange, R.id.my_coupon_fetch_num).equals("可用积分:200"));
        assertEquals("兑换成功", latestToast());
        assertEquals(200, server.member("demo").points);
        assertEquals("兑换优惠券 满300减30", server.member("demo").pointHistory.get(0).getString("reason"));
        assertEquals(-300, server.member("demo").pointHistory.get(0).getInt("change_point"));
        // The code the server gave the new coupon is read back so the coupon screen's first row
        // can be checked against it.
        String code = server.member("demo").coupons.get(0).getString("memc_code");

        E7_CouponActivity coupons = open(hub, R.id.profile_coupon, E7_CouponActivity.class);
        // The new coupon makes the usable count 12 + 1 = 13 and is listed first.
        idleUntil(() -> text(coupons, R.id.my_coupon_fetch_num).equals("13"));
        assertEquals("满300减30 | " + code + " | 有效期：2026-01-01-2027-12-31", rows(coupons, R.id.my_coupon_list).get(0));
    }

    private static View row(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.my_canexcoupon_list);
        // getAdapter() returns the header-wrapping adapter, so the header count is added to turn a
        // data position into an adapter position.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void anExchangePastTheBalanceChangesNothingAndShowsTheServersMessage() throws Exception {
        signIn();
        E8_ExchangeCouponActivity exchange = open(hub(), R.id.profile_exchangecoupon, E8_ExchangeCouponActivity.class);
        idleUntil(() -> text(exchange, R.id.my_coupon_fetch_num).equals("可用积分:500"));

        // The offer at index 2 costs more than the 500 points held, so the server refuses and its
        // own message is shown as the toast.
        row(exchange, 2).findViewById(R.id.my_coupon_fetch_item_fetch).performClick();
        idleUntil(() -> "积分不足".equals(latestToast()));
        assertEquals("可用积分:500", text(exchange, R.id.my_coupon_fetch_num));
        assertEquals(500, server.member("demo").points);
        // Nothing was written: the 15 coupons (12 usable, 3 not) and the 12 history entries are
        // unchanged.
        assertEquals(15, server.member("demo").coupons.size());
        assertEquals(12, server.member("demo").pointHistory.size());
    }

    @Test
    public void myPointsShowsHistoryPagesToTheEndAndExchanges() throws Exception {
        signIn();
        E9_MypointActivity points = open(hub(), R.id.profile_point, E9_MypointActivity.class);
        idleUntil(() -> text(points, R.id.my_coupon_fetch_num).equals("可用积分：500"));
        assertEquals("我的积分", text(points, R.id.top_view_text));
        List<String> shown = rows(points, R.id.my_point_list);
        assertEquals(10, shown.size());
        assertEquals("购物赠送 | 120 | 剩余积分：500 | 2026-12-10 10:11:00", shown.get(0));

        footer(points, R.id.my_point_list).performClick();
        // The 12 history entries come as a page of 10 and then a page of 2, after which the footer
        // is hidden.
        idleUntil(() -> rows(points, R.id.my_point_list).size() == 12);
        assertEquals(View.GONE, footer(points, R.id.my_point_list).getVisibility());

        // No row sends message 3; the exchange is reached through the screen's handler alone.
        COUPON offer = new COUPON();
        offer.cpns_id = "1";
        // The message carries a COUPON with only cpns_id set, so the handler's exchange path needs
        // no other field; offer 1 costs 100, leaving 500 - 100 = 400.
        points.messageHandler.sendMessage(Message.obtain(points.messageHandler, 3, offer));
        idleUntil(() -> text(points, R.id.my_coupon_fetch_num).equals("可用积分：400"));
        assertEquals("兑换成功", latestToast());
        // The exchange shows up as the newest history row, and the coupon total grows from 15 to
        // 16.
        assertTrue(rows(points, R.id.my_point_list).get(0).startsWith("兑换优惠券 满100减10 | -100 | 剩余积分：400"));
        assertEquals(16, server.member("demo").coupons.size());
    }

    @Test
    public void analyticsRunOnlyWithAnAppKey() throws Exception {
        signIn();
        E0_ProfileActivity hub = hub();
        open(hub, R.id.profile_coupon, E7_CouponActivity.class);
        open(hub, R.id.profile_exchangecoupon, E8_ExchangeCouponActivity.class);
        open(hub, R.id.profile_point, E9_MypointActivity.class);
        // Without the key in the manifest meta-data, opening all three screens writes no lines
        // under the MobclickAgent log tag.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").isEmpty());

        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        // The meta-data is set on the package info that the package manager returns, so later
        // reads of UMENG_APPKEY by the screens see "test-key".
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("UMENG_APPKEY", "test-key");
        open(hub, R.id.profile_coupon, E7_CouponActivity.class);
        open(hub, R.id.profile_exchangecoupon, E8_ExchangeCouponActivity.class);
        open(hub, R.id.profile_point, E9_MypointActivity.class);
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) calls.add(item.msg);
        // Each screen logs onPageStart with its page name before onResume with its class name and
        // the key, and the three screens log in the order they were opened.
        assertEquals(List.of("onPageStart all", "onResume E7_CouponActivity test-key",
                "onPageStart exchangecoupon", "onResume E8_ExchangeCouponActivity test-key",
                "onPageStart point", "onResume E9_MypointActivity test-key"), calls);
    }
}
