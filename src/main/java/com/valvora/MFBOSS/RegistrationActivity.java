/*
 * Signs up a new user in two server steps, each run as a background task: asking for an OTP for
 * the entered mobile number and e-mail, then sending the whole form with the OTP the user typed.
 * The shared result helper unwraps both replies and returns null on any parse failure, so each
 * task can show its own fallback message. Fields are read when a button is tapped, so edits made
 * between the two taps are sent as they stand.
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
import com.valvora.MFBOSS.util.Commons;

import org.json.JSONObject;

/**
 * Sign-up screen, opened from the connections and dashboard panels: name, e-mail, mobile number
 * and password; "Send OTP" has the server send an OTP (SendOTP, kept in Commons.OTPSent as
 * ForgotPasswordActivity does) and "Sign Up" sends the form with the OTP the user enters through
 * loginSignupPost. The new user then signs in at the login gate.
 */
public class RegistrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);
        findViewById(R.id.btSignupOtp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SendOtp().execute(text(R.id.etSignupMobile), text(R.id.etSignupEmail));
            }
        });
        findViewById(R.id.btSignup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Signup().execute(text(R.id.etSignupEmail), text(R.id.etSignupPassword), text(R.id.etSignupName),
                        text(R.id.etSignupMobile), text(R.id.etSignupOtp));
            }
        });
    }

    private String text(int id) {
        // Trimmed, so surrounding spaces never reach the server; an empty box gives an empty
        // string.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /** The Result of a reply, or null. */
    private static JSONObject result(String response) {
        try {
            // A malformed reply, or one without the output or Result object, throws and ends in
            // null.
            return new JSONObject(response).getJSONObject("output").getJSONObject("Result");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SendOtp extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... contact) {
            return new LektzService(RegistrationActivity.this).SendOTP(contact[0], contact[1], "");
        }

        @Override
        protected void onPostExecute(String response) {
            JSONObject result = result(response);
            // The OTP is stored only for a status of exactly "Success" with a capital S; this
            // screen never reads it back, because sign-up sends the OTP the user typed.
            if (result != null && "Success".equals(result.optString("status"))) Commons.OTPSent = result.optString("otp");
            // The server's ErrorMessage is shown on success and failure alike; an absent key shows
            // an empty toast.
            Toast.makeText(RegistrationActivity.this, result == null ? "Unable to send the OTP. Please try again."
                    : result.optString("ErrorMessage"), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class Signup extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... f) {
            // Argument order is e-mail, password, name, "", mobile, "", OTP, then the fixed
            // "personal" and "4", in the order the click handler passes the five fields.
            return new LektzService(RegistrationActivity.this).loginSignupPost(f[0], f[1], f[2], "", f[3], "", f[4], "personal", "4");
        }

        @Override
        protected void onPostExecute(String response) {
            JSONObject result = result(response);
            Toast.makeText(RegistrationActivity.this, result == null ? "Unable to sign up. Please try again."
                    : result.optString("ErrorMessage"), Toast.LENGTH_SHORT).show();
            // The screen closes only on "Success", after the toast, so a failed sign-up keeps the
            // form filled for another try.
            if (result != null && "Success".equals(result.optString("status"))) finish();
        }
    }
}
