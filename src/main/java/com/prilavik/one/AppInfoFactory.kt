/*
 * Implements AppInfo from the package manager's entry for this app, read once in the constructor.
 * The versionName, or an empty string when the package has none, fills apiBaseUrl, productVersion
 * and clientVersion. The package name fills apiKey, and the long version code in decimal fills the
 * endpoints name.
 */
package com.prilavik.one

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.briribex.one.common.AppInfo
import com.briribex.one.common.ServerConfig

/**
 * The installed app's identity and version, read once from the package manager when created.
 */
class AppInfoFactory(context: Context) : AppInfo {
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    private val versionName: String = packageInfo.versionName ?: ""

    override val apiBaseUrl: String = versionName
    override val apiKey: String = context.packageName
    override val endpoints: ServerConfig.Endpoints = object : ServerConfig.Endpoints {
        override val name: String = PackageInfoCompat.getLongVersionCode(packageInfo).toString()
        override val productVersion: String = versionName
        override val clientVersion: String = versionName
    }
}
