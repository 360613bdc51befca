/*
 * Builds two identical lookup tables from ProfileType ordinal to case number, CHANNEL to 1 and
 * USER to 2, with any other type left at 0.
 */
package com.prilavik.one.profile.view.ui;

import com.briribex.one.profile.models.ProfileType;

// Maps profile type ordinals to switch case indices, for two different switches.
public final class ProfileTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$briribex$one$profile$models$ProfileType = new int[ProfileType.values().length];
    /**
     * Blank final, so the static block must assign it exactly once; that happens after the first
     * table is filled.
     */
    public static final int[] $SwitchMap$com$briribex$one$profile$models$ProfileType$;

    static {
        ProfileType channel = ProfileType.CHANNEL;
        $SwitchMap$com$briribex$one$profile$models$ProfileType[channel.ordinal()] = 1;
        ProfileType user = ProfileType.USER;
        $SwitchMap$com$briribex$one$profile$models$ProfileType[user.ordinal()] = 2;
        $SwitchMap$com$briribex$one$profile$models$ProfileType$ = new int[ProfileType.values().length];
        $SwitchMap$com$briribex$one$profile$models$ProfileType$[channel.ordinal()] = 1;
        $SwitchMap$com$briribex$one$profile$models$ProfileType$[user.ordinal()] = 2;
    }
}
