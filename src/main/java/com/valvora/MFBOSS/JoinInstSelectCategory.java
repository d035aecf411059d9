package com.valvora.MFBOSS;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONObject;

/**
 * First step of joining an institution: the user picks the category (role) to join
 * Common.UNIV_COLL_ID in, Common.roldID takes its role id and the join request is sent with it.
 * The reply's message then shows; the dashboard reads the new join state at its next login.
 */
public class JoinInstSelectCategory extends AppCompatActivity {
    private static final String[] CATEGORIES = {"Student", "Faculty", "HOD", "Management"};
    private static final String[] ROLE_IDS = {"4", "3", "6", "11"};
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        message = findViewById(R.id.plain_title);
        message.setText("Join " + Common.COLLEGE_NAME);
        new AlertDialog.Builder(this).setTitle("Select your category")
                .setItems(CATEGORIES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Common.roldID = ROLE_IDS[which];
                        new SaveJson().execute();
                    }
                }).show();
    }

    private class SaveJson extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                String reply = new LektzService(JoinInstSelectCategory.this).JoinInst("save", Common.UNIV_COLL_ID, "", "", "", "", "", Common.roldID);
                JSONObject output = new JSONObject(new JSONObject(reply).getString("output"));
                return new JSONObject(output.getString("Result")).getString("ErrorMessage");
            } catch (Exception e) {
                e.printStackTrace();
                return "Problem in registering institution. Please try again !";
            }
        }

        @Override
        protected void onPostExecute(String reply) {
            message.setText(reply);
        }
    }
}
