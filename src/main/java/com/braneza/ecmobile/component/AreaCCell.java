/*
 * Shows up to four tiles, each an image with a caption, from a list of PLAYER entries, and passes
 * a tapped tile's entry to clickToWhere. bindData copies the list into cellData and schedules
 * bindDataDelay on mHandler 30 ms later. bindDataDelay finds the child views through init, then
 * fills or hides each tile. showImg picks the thumb or small photo URL from the saved image and
 * network settings. Binding and the click listeners share cellData, and each listener reads it by
 * a fixed index at the moment of the tap.
 */
package com.braneza.ecmobile.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.ecmobile.EcmobileApp;
import com.braneza.ecmobile.protocol.PLAYER;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;
import java.util.List;

public class AreaCCell extends clickUrlLinearLayout {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context mContext;

    private LinearLayout fra_1, fra_2, fra_3, fra_4;
    private ImageView img_1, img_2, img_3, img_4;
    private TextView txt_1, txt_2, txt_3, txt_4;
    /**
     * Index 0 to 3 feed tiles 1 to 4; entries past the fourth are kept but never shown.
     */
    ArrayList<PLAYER> cellData = new ArrayList<PLAYER>();

    Handler mHandler;
    private SharedPreferences shared ;
    private SharedPreferences.Editor editor ;

    public AreaCCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // The Handler takes the Looper of the thread that builds the view, so bindDataDelay runs
        // on that thread; returning false also lets the plain Handler's own handleMessage run,
        // which does nothing.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                bindDataDelay();
                return false;
            }
        });
    }

    /**
     * Views are looked up here rather than in the constructor because an inflated layout adds its
     * children after the parent is constructed. The null checks make each lookup and each click
     * listener happen once, however often a bind runs.
     */
    void init() {
        if (fra_1 == null) {
            fra_1 = (LinearLayout) findViewById(R.id.fra_1);
            fra_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read when the tile is tapped, not when the listener is set, so
                    // the tile always follows the list bound last.
                    PLAYER data = cellData.get(0);
                    clickToWhere(data);
                }
            });
        }
        if (fra_2 == null) {
            fra_2 = (LinearLayout) findViewById(R.id.fra_2);
            fra_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PLAYER data = cellData.get(1);
                    clickToWhere(data);
                }
            });
        }
        if (fra_3 == null) {
            fra_3 = (LinearLayout) findViewById(R.id.fra_3);
            fra_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PLAYER data = cellData.get(2);
                    clickToWhere(data);
                }
            });
        }
        if (fra_4 == null) {
            fra_4 = (LinearLayout) findViewById(R.id.fra_4);
            fra_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PLAYER data = cellData.get(3);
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
        if (img_4 == null) {
            img_4 = (ImageView) findViewById(R.id.img_4);
        }

        if (txt_1 == null) {
            txt_1 = (TextView) findViewById(R.id.txt_1);
        }
        if (txt_2 == null) {
            txt_2 = (TextView) findViewById(R.id.txt_2);
        }
        if (txt_3 == null) {
            txt_3 = (TextView) findViewById(R.id.txt_3);
        }
        if (txt_4 == null) {
            txt_4 = (TextView) findViewById(R.id.txt_4);
        }
    }

    /**
     * Missing entries make tiles INVISIBLE rather than GONE, so the remaining tiles keep their
     * place and width; an empty list hides them all.
     */
    public void bindDataDelay() {
        init();

        // Example: three entries make tiles 1 to 3 visible with their images and descriptions and
        // leave tile 4 invisible. The later size checks are only reached when at least one entry
        // exists.
        if(cellData.size() > 0) {
            fra_1.setVisibility(View.VISIBLE);

            PLAYER r_data = cellData.get(0);
            showImg(r_data,img_1);

            txt_1.setVisibility(View.VISIBLE);
            txt_1.setText(r_data.description);

            if(cellData.size() > 1) {
                fra_2.setVisibility(View.VISIBLE);

                PLAYER r_datatwo = cellData.get(1);
                showImg(r_datatwo,img_2);

                txt_2.setVisibility(View.VISIBLE);
                txt_2.setText(r_datatwo.description);
            }else{
                fra_2.setVisibility(View.INVISIBLE);
            }

            if(cellData.size() > 2) {
                fra_3.setVisibility(View.VISIBLE);

                PLAYER r_data3 = cellData.get(2);
                showImg(r_data3,img_3);

                txt_3.setVisibility(View.VISIBLE);
                txt_3.setText(r_data3.description);
            }else{
                fra_3.setVisibility(View.INVISIBLE);
            }

            if(cellData.size() > 3) {
                fra_4.setVisibility(View.VISIBLE);

                PLAYER r_data4 = cellData.get(3);
                showImg(r_data4,img_4);

                txt_4.setVisibility(View.VISIBLE);
                txt_4.setText(r_data4.description);
            }else{
                fra_4.setVisibility(View.INVISIBLE);
            }
        }else{
            fra_1.setVisibility(View.INVISIBLE);
            fra_2.setVisibility(View.INVISIBLE);
            fra_3.setVisibility(View.INVISIBLE);
            fra_4.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The image URL follows the saved "imageType" setting: "high" uses photo.thumb, "low" uses
     * photo.small, and any other value, including the default, defers to "netType". Example: with
     * no imageType saved and a netType other than "wifi", photo.small is loaded. Preferences are
     * read again on every call, so a changed setting takes effect at the next bind.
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


    /**
     * listData must not be null, because addAll would throw after cellData has already been
     * cleared. Its entries are copied into cellData, so later edits to the caller's list do not
     * reach the tiles, though the PLAYER objects themselves are shared.
     */
    public void bindData(List<PLAYER> listData)
    {

        cellData.clear();
        cellData.addAll(listData);

        // Removing any pending message first means several calls within 30 ms lead to one redraw,
        // which uses the list from the last call.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 30);

    }

}
