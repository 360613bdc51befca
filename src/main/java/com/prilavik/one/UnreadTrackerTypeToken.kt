/*
 * A Kodein type token that captures UnreadTracker through the TypeReference superclass.
 */
package com.prilavik.one

import com.prilavik.one.notificationcenter.UnreadTracker
import org.kodein.di.TypeReference

class UnreadTrackerTypeToken : TypeReference<UnreadTracker>()
