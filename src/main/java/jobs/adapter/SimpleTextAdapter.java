/*
 * Lists job post titles as tinted, tappable cards and reports the tapped position to the listener
 * with action code 0.
 */
package jobs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemRelatedPostBinding;

import jobs.listener.OnItemClickListener;
import jobs.model.JobPost;

import java.util.List;

public class SimpleTextAdapter extends RecyclerView.Adapter<SimpleTextAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<JobPost> jobs;
    /**
     * Seven tints picked by position modulo 7: position 8 gets colors[1].
     */
    private int[] colors = {0xE63EA0BB, 0xE64F6685, 0xE6F79301, 0xE6E04445, 0xE6FFB520, 0xE63EA1BE, 0xE6D34269};

    public SimpleTextAdapter(Context context, List<JobPost> jobs, OnItemClickListener listener) {
        this.context = context;
        this.jobs = jobs;
        this.listener = listener;
    }

    /**
     * getAdapterPosition is read at tap time and returns -1 while the holder has no position.
     */
    private void onItemClick(ViewHolder holder, View view) {
        int index = holder.getAdapterPosition();
        listener.onItemClick(index, 0);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRelatedPostBinding binding;

        ViewHolder(ItemRelatedPostBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JobPost job = jobs.get(position);
        int color = position % colors.length;
        holder.binding.cardViewRelatedPost.setBackgroundColor(colors[color]);
        // An empty or null title hides the whole card, but the item still counts in getItemCount
        // and keeps its position, so the indexes after it do not shift.
        if (!TextUtils.isEmpty(job.getTitle())) {
            holder.binding.cardViewRelatedPost.setVisibility(View.VISIBLE);
            // Trims first, then removes CR LF pairs, so a break inside the title joins the words
            // with no space.
            holder.binding.tvRelatedPostName.setText(job.getTitle().trim().replace("\r\n", ""));
        } else {
            holder.binding.cardViewRelatedPost.setVisibility(View.GONE);
        }
        // Attached even when the card is hidden; the position is read when tapped, not at bind.
        holder.binding.cardViewRelatedPost.setOnClickListener(view -> onItemClick(holder, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ItemRelatedPostBinding binding = ItemRelatedPostBinding.inflate(inflater);
        return new ViewHolder(binding);
    }
}
