/*
 * Completion listener for Void tasks whose onComplete does nothing, so a finished task triggers no
 * action.
 */
package com.evvano.utils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoOpTaskListener implements OnCompleteListener<Void> {

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
    }
}
