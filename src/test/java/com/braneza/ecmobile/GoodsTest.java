/*
 * Tests browsing goods: the launcher's home rows lead to a goods detail or a category list, the
 * goods list lays out two goods to a row, and add-to-cart, my comments and help articles are tried
 * from the home rows, the list and the member hub. The helpers wait for each server reply with
 * idleUntil before reading rows through StartApp, and tap idles the main looper so that started
 * activities and posted work run. Cart changes are checked against the shop server's member
 * record.
 */
package com.braneza.ecmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.braneza.ecmobile.activity.B0_IndexActivity;
import com.braneza.ecmobile.activity.B1_ProductListActivity;
import com.braneza.ecmobile.activity.B2_ProductDetailActivity;
import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.braneza.ecmobile.activity.E12_CommentsActivity;
import com.braneza.ecmobile.activity.G1_ArtlistActivity;
import com.braneza.ecmobile.adapter.G1_ArtlistAdapter;
import com.braneza.ecmobile.component.AreaCCell;
import com.braneza.ecmobile.component.AreaELEFTRIGHTCell;
import com.braneza.ecmobile.component.CountDownCell;
import com.braneza.ecmobile.protocol.ARTLIST;
import com.valviza.baozhanggui.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import shop.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends AppTest {

    /** The launcher, its rows drawn once the home data is in. */
    private List<View> homeRows(Activity home) throws Exception {
        ListView list = (ListView) home.findViewById(R.id.index_list);
        // The home list is empty until the home data arrives, so this waits for at least one row
        // before the row views are taken.
        idleUntil(() -> list.getAdapter().getCount() > 0);
        return StartApp.rows(list);
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper after the click lets the started activity or posted toast appear
        // before the test reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The goods list of category "1", opened from its area C tile. */
    private B1_ProductListActivity categoryOneList(Activity home) throws Exception {
        // The area C tile fra_2 points at category "1"; the helper returns only after the list has
        // at least one row of goods.
        tap(row(homeRows(home), AreaCCell.class).findViewById(R.id.fra_2));
        B1_ProductListActivity list = next(home, B1_ProductListActivity.class);
        ListView goods = (ListView) list.findViewById(R.id.product_list);
        idleUntil(() -> goods.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void tilesOpenTheGoodsOrTheCategoryTheyPointAt() throws Exception {
        Activity home = StartApp.launch();
        List<View> rows = homeRows(home);

        tap(row(rows, AreaCCell.class).findViewById(R.id.fra_1));
        B2_ProductDetailActivity detail = next(home, B2_ProductDetailActivity.class);
        idleUntil(() -> text(detail, R.id.goods_name).length() > 0);
        assertEquals("无线蓝牙耳机", text(detail, R.id.goods_name));

        tap(row(rows, AreaELEFTRIGHTCell.class).findViewById(R.id.fra_right));
        B1_ProductListActivity list = next(home, B1_ProductListActivity.class);
        ListView goods = (ListView) list.findViewById(R.id.product_list);
        idleUntil(() -> goods.getAdapter().getCount() > 0);
        // The first row holds two goods, so both names appear in that one row's texts.
        List<String> shown = StartApp.texts(StartApp.rows(goods).get(0));
        assertTrue(shown.toString(), shown.contains("有机绿茶礼盒") && shown.contains("进口坚果大礼包"));
    }

    @Test
    public void goodsListShowsTwoGoodsARowAndAnOddLastRowHalfEmpty() throws Exception {
        Activity home = StartApp.launch();
        B1_ProductListActivity list = categoryOneList(home);

        List<View> rows = StartApp.rows((ListView) list.findViewById(R.id.product_list));
        // Category "1" holds five goods, laid out two to a row as 2 + 2 + 1, hence three rows.
        assertEquals(3, rows.size());
        assertEquals(List.of("星辰手机 X1", "￥1299.00", "加入购物车", "星辰手机 X2 Pro", "￥2599.00", "加入购物车"),
                StartApp.texts(rows.get(0)));
        View last = rows.get(2);
        assertEquals(List.of("移动电源 20000mAh", "￥129.00", "加入购物车"), StartApp.texts(last));
        // The empty half of the last row is INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.good_item_two).getVisibility());

        // The second slot of row 1 is the fourth good (rows start at index 0), which is 智能手表 S3.
        tap(rows.get(1).findViewById(R.id.good_item_two).findViewById(R.id.good_item_photo));
        B2_ProductDetailActivity detail = next(list, B2_ProductDetailActivity.class);
        idleUntil(() -> text(detail, R.id.goods_name).length() > 0);
        assertEquals("智能手表 S3", text(detail, R.id.goods_name));
    }

    @Test
    public void detailShowsNamePricesAndPhoto() throws Exception {
        Activity home = StartApp.launch();
        tap(row(homeRows(home), CountDownCell.class).findViewById(R.id.home_chop_hands_price_IV));
        B2_ProductDetailActivity detail = next(home, B2_ProductDetailActivity.class);
        ImageView photo = (ImageView) detail.findViewById(R.id.goods_img);
        // The pixel is taken before the detail reply, so a change in it shows the served photo has
        // replaced the placeholder.
        int placeholder = pixel(photo);
        idleUntil(() -> text(detail, R.id.goods_name).length() > 0 && pixel(photo) != placeholder);

        assertEquals("星辰手机 X2 Pro", text(detail, R.id.goods_name));
        assertEquals("￥2599.00", text(detail, R.id.goods_detail_price));
        assertEquals("￥2999.00", text(detail, R.id.goods_detail_market_price));
    }

    /** A pixel of the picture an image view shows: the placeholder's colour until the served photo is in. */
    private static int pixel(ImageView view) {
        // Expects the view to hold a BitmapDrawable; the cast fails for any other kind of
        // drawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void addToCartFromTheHomeCountDownAndTheGoodsList() throws Exception {
        signIn();
        Activity home = StartApp.launch();
        tap(row(homeRows(home), CountDownCell.class).findViewById(R.id.home_chop_hands_cart));
        idleUntil(() -> "已加入购物车".equals(latestToast()));
        // The count-down's cart button adds goods 102 with quantity 1 to the signed-in member's
        // cart.
        assertEquals(Integer.valueOf(1), server.member("demo").cart.get("102"));

        B1_ProductListActivity list = categoryOneList(home);
        // Row 2 slot one is the fifth good in category "1", whose id is 105.
        View row = StartApp.rows((ListView) list.findViewById(R.id.product_list)).get(2);
        tap(row.findViewById(R.id.good_item_one).findViewById(R.id.addcart_imageview_1));
        // The server's cart is awaited first and the toast after it, so both the stored item and
        // the message are confirmed; the cart then holds 2 distinct goods.
        idleUntil(() -> server.member("demo").cart.containsKey("105"));
        idleUntil(() -> "已加入购物车".equals(latestToast()));
        assertEquals(2, server.member("demo").cart.size());
    }

    @Test
    public void addToCartWithoutASessionIsRefused() throws Exception {
        // With no sign-in, the cart request is refused with the server's "请先登录" message and the
        // demo cart stays empty.
        Activity home = StartApp.launch();
        tap(row(homeRows(home), CountDownCell.class).findViewById(R.id.home_chop_hands_cart));
        idleUntil(() -> "请先登录".equals(latestToast()));
        assertTrue(server.member("demo").cart.isEmpty());
    }

    @Test
    public void myCommentsFromTheHubAndTheirGoodsImageOpensTheDetail() throws Exception {
        signIn();
        E0_ProfileActivity hub = hub();
        click(hub, R.id.profile_comments);
        E12_CommentsActivity comments = next(hub, E12_CommentsActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.comments_list);
        // Waits until all three of the member's comments are in the list before taking its rows.
        idleUntil(() -> list.getAdapter().getCount() == 3);

        List<View> rows = StartApp.rows(list);
        assertEquals(List.of("轻便跑步鞋", "评论时间:2026-05-20 18:05:00", "鞋子还行，尺码偏小。"), StartApp.texts(rows.get(1)));

        tap(rows.get(1).findViewById(R.id.goods_img));
        B2_ProductDetailActivity detail = next(comments, B2_ProductDetailActivity.class);
        idleUntil(() -> text(detail, R.id.goods_name).length() > 0);
        assertEquals("轻便跑步鞋", text(detail, R.id.goods_name));
    }

    @Test
    public void helpArticlesFromTheHubShowTitlesAndATapShowsTheContent() throws Exception {
        // Help needs no sign-in; the hub opens the article list directly.
        E0_ProfileActivity hub = hub();
        click(hub, R.id.profile_help);
        G1_ArtlistActivity help = next(hub, G1_ArtlistActivity.class);
        ListView list = (ListView) help.findViewById(R.id.artlist_list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        List<View> rows = StartApp.rows(list);
        assertEquals(3, rows.size());
        assertEquals(List.of("配送说明"), StartApp.texts(rows.get(1)));

        tap(rows.get(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping an article shows a dialog with its title as the title and its content as the
        // message.
        assertEquals("订单提交后48小时内发货，全国包邮。", shadowOf(dialog).getMessage().toString());
        assertEquals("配送说明", shadowOf(dialog).getTitle().toString());

        // An article built from just a title, drawn by a fresh adapter, shows only that title.
        ArrayList<ARTLIST> titles = new ArrayList<ARTLIST>(List.of(ARTLIST.fromJson(new JSONObject().put("title", "配送说明"))));
        View plain = new G1_ArtlistAdapter(help, titles).getView(0, null, list);
        assertEquals(List.of("配送说明"), StartApp.texts(plain));
    }
}
