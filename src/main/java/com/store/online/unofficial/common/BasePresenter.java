/*
 * Gives every presenter lifecycle hook an empty body, so a subclass overrides only the callbacks
 * it needs. StoreActivity calls these hooks from its own lifecycle callbacks.
 */
package com.store.online.unofficial.common;

import android.os.Bundle;

public class BasePresenter implements Presenter {

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

}
