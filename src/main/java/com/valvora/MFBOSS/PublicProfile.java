/*
 * Shows another user's profile on the same list screen as ProfileActivity, with the edit button
 * hidden. A single background task first makes the visit call and then fetches the details, so the
 * visit call is made even when the details then fail to load. The rows come from
 * ProfileActivity.rows with a shorter key table.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.net.LektzService;

import org.json.JSONObject;

/**
 * Another user's profile (extra "userid"), opened from the people lists: profileDetails, after
 * the visit is recorded with profilelikeview(userid, "view").
 */
public class PublicProfile extends AppCompatActivity {
    static final String[][] ROWS = {{"professional_title", "Title"}, {"city", "City"},
            {"specialization", "Specialization"}, {"summary", "Summary"}, {"profile_url", "Profile"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_screen);
        findViewById(R.id.btEditProfile).setVisibility(View.GONE);
        new LoadProfile().execute(getIntent().getStringExtra("userid"));
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadProfile extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... userid) {
            LektzService service = new LektzService(PublicProfile.this);
            // The reply of this call is not read; only the profileDetails reply below decides what
            // the screen shows.
            service.profilelikeview(userid[0], "view");
            return service.profileDetails(userid[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                // As in ProfileActivity, only lowercase "success" fills the list; anything else
                // ends in the toast.
                if ("success".equals(result.getString("status"))) {
                    ((ListView) findViewById(R.id.lvProfile)).setAdapter(ProfileActivity.rows(PublicProfile.this, result, ROWS));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(PublicProfile.this, "Unable to load the profile. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
