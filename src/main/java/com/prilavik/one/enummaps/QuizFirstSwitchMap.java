package com.prilavik.one.enummaps;

import com.briribex.one.surveys.models.SurveyType;

// Ordinal lookup tables for switches over SurveyType
public final class QuizFirstSwitchMap {
    /**
     * Three tables indexed by SurveyType ordinal; unassigned constants stay 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType = new int[SurveyType.values().length];
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType$;
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType$$;

    static {
        // The first two tables give Quiz 1 and Survey 2; the third reverses that order.
        SurveyType quiz = SurveyType.Quiz;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[quiz.ordinal()] = 1;
        SurveyType survey = SurveyType.Survey;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[survey.ordinal()] = 2;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$ = new int[SurveyType.values().length];
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$[quiz.ordinal()] = 1;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$[survey.ordinal()] = 2;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$ = new int[SurveyType.values().length];
        // Reversed numbering here: Survey 1, Quiz 2.
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$[survey.ordinal()] = 1;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$[quiz.ordinal()] = 2;
    }
}
