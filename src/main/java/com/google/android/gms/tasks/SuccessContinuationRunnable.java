// Package-private part of Play services Tasks that the copied listener classes call; written here.
package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Runs the continuation for one completed source task and ties the continuation's own task to the
 * ContinuationTask.
 */
final class SuccessContinuationRunnable implements Runnable {
    final SuccessContinuationListener listener;
    final Task task;

    SuccessContinuationRunnable(SuccessContinuationListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // getResult throws RuntimeExecutionException for a failed source and
            // CancellationException for a canceled one, so then is skipped and the catch blocks
            // settle the result.
            Task continuationTask = SuccessContinuationListener.getContinuation(listener).then(task.getResult());
            // A continuation returning null fails the result with a NullPointerException, since
            // there is no task to follow.
            if (continuationTask == null) {
                SuccessContinuationListener.getTask(listener).setException(new NullPointerException("Continuation returned null"));
                return;
            }
            // Runs listener callbacks inline on the completing thread, so the outcome passes on
            // without a second executor hop.
            Executor immediate = Runnable::run;
            continuationTask.addOnSuccessListener(immediate, listener);
            continuationTask.addOnFailureListener(immediate, listener);
            continuationTask.addOnCanceledListener(immediate, listener);
        } catch (RuntimeExecutionException exception) {
            // Unwraps the source's failure when the cause is an Exception; otherwise the wrapper
            // itself becomes the failure.
            Throwable cause = exception.getCause();
            SuccessContinuationListener.getTask(listener).setException(cause instanceof Exception ? (Exception) cause : exception);
        } catch (CancellationException exception) {
            SuccessContinuationListener.getTask(listener).cancel();
        } catch (Exception exception) {
            // Any other exception thrown by then becomes the failure of the result.
            SuccessContinuationListener.getTask(listener).setException(exception);
        }
    }
}
