package listeners;

public interface ConfirmListener {
    void onConfirm(int status, int post_id);

    void onCancel();
}
