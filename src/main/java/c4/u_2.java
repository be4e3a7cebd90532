package c4;

import java.util.concurrent.Executor;

final class u_2<TResult, TContinuationResult> implements g_2<TContinuationResult>, f_2, d_2, f0_2 {
    private final Executor a;
    private final b_2 b;
    private final j0_2 c;

    public u_2(Executor executor, b_2 listener, j0_2 task) {
        this.a = executor;
        this.b = listener;
        this.c = task;
    }

    static b_2 e(u_2 forwarder) {
        return forwarder.b;
    }

    static j0_2 f(u_2 forwarder) {
        return forwarder.c;
    }

    @Override
    public final void a(TContinuationResult result) {
        c.s(result);
    }

    @Override
    public final void b(j_2 result) {
        a.execute(new t_2(this, result));
    }

    @Override
    public final void c() {
        c.t();
    }

    @Override
    public final void d(Exception exception) {
        c.r(exception);
    }
}
