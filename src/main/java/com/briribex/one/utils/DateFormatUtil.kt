/*
 * Parses date strings against several fixed formats and formats dates, numbers and sp sizes for
 * display. Every format property builds a new SimpleDateFormat on each access. Locale default
 * patterns can be replaced by entries in customPatterns, which initFormats fills from the locale
 * defaults and the device's 24-hour setting. formatDate and formatDateString call initFormats
 * lazily, and formatDateString feeds parseDate's result into formatDate. Parse failures are logged
 * through CrashLogger and return null rather than throwing.
 */
package com.briribex.one.utils

import android.content.Context
import com.briribex.one.logging.CrashLogger
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

object DateFormatUtil {
    /**
     * Set at the end of initFormats; formatDate and formatDateString check it so later calls skip
     * rebuilding the overrides.
     */
    private var patternsInitialized = false
    /**
     * Override patterns keyed by format name; a missing key leaves the locale's default pattern.
     */
    private val customPatterns = ConcurrentHashMap<String, String>()

    /**
     * Applies the override stored under key to a freshly built format, so getters that use it
     * reflect what initFormats stored.
     */
    private fun SimpleDateFormat.withPattern(key: String) =
        apply { customPatterns[key]?.let { applyPattern(it) } }

    /**
     * Removes every non-digit, including minus signs and separators.
     */
    private fun String.stripNonDigits() = replace("[^\\d]".toRegex(), "")

    @JvmStatic
    fun parseDate(date: String?, timeZone: String? = null): Date? {
        if (date.isNullOrEmpty()) return null

        // Fractional seconds beyond milliseconds are cut off to make the string parseable.
        var strippedDate = date
            .replace("((?:\\d{2}:){2}\\d{2}\\.\\d{3})(\\d*)(Z|\\+\\d{4}|\\+\\d{2}:\\d{2})?".toRegex(), "$1$3")
        // A trailing Z becomes +0000 so the Z offset letter in the ISO patterns accepts it; e.g.
        // "12:34:56.1234567Z" ends as "12:34:56.123+0000".
        strippedDate = strippedDate.replace("Z$".toRegex(), "+0000")
        // A * in timeZone cuts the string at the first +, so the date is read in the default time
        // zone. formatDateString passes its format specifier here.
        if (timeZone != null && timeZone.contains("*")) {
            if (strippedDate.contains("+")) {
                val length = strippedDate.indexOf("+")
                strippedDate = strippedDate.substring(0, length)
            }
        }
        var exception: Exception? = null
        // Formats are tried in order and the first that parses wins.
        for (format in getParseFormats()) {
            try {
                return format.parse(strippedDate)
            } catch (e: ParseException) {
                continue
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Array index out of bounds exception possible when parsing using some formats
                exception = e
            }
        }
        // Reached only when every format fails; the logged exception is the last
        // ArrayIndexOutOfBoundsException, or null if all failures were ParseExceptions.
        val errorMsg = String.format("Couldn't parse date: %s", strippedDate)

        CrashLogger.instance.error(errorMsg, exception)
        return null
    }

    /**
     * Order: ISO with offset, ISO with milliseconds and offset, ISO without offset, then
     * yyyy-MM-dd and US M/d/yyyy.
     */
    private fun getParseFormats(): Array<SimpleDateFormat> {
        return arrayOf(
            isoFormat,
            isoMillisParseFormat,
            isoSecondsFormat,
            SimpleDateFormat("yyyy-MM-dd", Locale.US),
            SimpleDateFormat("M/d/yyyy", Locale.US)
        )
    }

    @JvmStatic
    fun parseLocalizedDouble(viewValue: String): Double {
        // Empty input, or input with no digit at all, gives 0.0.
        if (viewValue.isEmpty() || "[^\\d]+".toRegex().matches(viewValue)) return 0.0

        // The sign is kept separately because stripNonDigits drops the minus.
        var positive = true
        if (viewValue.startsWith("-")) {
            positive = false
        }

        // Only the first default-locale decimal separator splits integer from fraction; grouping
        // marks vanish with the other non-digits. With '.' as separator, "-1,234.5" becomes
        // "1234.5", then -1234.5.
        val dfs = DecimalFormatSymbols()
        var decimalSeparatorIndex = viewValue.indexOf(dfs.decimalSeparator)

        val result = if (decimalSeparatorIndex != -1) {
            viewValue.substring(0, decimalSeparatorIndex).stripNonDigits() +
                    "." +
                    viewValue.substring(decimalSeparatorIndex + 1).stripNonDigits()
        } else {
            viewValue.stripNonDigits()
        }

        return result.toDouble() * if (positive) 1 else -1
    }

    internal fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !isEmpty(text)

    @JvmStatic
    fun formatNumber(number: Double, isRounded: Boolean): String {
        // Uses the default locale's number pattern; e.g. 1234.5 prints "1,234.5" in a US locale,
        // and "1234.5" when isRounded strips grouping separators.
        val format = DecimalFormat()
        var formatted = format.format(number)
        if (isRounded) formatted = formatted.replace(
            DecimalFormatSymbols().groupingSeparator.toString(), ""
        )

        return formatted
    }

    @JvmStatic
    fun formatDateString(context: Context, date: String?, formatSpecifier: String?): String? {
        // The overrides need a Context for the 24-hour setting, so they are built on first use.
        if (!patternsInitialized) initFormats(context)
        // The specifier also serves as parseDate's timeZone argument. Unparseable input is
        // returned unchanged, and null stays null.
        return parseDate(date, formatSpecifier)?.let {
            formatDate(context, it, formatSpecifier)
        } ?: date
    }

    @JvmStatic
    fun formatDate(context: Context, date: Date, formatSpecifier: String?): String {
        if (formatSpecifier == null) return shortDateShortTimeFormat.format(date)
        if (!patternsInitialized) initFormats(context)
        // Stars are removed, so "d*" selects the same format as "d". Unknown letters fall back to
        // short date with short time.
        return when (formatSpecifier.replace("*", "")) {
            "a" -> getRelativeTime(context, date)
            "d" -> shortDateFormat.format(date)
            "m", "M" -> monthDayFormat.format(date)
            "o", "O" -> isoMillisFormat.format(date)
            "y", "Y" -> monthYearFormat.format(date)
            "F" -> fullDateTimeFormat.format(date)
            "f" -> fullDateShortTimeFormat.format(date)
            "G" -> shortDateTimeFormat.format(date)
            "g" -> shortDateShortTimeFormat.format(date)
            "D" -> fullDateFormat.format(date)
            "R", "r" -> rfc1123Format.format(date)
            "S", "s" -> isoSecondsFormat.format(date)
            "T" -> timeMediumFormat.format(date)
            "t" -> shortTimeFormat.format(date)
            "U" -> dateTimeFormat.format(date)
            "u" -> utcSpaceFormat.format(date)

            // default to short date-short time
            else -> shortDateShortTimeFormat.format(date)
        }
    }

    @JvmStatic
    fun spToPx(context: Context, sp: Int): Int {
        val r = context.resources
        // E.g. 14 sp at scaledDensity 1.5 gives 21 px.
        return (sp * r.displayMetrics.scaledDensity).roundToInt()
    }

    internal fun getRelativeTime(context: Context, date: Date?): String {
        if (date == null) return ""
        val timestamp = date.time

        // Rounded whole seconds, positive for past dates and negative for future ones.
        val dif = ((System.currentTimeMillis() - timestamp) / 1000.0).roundToInt()
        val isFuture = dif < 0
        var secondsDif = Math.abs(dif)

        if (secondsDif < 60) return context.getString(R.string.NowDate)
        // Each unit is rounded from the previous rounded value, so 3570 seconds gives 60 minutes
        // and is reported as 1 hour.
        val minuteDif = (secondsDif / 60.0).roundToInt()
        if (minuteDif < 60) return if (isFuture) {
            context.resources.getQuantityString(R.plurals.Date_InMinutesFormat, minuteDif, minuteDif)
        } else {
            context.resources.getQuantityString(R.plurals.Date_MinutesFormat, minuteDif, minuteDif)
        }
        val hourDif = (minuteDif / 60.0).roundToInt()
        if (hourDif < 24) return if (isFuture) {
            context.resources.getQuantityString(R.plurals.Date_InHoursFormat, hourDif, hourDif)
        } else {
            context.resources.getQuantityString(R.plurals.Date_HoursFormat, hourDif, hourDif)
        }
        // From 24 rounded hours upward the result is in days, with no larger unit.
        val dayDif = (hourDif / 24.0).roundToInt()
        return if (isFuture) {
            context.resources.getQuantityString(R.plurals.Date_InDaysFormat, dayDif, dayDif)
        } else {
            context.resources.getQuantityString(R.plurals.Date_DaysFormat, dayDif, dayDif)
        }
    }

    // Every access creates a new format instance.
    @JvmStatic
    val isoFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

    private val isoMillisParseFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    private val isoMillisFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    private val monthDayFormat: SimpleDateFormat
        get() = SimpleDateFormat("MMMM d", Locale.getDefault())

    private val isoSecondsFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    private val monthYearFormat: SimpleDateFormat
        get() = SimpleDateFormat("MMMM, yyyy", Locale.getDefault())

    private val shortDateFormat: SimpleDateFormat
        get() = (DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).withPattern("shortDate")

    private val fullDateTimeFormat: SimpleDateFormat
        get() = (DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM) as SimpleDateFormat).withPattern("fullDateTime")

    private val fullDateShortTimeFormat: SimpleDateFormat
        get() = (DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT) as SimpleDateFormat).withPattern("fullDateShortTime")

    private val shortDateShortTimeFormat: SimpleDateFormat
        get() = (DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT) as SimpleDateFormat).withPattern("shortDateShortTime")

    private val shortDateTimeFormat: SimpleDateFormat
        get() = (DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM) as SimpleDateFormat).withPattern("shortDateTime")

    private val fullDateFormat: SimpleDateFormat
        get() = DateFormat.getDateInstance(DateFormat.FULL) as SimpleDateFormat

    private val rfc1123Format: SimpleDateFormat
        get() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }

    private val shortTimeFormat: SimpleDateFormat
        get() = (DateFormat.getTimeInstance(DateFormat.SHORT) as SimpleDateFormat).withPattern("shortTime")

    private val utcSpaceFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private val dateTimeFormat: SimpleDateFormat
        get() = (DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM) as SimpleDateFormat).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Each default pattern is read through its getter, so an override stored earlier in this
     * method is already applied when a later line reads it.
     */
    private fun initFormats(context: Context) {
        //yy is not allowed (ambiguous) in all locales, so we switch to yyyy in those cases
        customPatterns["shortDate"] = shortDateFormat.toPattern().replace("yy", "yyyy")
        customPatterns["shortDateShortTime"] = shortDateShortTimeFormat.toPattern().replace("yy", "yyyy")
        customPatterns["shortDateTime"] = shortDateTimeFormat.toPattern().replace("yy", "yyyy")

        // In 24-hour mode, the am/pm letters and any non-letters around them are removed, and h
        // becomes H.
        val is24hourFormat = android.text.format.DateFormat.is24HourFormat(context)

        if (is24hourFormat) {
            customPatterns["shortTime"] = "HH:mm"
            customPatterns["timeMedium"] = "HH:mm:ss"
            // This starts from the yyyy version stored above: "M/d/yy h:mm a" became "M/d/yyyy
            // h:mm a", which becomes "M/d/yyyy H:mm" here.
            customPatterns["shortDateShortTime"] = (
                shortDateShortTimeFormat.toPattern()
                    .replace("[^\\p{Alpha}]*a+[^\\p{Alpha}]*".toRegex(), "")
                    .replace("h".toRegex(), "H")
            )
            customPatterns["shortDateTime"] = (
                shortDateTimeFormat.toPattern()
                    .replace("[^\\p{Alpha}]*a+[^\\p{Alpha}]*".toRegex(), "")
                    .replace("h".toRegex(), "H")
            )
            customPatterns["fullDateShortTime"] = (
                fullDateShortTimeFormat.toPattern()
                    .replace("[^\\p{Alpha}]*a+[^\\p{Alpha}]*".toRegex(), "")
                    .replace("h".toRegex(), "H")
            )
            customPatterns["fullDateTime"] = (
                fullDateTimeFormat.toPattern()
                    .replace("[^\\p{Alpha}]*a+[^\\p{Alpha}]*".toRegex(), "")
                    .replace("h".toRegex(), "H")
            )
        }

        dateTimeFormat.timeZone = TimeZone.getTimeZone("UTC")
        rfc1123Format.timeZone = TimeZone.getTimeZone("GMT")

        patternsInitialized = true
    }

    private val timeMediumFormat: SimpleDateFormat
        get() = (DateFormat.getTimeInstance(DateFormat.MEDIUM) as SimpleDateFormat).withPattern("timeMedium")
}
