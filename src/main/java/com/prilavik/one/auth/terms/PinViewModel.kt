/*
 * Builds a four-digit PIN from separate digit fields, checks a second entry against it and keeps
 * the result in SecurePreferences. Each digit change rebuilds combinedPin, which starts from the
 * stored PIN. pinComplete and pinStatus are derived from combinedPin, and pinStatus also compares
 * it with confirmation. The confirmation drives four per-digit colour states taken from
 * StartupDataManager's primary colour. registerFailedAttempt increases a counter that drives
 * showLockout, and resetFailedAttempts sets the counter back to zero.
 */
package com.prilavik.one.auth.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.utils.SecurePreferences

class PinViewModel: ViewModel() {
    val firstDigit = MutableLiveData<String?>()
    val secondDigit = MutableLiveData<String?>()
    val thirdDigit = MutableLiveData<String?>()
    val fourthDigit = MutableLiveData<String?>()

    /**
     * Declared read-only but backed by a MediatorLiveData, so updateCombinedPin casts it to write.
     * Each source passes its new value plus the current values of the other three digits.
     */
    val combinedPin: LiveData<CharSequence?> = MediatorLiveData<CharSequence?>().apply {
        value = SecurePreferences.getString("com.prilavik.one.PREF_KEY_PIN", null)
        addSource(firstDigit) {
            updateCombinedPin(it, secondDigit.value, thirdDigit.value, fourthDigit.value)
        }
        addSource(secondDigit) {
            updateCombinedPin(firstDigit.value, it, thirdDigit.value, fourthDigit.value)
        }
        addSource(thirdDigit) {
            updateCombinedPin(firstDigit.value, secondDigit.value, it, fourthDigit.value)
        }
        addSource(fourthDigit) {
            updateCombinedPin(firstDigit.value, secondDigit.value, thirdDigit.value, it)
        }
    }

    /**
     * Null or any length other than four gives false.
     */
    val pinComplete: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(combinedPin) { value = it?.length == 4 }
    }

    /**
     * Holds null until the first write, and readers treat that as zero.
     */
    private val failedAttempts: LiveData<Int> = MutableLiveData<Int>()
    val showLockout: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(failedAttempts) {
            // True once the count reaches 3, and stays true on further failures.
            val showLockout = (it ?: 0) >= 3
            // Writes only on change, so a fourth or later failure does not re-emit true.
            if (showLockout != value) value = showLockout
        }
    }

    val confirmation = MutableLiveData<CharSequence?>()

    // Status codes: 0 = PIN confirmed, 1 = confirmation mismatch, 2 = still entering
    val pinStatus: LiveData<Int> = MediatorLiveData<Int>().apply {
        // Starts at "still entering" so observers see a status before any input arrives.
        value = 2
        addSource(combinedPin) { pin ->
            updatePinStatus(this, pin, confirmation.value)
        }
        addSource(confirmation) { newConfirmation ->
            updatePinStatus(this, combinedPin.value, newConfirmation)
        }
    }

    /**
     * Must stay below confirmation, because createDigitStates calls addSource on it during
     * construction.
     */
    private val digitStates: List<LiveData<Int?>> = createDigitStates()

    private fun createDigitStates(): List<LiveData<Int?>> {
        return (0 until 4).mapIndexed { i, _ ->
            MediatorLiveData<Int?>().apply {
                addSource(confirmation) { applyDigit(this, it, StartupDataManager.primaryColor.value, i) }
                addSource(StartupDataManager.primaryColor) { applyDigit(this, confirmation.value, it, i) }
            }
        }
    }

    private fun applyDigit(liveData: MutableLiveData<Int?>, string: CharSequence?, color: Int?, position: Int) {
        // For example, with confirmation "12", positions 0 and 1 get the colour and positions 2
        // and 3 get null.
        val digitColor = if (string == null || color == null || string.length <= position) {
            null
        } else {
            color
        }
        // Skipping equal values keeps the four states from re-emitting on every keystroke.
        if (liveData.value != digitColor) liveData.value = digitColor
    }

    /**
     * Returns a list of LiveData objects, one for each of the 4 PIN digits. Each holds the primary color once
     * that digit of the confirmation has been entered, otherwise null.
     *
     * @return A list of LiveData objects with Int values.
     */
    fun getDigitStatesList(): List<LiveData<Int?>> {
        return digitStates
    }

    private fun updatePinStatus(liveData: MutableLiveData<Int>, pin: CharSequence?, confirmedPin: CharSequence?) {
        // For example, pin "1234" with confirmation "1243" gives 1, and confirmation "12" gives 2
        // whatever the pin is.
        val status = if (confirmedPin == null || pin == null || confirmedPin.length < 4) {
            2
        } else if (pin.toString() == confirmedPin.toString()) {
            0
        } else {
            1
        }

        // Acting only on a status change means the PIN is saved once, on the transition to 0, not
        // on every re-emission.
        if (liveData.value == null || liveData.value!! != status) {
            if (status == 0) {
                val edit = SecurePreferences.edit()
                edit.putString("com.prilavik.one.PREF_KEY_PIN", pin.toString())
                edit.apply()
            }

            liveData.value = status
        }
    }

    /**
     * Null digits become empty, so digits "1", null and "3" give "13" (length 2), and pinComplete
     * stays false.
     */
    private fun updateCombinedPin(vararg strings: String?) {
        (combinedPin as MutableLiveData).value = strings.joinToString("") { it.orEmpty() }
    }

    fun registerFailedAttempt() {
        (failedAttempts as MutableLiveData<Int>).value = (failedAttempts.value ?: 0) + 1
        // Emptying the confirmation drops pinStatus back to 2 and clears all four digit colours.
        confirmation.value = ""
    }

    /**
     * While combinedPin is observed, each null digit recombines it, so it ends as an empty string
     * rather than null.
     */
    fun clearPin() {
        firstDigit.value = null
        secondDigit.value = null
        thirdDigit.value = null
        fourthDigit.value = null

        SecurePreferences.edit().remove("com.prilavik.one.PREF_KEY_PIN").apply()
    }

    /**
     * Setting zero turns showLockout false again on its next emission.
     */
    fun resetFailedAttempts() {
        (failedAttempts as MutableLiveData<Int>).value = 0
    }
}
