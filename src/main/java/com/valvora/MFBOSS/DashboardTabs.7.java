package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.adapter.StoreLandingAdapterNew;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.RoundedImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main screen with the side drawer menu, the apps list and the logout task that wipes local
 * account data.
 */
public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface {
    private DrawerLayout drawer;
    private ReaderDB readerDB;
    private List<String> listDataHeader = new ArrayList<>();
    private HashMap<String, List<String>> listDataChild = new HashMap<>();
    private HashMap<String, Integer> menu_icons;
    public TextView logout;
    private HashMap<String, String> menu_description;
    private ProgressDialog progressDialog;
    private StoreLandingAdapterNew storeLandingPage_cardAdapter;
    private Dialog dialog;
    private RelativeLayout profile_layout, dash_menu_wallet;
    private RoundedImageView menu_profile_image;
    private TextView menu_profile_name, menu_profile_hlines;
    private LinearLayout dash_share_earn;
    public String share_msg = "";

    private ArrayList<String> aps_list = new ArrayList<>();
    public String msg_count = "0";
    public String book_count = "0";
    public String id = "";
    public File file1 = new File("");


    /**
     * Adapter for the apps list. getItem returns the position itself and getItemId is always 0.
     */
    @SuppressLint("ViewHolder")
    public class Apps_apdater extends BaseAdapter {
        Context context;
        LayoutInflater inflter;
        ArrayList<String> cat_list;

        public Apps_apdater(Context applicationContext, ArrayList<String> cat_list) {
            this.context = applicationContext;
            this.cat_list = cat_list;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return cat_list.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and convertView is never reused, which is what
            // the ViewHolder lint suppression covers. It also means views left untouched below,
            // such as the divider on later rows, keep their layout defaults.
            view = inflter.inflate(R.layout.store_cat_spin_text1, null);
            TextView name = view.findViewById(R.id.ivDropText);
            ImageView icon = view.findViewById(R.id.imageView3);
            TextView desc = view.findViewById(R.id.ivDropText1);
            View line = view.findViewById(R.id.view_1);
            TextView right_menu_header = view.findViewById(R.id.right_menu_header);
            TextView right_menu_supporttv = view.findViewById(R.id.right_menu_supporttv);
            // Header only on the first row, support text only on the last row
            if (i == 0) {
                right_menu_header.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
            } else {
                right_menu_header.setVisibility(View.GONE);
            }
            // With a single row, that row shows both the header and the support text.
            if (i == (cat_list.size() - 1)) {
                right_menu_supporttv.setVisibility(View.VISIBLE);
            } else {
                right_menu_supporttv.setVisibility(View.GONE);
            }
            // Rows are counted from cat_list, but their text and icon come from the activity's
            // aps_list at the same index. So aps_list must hold at least as many entries as
            // cat_list. Every non-empty entry must also be a key in menu_icons, because the
            // Integer looked up here is passed to Picasso as a drawable resource id and a missing
            // key would unbox null.
            if (!aps_list.get(i).equalsIgnoreCase("")) {
                Picasso.with(context)
                        .load(menu_icons.get(aps_list.get(i)))
                        .into(icon);
                name.setText(aps_list.get(i));
                desc.setText(menu_description.get(aps_list.get(i)));
            } else {
                // An empty name hides the row's text and icon, but the header or support text set
                // above still follows the row's position.
                name.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                desc.setVisibility(View.GONE);
            }
            return view;
        }
    }

    class MenuAdapter extends BaseExpandableListAdapter {
        private Context _context;

        /**
         * The list arguments are not kept. The adapter always reads the activity's own
         * listDataHeader and listDataChild, so changes to those fields show after the next
         * notifyDataSetChanged.
         */
        public MenuAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
            this._context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return DashboardTabs.this.listDataChild.get(DashboardTabs.this.listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Ids are plain positions, so they are not stable across data changes.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.view_side_menu_item, null);
            }
            TextView tvMenuTitle = convertView.findViewById(R.id.chile_title);
            TextView notifications = convertView.findViewById(R.id.tvnotifications);
            ImageView ivMenuIcon = convertView.findViewById(R.id.child_icon);
            RelativeLayout chile_layout = convertView.findViewById(R.id.child_layout);
            RelativeLayout view_layout = convertView.findViewById(R.id.normal_layout);
            chile_layout.setVisibility(View.VISIBLE);
            view_layout.setVisibility(View.GONE);
            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(DashboardTabs.this)
                        .load(menu_icons.get(getChild(groupPosition, childPosition)))
                        .into(ivMenuIcon);
            }
            // The icon is made visible only when the child title itself has an entry in
            // menu_icons.
            if (menu_icons.containsKey(getChild(groupPosition, childPosition))) {
                Picasso.with(DashboardTabs.this)
                        .load(menu_icons.get(getChild(groupPosition, childPosition)))
                        .into(ivMenuIcon);
                ivMenuIcon.setVisibility(View.VISIBLE);
            }

            tvMenuTitle.setText(childText);
            // Child rows are recycled, so the badge is hidden first and only the badge rules below
            // make it visible again. Without this, a reused view could keep a badge from another
            // row.
            notifications.setVisibility(View.GONE);
            // Notification badges for the first group's books, e-tests and messages entries
            if (groupPosition == 0) {
                // INVISIBLE rather than GONE keeps the badge's space in the row for these entries
                // when there is nothing to count.
                if (childPosition == 1) {
                    if (Commons.new_books_available) {
                        notifications.setVisibility(View.VISIBLE);
                        notifications.setText(Commons.book_count);
                    } else {
                        notifications.setVisibility(View.INVISIBLE);
                    }
                }
                if (childPosition == 3) {
                    if (Commons.new_etest_available) {
                        notifications.setVisibility(View.INVISIBLE);
                        notifications.setText(Commons.etest_count);
                    } else {
                        notifications.setVisibility(View.INVISIBLE);
                    }
                }
                if (childPosition == 5) {
                    if (Commons.new_msgs_available) {
                        notifications.setVisibility(View.VISIBLE);
                        notifications.setText(Commons.msg_count);
                    } else {
                        notifications.setVisibility(View.INVISIBLE);
                    }
                }
            }
            return convertView;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.view_side_menu_item, null);

                holder = new ViewHolder();

                holder.tvMenuTitle = (TextView) convertView.findViewById(R.id.tvMenuTitle);
                holder.default_layout = (RelativeLayout) convertView.findViewById(R.id.normal_layout);
                holder.ivMenuIcon = (ImageView) convertView.findViewById(R.id.ivMenuIcon);
                holder.ivExpandIcon = (ImageView) convertView.findViewById(R.id.expand_icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // These views are looked up on every bind instead of through the holder. The activity
            // fields end up pointing at the most recently bound group row, and the click listeners
            // are replaced on each bind too.
            profile_layout = convertView.findViewById(R.id.profile_layout);
            menu_profile_image = convertView.findViewById(R.id.ivprofileimage);
            menu_profile_name = convertView.findViewById(R.id.ivprofilename);
            menu_profile_hlines = convertView.findViewById(R.id.ivprofileheadline);
            dash_menu_wallet = convertView.findViewById(R.id.dash_menu_wallet);
            dash_menu_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A UserId below 1 means no logged-in user, which is the value logout writes,
                    // so the wallet tap goes to login instead.
                    if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(getApplicationContext(), MyWallet.class);
                        startActivity(in);
                    }
                }
            });
            dash_share_earn = convertView.findViewById(R.id.dash_share_earn);
            dash_share_earn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawer is closed before the chooser opens, so it is already shut when
                    // the user comes back.
                    drawer.closeDrawer(GravityCompat.START);
                    share_msg = "Hi, I am using " + Common.APP_NAME + " App. It is interesting and useful. Download and check it out from " + Common.PLAYSTORE_BITLY_URL;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                    intent.putExtra(Intent.EXTRA_TEXT, share_msg);
                    startActivity(Intent.createChooser(intent, ""));
                }
            });

            profile_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same check as the wallet: logged-out users go to login with store_select set
                    // to "Profile", and the rest go to their profile.
                    if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent in = new Intent(DashboardTabs.this, LoginActivity.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(DashboardTabs.this, ProfileActivity.class);
                        startActivity(in);
                    }
                }
            });
            // Only the first group carries the profile header and every other group hides it. Both
            // branches matter because group views are recycled across positions.
            if (groupPosition == 0) {
                profile_layout.setVisibility(View.VISIBLE);
                if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) > 0) {
                    menu_profile_name.setText(AELUtil.getPreference(DashboardTabs.this, "user_name", ""));
                    try {
                        String headline = AELUtil.getPreference(getApplicationContext(), "profile_headline", "");
                        if (headline.equalsIgnoreCase("")) {
                            // With no stored headline, a role id of "4" or no role id at all is
                            // shown as "Student", and any other role as "Educator".
                            if (AELUtil.getPreference(getApplicationContext(), "register_role_id", "").equals("4") || AELUtil.getPreference(getApplicationContext(), "register_role_id", "").equals("")) {
                                menu_profile_hlines.setText("Student");
                            } else {
                                menu_profile_hlines.setText("Educator");
                            }
                        } else {
                            menu_profile_hlines.setText(headline);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String filePath = AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg";
                    File f = new File(filePath);
                    // The image is read from the file that logout deletes, so when that file is
                    // missing the error drawable is what shows.
                    Picasso.with(DashboardTabs.this)
                            .load(f)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                } else {
                    menu_profile_name.setText("Welcome " + Common.APP_SHORT_NAME);
                    menu_profile_hlines.setText("Login/Signup");
                    Picasso.with(DashboardTabs.this)
                            .load(R.drawable.store_profile_icon)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                }
            } else {
                profile_layout.setVisibility(View.GONE);
            }
            holder.tvMenuTitle.setText((String) getGroup(groupPosition));

            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(DashboardTabs.this)
                        .load(menu_icons.get(getGroup(groupPosition)))
                        .into(holder.ivMenuIcon);
            }
            // Groups that have children get the expand arrow and a grey background instead of
            // their own icon.
            if (listDataChild.get(getGroup(groupPosition)).size() > 0) {
                holder.ivExpandIcon.setVisibility(View.VISIBLE);
                holder.default_layout.setBackgroundColor(Color.parseColor("#ECECEC"));
                holder.ivMenuIcon.setVisibility(View.GONE);
            } else {
                holder.ivMenuIcon.setVisibility(View.VISIBLE);
                holder.ivExpandIcon.setVisibility(View.GONE);
            }
            holder.default_layout.setVisibility(View.VISIBLE);

            holder.tvMenuTitle.setVisibility(View.GONE);
            holder.ivMenuIcon.setVisibility(View.GONE);
            holder.ivExpandIcon.setVisibility(View.GONE);

            return convertView;
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // Every header in listDataHeader needs an entry in listDataChild, even an empty list.
            // Otherwise this lookup, getChild and the expand check in getGroupView fail on a null
            // list.
            return DashboardTabs.this.listDataChild.get(DashboardTabs.this.listDataHeader.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return DashboardTabs.this.listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return DashboardTabs.this.listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        private class ViewHolder {
            private RelativeLayout default_layout;
            private TextView tvMenuTitle;
            private ImageView ivMenuIcon;
            private ImageView ivExpandIcon;
        }

    }

    @SuppressLint("StaticFieldLeak")
    class LogoutAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by back or outside taps. The user waits until the
            // wipe in doInBackground ends and onPostExecute closes it.
            progressDialog = ProgressDialog.show(DashboardTabs.this, "", DashboardTabs.this.getResources().getString(R.string.logout));
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread. Local tables are cleared first, then the stored account
            // preferences are reset.
            readerDB.deletedownloaddata(DashboardTabs.this);
            readerDB.deleteemergencycontact(DashboardTabs.this);
            readerDB.deleteMyClassFaculty(DashboardTabs.this);
            readerDB.deleteMyClassStudents(DashboardTabs.this);
            readerDB.deleteMyClassFacultyStudents(DashboardTabs.this);
            // UserId 0 is what the menu's below-1 checks read as logged out. Some keys below are
            // written more than once, and the last write is the value that stays; for example,
            // campus_role_id ends as "" rather than "0".
            AELUtil.setPreference(DashboardTabs.this, "UserId", 0);
            AELUtil.setPreference(DashboardTabs.this, "campus_role_id", "0");
            Common.arrayListDownloadedBooks.clear();
            Common.downloading = false;
            Common.progressing = false;
            Common.DownloadComplete = 0;
            AELUtil.setPreference(DashboardTabs.this, "Epub_Group_5", 0);
            AELUtil.setPreference(DashboardTabs.this, "Epub_Group_6", 0);
            AELUtil.setPreference(DashboardTabs.this, "Epub_Group_7", 0);
            AELUtil.setPreference(DashboardTabs.this, "Epub_Group_8", 0);
            AELUtil.setPreference(DashboardTabs.this, "UserId", 0);
            AELUtil.setPreference(DashboardTabs.this, "logo", "");
            AELUtil.setPreference(DashboardTabs.this, "personal", "");
            AELUtil.setPreference(DashboardTabs.this, "InstId", "");
            AELUtil.setPreference(DashboardTabs.this, "inst_website", "");
            AELUtil.setPreference(DashboardTabs.this, "inst_city", "");
            AELUtil.setPreference(DashboardTabs.this, "Insti_img", "");
            AELUtil.setPreference(DashboardTabs.this, "inst_logo", "");
            AELUtil.setPreference(DashboardTabs.this, "campus_role_id", "");
            AELUtil.setPreference(DashboardTabs.this, "user_name", "");
            AELUtil.setPreference(DashboardTabs.this, "user_email", "");
            AELUtil.setPreference(DashboardTabs.this, "Password", "");
            AELUtil.setPreference(DashboardTabs.this, "Password", "");
            AELUtil.setPreference(DashboardTabs.this, "user_password", "");
            AELUtil.setPreference(DashboardTabs.this, "Username", "");
            AELUtil.setPreference(DashboardTabs.this, "profile_headline", "");
            AELUtil.setPreference(DashboardTabs.this, "inst_first_check", true);
            AELUtil.setPreference(DashboardTabs.this, "user_code", "");
            AELUtil.setPreference(DashboardTabs.this, "user_city", "");
            AELUtil.setPreference(DashboardTabs.this, "about_us", "");
            AELUtil.setPreference(DashboardTabs.this, "contact_us", "");
            AELUtil.setPreference(DashboardTabs.this, "Username", "");
            AELUtil.setPreference(DashboardTabs.this, "user_password", "");
            AELUtil.setPreference(DashboardTabs.this, "mobile_no", "");
            AELUtil.setPreference(DashboardTabs.this, "user_name", "");
            AELUtil.setPreference(DashboardTabs.this, "profile_headline", "");
            AELUtil.setPreference(DashboardTabs.this, "user_city", "");
            AELUtil.setPreference(DashboardTabs.this, "user_email", "");
            AELUtil.setPreference(DashboardTabs.this, "book_count", "0");
            AELUtil.setPreference(DashboardTabs.this, "msg_count", "0");
            AELUtil.setPreference(DashboardTabs.this, "etestCount", "0");
            // These two keys are reset to the string "Nojsondefined" rather than to an empty
            // string.
            AELUtil.setPreference(DashboardTabs.this, "downloads", "Nojsondefined");
            AELUtil.setPreference(DashboardTabs.this, "emergency", "Nojsondefined");
            AELUtil.setPreference(DashboardTabs.this, "InstIdforDownloads", "");
            AELUtil.setPreference(DashboardTabs.this, "InstIdforEmergency", "");
            AELUtil.setPreference(DashboardTabs.this, "openedforfirsttime_emergency", "False");
            AELUtil.setPreference(DashboardTabs.this, "openedforfirsttimeBooks", "False");
            AELUtil.setPreference(DashboardTabs.this, "openedforfirsttimeetest", "False");
            AELUtil.setPreference(DashboardTabs.this, "ClassIdforMessage", "");
            AELUtil.setPreference(DashboardTabs.this, "openedforfirsttime", "True");
            AELUtil.setPreference(DashboardTabs.this, "class_id", "");
            AELUtil.setPreference(DashboardTabs.this, "is_device_regs", false);
            AELUtil.setPreference(DashboardTabs.this, "openedfirsttimeMyClassStud", "False");
            AELUtil.setPreference(DashboardTabs.this, "InstIdforMyClassStud", "");
            AELUtil.setPreference(DashboardTabs.this, "openedfirsttimeMyClassFac", "False");
            AELUtil.setPreference(DashboardTabs.this, "InstIdforMyClassFac", "");
            AELUtil.setPreference(DashboardTabs.this, "InstitutionNames", "");
            AELUtil.setPreference(DashboardTabs.this, "instJoinStatus", "");
            AELUtil.setPreference(DashboardTabs.this, "InstitutionIds", "");
            AELUtil.setPreference(DashboardTabs.this, "InstNamePref", "");
            AELUtil.setPreference(DashboardTabs.this, "connectioncount", "");
            AELUtil.setPreference(DashboardTabs.this, "viewcount", "");
            AELUtil.setPreference(DashboardTabs.this, "likecount", "");
            AELUtil.setPreference(DashboardTabs.this, "invitation_count", "");
            AELUtil.setPreference(DashboardTabs.this, "invitation_Array", "");
            AELUtil.setPreference(DashboardTabs.this, "recommend_Array", "");
            AELUtil.setPreference(DashboardTabs.this, "like_profile_image0", "");
            AELUtil.setPreference(DashboardTabs.this, "like_profile_image1", "");
            AELUtil.setPreference(DashboardTabs.this, "like_profile_image2", "");
            AELUtil.setPreference(DashboardTabs.this, "view_profile_image0", "");
            AELUtil.setPreference(DashboardTabs.this, "view_profile_image1", "");
            AELUtil.setPreference(DashboardTabs.this, "view_profile_image2", "");
            AELUtil.setPreference(DashboardTabs.this, "invitation_Array", "");
            AELUtil.setPreference(DashboardTabs.this, "RecommendList", "");
            AELUtil.setPreference(DashboardTabs.this, "recommend_Array", "");

            AELUtil.setPreference(DashboardTabs.this, "institution_name", "");

            String directory = AELUtil.getStoragePathWithinApp(DashboardTabs.this);
            // A failure while deleting these files is only logged, so the task still finishes and
            // onPostExecute runs.
            try {
                // This local ReaderDB shadows the field, just as file1 below shadows the
                // activity's file1 field. The deletions only touch files in the app storage
                // directory.
                ReaderDB readerDB = new ReaderDB();
                readerDB.Delete_On_Logout_Valvora(DashboardTabs.this);

                File file2 = new File(directory + "profile_image.jpg");
                if (file2.exists()) {
                    file2.delete();
                }
                File file1 = new File(directory + "Institution_logo.png");
                if (file1.exists()) {
                    file1.delete();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread. storeLandingPage_cardAdapter and dialog must already be set,
            // since both are used without a null check.
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Badge counts are cleared to an empty string so the drawer shows no numbers left from
            // the previous account.
            Commons.book_count = "";
            Commons.etest_count = "";
            Commons.msg_count = "";
            storeLandingPage_cardAdapter.notifyDataSetChanged();
            dialog.cancel();
            // The flag is cleared before relaunching, so the dashboard restarts only once for it.
            // Otherwise onResume is called directly to refresh the screen in place.
            if (Common.inst_join_popup_check.equalsIgnoreCase("yes")) {
                Common.inst_join_popup_check = "";
                Intent i = new Intent(DashboardTabs.this, DashboardTabs.class);
                startActivity(i);
            } else {
                onResume();
            }
        }

    }
}
