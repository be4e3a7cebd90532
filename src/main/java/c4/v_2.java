package c4;

final class v_2 implements Runnable {
    final w_2 g;

    v_2(w_2 owner) {
        this.g = owner;
    }

    @Override
    public final void run() {
        synchronized (w_2.c(this.g)) {
            w_2 owner = this.g;
            if (w_2.a(owner) != null) {
                w_2.a(owner).onCanceled();
            }
        }
    }
}
