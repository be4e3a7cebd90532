package c4;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

final class u_2<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, f0_2 {
    private final Executor a;
    private final SuccessContinuation b;
    private final j0_2 c;

    public u_2(Executor executor, SuccessContinuation listener, j0_2 task) {
        this.a = executor;
        this.b = listener;
        this.c = task;
    }

    static SuccessContinuation e(u_2 forwarder) {
        return forwarder.b;
    }

    static j0_2 f(u_2 forwarder) {
        return forwarder.c;
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        c.s(result);
    }

    @Override
    public final void b(Task result) {
        a.execute(new t_2(this, result));
    }

    @Override
    public final void onCanceled() {
        c.t();
    }

    @Override
    public final void onFailure(Exception exception) {
        c.r(exception);
    }
}
