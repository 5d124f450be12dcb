/*
 * Runs a quick-order form that collects a quantity, recipient details, an SMS code and a region,
 * then submits them through FastOrderModel. On start it asks UserDefReceiverModel for a saved
 * receiver; when that response reaches OnMessageResponse, setAddressInfo prefills the fields and
 * region ids. The region can also be picked in F3_RegionPickActivity, whose result arrives in
 * onActivityResult and sets the same ids plus fullarea. Submit validates the inputs in a fixed
 * order and, if all pass, sends the order. The submit response either shows a success toast and
 * closes the screen, or shows the server's error text.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.activeandroid.util.ReflectionUtils;
import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.model.FastOrderModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.UserDefReceiverModel;
import com.braneza.ecmobile.protocol.STATUS;
import com.valviza.baozhanggui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Custom_FastOrderActivity extends BaseActivity implements BusinessResponse
{
    //header
    private TextView title;
    private ImageView back;
    
    private EditText txt_uname;
	private EditText txt_nums;
	private EditText name;
	private EditText tel;
	private EditText email;
    private EditText detail;
    private TextView address;
    private FrameLayout submit;
    private EditText zipCode;
    private EditText txt_smscode;
    private LinearLayout area;
    
    /**
     * Region string sent with the order, in the form mainland:country/province/city:cityId; set by
     * onActivityResult or copied from the saved receiver.
     */
    private String fullarea;
    
    /**
     * All four ids must be non-null before submit proceeds; they come from the region picker or
     * the saved receiver.
     */
    private String country_id;  
	private String province_id; 
	private String city_id;
	private String county_id;
    
    private UserDefReceiverModel userdefReceiverModel;
    private FastOrderModel fastordermodel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.custom_fastorder);
       
       //header
       title = (TextView)findViewById(R.id.top_view_text);
       Resources resource = getBaseContext().getResources();
       title.setText(resource.getString(R.string.fastorder_title));

       back = (ImageView)findViewById(R.id.top_view_back);

       back.setOnClickListener(new View.OnClickListener()
       {

           @Override
           public void onClick(View v)
           {
              finish();
           }
       });
       
       txt_uname = (EditText)findViewById(R.id.fastorder_uname);
	   txt_nums = (EditText)findViewById(R.id.fastorder_nums);
	   name = (EditText)findViewById(R.id.fastorder_shipname);
	   tel = (EditText)findViewById(R.id.fastorder_mobile);
	   email = (EditText)findViewById(R.id.fastorder_email);
	   txt_smscode = (EditText)findViewById(R.id.fastorder_smscode);
	   area = (LinearLayout)findViewById(R.id.fastorder_area);
       address = (TextView)findViewById(R.id.fastorder_address_address);
       detail = (EditText)findViewById(R.id.fastorder_addr);
       submit = (FrameLayout)findViewById(R.id.fastorder_submit);
       
       area.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// onActivityResult accepts only request code 1, so the code passed below must stay 1.
			Intent intent = new Intent(Custom_FastOrderActivity.this, F3_RegionPickActivity.class);
			//1为请求码
			startActivityForResult(intent,1);
			overridePendingTransition(R.anim.my_scale_action,R.anim.my_alpha_action);
		}
       });
       
       userdefReceiverModel = new UserDefReceiverModel(this);//得到所有已经登录用户保存的地址信息
       userdefReceiverModel.addResponseListener(this);
       
       // The answer arrives later through OnMessageResponse, which calls setAddressInfo to prefill
       // the form.
       userdefReceiverModel.getUserDefReceiver();
       
       submit.setOnClickListener(new View.OnClickListener()
       {

           @Override
           public void onClick(View v)
           {
              String consignee = name.getText().toString();
              String telNum = tel.getText().toString();
              String mail = email.getText().toString();
              String addr = detail.getText().toString();
              address.getText().toString();
              
              Resources resource = getBaseContext().getResources();
              String add_name = resource.getString(R.string.add_name);
              String add_tel = resource.getString(R.string.add_tel);
              String add_email = resource.getString(R.string.add_email);
              String add_correct_email = resource.getString(R.string.add_correct_email);
              String add_address = resource.getString(R.string.add_address);
              String confirm_address = resource.getString(R.string.confirm_address);
              String nums_empty = resource.getString(R.string.fastorder_nums_empty);
              
              String uname = txt_uname.getText().toString();
              String smscode = txt_smscode.getText().toString();
              
              // The regex requires one to nine digits, so empty, signed or non-numeric text fails
              // here. Nine digits at most (999999999) stays below Integer.MAX_VALUE (2147483647),
              // so the parseInt below cannot overflow.
              if (txt_nums.getText().toString() == "" || !txt_nums.getText().toString().matches("[0-9]{1,9}"))
              {
            	  ToastView toast = new ToastView(Custom_FastOrderActivity.this, nums_empty);
				  toast.setGravity(Gravity.CENTER, 0, 0);
				  toast.show();
              }
              else
            {
              // Recipient checks run in order and stop at the first failure: name, phone, email
              // present, email passing isEmail, detail address, then all four region ids set. The
              // username and SMS code are not checked.
              if ("".equals(consignee)) {
				  ToastView toast = new ToastView(Custom_FastOrderActivity.this, add_name);
				  toast.setGravity(Gravity.CENTER, 0, 0);
				  toast.show();
				}
				else if ("".equals(telNum)) {
				  ToastView toast = new ToastView(Custom_FastOrderActivity.this, add_tel);
				  toast.setGravity(Gravity.CENTER, 0, 0);
				  toast.show();
				}
				else if ("".equals(mail)) {
				  ToastView toast = new ToastView(Custom_FastOrderActivity.this, add_email);
				  toast.setGravity(Gravity.CENTER, 0, 0);
				  toast.show();
				}
				else if (!ReflectionUtils.isEmail(mail)) {
				  ToastView toast = new ToastView(Custom_FastOrderActivity.this, add_correct_email);
				  toast.setGravity(Gravity.CENTER, 0, 0);
				  toast.show();
				}
				else if ("".equals(addr)) {
				  ToastView toast = new ToastView(Custom_FastOrderActivity.this, add_address);
				  toast.setGravity(Gravity.CENTER, 0, 0);
				  toast.show();
				}
				else if (country_id == null || province_id == null || city_id == null || county_id == null) {
				  ToastView toast = new ToastView(Custom_FastOrderActivity.this, confirm_address);
				  toast.setGravity(Gravity.CENTER, 0, 0);
				  toast.show();
				}
				else {   				
				  // The regex check above limits nums to the range 0 to 999999999.
				  int nums = Integer.parseInt(txt_nums.getText().toString());
				  
				  // A new model is created and registered as a listener on each submit that passes
				  // all checks.
				  fastordermodel = new FastOrderModel(Custom_FastOrderActivity.this);
				  fastordermodel.addResponseListener(Custom_FastOrderActivity.this);
				  fastordermodel.flowDone(uname, fullarea, addr, consignee, telNum, mail, smscode, nums);
  
				}
              
           
              
           }
		}
       });
	}
    
	/**
	 * 点击区域选择按钮以后，页面跳转后回传的页面
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    // If data is null, the region ids, address text and fullarea keep their earlier values.
	    if (requestCode == 1 && data != null) {
	        // 选择区域结束后，将选择区域的id保存下来
	        country_id = data.getStringExtra("country_id");
	        province_id = data.getStringExtra("province_id");
	        city_id = data.getStringExtra("city_id");
	        county_id = data.getStringExtra("county_id");    
	        StringBuffer sbf = new StringBuffer();
	        // The display text joins four names with spaces, e.g. country A, province B, city C
	        // and county D give "A B C D".
	        sbf.append(data.getStringExtra("country_name") + " ");
	        sbf.append(data.getStringExtra("province_name") + " ");
	        sbf.append(data.getStringExtra("city_name") + " ");
	        sbf.append(data.getStringExtra("county_name"));
	        address.setText(sbf.toString());
	        StringBuffer sbffullarea = new StringBuffer();
	        // fullarea leaves out the county and ends with the city id: names A, B, C with city_id
	        // 42 give "mainland:A/B/C:42".
	        sbffullarea.append("mainland:");
	        sbffullarea.append(data.getStringExtra("country_name") + "/");
	        sbffullarea.append(data.getStringExtra("province_name") + "/");
	        sbffullarea.append(data.getStringExtra("city_name"));
	        sbffullarea.append(":" + city_id);
	        
	        
	        fullarea = sbffullarea.toString();
	    }
	}
	
	public void setAddressInfo()//设置地址信息
	{

		// Each field is filled unless the saved value is the literal text "null".
		if (!"null".equals(userdefReceiverModel.userdefreceiver.ship_name))
			name.setText(userdefReceiverModel.userdefreceiver.ship_name);

		if (!"null".equals(userdefReceiverModel.userdefreceiver.ship_mobile))
			tel.setText(userdefReceiverModel.userdefreceiver.ship_mobile);

		if (!"null".equals(userdefReceiverModel.userdefreceiver.ship_email))
			email.setText(userdefReceiverModel.userdefreceiver.ship_email);

		if (!"null".equals(userdefReceiverModel.userdefreceiver.ship_addr))
			detail.setText(userdefReceiverModel.userdefreceiver.ship_addr);
		
		if (!"null".equals(userdefReceiverModel.userdefreceiver.uname))
			txt_uname.setText(userdefReceiverModel.userdefreceiver.uname);

		// 区域
		if (!"".equals(userdefReceiverModel.userdefreceiver.country_name))
		{
			StringBuffer sbfmap = new StringBuffer();

			sbfmap.append(userdefReceiverModel.userdefreceiver.country_name + " ");
			sbfmap.append(userdefReceiverModel.userdefreceiver.province_name + " ");
			sbfmap.append(userdefReceiverModel.userdefreceiver.city_name );
			
			address.setText(sbfmap.toString());

		}
		
		// These are copied without any check, so a response arriving after a region pick
		// overwrites the picked ids and fullarea; a null id here makes the submit region check
		// fail.
		fullarea = userdefReceiverModel.userdefreceiver.fullarea;
		country_id = userdefReceiverModel.userdefreceiver.country;  
		province_id = userdefReceiverModel.userdefreceiver.province; 
		city_id = userdefReceiverModel.userdefreceiver.city;
		county_id = userdefReceiverModel.userdefreceiver.district;

	}

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException
    {
      // Responses are routed by the suffix of the request URL.
      if (url.endsWith(ProtocolConst.USER_DEFRECEIVER)) {
		setAddressInfo();
	}
       else if (url.endsWith(ProtocolConst.ADDRESS_DEFAULT))
       {
           // ADDRESS_DEFAULT and ADDRESS_DELETE responses both just close this screen.
           finish();
       }
        else if (url.endsWith(ProtocolConst.ADDRESS_DELETE))
       {
           finish();
       }
        else if (url.endsWith(ProtocolConst.FASTORDER_SUBMIT))
        {
        	jo.optJSONObject("data");
        	
        	// Success is read from the response's "status" object; succeed == 1 means the order
        	// was accepted.
        	STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
        	if (responseStatus.succeed == 1)
    		{
	  			String suc = getBaseContext().getResources().getString(R.string.fastorder_success);
	  			// Built on the application context rather than this activity, which finish()
	  			// closes right after.
	  			ToastView toast = new ToastView(getApplicationContext(), suc);
	  			toast.setGravity(Gravity.CENTER, 0, 0);
	  			toast.show();	
	  			finish();
    		}
	    	else {
		  	  // On failure the screen stays open and shows the server's error_desc, so the user
		  	  // can correct the form and submit again.
		  	  ToastView toast = new ToastView(getApplicationContext(), responseStatus.error_desc);
		  	  toast.setGravity(Gravity.CENTER, 0, 0);
		  	  toast.show();
	    	}
        }
       
    }
}
