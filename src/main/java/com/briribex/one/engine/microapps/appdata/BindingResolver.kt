/*
 * Substitutes values from a ViewModelFields into text that holds {field} placeholders, and reads
 * or writes single field values. resolveBindings collects placeholder names with extractFieldNames
 * and turns each into text through resolveFieldText. resolveFieldText looks the field up with
 * getField, writes list values out as a JSON array, and passes the value to formatField when the
 * name carries a '|' suffix. formatField chooses date or locale-dependent number formatting from
 * the text after '|'. The three number formatters are shared at file level, and some branches set
 * maximumFractionDigits on them before use. BindingResolver offers the same calls as static
 * methods.
 */
package com.briribex.one.engine.microapps.appdata

import android.content.Context
import com.briribex.one.common.Logger
import com.briribex.one.logging.CrashLogger
import com.briribex.one.utils.DateFormatUtil
import org.json.JSONArray
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

// Helper methods for resolving field bindings on ViewModels.

private val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.getDefault())
private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
private val percentFormat: NumberFormat = NumberFormat.getPercentInstance(Locale.getDefault())
/**
 * Non-greedy, so "{a} and {b}" yields a and b separately, and group 1 leaves out the braces.
 */
private val bindingPattern: Pattern = "\\{(.*?)\\}".toPattern()
private val sitxTokenPattern: Pattern = "\\{\\\$sitxtoken\\}".toPattern()
/**
 * Removes every brace and everything from the first '|' onward, so "{amount|N}" becomes "amount";
 * resolvePath in JsonViewModel writes the same expression inline.
 */
val stripPattern: Pattern = "[}{]|\\|.+$".toPattern()

/** Extracts all field names enclosed in braces from the given binding text. */
private fun extractFieldNames(bindingText: String?): ArrayList<String> {
    // Names keep any '|' format suffix, and duplicates stay in order; null or empty text gives an
    // empty list.
    val fieldNames = ArrayList<String>()

    if (bindingText != null && !bindingText.isEmpty()) {
        try {
            val matcher = bindingPattern.matcher(bindingText)
            while (matcher.find()) {
                matcher.group(1)?.let { fieldNames.add(it) }
            }
        } catch (ex: Exception) {
            CrashLogger.error(ex.message, ex)
        }
    }

    return fieldNames
}

/** Get a field by name and return the internal value. */
fun ViewModelFields.getFieldValue(fieldName: String?): Any? {
    val field = getField(fieldName)
    return field?.internalValue
}

/** Resolves the text associated with the given field name. */
private fun ViewModelFields.resolveFieldText(context: Context, fieldName: String): String {
    var fieldText = ""

    if (sitxTokenPattern.matcher(fieldName.lowercase(Locale.US)).matches()) {
        // The sitxtoken binding always resolves to empty text.
    } else {
        val field = getField(fieldName)
        // A missing field or a null value leaves the text empty, so the placeholder is replaced by
        // nothing.
        if (field?.internalValue != null) {
            if (field.isList) {
                // list
                val list = field.internalValue as ArrayList<*>?
                val array = JSONArray(list!!)
                // A list such as ["a", 1] becomes the text ["a",1], and no '|' format is applied
                // to it.
                fieldText = array.toString()
            } else {
                fieldText = field.internalValue.toString()
                if (fieldName.contains("|")) {
                    fieldText =
                        formatField(context, fieldName, fieldText, field.type) ?: ""
                }
            }
        }
    }
    return fieldText
}

/** Parse and resolve bindings within the given text. */
fun ViewModelFields.resolveBindings(context: Context, bindingText: String?): String? {
    if (bindingText == null) return null

    val bindingFields: ArrayList<String> = extractFieldNames(bindingText)
    var result: String = bindingText
    try {
        // The first pass replaces every copy of a repeated name, so later copies change nothing;
        // for example, with name set to Ann, "Hi {name}!" becomes "Hi Ann!". If a lookup throws,
        // the error is logged and the text substituted so far is returned.
        for (name in bindingFields) {
            val fieldText = resolveFieldText(context, name)
            result = result.replace("{$name}", fieldText)
        }
    } catch (error: Exception) {
        CrashLogger.error("Error while trying to resolve bindings. Binding Text: \"$bindingText\" - Error: ${error.message}",
            error
        )
    }
    return result
}

/** Store the given value in the given field. */
fun ViewModelFields.setFieldValue(fieldName: String?, value: Any?): Boolean {
    // Returns false only when no field comes back, for example for a null name.
    val field = getOrCreateField(fieldName, true)

    if (field != null) {
        field.internalValue = value
    } else {
        CrashLogger.warn(String.format("%s could not be found in Model %s and thus was not filled with a value.", fieldName, this.name)
        )
        return false
    }
    return true
}

/** Format the given string value using the format options in the field name. */
private fun formatField(context: Context, fieldName: String, value: String, type: FieldType): String? {
    var ret = value

    if (fieldName.contains("|")) {
        // Takes the text after the first '|', such as "N" for "amount|N"; only its last character
        // selects the branch below.
        val format = fieldName.substring(fieldName.indexOf("|") + 1)
        try {
            if (type == FieldType.DateTime) {
                return DateFormatUtil.formatDateString(context, value, format)

            } else if (type.isNumeric) {
                var formatter: DecimalFormat
                if (format.endsWith("C")) {
                    ret = currencyFormat.format(value.toDouble())
                } else if (format.endsWith("P")) {
                    // The percent formatter multiplies by 100, so 0.125 prints as "12.5%" in an
                    // English locale.
                    percentFormat.maximumFractionDigits = 2
                    ret = percentFormat.format(value.toDouble())
                } else if (format.endsWith("N")) {
                    numberFormat.maximumFractionDigits = 2
                    ret = numberFormat.format(value.toDouble())
                } else if (format.endsWith("E")) {
                    formatter = DecimalFormat("0.######E+000")
                    ret = formatter.format(value.toDouble())
                } else if (format.endsWith("X")) {
                    val n = value.toInt() and 0xFFFFF
                    // For example, 255 is unchanged by the mask and prints as "0FF", because at
                    // least three hex digits are shown.
                    ret = String.format("%03X", n)
                } else if (format.endsWith("F")) {
                    numberFormat.maximumFractionDigits = 2
                    ret = numberFormat.format(value.toDouble())
                    val symbols = (numberFormat as? DecimalFormat)?.decimalFormatSymbols
                    // Grouping separators are removed unless the comma is the decimal separator;
                    // for example, 1234.567 in a US locale goes from "1,234.57" to "1234.57".
                    if (symbols == null || symbols.decimalSeparator != ',') {
                        ret = ret.replace(",", "")
                    }
                } else {
                    val sb = StringBuilder("#.")
                    // Skips the '|' and one format letter, so "amount|D2" gives "2" and the
                    // pattern "#.##", which formats 3.14159 as "3.14".
                    val decimalPlaces = fieldName.substring(fieldName.indexOf("|") + 2)

                    // With no digit count, the raw value is returned unformatted.
                    if (decimalPlaces.isEmpty()) return value

                    val places = decimalPlaces.toInt()
                    for (i in 0 until places) {
                        sb.append("#")
                    }

                    formatter = DecimalFormat(sb.toString())
                    ret = formatter.format(value.toDouble())
                }
            } else {
                // Types that are neither date nor numeric keep the value unchanged.
                CrashLogger.warn("translateFieldToText - Have format string and field type is not date or numeric"
                )
            }
        } catch (ex: Exception) {
            // A non-numeric value or a bad digit count ends up here, and the value is returned
            // unformatted.
            CrashLogger.error(ex.message, ex)
        }
    }
    return ret
}

/** Static entry points to the binding helpers above, for callers that pass the view model as an argument. */
object BindingResolver {
    @JvmStatic
    fun resolveBindings(viewModel: ViewModelFields, context: Context, bindingText: String?): String? =
        viewModel.resolveBindings(context, bindingText)

    @JvmStatic
    fun getFieldValue(viewModel: ViewModelFields, fieldName: String?): Any? = viewModel.getFieldValue(fieldName)

    @JvmStatic
    fun setFieldValue(viewModel: ViewModelFields, fieldName: String?, value: Any?): Boolean =
        viewModel.setFieldValue(fieldName, value)
}
