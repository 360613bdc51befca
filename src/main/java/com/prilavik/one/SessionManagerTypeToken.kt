/*
 * A Kodein type token that captures SessionManager through the TypeReference superclass.
 */
package com.prilavik.one

import com.briribex.one.common.SessionManager
import org.kodein.di.TypeReference

class SessionManagerTypeToken : TypeReference<SessionManager>()
