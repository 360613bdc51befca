/*
 * Fills four tables in its static initializer, each mapping a SurveyKind ordinal to a case number.
 * The first two give Survey case 1 and Quiz case 2; the last two reverse that, giving Quiz case 1
 * and Survey case 2. A switch must read the table whose numbering matches its own cases.
 */
package com.prilavik.one.enummaps;

import com.briribex.one.surveys.models.SurveyKind;

// Ordinal lookup tables for switches over SurveyKind
public final class SurveyTypeOrderMaps {
    /**
     * Four tables, each indexed by SurveyKind ordinal and holding a case number; constants never
     * assigned stay 0.
     */
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType = new int[SurveyKind.values().length];
    /**
     * Allocated in the static block with the same length, taken from SurveyKind.values().
     */
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType$;
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType$$;
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType$$$;

    static {
        // For example, if Quiz had ordinal 0 and Survey ordinal 1, this table would end up as [2,
        // 1].
        SurveyKind survey = SurveyKind.Survey;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[survey.ordinal()] = 1;
        SurveyKind quiz = SurveyKind.Quiz;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[quiz.ordinal()] = 2;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$ = new int[SurveyKind.values().length];
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$[survey.ordinal()] = 1;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$[quiz.ordinal()] = 2;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$ = new int[SurveyKind.values().length];
        // From this table on, Quiz takes case 1 and Survey case 2.
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$[quiz.ordinal()] = 1;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$[survey.ordinal()] = 2;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$$ = new int[SurveyKind.values().length];
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$$[quiz.ordinal()] = 1;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$$[survey.ordinal()] = 2;
    }
}
