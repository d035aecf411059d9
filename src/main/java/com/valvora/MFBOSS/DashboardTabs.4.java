package com.valvora.MFBOSS;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.ProfileBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.fragment.ConnectionNewFragment;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardTabs extends AppCompatActivity implements ClassNameInterface,View.OnClickListener {
    private DrawerLayout drawer;
    private BottomNavigationView bottomNavigationView;
    private ViewPagerAdapter viewPagerAdapter;
    public static ViewPager viewPager;
    private Dialog dialog;
    private ProgressDialog progressDialog;
    private MenuAdapter menu_adapter;
    private boolean logoutclicked;

    public ArrayList<ProfileBean> award_list;
    public ArrayList<ProfileBean> skill_list;
    public CategoryBean bean;
    public ReaderDB reader_db;
    public String stream;

    public String InstitutionIds="";
    public ArrayList<String> instids;
    public String temp="";
    public String instid = "",inst_name = "",tiny_url = "",valvora_url = "";
    public String mResponse = "";
    public Uri selectedImageUri;

    /**
     * The list order sets each fragment's tab position; titles are stored but getPageTitle always
     * returns null.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside tap, so it stays up until code
     * dismisses it.
     */
    private void onSelectFromGalleryResult(Intent data) {
//        method for choosing image from gallery
        progressDialog = ProgressDialog.show(DashboardTabs.this, "", "Profile Updating..Please wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Only the URI is kept here; nothing is decoded or uploaded at this point.
        selectedImageUri=data.getData();
    }

    private static int getImageRotation(File imageFile){
        int exifRotation = 0;
        ExifInterface exif = null;
        try { exif = new ExifInterface(imageFile.getPath());
            // A missing orientation tag falls back to ORIENTATION_NORMAL rather than failing.
            exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL); }
        catch (IOException e) { // imageFile can't be read
            e.printStackTrace(); }
        // exif is null only when the constructor threw, so an unreadable file reports no rotation
        // and the caller leaves the bitmap as decoded.
        if (exif == null) return 0;
        else return  exifToDegrees(exifRotation);
    }
    /**
     * Builds a new bitmap rather than changing the one passed in; createBitmap sizes the result
     * for the rotation, so 90 or 270 degrees swaps width and height, and filtering smooths the
     * resampled pixels.
     */
    private static Bitmap getBitmapRotatedByDegree(Bitmap bitmap, int rotationDegree){
        Matrix matrix = new Matrix();
        matrix.preRotate(rotationDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    /**
     * Returns an empty string on any failure, including an unreadable file, since a null bitmap
     * fails inside the try; the caller then sends that empty string as imageData.
     */
    private String encodeFileToBase64Binary(String fileName){
        String encodedString = "";
        try {
            File file = new File(fileName);
            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int rotation = getImageRotation(file);
            // BitmapFactory ignores the EXIF orientation tag, so the rotation is built into the
            // pixels before re-encoding; otherwise a photo taken sideways would upload sideways.
            if (rotation != 0) bm = getBitmapRotatedByDegree(bm, rotation);
            // Quality 50 of 100 trades image detail for a smaller request body.
            bm.compress(Bitmap.CompressFormat.JPEG, 50 , baos);
            byte[] b = baos.toByteArray();
            // NO_WRAP keeps the Base64 output on one line, with no line breaks inside the JSON
            // string value.
            encodedString = Base64.encodeToString(b, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedString;
    }

    /**
     * Sends one request per unsynced profile, and each is sent only while online; an offline call
     * sends nothing from here.
     */
    public void sync_profile(){
        ArrayList<ProfileBean> unsync_profile_list = reader_db.newProfileDetails(this, Common.user_id);

        for (int i = 0; i < unsync_profile_list.size(); i++) {

            ProfileBean bean = unsync_profile_list.get(i);

            bean.getDob();

            try {
                JSONObject profile_json_obj = new JSONObject();

                JSONArray academic_json_array = new JSONArray();

                JSONArray skill_json_array = new JSONArray();

                JSONArray award_json_array = new JSONArray();

                JSONArray experience_json_array = new JSONArray();

                ArrayList<ProfileBean> academic_array_list = bean.getAcademic_list();
                ArrayList<ProfileBean> skill_array_list = bean.getSkill_list();
                ArrayList<ProfileBean> award_array_list = bean.getAward_list();
                ArrayList<ProfileBean> experience_array_list = bean.getExperience_list();

                String image_path = AELUtil.getStoragePathWithinApp(this) + "profile_image.jpg";
                // The same profile_image.jpg is re-encoded on every pass, so every request carries
                // the current file, and temp ends up holding the last encoding.
                temp  = encodeFileToBase64Binary(image_path);

                for (int j = 0; j < academic_array_list.size(); j++) {
                    JSONObject academic_json_obj = new JSONObject();

                    ProfileBean aca_bean = academic_array_list.get(j);

                    academic_json_obj.put("location", aca_bean.getAca_location());

                    academic_json_obj.put("type", aca_bean.getAca_type());

                    academic_json_obj.put("from_date", aca_bean.getAca_from_year());

                    academic_json_obj.put("to_date", aca_bean.getAca_to_year());

                    academic_json_obj.put("precentage", aca_bean.getAca_percentage());

                    academic_json_obj.put("percentage_type", aca_bean.getAca_percentage_type());

                    academic_json_obj.put("university", aca_bean.getAca_university());

                    academic_json_obj.put("stream", aca_bean.getAca_stream());

                    academic_json_obj.put("description", aca_bean.getAca_description());

                    academic_json_array.put(academic_json_obj);
                }

                for (int k = 0; k < skill_array_list.size(); k++) {
                    JSONObject skill_json_obj = new JSONObject();

                    ProfileBean skill_bean = skill_array_list.get(k);

                    skill_json_obj.put("course_name", skill_bean.getSkill_course_name());

                    skill_json_obj.put("inst_org_name", skill_bean.getSkill_inst_name());

                    skill_json_obj.put("from_year", skill_bean.getSkill_from_year());

                    skill_json_obj.put("to_year", skill_bean.getSkill_to_year());

                    skill_json_obj.put("grade", skill_bean.getSkill_grade());

                    skill_json_obj.put("description", skill_bean.getSkill_description());

                    skill_json_obj.put("location", skill_bean.getSkill_location());

                    skill_json_array.put(skill_json_obj);
                }

                for (int l = 0; l < experience_array_list.size(); l++) {
                    JSONObject experience_json_obj = new JSONObject();

                    ProfileBean exp_bean = experience_array_list.get(l);

                    experience_json_obj.put("title", exp_bean.getExp_title());

                    experience_json_obj.put("company", exp_bean.getExp_company());

                    experience_json_obj.put("location", exp_bean.getExp_location());

                    experience_json_obj.put("from_year", exp_bean.getExp_from_year());

                    experience_json_obj.put("to_year", exp_bean.getExp_to_year());

                    experience_json_obj.put("currently_working", exp_bean.getExp_currently_working());

                    experience_json_obj.put("description", exp_bean.getExp_description());

                    experience_json_obj.put("from_month", exp_bean.getExp_from_month());

                    experience_json_obj.put("to_month", exp_bean.getExp_to_month());

                    experience_json_array.put(experience_json_obj);
                }

                for (int m = 0; m < award_array_list.size(); m++) {
                    JSONObject award_json_obj = new JSONObject();

                    ProfileBean award_bean = award_array_list.get(m);

                    award_json_obj.put("award_name", award_bean.getAward_name());

                    award_json_obj.put("grade", award_bean.getAward_grade());

                    award_json_obj.put("inst_org_name", award_bean.getAward_inst_name());

                    award_json_obj.put("from_year", award_bean.getAward_from_year());

                    award_json_obj.put("to_year", award_bean.getAward_to_year());

                    award_json_obj.put("percentage", award_bean.getAward_percentage());

                    award_json_obj.put("description", award_bean.getAward_description());

                    award_json_obj.put("location", award_bean.getAward_location());

                    award_json_array.put(award_json_obj);
                }

                profile_json_obj.put("Academic", academic_json_array);

                profile_json_obj.put("Skill", skill_json_array);

                profile_json_obj.put("Award", award_json_array);

                profile_json_obj.put("Experience", experience_json_array);

                profile_json_obj.put("user_id", Common.user_id);

                profile_json_obj.put("first_name", bean.getFirst_name());

                profile_json_obj.put("last_name", "");

                profile_json_obj.put("dob", bean.getDob());

                profile_json_obj.put("department", "");

                profile_json_obj.put("ClassName", "");

                profile_json_obj.put("permanent_address", bean.getPermanent_address());

                profile_json_obj.put("father_name", bean.getFather_name());

                profile_json_obj.put("father_profession", bean.getFather_profession());

                profile_json_obj.put("gender", bean.getGender());

                profile_json_obj.put("professional_title", bean.getProfessional_title());

                profile_json_obj.put("summary", bean.getSummary());

                profile_json_obj.put("language", bean.getLanguage_known());

                profile_json_obj.put("city", bean.getCity());

                profile_json_obj.put("secondary_email", bean.getSecondary_email());

                profile_json_obj.put("imageExt", "jpg");

                profile_json_obj.put("imageData", temp);

                profile_json_obj.put("imageType", "image");

                if (Common.isOnline(this)) {
                    new SyncProfileAsyncTask(profile_json_obj).execute();
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                menu_adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onResume(){
        // Every step sits inside one try, so a failure skips the rest, including super.onResume.
        try {
            bottomNavigationView.setSelectedItemId(R.id.home);
            Common.bottombar_check = false;
            Common.is_login_sync_needed = true;
            Commons.searchstudentsclicked = false;
            Commons.myclassfacultyclicked = false;
            Commons.myclassfacultybooksclicked = false;
            Commons.searchClicked = false;
            if (!Commons.studentsIdCheckboxlist.isEmpty()) {
                Commons.studentsIdCheckboxlist.clear();
            }
            if (!Commons.studentsNameCheckboxlist.isEmpty()) {
                Commons.studentsNameCheckboxlist.clear();
            }
            if (!Commons.searchStudentsMessageBeanArrayList.isEmpty()) {
                Commons.searchStudentsMessageBeanArrayList.clear();
            }
            // The login, profile and notification tasks start only when both the stored username
            // and the stored password are non-empty.
            if (!AELUtil.getPreference(this, "Username", "").equals("") && !AELUtil.getPreference(this, "user_password", "").equals("")) {
                new LoginAsyncTask(this, AELUtil.getPreference(this, "Username", ""), AELUtil.getPreference(this, "user_password", "")).execute();
                new getProfileDetails().execute();
                new NotificationsRetrieve().execute();
            }
            instid     = Common.UNIV_COLL_ID;
            tiny_url   = AELUtil.getPreference(getApplicationContext(), "tiny_url", "");
            valvora_url = "https://play.google.com/store/apps/details?id=com.valvora.MFBOSS&hl=en";

            inst_name = AELUtil.getPreference(getApplicationContext(), "institution_name", "");
            // An unsaved UserId reads as 0, so user_id becomes "0", not null.
            Common.user_id = String.valueOf(AELUtil.getPreference(getApplicationContext(), "UserId", 0));
            // A new Dialog replaces any earlier one on each resume.
            dialog = new Dialog(this);
            dialog.dismiss();
            InstitutionIds = AELUtil.getPreference(getApplicationContext(), "InstitutionIds", "");
            instids = new ArrayList<>();
            // Empty pieces are dropped, so "12,,34," gives [12, 34], and an empty preference gives
            // an empty list instead of [""].
            String[] split = InstitutionIds.split(",");
            for (String s : split){
                if(!s.equalsIgnoreCase("")){
                    instids.add(s);
                }
            }
            if(logoutclicked) {
                Fragment fragment = viewPagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment != null) {
                    // These positions follow the order in which setupViewPager adds the fragments,
                    // so the casts depend on that order staying the same.
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            ((StoreLandingNew) fragment).CalledFromActivity();
                            break;
                        case 1:
                            ((CareerWheelFragment) fragment).CalledFromActivity();
                            break;
                        case 2:
                            ((ConnectionNewFragment) fragment).CalledFromActivity();
                            break;
                        default:
                            break;
                    }
                }
            }
            super.onResume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; the activity is left only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            // Shared institution and logout state is cleared only when leaving, not when just the
            // drawer closes.
            Common.InstitutionIds="";
            Common.logoutcheck = "";
            Common.InstitutionNames="";
            moveTaskToBack(true);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        String liteCampusCheck = AELUtil.getPreference(getApplicationContext(), "liteCampus", "");
        // "true" and "2" both choose the lite landing fragment, which still takes position 0.
        if(liteCampusCheck.equalsIgnoreCase("true") ||liteCampusCheck.equalsIgnoreCase("2") ) {
            viewPagerAdapter.addFragment(new StoreLandingLite(),"ONE");
        }
        else{
            viewPagerAdapter.addFragment(new StoreLandingNew(), "ONE");
       }
        viewPagerAdapter.addFragment(new CareerWheelFragment(),"TWO");
        viewPagerAdapter.addFragment(new ConnectionNewFragment(),"THREE");

        viewPager.setAdapter(viewPagerAdapter);
        // Each redirect value is reset to 0 once used, so it picks the starting tab on this setup
        // only: 1 and 3 open tab 0, 2 opens tab 2, and 4 opens tab 1.
        if (Common.is_login_redirect == 1) {
            Common.is_login_redirect = 0;
            viewPager.setCurrentItem(0);
        } else if (Common.is_login_redirect == 2) {
            Common.is_login_redirect = 0;
            viewPager.setCurrentItem(2);
        } else if (Common.is_login_redirect == 3) {
            Common.is_login_redirect = 0;
            viewPager.setCurrentItem(0);
        } else if (Common.is_login_redirect == 4) {
            Common.is_login_redirect = 0;
            viewPager.setCurrentItem(1);
        }
        else if (Common.join_tab.equalsIgnoreCase("yes")) {
            viewPager.setCurrentItem(0);
        }
        else if (Common.isconnectionchecked){
            Common.isconnectionchecked = false;
            viewPager.setCurrentItem(2);
        }
        else if (Common.ishomechecked) {
            Common.ishomechecked = false;
            viewPager.setCurrentItem(0);
        }
        else {
            viewPager.setCurrentItem(0);
        }
    }


    public void functions() {

        LektzService lektzService = new LektzService(this);
        // The reply is kept in mResponse for later use by this activity.
        mResponse = lektzService.eTest(Common.UNIV_COLL_ID);
    }
}
