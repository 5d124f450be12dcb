/*
 * Collects the last sign-up fields, checks them locally and submits them through RegisterModel
 * together with the mobile number from the "mobile" extra. A progress dialog shows while the
 * request runs and is dismissed when any reply reaches OnMessageResponse. On a signup reply, the
 * model's responseStatus decides what happens. On success the member hub opens, clearing the
 * screens above it if it is already on the stack, and this screen closes. On failure a toast shows
 * the server's error text.
 */
package com.braneza.ecmobile.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.RegisterModel;
import com.external.androidquery.callback.AjaxStatus;
import com.valviza.baozhanggui.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last sign-up step: user name, password twice and email for the mobile of the "mobile"
 * extra. RegisterModel keeps the session of a successful sign-up; the member hub then opens.
 */
public class A1_SignupStep3Activity extends BaseActivity implements View.OnClickListener, BusinessResponse {
    private EditText name;
    private EditText password;
    private EditText password2;
    private EditText email;
    private RegisterModel registerModel;
    /**
     * Null until the first submit; a new dialog is created for each submit.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_signup_step3);
        findViewById(R.id.register_back).setOnClickListener(this);
        findViewById(R.id.register_register).setOnClickListener(this);
        name = (EditText) findViewById(R.id.signup_name);
        password = (EditText) findViewById(R.id.signup_password);
        password2 = (EditText) findViewById(R.id.signup_password2);
        email = (EditText) findViewById(R.id.signup_email);
        registerModel = new RegisterModel(this);
        // Registering here lets this screen hear every reply that RegisterModel passes on.
        registerModel.addResponseListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_back) {
            finish();
            return;
        }
        // Zero means no error; otherwise it holds the string resource of the first check that
        // failed.
        int error = 0;
        // Checks run in order and the first failure wins; for example, an empty name and an empty
        // email toast only the name message.
        if ("".equals(name.getText().toString())) {
            error = R.string.user_name_cannot_be_empty;
        } else if ("".equals(password.getText().toString())) {
            error = R.string.password_cannot_be_empty;
        } else if ("".equals(password2.getText().toString())) {
            error = R.string.confirmnewpasswd_cannot_be_empty;
        } else if ("".equals(email.getText().toString())) {
            error = R.string.email_cannot_be_empty;
        } else if (!password.getText().toString().equals(password2.getText().toString())) {
            error = R.string.password_not_match;
        }
        if (error != 0) {
            toast(getString(error));
            return;
        }
        registerModel.signup(name.getText().toString(), password.getText().toString(),
                email.getText().toString(), getIntent().getStringExtra("mobile"));
        // Shown after the request is queued; the reply is posted to this same main thread, so it
        // cannot run before this click handler finishes showing the dialog.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.hold_on));
        pd.show();
    }

    private void toast(String text) {
        ToastView toast = new ToastView(this, text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Dismissed for any reply, even one that is not for signup.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        if (url.endsWith(ProtocolConst.SIGNUP)) {
            // The outcome is read from the model's responseStatus, not from jo.
            if (registerModel.responseStatus.succeed == 1) {
                Intent intent = new Intent(this, E0_ProfileActivity.class);
                // If the hub is already on the stack, CLEAR_TOP closes the screens above it, such
                // as the earlier sign-up steps.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                toast(registerModel.responseStatus.error_desc);
            }
        }
    }
}
