/*
 * Models the authentication telemetry events as a closed hierarchy, with one sealed subgroup per
 * flow step (program code, user id, token, app protection setup and entry, terms of use, sign-out)
 * and one leaf class per action in that step. Every leaf reports the shared event type
 * "authentication" through eventType and a fixed action string through eventName. Both strings
 * come from @Transient private fields, so they are not written as serialized properties of the
 * leaf. Each subgroup also carries a category set to its own Category constant, and data-class
 * leaves add payload such as an error message or a type enum.
 */
package com.briribex.one.shared.telemetry

import com.briribex.one.shared.common.ScreenName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

sealed class Authentication : Event() {
    /**
     * Held outside serialization and exposed only through the eventType override, so all
     * subclasses share one value without it appearing in the encoded body.
     */
    @Transient
    private val eventTypeName = "authentication"

    /**
     * Every subclass inherits this getter unchanged, so any Authentication event, from
     * ProgramCode.Execute to SignOut.ForcedSignOut, reports "authentication".
     */
    override val eventType: String
        get() = eventTypeName

    @Serializable
    sealed class ProgramCode : Authentication() {
        var category = Category.programCode

        @Serializable
        class Execute : ProgramCode() {
            @Transient
            private val actionName = "execute"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        data class Submit(val type: Type) : ProgramCode() {
            @Transient
            private val actionName = "submit"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        data class Error(val message: String) : ProgramCode() {
            @Transient
            private val actionName = "error"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        class Complete : ProgramCode() {
            @Transient
            private val actionName = "complete"

            override val eventName: String
                get() = actionName
        }

        enum class Type {
            userInteraction,
            deepLink,
            brandedApp
        }
    }

    @Serializable
    sealed class UserId : Authentication() {
        var category = Category.userId

        @Serializable
        class Execute : UserId() {
            @Transient
            private val actionName = "execute"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        class Submit : UserId() {
            @Transient
            private val actionName = "submit"

            override val eventName: String
                get() = actionName
        }

        /**
         * The only UserId leaf with payload: the tenant-related values known once the user id step
         * has finished.
         */
        @Serializable
        data class Complete(
            val corp: String,
            val briribexONEDomain: String,
            val briribexONETenant: Boolean
        ) : UserId() {
            @Transient
            private val actionName = "complete"

            override val eventName: String
                get() = actionName
        }
    }

    @Serializable
    sealed class Token : Authentication() {
        var category = Category.token

        @Serializable
        class Execute : Token() {
            @Transient
            private val actionName = "execute"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        class Submit : Token() {
            @Transient
            private val actionName = "submit"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        data class Error(val message: String) : Token() {
            @Transient
            private val actionName = "error"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        class Complete : Token() {
            @Transient
            private val actionName = "complete"

            override val eventName: String
                get() = actionName
        }
    }

    @Serializable
    sealed class AppProtectionSetup : Authentication() {
        var category = Category.appProtectionSetup

        /**
         * Execute, Submit and Skip all take a Type, so one event class covers the pin, pin
         * confirmation and biometrics screens of setup.
         */
        @Serializable
        data class Execute(val type: Type) : AppProtectionSetup() {
            @Transient
            private val actionName = "execute"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        data class Submit(val type: Type) : AppProtectionSetup() {
            @Transient
            private val actionName = "submit"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        data class Skip(val type: Type) : AppProtectionSetup() {
            @Transient
            private val actionName = "skip"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        class Complete : AppProtectionSetup() {
            @Transient
            private val actionName = "complete"

            override val eventName: String
                get() = actionName
        }

        /**
         * Separate from AppProtectionEntry.Type despite the same simple name. Only this one has
         * pinConfirm, because confirmation happens during setup.
         */
        enum class Type {
            pin,
            pinConfirm,
            biometrics
        }
    }

    @Serializable
    sealed class AppProtectionEntry : Authentication() {
        var category = Category.appProtectionEntry

        @Serializable
        class Execute : AppProtectionEntry() {
            @Transient
            private val actionName = "execute"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        class Skip : AppProtectionEntry() {
            @Transient
            private val actionName = "skip"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        class Abort : AppProtectionEntry() {
            @Transient
            private val actionName = "abort"

            override val eventName: String
                get() = actionName
        }

        /**
         * Only completion records which method was used. Execute, Skip and Abort carry no payload.
         */
        @Serializable
        data class Complete(val type: Type) : AppProtectionEntry() {
            @Transient
            private val actionName = "complete"

            override val eventName: String
                get() = actionName
        }

        /**
         * Lists just the two unlock methods reported when entry completes.
         */
        enum class Type {
            pin,
            biometrics
        }
    }

    @Serializable
    sealed class TermsOfUse : Authentication() {
        var category = Category.termsOfUse

        @Serializable
        class Execute : TermsOfUse() {
            @Transient
            private val actionName = "execute"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        class Submit : TermsOfUse() {
            @Transient
            private val actionName = "submit"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        data class Error(val message: String) : TermsOfUse() {
            @Transient
            private val actionName = "error"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        class Complete : TermsOfUse() {
            @Transient
            private val actionName = "complete"

            override val eventName: String
                get() = actionName
        }
    }

    @Serializable
    sealed class SignOut : Authentication() {
        /**
         * Both sign-out leaves share this category. Their event names, "userSignedOut" and
         * "forcedSignOut", tell voluntary and forced sign-outs apart.
         */
        var category = Category.signOut

        @Serializable
        data class UserSignedOut(val screen: ScreenName) : SignOut() {
            @Transient
            private val actionName = "userSignedOut"

            override val eventName: String
                get() = actionName
        }

        @Serializable
        data class ForcedSignOut(val reason: ForceSignOutReason) : SignOut() {
            @Transient
            private val actionName = "forcedSignOut"

            override val eventName: String
                get() = actionName
        }

        enum class ForceSignOutReason {
            tokenRefreshFailure,
            userDeleted,
            certificateError,
            kioskMode,
            pinSetup,
            incorrectPin
        }
    }

    /**
     * Holds one constant per sealed subgroup above, seven in all, and each subgroup assigns
     * exactly one of them as its category default.
     */
    enum class Category {
        programCode,
        userId,
        token,
        appProtectionSetup,
        appProtectionEntry,
        termsOfUse,
        signOut
    }
}
