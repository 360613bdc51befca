/*
 * Lets a component be told when loading starts or stops.
 */
package com.prilavik.one.views

public interface LoadingListener {
    public fun setLoading(loading: Boolean)
}
