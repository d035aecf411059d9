package com.valvora.MFBOSS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

/**
 * The login gate that every screen opens for a logged-out user. It stores the e-mail and password
 * under "Username" and "user_password" and returns; the screen it returns to logs in with them
 * (LoginAsyncTask), which sets Common.wrong_password when the server refuses them. A new login has
 * no institution chosen yet ("Join Institution"), so the login stores the user's institution. "Forgot
 * password?" opens the first step of the OTP reset (ForgotPasswordActivity), which nothing else opens.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (Common.wrong_password) {
            findViewById(R.id.login_error).setVisibility(View.VISIBLE);
            Common.wrong_password = false;
        }
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = ((EditText) findViewById(R.id.login_email)).getText().toString().trim();
                String password = ((EditText) findViewById(R.id.login_password)).getText().toString();
                AELUtil.setPreference(LoginActivity.this, "Username", email);
                AELUtil.setPreference(LoginActivity.this, "user_password", password);
                AELUtil.setPreference(LoginActivity.this, "InstNamePref", "Join Institution");
                finish();
            }
        });
        findViewById(R.id.login_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });
    }
}
