/*
 * Presents the member hub and sends each entry to its screen. onCreate gives every id in ENTRIES
 * the same click listener. onResume re-reads the "userInfo" preferences each time the screen
 * shows, so a sign-up finished elsewhere updates the name and hides the sign-up entry on return. A
 * non-empty "sid" counts as signed in. onClick maps the tapped id to an intent, adding a "flag"
 * extra for the coupon, exchange-coupon and point screens.
 */
package com.braneza.ecmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.valviza.baozhanggui.R;

/**
 * The member hub: the member's name (or the sign-up entry while there is no session) and an
 * entry for each member screen.
 */
public class E0_ProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each id must exist in layout e0_profile, since its view gets a listener without a null
     * check; tapping an id that has no case in onClick does nothing.
     */
    private static final int[] ENTRIES = {R.id.profile_signup, R.id.profile_coupon, R.id.profile_exchangecoupon,
            R.id.profile_point, R.id.profile_changepwd, R.id.profile_comments, R.id.profile_help, R.id.profile_fastorder};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e0_profile);
        setTopBar(R.string.profile_title);
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Only the sid is checked; an empty or absent sid means signed out.
        boolean signedIn = !"".equals(shared.getString("sid", ""));
        TextView name = (TextView) findViewById(R.id.profile_name);
        if (signedIn) {
            // The name comes from the same preferences and is empty if it was never stored.
            name.setText(shared.getString("name", ""));
        } else {
            name.setText(R.string.click_to_login);
        }
        // Hidden while signed in, so the sign-up entry is offered only when there is no session.
        findViewById(R.id.profile_signup).setVisibility(signedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.profile_signup:
                intent = new Intent(this, A1_SignupStep1Activity.class);
                break;
            case R.id.profile_coupon:
                intent = new Intent(this, E7_CouponActivity.class);
                intent.putExtra("flag", "all");
                break;
            case R.id.profile_exchangecoupon:
                intent = new Intent(this, E8_ExchangeCouponActivity.class);
                intent.putExtra("flag", "exchangecoupon");
                break;
            case R.id.profile_point:
                intent = new Intent(this, E9_MypointActivity.class);
                intent.putExtra("flag", "point");
                break;
            case R.id.profile_changepwd:
                intent = new Intent(this, E10_ChangePwdActivity.class);
                break;
            case R.id.profile_comments:
                intent = new Intent(this, E12_CommentsActivity.class);
                break;
            case R.id.profile_help:
                intent = new Intent(this, G1_ArtlistActivity.class);
                break;
            case R.id.profile_fastorder:
                intent = new Intent(this, Custom_FastOrderActivity.class);
                break;
            default:
                // Clicks from any other view start nothing.
                return;
        }
        startActivity(intent);
    }
}
