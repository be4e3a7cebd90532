package c4;

final class z_2 implements Runnable {
    final a0_2 h;
    final j_2 g;

    z_2(a0_2 owner, j_2 result) {
        this.h = owner;
        this.g = result;
    }

    @Override
    public final void run() {
        synchronized (a0_2.c(this.h)) {
            a0_2 owner = this.h;
            if (a0_2.a(owner) != null) {
                a0_2.a(owner).d(g3.n_2.i(g.j()));
            }
        }
    }
}
