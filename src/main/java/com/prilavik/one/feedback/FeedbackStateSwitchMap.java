/*
 * Builds two lookup tables from FeedbackState ordinal to case number, both filled once in the
 * static block. Both tables give Initial 1, Negative 2 and NegativeFeedback 3. They differ on the
 * last two states: Positive is 4 in the first table and 5 in the second, while NegativeNoFeedback
 * is 5 and 4. A state not listed reads 0 in either table.
 */
package com.prilavik.one.feedback;

// Maps feedback state ordinals to switch case indices, for two different switches.
public final class FeedbackStateSwitchMap {
    public static final int[] $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State = new int[FeedbackViewModel.FeedbackState.values().length];
    /**
     * Declared blank and final, so it is assigned exactly once, in the static block after the
     * first table is filled.
     */
    public static final int[] $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State$;

    static {
        // The constants are held in locals so both tables are keyed by the same ordinals.
        FeedbackViewModel.FeedbackState initial = FeedbackViewModel.FeedbackState.Initial;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State[initial.ordinal()] = 1;
        FeedbackViewModel.FeedbackState negative = FeedbackViewModel.FeedbackState.Negative;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State[negative.ordinal()] = 2;
        FeedbackViewModel.FeedbackState negativeFeedback = FeedbackViewModel.FeedbackState.NegativeFeedback;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State[negativeFeedback.ordinal()] = 3;
        FeedbackViewModel.FeedbackState positive = FeedbackViewModel.FeedbackState.Positive;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State[positive.ordinal()] = 4;
        FeedbackViewModel.FeedbackState negativeNoFeedback = FeedbackViewModel.FeedbackState.NegativeNoFeedback;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State[negativeNoFeedback.ordinal()] = 5;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State$ = new int[FeedbackViewModel.FeedbackState.values().length];
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State$[initial.ordinal()] = 1;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State$[negative.ordinal()] = 2;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State$[negativeFeedback.ordinal()] = 3;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State$[negativeNoFeedback.ordinal()] = 4;
        $SwitchMap$com$prilavik$one$cards$feedback$FeedbackModel$State$[positive.ordinal()] = 5;
    }
}
