/*
 * A Kodein type token that captures android.content.Intent as a runtime type.
 */
package com.prilavik.one

import android.content.Intent
import org.kodein.di.TypeReference

class IntentTypeToken2 : TypeReference<Intent>()
