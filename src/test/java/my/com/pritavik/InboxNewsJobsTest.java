/*
 * Robolectric tests that drive the inbox and news screens the way a member uses them, then check
 * both what is shown and what is stored. Before each test, freshProcess clears the static maps of
 * news repositories and message databases and signs the member in, so uid is the user id that
 * inbox rows are tagged with. Inbox tests write rows through the Room DAO, launch
 * InboxMessageActivity, and compare the list with a raw query on the table. News tests open
 * HomeActivity, read the grid adapter's items, and launch the detail activity from the intent a
 * tapped card started. Values set through RemoteConfig before a screen opens choose the grouping,
 * whether cards can be clicked, and the cache threshold.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.inbox.dao.NotificationDao;
import app.inbox.entity.NotificationEntity;
import app.messages.db.MessageRoomProvider;
import app.news.NewsItemState;
import app.news.NewsMessage;
import app.news.NewsRepositoryFactory;
import app.news.NewsSource;

import com.obtevia.loyalty2.inbox.presentation.activity.InboxMessageActivity;
import com.obtevia.loyalty2.inbox.repository.database.InboxRoom;
import com.obtevia.loyalty2.message.presentation.activity.NewsContentActivity;

import config.RemoteConfig;
import inboxrepository.InboxRepository;
import loyalty.inbox.ui.InboxListFragment;
import loyalty.inbox.ui.InboxMessageFragment;
import model.GroupingMode;
import my.com.pritavik.activity.HomeActivity;
import my.com.pritavik.fragment.HomeFragment;
import news.NewsContentFragment;
import news.NewsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The inbox (local notification messages) and the news feeds: lists, detail screens, delete, cache. */
@RunWith(RobolectricTestRunner.class)
public class InboxNewsJobsTest {
    /**
     * User id of the signed-in member; rows delivered with it or with null are expected in the
     * list, and a row with another id is not.
     */
    private String uid;

    @Before
    public void freshProcess() {
        // A new process starts with no news repositories or databases open.
        NewsRepositoryFactory.RETROFIT_CLIENT.clear();
        // Without this, getRoom could hand back a database opened by an earlier test instead of
        // building one for this run.
        MessageRoomProvider.instances.clear();
        // The session must be saved before any screen launches, because the screens read the
        // signed-in member from it.
        uid = Member.signIn().getUserId();
    }

    // ---- inbox helpers ----

    /** The inbox database as the app opens it; rows go in through its DAO, as a delivered message would. */
    private static InboxRoom inboxDb() {
        // Built under the database name the inbox screen reads, so rows written here are the rows
        // it lists; allowMainThreadQueries lets the test thread insert and query directly. Each
        // caller closes the instance it builds.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), InboxRoom.class, "NOTIFICATION_DB_NAME")
                .fallbackToDestructiveMigration().allowMainThreadQueries().build();
    }

    /**
     * Stores one message at 10:00 local time on the given date and returns the id the DAO's insert
     * reports; month is Calendar's zero-based constant, so Calendar.MARCH is 2.
     */
    private static long deliver(NotificationDao dao, String title, String body, int year, int month, int day,
                                String userId) {
        Calendar at = Calendar.getInstance();
        // clear() also zeroes seconds and milliseconds, so two messages differ only by their date,
        // and 15 March sorts above 2 March.
        at.clear();
        at.set(year, month, day, 10, 0);
        return dao.insert(new NotificationEntity(0, title, body, null, at.getTimeInMillis(), false, userId, null));
    }

    /**
     * Reads the table directly, newest first, so tests can check what was really removed,
     * independent of what the list shows.
     */
    private static List<String> storedTitles() {
        InboxRoom db = inboxDb();
        List<String> titles = new ArrayList<>();
        // The cursor is closed by try-with-resources before db.close() runs.
        try (Cursor c = db.getOpenHelper().getReadableDatabase()
                .query("SELECT notification_title FROM notification_message ORDER BY notification_timestamp DESC")) {
            while (c.moveToNext()) {
                titles.add(c.getString(0));
            }
        }
        db.close();
        return titles;
    }

    private static InboxMessageActivity openInbox() {
        InboxMessageActivity inbox = Screens.launch(InboxMessageActivity.class, null).get();
        // Letting the decor view settle means the list has loaded its rows before any assertion
        // reads it.
        Screens.settle(inbox.getWindow().getDecorView());
        return inbox;
    }

    private static InboxListFragment list(InboxMessageActivity inbox) {
        // The same container holds InboxMessageFragment while a message is open, so this cast only
        // holds while the list is showing.
        return (InboxListFragment) inbox.getSupportFragmentManager().findFragmentById(R.id.inbox_container_layout);
    }

    /** The list inside the first group row (each row holds one nested list of cards). */
    private static RecyclerView firstCards(InboxMessageActivity inbox) {
        RecyclerView rows = list(inbox).recyclerView;
        // Child 0 of the outer list is the topmost group row; the first test shows the newest
        // group is listed first.
        return (RecyclerView) rows.getChildAt(0).findViewById(R.id.recycler_view);
    }

    /** Drags a card to the left with the finger, as a user swipes it away. */
    private static void swipeLeft(RecyclerView cards, int index) {
        // The finger goes down 5 px inside the right edge, moves left in ten equal steps 10 ms
        // apart, and lifts at x 0 after 110 ms; for a 1000 px card it moves from 995 to 895 and so
        // on, reaching -5.
        View card = cards.getChildAt(index);
        float y = card.getTop() + card.getHeight() / 2f;
        float x = card.getWidth() - 5f;
        long down = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    x - step * card.getWidth() / 10f, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // Settling runs the swipe animation and whatever the swipe opens, such as the confirm
        // dialog, before the caller looks.
        Screens.settle(cards.getRootView());
    }

    // ---- inbox jobs ----

    @Test
    @Config(qualifiers = "h1000dp")
    public void inboxListsTheMembersMessagesGroupedByMonth() {
        // Grouping is set before the screen opens, since the list reads it when it builds its
        // rows. The 1000dp-tall screen fits every row at once.
        RemoteConfig.configUpdater.set(":loyalty:inbox:message-grouping", GroupingMode.BY_MONTH);
        InboxRoom db = inboxDb();
        deliver(db.notificationDao(), "Welcome", "Thanks for joining.", 2026, Calendar.FEBRUARY, 20, uid);
        deliver(db.notificationDao(), "Points credited", "You earned 50 points.", 2026, Calendar.MARCH, 15, uid);
        // A row with a null user id is shown to the member, while the someone-else row must be
        // absent from the expected list.
        deliver(db.notificationDao(), "Store closed", "Closed for the holiday.", 2026, Calendar.MARCH, 2, null);
        deliver(db.notificationDao(), "Not yours", "Another member's message.", 2026, Calendar.MARCH, 9, "someone-else");
        db.close();

        InboxMessageActivity inbox = openInbox();
        List<String> shown = Screens.visibleTexts(list(inbox).recyclerView);
        // Groups run newest month first, and inside a group messages run newest first; each card
        // shows title, date as dd-MMM-yyyy, and body.
        assertEquals(Arrays.asList("March, 2026",
                "Points credited", "15-Mar-2026", "You earned 50 points.",
                "Store closed", "02-Mar-2026", "Closed for the holiday.",
                "February, 2026",
                "Welcome", "20-Feb-2026", "Thanks for joining."), shown);
    }

    @Test
    public void swipingAMessageAsksFirstThenDeletesItOrPutsItBack() {
        InboxRoom db = inboxDb();
        // Both messages fall in March, so they share the first group and the newest, Newer, is
        // card 0.
        deliver(db.notificationDao(), "Older", "First message.", 2026, Calendar.MARCH, 1, uid);
        deliver(db.notificationDao(), "Newer", "Second message.", 2026, Calendar.MARCH, 5, uid);
        db.close();
        InboxMessageActivity inbox = openInbox();

        swipeLeft(firstCards(inbox), 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(ask.getWindow().getDecorView()).contains("Delete this message from your inbox?"));
        // Cancelling must put the swiped card back in the list and leave both rows in the table.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        List<String> shown = Screens.settle(list(inbox).recyclerView);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Newer", "Older")));
        assertEquals(Arrays.asList("Newer", "Older"), storedTitles());

        // Swiping card 0 again works only because the cancelled card was restored in place.
        swipeLeft(firstCards(inbox), 0);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete reaches the table asynchronously, so the test polls until one row is left
        // before asserting which one.
        Screens.waitFor(() -> storedTitles().size() == 1);
        assertEquals(Arrays.asList("Older"), storedTitles());
        shown = Screens.settle(list(inbox).recyclerView);
        assertFalse(shown.toString(), shown.contains("Newer"));
        assertTrue(shown.toString(), shown.contains("Older"));
    }

    @Test
    public void tappingAMessageOpensItsTextAndBackShowsTheList() {
        // Without this flag turned on, tapping a card is not expected to open the message.
        RemoteConfig.configUpdater.set(":loyalty:inbox:inboxMessageEnableClick", true);
        InboxRoom db = inboxDb();
        deliver(db.notificationDao(), "Points credited", "You earned 50 points at the Main Street store.",
                2026, Calendar.MARCH, 15, uid);
        db.close();
        InboxMessageActivity inbox = openInbox();

        firstCards(inbox).getChildAt(0).performClick();
        List<String> shown = Screens.settle(inbox.getWindow().getDecorView());
        Fragment open = inbox.getSupportFragmentManager().findFragmentById(R.id.inbox_container_layout);
        assertTrue(open instanceof InboxMessageFragment);
        assertTrue(shown.toString(), shown.contains("You earned 50 points at the Main Street store."));
        assertEquals(View.GONE, ((InboxMessageFragment) open).imageView.getVisibility());

        // Back must pop the message fragment and restore the list; the second tap checks the list
        // still opens messages after the return.
        inbox.onBackPressed();
        shown = Screens.settle(inbox.getWindow().getDecorView());
        assertTrue(inbox.getSupportFragmentManager().findFragmentById(R.id.inbox_container_layout)
                instanceof InboxListFragment);
        assertTrue(shown.toString(), shown.contains("Points credited"));
        firstCards(inbox).getChildAt(0).performClick();
        Screens.settle(inbox.getWindow().getDecorView());
        assertTrue(inbox.getSupportFragmentManager().findFragmentById(R.id.inbox_container_layout)
                instanceof InboxMessageFragment);
    }

    @Test
    public void reopeningTheInboxUsesTheDatabaseItOpenedFirst() {
        InboxListFragment first = list(openInbox());
        InboxListFragment second = list(openInbox());
        // assertSame compares identity: the second launch must reuse the database object the first
        // one opened, not merely open an equal one.
        assertSame(((InboxRepository) first.presenter.repository).database,
                ((InboxRepository) second.presenter.repository).database);
    }

    @Test
    public void anEmptyInboxSaysSo() {
        InboxMessageActivity inbox = openInbox();
        InboxListFragment fragment = list(inbox);
        assertEquals(View.VISIBLE, fragment.alertView.getVisibility());
        assertEquals("No messages yet.", fragment.alertView.descriptionView.getText().toString());
        // With no rows the list is INVISIBLE rather than GONE, while the alert view carries the
        // empty-inbox text.
        assertEquals(View.INVISIBLE, fragment.recyclerView.getVisibility());
    }

    // ---- news helpers ----

    private static HomeActivity openHome() {
        HomeActivity home = Screens.launch(HomeActivity.class, null).get();
        Screens.settle(home.getWindow().getDecorView());
        return home;
    }

    private static HomeFragment homeTab(HomeActivity home) {
        // The Home tab is the primary navigation fragment inside the nav host's child fragment
        // manager.
        return (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static NewsListFragment grid(HomeActivity home) {
        for (Fragment f : homeTab(home).getChildFragmentManager().getFragments()) {
            if (f instanceof NewsListFragment) {
                return (NewsListFragment) f;
            }
        }
        // Failing with a message here beats a null result that would break later with no hint of
        // which screen was missing.
        throw new AssertionError("no news grid on the home tab");
    }

    private static List<String> gridTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data, not its views, so items scrolled out of sight are counted too;
        // the raw List cast lets each item be cast to NewsMessage.
        for (Object item : (List) grid(home).adapter.sections) {
            titles.add(((NewsMessage) item).title);
        }
        return titles;
    }

    private static Intent tap(View card) {
        // Drains intents already queued by the launch, so the one returned below is the one this
        // click started.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the launch started
        }
        card.performClick();
        return Screens.nextStarted();
    }

    private static List<String> openDetail(Intent intent) {
        NewsContentActivity detail = Screens.launch(NewsContentActivity.class, intent).get();
        NewsContentFragment content = detail.newsContentFragment;
        // The detail fragment loads its message asynchronously; reading the scroll view earlier
        // would find it empty.
        Screens.waitFor(() -> content.message != null);
        List<String> shown = new ArrayList<>();
        for (String text : Screens.settle(content.scrollView)) {
            // Trimming lets tests compare titles and bodies without the whitespace the views may
            // carry around them.
            shown.add(text.trim());
        }
        return shown;
    }

    // ---- news jobs ----

    @Test
    public void newsGridListsTheFirstPageOfEachGroupAndOpensOne() {
        HomeActivity home = openHome();
        assertEquals(Arrays.asList("Double points weekend", "New store opening", "Seasonal menu"), gridTitles(home));
        for (Object item : (List) grid(home).adapter.sections) {
            assertEquals(1L, ((NewsMessage) item).endTime);
        }
        // Card 2 is Seasonal menu, the third of the three titles asserted above.
        Intent opened = tap(grid(home).recyclerView.getChildAt(2));
        assertEquals(NewsContentActivity.class.getName(), opened.getComponent().getClassName());
        NewsMessage seasonal = (NewsMessage) ((List) grid(home).adapter.sections).get(2);
        // The item's startTime travels as the gMsgId extra; the cache test uses the same value as
        // the gid column when it edits the stored row.
        assertEquals(seasonal.startTime, opened.getLongExtra("gMsgId", -1));
        assertEquals(1L, opened.getLongExtra("pg", -1));
        NewsItemState state = opened.getParcelableExtra("nwsCntCig");
        // The tapped item comes from SECONDARY_SOURCE, the same source whose secondaryNews
        // database the cache test edits.
        assertEquals(NewsSource.SECONDARY_SOURCE, state.source);
    }

    @Test
    public void newsDetailShowsTheGroupsContentPageFromTheGridAndTheBanner() {
        HomeActivity home = openHome();
        List<String> fromGrid = openDetail(tap(grid(home).recyclerView.getChildAt(2)));
        assertTrue(fromGrid.toString(), fromGrid.containsAll(Arrays.asList("Seasonal menu",
                "Try the dishes of our seasonal menu, for a limited time.")));
        assertTrue(fromGrid.toString(), fromGrid.contains("Read more"));

        // Child 0 of the banner pager is the RecyclerView that holds its pages, and page 0 is the
        // Double points weekend item.
        RecyclerView pages = (RecyclerView) homeTab(home).pager.getChildAt(0);
        List<String> fromBanner = openDetail(tap(pages.getChildAt(0)));
        assertTrue(fromBanner.toString(), fromBanner.containsAll(Arrays.asList("Double points weekend",
                "Earn double points on every order this weekend.")));
    }

    // ---- rules ----

    @Test
    public void newsCacheServesReloadsWithinTheThresholdAndRefetchesAfterIt() {
        // This first load fetches from the backend and stores the rows that the renames below
        // edit.
        HomeActivity first = openHome();
        assertEquals("Seasonal menu", gridTitles(first).get(2));
        long gid = ((NewsMessage) ((List) grid(first).adapter.sections).get(2)).startTime;
        // Renaming a stored row makes a cached read visible: the backend still answers Seasonal
        // menu, so seeing the new title proves no refetch happened.
        String rename = "UPDATE message SET tt = ? WHERE gid = ? AND gis = 1";
        MessageRoomProvider.getRoom("com.obtevia.loyalty.message.secondaryNews").getOpenHelper()
                .getWritableDatabase().execSQL(rename, new Object[]{"Cached seasonal menu", gid});

        // Within the default threshold (5 minutes) the grid reads the stored rows.
        assertEquals("Cached seasonal menu", gridTitles(openHome()).get(2));

        // With a threshold of 0 ms a later load is stale and goes back to the backend.
        NewsRepositoryFactory.RETROFIT_CLIENT.clear();
        // Cached repositories were cleared on the line above, so the next repository is built
        // after the 0 ms threshold is set.
        RemoteConfig.configUpdater.set(":loyalty:message:cache-threshold", 0L);
        openHome();
        // The rename is repeated after this refetch, which wrote the backend title back, so only
        // another refetch on the final load can restore it.
        MessageRoomProvider.getRoom("com.obtevia.loyalty.message.secondaryNews").getOpenHelper()
                .getWritableDatabase().execSQL(rename, new Object[]{"Cached seasonal menu", gid});
        try {
            // Sleeping 5 ms makes the last fetch strictly older than the 0 ms threshold even on a
            // clock that ticks in whole milliseconds.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertEquals("Seasonal menu", gridTitles(openHome()).get(2));
    }
}
