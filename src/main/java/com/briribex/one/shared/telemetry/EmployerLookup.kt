/*
 * Models employer-lookup telemetry as a sealed hierarchy of events. Each event reports the shared
 * eventType "EmployerLookup" plus its own eventName. When serialized, it emits a "category" field
 * taken from EmployerKind and a "label" field that is either a fixed string or the user's input.
 * Two sealed groups split the events between the employer-search screen and program-code entry.
 */
package com.briribex.one.shared.telemetry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

sealed class EmployerLookup: Event() {

    /**
     * Every subtype returns the same value here, so events are told apart only by eventName and
     * the serialized category and label.
     */
    override val eventType: String
        get() = category
    private val category: String = "EmployerLookup"

    @Serializable
    sealed class EmployerSearch : EmployerLookup() {
        @SerialName("category")
        val category: String = EmployerKind.EmployerSearch.name

        @Serializable
        data class KeyboardTap(
            @SerialName("label")
            val key: String,
        ): EmployerSearch() {
            @Transient
            override val eventName = "KeyboardTap"
        }

        @Serializable
        data class EmployerNameTap(
            @SerialName("label")
            val employerName: String,
        ): EmployerSearch() {
            @Transient
            override val eventName = "EmployerNameTap"
        }

        /**
         * With no constructor parameters, every instance serializes to the same fixed label.
         */
        @Serializable
        class ProgramCodeButtonTap: EmployerSearch() {
            @SerialName("label")
            val label: String = "ProgramCodeButton"

            @Transient
            override val eventName = "ProgramCodeButtonTap"
        }

        @Serializable
        class EmployerButtonTap: EmployerSearch() {
            @SerialName("label")
            val label: String = "EmployerSearchButton"

            @Transient
            override val eventName = "EmployerButtonTap"
        }

        @Serializable
        class HelpTap: EmployerSearch() {
            @SerialName("label")
            val label: String = "HelpButton"

            @Transient
            override val eventName = "HelpTap"
        }

    }

    @Serializable
    sealed class ProgramCode: EmployerLookup() {
        @SerialName("category")
        val category: String = EmployerKind.ProgramCode.name

        @Serializable
        class HelpTap: ProgramCode() {
            @SerialName("label")
            val label: String = "HelpButton"

            @Transient
            override val eventName = "HelpTap"
        }

        @Serializable
        data class CodeSubmit(
            @SerialName("label")
            val code: String,
        ): ProgramCode() {
            /**
             * These eventNames begin lowercase, unlike the EmployerSearch ones, so consumers
             * matching names must use this exact casing.
             */
            @Transient
            override val eventName = "codeSubmit"
        }

        @Serializable
        data class CodeInvalid(
            @SerialName("label")
            val code: String,
        ): ProgramCode() {
            @Transient
            override val eventName = "codeInvalid"
        }

        @Serializable
        data class CodeValid(
            @SerialName("label")
            val code: String,
        ): ProgramCode() {
            @Transient
            override val eventName = "codeValid"
        }
    }

    /**
     * Read only through .name to fill each group's category field.
     */
    enum class EmployerKind {
        EmployerSearch,
        ProgramCode
    }

}
