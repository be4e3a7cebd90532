// Package-private part of Play services Tasks that c4's copied classes call; written here.
package c4;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

final class y_2 implements f0_2 {
    private final Executor a;
    private final Object b = new Object();
    private final OnCompleteListener c;

    y_2(Executor executor, OnCompleteListener listener) {
        this.a = executor;
        this.c = listener;
    }

    static OnCompleteListener a(y_2 owner) {
        return owner.c;
    }

    static Object c(y_2 owner) {
        return owner.b;
    }

    @Override
    public final void b(Task task) {
        a.execute(new x_2(this, task));
    }
}
