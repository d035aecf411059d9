package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.MyClassStudentsBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.RoundedImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface{

    public File source;
    public Uri selectedImageUri;
    private RoundedImageView menu_profile_image;
    private MenuAdapter menu_adapter;
    private ProgressDialog progressDialog;
    /**
     * Counts are kept as the strings the server sends.
     */
    public String msg_response = "", event_count = "",msg_count="0", etestCount = "0",connected_count="",liked_count="",viewed_cound="",invite_cound="",like_count="",campus_count="",connect_count="";
    public String selectedImagePath ="";
    private ArrayList<MyClassStudentsBean> myClassStudentsBeanArrayList = new ArrayList<>();
    public String mResponse = "";
    public String book_count = "0";
    public String msg_display = "";
    public CategoryBean bean;
    public String ResultString;
    public String stream;

    /**
     * Fragments and titles are paired by index.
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

        /**
         * Both lists are added to together so their indices stay aligned.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returning null means no tab titles come from this adapter.
            return null;
        }
    }

    /**
     * The inner task holds a reference to the activity, which keeps the activity alive until the
     * task finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchStudents extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // After the first run, Common.stud_classcount and myClassStudentsBeanArrayList are
                // the same list object, because onPostExecute assigns the reference and does not
                // copy it. Clearing either one here empties both.
                if (!Common.stud_classcount.isEmpty()) {
                    Common.stud_classcount.clear();
                }
                String college_id = Common.UNIV_COLL_ID;
                String academic_year = "";
                LektzService lektzService = new LektzService(DashboardTabs.this);
                mResponse = lektzService.studentClassList(college_id, academic_year, "list");
                // The response is nested. The top-level "output" holds a JSON string, and inside
                // it "Result" is another JSON string that has to be parsed again. A missing key or
                // a non-JSON body drops straight to the catch.
                JSONObject object = new JSONObject(mResponse);
                String output = object.getString("output");
                JSONObject object1 = new JSONObject(output);
                String Result = object1.getString("Result");
                JSONObject ResultObj = new JSONObject(Result);
                String classListStr = "";
                if (!myClassStudentsBeanArrayList.isEmpty()) {
                    myClassStudentsBeanArrayList.clear();
                }
                String status = ResultObj.getString("status");
                // The list is filled only when status is "success", in any letter case. Any other
                // status leaves the list empty.
                if (status.equalsIgnoreCase("success")) {
                    classListStr = ResultObj.getString("classList");
                    JSONArray classListarray = new JSONArray(classListStr);
                    for (int i = 0; i < classListarray.length(); i++) {
                        JSONObject object2 = classListarray.getJSONObject(i);
                        String id = object2.getString("id");
                        String name = object2.getString("name");
                        String departmentName = object2.getString("departmentName");
                        String stutus = object2.getString("status");
                        String status1 = "";
                        MyClassStudentsBean bean = new MyClassStudentsBean(name, departmentName, status1, id, stutus);
                        myClassStudentsBeanArrayList.add(bean);
                        // Each class is written to ReaderDB as soon as it is parsed. If parsing
                        // fails partway, the database keeps the rows written before the failure.
                        ReaderDB.addMyClassStudentsData(getApplicationContext(), bean);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This always returns null. Results reach the UI only through fields and Common.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // This runs on the main thread and publishes this activity's list as the shared one.
            Common.stud_classcount = myClassStudentsBeanArrayList;
        }
    }

    /**
     * The shortcut APIs exist only from API 25, so callers must check the SDK level before calling
     * this.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void createShorcut() {

        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

        Intent shortCutIntent_Book = new Intent(getApplicationContext(), SplashActivity.class);
        shortCutIntent_Book.setAction(Intent.ACTION_MAIN);
        shortCutIntent_Book.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortCutIntent_Book.putExtra("SHORTCUT", "BookActivity");
        // The last intent in the array is the one launched. The earlier DashboardTabs intent,
        // which clears the task, becomes the screen under it. The "SHORTCUT" extra tells
        // SplashActivity which screen was picked.
        ShortcutInfo ebookInfo = new ShortcutInfo.Builder(this, "BookActivity")
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, DashboardTabs.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        shortCutIntent_Book
                })
                .setLongLabel("Book Activity")
                .setShortLabel("Book Activity")
                .setDisabledMessage("MyBook Activity Disable")
                .setIcon(Icon.createWithResource(this, R.drawable.dash_books))
                .build();

        Intent shortCutIntent_Message = new Intent(getApplicationContext(), SplashActivity.class);
        shortCutIntent_Message.setAction(Intent.ACTION_VIEW);
        shortCutIntent_Book.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortCutIntent_Message.putExtra("SHORTCUT", "MessageActivity");
        ShortcutInfo messageInfo = new ShortcutInfo.Builder(this, "MessageActivity")
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, DashboardTabs.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        shortCutIntent_Message
                })
                .setLongLabel("Message Activity")
                .setShortLabel("Message Activity")
                .setDisabledMessage("Message Activity Disable")
                .setIcon(Icon.createWithResource(this, R.drawable.dash_messages))
                .build();

        Intent shortCutIntent_Video = new Intent(getApplicationContext(), SplashActivity.class);
        shortCutIntent_Video.setAction(Intent.ACTION_VIEW);
        shortCutIntent_Book.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortCutIntent_Video.putExtra("SHORTCUT", "VideoActivity");
        ShortcutInfo videoInfo = new ShortcutInfo.Builder(this, "VideoActivity")
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, DashboardTabs.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        shortCutIntent_Video
                })
                .setLongLabel("Video Activity")
                .setShortLabel("Video Activity")
                .setDisabledMessage("Video Activity Disable")
                .setIcon(Icon.createWithResource(this, R.drawable.drawer_videos))
                .build();
        // This replaces every dynamic shortcut of the app, so these three are the complete set
        // after each call. The ids "BookActivity", "MessageActivity" and "VideoActivity" identify
        // them.
        shortcutManager.setDynamicShortcuts(Arrays.asList(ebookInfo, messageInfo, videoInfo));
    }

    // EXIF orientation values: 6 = rotate 90, 3 = rotate 180, 8 = rotate 270
    private static int exifToDegrees(int exifOrientation)  {
        if(exifOrientation == 6) return 90;
        else if(exifOrientation == 3) return 180;
        else if(exifOrientation == 8) return 270;
        return 0;
    }

    @Override
    public void withparam(String status, String name) {
    }

    @SuppressLint("StaticFieldLeak")
    public class NotificationsRetrieve_1 extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                LektzService notify = new LektzService(DashboardTabs.this);
                msg_response = notify.getNotification_version1("all");
                JSONObject object = new JSONObject(msg_response);
                String output = object.getString("output");
                JSONObject object1 = new JSONObject(output);
                // Here "Result" is read as a nested object, not as a string to re-parse as in
                // FetchStudents.
                JSONObject resultObj = object1.getJSONObject("Result");
                JSONObject notificationArr = resultObj.getJSONObject("notificationArr");

                connected_count = notificationArr.getString("connected_count");
                liked_count = notificationArr.getString("liked_count");
                viewed_cound = notificationArr.getString("viewed_count");
                // The JSON keys must keep the server's spelling. The preference keys differ from
                // them in places: JSON "viewed_count" is stored as "viewed_cound". onPostExecute
                // reads the preference keys.
                invite_cound = notificationArr.getString("invite_cound");
                connect_count = notificationArr.getString("connect");
                campus_count = notificationArr.getString("campus");

                AELUtil.setPreference(DashboardTabs.this, "connected_count", connected_count);
                AELUtil.setPreference(DashboardTabs.this, "liked_count", liked_count);
                AELUtil.setPreference(DashboardTabs.this, "viewed_cound", viewed_cound);
                AELUtil.setPreference(DashboardTabs.this, "invite_cound", invite_cound);
                AELUtil.setPreference(DashboardTabs.this, "connect_count", connect_count);
                AELUtil.setPreference(DashboardTabs.this, "campus_count", campus_count);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // These values come from preferences, not from the fields. A failed fetch therefore
            // keeps the counts from the last successful run, or "" if none was ever stored.
            Common.viewed_cound = AELUtil.getPreference(DashboardTabs.this, "viewed_cound", "");
            Common.like_count = AELUtil.getPreference(DashboardTabs.this, "liked_count", "");
            Common.connected_count = AELUtil.getPreference(DashboardTabs.this, "connected_count", "");
        }
    }

    //////////  Notification Services Called to fetch the Live Notification from service ///////////
    @SuppressLint("StaticFieldLeak")
    public class NotificationsRetrieve extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            try {
                LektzService notify = new LektzService(DashboardTabs.this);
                msg_response = notify.fetchnotifications();
                JSONObject object = new JSONObject(msg_response);
                String output = object.getString("output");
                JSONObject object1 = new JSONObject(output);
                JSONObject ResultObj = object1.getJSONObject("Result");

                // ResultString stays at its previous value, or null, if the request fails before
                // this point. onPostExecute stores it anyway.
                ResultString = ResultObj.toString();

                book_count = ResultObj.getString("bookCount");
                msg_count = ResultObj.getString("msgCount");
                event_count = ResultObj.getString("eventCount");
                etestCount = ResultObj.getString("etestCount");

                AELUtil.setPreference(DashboardTabs.this, "book_count", book_count);
                AELUtil.setPreference(DashboardTabs.this, "msg_count", msg_count);
                AELUtil.setPreference(DashboardTabs.this, "etestCount", etestCount);

                // parseInt throws on a non-numeric count, and the empty catch swallows that. The
                // flags that were not reached keep their earlier values. For example, bookCount
                // "3" gives true and "3", while "0" or "-1" gives false and "0".
                if (Integer.parseInt(book_count) > 0) {
                    Commons.new_books_available = true;
                    Commons.book_count = book_count;
                } else {
                    Commons.new_books_available = false;
                    Commons.book_count = "0";
                }
                if (Integer.parseInt(msg_count) > 0) {
                    Commons.new_msgs_available = true;
                    Commons.msg_count = msg_count;
                } else {
                    Commons.new_msgs_available = false;
                    Commons.msg_count = "0";
                }

                if (Integer.parseInt(etestCount) > 0) {
                    Commons.new_etest_available = true;
                    Commons.etest_count = etestCount;
                } else {
                    Commons.new_etest_available = false;
                    Commons.etest_count = "0";
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            AELUtil.setPreference(DashboardTabs.this,"jsonResult",ResultString);

            // The count fields start as "0", so these parses still succeed when the background
            // fetch failed before assigning them.
            if (Commons.new_msgs_available && Integer.parseInt(msg_count) > 0) {
                Commons.msg_count = msg_count;
            } else {
                Commons.msg_count = "0";
                Commons.new_msgs_available = false;
            }
            if (Commons.new_books_available && Integer.parseInt(book_count) > 0) {
                Commons.book_count = book_count;
            } else {
                Commons.book_count = "0";
                Commons.new_books_available = false;
            }
            if (Commons.new_etest_available && Integer.parseInt(etestCount) > 0) {
                Commons.etest_count = etestCount;
            } else {
                Commons.etest_count = "0";
                Commons.new_etest_available = false;
            }

            // This is called only after all three counts are settled, so it sees their final
            // Commons values.
            classnameset();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SavePopUpDetails extends AsyncTask<Void, Void, Void> {
        /**
         * ContactType selects which preference onPostExecute writes, and Value is what it stores.
         */
        String ContactType = "", Value = "";

        public SavePopUpDetails(String ContactType, String Value) {
            this.ContactType = ContactType;
            this.Value = Value;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                LektzService notify = new LektzService(getApplicationContext());
                String response = notify.UpdateConactDetails(ContactType, Value);

                JSONObject object = new JSONObject(response);
                String output = object.getString("output");
                JSONObject JobOutput = new JSONObject(output);
                String result = JobOutput.getString("Result");
                JSONObject JobResult = new JSONObject(result);
                msg_display = JobResult.getString("ErrorMessage");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A preference is updated only when the server message equals "Details updated
            // successfully", ignoring case. city is stored as "user_city" and collegeName as
            // "university_school".
            if (ContactType.equalsIgnoreCase("specialization") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(DashboardTabs.this, "specialization", Value);
            }

            if (ContactType.equalsIgnoreCase("city") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(DashboardTabs.this, "user_city", Value);
            }

            if (ContactType.equalsIgnoreCase("collegeName") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(DashboardTabs.this, "university_school", Value);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SyncProfileAsyncTask extends AsyncTask<Void, Void, Void> {
        JSONObject json;
        ProgressDialog sync_dialog;

        public SyncProfileAsyncTask(JSONObject json) {
            this.json = json;
        }

        @Override
        protected Void doInBackground(Void... Voids) {
            LektzService lektzService = new LektzService(DashboardTabs.this);
            lektzService.userProfileUpdate(json.toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void Voids) {
            super.onPostExecute(Voids);
            try {
                // This dismisses the activity's progressDialog, not sync_dialog. It is dismissed
                // only while it is still showing.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                menu_adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                menu_adapter.notifyDataSetChanged();
            }
        }
    }

    public class picture_sync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Both branches resolve the real file path from the MediaStore DATA column. If the
            // query fails, the exception is swallowed and selectedImagePath keeps its earlier
            // value: the URI string in the content branch, or the previous path otherwise.
            boolean isContainContentPrefix = selectedImageUri.toString().contains("content://");

            try {
                if (isContainContentPrefix) {
                    source = new File(selectedImageUri.toString());
                    selectedImagePath = selectedImageUri.toString();
                    // Video.Media.DATA is the same "_data" column that every MediaStore item has,
                    // so it also works for image URIs.
                    String[] projection = {MediaStore.Video.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    selectedImagePath = cursor.getString(columnIndex);
                    cursor.close();

                } else {
                    String[] projection = {MediaStore.Video.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    selectedImagePath = cursor.getString(columnIndex);
                    cursor.close();
                }
            } catch (Exception e) {
            }

            try {
                if (!new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this)).exists()) {
                    new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this)).mkdirs();
                }
                if (!new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this)).exists()) {
                    File f = new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this), "profile_image.jpg");
                    f.createNewFile();
                }
                File imageFile = new File(selectedImagePath);
                // decodeFile returns null for an unreadable file. compress then throws, the catch
                // below handles it, and the previous profile_image.jpg is left untouched.
                Bitmap raw_bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                Bitmap reduced_size_bitmap = null;
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                // The bitmap is rotated so that the stored JPEG is upright and no longer depends
                // on orientation metadata.
                int rotation = getImageRotation(imageFile);
                if (rotation != 0) {
                    reduced_size_bitmap = getBitmapRotatedByDegree(raw_bitmap, rotation);
                } else {
                    reduced_size_bitmap = raw_bitmap;
                }

                // JPEG quality 50 keeps the saved profile image small. The whole file is built in
                // memory before it is written.
                reduced_size_bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
                byte[] chat_file_byte = output.toByteArray();
                // The file name is fixed, so each sync overwrites the previous profile image at
                // the same path.
                File f = new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this), "profile_image.jpg");
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                bos.write(chat_file_byte);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            // The Handler is created in onPostExecute on the main thread, so the load runs on the
            // main thread 800 ms after saving finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        // The path never changes, so the cached entry must be invalidated and
                        // caching skipped. Otherwise Picasso would show the older image. The URI
                        // is built by plain concatenation, so it matches the saved file only if
                        // the storage path ends with a separator.
                        Picasso.with(DashboardTabs.this).invalidate("file://" + AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg");
                        Picasso.with(DashboardTabs.this).load("file://" + AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg")
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .error(R.drawable.store_profile_icon)
                                .into(menu_profile_image);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, 800);
        }
    }

}
