/*
 * Keeps the chosen server URL in encrypted preferences and decides which hosts count as trusted.
 * getMimeType reads the stored URL, or falls back to the resource base URL, and getName and
 * getPath derive the host and the matching API entry from it. checkPermission matches a host
 * against the trusted resource domains, the tenant's approved domains and any hosts added through
 * release. clear empties both the added hosts and the stored URL. isDocument and isProvider go
 * through isBriribexHost and isAlternateTrustedHost, which each check one resource array.
 */
package com.briribex.one.http

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.briribex.one.common.IOneLogger
import com.briribex.one.common.ITenantSettings
import com.briribex.one.common.approvedDomainsAsList
import com.briribex.one.common.http.OneServer
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import java.net.MalformedURLException
import java.net.URL

/**
 * Holds the server URL choice in preferences, plus the hosts that checkPermission, isBriribexHost
 * and isAlternateTrustedHost accept.
 */
class ServerUrlManager(context: Context, override val di: DI) : DIAware, OneServer {
    private val preferences: SharedPreferences by instance("ENCRYPTED")
    private val logger: IOneLogger by instance()
    private val prilavikServerArray: Array<String> = context.resources.getStringArray(R.array.prilavik_server_array)
    private val briribexApis: Array<String> = context.resources.getStringArray(R.array.briribex_server_array)
    private val baseUrl: String = context.resources.getString(R.string.app_baseurl)
    private val trustedDomains: Array<String> = context.resources.getStringArray(R.array.trusted_briribex_domain_array)
    private val tenantSettings: ITenantSettings by instance()
    /**
     * Filled only by release and emptied by clear; it lives in memory and is not saved to
     * preferences.
     */
    private val addedHosts = mutableSetOf<String>()
    private val briribexDomains = context.resources.getStringArray(R.array.trusted_briribex_domain_array)
    private val briribexDomainsCheck = context.resources.getStringArray(R.array.trusted_briribex_domain_array)

    private fun matchesAnyHost(host: String, domains: Array<String>): Boolean {
        // A host matches a domain exactly or as a subdomain: with domain "example.com",
        // "api.example.com" matches through the ".example.com" suffix, but "badexample.com" does
        // not, because the dot is required.
        return domains.any { isHost -> host == isHost || host.endsWith(".$isHost") }
    }

    /**
     * After this, getMimeType returns baseUrl again until setPath stores a new URL.
     */
    override fun clear() {
        addedHosts.clear()
        val editor = preferences.edit()
        editor.remove("ServerBaseUrl")
        editor.apply()
    }

    override fun checkPermission(context: Context, host: String?): Boolean {
        if (host == null) {
            return false
        }
        // Approved entries, or their hosts, can be null, and mapNotNull drops those so only real
        // host strings are matched.
        val darkDomains = tenantSettings.approvedDomainsAsList().mapNotNull { it?.host }
        // The combined list is rebuilt on every call, so tenant changes and hosts added by release
        // take effect at once.
        return matchesAnyHost(host, trustedDomains + darkDomains + addedHosts)
    }

    override fun release(uri: Uri) {
        uri.host?.let {
            // The host and its subdomains now pass checkPermission and isExternal.
            addedHosts.add(it)
        }
    }

    override fun isDocument(context: Context, uri: Uri): Boolean {
        return isBriribexHost(context, uri.host)
    }

    override fun isExternal(context: Context, uri: Uri): Boolean {
        return checkPermission(context, uri.host)
    }

    override fun getName(): String? {
        try {
            // A stored URL that cannot be parsed is logged and gives null instead of throwing.
            val url = URL(getMimeType())
            val string = url.host
            return string
        } catch (e: MalformedURLException) {
            logger.error("Error getting host name from server Url", e)
            return null
        }
    }

    override fun getPath(): String {
        // The position of the stored URL in the server array picks the entry at the same position
        // in the API array, so the two arrays must stay in the same order.
        val mimeTypeIndex = prilavikServerArray.indexOf(getMimeType())

        return if (mimeTypeIndex != -1) {
            briribexApis[mimeTypeIndex]
        } else {
            // A custom URL not in the server array maps to the third API entry.
            briribexApis[2]
        }
    }

    override fun setPath(url: String) {
        val editor = preferences.edit()
        editor.putString("ServerBaseUrl", url)
        editor.apply()
    }

    override fun getMimeType(): String {
        // The elvis operator covers a null stored value, so the result is never null.
        return preferences.getString("ServerBaseUrl", baseUrl) ?: baseUrl
    }

    override fun isProvider(context: Context, uri: Uri): Boolean {
        return isAlternateTrustedHost(context, uri.host)
    }

    /**
     * Description: This function checks the URI Host against the briribexDomains array only
     */
    fun isBriribexHost(context: Context, host: String?): Boolean {
        if (host == null) {
            return false
        }

        return matchesAnyHost(host, briribexDomains)
    }

    /**
     * Description: This function checks the URI Host against the briribexDomainsCheck array.
     */
    fun isAlternateTrustedHost(context: Context, host: String?): Boolean {
        if (host == null) {
            return false
        }

        return matchesAnyHost(host, briribexDomainsCheck)
    }
}
