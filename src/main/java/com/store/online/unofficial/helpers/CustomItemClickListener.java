/*
 * Callback a list adapter invokes with the tapped row view and its position.
 */
package com.store.online.unofficial.helpers;

import android.view.View;

public interface CustomItemClickListener {
    void onItemClick(View view, int position);
}
