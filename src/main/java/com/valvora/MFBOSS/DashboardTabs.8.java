package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.valvora.MFBOSS.util.Commons;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dashboard activity. The login task below refreshes the session state that other screens read
 * from preferences and Common.
 */
public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface {

    /**
     * Filled from preferences when the login task finishes.
     */
    public String lat_prefs, lng_prefs;
    public String stream;
    public CategoryBean bean;
    private ReaderDB readerDB;
    /**
     * Name of the SharedPreferences file that holds the raw profile reply.
     */
    public String preName = "Report";
    public String InstitutionNames = "";
    /**
     * Placeholder file with an empty path.
     */
    public File file1 = new File("");

    // Background login: calls the server, stores institution and user details in preferences,
    // saves profile images to storage and refreshes the profile database.
    @SuppressLint("StaticFieldLeak")
    public class LoginAsyncTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        private Context context;
        private String strLoginUName;
        private String strLoginPWord;
        private String strLoginResult;
        private String strJSONResponse;

        /**
         * Username and password go straight to the login call. The context builds the first
         * service and is used for the image preference keys.
         */
        public LoginAsyncTask(Context context, String uName, String pWord) {
            this.strLoginUName = uName;
            this.strLoginPWord = pWord;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                InstitutionNames = AELUtil.getPreference(getApplicationContext(), "InstitutionNames", "");
                LektzService lservice = new LektzService(context);
                strLoginResult = lservice.loginServicesApiCall_Lektz(strLoginUName, strLoginPWord);
                String storagePathWithinApp = AELUtil.getStoragePathWithinApp(getApplicationContext());
                //Checking For LogIn Fails & Success
                JSONObject jsonObject = new JSONObject(strLoginResult);
                // The "output" value is a JSON document held as a string, so it is parsed a second
                // time. The reply has the form {"output": "<json text>"}, with Result, institution
                // and userInfo inside.
                String strLoginResult1 = jsonObject.getString("output");
                JSONObject jsonObject1 = new JSONObject(strLoginResult1);
                strJSONResponse = jsonObject1.getString("Result");
                JSONObject jsonResultObj = jsonObject1.getJSONObject("Result");
                String strResultStatus = jsonResultObj.getString("status");
                if (strResultStatus.equals("Success")) {

                    JSONArray jsonInstitutionObj = jsonObject1.getJSONArray("institution");
                    try {

                        // An empty institution array writes nothing and leaves the previous
                        // institution preferences in place.
                        for (int j = 0; j < jsonInstitutionObj.length(); j++) {
                            // Read again on every pass, so a change to this preference elsewhere
                            // during the loop affects later elements.
                            String instNamePref = AELUtil.getPreference(getApplicationContext(), "InstNamePref", "");
                            // Runs only while the institution list read before login was empty and
                            // the stored institution name is "Join Institution". Every matching
                            // element overwrites the same preferences, so the last one in the
                            // array wins.
                            if (InstitutionNames.equalsIgnoreCase("") && instNamePref.equalsIgnoreCase("Join Institution")) {
                                JSONObject joinInstObj = jsonInstitutionObj.getJSONObject(j);
                                String strInstId = joinInstObj.getString("instId");
                                String strInst_Address1 = joinInstObj.getString("address1");
                                String strInst_Address2 = joinInstObj.getString("address2");
                                String logo = joinInstObj.getString("logo");
                                String strLat = joinInstObj.getString("lat");
                                String strLng = joinInstObj.getString("lng");
                                String user_role = joinInstObj.getString("user_role");

                                AELUtil.setPreference(getApplicationContext(), "campus_role_id", user_role);
                                AELUtil.setPreference(getApplicationContext(), "lat", strLat);
                                AELUtil.setPreference(getApplicationContext(), "lng", strLng);
                                AELUtil.setPreference(getApplicationContext(), "InstId", strInstId);
                                AELUtil.setPreference(getApplicationContext(), "Inst_Address1", strInst_Address1);
                                AELUtil.setPreference(getApplicationContext(), "Inst_Address2", strInst_Address2);
                                AELUtil.setPreference(getApplicationContext(), "logo", logo);
                                AELUtil.setPreference(getApplicationContext(), "inst_website", joinInstObj.getString("website_url"));
                                AELUtil.setPreference(getApplicationContext(), "institution_name", joinInstObj.getString("name"));
                                AELUtil.setPreference(getApplicationContext(), "inst_city", joinInstObj.getString("city"));
                                AELUtil.setPreference(getApplicationContext(), "about_us", joinInstObj.getString("aboutUs"));
                                AELUtil.setPreference(getApplicationContext(), "contact_us", joinInstObj.getString("contact_url"));
                                AELUtil.setPreference(getApplicationContext(), "tiny_url", joinInstObj.getString("tiny_url"));
                                // The logo URL is stored under three keys. Insti_img is the one
                                // read back below to fetch the image.
                                AELUtil.setPreference(context, "Insti_img", joinInstObj.getString("logo"));
                                AELUtil.setPreference(getApplicationContext(), "inst_logo", joinInstObj.getString("logo"));
                                // Any failure in downloading or writing the logo is ignored here.
                                // The preferences above stay written and the loop continues.
                                try {
                                    String str_url = AELUtil.getPreference(context, "Insti_img", "");
                                    Bitmap bm = AELUtil.getBitmapFromURL(str_url);
                                    ByteArrayOutputStream saveBldg = new ByteArrayOutputStream();
                                    // PNG is lossless, so the quality value 40 has no effect on
                                    // this logo.
                                    bm.compress(Bitmap.CompressFormat.PNG, 40, saveBldg);
                                    /** Creating Directory */
                                    File direct = new File(storagePathWithinApp);
                                    // Creates the app storage directory on first use, before the
                                    // image file is created in it.
                                    if (!direct.exists()) {
                                        File wallpaperDirectory = new File(storagePathWithinApp);
                                        wallpaperDirectory.mkdirs();
                                    }


                                    // The storage path is joined with no separator, so
                                    // getStoragePathWithinApp must return a path that ends in one.
                                    File imgfile = new File(storagePathWithinApp + "Institution_logo" + ".png");

                                    imgfile.createNewFile();
                                    FileOutputStream fo = new FileOutputStream(imgfile);
                                    fo.write(saveBldg.toByteArray());
                                    fo.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JSONObject jsonResultObj2 = new JSONObject(strJSONResponse);
                    String strResultStatus2 = jsonResultObj2.getString("status");
                    if (strResultStatus2.equalsIgnoreCase("Success")) {
                        String strUserInfo = jsonObject1.getString("userInfo");
                        getPreferences(0);
                        JSONObject userInfoObj = new JSONObject(strUserInfo);
                        try {
                            Common.user_id = userInfoObj.getString("user_id");
                            AELUtil.setPreference(getApplicationContext(), "UserId", Integer.parseInt(userInfoObj.getString("user_id")));
                            AELUtil.setPreference(getApplicationContext(), "personal", userInfoObj.getString("loginType"));
                            AELUtil.setPreference(getApplicationContext(), "couponUsdStus", userInfoObj.getBoolean("couponUsdStus"));
                            AELUtil.setPreference(getApplicationContext(), "register_role_id", userInfoObj.getString("register_role_id"));
                            // Held only in memory on Commons and not written to preferences.
                            Commons.privacySettingJson = userInfoObj.getString("setting_profile");

                            AELUtil.setPreference(getApplicationContext(), "oer_ids", userInfoObj.getString("addedOerId"));
                            // This is what makes later logins skip the institution loop, once the
                            // server returns a non-empty list.
                            AELUtil.setPreference(getApplicationContext(), "InstitutionNames", userInfoObj.getString("InstitutionNames"));
                            AELUtil.setPreference(getApplicationContext(), "InstitutionIds", userInfoObj.getString("InstitutionIds"));
                            AELUtil.setPreference(getApplicationContext(), "instJoinStatus", userInfoObj.getString("instJoinStatus"));
                            AELUtil.setPreference(getApplicationContext(), "userRoleIds", userInfoObj.getString("userRoleIds"));
                            AELUtil.setPreference(getApplicationContext(), "userInstLogos", userInfoObj.getString("userInstLogos"));
                            AELUtil.setPreference(getApplicationContext(), "instAddress", userInfoObj.getString("instAddress"));
                            AELUtil.setPreference(getApplicationContext(), "referral_used_status", userInfoObj.getString("referral_used_status"));
                            AELUtil.setPreference(getApplicationContext(), "pending_inst_ids", userInfoObj.getString("pending_inst_ids"));
                            // Stored before the download, so the URL is kept even if fetching or
                            // writing the image fails.
                            AELUtil.setPreference(context, "profile_image", userInfoObj.getString("profile_image"));
                            Bitmap bm = AELUtil.getBitmapFromURL(AELUtil.getPreference(context, "profile_image", ""));
                            ByteArrayOutputStream saveBldg = new ByteArrayOutputStream();
                            // JPEG at quality 40 makes the saved profile image smaller than the
                            // download.
                            bm.compress(Bitmap.CompressFormat.JPEG, 40, saveBldg);

                            File direct = new File(storagePathWithinApp);
                            if (!direct.exists()) {
                                File wallpaperDirectory = new File(storagePathWithinApp);
                                wallpaperDirectory.mkdirs();
                            }

                            // Fixed file name, so each login replaces the previous profile image.
                            File imgfile = new File(storagePathWithinApp + "profile_image" + ".jpg");

                            imgfile.createNewFile();
                            FileOutputStream fo = new FileOutputStream(imgfile);
                            fo.write(saveBldg.toByteArray());
                            fo.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Read again outside the try above, so the profile sync still runs if that
                        // preference block stopped partway. An empty id skips the whole profile
                        // step.
                        String userId = userInfoObj.getString("user_id");
                        if (userId.length() > 0) {
                            // Saved again here because the block above may have stopped before or
                            // after its own copy.
                            AELUtil.setPreference(getApplicationContext(), "UserId", Integer.parseInt(userId));
                            AELUtil.setPreference(getApplicationContext(), "role_user_info", userInfoObj.getString("role_id"));
                            AELUtil.setPreference(getApplicationContext(), "user_name", userInfoObj.getString("first_name"));

                            // Profile Details
                            LektzService service = new LektzService(getApplicationContext());
                            String strProfileResponse = service.userProfileDetails();
                            // The raw profile reply is saved under "Name" in the preName file
                            // before parsing, so it is stored even when parsing later fails.
                            SharedPreferences name = getApplicationContext().getSharedPreferences(preName, 0);
                            SharedPreferences.Editor restoredText = name.edit();
                            restoredText.putString("Name", strProfileResponse);
                            restoredText.commit();
                            JSONObject jsonObject2 = new JSONObject(strProfileResponse);
                            String strJSONResponse2 = jsonObject2.getString("output");
                            JSONObject jsonObject3 = new JSONObject(strJSONResponse2);
                            String strJSONResponse3 = jsonObject3.getString("Result");
                            JSONObject jsonObject4 = new JSONObject(strJSONResponse3);
                            String strProfileResult = jsonObject4.getString("status");
                            // The profile fields below are only refreshed on a lowercase
                            // "success". The insert further down reads the same object either way.
                            if (strProfileResult.equals("success")) {
                                AELUtil.setPreference(getApplicationContext(), "user_name", jsonObject4.getString("first_name"));
                                AELUtil.setPreference(getApplicationContext(), "user_email", jsonObject4.getString("email"));
                                AELUtil.setPreference(getApplicationContext(), "profile_headline", jsonObject4.getString("professional_title"));
                                AELUtil.setPreference(getApplicationContext(), "user_city", jsonObject4.getString("city"));
                                System.out.println("INSERTEDINSERTED");
                            }
                            ArrayList<ProfileBean> awardArrayList = new ArrayList<ProfileBean>();
                            ArrayList<ProfileBean> skillsArrayList = new ArrayList<ProfileBean>();
                            ArrayList<ProfileBean> academicArrayList = new ArrayList<ProfileBean>();
                            ArrayList<ProfileBean> experienceArrayList = new ArrayList<ProfileBean>();
                            // Each section is read only when its status key is present and equals
                            // "success". Otherwise its list stays empty and is stored empty.
                            if (jsonObject4.has("AcadamicStatus")) {
                                if (jsonObject4.getString("AcadamicStatus").equalsIgnoreCase("success")) {
                                    JSONArray acaArray = new JSONArray(jsonObject4.getString("Academic"));
                                    for (int i = 0; i < acaArray.length(); i++) {
                                        JSONObject object1 = acaArray.getJSONObject(i);
                                        ProfileBean acaBean = new ProfileBean();
                                        acaBean.setAca_type(object1.getString("type"));
                                        acaBean.setAca_from_year(object1.getString("from_date"));
                                        acaBean.setAca_to_year(object1.getString("to_date"));
                                        acaBean.setAca_percentage(object1.getString("precentage"));
                                        acaBean.setAca_stream(object1.getString("stream"));
                                        acaBean.setAca_university(object1.getString("university"));
                                        // Overwritten on every academic entry, so this ends up
                                        // holding the last entry's university.
                                        AELUtil.setPreference(DashboardTabs.this, "university_school", object1.getString("university"));
                                        acaBean.setAca_percentage_type(object1.getString("percentage_type"));
                                        acaBean.setAca_description(object1.getString("description"));
                                        acaBean.setAca_id(object1.getString("id"));
                                        acaBean.setAca_location(object1.getString("location"));
                                        academicArrayList.add(acaBean);
                                    }
                                }
                            }
                            if (jsonObject4.has("ExperienceStatus")) {
                                if (jsonObject4.getString("ExperienceStatus").equalsIgnoreCase("success")) {
                                    JSONArray expArray = new JSONArray(jsonObject4.getString("Experience"));
                                    for (int i = 0; i < expArray.length(); i++) {
                                        JSONObject object1 = expArray.getJSONObject(i);
                                        ProfileBean expBean = new ProfileBean();
                                        expBean.setExp_title(object1.getString("title"));
                                        expBean.setExp_from_year(object1.getString("from_year"));
                                        expBean.setExp_to_year(object1.getString("to_year"));
                                        expBean.setExp_company(object1.getString("company"));
                                        // Overwritten on every experience entry, so this ends up
                                        // holding the last entry's company.
                                        AELUtil.setPreference(DashboardTabs.this, "company_name", object1.getString("company"));
                                        expBean.setExp_currently_working(object1.getString("currently_working"));
                                        expBean.setExp_description(object1.getString("description"));
                                        expBean.setExp_location(object1.getString("location"));
                                        expBean.setExp_id(object1.getString("id"));
                                        expBean.setExp_from_month(object1.getString("from_month"));
                                        expBean.setExp_to_month(object1.getString("to_month"));
                                        experienceArrayList.add(expBean);
                                    }
                                }
                            }
                            if (jsonObject4.has("SkillStatus")) {
                                if (jsonObject4.getString("SkillStatus").equalsIgnoreCase("success")) {
                                    JSONArray skillArray = new JSONArray(jsonObject4.getString("Skill"));
                                    for (int i = 0; i < skillArray.length(); i++) {
                                        JSONObject object1 = skillArray.getJSONObject(i);
                                        ProfileBean skillBean = new ProfileBean();
                                        skillBean.setSkill_course_name(object1.getString("course_name"));
                                        skillBean.setSkill_from_year(object1.getString("from_year"));
                                        skillBean.setSkill_to_year(object1.getString("to_year"));
                                        skillBean.setSkill_inst_name(object1.getString("inst_org_name"));
                                        skillBean.setSkill_description(object1.getString("description"));
                                        skillBean.setSkill_id(object1.getString("id"));
                                        skillBean.setSkill_grade(object1.getString("grade"));
                                        skillBean.setSkill_location(object1.getString("location"));
                                        skillsArrayList.add(skillBean);
                                    }
                                }
                            }
                            if (jsonObject4.has("AwardStatus")) {
                                if (jsonObject4.getString("AwardStatus").equalsIgnoreCase("success")) {
                                    JSONArray awardArray = new JSONArray(jsonObject4.getString("Award"));
                                    for (int i = 0; i < awardArray.length(); i++) {
                                        JSONObject object1 = awardArray.getJSONObject(i);
                                        ProfileBean awardBean = new ProfileBean();
                                        awardBean.setAward_location(object1.getString("location"));
                                        awardBean.setAward_name(object1.getString("award_name"));
                                        awardBean.setAward_from_year(object1.getString("from_year"));
                                        awardBean.setAward_inst_name(object1.getString("inst_org_name"));
                                        awardBean.setAward_percentage(object1.getString("percentage"));
                                        awardBean.setAward_description(object1.getString("description"));
                                        awardBean.setAward_grade(object1.getString("grade"));
                                        awardBean.setAward_id(object1.getString("id"));
                                        awardArrayList.add(awardBean);
                                    }
                                }
                            }
                            // Deletes this user's profile rows before inserting, so the table
                            // holds one profile per user. Any missing key in the insert arguments
                            // throws after the delete has run, leaving no row for this user.
                            readerDB.DeleteTable(getApplicationContext(), "profile", userId);
                            readerDB.insertProfile(getApplicationContext(), userId, jsonObject4.getString("email"), jsonObject4.getString("username"), jsonObject4.getString("first_name"), jsonObject4.getString("last_name"), jsonObject4.getString("mobile_no"), jsonObject4.getString("dob"), jsonObject4.getString("gender"), jsonObject4.getString("permanent_address"), jsonObject4.getString("father_name"),
                                    jsonObject4.getString("father_profession"), jsonObject4.getString("department"), jsonObject4.getString("professional_title"), jsonObject4.getString("summary"), jsonObject4.getString("language"), academicArrayList, skillsArrayList, experienceArrayList, awardArrayList, jsonObject4.getString("city"),
                                    jsonObject4.getString("secondary_email").equals("") ? AELUtil.getPreference(getApplicationContext(), "user_email", "") : jsonObject4.getString("secondary_email"), jsonObject4.getString("aadhar_no"), jsonObject4.getString("relationship"),
                                    jsonObject4.getString("religion"), jsonObject4.getString("hobbies"), jsonObject4.getString("father_email"), jsonObject4.getString("father_mobile"),
                                    jsonObject4.getString("father_communication_address"), jsonObject4.getString("email"), jsonObject4.getString("secondary_email"), jsonObject4.getString("mobile_no"), jsonObject4.getString("secondary_mobile_no"), jsonObject4.getString("permanent_address"),
                                    jsonObject4.getString("specialization"));
                            if (!jsonObject4.getString("profile_image").equals(AELUtil.getPreference(getApplicationContext(), "profile_image", ""))) {
                                AELUtil.setPreference(getApplicationContext(), "profile_image", jsonObject4.getString("profile_image"));
                                Bitmap bm = AELUtil.getBitmapFromURL(AELUtil.getPreference(getApplicationContext(), "profile_image", ""));
                                ByteArrayOutputStream saveBldg = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, 40, saveBldg);
                                String storagePath = AELUtil.getStoragePathWithinApp(getApplicationContext());
                                File direct = new File(storagePath);
                                if (!direct.exists()) {
                                    File wallpaperDirectory = new File(storagePath);
                                    wallpaperDirectory.mkdirs();
                                }
                                File imgfile = new File(storagePath + "profile_image" + ".jpg");
                                // Removes the old image so createNewFile starts from a fresh file
                                // at the same path.
                                if (imgfile.exists()) {
                                    imgfile.delete();
                                }
                                imgfile.createNewFile();
                                FileOutputStream saveBldg1 = new FileOutputStream(imgfile);
                                saveBldg1.write(saveBldg.toByteArray());
                                saveBldg1.close();
                            }
                        }
                    } else {
                        // Both failure paths only dismiss the dialog if it exists and is showing,
                        // then flag the failure through Common.wrong_password.
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        Common.wrong_password = true;
                    }
                } else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }

                    Common.wrong_password = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nothing is returned. The outcome reaches the caller through preferences and the
            // Common flags.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after every attempt, successful or not, and always clears
            // the sync flag.
            Common.is_login_sync_needed = false;
            // "Nojsondefined" marks a coordinate that was never stored. Commons is updated only
            // when both are present, and they may date from an earlier login.
            lat_prefs = AELUtil.getPreference(DashboardTabs.this, "lat", "Nojsondefined");
            lng_prefs = AELUtil.getPreference(DashboardTabs.this, "lng", "Nojsondefined");
            if (!lat_prefs.equals("Nojsondefined") && !lng_prefs.equals("Nojsondefined")) {
                Commons.latitude = lat_prefs;
                Commons.longitude = lng_prefs;
            }

        }
    }
}
