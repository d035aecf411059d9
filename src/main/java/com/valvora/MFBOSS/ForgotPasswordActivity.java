/*
 * Takes an e-mail or mobile number, stores it and its kind in the static Commons fields, and asks
 * the server for an OTP on a background task. On a "Success" reply, the OTP from the reply goes
 * into Commons.OTPSent and the verification screen opens. Otherwise an alert shows the server's
 * ErrorMessage or a default message. The Commons fields are the state the later steps read.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.activity.AccountVerificationOTP;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Commons;

import org.json.JSONObject;

/**
 * First step of "Forgot Password": takes the e-mail or mobile number, has the server send an OTP
 * (SendOTP) and opens AccountVerificationOTP, which checks the code against Commons.OTPSent and
 * resends it to Commons.Email as Commons.type says.
 */
public class ForgotPasswordActivity extends AppCompatActivity {
    private EditText etValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        etValue = findViewById(R.id.etForgotValue);
        findViewById(R.id.btSendOtp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so input of only spaces counts as empty.
                String value = etValue.getText().toString().trim();
                if (value.isEmpty()) {
                    AELUtil.showAlert(ForgotPasswordActivity.this, "Enter your e-mail or mobile number");
                    return;
                }
                Commons.Email = value;
                // Any value containing "@" is treated as an e-mail and anything else as a mobile
                // number, so "abc" counts as mobile.
                Commons.type = value.contains("@") ? "Email" : "Mobile";
                new SendOtp().execute();
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private class SendOtp extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            LektzService service = new LektzService(ForgotPasswordActivity.this);
            // A mobile number goes in SendOTP's first argument and an e-mail in its second, and
            // the third is always empty here.
            return "Mobile".equals(Commons.type) ? service.SendOTP(Commons.Email, "", "")
                    : service.SendOTP("", Commons.Email, "");
        }

        @Override
        protected void onPostExecute(String response) {
            String message = "Unable to send the OTP. Please try again.";
            try {
                // A null or non-JSON reply, or missing keys, throws and ends in the default
                // message.
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                // The status check here is case-sensitive, so "success" in lower case counts as a
                // failure.
                if ("Success".equals(result.getString("status"))) {
                    Commons.OTPSent = result.getString("otp");
                    startActivity(new Intent(ForgotPasswordActivity.this, AccountVerificationOTP.class));
                    // The return skips the alert, and this screen stays below the verification
                    // screen in the back stack.
                    return;
                }
                // optString keeps the default message when the reply has no ErrorMessage.
                message = result.optString("ErrorMessage", message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AELUtil.showAlert(ForgotPasswordActivity.this, message);
        }
    }
}
