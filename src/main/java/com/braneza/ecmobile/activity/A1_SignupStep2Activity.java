/*
 * Runs the second signup screen, which checks the SMS code the user received against the code step
 * 1 generated and passed in the intent extras, along with the mobile number. A 60-second
 * CountDownTimer keeps the resend button disabled and shows the seconds left. When it ends, the
 * button is enabled; pressing it makes a new code, sends it through RegisterModel and starts a
 * fresh countdown. A matching entry, or a tap on the underlined simplereg link, opens step 3 with
 * only the mobile number.
 */
package com.braneza.ecmobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.activeandroid.util.Code;
import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.RegisterModel;
import com.valviza.baozhanggui.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class A1_SignupStep2Activity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {
	// header
	private ImageView back;

	// body
	private LinearLayout body;
	private EditText edit_smscode;
	private TextView editmobile;

	private String mobile;
	private String psd1;
	private String psd2;

	public static Map<Integer, EditText> edit;

	Resources resource;

	private Button register; // 开始注册
	private Button smsresend;
	private TextView simplereg;

	private RegisterModel registerModel;

	private ArrayList<String> items = new ArrayList<String>();
	private JSONArray jsonArray = new JSONArray();
	private boolean flag = true;

	private ProgressDialog pd = null;

	private String smscode;
	private String smscode_input;
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a1_signup_step2);

		back = (ImageView) findViewById(R.id.register_back);
		back.setOnClickListener(this);

		resource = getBaseContext().getResources();

		// body
		editmobile = (TextView) findViewById(R.id.mobile);

		simplereg = (TextView) findViewById(R.id.simplereg);

		register = (Button) findViewById(R.id.register_register);
		smsresend = (Button) findViewById(R.id.resend);
		// The button starts disabled and only onFinish enables it, so a resend is possible only
		// after a full 60-second countdown.
		smsresend.setEnabled(false);
		/*button 60 seconds delay*/
		timer = new CountDownTimer(60000, 1000) {

            //当60秒倒计时进行的时候会在onTick    （）方法内执行
            public void onTick(long millisUntilFinished) {
           	smsresend.setEnabled(false);
           	// Integer division turns the remaining milliseconds into whole seconds, e.g. 59999 /
           	// 1000 = 59, shown as "59" followed by the smsresend_tips text.
           	smsresend.setText(millisUntilFinished / 1000 + resource.getString(R.string.smsresend_tips));
            }


            //当60秒倒计时完毕，会在onFinish（）方法 内执行
            public void onFinish() {
           	smsresend.setEnabled(true);
           	smsresend.setText(R.string.smsresend);
            }
        }.start();
		// A bitwise OR adds the underline flag while keeping the paint's other flags.
		simplereg.getPaint().setFlags(simplereg.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		simplereg.setOnClickListener(this);

		register.setOnClickListener(this);

		registerModel = new RegisterModel(this);
		registerModel.addResponseListener(this);

		// sms code
		edit_smscode = (EditText) findViewById(R.id.smscode);
		Intent it = getIntent();
		// The displayed number and mobile both come from the "mobile" extra set by step 1; smscode
		// is step 1's generated code, which the user's entry must equal.
		editmobile.setText(it.getStringExtra("mobile"));
		mobile = it.getStringExtra("mobile");
		smscode = it.getStringExtra("smscode");
		/*button 60 seconds delay*/
		smsresend.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
					// A resend replaces smscode, so from then on only the newest code passes the
					// register check; the number used is the one displayed, taken from the
					// "mobile" extra.
					smscode = Code.getInstance().createCodeforSms();
					registerModel.sendSmsCode(editmobile.getText().toString(), smscode);
					//button delay 60seconds
					smsresend.setEnabled(false);
					// The new timer replaces the field. Because the button is enabled only in
					// onFinish, the previous timer has already finished when this runs, and
					// onDestroy cancels this latest one.
					timer = new CountDownTimer(60000, 1000) {
					 
				         //当60秒倒计时进行的时候会在onTick    （）方法内执行
				         public void onTick(long millisUntilFinished) {
				        	 smsresend.setEnabled(false);
				        	 smsresend.setText(millisUntilFinished / 1000 + resource.getString(R.string.smsresend_tips));
				         }
		 
				 
				         //当60秒倒计时完毕，会在onFinish（）方法 内执行
				         public void onFinish() {
				        	 smsresend.setEnabled(true);
				        	 smsresend.setText(R.string.smsresend);
				         }
				     }.start();
		    }

		});
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back:
			finish();
			break;
		// This path opens step 3 without any SMS code check.
		case R.id.simplereg:
			signupstep3();
			break;
		case R.id.register_register:
			smscode_input = edit_smscode.getText().toString();
			String smscode_input_empty = resource.getString(R.string.smscode_cannot_be_empty);
			String smscode_input_wrong = resource.getString(R.string.smscode_wrong);
			// An empty entry or a mismatch each shows a centred toast and keeps the user here; the
			// comparison is an exact String.equals against the current smscode.
			if ("".equals(smscode_input)) {
				ToastView toast = new ToastView(this, smscode_input_empty);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (!smscode_input.equals(smscode)){
				ToastView toast = new ToastView(this, smscode_input_wrong);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				signupstep3();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops any pending ticks; otherwise the timer would keep updating smsresend after the
		// activity is destroyed.
		timer.cancel();
		super.onDestroy();
	}

	public void signupstep3() {
		Intent intent = new Intent(this, A1_SignupStep3Activity.class);
		// Step 3 receives only the mobile number; the SMS code is not passed on.
		intent.putExtra("mobile", mobile);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// pd starts as null, so it is checked before isShowing is called.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		if (registerModel.responseStatus.succeed == 1) {
			if (registerModel.responseStatus.succeed == 1) {
				url.endsWith(ProtocolConst.SENDSMSCODE);
			} 
		}
	}

}
