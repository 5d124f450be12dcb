/*
 * Tests the fast order screen opened from the member hub: prefilling from the member's saved
 * receiver, picking a region through F3_RegionPickActivity, the field checks run before any
 * request, and the server's refusal. The region pick is carried out by hand: F3 is started for a
 * result and its result intent is fed back into the fast order screen. The server's member record
 * is then read to check the saved order and receiver.
 */
package com.braneza.ecmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.braneza.ecmobile.activity.Custom_FastOrderActivity;
import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.braneza.ecmobile.activity.F3_RegionPickActivity;
import com.valviza.baozhanggui.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import shop.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FastOrderTest extends AppTest {
    private Activity openFastOrder() throws Exception {
        E0_ProfileActivity profile = hub();
        click(profile, R.id.profile_fastorder);
        return next(profile, Custom_FastOrderActivity.class);
    }

    /** Taps the area, picks the named regions in F3 level by level and hands its result back. */
    private static void pickRegion(Activity fastOrder, String... names) throws Exception {
        click(fastOrder, R.id.fastorder_area);
        // The started intent is captured before next() takes it off the queue, because
        // receiveResult later needs this same intent to match the request.
        Intent started = shadowOf(fastOrder).peekNextStartedActivityForResult().intent;
        assertEquals(1, shadowOf(fastOrder).peekNextStartedActivityForResult().requestCode);
        Activity f3 = next(fastOrder, F3_RegionPickActivity.class);
        assertEquals("选择地区", text(f3, R.id.top_view_text));
        ListView list = (ListView) f3.findViewById(R.id.region_list);
        for (String name : names) {
            // Each level of the region list fills only after its server reply, so the loop waits
            // until the name appears before clicking it.
            idleUntil(() -> indexOf(list, name) >= 0);
            int position = indexOf(list, name);
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        // Picking the last level finishes F3 with its result set; that result intent is delivered
        // to the fast order screen as a RESULT_OK reply to request code 1.
        assertTrue(f3.isFinishing());
        shadowOf(fastOrder).receiveResult(started, Activity.RESULT_OK, shadowOf(f3).getResultIntent());
    }

    private static int indexOf(ListView list, String name) {
        // The adapter's items are compared with String.equals; -1 means that level has not loaded
        // yet, which is what idleUntil above polls on.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(list.getAdapter().getItem(i))) return i;
        return -1;
    }

    @Test
    public void fastOrderFromTheHubWithARegionPickedAndTheNextVisitPrefilled() throws Exception {
        signIn();
        Activity fastOrder = openFastOrder();
        assertEquals("快速下单", text(fastOrder, R.id.top_view_text));
        idleUntil(() -> text(fastOrder, R.id.fastorder_shipname).equals("张三"));
        assertEquals("13800000000", text(fastOrder, R.id.fastorder_mobile));
        assertEquals("demo@store.example", text(fastOrder, R.id.fastorder_email));
        assertEquals("天河路100号", text(fastOrder, R.id.fastorder_addr));
        assertEquals("demo", text(fastOrder, R.id.fastorder_uname));
        assertEquals("中国 广东省 广州市", text(fastOrder, R.id.fastorder_address_address));

        // Four levels are picked and all four are shown, but the order below keeps only three
        // names plus the city id 201 in its fullarea.
        pickRegion(fastOrder, "中国", "浙江省", "杭州市", "西湖区");
        assertEquals("中国 浙江省 杭州市 西湖区", text(fastOrder, R.id.fastorder_address_address));
        type(fastOrder, R.id.fastorder_nums, "2");
        type(fastOrder, R.id.fastorder_shipname, "李四");
        type(fastOrder, R.id.fastorder_addr, "文三路8号");
        click(fastOrder, R.id.fastorder_submit);
        idleUntil(fastOrder::isFinishing);
        assertEquals("下单成功", latestToast());

        ShopServer.Member demo = server.member("demo");
        assertEquals(1, demo.orders.size());
        JSONObject order = demo.orders.get(0);
        assertEquals(2, order.getInt("nums"));
        assertEquals("mainland:中国/浙江省/杭州市:201", order.getString("fullarea"));
        // A placed order also saves its receiver, so the next visit is prefilled with 李四 and the
        // new region's province 20 and city 201.
        assertEquals("李四", demo.receiver.getString("ship_name"));
        assertEquals("201", demo.receiver.getString("city"));
        assertEquals("20", demo.receiver.getString("province"));

        Activity again = openFastOrder();
        idleUntil(() -> text(again, R.id.fastorder_shipname).equals("李四"));
        assertEquals("文三路8号", text(again, R.id.fastorder_addr));
        assertEquals("中国 浙江省 杭州市", text(again, R.id.fastorder_address_address));
        type(again, R.id.fastorder_nums, "1");
        click(again, R.id.fastorder_submit);
        idleUntil(again::isFinishing);
        // The second order gets the same fullarea from the saved ids alone, with no region picked
        // again.
        assertEquals("mainland:中国/浙江省/杭州市:201", demo.orders.get(1).getString("fullarea"));
    }

    @Test
    public void eachCheckStopsTheOrderBeforeAnyRequest() throws Exception {
        // This member has no saved receiver, so every prefilled field stays empty once the reply
        // is in.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("uid", "2").putString("sid", "seed-sid-0002").putString("name", "newbie").commit();
        Activity fastOrder = openFastOrder();
        idleForReply();
        for (int id : new int[] {R.id.fastorder_uname, R.id.fastorder_shipname, R.id.fastorder_mobile,
                R.id.fastorder_email, R.id.fastorder_addr, R.id.fastorder_address_address})
            assertEquals("", text(fastOrder, id));

        // Each row is the expected toast, the field to fill and its text; the first row types
        // nothing. Each submit stops at the first check not yet met, so the fields are filled in
        // check order: quantity ("1a" fails as not a number), receiver, phone, email (without "@"
        // it fails the format check), address, region.
        Object[][] steps = {
                {"请填写正确的购买数量", 0, null},
                {"请填写正确的购买数量", R.id.fastorder_nums, "1a"},
                {"请填写收货人", R.id.fastorder_nums, "3"},
                {"请填写联系电话", R.id.fastorder_shipname, "王五"},
                {"请填写邮箱", R.id.fastorder_mobile, "13900000000"},
                {"请填写正确的邮箱", R.id.fastorder_email, "wang.store.example"},
                {"请填写详细地址", R.id.fastorder_email, "wang@store.example"},
                {"请选择收货地区", R.id.fastorder_addr, "西湖路1号"},
        };
        for (Object[] step : steps) {
            if (step[2] != null) type(fastOrder, (Integer) step[1], (String) step[2]);
            click(fastOrder, R.id.fastorder_submit);
            assertEquals(step[0], latestToast());
        }
        // After waiting for any reply, the toast is still the region message and the server has no
        // order and no receiver, so the failed checks sent nothing.
        idleForReply();
        assertEquals("请选择收货地区", latestToast());
        assertFalse(fastOrder.isFinishing());
        assertTrue(server.member("newbie").orders.isEmpty());
        assertNull(server.member("newbie").receiver);
    }

    @Test
    public void aRefusedOrderShowsTheServersMessage() throws Exception {
        signIn();
        Activity fastOrder = openFastOrder();
        idleUntil(() -> text(fastOrder, R.id.fastorder_shipname).equals("张三"));
        // "0" passes the screen's checks and reaches the server, which refuses it; the toast is
        // the server's text, which differs from the screen's quantity message.
        type(fastOrder, R.id.fastorder_nums, "0");
        click(fastOrder, R.id.fastorder_submit);
        idleUntil(() -> "购买数量不正确".equals(latestToast()));
        assertFalse(fastOrder.isFinishing());
        assertTrue(server.member("demo").orders.isEmpty());
    }
}
