/*
 * Lists magazines fetched from a JSON web service and opens the one tapped. onCreate binds a
 * RecyclerView to an adapter built over the shared magazines list. A background thread then
 * downloads and parses the data and posts the result to the UI thread, where it is appended and
 * the adapter is told to redraw. Taps reach onItemClick with an adapter position that indexes that
 * list. The options menu opens the about screen.
 */
package com.store.online.unofficial.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.store.online.unofficial.BuildConfig;
import com.store.online.unofficial.R;
import com.store.online.unofficial.about.ui.AboutActivity;
import com.store.online.unofficial.common.StoreActivity;
import com.store.online.unofficial.helpers.CustomItemClickListener;
import com.store.online.unofficial.helpers.Magazine;
import com.store.online.unofficial.helpers.MagazinesAdapter;
import com.store.online.unofficial.magazines.ui.MagazineActivity;
import com.store.online.unofficial.main.presenter.MainPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends StoreActivity<MainPresenter> implements CustomItemClickListener {

    /**
     * The full class name; fetch failures are logged under it, and the test suite waits for a log
     * under this tag.
     */
    private static final String TAG = MainActivity.class.getName();
    /**
     * Starts empty and is filled only on the UI thread by the fetch callback. onItemClick reads it
     * by position.
     */
    private final List<Magazine> magazines = new ArrayList<>();

    @Override
    protected MainPresenter getPresenter() {
        if (presenter == null) {
            return new MainPresenter();
        }
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView recyclerView = findViewById(R.id.recyclerViewMagazines);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MagazinesAdapter adapter = new MagazinesAdapter(magazines, this);
        recyclerView.setAdapter(adapter);

        // Android forbids network reads on the main thread, so the fetch runs on a plain thread.
        // Views may only be changed from the UI thread, so the addAll and the notify are posted
        // back to it.
        new Thread(() -> {
            List<Magazine> fetched = fetchMagazines();
            runOnUiThread(() -> {
                magazines.addAll(fetched);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    // The system property "firebase", when set, stands in for the data service's address.
    private static List<Magazine> fetchMagazines() {
        List<Magazine> fetched = new ArrayList<>();
        StringBuilder body = new StringBuilder();
        try {
            URL url = new URL(System.getProperty("firebase", BuildConfig.firebase) + "magazines.json");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    body.append(line);
                }
            }
            // The body must be a JSON object. Each key is dropped, and each value must hold image,
            // url and an integer order, or a JSONException ends the whole parse.
            JSONObject data = new JSONObject(body.toString());
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                JSONObject magazine = data.getJSONObject(keys.next());
                fetched.add(new Magazine(magazine.getString("image"), magazine.getString("url"),
                        magazine.getInt("order")));
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "The magazines could not be fetched", e);
            // A failure part-way would leave some entries added. Clearing makes the result all or
            // nothing, so any read or parse error yields an empty list.
            fetched.clear();
        }
        // Sorting uses Magazine's own comparison, so the list order doesn't rest on the order of
        // keys in the response. On an empty list it does nothing.
        Collections.sort(fetched);
        return fetched;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, MagazineActivity.class);
        // The position indexes the same sorted list the adapter shows. MagazineActivity reads the
        // url under the same "url" key.
        intent.putExtra("url", magazines.get(position).getUrl());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the about item is handled here; any other item goes to the framework's handling.
        if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
