// Package-private part of Play services Tasks that the copied listener classes call; written here.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Forwards a finished task to its OnCanceledListener only when the task was canceled, running the
 * callback on the given executor.
 */
final class OnCanceledCompletionListener implements TaskCompletionListener {
    private final Executor executor;
    private final Object lock = new Object();
    private final OnCanceledListener listener;

    OnCanceledCompletionListener(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Static accessors let OnCanceledRunnable reach the private listener and lock.
     */
    static OnCanceledListener getListener(OnCanceledCompletionListener owner) {
        return owner.listener;
    }

    static Object getLock(OnCanceledCompletionListener owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(Task task) {
        // Successful and failed tasks are ignored here.
        if (!task.isCanceled()) {
            return;
        }
        executor.execute(new OnCanceledRunnable(this));
    }
}
