package com.braneza.ecmobile;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.braneza.ecmobile.activity.B0_IndexActivity;
import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.valviza.baozhanggui.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import shop.StartApp;

import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    @Test
    public void launcherShowsHotGoodsAndCategoriesFromTheShop() throws Exception {
        Activity home = StartApp.launch();
        assertTrue(home instanceof B0_IndexActivity);
        ListView list = (ListView) home.findViewById(R.id.index_list);
        idleUntil(() -> list.getAdapter().getCount() > 0);

        List<String> shown = new ArrayList<String>();
        for (View row : StartApp.rows(list)) shown.addAll(StartApp.texts(row));
        assertTrue(shown.toString(), shown.contains("星辰手机 X1"));
        assertTrue(shown.toString(), shown.contains("食品饮料"));

        click(home, R.id.index_profile);
        next(home, E0_ProfileActivity.class);
    }
}
