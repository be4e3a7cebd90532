/*
 * Links a source task, a SuccessContinuation and a ContinuationTask. The source's onComplete
 * schedules SuccessContinuationRunnable on the executor. That runnable calls then and registers
 * this same object on the returned task. That task's success, failure or cancellation is then
 * copied into the ContinuationTask through setResult, setException or cancel. The static getters
 * let the runnable reach the private fields.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

final class SuccessContinuationListener<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, TaskCompletionListener {
    private final Executor executor;
    private final SuccessContinuation continuation;
    private final ContinuationTask task;

    public SuccessContinuationListener(Executor executor, SuccessContinuation listener, ContinuationTask task) {
        this.executor = executor;
        this.continuation = listener;
        this.task = task;
    }

    static SuccessContinuation getContinuation(SuccessContinuationListener forwarder) {
        return forwarder.continuation;
    }

    static ContinuationTask getTask(SuccessContinuationListener forwarder) {
        return forwarder.task;
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        task.setResult(result);
    }

    @Override
    public final void onComplete(Task result) {
        executor.execute(new SuccessContinuationRunnable(this, result));
    }

    @Override
    public final void onCanceled() {
        task.cancel();
    }

    @Override
    public final void onFailure(Exception exception) {
        task.setException(exception);
    }
}
