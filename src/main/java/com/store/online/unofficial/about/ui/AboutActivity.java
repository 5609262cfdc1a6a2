/*
 * Builds the about screen, a presenter-backed activity whose layout holds one text view set to the
 * app name, a space and the build's version name. The base class asks for the presenter inside
 * super.onCreate, before the layout is set.
 */
package com.store.online.unofficial.about.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.store.online.unofficial.BuildConfig;
import com.store.online.unofficial.R;
import com.store.online.unofficial.about.presenter.AboutPresenter;
import com.store.online.unofficial.common.StoreActivity;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends StoreActivity<AboutPresenter> {

    @Override
    protected AboutPresenter getPresenter() {
        // On the base class's first call the field is still null, so a new AboutPresenter is made;
        // once the field is set, the stored one is returned.
        if (presenter == null) {
            return new AboutPresenter();
        }
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about)).setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
    }
}
