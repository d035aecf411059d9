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

import org.json.JSONObject;

/**
 * Changes the user's mobile number or e-mail, as extra "type" ("Mobile" or "Email") says: one
 * field, saved through UpdateConactDetails with that type.
 */
public class Change_mobileno extends AppCompatActivity {
    private String type;
    private EditText etContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_contact);
        type = "Email".equals(getIntent().getStringExtra("type")) ? "Email" : "Mobile";
        etContact = findViewById(R.id.etContact);
        etContact.setHint("Email".equals(type) ? "New e-mail" : "New mobile number");
        findViewById(R.id.btSaveContact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveContact().execute(etContact.getText().toString().trim());
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private class SaveContact extends AsyncTask<String, Void, String> {
        private String value;

        @Override
        protected String doInBackground(String... value) {
            this.value = value[0];
            return new LektzService(Change_mobileno.this).UpdateConactDetails(type, value[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            String message = "Unable to save. Please try again.";
            try {
                message = new JSONObject(response).getJSONObject("output").getJSONObject("Result").optString("ErrorMessage", message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(Change_mobileno.this, message, Toast.LENGTH_SHORT).show();
            if (!message.equalsIgnoreCase("Details updated successfully")) return;
            // The stored login name follows a changed e-mail, so the next start still logs in; the home
            // panel reads the new value under "user_email" or "mobile_no".
            if ("Email".equals(type)) AELUtil.setPreference(Change_mobileno.this, "Username", value);
            AELUtil.setPreference(Change_mobileno.this, "Email".equals(type) ? "user_email" : "mobile_no", value);
            finish();
        }
    }
}
