/*
 * Requires the two password fields to match and be non-empty, then sends the new password with the
 * identifier and type the first step put in Commons, on a background task. A "Success" status in
 * any letter case shows a toast and closes the screen. Any other status, a missing field or an
 * unreadable reply shows an alert with the server's ErrorMessage or a default message.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Commons;

import org.json.JSONObject;

/**
 * Last step of "Forgot Password", opened once the OTP matches: sets the new password for the
 * e-mail or mobile number in Commons.Email (ForgetPasswordVersion2 with Commons.type).
 */
public class ForgotPasswordSetNewPassword extends AppCompatActivity {
    private EditText etNewPassword, etConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_new);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        findViewById(R.id.btSetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etNewPassword.getText().toString();
                // The fields are not trimmed, so spaces count: "abc " and "abc" do not match.
                if (password.isEmpty() || !password.equals(etConfirmPassword.getText().toString())) {
                    AELUtil.showAlert(ForgotPasswordSetNewPassword.this, "Passwords are empty or do not match");
                    return;
                }
                // The password reaches the task as its parameter and is read there as password[0].
                new SetPassword().execute(password);
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private class SetPassword extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... password) {
            // Commons.Email and Commons.type are read as the first step left them, with no check
            // here that they are set.
            return new LektzService(ForgotPasswordSetNewPassword.this)
                    .ForgetPasswordVersion2(Commons.Email, Commons.type, password[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            String message = "Unable to change the password. Please try again.";
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                // equalsIgnoreCase accepts "success", "Success" or "SUCCESS".
                if ("Success".equalsIgnoreCase(result.getString("status"))) {
                    Toast.makeText(ForgotPasswordSetNewPassword.this, "Password changed", Toast.LENGTH_SHORT).show();
                    // finish closes only this screen, leaving whatever lies below it in the back
                    // stack.
                    finish();
                    return;
                }
                // Falls back to the default message when the reply has no ErrorMessage.
                message = result.optString("ErrorMessage", message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AELUtil.showAlert(ForgotPasswordSetNewPassword.this, message);
        }
    }
}
