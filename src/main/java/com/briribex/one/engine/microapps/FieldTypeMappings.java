/*
 * Maps fourteen FieldType constants by ordinal to case numbers 1 to 14, assigned once at class
 * initialization in the order listed below.
 */
package com.briribex.one.engine.microapps;

import com.briribex.one.engine.microapps.appdata.FieldType;

/**
 * Ordinal lookup table used by switch statements over {@link FieldType}.
 */
public final class FieldTypeMappings {
    /**
     * Indexed by FieldType ordinal, but numbered differently from the ValueType tables in
     * MicroappMappings: Int is 1 here but 5 there, so a switch must read the table built for it.
     */
    public static final int[] $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType = new int[FieldType.values().length];

    static {
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Int.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Double.ordinal()] = 2;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Long.ordinal()] = 3;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Decimal.ordinal()] = 4;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Boolean.ordinal()] = 5;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Text.ordinal()] = 6;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Password.ordinal()] = 7;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.DateTime.ordinal()] = 8;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Phone.ordinal()] = 9;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Email.ordinal()] = 10;
        // Custom, Byte, NOTHING and BandAid take 11 to 14; a FieldType not listed keeps 0.
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Custom.ordinal()] = 11;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.Byte.ordinal()] = 12;
        // NOTHING is a named constant with its own number, 13, not an empty value.
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.NOTHING.ordinal()] = 13;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.BandAid.ordinal()] = 14;
    }
}
