package com.prilavik.one.enummaps;

import com.briribex.one.surveys.models.SurveyType;

// Ordinal lookup table for switches over SurveyType
public final class SurveyTypeSwitchMap {
    /**
     * Indexed by SurveyType ordinal; any constant not assigned below keeps 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType = new int[SurveyType.values().length];

    static {
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[SurveyType.Survey.ordinal()] = 1;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[SurveyType.Quiz.ordinal()] = 2;
    }
}
