/*
 * Robolectric tests of the home screen's list. The first test launches the app, reads the text of
 * every rendered row and follows the profile entry. The second test builds a B0_IndexAdapter over
 * its own HomeModel. It then shrinks the model's lists and checks that rebinding the same row
 * views hides the tiles left without data.
 */
package com.braneza.ecmobile;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.braneza.ecmobile.activity.B0_IndexActivity;
import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.braneza.ecmobile.adapter.B0_IndexAdapter;
import com.braneza.ecmobile.component.AreaCCell;
import com.braneza.ecmobile.component.AreaEBottomThreeCell;
import com.braneza.ecmobile.component.AreaELEFTRIGHTCell;
import com.braneza.ecmobile.model.HomeModel;
import com.braneza.ecmobile.protocol.PLAYER;
import com.valviza.baozhanggui.R;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shop.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    @Test
    public void launcherShowsHotGoodsAndCategoriesFromTheShop() throws Exception {
        Activity home = StartApp.launch();
        assertTrue(home instanceof B0_IndexActivity);
        ListView list = (ListView) home.findViewById(R.id.index_list);
        // The list fills only after the home data arrives, so the test waits on the adapter count
        // instead of reading the rows at once.
        idleUntil(() -> list.getAdapter().getCount() > 0);

        List<String> shown = new ArrayList<String>();
        // Text is gathered from every row into one list, so each name asserted below may appear in
        // any row.
        for (View row : StartApp.rows(list)) shown.addAll(StartApp.texts(row));
        // Passing the collected list as the failure message shows what was actually rendered when
        // a name is missing.
        assertTrue(shown.toString(), shown.contains("星辰手机 X1"));
        assertTrue(shown.toString(), shown.contains("食品饮料"));

        // The profile entry on the home screen must open the member hub.
        click(home, R.id.index_profile);
        next(home, E0_ProfileActivity.class);
    }

    /** Rows redrawn after the home data changed show the new data; a tile with no entry is hidden. */
    @Test
    public void redrawnRowsShowTheLatestDataAndHideTilesWithoutAnEntry() throws Exception {
        Activity home = StartApp.launch();
        ListView list = (ListView) home.findViewById(R.id.index_list);
        // This model and adapter are separate from the activity's own, so the test alone controls
        // the data these rows are bound to.
        HomeModel model = new HomeModel(home);
        model.fetchHomeData();
        // A non-empty category list is taken as the sign that the home data has loaded.
        idleUntil(() -> !model.categorygoodsList.isEmpty());
        B0_IndexAdapter adapter = new B0_IndexAdapter(home, model);
        List<View> rows = new ArrayList<View>();
        // Passing null as convertView makes the adapter build a fresh row for each position; these
        // views are kept and passed back in below.
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getView(i, null, list));

        // Each removal leaves one tile without an entry: the fourth hot good, the second
        // left/right item, and the second and third bottom pictures.
        model.simplegoodsList.remove(3);
        model.playersList_area_e_left_right.remove(1);
        model.playersList_area_e_pics.subList(1, 3).clear();
        // Redrawing must return the very view passed in, so the later checks look at the rows that
        // were just rebound.
        for (int i = 0; i < adapter.getCount(); i++) assertSame(rows.get(i), adapter.getView(i, rows.get(i), list));
        // Visibility is checked only after the main looper has advanced, so work the redraw queued
        // on it has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, rows.get(1).findViewById(R.id.good_item_two).getVisibility());
        assertEquals(View.INVISIBLE, row(rows, AreaELEFTRIGHTCell.class).findViewById(R.id.fra_right).getVisibility());
        AreaEBottomThreeCell pictures = row(rows, AreaEBottomThreeCell.class);
        assertEquals(View.INVISIBLE, pictures.findViewById(R.id.fra_2).getVisibility());
        assertEquals(View.INVISIBLE, pictures.findViewById(R.id.fra_3).getVisibility());

        AreaCCell areaC = row(rows, AreaCCell.class);
        // Binding an empty list directly must hide even the first tile of each cell.
        areaC.bindData(new ArrayList<PLAYER>());
        pictures.bindData(new ArrayList<PLAYER>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, areaC.findViewById(R.id.fra_1).getVisibility());
        assertEquals(View.INVISIBLE, pictures.findViewById(R.id.fra_1).getVisibility());
    }
}
