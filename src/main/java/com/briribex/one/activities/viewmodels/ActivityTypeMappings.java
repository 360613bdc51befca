/*
 * Builds, once when the class is initialized, five int arrays that turn enum constants into small
 * case numbers by ordinal: four over TaskType and one over Recurrence. Each array is sized from
 * values().length, so every ordinal is a valid index. Each constant not assigned below keeps
 * Java's default 0.
 */
package com.briribex.one.activities.viewmodels;

import com.briribex.one.activities.models.Recurrence;
import com.briribex.one.activities.models.TaskType;

/**
 * Ordinal lookup tables used by switch statements over {@link TaskType} and {@link Recurrence}.
 */
public final class ActivityTypeMappings {
    public static final int[] $SwitchMap$com$briribex$one$activities$models$ActivityType = new int[TaskType.values().length];
    /**
     * Left blank at declaration and assigned in the static block, since Java requires each static
     * blank final to be assigned there exactly once.
     */
    public static final int[] $SwitchMap$com$briribex$one$activities$models$Frequency;
    public static final int[] $SwitchMap$com$briribex$one$activities$models$ActivityType$;
    public static final int[] $SwitchMap$com$briribex$one$activities$models$ActivityType$$;
    public static final int[] $SwitchMap$com$briribex$one$activities$models$ActivityType$$$;

    static {
        TaskType oneTimeEvent = TaskType.OneTimeEvent;
        $SwitchMap$com$briribex$one$activities$models$ActivityType[oneTimeEvent.ordinal()] = 1;
        // Only Weekly gets a number (1); every other Recurrence reads 0 from this table.
        $SwitchMap$com$briribex$one$activities$models$Frequency = new int[Recurrence.values().length];
        $SwitchMap$com$briribex$one$activities$models$Frequency[Recurrence.Weekly.ordinal()] = 1;
        // This is the second of three independently numbered tables over TaskType.
        // AddAllNumbers has case 3 only here, so each switch must read the table built for it.
        $SwitchMap$com$briribex$one$activities$models$ActivityType$ = new int[TaskType.values().length];
        $SwitchMap$com$briribex$one$activities$models$ActivityType$[oneTimeEvent.ordinal()] = 1;
        TaskType yesNoDaily = TaskType.YesNoDaily;
        $SwitchMap$com$briribex$one$activities$models$ActivityType$[yesNoDaily.ordinal()] = 2;
        $SwitchMap$com$briribex$one$activities$models$ActivityType$[TaskType.AddAllNumbers.ordinal()] = 3;
        // Numbers OneTimeEvent 1 and YesNoDaily 2, like the table built next, yet as its own
        // array; AddAllNumbers reads 0 here.
        $SwitchMap$com$briribex$one$activities$models$ActivityType$$ = new int[TaskType.values().length];
        $SwitchMap$com$briribex$one$activities$models$ActivityType$$[oneTimeEvent.ordinal()] = 1;
        $SwitchMap$com$briribex$one$activities$models$ActivityType$$[yesNoDaily.ordinal()] = 2;
        $SwitchMap$com$briribex$one$activities$models$ActivityType$$$ = new int[TaskType.values().length];
        $SwitchMap$com$briribex$one$activities$models$ActivityType$$$[oneTimeEvent.ordinal()] = 1;
        $SwitchMap$com$briribex$one$activities$models$ActivityType$$$[yesNoDaily.ordinal()] = 2;
    }
}
