// Package-private part of Play services Tasks that the copied listener classes call; written here.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Passes a task to its OnFailureListener only when the task ended with an exception, running the
 * callback on the given executor.
 */
final class OnFailureCompletionListener implements TaskCompletionListener {
    private final Executor executor;
    private final Object lock = new Object();
    private final OnFailureListener listener;

    OnFailureCompletionListener(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnFailureListener getListener(OnFailureCompletionListener owner) {
        return owner.listener;
    }

    static Object getLock(OnFailureCompletionListener owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(Task task) {
        // A canceled task is not counted as failed, so cancellation never reaches onFailure.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        executor.execute(new OnFailureRunnable(this, task));
    }
}
