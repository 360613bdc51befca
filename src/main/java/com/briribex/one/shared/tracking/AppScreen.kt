/*
 * Enumerates the screens that can be tracked by name. fromName turns a string into a screen, and
 * any string that names no screen maps to doNotTrack.
 */
package com.briribex.one.shared.tracking

enum class AppScreen {
    /**
     * Fallback returned by fromName for names matching no constant.
     */
    doNotTrack,
    accounts,
    accountCredentials,
    activityCompletion,
    activityWebView,
    applicationLog,
    authentication,
    authenticationSplash,
    biometricsSetup,
    changePassword,
    channel,
    chat,
    chatConversation,
    chatConversationSettings,
    chatManageConversationMembers,
    chatNameGroup,
    chatStart,
    cheers,
    cheersTemplate,
    deviceSync,
    discover,
    editProfile,
    employerLookup,
    extensionApp,
    extensionCardDetail,
    extensionSingleCard,
    getStarted,
    home,
    image,
    languageSettings,
    licenses,
    likes,
    myBookmarks,
    myCheers,
    myPoints,
    myPosts,
    myProfile,
    notifications,
    notificationSettings,
    pinConfirm,
    pinSetup,
    privacyStatement,
    profile,
    search,
    securitySettings,
    services,
    settings,
    survey,
    targetedConsent,
    tasks,
    termsOfService,
    tracker,
    unlock,
    video,
    webView,
    browser,
    zendeskArticle,
    zendeskHelp,
    zendeskTicket;

    companion object {
        /**
         * valueOf needs the exact, case-sensitive constant name. For example, "chatStart" returns
         * chatStart, while "ChatStart" or an empty string returns doNotTrack rather than throwing.
         */
        fun fromName(name: String): AppScreen {
            return try {
                AppScreen.valueOf(name)
            } catch (ex: IllegalArgumentException) {
                AppScreen.doNotTrack
            }
        }
    }
}
