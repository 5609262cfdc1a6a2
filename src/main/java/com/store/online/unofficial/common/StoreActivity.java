/*
 * Ties an activity to a presenter. onCreate gets the presenter through the subclass's getPresenter
 * and stores it in the shared field. Every later lifecycle callback runs the framework's step
 * first, then the presenter's matching hook. Those callbacks use the field without a null check,
 * so they rely on onCreate having set it.
 */
package com.store.online.unofficial.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: creates the screen's presenter once and hands it each lifecycle callback.
 */
public abstract class StoreActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Null until onCreate assigns it. The subclasses' getPresenter reads it to return the existing
     * instance instead of making another.
     */
    protected P presenter;

    /**
     * Called from onCreate; it must not return null, since the very next step calls into the
     * result.
     */
    protected abstract P getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned inside super.onCreate, so a subclass's onCreate, which calls super first, can
        // already use the presenter.
        presenter = getPresenter();
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The framework saves its own state into the bundle first, then the presenter adds to that
        // same bundle.
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        presenter.onRestoreInstanceState(savedInstanceState);
    }

}
