/*
 * Drives the store flows end to end under Robolectric: each test starts the stub server, logs in
 * through AppStart, reaches a screen by clicking real views and then compares the visible text. A
 * click only queues an intent. open takes the next queued intent, checks its target class, builds
 * that activity from it and settles pending work, so every click that starts a screen must be
 * followed by one open, in the same order. hub empties the queue first, so intents left from
 * start-up are never taken for the test's own screens.
 */
package com.valvora.MFBOSS.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.AppStart;
import com.valvora.MFBOSS.AppTestRunner;
import com.valvora.MFBOSS.CareerWheelFragment;
import com.valvora.MFBOSS.CartActivity;
import com.valvora.MFBOSS.MoreClickInBookStore;
import com.valvora.MFBOSS.MyWallet;
import com.valvora.MFBOSS.OrderSummary;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.StoreBookDetail;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillDescriptionActivity;
import com.valvora.MFBOSS.util.AELUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** The store jobs (cart, orders, wallet, store books), from the app's launcher against the replacement server. */
@RunWith(AppTestRunner.class)
public class StoreJobsTest {
    @Before
    public void server() {
        // Runs before each test, so the server is up before hub logs in.
        StubServer.start();
    }

    /** Logs in and starts the app again, as a returning user whose career lists load. */
    private static Activity hub(String email, String password) throws Exception {
        AppStart.login(email, password);
        Activity first = AppStart.launch().get();
        // The first launch syncs the login in the background. This settles up to ten times and
        // stops as soon as the user_email preference is non-empty, so a slow sync costs at most
        // ten settles.
        for (int i = 0; i < 10 && AELUtil.getPreference(first, "user_email", "").isEmpty(); i++) AppStart.settle();
        // A second launch starts as a returning user whose email is stored. The empty loop after
        // it discards every intent queued so far, so the test's first open sees the test's own
        // click.
        Activity hub = AppStart.launch().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return hub;
    }

    /** Builds the next started activity, which must be of the class given, and lets its tasks finish. */
    private static <T extends Activity> T open(Class<T> cls) throws Exception {
        // Reads the application-wide queue, so it finds intents started from any activity. If
        // nothing was started the intent is null and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible, so its views exist
        // before settle lets its loads finish.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppStart.settle();
        return a;
    }

    /** The texts shown in a view tree, one per line. */
    private static String text(View v) {
        // A Button is a TextView too, so button labels appear. Any other leaf adds nothing, and
        // the tree is walked depth-first in child order.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Lays a list out tall (scrolled to each row in turn if it recycles them) and returns its row showing the text. */
    private static View row(ViewGroup list, String shown) {
        // A RecyclerView only binds rows near its scroll position, so this loops once per adapter
        // item and scrolls to each. A ListView is laid out once: seven items give seven passes for
        // a RecyclerView but a single pass for a ListView.
        for (int p = 0; p < (list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : 1); p++) {
            if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(p);
            // Width is fixed at 1080 and height may grow up to 20000, so a ListView creates a
            // child for every row that fits in that height.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            // Returns the first child whose text contains the string, so a short string can match
            // a longer row. Callers add a trailing newline to pin a whole title.
            for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
        }
        throw new AssertionError("No row shows " + shown);
    }

    /**
     * Joins the text of every adapter row, each built fresh through getView with no recycled view,
     * so rows are read whether or not they are on screen. An empty adapter gives "". Screens that
     * have store_list are read from it, the others from the platform list id.
     */
    private static String rows(Activity a) {
        ListView list = a.findViewById(R.id.store_list) != null ? a.findViewById(R.id.store_list) : a.findViewById(android.R.id.list);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(text(list.getAdapter().getView(i, null, list)));
        return b.toString();
    }

    /** The "eBooks you may like" row of the career tab's lists. */
    private static View ebooks(Activity hub) {
        // Looks through the hub's attached fragments for the career tab. The 50 ms idle lets the
        // lists post their bindings before the holder at adapter position 1, the second list, is
        // read.
        for (Fragment f : ((FragmentActivity) hub).getSupportFragmentManager().getFragments())
            if (f instanceof CareerWheelFragment) {
                RecyclerView lists = f.getView().findViewById(R.id.moreListRecyclerView);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return lists.findViewHolderForAdapterPosition(1).itemView;
            }
        throw new AssertionError("no career tab");
    }

    /** Opens the first book of "eBooks you may like" (the best seller, Engineering Mathematics I). */
    private static StoreBookDetail firstBook(Activity hub) throws Exception {
        // Holder 0 of the inner horizontal list is the first book. The click lands on its
        // clickable layout, not on the row root.
        RecyclerView books = ebooks(hub).findViewById(R.id.horizontal_recycler_view2);
        books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book_relativeLayout).performClick();
        return open(StoreBookDetail.class);
    }

    @Test
    public void aStoreBookShowsItsDetail() throws Exception {
        StoreBookDetail book = firstBook(hub("student@learning.example", "Student@123"));
        // The button label is part of the text, so this also checks that the add action is
        // offered.
        assertEquals("Engineering Mathematics I\nS. Narayan\nRs. 380\nCalculus, matrices and differential equations.\nAdd to cart\n",
                text(book.findViewById(android.R.id.content)));
    }

    @Test
    public void aSectionsMoreListShowsItsBooksAndOpensOne() throws Exception {
        // The section's more link opens the full list for that section, with the section's list
        // key as its title.
        ebooks(hub("student@learning.example", "Student@123")).findViewById(R.id.more_text).performClick();
        MoreClickInBookStore more = open(MoreClickInBookStore.class);
        assertEquals("TopSelling", more.getTitle().toString());
        assertTrue(rows(more).startsWith("Engineering Mathematics I\nS. Narayan\nRs. 380\nPython Programming\nM. Iyer\nRs. 300\n"));
        ListView list = more.findViewById(android.R.id.list);
        assertEquals(7, list.getCount());
        // Position 1 is the second row, which rows showed to be this title. row supplies the
        // matching view, so the click carries it.
        list.performItemClick(row(list, "Python Programming"), 1, 1);
        assertEquals("From basics to modules and files.", ((TextView) open(StoreBookDetail.class).findViewById(R.id.store_book_desc)).getText().toString());
    }

    @Test
    public void aCourseAndABookGoToTheCartAreListedAndOneIsRemovedUnpaid() throws Exception {
        Activity hub = hub("newstudent@learning.example", "Newbie@123");
        // Adding the book queues the cart screen. It is opened here only to take that intent off
        // the queue, so the next open finds the skills screen.
        firstBook(hub).findViewById(R.id.store_book_add).performClick();
        AppStart.settle();
        open(CartActivity.class);

        // The category drop-down opens the right drawer, whose list picks the section.
        hub.findViewById(R.id.store_cate_drop_down).performClick();
        ((ListView) AppStart.drawer(hub, R.id.right_drawer_listview)).performItemClick(null, 5, 0); // Skills
        SkillsDashboard skills = open(SkillsDashboard.class);
        row(skills.findViewById(R.id.skillItemRecycler), "Data Structures in Java\n").performClick();
        // The buy button of a course not yet bought adds it to the cart and queues the cart screen
        // again.
        open(SkillDescriptionActivity.class).findViewById(R.id.rel_buy).performClick();
        AppStart.settle();
        CartActivity cart = open(CartActivity.class);
        assertEquals("Engineering Mathematics I\nRs. 380\nData Structures in Java\nRs. 449\n", rows(cart));
        // The total is the sum of the rows: 380 + 449 = 829.
        assertEquals("Total: Rs. 829", ((TextView) cart.findViewById(R.id.store_total)).getText().toString());

        ListView list = cart.findViewById(R.id.store_list);
        // Tapping a cart row asks for confirmation; the positive button then removes the row.
        list.performItemClick(row(list, "Engineering Mathematics I"), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals("Data Structures in Java\nRs. 449\n", rows(cart));
        // After removal the total drops by the removed price: 829 - 380 = 449.
        assertEquals("Total: Rs. 449", ((TextView) cart.findViewById(R.id.store_total)).getText().toString());

        // The skills screen from earlier is still live. Opening the course again shows it can
        // still be joined, so taking it out of the cart did not count as a purchase.
        row(skills.findViewById(R.id.skillItemRecycler), "Data Structures in Java\n").performClick();
        assertEquals("JOIN COURSE", ((TextView) open(SkillDescriptionActivity.class).findViewById(R.id.rel_buy)).getText().toString());
    }

    @Test
    public void myOrdersListsNoOrderBeforeAnythingIsPaid() throws Exception {
        Activity hub = hub("newstudent@learning.example", "Newbie@123");
        ExpandableListView menu = AppStart.openLeftMenu(hub);
        View orders = AppStart.menuRow(menu, "My Orders");
        // The left menu is an expandable list. Clicking with the row's own flat position reaches
        // the same handler a tap does.
        menu.performItemClick(orders, menu.getPositionForView(orders), 0);
        OrderSummary summary = open(OrderSummary.class);
        assertEquals("No orders yet", ((TextView) summary.findViewById(R.id.store_total)).getText().toString());
        // With no orders, the total line carries the empty message and the list has no rows, so
        // rows gives "".
        assertEquals("", rows(summary));
    }

    @Test
    public void myWalletShowsTheRewardPoints() throws Exception {
        Activity hub = hub("student@learning.example", "Student@123");
        AppStart.openLeftMenu(hub).findViewById(R.id.dash_menu_wallet).performClick();
        MyWallet wallet = open(MyWallet.class);
        // The total equals the sum of the listed entries: 50 + 100 = 150.
        assertEquals("Total points: 150", ((TextView) wallet.findViewById(R.id.store_total)).getText().toString());
        assertEquals("Sign up bonus\n50 points, 2024-01-10\nReferral\n100 points, 2024-03-05\n", rows(wallet));
    }
}
