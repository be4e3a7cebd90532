/*
 * Result of ConfirmDialog; its submit always passes status 1 and postId 0.
 */
package listeners;

public interface ConfirmListener {
    void onConfirm(int status, int postId);

    void onCancel();
}
