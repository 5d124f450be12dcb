/*
 * Shows two image tiles, left and right, from the first two PLAYER entries in a list, and passes a
 * tapped tile's entry to clickToWhere. bindData copies the list into cellData and schedules
 * bindDataDelay on mHandler after 30 ms. That pass looks up the views through init and fills or
 * hides each side. The left tile reads index 0 and the right tile reads index 1, both at tap time.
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

public class AreaELEFTRIGHTCell extends clickUrlLinearLayout {


    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context mContext;

    private FrameLayout fra_left, fra_right;
    private ImageView img_left, img_right;
    ArrayList<PLAYER> cellData = new ArrayList<PLAYER>();

    Handler mHandler;
    private SharedPreferences shared ;
    private SharedPreferences.Editor editor ;

    public AreaELEFTRIGHTCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // bindDataDelay runs on the thread whose Looper the Handler took at construction;
        // returning false also lets the Handler's default, empty handleMessage run.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                bindDataDelay();
                return false;
            }
        });
    }

    /**
     * Lookup waits for the first bind because an inflated layout attaches its children after the
     * constructor. Each view and each listener is set up only once.
     */
    void init() {
        if (fra_left == null) {
            fra_left = (FrameLayout) findViewById(R.id.fra_left);
            fra_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PLAYER data = cellData.get(0);
                    clickToWhere(data);
                }
            });
        }
        if (fra_right == null) {
            fra_right = (FrameLayout) findViewById(R.id.fra_right);
            fra_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PLAYER data = cellData.get(1);
                    clickToWhere(data);
                }
            });
        }

        if (img_left == null) {
            img_left = (ImageView) findViewById(R.id.img_left);
        }
        if (img_right == null) {
            img_right = (ImageView) findViewById(R.id.img_right);
        }
    }

    /**
     * A tile with no entry in the list is made INVISIBLE, so the other keeps its place and width.
     */
    public void bindDataDelay() {
        init();

        // Example: one entry shows the left image and hides the right one; an empty list hides
        // both.
        if(cellData.size() > 0) {
            fra_left.setVisibility(View.VISIBLE);

            PLAYER r_data = cellData.get(0);
            showImg(r_data,img_left);

            if(cellData.size() > 1) {
                fra_right.setVisibility(View.VISIBLE);

                PLAYER r_datatwo = cellData.get(1);
                showImg(r_datatwo,img_right);

            }else{
                fra_right.setVisibility(View.INVISIBLE);
            }

        }else{
            fra_left.setVisibility(View.INVISIBLE);
            fra_right.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A saved imageType of "high" loads photo.thumb, "low" loads photo.small, and anything else
     * leaves the choice to netType, where only "wifi" gives photo.thumb. Preferences are read
     * again on every call.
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

        // The entries are copied rather than the list being kept, so later edits by the caller do
        // not change what is drawn.
        cellData.clear();
        cellData.addAll(listData);

        // A newer call replaces any bind still waiting, so only the last list given within 30 ms
        // is drawn.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 30);

    }

}
