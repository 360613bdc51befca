package com.briribex.one.engine.microapps.appdata

/**
 * Defined field types for a field used in a ViewModel.
 */
enum class FieldType(val isNumeric: kotlin.Boolean = false) {
    /** Defines the field as an integer. */
    Int(true),
    /** Defines the field as a double. */
    Double(true),
    /** Defines the field as a long. */
    Long(true),
    /** Defines the field as a decimal. */
    Decimal(true),
    /** Defines the field as a boolean. */
    Boolean,
    /** Defines the field as a string. */
    Text,
    /** Defines the field as a password. */
    Password,
    /** Defines the field as a date/time. */
    DateTime,
    /** Defines the field as a phone number. */
    Phone,
    /** Defines the field as an e-mail address. */
    Email,
    /** Defines the field as a custom field type. */
    Custom,
    /** Defines the field as a single byte. */
    Byte,
    /**
     * Neither BandAid nor NOTHING is numeric, so a "|" format on either only logs a warning in
     * formatField.
     */
    BandAid,
    NOTHING
}
