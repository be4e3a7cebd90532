// Package-private part of Play services Tasks that c4's copied classes call; written here.
package c4;

import com.google.android.gms.tasks.Task;

interface f0_2 {
    void b(Task task);
}
