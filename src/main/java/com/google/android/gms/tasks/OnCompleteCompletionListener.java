// Package-private part of Play services Tasks that the copied listener classes call; written here.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Unlike the cancel and failure variants, forwards every finished task to its OnCompleteListener,
 * whether it succeeded, failed or was canceled.
 */
final class OnCompleteCompletionListener implements TaskCompletionListener {
    private final Executor executor;
    private final Object lock = new Object();
    private final OnCompleteListener listener;

    OnCompleteCompletionListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnCompleteListener getListener(OnCompleteCompletionListener owner) {
        return owner.listener;
    }

    static Object getLock(OnCompleteCompletionListener owner) {
        return owner.lock;
    }

    @Override
    public final void onComplete(Task task) {
        // The callback runs on the executor rather than on the completing thread, and receives the
        // task itself so the listener can inspect its outcome.
        executor.execute(new OnCompleteRunnable(this, task));
    }
}
