/*
 * Builds an edit form in code from the FIELDS table, fills it from the user's current profile and
 * saves it back. The save button gets its listener only after a successful load, so before the
 * load, or after a failed one, tapping it does nothing. The listener holds on to the loaded
 * profile so that its section arrays can be sent back unchanged alongside the edited fields. A
 * successful save closes the screen.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONObject;

/**
 * Edits the user's details, opened from the dashboard profile panel: a field per editable key of
 * the profile (userProfileDetails), saved through userProfileUpdate with the keys StoreLandingNew
 * sends; the Academic, Skill, Award and Experience lists go back as they came.
 */
public class UpdateProfileDetails extends AppCompatActivity {
    /** Key and hint of each field; the field's tag is its key. */
    static final String[][] FIELDS = {{"first_name", "First name"}, {"last_name", "Last name"},
            {"professional_title", "Professional title"}, {"city", "City"}, {"dob", "Date of birth"},
            {"gender", "Gender"}, {"language", "Languages known"}, {"summary", "Summary"},
            {"permanent_address", "Permanent address"}, {"father_name", "Father's name"},
            {"father_profession", "Father's profession"}, {"secondary_email", "Secondary e-mail"}};
    /**
     * Each named array is copied from the loaded profile into the save request; none of them can
     * be edited on this screen.
     */
    static final String[] SECTIONS = {"Academic", "Skill", "Award", "Experience"};
    private LinearLayout form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_profile);
        form = findViewById(R.id.profile_form);
        for (int i = 0; i < FIELDS.length; i++) {
            EditText field = new EditText(this);
            field.setHint(FIELDS[i][1]);
            field.setTag(FIELDS[i][0]);
            // Inserting at index i puts the fields first, at positions 0 to 11 in FIELDS order,
            // ahead of any views the layout already gives the form.
            form.addView(field, i);
        }
        new LoadProfile().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadProfile extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(UpdateProfileDetails.this).userProfileDetails();
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                final JSONObject profile = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                if ("success".equals(profile.getString("status"))) {
                    // findViewWithTag finds each box by the tag set in onCreate; a key absent from
                    // the reply fills its box with an empty string.
                    for (String[] field : FIELDS) ((EditText) form.findViewWithTag(field[0])).setText(profile.optString(field[0]));
                    findViewById(R.id.btSaveProfile).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                JSONObject jsonObj = new JSONObject();
                                // getJSONArray throws if any section is missing or is not an
                                // array; the catch below then swallows the error and nothing is
                                // sent.
                                for (String section : SECTIONS) jsonObj.put(section, profile.getJSONArray(section));
                                // With no UserId preference this sends "0".
                                jsonObj.put("user_id", String.valueOf(AELUtil.getPreference(UpdateProfileDetails.this, "UserId", 0)));
                                for (String[] field : FIELDS)
                                    jsonObj.put(field[0], ((EditText) form.findViewWithTag(field[0])).getText().toString().trim());
                                new SaveProfile().execute(jsonObj.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on a parse failure or on any status other than lowercase "success"; the
            // boxes then stay empty.
            Toast.makeText(UpdateProfileDetails.this, "Unable to load the profile. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SaveProfile extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... json) {
            return new LektzService(UpdateProfileDetails.this).userProfileUpdate(json[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            String message = "Unable to save the profile. Please try again.";
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                // optString with a fallback keeps the generic text when the reply has no
                // ErrorMessage.
                message = result.optString("ErrorMessage", message);
                if ("success".equals(result.getString("status"))) {
                    Toast.makeText(UpdateProfileDetails.this, message, Toast.LENGTH_SHORT).show();
                    // The screen finishes only on success, so the entered values stay on screen
                    // after a failed save.
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(UpdateProfileDetails.this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
