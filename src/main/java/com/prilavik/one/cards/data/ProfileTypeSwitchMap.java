/*
 * Gives each ProfileType constant, by ordinal, a fixed case number: CHANNEL maps to 1, USER to 2,
 * and any other constant is left at 0.
 */
package com.prilavik.one.cards.data;

import com.briribex.one.profile.models.ProfileType;

// Maps profile type ordinals to switch case indices.
public final class ProfileTypeSwitchMap {
    /**
     * Sized to the full constant count so every ordinal indexes safely.
     */
    public static final int[] $SwitchMap$com$briribex$one$profile$models$ProfileType = new int[ProfileType.values().length];

    static {
        $SwitchMap$com$briribex$one$profile$models$ProfileType[ProfileType.CHANNEL.ordinal()] = 1;
        $SwitchMap$com$briribex$one$profile$models$ProfileType[ProfileType.USER.ordinal()] = 2;
    }
}
