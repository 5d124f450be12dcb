/*
 * Lists coupons the user can exchange for points and lets them exchange one. CouponModel fetches
 * the list, and OnMessageResponse shows the point total and rebuilds the list through setCoupon.
 * The adapter asks for an exchange by sending message 3 with the chosen COUPON to messageHandler,
 * which calls doExchangeCoupon. That reply shows a toast and, on success, fetches the list again.
 */
package com.braneza.ecmobile.activity;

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
import com.braneza.ecmobile.adapter.E8_ExchangeCouponAdapter;
import com.braneza.ecmobile.model.CouponModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.protocol.COUPON;
import com.braneza.ecmobile.protocol.STATUS;
import com.valviza.baozhanggui.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class E8_ExchangeCouponActivity extends BaseActivity implements BusinessResponse,XListView.IXListViewListener
{
    private XListView xlistView;
    private ImageView back;
    private TextView title;
    
    private RelativeLayout my_coupon_overview_left_button;
    private RelativeLayout my_coupon_overview_right_button;
    
    private TextView my_coupon_fetch_text;
    private TextView my_coupon_use_text;
    private TextView point_total;
    private TextView cannotusecoupon_nums;
  
    private ArrayList<String> items = new ArrayList<String>();
    private E8_ExchangeCouponAdapter couponAdapter;
    private MyDialog mDialog;
    
    private CouponModel couponModel;

    private String flag;
    private String incanuseornot;
    
    public Handler messageHandler; 
    private View null_paView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Resources resource=this.getBaseContext().getResources();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e8_exchangecoupon);
        // The "flag" extra only names the Umeng page in onResume and onPause; the list request
        // does not use it.
        flag = getIntent().getStringExtra("flag");
        
        title=(TextView)findViewById(R.id.top_view_text);
        back = (ImageView) findViewById(R.id.top_view_back);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        null_paView=findViewById(R.id.null_pager);
        xlistView = (XListView) findViewById(R.id.my_canexcoupon_list);
        xlistView.setPullLoadEnable(true);
        xlistView.setRefreshTime();
        xlistView.setXListViewListener(this, 1);
        
        point_total=(TextView)findViewById(R.id.my_coupon_fetch_num);

        couponModel = new CouponModel(this);
        couponModel.addResponseListener(this);
        
        String all=resource.getString(R.string.member_exchangecoupon);
		title.setText(all);
        // The first list request is sent here, before messageHandler exists. The adapter only
        // receives the handler in setCoupon after the reply.
        couponModel.getExchangeCoupon();
        
		messageHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				switch(msg.what)
				{
					// exchange request from the adapter
					case 3:
						// msg.obj must be a COUPON, and only its cpns_id is sent. Other what
						// values are ignored.
						COUPON cps = (COUPON)msg.obj;
						couponModel.doExchangeCoupon(cps.cpns_id);
						break;
				}
			}
		};
    }
    
    /**
     * Shows the null_pager placeholder when the model's exchange list is empty and the list
     * otherwise, then binds a new adapter over that list. The argument is not read.
     */
    public void setCoupon(String canornot){
    	if(couponModel.exchange_coupon_list.size()==0){
          	 null_paView.setVisibility(View.VISIBLE);
          	 xlistView.setVisibility(View.GONE);
          }else{
          	 null_paView.setVisibility(View.GONE);
          	 xlistView.setVisibility(View.VISIBLE);
          }
    	
    	// A new adapter is made on every call, so the handler must be set again each time for
    	// exchange taps to reach messageHandler.
    	couponAdapter = new E8_ExchangeCouponAdapter(this, couponModel.exchange_coupon_list,1);
        xlistView.setAdapter(couponAdapter);
        couponAdapter.list = couponModel.exchange_coupon_list;
        couponAdapter.notifyDataSetChanged();
        couponAdapter.parentHandler = messageHandler;
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException
    {
        xlistView.stopRefresh();
        xlistView.stopLoadMore();
        if (url.endsWith(ProtocolConst.EXCHANGECOUPON_LIST))
        {       
			xlistView.setRefreshTime();
            
            // paginated.more of 0 disables pull-to-load, and any other value enables it.
            if( couponModel.paginated.more == 0)
            {
                xlistView.setPullLoadEnable(false);
            }
            else
            {
                xlistView.setPullLoadEnable(true);
            }
           
            // The total comes from the reply's "total" key and is shown after a fixed label.
            point_total.setText("可用积分:"+jo.optString("total"));
            setCoupon(incanuseornot);
        }else if (url.endsWith(ProtocolConst.DOEXCHANGECOUPON))
        {
        	// The status is parsed from this reply's own "status" object rather than taken from
        	// the model, so success depends only on the exchange reply.
        	STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
        	if (responseStatus.succeed == 1 )
            {
        		 ToastView toast = new ToastView(this, "兑换成功");
        		 toast.setGravity(Gravity.CENTER, 0, 0);
        		 toast.show();
        		 // On success the list is requested again. That reply comes back through the
        		 // EXCHANGECOUPON_LIST branch and redraws the total and the entries.
        		 couponModel.getExchangeCoupon();
            }else{
            	// On failure the server's error_desc is shown and the list is left as it is.
            	ToastView toast = new ToastView(this, responseStatus.error_desc);
       		    toast.setGravity(Gravity.CENTER, 0, 0);
       		    toast.show();
            }
        }
    }  
    
    public void onRefresh(int id)
    {
        couponModel.getExchangeCoupon();
    }

    public void onLoadMore(int id)
    {
        // Requests the next page. Load-more is then enabled or disabled by the paginated.more
        // check in OnMessageResponse.
        couponModel.getExchangeCouponMore();  
             
    }
    
    public void onResume(){
	    super.onResume();
		if( EcmobileManager.getUmengKey(this) != null )
		{
			MobclickAgent.onPageStart(getIntent().getStringExtra("flag")); //统计页面
			MobclickAgent.onResume(this, EcmobileManager.getUmengKey(this), "");
		}
	}
	
	public void onPause(){
	    super.onPause();
		if( EcmobileManager.getUmengKey(this) != null )
		{
			MobclickAgent.onPageEnd(getIntent().getStringExtra("flag")); //统计页面
			MobclickAgent.onPause(this);
		}
	}
}
