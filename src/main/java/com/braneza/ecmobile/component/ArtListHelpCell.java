/*
 * Shows a help article's title and, on tap, opens an alert with that article's content, taken from
 * data at the cell's position.
 */
package com.braneza.ecmobile.component;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.ecmobile.protocol.ARTLIST;
import com.valviza.baozhanggui.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** A help article's title; tapping it shows the article. */
public class ArtListHelpCell extends LinearLayout {
    public ArtListHelpCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called on each bind; setting the click listener again replaces the previous one, so a
     * recycled cell opens its new article.
     */
    public void bindData(final ARTLIST artlist, final Context context, final JSONArray data, final int position) {
        ((TextView) findViewById(R.id.txt_title)).setText(artlist.title);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // optJSONObject gives null when position is out of range or the entry is not an
                // object, and the dialog then shows an empty message.
                JSONObject article = data.optJSONObject(position);
                // The dialog title comes from artlist, while the body comes from data at position,
                // so both must describe the same article.
                new AlertDialog.Builder(context).setTitle(artlist.title)
                        .setMessage(article == null ? "" : article.optString("content"))
                        .setPositiveButton(R.string.button_ok, null).show();
            }
        });
    }
}
