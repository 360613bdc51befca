/*
 * Builds three ordinal-indexed arrays when the class is initialized: one over ParamDirection and
 * two over FieldType. The FieldType locals declared in the static block are read for both
 * FieldType arrays, so the two arrays agree on the entries from Text 1 through DateTime 10 and
 * Byte 11. They differ at the end: the first also numbers BandAid 12 and Custom 13, while the
 * second has no BandAid entry and gives Custom 12.
 */
package com.briribex.one.engine.microapps;

import com.briribex.one.engine.microapps.appdata.FieldType;
import com.briribex.one.engine.microapps.appdata.ParamDirection;

/**
 * Ordinal lookup tables used by switch statements over
 * {@link ParamDirection} and {@link FieldType}.
 */
public final class MicroappMappings {
    /**
     * Only Out 1, Ref 2 and Return 3 are set; any other ParamDirection reads 0 from this array.
     */
    public static final int[] $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$Direction = new int[ParamDirection.values().length];
    /**
     * Blank finals, assigned exactly once inside the static block as Java requires.
     */
    public static final int[] $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType;
    public static final int[] $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$;

    static {
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$Direction[ParamDirection.Out.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$Direction[ParamDirection.Ref.ordinal()] = 2;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$Direction[ParamDirection.Return.ordinal()] = 3;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType = new int[FieldType.values().length];
        // Each constant is held in a local so its ordinal can be looked up again for the second
        // FieldType array without re-reading the enum field.
        FieldType text = FieldType.Text;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[text.ordinal()] = 1;
        FieldType phone = FieldType.Phone;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[phone.ordinal()] = 2;
        FieldType email = FieldType.Email;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[email.ordinal()] = 3;
        FieldType password = FieldType.Password;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[password.ordinal()] = 4;
        FieldType intType = FieldType.Int;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[intType.ordinal()] = 5;
        FieldType booleanType = FieldType.Boolean;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[booleanType.ordinal()] = 6;
        FieldType longType = FieldType.Long;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[longType.ordinal()] = 7;
        FieldType decimal = FieldType.Decimal;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[decimal.ordinal()] = 8;
        FieldType doubleType = FieldType.Double;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[doubleType.ordinal()] = 9;
        FieldType dateTime = FieldType.DateTime;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[dateTime.ordinal()] = 10;
        FieldType byteType = FieldType.Byte;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[byteType.ordinal()] = 11;
        // BandAid has no local because only this first array numbers it; it sits between Byte 11
        // and Custom 13.
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[FieldType.BandAid.ordinal()] = 12;
        FieldType custom = FieldType.Custom;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[custom.ordinal()] = 13;
        // A second array over FieldType, of the same length; NOTHING and BandAid are absent, so
        // both read 0 here, while in FieldTypeMappings they read 13 and 14.
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$ = new int[FieldType.values().length];
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[text.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[phone.ordinal()] = 2;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[email.ordinal()] = 3;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[password.ordinal()] = 4;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[intType.ordinal()] = 5;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[booleanType.ordinal()] = 6;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[longType.ordinal()] = 7;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[decimal.ordinal()] = 8;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[doubleType.ordinal()] = 9;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[dateTime.ordinal()] = 10;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[byteType.ordinal()] = 11;
        // Custom gets 12 here but 13 in the first array, so a case number valid for one table
        // selects a different constant in the other: 12 means BandAid there.
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[custom.ordinal()] = 12;
    }
}
