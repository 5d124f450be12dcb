/*
 * Shows a member's point history in a pull-to-refresh list and lets points be exchanged for
 * coupons. onCreate asks PointModel for the first page. Each server reply arrives in
 * OnMessageResponse: a point-list reply updates the total label and the load-more switch and then
 * rebuilds the list through setPoint, while an exchange reply shows a toast and reloads the list
 * when it succeeds. The adapter asks for an exchange by posting a message with what 3 and a COUPON
 * to messageHandler, which setPoint passes to it.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.MyDialog;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.EcmobileManager;
import com.braneza.ecmobile.adapter.E9_PointAdapter;
import com.braneza.ecmobile.model.PointModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.protocol.COUPON;
import com.braneza.ecmobile.protocol.STATUS;
import com.valviza.baozhanggui.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class E9_MypointActivity extends BaseActivity implements BusinessResponse, XListView.IXListViewListener
{

    private String flag;
    private TextView title;
    private ImageView back;
    private XListView xlistView;

    private TextView point_total;
    private ArrayList<String> items = new ArrayList<String>();

    private RelativeLayout my_coupon_overview_left_button;
    private RelativeLayout my_coupon_overview_right_button;

    private TextView my_coupon_fetch_text;
    private TextView my_coupon_use_text;

    private View null_paView;

    private PointModel pointModel;
    private E9_PointAdapter pointAdapter;
    private String incanuseornot;
    private TextView cannotusecoupon_nums;

    private MyDialog mDialog;

    public Handler messageHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Resources resource = getBaseContext().getResources();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.e9_mypoint);

        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");

        title = (TextView) findViewById(R.id.top_view_text);

        back = (ImageView) findViewById(R.id.top_view_back);
        back.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        null_paView = findViewById(R.id.null_pager);

        xlistView = (XListView) findViewById(R.id.my_point_list);
        xlistView.setPullLoadEnable(true);
        xlistView.setRefreshTime();
        xlistView.setXListViewListener(this, 1);

        point_total = (TextView) findViewById(R.id.my_coupon_fetch_num);

        pointModel = new PointModel(this);
        // The listener is registered before the first getPoint call so that the first reply
        // reaches OnMessageResponse.
        pointModel.addResponseListener(this);

        String pointTitle = resource.getString(R.string.member_point);
        title.setText(pointTitle);

        pointModel.getPoint();

        // setPoint copies this handler into each new adapter, which lets the adapter send exchange
        // requests back here.
        messageHandler = new Handler() {
            
            @Override
            public void handleMessage(Message msg) {
                // Messages with what 1 do nothing, and other codes are ignored, so only what 3
                // starts an exchange.
                if (msg.what == 1) {
                    
                }else if (msg.what == 3) {
                    // exchange points for the selected coupon
                    COUPON cps=(COUPON)msg.obj;
                    // msg.obj must be a COUPON, or the cast throws. The server's answer comes back
                    // through the DOEXCHANGECOUPON branch of OnMessageResponse.
                    pointModel.doExchangePoint(cps.cpns_id);
                }
            }
        };
        
    }

    /**
     * The empty view and the list swap visibility on point_list size: with zero entries null_pager
     * is shown and the list is hidden. A new adapter is built over the model's list on every call.
     */
    public void setPoint(String canornot)
    {

        if (pointModel.point_list.size() == 0)
        {

            null_paView.setVisibility(View.VISIBLE);
            xlistView.setVisibility(View.GONE);

        }
        else
        {
            null_paView.setVisibility(View.GONE);
            xlistView.setVisibility(View.VISIBLE);
        }

        pointAdapter = new E9_PointAdapter(this, pointModel.point_list,1);
        xlistView.setAdapter(pointAdapter);
        pointAdapter.list = pointModel.point_list;
        pointAdapter.notifyDataSetChanged();
        
        // Each new adapter has to be given the handler again, because setPoint replaces the
        // adapter on every reply.
        pointAdapter.parentHandler=messageHandler;
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException
    {

        // Both indicators are stopped before the URL is checked, so the spinner from whichever
        // gesture started the request always ends, even for an exchange reply.
        xlistView.stopRefresh();
        xlistView.stopLoadMore();
        if (url.endsWith(ProtocolConst.POINT_LIST))
        {
            xlistView.setRefreshTime();
            // When paginated.more is 0 there are no further pages, so pull-to-load is turned off
            // and onLoadMore stops firing.
            if (pointModel.paginated.more == 0)
            {
                xlistView.setPullLoadEnable(false);
            }
            else
            {
                xlistView.setPullLoadEnable(true);
            }
            
            point_total.setText("可用积分："+jo.optString("total")); 

            setPoint(incanuseornot);
        }else if(url.endsWith(ProtocolConst.DOEXCHANGECOUPON)){
            // The reply's status object decides the outcome. Only succeed equal to 1 counts as a
            // successful exchange, and any other value shows the server's error_desc.
            STATUS status1 = STATUS.fromJson(jo.optJSONObject("status"));
            if (status1.succeed == 1) {
                ToastView toast = new ToastView(this, "兑换成功");
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                
                // After a successful exchange the list reloads from the first page, so the total
                // and the list show the points just spent.
                pointModel.getPoint();

            } else {
                ToastView toast = new ToastView(this, status1.error_desc);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

    }

    @Override
    public void onRefresh(int id)
    {

        // A refresh reloads the first page, while onLoadMore fetches the next page through
        // getPointMore. Both replies go through the POINT_LIST branch.
        pointModel.getPoint();
    }

    @Override
    public void onLoadMore(int id)
    {
        pointModel.getPointMore();
    }

    @Override
    public void onResume()
    {

        super.onResume();
        String appkey = EcmobileManager.getUmengKey(this);
        // Page analytics run only when an analytics key is configured. The page name is the "flag"
        // intent extra, and each start here is paired with an end in onPause.
        if (appkey != null)
        {
            MobclickAgent.onPageStart(getIntent().getStringExtra("flag"));
            MobclickAgent.onResume(this, EcmobileManager.getUmengKey(this), "");
        }
    }

    @Override
    public void onPause()
    {

        super.onPause();
        String appkey = EcmobileManager.getUmengKey(this);
        if (appkey != null)
        {
            MobclickAgent.onPageEnd(getIntent().getStringExtra("flag"));
            MobclickAgent.onPause(this);
        }
    }
}
