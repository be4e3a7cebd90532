// Package-private part of Play services Tasks that the copied listener classes call; written here.
package com.google.android.gms.tasks;

interface TaskCompletionListener {
    void onComplete(Task task);
}
