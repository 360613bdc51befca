/*
 * Forwards a CompoundButton's checked change to a callback, together with a position fixed at
 * construction, so one callback can tell many buttons apart.
 */
package com.prilavik.one.view.listener;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CheckedChangeCallback callback;
    /**
     * Never updated, so every change reports the value given to the constructor.
     */
    final int position;

    public CheckedChangeListener(CheckedChangeCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.callback.onChecked(position, buttonView, isChecked);
    }

    public interface CheckedChangeCallback {
        void onChecked(int position, CompoundButton view, boolean isChecked);
    }
}
