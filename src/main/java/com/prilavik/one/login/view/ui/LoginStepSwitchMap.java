/*
 * Maps each AuthStateMachine.Step by ordinal to a case number from 1 to 7, in the order PinEntry,
 * Token, UserId, TermsOfUse, PinSetup, ProgramCode, AuthV3Token.
 */
package com.prilavik.one.login.view.ui;

import com.prilavik.one.auth.AuthStateMachine;

// Maps login step ordinals to switch case indices.
public final class LoginStepSwitchMap {
    /**
     * Sized to every Step constant; a step not listed here reads 0, which matches none of the
     * numbered cases.
     */
    public static final int[] $SwitchMap$com$prilavik$one$auth$model$LoginStep = new int[AuthStateMachine.Step.values().length];

    static {
        $SwitchMap$com$prilavik$one$auth$model$LoginStep[AuthStateMachine.Step.PinEntry.ordinal()] = 1;
        $SwitchMap$com$prilavik$one$auth$model$LoginStep[AuthStateMachine.Step.Token.ordinal()] = 2;
        $SwitchMap$com$prilavik$one$auth$model$LoginStep[AuthStateMachine.Step.UserId.ordinal()] = 3;
        $SwitchMap$com$prilavik$one$auth$model$LoginStep[AuthStateMachine.Step.TermsOfUse.ordinal()] = 4;
        $SwitchMap$com$prilavik$one$auth$model$LoginStep[AuthStateMachine.Step.PinSetup.ordinal()] = 5;
        $SwitchMap$com$prilavik$one$auth$model$LoginStep[AuthStateMachine.Step.ProgramCode.ordinal()] = 6;
        $SwitchMap$com$prilavik$one$auth$model$LoginStep[AuthStateMachine.Step.AuthV3Token.ordinal()] = 7;
    }
}
