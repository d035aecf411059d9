/*
 * Exercises profile and account flows, each starting from a login and a dashboard launch against a
 * freshly started stub server. The open helper turns the intent the last tap recorded into a
 * set-up activity, and menu taps a left-menu child row by its label, so tests chain taps from
 * screen to screen. Results are checked on screen, often after a pause and resume that makes the
 * earlier screen reload. They are also checked on the server, through LektzService or the
 * Common.wrong_password flag set by a later login.
 */
package com.valvora.MFBOSS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valvora.MFBOSS.activity.AccountSettings;
import com.valvora.MFBOSS.fragment.ConnectionNewFragment;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Profile and account jobs, each from the app's start against the stub server. */
@RunWith(AppTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void server() {
        StubServer.start();
    }

    /**
     * Logs in, then launches once and returns the dashboard.
     */
    private static Activity start(String email, String password) throws Exception {
        AppStart.login(email, password);
        return AppStart.launch().get();
    }

    /** Starts the screen that the last tap on this activity asked for. */
    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Activity from) throws Exception {
        // Pops the next recorded intent and fails unless it names cls. The controller is returned
        // so callers can pause and resume the screen later.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
        // Lets loads started during setup finish before the caller reads the screen.
        AppStart.settle();
        return c;
    }

    /** Taps the left menu's row with this label. */
    private static void menu(Activity dashboard, String label) throws Exception {
        // Empties the queue of intents started so far, so that after the click, open sees only the
        // intent the menu row started.
        ExpandableListView menu = AppStart.openLeftMenu(dashboard);
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;
        // Matches child rows only, comparing the label with each child by equals, so a child that
        // is not that exact String is never matched. Every matching child is clicked, and a
        // missing label clicks nothing without failing here.
        ExpandableListAdapter a = menu.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++)
            for (int c = 0; c < a.getChildrenCount(g); c++)
                if (label.equals(a.getChild(g, c)))
                    menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
    }

    private static List<String> rows(Activity profile) {
        ListView list = profile.findViewById(R.id.lvProfile);
        List<String> rows = new ArrayList<String>();
        // Each row is the item's toString, which is the form the tests compare, such as "City:
        // Chennai".
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getItem(i).toString());
        return rows;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void myProfileShowsTheServersFieldsAndAnEditIsReadBack() throws Exception {
        Activity dashboard = start("student@learning.example", "Student@123");
        menu(dashboard, "My Profile");
        ActivityController<ProfileActivity> profile = open(ProfileActivity.class, dashboard);
        List<String> rows = rows(profile.get());
        assertEquals("Karthik Menon", rows.get(0));
        // Passes the list as the message so a failure shows every row.
        assertTrue(rows.toString(), rows.contains("Mobile: 9876500102") && rows.contains("City: Chennai"));

        profile.get().findViewById(R.id.btEditProfile).performClick();
        UpdateProfileDetails edit = open(UpdateProfileDetails.class, profile.get()).get();
        // The city field is found by its "city" tag inside the form, not by an id.
        EditText city = edit.findViewById(R.id.profile_form).findViewWithTag("city");
        assertEquals("Chennai", city.getText().toString());
        city.setText("Madurai");
        edit.findViewById(R.id.btSaveProfile).performClick();
        AppStart.settle();
        assertTrue(edit.isFinishing());
        // Returning to the profile after the edit screen finishes must reload the rows from the
        // server.
        profile.pause().resume();
        AppStart.settle();
        assertTrue(rows(profile.get()).contains("City: Madurai"));
        // Fields that were not edited must keep their values after the save.
        assertTrue(rows(profile.get()).contains("Title: Student, B.E. Computer Science"));
    }

    @Test
    public void aMobileNumberChangedShowsOnTheHomePanel() throws Exception {
        AppStart.login("newstudent@learning.example", "Newbie@123");
        ActivityController<? extends Activity> home = AppStart.launch();
        Activity dashboard = home.get();
        dashboard.findViewById(R.id.phone_layout).performClick();
        Change_mobileno change = open(Change_mobileno.class, dashboard).get();
        type(change, R.id.etContact, "9876500555");
        change.findViewById(R.id.btSaveContact).performClick();
        AppStart.settle();
        assertEquals("Details updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // Reads the profile back from the server, under output.Result, to confirm the number was
        // stored and not only shown.
        JSONObject me = new JSONObject(new LektzService(change).userProfileDetails()).getJSONObject("output").getJSONObject("Result");
        assertEquals("9876500555", me.getString("mobile_no"));
        // The dashboard header must show the new number after a pause and resume.
        home.pause().resume();
        assertEquals("9876500555", ((TextView) dashboard.findViewById(R.id.dashboard_header_phoneno)).getText().toString());
    }

    @Test
    public void anotherUsersProfileShowsAndTheirViewedCountGrows() throws Exception {
        Activity dashboard = start("alumna@learning.example", "Alumna@123");
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(2).select();
        AppStart.settle();
        // Clicks "more" in each ConnectionNewFragment found; with none found nothing is clicked,
        // and open then fails.
        for (Fragment f : ((AppCompatActivity) dashboard).getSupportFragmentManager().getFragments())
            if (f instanceof ConnectionNewFragment) f.getView().findViewById(R.id.more_text).performClick();
        Activity people = open(FulluserList.class, dashboard).get();
        RecyclerView list = people.findViewById(R.id.recycler_view);
        // Same fixed 1080 by 1920 layout as elsewhere, so that child 0 exists to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.rllayout).performClick();
        List<String> rows = rows(open(PublicProfile.class, people).get());
        assertEquals("Divya Pillai", rows.get(0));
        assertTrue(rows.toString(), rows.contains("Title: Data Analyst"));

        // Logging in as the viewed user and launching again, twice in all, must bring the view
        // count of 1 into the stored viewcount preference.
        start("divya@learning.example", "Divya@123");
        AppStart.launch();
        assertEquals("1", AELUtil.getPreference(dashboard, "viewcount", ""));
    }

    @Test
    public void aPasswordChangedAndUsedAtTheNextLogin() throws Exception {
        Activity dashboard = start("joiner@learning.example", "Joiner@123");
        menu(dashboard, "Account Settings");
        AccountSettings settings = open(AccountSettings.class, dashboard).get();
        // A wrong old password must leave the screen open.
        type(settings, R.id.etOldPassword, "Wrong@123");
        type(settings, R.id.etNewPassword, "Ravi@456");
        settings.findViewById(R.id.btChangePassword).performClick();
        AppStart.settle();
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        // Only the old password is retyped; the new one is still in its field from the first try.
        type(settings, R.id.etOldPassword, "Joiner@123");
        settings.findViewById(R.id.btChangePassword).performClick();
        AppStart.settle();
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        // The old password must now fail and the new one succeed, shown by the flag the login
        // sets.
        start("joiner@learning.example", "Joiner@123");
        assertTrue(Common.wrong_password);
        start("joiner@learning.example", "Ravi@456");
        assertFalse(Common.wrong_password);
    }

    @Test
    public void aNewUserSignsUpWithTheSentOtpAndLogsIn() throws Exception {
        // A logged-out launch, so the dashboard offers sign-up.
        Activity dashboard = AppStart.launch().get();
        dashboard.findViewById(R.id.btdashboardsignup).performClick();
        RegistrationActivity signup = open(RegistrationActivity.class, dashboard).get();
        type(signup, R.id.etSignupName, "Asha");
        type(signup, R.id.etSignupEmail, "asha@learning.example");
        type(signup, R.id.etSignupMobile, "9876500777");
        type(signup, R.id.etSignupPassword, "Asha@123");
        signup.findViewById(R.id.btSignupOtp).performClick();
        AppStart.settle();
        assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
        // Uses the OTP value the app recorded in Commons.OTPSent when it sent the code.
        type(signup, R.id.etSignupOtp, Commons.OTPSent);
        signup.findViewById(R.id.btSignup).performClick();
        AppStart.settle();
        assertTrue(signup.isFinishing());

        // Logs in with the new account and checks the stored name and mobile on the server.
        Activity home = start("asha@learning.example", "Asha@123");
        assertFalse(Common.wrong_password);
        JSONObject me = new JSONObject(new LektzService(home).userProfileDetails()).getJSONObject("output").getJSONObject("Result");
        assertEquals("Asha", me.getString("first_name"));
        assertEquals("9876500777", me.getString("mobile_no"));
    }
}
