/*
 * Builds three int tables when the class loads, each mapping a SurveyKind ordinal to a case number
 * so that a switch can branch on a plain int. The first two tables give Quiz case 1 and Survey
 * case 2. The third reverses that, giving Survey case 1 and Quiz case 2.
 */
package com.prilavik.one.enummaps;

import com.briribex.one.surveys.models.SurveyKind;

// Ordinal lookup tables for switches over SurveyKind
public final class QuizFirstSwitchMap {
    /**
     * Three tables indexed by SurveyKind ordinal; unassigned constants stay 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType = new int[SurveyKind.values().length];
    /**
     * Left without an initializer and assigned once in the static block, after the first table has
     * been filled.
     */
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType$;
    public static final int[] $SwitchMap$com$briribex$one$surveys$models$SurveyType$$;

    static {
        // Ordinals are read at run time, so reordering the enum still leaves Quiz on 1 in this
        // table.
        SurveyKind quiz = SurveyKind.Quiz;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[quiz.ordinal()] = 1;
        SurveyKind survey = SurveyKind.Survey;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType[survey.ordinal()] = 2;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$ = new int[SurveyKind.values().length];
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$[quiz.ordinal()] = 1;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$[survey.ordinal()] = 2;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$ = new int[SurveyKind.values().length];
        // The order is reversed here, so a switch reading this table must treat case 1 as Survey,
        // not Quiz.
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$[survey.ordinal()] = 1;
        $SwitchMap$com$briribex$one$surveys$models$SurveyType$$[quiz.ordinal()] = 2;
    }
}
