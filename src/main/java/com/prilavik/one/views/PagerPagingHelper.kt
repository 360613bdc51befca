package com.prilavik.one.views

/**
 * Sets whether paging is enabled on a [DisableableViewPager].
 */
object PagerPagingHelper {
  /**
   * Lets Java callers use a static call instead of going through INSTANCE.
   */
  @JvmStatic
  fun setPagingEnabled(view: DisableableViewPager, enabled: Boolean) {
    view.setPagingEnabled(enabled)
  }
}
