/*
 * Shows a title taken from the first entry of a PLAYER list. bindData copies the list into
 * cellData and schedules bindDataDelay on mHandler after 30 ms. That pass looks up txt_title
 * through init and sets its text.
 */
package com.braneza.ecmobile.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.ecmobile.EcmobileApp;
import com.braneza.ecmobile.protocol.PLAYER;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;
import java.util.List;

public class AreaDTitleCell extends LinearLayout {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context mContext;

    private TextView txt_title;
    ArrayList<PLAYER> cellData = new ArrayList<PLAYER>();

    Handler mHandler;
    private SharedPreferences shared ;
    private SharedPreferences.Editor editor ;

    public AreaDTitleCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // Returning false lets the Handler's own handleMessage run too; for a plain Handler that
        // does nothing.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                bindDataDelay();
                return false;
            }
        });
    }

    void init() {
        if (txt_title == null) {
            txt_title = (TextView) findViewById(R.id.txt_title);
        }
    }

    public void bindDataDelay() {
        init();

        // An empty list leaves the title with whatever text it had before; only the first entry is
        // ever read.
        if(cellData.size() > 0) {
            PLAYER r_data = cellData.get(0);
            txt_title.setText(r_data.description);
        }

    }

    /**
     * Chooses photo.thumb or photo.small in the same way as the tile cells: "high" and "low" force
     * a size, and any other saved imageType falls back on whether netType is "wifi".
     */
    public void showImg(PLAYER r_data,ImageView img) {
        shared = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();
        String imageType = shared.getString("imageType", "mind");//默认中画质
        if (imageType.equals("high")) {
            imageLoader.displayImage(r_data.photo.thumb, img, EcmobileApp.options);
        } else if (imageType.equals("low")) {
            imageLoader.displayImage(r_data.photo.small, img, EcmobileApp.options);
        } else {
            String netType = shared.getString("netType", "wifi");
            if (netType.equals("wifi")) {//WiFi环境下，显示高画质图
                imageLoader.displayImage(r_data.photo.thumb, img, EcmobileApp.options);
            } else {//流量，显示低画质图
                imageLoader.displayImage(r_data.photo.small, img, EcmobileApp.options);
            }
        }
    }


    public void bindData(List<PLAYER> listData)
    {

        cellData.clear();
        cellData.addAll(listData);

        // Pending binds are dropped first, so quick repeated calls end in a single update that
        // uses the latest list.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 30);

    }

}
