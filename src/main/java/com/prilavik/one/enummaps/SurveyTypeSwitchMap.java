package com.prilavik.one.enummaps;

import com.briribex.one.surveys.models.SurveyKind;

// Ordinal lookup table for switches over SurveyKind
public final class SurveyTypeSwitchMap {
    /**
     * Indexed by SurveyKind ordinal; any constant not assigned below keeps 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType = new int[SurveyKind.values().length];

    static {
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[SurveyKind.Survey.ordinal()] = 1;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[SurveyKind.Quiz.ordinal()] = 2;
    }
}
