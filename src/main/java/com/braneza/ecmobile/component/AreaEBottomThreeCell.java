/*
 * Shows up to three image tiles from a list of PLAYER entries and passes a tapped tile's entry to
 * clickToWhere. bindData copies the list into cellData and schedules bindDataDelay 30 ms later on
 * mHandler. That pass runs init to find the views, then fills or hides each tile. showImg picks
 * which photo URL to load from saved settings. Binding and the click listeners both read cellData,
 * and the listeners use a fixed index at tap time.
 */
package com.braneza.ecmobile.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braneza.ecmobile.EcmobileApp;
import com.braneza.ecmobile.protocol.PLAYER;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;
import java.util.List;

public class AreaEBottomThreeCell extends clickUrlLinearLayout {


    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context mContext;

    private FrameLayout fra_1, fra_2, fra_3;
    private ImageView img_1, img_2, img_3;
    /**
     * Index 0, 1 and 2 feed tiles 1, 2 and 3; any further entries are kept but never shown.
     */
    ArrayList<PLAYER> cellData = new ArrayList<PLAYER>();

    Handler mHandler;
    private SharedPreferences shared ;
    private SharedPreferences.Editor editor ;

    public AreaEBottomThreeCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // Messages are handled on the Looper of the thread that built the view, so binding happens
        // on that thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                bindDataDelay();
                return false;
            }
        });
    }

    /**
     * Lookups wait until the first bind because inflated children are added after the constructor
     * returns. The null checks keep each listener from being set twice.
     */
    void init() {
        if (fra_1 == null) {
            fra_1 = (FrameLayout) findViewById(R.id.fra_1);
            fra_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PLAYER data = cellData.get(0);
                    clickToWhere(data);
                }
            });
        }
        if (fra_2 == null) {
            fra_2 = (FrameLayout) findViewById(R.id.fra_2);
            fra_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PLAYER data = cellData.get(1);
                    clickToWhere(data);
                }
            });
        }
        if (fra_3 == null) {
            fra_3 = (FrameLayout) findViewById(R.id.fra_3);
            fra_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PLAYER data = cellData.get(2);
                    clickToWhere(data);
                }
            });
        }

        if (img_1 == null) {
            img_1 = (ImageView) findViewById(R.id.img_1);
        }
        if (img_2 == null) {
            img_2 = (ImageView) findViewById(R.id.img_2);
        }
        if (img_3 == null) {
            img_3 = (ImageView) findViewById(R.id.img_3);
        }
    }

    /**
     * A tile with no entry in the list is made INVISIBLE, so the others keep their place and width.
     */
    public void bindDataDelay() {
        init();

        // Example: one entry shows tile 1 and hides tiles 2 and 3; an empty list hides all three.
        if(cellData.size() > 0) {
            fra_1.setVisibility(View.VISIBLE);

            PLAYER r_data = cellData.get(0);
            showImg(r_data,img_1);

            if(cellData.size() > 1) {
                fra_2.setVisibility(View.VISIBLE);

                PLAYER r_datatwo = cellData.get(1);
                showImg(r_datatwo,img_2);

            }else{
                fra_2.setVisibility(View.INVISIBLE);
            }

            if(cellData.size() > 2) {
                fra_3.setVisibility(View.VISIBLE);

                PLAYER r_data3 = cellData.get(2);
                showImg(r_data3,img_3);
            }else{
                fra_3.setVisibility(View.INVISIBLE);
            }

        }else{
            fra_1.setVisibility(View.INVISIBLE);
            fra_2.setVisibility(View.INVISIBLE);
            fra_3.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * "high" forces photo.thumb and "low" forces photo.small. Any other imageType, such as the
     * default, uses photo.thumb only when netType is "wifi".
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

        // Copying into cellData keeps the tiles apart from later edits to the caller's list. A
        // null list would throw from addAll after the clear has already run.
        cellData.clear();
        cellData.addAll(listData);

        // Cancelling the pending message collapses calls made within 30 ms into one pass, which
        // sees the last list.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 30);

    }

}
