/*
 * Shows the user's coupons in a pull-to-refresh list with two tabs, usable and not usable.
 * onCreate reads the "flag" extra, sets the title and asks CouponModel for that set. The reply
 * arrives in OnMessageResponse, which updates the paging state and both count badges, then calls
 * setCoupon to show the list of the selected tab. Tapping a tab only restyles the tabs and calls
 * setCoupon on lists the model already holds, with no new request. Refresh and load-more request
 * by the original flag, not by the selected tab, and Umeng page tracking is keyed by the same
 * extra.
 */
package com.braneza.ecmobile.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.MyDialog;
import com.braneza.ecmobile.EcmobileManager;
import com.braneza.ecmobile.adapter.E7_CouponAdapter;
import com.braneza.ecmobile.model.CouponModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.valviza.baozhanggui.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class E7_CouponActivity extends BaseActivity implements BusinessResponse,XListView.IXListViewListener
{
    private XListView xlistView;
    private ImageView back;
    private TextView title;
    
    private RelativeLayout my_coupon_overview_left_button;
    private RelativeLayout my_coupon_overview_right_button;
    
    private TextView my_coupon_fetch_text;
    private TextView my_coupon_use_text;
    private TextView canusecoupon_nums;
    private TextView cannotusecoupon_nums;
  
    private ArrayList<String> items = new ArrayList<String>();
    private E7_CouponAdapter couponAdapter;
    private MyDialog mDialog;
    
    private CouponModel couponModel;

    /**
     * Holds the "flag" intent extra. onCreate matches it against "canuse", "cannotuse" and "all",
     * and refresh and paging pass it to the model.
     */
    private String flag;
    /**
     * Holds the selected tab, "canuse" or "cannotuse". It starts as "canuse" and decides which
     * model list setCoupon shows.
     */
    private String incanuseornot;
    
    /**
     * Handed to the adapter as parentHandler in setCoupon.
     */
    public Handler messageHandler; 
    private View null_paView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Resources resource=this.getBaseContext().getResources();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e7_coupon);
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
        xlistView = (XListView) findViewById(R.id.my_coupon_list);
        // Load-more starts enabled, and OnMessageResponse turns it off when the model reports no
        // more pages.
        xlistView.setPullLoadEnable(true);
        xlistView.setRefreshTime();
        xlistView.setXListViewListener(this, 1);
        
        incanuseornot="canuse";
        
        canusecoupon_nums=(TextView)findViewById(R.id.my_coupon_fetch_num);
        
        my_coupon_fetch_text=(TextView)findViewById(R.id.my_coupon_fetch_text);
        
        my_coupon_use_text=(TextView)findViewById(R.id.my_coupon_use_text);
        
        cannotusecoupon_nums=(TextView)findViewById(R.id.my_coupon_use_num);
        
        my_coupon_overview_left_button=(RelativeLayout)findViewById(R.id.my_coupon_overview_left_button);
        my_coupon_overview_right_button=(RelativeLayout)findViewById(R.id.my_coupon_overview_right_button);
        
        // The left tab selects usable coupons. It swaps the pressed and normal backgrounds and the
        // red and white colours of both labels and badges, so the selected tab's badge is the one
        // on the white background.
        my_coupon_overview_left_button.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v) {
				my_coupon_overview_left_button.setBackgroundResource(R.drawable.my_coupon_overview_left_pressed_button);
				my_coupon_overview_right_button.setBackgroundResource(R.drawable.my_coupon_overview_right_normal_button);
				
				my_coupon_fetch_text.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_white));
				my_coupon_use_text.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
				
				canusecoupon_nums.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
        		canusecoupon_nums.setBackgroundResource(R.drawable.my_coupon_num_bakground_white);
        		
        		cannotusecoupon_nums.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_white));
        		cannotusecoupon_nums.setBackgroundResource(R.drawable.my_coupon_num_bakground_red);
        		
				incanuseornot="canuse";
				setCoupon(incanuseornot);
			}
		});
        
        // The right tab mirrors the left one, inverting every background and colour, and selects
        // the cannotuse list.
        my_coupon_overview_right_button.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v) {
				my_coupon_overview_left_button.setBackgroundResource(R.drawable.my_coupon_overview_left_normal_button);
				my_coupon_overview_right_button.setBackgroundResource(R.drawable.my_coupon_overview_right_pressed_button);
				
				my_coupon_fetch_text.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
				my_coupon_use_text.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_white));
				
				canusecoupon_nums.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_white));
        		canusecoupon_nums.setBackgroundResource(R.drawable.my_coupon_num_bakground_red);
        		
        		cannotusecoupon_nums.setTextColor(getResources().getColor(R.color.my_coupon_overview_text_red));
        		cannotusecoupon_nums.setBackgroundResource(R.drawable.my_coupon_num_bakground_white);
        		
				incanuseornot="cannotuse";
				setCoupon(incanuseornot);
			}
		});
        
        couponModel = new CouponModel(this);
        couponModel.addResponseListener(this);
        
        String await_pay=resource.getString(R.string.await_pay);
        String await_ship=resource.getString(R.string.await_ship);
        String all=resource.getString(R.string.member_mycoupons);
        
        // Only these three values set a title and send an initial request. With any other value
        // nothing is fetched until the user pulls to refresh.
        if(flag.equals("canuse")){
        	title.setText(await_pay);
        	couponModel.getCoupon("canuse");
        }else if(flag.equals("cannotuse")){
        	title.setText(await_ship);
        	couponModel.getCoupon("cannotuse");
        }else if(flag.equals("all")){
        	title.setText(all);
        	couponModel.getCoupon("all");
        }
        
        messageHandler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				// Messages 1 and 2, like any other what value, are accepted without action.
				switch(msg.what)
				{
					case 1:
					case 2:
						break;
					default:
						break;
				}
			}
		};
    }
    /**
     * Makes the list view show the model's list for the given tab: an empty list shows the
     * null_pager placeholder instead of the list, otherwise the list is shown. "canuse" selects
     * coupon_list_canuse, and every other path through the branch uses coupon_list_cannotuse.
     */
    public void setCoupon(String canornot){
    	if(canornot=="canuse"){
    		if(couponModel.coupon_list_canuse.size()==0){
              	 null_paView.setVisibility(View.VISIBLE);
              	 xlistView.setVisibility(View.GONE);
              }else{
              	 null_paView.setVisibility(View.GONE);
              	 xlistView.setVisibility(View.VISIBLE);
              }
    	}else{
    		if(couponModel.coupon_list_cannotuse.size()==0){
              	 null_paView.setVisibility(View.VISIBLE);
              	 xlistView.setVisibility(View.GONE);
              }else{
              	 null_paView.setVisibility(View.GONE);
              	 xlistView.setVisibility(View.VISIBLE);
              }
    	}
    	// The adapter is created once, and later calls just swap its list and notify, keeping the
    	// same adapter.
    	if(canornot=="canuse"){
    		 if(couponAdapter == null)
               {
                   // The adapter is built from whichever tab is selected when the first reply
                   // arrives, with 1 as its third argument for both tabs.
                   couponAdapter = new E7_CouponAdapter(this, couponModel.coupon_list_canuse,1);
                   xlistView.setAdapter(couponAdapter);
               }
               else
               {
                   couponAdapter.list = couponModel.coupon_list_canuse;
                   couponAdapter.notifyDataSetChanged();
               }
    	}else{
    		 if(couponAdapter == null)
               {
                   couponAdapter = new E7_CouponAdapter(this, couponModel.coupon_list_cannotuse,1);
                   xlistView.setAdapter(couponAdapter);
               }
               else
               {
                   couponAdapter.list = couponModel.coupon_list_cannotuse;
                   couponAdapter.notifyDataSetChanged();
               }
    	}
        // This is reassigned on every call, so the adapter posts to this activity's handler,
        // including right after it is first created.
        couponAdapter.parentHandler = messageHandler;
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException
    {
        // Both spinners are stopped for any reply, so a refresh or load-more stops spinning even
        // when the URL is not the coupon list.
        xlistView.stopRefresh();
        xlistView.stopLoadMore();
        if (url.endsWith(ProtocolConst.COUPON_LIST))
        {       
			xlistView.setRefreshTime();
            
            // paginated.more of 0 means there is no further page, so pull-to-load is disabled. Any
            // other value re-enables it.
            if( couponModel.paginated.more == 0)
            {
                xlistView.setPullLoadEnable(false);
            }
            else
            {
                xlistView.setPullLoadEnable(true);
            }
            // The badge counts come straight from the reply JSON, and a missing key leaves its
            // badge blank.
            canusecoupon_nums.setText(jo.optString("canusecoupon_nums"));
            cannotusecoupon_nums.setText(jo.optString("notcanusecoupon_nums"));
            // After each reply, the current tab, not flag, decides which list is shown.
            setCoupon(incanuseornot);
        }
    }  
    
    public void onRefresh(int id)
    {
        // Refresh re-requests the set named by flag and does not consider the selected tab.
        couponModel.getCoupon(flag);
    }

    public void onLoadMore(int id)
    {
        // Requests the next page of the set named by flag.
        couponModel.getCouponMore(flag);  
             
    }
    
    public void onResume(){
	    super.onResume();
		// Umeng tracking runs only when a key is configured. The page name is the "flag" extra,
		// and onPause ends the same page.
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
