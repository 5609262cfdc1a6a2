/*
 * Splash screen that shows a tinted indeterminate progress bar. After a fixed three-second delay
 * it opens the main screen and finishes itself, so Back does not return to the splash. The delay
 * runs on a Timer thread, so the switch is posted back to the UI thread. onDestroy cancels the
 * timer, so a splash closed before the delay ends does not launch the main screen.
 */
package com.store.online.unofficial.intro.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.store.online.unofficial.R;
import com.store.online.unofficial.common.StoreActivity;
import com.store.online.unofficial.intro.presenter.IntroPresenter;
import com.store.online.unofficial.main.ui.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class IntroActivity extends StoreActivity<IntroPresenter> {

    private Timer timer;

    @Override
    protected IntroPresenter getPresenter() {
        // Returns the held presenter, or a fresh IntroPresenter while the field is still null.
        if (presenter == null) {
            return new IntroPresenter();
        }
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        ProgressBar mProgressBar = this.findViewById(R.id.intro_progress);
        mProgressBar.getIndeterminateDrawable().setColorFilter(this.getResources().getColor(R.color.colorPrimaryLight),
                PorterDuff.Mode.SRC_IN);

        // Opens the main screen once the splash delay has passed
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(
                        () -> {
                            startActivity(new Intent(IntroActivity.this, MainActivity.class));
                            finish();
                        }
                );
            }
        };

        timer = new Timer();
        timer.schedule(task, 3000L);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
