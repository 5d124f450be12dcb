/*
 * Lets a user change their password. onClick reads the three fields and checks them in a fixed
 * order; only when all pass does changepwd ask RegisterModel to send the change while a progress
 * dialog shows. RegisterModel reports back through OnMessageResponse, which closes the dialog and,
 * on a successful change-password reply, leaves for the profile screen. The entered strings are
 * kept in fields between onClick and changepwd, so changepwd must only run after onClick has
 * filled them.
 */
package com.braneza.ecmobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class E10_ChangePwdActivity extends BaseActivity implements View.OnClickListener, BusinessResponse
{
    private ImageView back;
    private EditText ipt_oldpwd;
    public static Map<Integer, EditText> edit;
    private EditText ipt_newpwd;
    private EditText ipt_newpwd_confirm;
    private Button register;
    private ArrayList<String> items = new ArrayList<String>();
    private JSONArray jsonArray = new JSONArray();
    private boolean flag = true;
    private LinearLayout body;
    private String oldpwd;
    private String newpwd;
    private String newpwd_confirm;
    private RegisterModel registerModel;
    private ProgressDialog pd = null;
    Resources resource;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e10_changepwd);
        // Resources is cached here because onClick and OnMessageResponse read their message
        // strings from it.
        resource = this.getBaseContext().getResources();
        back = (ImageView) findViewById(R.id.register_back);
        back.setOnClickListener(this);
        
        ipt_oldpwd = (EditText) findViewById(R.id.oldpwd);
        ipt_newpwd = (EditText) findViewById(R.id.newpwd);
        ipt_newpwd_confirm = (EditText) findViewById(R.id.newpwd_confirm);
        register = (Button) findViewById(R.id.register_register);
        body = (LinearLayout) findViewById(R.id.register_body);
        back.setOnClickListener(this);
        
        register.setOnClickListener(this);
        
        // Registering this activity as a listener is what routes server replies to
        // OnMessageResponse.
        registerModel = new RegisterModel(this);
        registerModel.addResponseListener(this);
    }
    
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.register_back:
                finish();
                break;
            case R.id.register_register:
                // The checks run in order: old, new, confirm, then match. Each failure shows one
                // centered toast and breaks out of the switch, so the request is not sent. For old
                // "a", new "b" and confirm "c", all fields are non-empty but "b" differs from "c",
                // so only the mismatch toast appears.
                oldpwd = ipt_oldpwd.getText().toString();
                newpwd = ipt_newpwd.getText().toString();
                newpwd_confirm = ipt_newpwd_confirm.getText().toString();
                
                String oldpwd_cannot_be_empty=resource.getString(R.string.oldpwd_cannot_be_empty);
                String newpwd_cannot_be_empty=resource.getString(R.string.newpwd_cannot_be_empty);
                String newpwd_confirm_cannot_be_empty=resource.getString(R.string.newpwd_confirm_cannot_be_empty);
                String passw=resource.getString(R.string.password_not_match);
                if (("").equals(oldpwd))
                {
                    ToastView toast = new ToastView(this, oldpwd_cannot_be_empty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                }
                if (("").equals(newpwd))
                {
                    ToastView toast = new ToastView(this, newpwd_cannot_be_empty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                }
                if (("").equals(newpwd_confirm))
                {
                    ToastView toast = new ToastView(this, newpwd_confirm_cannot_be_empty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                }
                // The comparison is exact and case-sensitive, and surrounding spaces count.
                if (!newpwd.equals(newpwd_confirm))
                {
                    ToastView toast = new ToastView(this,passw);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                }
                changepwd();
                
                break;
        }
    }
    
    public void changepwd()
    {
        // flag starts true and this class never changes it, so every valid submit sends a request.
        if (flag)
        {
            // The request is sent before the dialog is built, and the dialog is dismissed in
            // OnMessageResponse once a reply arrives.
            registerModel.changePwd(oldpwd, newpwd, newpwd_confirm);
            pd=new ProgressDialog(this);
            String holdon=this.getBaseContext().getResources().getString(R.string.hold_on);
            pd.setMessage(holdon);
            pd.show();
        }
    }
    
    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException
    {
        // The dialog is closed for every reply, successful or not, so a failed change only removes
        // the spinner and this method shows no message for it.
        if(pd.isShowing()){
        	pd.dismiss();
        }
        // Both the success status and the change-password URL must match. Any other reply to this
        // listener does nothing beyond closing the dialog.
        if (registerModel.responseStatus.succeed == 1 && url.endsWith(ProtocolConst.CHANGEPWD))
        {
            String wel=resource.getString(R.string.changepwd_success);
            ToastView toast = new ToastView(this, wel);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // finish runs before the profile activity starts, so pressing back from the profile
            // does not return to this form.
            finish();   
            Intent i = new Intent(this, E0_ProfileActivity.class);
	        startActivity(i);
	        this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
        }
    }
}
