package com.briribex.one.common.preference

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

/**
 * Tracks a Preference in both a default, enabled, and a transient state
 * where the user can alter the state.
 */

class PreferenceState(
    private val defaultValue: Boolean = false
) {
    private val optionalSource = MutableLiveData(OptionalFlag.MISSING)
    private val flagSource = MutableLiveData(if (defaultValue) FlagState.TRUE else FlagState.NOT_SET)

    /**
     * True when the flag is TRUE, or the flag is NOT_SET and the optional is TRUE. Both sources
     * apply the same rule, so either change recomputes it.
     */
    val enabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(optionalSource) {
            value = flagSource.value == FlagState.TRUE
                || it == OptionalFlag.TRUE && flagSource.value == FlagState.NOT_SET
        }

        addSource(flagSource) {
            value = it == FlagState.TRUE
                || optionalSource.value == OptionalFlag.TRUE && it == FlagState.NOT_SET
        }
    }
    val hasValue: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // True only when an optional value exists and no flag is set, so the optional decides
        // enabled.
        addSource(flagSource) { value = optionalSource.value != OptionalFlag.MISSING && it == FlagState.NOT_SET }
        addSource(optionalSource) { value = it != OptionalFlag.MISSING && flagSource.value == FlagState.NOT_SET }
    }
    /**
     * Unlike hasValue, ignores the flag entirely.
     */
    val present: LiveData<Boolean> = optionalSource.map { it != OptionalFlag.MISSING }

    /**
     * Sets the transient preference state. This will override the default and optional state for the
     * preference.
     */
    fun setFlag(flag: Boolean) {
        // setValue applies at once and must run on the main thread.
        flagSource.value = FlagState.fromBoolean(flag)
    }

    /**
     * Sets the transient preference state to not be set, this allows the default and optional to be used
     * when getting that preference value.
     */
    fun resetFlag() {
        flagSource.value = FlagState.NOT_SET
    }

    /**
     * Sets the transient preference state to whether the optional state is true.
     */
    fun toggle() {
        // Copies the optional into the flag, so a missing or FALSE optional sets it to false.
        val newFlag = (optionalSource.value == OptionalFlag.TRUE)
        setFlag(newFlag)
    }

    /**
     * Resets the preference state to not be set for either optional or transient state. It is then back to
     * the default state.
     */
    fun resetAll() {
        // postValue may be called off the main thread, and both values arrive on a later
        // main-thread pass rather than at once.
        optionalSource.postValue(OptionalFlag.MISSING)
        flagSource.postValue(if (defaultValue) FlagState.TRUE else FlagState.NOT_SET)
    }

    /**
     * Sets a value for the optional state.
     */
    fun setOptional(flag: Boolean?) {
        optionalSource.postValue(OptionalFlag.fromBoolean(flag))
    }

    private enum class FlagState {
        NOT_SET,
        TRUE,
        FALSE;

        companion object {
            /**
             * A null input maps to NOT_SET.
             */
            fun fromBoolean(flag: Boolean?): FlagState = when (flag) {
                true -> TRUE
                false -> FALSE
                null -> NOT_SET
            }
        }
    }

    private enum class OptionalFlag {
        MISSING,
        TRUE,
        FALSE;

        companion object {
            fun fromBoolean(flag: Boolean?): OptionalFlag = when (flag) {
                true -> TRUE
                false -> FALSE
                null -> MISSING
            }
        }
    }
}
