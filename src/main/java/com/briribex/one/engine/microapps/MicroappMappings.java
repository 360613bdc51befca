package com.briribex.one.engine.microapps;

/**
 * Ordinal lookup tables used by switch statements over
 * {@link MicroappParameter.Direction} and {@link MicroappParameter.ValueType}.
 */
public final class MicroappMappings {
    /**
     * Only Out, Ref and Return are mapped. Any other Direction reads 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$Direction = new int[MicroappParameter.Direction.values().length];
    public static final int[] $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType;
    public static final int[] $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$;

    static {
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$Direction[MicroappParameter.Direction.Out.ordinal()] = 1;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$Direction[MicroappParameter.Direction.Ref.ordinal()] = 2;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$Direction[MicroappParameter.Direction.Return.ordinal()] = 3;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType = new int[MicroappParameter.ValueType.values().length];
        // These locals hold the constants so the second ValueType table can reuse them instead of
        // naming each constant again.
        MicroappParameter.ValueType text = MicroappParameter.ValueType.Text;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[text.ordinal()] = 1;
        MicroappParameter.ValueType phone = MicroappParameter.ValueType.Phone;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[phone.ordinal()] = 2;
        MicroappParameter.ValueType email = MicroappParameter.ValueType.Email;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[email.ordinal()] = 3;
        MicroappParameter.ValueType password = MicroappParameter.ValueType.Password;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[password.ordinal()] = 4;
        MicroappParameter.ValueType intType = MicroappParameter.ValueType.Int;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[intType.ordinal()] = 5;
        MicroappParameter.ValueType booleanType = MicroappParameter.ValueType.Boolean;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[booleanType.ordinal()] = 6;
        MicroappParameter.ValueType longType = MicroappParameter.ValueType.Long;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[longType.ordinal()] = 7;
        MicroappParameter.ValueType decimal = MicroappParameter.ValueType.Decimal;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[decimal.ordinal()] = 8;
        MicroappParameter.ValueType doubleType = MicroappParameter.ValueType.Double;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[doubleType.ordinal()] = 9;
        MicroappParameter.ValueType dateTime = MicroappParameter.ValueType.DateTime;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[dateTime.ordinal()] = 10;
        MicroappParameter.ValueType byteType = MicroappParameter.ValueType.Byte;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[byteType.ordinal()] = 11;
        // BandAid is 12 in this table but absent from the second, where Custom takes 12 instead of
        // 13. The two tables are not interchangeable.
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[MicroappParameter.ValueType.BandAid.ordinal()] = 12;
        MicroappParameter.ValueType custom = MicroappParameter.ValueType.Custom;
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType[custom.ordinal()] = 13;
        // This second table has 12 entries to the first one's 13. A switch reading it sees BandAid
        // as 0.
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$ = new int[MicroappParameter.ValueType.values().length];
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
        $SwitchMap$com$briribex$one$engine$microapps$MicroappParameter$ValueType$[custom.ordinal()] = 12;
    }
}
