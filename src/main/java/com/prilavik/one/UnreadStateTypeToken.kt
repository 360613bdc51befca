/*
 * A Kodein type token that captures UnreadState through the TypeReference superclass.
 */
package com.prilavik.one

import com.prilavik.one.notificationcenter.UnreadState
import org.kodein.di.TypeReference

class UnreadStateTypeToken : TypeReference<UnreadState>()
