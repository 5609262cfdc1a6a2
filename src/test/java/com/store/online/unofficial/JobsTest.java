/*
 * Runs the app's screens under Robolectric, with a local HTTP server serving the magazine list
 * when needed. The tests check the splash hand-off, the list's fetch, sort and tap, the about
 * text, the magazine web screen, Up navigation and the presenter's lifecycle forwarding. setUp
 * points the fetch at a local port-1 address, which mainList replaces with its own server's
 * address; tearDown stops that server. Results from the background fetch are awaited with
 * StartApp's waitFor, which polls and drains the main looper.
 */
package com.store.online.unofficial;

import static com.store.online.unofficial.StartApp.nextStartedActivity;
import static com.store.online.unofficial.StartApp.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.store.online.unofficial.about.ui.AboutActivity;
import com.store.online.unofficial.common.BasePresenter;
import com.store.online.unofficial.common.StoreActivity;
import com.store.online.unofficial.intro.ui.IntroActivity;
import com.store.online.unofficial.magazines.ui.MagazineActivity;
import com.store.online.unofficial.main.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.time.Duration;
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Set only by mainList, so it stays null in tests that serve no data; tearDown checks for
     * that.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        // Robolectric doesn't start content providers by itself, so Picasso's is set up here for
        // screens that load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        System.setProperty("firebase", "http://127.0.0.1:1/");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private RecyclerView mainList(String body) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/magazines.json", exchange -> {
            // The length sent is the character count, so it equals the bytes written only for
            // ASCII bodies such as the ones used here.
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        // Set after the server starts and before the activity is built, because fetchMagazines
        // reads the property on its background thread.
        System.setProperty("firebase", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerViewMagazines);
    }

    @Test
    public void splashOpensTheMainScreenAfterThreeSeconds() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertFalse(intro.isFinishing());
        // nextStartedActivity keeps polling until the splash has started the main screen; after
        // that the splash is expected to be finishing.
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void listStaysEmptyWhenTheFetchFails() throws Exception {
        // "null" parses as JSON null, not an object, so the fetch throws, logs under
        // MainActivity's tag and returns an empty list.
        RecyclerView list = mainList("null");
        waitFor(() -> !ShadowLog.getLogsForTag(MainActivity.class.getName()).isEmpty());
        // The log only shows that the fetch failed. The pause and idle let the posted addAll run
        // before the count is read, so a zero isn't merely an update that hasn't run yet.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void listShowsTheMagazinesInOrderAndATapOpensOne() throws Exception {
        // Each url equals its order, so after sorting, position i must open url i+1. The replace
        // turns the single quotes into the double quotes JSON needs.
        RecyclerView list = mainList(("{'a':{'image':'a','url':'3','order':3},'b':{'image':'b','url':'1','order':1},"
                + "'c':{'image':'c','url':'2','order':2}}").replace('\'', '"'));
        waitFor(() -> list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).performClick();
            // nextStartedActivity removes the intent it returns, so the next pass sees the next
            // tap's start.
            Intent opened = nextStartedActivity();
            assertEquals(MagazineActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("" + (i + 1), opened.getStringExtra("url"));
        }
    }

    @Test
    public void aboutFromTheMenuShowsTheVersion() throws Exception {
        // This screen fetches from the port-1 address set in setUp, so its list stays empty; only
        // the menu matters here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.about));
        // Robolectric records started activities without launching them, so the about screen is
        // built from the recorded intent.
        TextView about = Robolectric.buildActivity(AboutActivity.class, nextStartedActivity()).setup().get()
                .findViewById(R.id.about);
        assertEquals(main.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME, about.getText());
    }

    /**
     * The shadow WebView records the URL without loading it, so no request goes out.
     */
    private static final String PAGE = "https://magazine.example/issue.html";

    private static ActivityController<MagazineActivity> openMagazine() {
        return Robolectric.buildActivity(MagazineActivity.class, new Intent().putExtra("url", PAGE)).setup();
    }

    @Test
    public void magazineScreenLoadsTheUrlAndTakesThePageTitle() {
        MagazineActivity magazine = openMagazine().get();
        assertEquals(magazine.getString(R.string.magazine_details), magazine.getSupportActionBar().getTitle());
        assertEquals(View.GONE, magazine.findViewById(R.id.adViewMagazine).getVisibility());
        WebView webView = magazine.findViewById(R.id.web_view_content_main_1);
        // Before the page finishes, the title is the fixed string, the ad view is hidden and a
        // progress dialog is showing.
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Calling the client's onPageFinished by hand simulates the end of the load; it should
        // close the dialog and take the page title.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(webView.getTitle(), magazine.getTitle());
    }

    @Test
    public void upReturnsToTheMainScreen() {
        ActivityController<MagazineActivity> screen = openMagazine();
        assertTrue(shadowOf(screen.get()).clickMenuItem(android.R.id.home));
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy and an idle, no main-looper task is left scheduled, so finishing left no
        // delayed work behind.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * Counts getPresenter calls and records each hook's name, so the test can check both how many
     * presenters were made and the order of forwarding.
     */
    public static class RecordingActivity extends StoreActivity<BasePresenter> {
        String calls = "";
        int made;

        @Override
        protected BasePresenter getPresenter() {
            // Returns a new presenter on every call, unlike the app's screens, so made counts
            // every call.
            made++;
            return new BasePresenter() {
                @Override public void onCreate(Bundle state) { calls += "create "; }
                @Override public void onStart() { calls += "start "; }
                @Override public void onResume() { calls += "resume "; }
                @Override public void onPause() { calls += "pause "; }
                @Override public void onStop() { calls += "stop "; }
                @Override public void onRestart() { calls += "restart "; }
                @Override public void onDestroy() { calls += "destroy "; }
                @Override public void onSaveInstanceState(Bundle state) { calls += "save "; }
                @Override public void onRestoreInstanceState(Bundle state) { calls += "restore "; }
            };
        }
    }

    @Test
    public void screenCreatesItsPresenterOnceAndHandsItEveryCallback() {
        Bundle state = new Bundle();
        // The controller drives each callback directly. Its restart runs onRestart and then
        // onStart, which is the second "start" expected below.
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class)
                .create().start().restoreInstanceState(state).resume()
                .saveInstanceState(state).pause().stop().restart().destroy().get();
        // A value of 1 shows that onCreate is the only caller of getPresenter.
        assertEquals(1, activity.made);
        assertEquals("create start restore resume save pause stop restart start destroy ", activity.calls);
    }
}
