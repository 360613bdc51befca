/*
 * Maps LogSender.LogSendResult ordinals to case numbers, NO_APP_INSTALLED_ERROR to 1 and IO_ERROR
 * to 2; results not listed read 0 from the array.
 */
package com.prilavik.one.preferences.view.ui;

import com.briribex.one.common.LogSender;

// Maps error type ordinals to switch case indices.
public final class PreferencesErrorSwitchMap {
    public static final int[] $SwitchMap$com$briribex$one$common$FileOpener$ErrorType = new int[LogSender.LogSendResult.values().length];

    static {
        $SwitchMap$com$briribex$one$common$FileOpener$ErrorType[LogSender.LogSendResult.NO_APP_INSTALLED_ERROR.ordinal()] = 1;
        $SwitchMap$com$briribex$one$common$FileOpener$ErrorType[LogSender.LogSendResult.IO_ERROR.ordinal()] = 2;
    }
}
