// Package-private part of Play services Tasks that c4's copied classes call; written here.
package c4;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class t_2 implements Runnable {
    final u_2 a;
    final Task b;

    t_2(u_2 forwarder, Task result) {
        this.a = forwarder;
        this.b = result;
    }

    @Override
    public final void run() {
        try {
            Task task = u_2.e(a).then(b.getResult());
            if (task == null) {
                u_2.f(a).r(new NullPointerException("Continuation returned null"));
                return;
            }
            Executor immediate = Runnable::run;
            task.addOnSuccessListener(immediate, a);
            task.addOnFailureListener(immediate, a);
            task.addOnCanceledListener(immediate, a);
        } catch (RuntimeExecutionException exception) {
            Throwable cause = exception.getCause();
            u_2.f(a).r(cause instanceof Exception ? (Exception) cause : exception);
        } catch (CancellationException exception) {
            u_2.f(a).t();
        } catch (Exception exception) {
            u_2.f(a).r(exception);
        }
    }
}
