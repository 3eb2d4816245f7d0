/*
 * Robolectric tests that drive MainActivity end to end against the Backend stub, which serves
 * src/test/data over HTTPS and keeps chat messages in memory. Each test first saves a User and
 * builds the activity through start. It then uses shown to flush pending fragment transactions and
 * waitFor to let network answers arrive on the main looper. Backend.messages is static and the
 * server starts once per class, so messages added by one test stay for later ones. The assertions
 * therefore count from its current length.
 */
package com.cydavel.radio.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.*;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import backend.Backend;
import com.appizona.yehiahd.fastsave.FastSave;
import com.cydavel.radio.*;
import com.cydavel.radio.items.*;
import com.google.android.gms.ads.AdView;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start("src/test/data");
    }

    /**
     * The user must be in FastSave before buildActivity().setup() runs onCreate through onResume.
     * The FastSave.init in onCreate opens the same fast_save preferences in the stub, so the saved
     * user is still there.
     */
    static MainActivity start(String id, String username) {
        FastSave.init(RuntimeEnvironment.getApplication());
        FastSave.getInstance().saveObject("user_app", new User(id, username));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each round sleeps 50 ms of real time so OkHttp threads can finish, then runs 50 ms of
     * main-looper time so posted callbacks execute. After 100 rounds, about five seconds, the
     * final assert fails the test. For example, an answer ready after 120 ms is handled in the
     * third round.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * idle() applies the transactions that MainActivity.show committed asynchronously. The cast is
     * unchecked, so a wrong expected type fails only where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * The list counts as loaded once two rows are laid out, matching the two entries, First and
     * Second, that the test data gives.
     */
    static NewsFragment loadedNews(MainActivity activity) throws InterruptedException {
        NewsFragment news = shown(activity);
        waitFor(() -> news.recyclerView.getChildCount() == 2);
        return news;
    }

    /**
     * The menu is filled by the activity's own onCreateOptionsMenu, so the titles match the real
     * ones. An unknown title selects nothing, and the fragment already shown is returned.
     */
    static <T extends Fragment> T choose(MainActivity activity, String title) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                activity.onOptionsItemSelected(menu.getItem(i));
            }
        }
        return shown(activity);
    }

    /**
     * Opens the chat only after the news rows are in. It then waits until is_banned is non-null,
     * so callers start from a fragment whose field is already filled.
     */
    static CommentFragment chat(String id, String username) throws InterruptedException {
        MainActivity activity = start(id, username);
        loadedNews(activity);
        CommentFragment chat = choose(activity, "Chat");
        waitFor(() -> chat.is_banned != null);
        return chat;
    }

    /**
     * The click goes through NewsAdapter's listener. The detail fragment replaces the list
     * asynchronously, hence the wait.
     */
    static NewsDetailFragment open(MainActivity activity, int row) throws InterruptedException {
        loadedNews(activity).recyclerView.getChildAt(row).performClick();
        waitFor(() -> shown(activity) instanceof NewsDetailFragment);
        return shown(activity);
    }

    @Test
    public void newsListShowsTitlesImagesAndAdAndReloadsOnPull() throws Exception {
        NewsFragment news = loadedNews(start("1", "anna"));
        RecyclerView list = news.recyclerView;
        // Row images come from Glide loading Backend's uploads files, so a drawable appears only
        // after a network round trip.
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        assertEquals("Second", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertTrue(news.ads_lay.getChildAt(0) instanceof AdView);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener. Calling
        // that listener directly stands in for a pull gesture.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        // Moving news.json away makes Backend answer 404 for the news request, which exercises the
        // error path.
        File data = new File("src/test/data/news.json"), away = new File("target/news.json");
        data.renameTo(away); // the first pull gets a 404
        for (int pull = 0; pull < 2; pull++) {
            news.swiperefresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) pulled.get(news.swiperefresh)).onRefresh();
            // The half-second sleep lets the first request reach Backend before the file is
            // restored. On the second round the moved file no longer exists, so the rename does
            // nothing and the data stays in place.
            Thread.sleep(500);
            away.renameTo(data);
            // Each pull must end with the spinner stopped, after the 404 as well as after the good
            // answer.
            waitFor(() -> !news.swiperefresh.isRefreshing());
        }
        // A new adapter instance holding two items shows that the successful reload replaced the
        // adapter rather than updating the old one.
        waitFor(() -> list.getAdapter() != before && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void tappingANewsShowsItsDetailAndBackReturnsToTheList() throws Exception {
        MainActivity activity = start("1", "anna");
        NewsDetailFragment detail = open(activity, 0);
        // Row 0 is the entry titled First, whose text is One in the test data.
        assertEquals("First", detail.txt_title.getText().toString());
        assertEquals("One", detail.txt_post.getText().toString());
        assertTrue(detail.adView.getChildAt(0) instanceof AdView);
        waitFor(() -> detail.img_news.getDrawable() != null);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof NewsFragment);
    }

    @Test
    public void shareWritesTheImageAndOffersAChooserAlsoWhenTheImageIsMissing() throws Exception {
        MainActivity activity = start("1", "anna");
        // Only row 0's share writes a non-empty file, yet both rows must still produce a share
        // chooser.
        for (int row = 0; row < 2; row++) {
            open(activity, row).button_share.performClick();
            // peek leaves the intent queued, and getNextStartedActivity then takes it, so the next
            // round starts with an empty queue.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("I listen to  in Sample Radio. Download the app: http://play.google.com/store/apps/details?id=com.cydavel.radio",
                    send.getStringExtra(Intent.EXTRA_TEXT));
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The shared file name is eight letters or digits plus .png, and the content resolver
            // reports it as image/png.
            assertTrue(stream.getLastPathSegment().matches("[A-Za-z0-9]{8}\\.png"));
            assertEquals("image/png", activity.getContentResolver().getType(stream));
            // The file lies in the external cache dir, and only row 0's file has bytes in it.
            assertEquals(row == 0, new File(activity.getExternalCacheDir(), stream.getLastPathSegment()).length() > 0);
            activity.onBackPressed();
        }
    }

    @Test
    public void chatListsTheMessagesScrolledToTheLastAndNewsComesBack() throws Exception {
        // Twenty messages are put straight into Backend before the chat opens, so they arrive with
        // the first load.
        for (int i = 0; i < 20; i++) {
            Backend.messages.put(new JSONObject().put("user_id", "2").put("username", "bob").put("text", "hello " + i).put("added", "now"));
        }
        CommentFragment chat = chat("1", "anna");
        // Counting from the current length keeps the test valid when earlier tests have already
        // added messages.
        int last = Backend.messages.length() - 1;
        waitFor(() -> chat.mList.size() > last);
        assertEquals("hello 19", chat.mList.get(last).getText());
        // The last visible row must be the last message, meaning the list opened scrolled to the
        // bottom.
        assertEquals(last, ((LinearLayoutManager) chat.show_comments.getLayoutManager()).findLastVisibleItemPosition());
        assertTrue(choose((MainActivity) chat.requireActivity(), "News") instanceof NewsFragment);
    }

    @Test
    public void sendingPostsAsTheUserEmptiesTheFieldReloadsAndHidesTheKeyboard() throws Exception {
        CommentFragment chat = chat("1", "anna");
        InputMethodManager keyboard = (InputMethodManager) chat.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that it being hidden after send is a real change.
        keyboard.showSoftInput(chat.send_txt, 0);
        chat.send_txt.setText("hi there");
        chat.btn_send.performClick();
        // Done once the field is cleared and the list has reloaded to the server's full count,
        // which now includes the new message.
        waitFor(() -> chat.send_txt.length() == 0 && chat.mList.size() == Backend.messages.length());
        Message sent = chat.mList.get(chat.mList.size() - 1);
        assertEquals("anna: hi there", sent.getUsername() + ": " + sent.getText());
        // Backend stores the form fields as posted, so user_id shows which user the app sent.
        assertEquals("1", Backend.messages.getJSONObject(Backend.messages.length() - 1).getString("user_id"));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // A second send with an empty field is followed by a switch to News. The sleep and idle
        // let any late answers land after the chat is gone, and the test passes as long as nothing
        // throws.
        chat.btn_send.performClick();
        choose((MainActivity) chat.requireActivity(), "News");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBannedUserIsToldAndNothingIsPosted() throws Exception {
        // User 2 must be marked banned in the users.json that Backend serves for getInfoUser.
        CommentFragment chat = chat("2", "bob");
        int count = Backend.messages.length();
        chat.send_txt.setText("spam");
        chat.btn_send.performClick();
        // Half a second plus an idle gives any post a chance to reach Backend before the count is
        // compared.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You are banned!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(count, Backend.messages.length());
    }

    @Test
    public void withoutANetworkTheNoInternetScreenShows() {
        // With no active network, MainActivity's null check picks NoInternetFragment.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(shown(start("1", "anna")) instanceof NoInternetFragment);
    }
}
