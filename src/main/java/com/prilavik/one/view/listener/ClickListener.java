/*
 * Forwards a view's click to a callback with a position fixed at construction, letting one
 * callback serve many views.
 */
package com.prilavik.one.view.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    final ClickCallback callback;
    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onClicked(position, v);
    }

    public interface ClickCallback {
        void onClicked(int position, View view);
    }
}
