/*
 * Maps Visibility constants by ordinal to case numbers, PUBLIC to 1 and PRIVATE to 2, filled once
 * at class initialization; any other constant keeps the default 0.
 */
package com.briribex.one.activities.viewmodels;

import com.briribex.one.activities.models.Visibility;

/**
 * Ordinal lookup table used by switch statements over {@link Visibility}.
 */
public final class VisibilityMappings {
    public static final int[] $SwitchMap$com$briribex$one$activities$models$Visibility = new int[Visibility.values().length];

    static {
        $SwitchMap$com$briribex$one$activities$models$Visibility[Visibility.PUBLIC.ordinal()] = 1;
        $SwitchMap$com$briribex$one$activities$models$Visibility[Visibility.PRIVATE.ordinal()] = 2;
    }
}
