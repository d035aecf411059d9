/*
 * Shows the signed-in user's profile as a list of plain text rows. A LoadProfile task fetches the
 * reply off the main thread; its onPostExecute unwraps the Result object and turns it into rows
 * through the static rows helper, which PublicProfile also uses with its own key table. The load
 * starts in onResume rather than onCreate, so values saved in the editor appear on return.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.net.LektzService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own profile from userProfileDetails (profileDetailsVersion3), read again each time
 * the screen shows; "Edit Profile" opens UpdateProfileDetails.
 */
public class ProfileActivity extends AppCompatActivity {
    /** Key of the reply and label of each row after the name. */
    static final String[][] ROWS = {{"professional_title", "Title"}, {"email", "E-mail"}, {"mobile_no", "Mobile"},
            {"city", "City"}, {"specialization", "Specialization"}, {"dob", "Date of birth"}, {"gender", "Gender"},
            {"language", "Languages"}, {"summary", "Summary"}, {"profile_completion", "Profile completion (%)"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_screen);
        findViewById(R.id.btEditProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProfileActivity.this, UpdateProfileDetails.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the front starts another request, so the list is rebuilt from a fresh
        // reply every time.
        new LoadProfile().execute();
    }

    /** The name, then "label: value" for each row, from the Result of a profileDetailsVersion3 reply. */
    static ArrayAdapter<String> rows(Context context, JSONObject profile, String[][] keys) {
        List<String> rows = new ArrayList<String>();
        // The name is trimmed so a missing last name leaves no trailing space; optString gives an
        // empty string for an absent key, so a reply with neither name gives an empty first row.
        rows.add((profile.optString("first_name") + " " + profile.optString("last_name")).trim());
        // key[0] is the reply key and key[1] the label: for {"city", "City"} and a city of "Pune"
        // the row reads "City: Pune", and an absent key gives "City: ".
        for (String[] key : keys) rows.add(key[1] + ": " + profile.optString(key[0]));
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadProfile extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(ProfileActivity.this).userProfileDetails();
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                // Only a status of exactly lowercase "success" fills the list; any other status, a
                // parse error or a missing key falls through to the toast below.
                if ("success".equals(result.getString("status"))) {
                    ((ListView) findViewById(R.id.lvProfile)).setAdapter(rows(ProfileActivity.this, result, ROWS));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(ProfileActivity.this, "Unable to load the profile. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
