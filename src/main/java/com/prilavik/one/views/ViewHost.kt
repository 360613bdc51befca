/*
 * Host contract adding release, pause, resume, state restore and low-memory handling to
 * ActionCallbacks.
 */
package com.prilavik.one.views

import android.os.Bundle

public interface ViewHost : ActionCallbacks {
    public fun release()
    public fun pause()
    public fun resume()
    public fun restoreState(state: Bundle)
    public fun onLowMemory()
}
