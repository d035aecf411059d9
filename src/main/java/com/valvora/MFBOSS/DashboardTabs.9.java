package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.MyClassFacultyBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface {
    public File connections ;
    public File file1 = new File("");
    public CategoryBean bean ;
    private Gson gson;
    public ArrayList<CategoryBean> invitationList;

    public String mResponse = "";

    public String mResponse1 = "", mResponse2 = "", mResponse3 = "", mResponse4 = "";


    public String likeCount_s = "", viewCount_s = "", ucash = "", todayUcash = "", connectionCount = "", connectedUserId = "", pendingCount = "", pendingUserId = "", likedUserId = "";
    public int page=1;

    public String classId, subjectId, stream, className, sem, subject_code,
            subject_name, student_count, message_count, deptName;
    public String book_count ="0";
    public String extractedFolder = "";


    @SuppressLint("StaticFieldLeak")
    public class FetchDept extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {

            try {
                // After the first run, onPostExecute makes Common.fac_classcount the same list
                // object as myClassFacultyBeanArrayList, so clearing it here also empties the list
                // that the loop below refills.
                if (!Common.fac_classcount.isEmpty()) {
                    Common.fac_classcount.clear();
                }

                LektzService mainService = new LektzService(getApplicationContext());

                mResponse = mainService.FetchClassList("classList");
                // The reply is nested: "output" holds JSON text, and its "Result" holds more JSON
                // text, so each level is parsed again from a string.
                JSONObject main_response = new JSONObject(mResponse);
                String output = main_response.getString("output");
                JSONObject output_response = new JSONObject(output);
                String Result = output_response.getString("Result");
                JSONObject jobject = new JSONObject(Result);
                JSONArray jarray = jobject.getJSONArray("Class");
                if (jarray.length() > 0) {
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        // These fields are overwritten for every class, so after the loop they
                        // hold only the last class's values.
                        classId = object.getString("classId");
                        className = object.getString("className");
                        deptName = object.getString("deptName");
                        subjectId = object.getString("subjectId");
                        stream = object.getString("stream");
                        sem = object.getString("sem");
                        subject_code = object.getString("subject_code");
                        subject_name = object.getString("subject_name");
                        student_count = object.getString("student_count");
                        message_count = object.getString("message_count");
                        book_count = object.getString("book_count");

                        MyClassFacultyBean details = new MyClassFacultyBean(classId, className, subjectId, stream, sem, subject_code, subject_name,
                                student_count, message_count, book_count, deptName);
                        // If any class lacks a key, the catch below ends the loop, and the classes
                        // added before it stay in the list.
                        myClassFacultyBeanArrayList.add(details);
                    }
                }

            } catch (Exception e) {
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // This runs on the UI thread after doInBackground and shares the list instead of
            // copying it.
            Common.fac_classcount = myClassFacultyBeanArrayList;
        }
    }

    private ArrayList<MyClassFacultyBean> myClassFacultyBeanArrayList = new ArrayList<>();


    @SuppressWarnings("deprecation")
    @SuppressLint("StaticFieldLeak")
    private class function_retrieve extends AsyncTask<Void, Void, Void> {
        JSONObject main_response;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // connections must be set before this task runs; otherwise the outer catch ends
                // the task before any request is made.
                connections.mkdirs();
                // When offline, nothing is fetched and any JSON files from an earlier run stay on
                // disk unchanged.
                if (Common.isOnline(getApplicationContext())) {
                    // The connected list always asks for page "1", while the other three lists use
                    // the current page.
                    mResponse1 = new LektzService(getApplicationContext()).userConnection("1", "connected");
                    try {
                        File file = new File(connections + "//connected.json");
                        // Each file is deleted and then rewritten with the new reply. An
                        // IOException for one file is only logged, and the next request still
                        // runs.
                        file.delete();
                        FileOutputStream stream = new FileOutputStream(connections + "//connected.json");
                        stream.write(mResponse1.getBytes());
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mResponse2 = new LektzService(getApplicationContext()).userConnection(String.valueOf(page), "viewed");
                    try {
                        File file = new File(connections + "//viewed.json");
                        file.delete();
                        FileOutputStream stream = new FileOutputStream(connections + "//viewed.json");
                        stream.write(mResponse2.getBytes());
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mResponse3 = new LektzService(getApplicationContext()).userConnection(String.valueOf(page), "liked");
                    try {
                        File file = new File(connections + "//liked.json");
                        file.delete();
                        FileOutputStream stream = new FileOutputStream(connections + "//liked.json");
                        stream.write(mResponse3.getBytes());
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The pending-request reply is stored as invitation.json, which
                    // Invitation_DownloadJSON reads.
                    mResponse4 = new LektzService(getApplicationContext()).userConnection(String.valueOf(page), "pendingRqst");
                    try {
                        File file = new File(connections + "//invitation.json");
                        file.delete();
                        FileOutputStream stream = new FileOutputStream(connections + "//invitation.json");
                        stream.write(mResponse4.getBytes());
                        stream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("StaticFieldLeak")
    private class Invitation_DownloadJSON extends AsyncTask<Void, Void, Void> {
        JSONObject main_response;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // invitationList must be non-null before this runs, because it is cleared here and
                // then filled.
                invitationList.clear();
                file1 = new File(connections + "//invitation.json");

                if (file1.exists()) {
                    extractedFolder = file1.getParent();
                    try {

                        // extractedFolder plus "/invitation.json" names the same file as file1.
                        main_response = new JSONObject(Common.readFile(extractedFolder + "/invitation.json"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // An empty string is not valid JSON, so this throws, main_response stays
                    // unset, and the parse below fails. The list then stays empty.
                    try {
                        mResponse = "";
                        main_response = new JSONObject(mResponse);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                try {
                    String output = main_response.getString("output");
                    JSONObject output_response = new JSONObject(output);
                    String Result = output_response.getString("Result");
                    JSONObject jobject = new JSONObject(Result);
                    JSONArray jarray = new JSONArray(jobject.getString("User"));
                    // A user missing any of these keys ends the loop, and the users read before it
                    // are kept.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        bean = new CategoryBean();
                        bean.setId(object.getString("id"));
                        bean.setRegNo(object.getString("regNo"));
                        bean.setSummary(object.getString("summary_s"));
                        bean.setProfile_url(object.getString("profileUrl_s"));
                        bean.setColor_code_s(object.getString("color_code_s"));
                        bean.setImg(object.getString("img"));
                        bean.setCity_s(object.getString("city_s"));
                        bean.setMobile(object.getString("mobile"));
                        bean.setRole(object.getString("Role"));
                        bean.setSpecialiation_s(object.getString("specialiation_s"));
                        bean.setInstId(object.getString("InstId"));
                        bean.setProfile_percent_s(object.getString("profile_percent_s"));
                        bean.setName(object.getString("name"));
                        bean.setCreated_date(object.getString("created_date"));
                        bean.setInstName(object.getString("instName"));
                        bean.setProfessional_title_s(object.getString("professional_title_s"));
                        bean.setEmail(object.getString("email"));
                        bean.setAcademic_s(object.getString("academic_s"));
                        bean.setExperience_s(object.getString("experience_s"));
                        invitationList.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The list is stored as Gson JSON, with its size stored beside it, so a missing or
            // unreadable file stores "[]" and a count of 0.
            String response = gson.toJson(invitationList);
            AELUtil.setPreference(getApplicationContext(), "invitation_Array", response);
            int count = invitationList.size();
            AELUtil.setPreference(getApplicationContext(), "invitation_count", String.valueOf(count));
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("StaticFieldLeak")
    private class userConnect_Details extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The counts, user ids and cash values all come from one "connectionDetail" reply.
                // The same output/Result nesting is parsed in turn.
                mResponse = new LektzService(DashboardTabs.this).userConnection(String.valueOf(page), "connectionDetail");
                JSONObject main_response = new JSONObject(mResponse);
                String output = main_response.getString("output");
                JSONObject output_response = new JSONObject(output);
                String Result = output_response.getString("Result");
                JSONObject jobject = new JSONObject(Result);
                likeCount_s = jobject.getString("likeCount");
                viewCount_s = jobject.getString("viewCount");
                connectionCount = jobject.getString("connectionCount");
                connectedUserId = jobject.getString("connectedUserId");
                pendingCount = jobject.getString("pendingCount");
                pendingUserId = jobject.getString("pendingUserId");
                likedUserId = jobject.getString("likedUserId");
                JSONArray larray = new JSONArray(jobject.getString("likeDashBoardImg"));
                for (int i = 0; i < larray.length(); i++) {
                    JSONObject object = larray.getJSONObject(i);
                    // Keys are numbered from 0, so "like_profile_image0" holds the first image.
                    // Higher-numbered keys from an earlier, longer reply are not removed.
                    AELUtil.setPreference(getApplicationContext(), "like_profile_image" + i, object.getString("profile_image"));
                    AELUtil.setPreference(getApplicationContext(), "like_profile_name" + i, object.getString("first_name"));
                }
                JSONArray jarray = new JSONArray(jobject.getString("viewDashBoardImg"));
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    AELUtil.setPreference(getApplicationContext(), "view_profile_image" + i, object.getString("profile_image"));
                    AELUtil.setPreference(getApplicationContext(), "view_profile_name" + i, object.getString("first_name"));
                }
                // A JSONException in either image array skips the rest of this block. Image keys
                // may then be updated while the count and cash preferences keep their old values.
                ucash = jobject.getString("ucash");
                todayUcash = jobject.getString("todayUcash");
                AELUtil.setPreference(getApplicationContext(), "likecount", likeCount_s);
                AELUtil.setPreference(getApplicationContext(), "viewcount", viewCount_s);
                AELUtil.setPreference(getApplicationContext(), "connectioncount", connectionCount);
                AELUtil.setPreference(getApplicationContext(), "connectedUserId", connectedUserId);
                AELUtil.setPreference(getApplicationContext(), "pendingCount", pendingCount);
                AELUtil.setPreference(getApplicationContext(), "pendingUserId", pendingUserId);
                AELUtil.setPreference(getApplicationContext(), "ucash", ucash);
                AELUtil.setPreference(getApplicationContext(), "todayUcash", todayUcash);
                AELUtil.setPreference(getApplicationContext(), "likedUserId", likedUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {

        }


    }

    private class getSolrPath extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                mResponse = new LektzService(DashboardTabs.this).getSolrPath();
                JSONObject main_response = new JSONObject(mResponse);
                String output = main_response.getString("output");
                JSONObject output_response = new JSONObject(output);
                String Result = output_response.getString("Result");
                JSONObject jobject = new JSONObject(Result);
                // The three paths are read and stored in order, so a missing key leaves the ones
                // before it updated and the rest unchanged.
                AELUtil.setPreference(getApplicationContext(), "SolrPath", jobject.getString("solrBasePath"));
                AELUtil.setPreference(getApplicationContext(), "recomndBasePath", jobject.getString("recomndBasePath"));
                AELUtil.setPreference(getApplicationContext(), "awsBasePath", jobject.getString("awsBasePath"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }
}
