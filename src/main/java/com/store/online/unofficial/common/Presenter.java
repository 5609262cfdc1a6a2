/*
 * Lifecycle contract mirroring an activity's callbacks, so a screen can forward each event,
 * including Bundle state save and restore, to its presenter.
 */
package com.store.online.unofficial.common;

import android.os.Bundle;

public interface Presenter {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

}
