/*
 * Callback with a row position and an action code; the dialogs ignore action.
 */
package jobs.listener;

public interface OnItemClickListener {
    void onItemClick(int position, int action);
}
