package com.prilavik.one.utils

import android.net.Uri
import android.webkit.CookieManager
import androidx.core.content.edit
import java.net.HttpCookie

object CookieBridge {

    private val COOKIE_NAMES = arrayOf("idsvr.session", "idsrv")

    fun restoreCookies() {
        with(CookieManager.getInstance()) {
            COOKIE_NAMES.forEach { cookieName ->
                SecurePreferences.getString(cookieName, null)
                        ?.let { HttpCookie.parse(it) }
                        ?.firstOrNull()?.let { cookie ->
                            cookie.domain?.also { domain ->
                                val fauxCookie = "${cookie.name}=${cookie.value}"
                                setCookie(domain, fauxCookie)
                            }
                        }
            }
        }
    }

    fun saveCookies(originUrl: String) {
        val originUri = Uri.parse(originUrl) ?: return
        // The cookie header has the form "a=1; b=2", so splitting on "; " yields single name=value
        // pairs; each matching name overwrites its earlier stored value.
        CookieManager.getInstance().getCookie(originUrl)?.split("; ")?.forEach { cookie ->
            val fauxCookie =
                "$cookie; domain=${originUri.scheme}://${originUri.host}"
            HttpCookie.parse(fauxCookie).firstOrNull()?.let {
                if (it.name in COOKIE_NAMES) {
                    SecurePreferences.edit {
                        putString(it.name, fauxCookie)
                    }
                }
            }
        }
    }
}
