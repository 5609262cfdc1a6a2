/*
 * Walks the app as a user would under Robolectric. It builds the splash, launches the main screen
 * from the intent the splash starts, waits for covers to load, then taps each one and prints the
 * url that tap sends. Its two static helpers are shared with JobsTest: waitFor polls a condition
 * while idling the main looper, and nextStartedActivity waits for the next recorded start intent
 * and removes it.
 */
package com.store.online.unofficial;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.store.online.unofficial.intro.ui.IntroActivity;
import com.store.online.unofficial.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * README's start example: does the host's part under Robolectric and prints what the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.buildActivity(IntroActivity.class).setup();
        MainActivity front = Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup().get();
        RecyclerView list = front.findViewById(R.id.recyclerViewMagazines);
        // waitFor gives up silently, so if no data arrives the loop below runs zero times.
        waitFor(() -> list.getChildCount() > 0);
        System.out.println("In front: " + front.getClass().getSimpleName() + ", " + list.getChildCount()
                + " covers, opening in turn:");
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            System.out.println(nextStartedActivity().getStringExtra("url"));
        }
    }

    static Intent nextStartedActivity() throws Exception {
        // peek leaves the intent queued and the get below removes it, so each call returns a
        // different start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // At most 100 tries of 50 ms, about five seconds. It returns without error on timeout, so
        // callers must assert the outcome themselves. Each idle runs posted work such as the list
        // update.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
