/*
 * Sends the old and new passwords typed on this screen to the server in a background task, then
 * reads output.Result from the JSON reply. On a "success" status the new password is saved under
 * the "user_password" preference and the screen closes; otherwise it stays open. Either way a
 * toast shows the server's ErrorMessage, or a fixed fallback when there is none or the reply
 * cannot be read.
 */
package com.valvora.MFBOSS.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONObject;

/**
 * Account settings, opened from the menus: changes the password through changePassword (old and
 * new). The stored login password becomes the new one, so the next start still logs in.
 */
public class AccountSettings extends AppCompatActivity {
    private EditText etOld, etNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_settings);
        etOld = findViewById(R.id.etOldPassword);
        etNew = findViewById(R.id.etNewPassword);
        findViewById(R.id.btChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the old password and index 1 the new one; doInBackground relies on
                // that order.
                new ChangePassword().execute(etOld.getText().toString(), etNew.getText().toString());
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private class ChangePassword extends AsyncTask<String, Void, String> {
        /**
         * Kept from the background step so onPostExecute stores exactly the value that was sent.
         */
        private String password;

        @Override
        protected String doInBackground(String... passwords) {
            password = passwords[1];
            return new LektzService(AccountSettings.this).changePassword(passwords[0], passwords[1]);
        }

        @Override
        protected void onPostExecute(String response) {
            // Fallback shown when the reply is null, is not JSON, lacks output.Result or has no
            // ErrorMessage.
            String message = "Unable to change the password. Please try again.";
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                message = result.optString("ErrorMessage", message);
                // Only an exact lowercase "success" counts; a missing status throws, so the
                // failure toast is shown.
                if ("success".equals(result.getString("status"))) {
                    AELUtil.setPreference(AccountSettings.this, "user_password", password);
                    Toast.makeText(AccountSettings.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(AccountSettings.this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
