package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.ProfileBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard activity. Includes the background tasks that fetch the user's
 * profile and check the institution join status.
 */
public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface {

    public ArrayList<ProfileBean> acad_list, skill_list, award_list;

    public File file1 = new File("");
    public ReaderDB reader_db;
    private ReaderDB readerDB;
    public String stream;
    public CategoryBean bean;

    @SuppressLint("StaticFieldLeak")
    public class getProfileDetails extends AsyncTask<Void, Void, Void> {
        ProgressDialog sync_dialog;

        JSONObject json;

        JSONObject jProfile_result;

        @Override
        protected Void doInBackground(Void... params) {
            try{

                // The network call runs here in doInBackground, off the UI thread.
                String resultString = new LektzService(DashboardTabs.this)
                        .userProfileDetails();
                // The reply is nested: "output" holds an object whose "Result" holds the profile.
                // Each level is read with getString and re-parsed, so either a nested object or a
                // JSON-encoded string is accepted.
                JSONObject books_json = new JSONObject(resultString);
                JSONObject json_output = new JSONObject(books_json
                        .getString("output"));
                jProfile_result = new JSONObject(json_output
                        .getString("Result"));
                // Nothing is stored unless status is "success". Any missing key makes getString
                // throw, which skips all later steps. Preferences already written in this run are
                // kept.
                if (jProfile_result.getString("status").equals("success")) {
                    AELUtil.setPreference(DashboardTabs.this, "user_name",
                            jProfile_result.getString("first_name"));
                    // "user_email" is written here, before the profile insert below, which falls
                    // back to it for an empty secondary email.
                    AELUtil.setPreference(DashboardTabs.this, "user_email",
                            jProfile_result.getString("email"));
                    AELUtil.setPreference(DashboardTabs.this,
                            "profile_headline",
                            jProfile_result.getString("professional_title"));
                    AELUtil.setPreference(DashboardTabs.this, "user_city",
                            jProfile_result.getString("city"));
                    System.out.println("INSERTEDINSERTED");
                    // An empty score is stored as "0" so readers never get an empty value.
                    if (jProfile_result.getString("aptitude_score").equals(
                            "")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "aptitude_score", "0");
                    } else {
                        try {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "aptitude_score", jProfile_result.getString("aptitude_score"));
                        } catch (Exception e) {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "aptitude_score", "");
                        }
                    }
                    if (jProfile_result.getString("language_score").equals(
                            "")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "language_score", "0");
                    } else {
                        try {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "language_score", jProfile_result.getString("language_score"));
                        } catch (Exception e) {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "language_score", "0");
                        }
                    }
                    // Stored as an int, not a string. For example "85" is stored as 85, while
                    // "85%" fails parseInt and falls back to 0.
                    if (jProfile_result.getString("profile_completion")
                            .equals("")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "profile_completion", 0);
                    } else {
                        try {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "profile_completion", Integer.parseInt(jProfile_result
                                            .getString("profile_completion")));
                        } catch (Exception e) {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "profile_completion", 0);
                        }
                    }
                    if (jProfile_result.getString("profile_url").equals(
                            "")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "profile_url", "");
                    } else {
                        AELUtil.setPreference(DashboardTabs.this,
                                "profile_url", jProfile_result.getString("profile_url"));
                    }
                    if (jProfile_result.getString("mobile_no").equals("")) {
                        AELUtil.setPreference(DashboardTabs.this, "mobile_no",
                                "");
                    } else {
                        AELUtil.setPreference(DashboardTabs.this, "mobile_no",
                                jProfile_result.getString("mobile_no"));
                    }

                    // The server may send the literal text "null"; it is stored as an empty
                    // string, the same as a missing value.
                    if (jProfile_result.getString("specialization").equals("")
                            || jProfile_result.getString("specialization").equals("null")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "specialization", "");
                    } else {
                        AELUtil.setPreference(DashboardTabs.this,
                                "specialization", jProfile_result.getString("specialization"));
                    }

                    // The key is spelled exactly as the server sends it. The match is
                    // case-insensitive. A missing key throws here and aborts the rest, unlike the
                    // Skill and Award checks, which test has() first.
                    if (jProfile_result.getString("AcadamicStatus")
                            .equalsIgnoreCase("success")) {
                        JSONArray jacad_array = new JSONArray(
                                jProfile_result.getString("Academic"));
                        for (int i = 0; i < jacad_array.length(); i++) {
                            JSONObject jacad_inner = jacad_array
                                    .getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setAca_type(jacad_inner.getString("type"));
                            bean.setAca_from_year(jacad_inner
                                    .getString("from_date"));
                            bean.setAca_to_year(jacad_inner
                                    .getString("to_date"));
                            // "precentage" is the server's spelling of the key.
                            bean.setAca_percentage(jacad_inner
                                    .getString("precentage"));
                            bean.setAca_stream(jacad_inner.getString("stream"));
                            bean.setAca_university(jacad_inner
                                    .getString("university"));
                            bean.setAca_percentage_type(jacad_inner
                                    .getString("percentage_type"));
                            bean.setAca_description(jacad_inner
                                    .getString("description"));
                            bean.setAca_id(jacad_inner.getString("id"));
                            bean.setAca_location(jacad_inner
                                    .getString("location"));
                            // The lists are only appended to, never cleared, so a second run adds
                            // its entries after the first run's. They must be created before the
                            // task runs.
                            acad_list.add(bean);

                        }
                    }

                    if (jProfile_result.getString("ExperienceStatus")
                            .equalsIgnoreCase("success")) {
                        JSONArray jexper_array = new JSONArray(
                                jProfile_result.getString("Experience"));
                        for (int i = 0; i < jexper_array.length(); i++) {
                            JSONObject jexp_inner = jexper_array
                                    .getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setExp_title(jexp_inner.getString("title"));
                            bean.setExp_from_year(jexp_inner
                                    .getString("from_year"));
                            bean.setExp_to_year(jexp_inner
                                    .getString("to_year"));
                            bean.setExp_company(jexp_inner.getString("company"));
                            bean.setExp_currently_working(jexp_inner
                                    .getString("currently_working"));
                            bean.setExp_description(jexp_inner
                                    .getString("description"));
                            bean.setExp_location(jexp_inner
                                    .getString("location"));
                            bean.setExp_id(jexp_inner.getString("id"));
                            bean.setExp_from_month(jexp_inner
                                    .getString("from_month"));
                            bean.setExp_to_month(jexp_inner
                                    .getString("to_month"));
                            skill_list.add(bean);
                        }
                    }
                    // has() makes an absent SkillStatus skip this block instead of aborting the
                    // sync.
                    if (jProfile_result.has("SkillStatus")
                            && jProfile_result.getString("SkillStatus")
                            .equalsIgnoreCase("success")) {
                        JSONArray jskill_array = new JSONArray(
                                jProfile_result.getString("Skill"));
                        for (int i = 0; i < jskill_array.length(); i++) {
                            JSONObject jskill_inner = jskill_array
                                    .getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setSkill_course_name(jskill_inner
                                    .getString("course_name"));
                            bean.setSkill_from_year(jskill_inner
                                    .getString("from_year"));
                            bean.setSkill_to_year(jskill_inner
                                    .getString("to_year"));
                            bean.setSkill_inst_name(jskill_inner
                                    .getString("inst_org_name"));
                            bean.setSkill_description(jskill_inner
                                    .getString("description"));
                            bean.setSkill_id(jskill_inner.getString("id"));
                            bean.setSkill_grade(jskill_inner.getString("grade"));
                            bean.setSkill_location(jskill_inner
                                    .getString("location"));
                            skill_list.add(bean);
                        }
                    }

                    if (jProfile_result.has("AwardStatus")
                            && jProfile_result.getString("AwardStatus")
                            .equalsIgnoreCase("success")) {
                        JSONArray jaward_array = new JSONArray(
                                jProfile_result.getString("Award"));
                        for (int i = 0; i < jaward_array.length(); i++) {
                            JSONObject jaward_inner = jaward_array
                                    .getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setAward_name(jaward_inner
                                    .getString("award_name"));
                            bean.setAward_from_year(jaward_inner
                                    .getString("from_year"));
                            bean.setAward_inst_name(jaward_inner
                                    .getString("inst_org_name"));
                            bean.setAward_percentage(jaward_inner
                                    .getString("percentage"));
                            bean.setAward_description(jaward_inner
                                    .getString("description"));
                            bean.setAward_grade(jaward_inner.getString("grade"));
                            bean.setAward_id(jaward_inner.getString("id"));
                            bean.setAward_location(jaward_inner
                                    .getString("location"));
                            award_list.add(bean);
                        }
                    }
                    // These lists are passed to insertProfile empty; the parsed entries remain
                    // only in the fields above.
                    ArrayList<ProfileBean> acad_list1 = new ArrayList<>();
                    ArrayList<ProfileBean> award_list1 = new ArrayList<>();
                    ArrayList<ProfileBean> skill_list1 = new ArrayList<>();
                    ArrayList<ProfileBean> language_list = new ArrayList<>();

                    // The user's existing profile row is removed first, so the insert below leaves
                    // one row per user_id. If the insert then throws, no row remains. Both
                    // readerDB and reader_db must be set before the task runs.
                    readerDB.DeleteTable(DashboardTabs.this, "profile", Common.user_id);

                    reader_db.insertProfile(DashboardTabs.this, Common.user_id,
                            jProfile_result.getString("email"),
                            jProfile_result.getString("username"),
                            jProfile_result.getString("first_name"),
                            jProfile_result.getString("last_name"),
                            jProfile_result.getString("mobile_no"),
                            jProfile_result.getString("dob"),
                            jProfile_result.getString("gender"),
                            jProfile_result.getString("permanent_address"),
                            jProfile_result.getString("father_name"),
                            jProfile_result.getString("father_profession"),
                            jProfile_result.getString("department"),
                            jProfile_result.getString("professional_title"),
                            jProfile_result.getString("summary"),
                            jProfile_result.getString("language"), acad_list1,
                            award_list1, skill_list1, language_list,
                            jProfile_result.getString("city"),
                            jProfile_result.getString("secondary_email").equals("") ? AELUtil.getPreference(getApplicationContext(), "user_email", "") :
                                    jProfile_result.getString("secondary_email"), jProfile_result.getString("aadhar_no"),
                            jProfile_result.getString("relationship"),
                            jProfile_result.getString("religion"),
                            jProfile_result.getString("hobbies"),
                            jProfile_result.getString("father_email"),
                            jProfile_result.getString("father_mobile"),
                            jProfile_result.getString("father_communication_address"),
                            jProfile_result.getString("email"),
                            jProfile_result.getString("secondary_email"),
                            jProfile_result.getString("mobile_no"),
                            jProfile_result.getString("secondary_mobile_no"),
                            jProfile_result.getString("permanent_address"),
                            jProfile_result.getString("specialization"));

                    // Download and cache the profile image only when it has changed
                    if (!jProfile_result.getString("profile_image").equals(
                            AELUtil.getPreference(DashboardTabs.this,
                                    "profile_image", ""))) {
                        // The new URL is saved before the download. If the download or file write
                        // then throws, the URL already matches, so later runs skip the download.
                        AELUtil.setPreference(DashboardTabs.this,
                                "profile_image",
                                jProfile_result.getString("profile_image"));
                        Bitmap bitmap1 = getBitmapFromURL(AELUtil.getPreference(DashboardTabs.this,
                                "profile_image", ""));
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // JPEG quality is 40 on the 0–100 scale, keeping the cached file small.
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        // The file name is appended without a separator, so the path needs a
                        // trailing one for the file to land inside dir.
                        String dirPath = AELUtil.getStoragePathWithinApp(DashboardTabs.this);
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dirPath + "profile_image.jpg");
                        // Any earlier image is deleted before a new file is created, so only the
                        // latest download is kept.
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        FileOutputStream fo = new FileOutputStream(file);
                        fo.write(stream.toByteArray());
                        fo.close();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute already runs on the UI thread, so this Runnable runs there as well.
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        AELUtil.getPreference(getApplicationContext(),
                                "profile_headline", "");
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @SuppressLint("StaticFieldLeak")
    public class join_inst_check extends AsyncTask<Void, Void, Void> {

        /**
         * Starts empty, so if the request or parsing fails, no branch in onPostExecute matches and
         * nothing changes.
         */
        String status = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String resultString = new LektzService(
                        DashboardTabs.this).join_inst_check();
                // Same nesting as the profile reply: "output", then "Result", each re-parsed from
                // a string.
                JSONObject ret_obj = new JSONObject(resultString);
                JSONObject json_output = new JSONObject(ret_obj
                        .getString("output"));
                JSONObject json_Result = new JSONObject(json_output
                        .getString("Result"));
                status = json_Result.getString("status");

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Comparisons ignore case, so "registered" and "REGISTERED" also match.
            if (status.equalsIgnoreCase("Registered")) {
                // A registered user is no longer joining or awaiting approval. Login sync is
                // flagged both in preferences and in the static Common field, so the current
                // session sees it without re-reading preferences.
                Common_Preference.setjoin_status(DashboardTabs.this, false);
                Common_Preference.setlogin_sync(DashboardTabs.this, true);
                Common_Preference.setis_user_waiting_for_approval(DashboardTabs.this, false);
                Common.is_login_sync_needed = true;
                Common_Preference.setfirst_menu(DashboardTabs.this, false);

            } else if (status.equalsIgnoreCase("Not registered")) {

            } else if (status.equalsIgnoreCase("Waiting for approval")) {

            }
        }

    }

}
