/*
 * Shows saved job posts as tinted cards with title, company and salary, plus favourite and share
 * icons. Each card routes three taps to one listener, told apart by the second argument: 0 for the
 * card, 1 for the favourite icon, 2 for the share icon. Each tap carries the position read at tap
 * time. The mode set in the constructor only controls the company row, and setJobs replaces the
 * list and rebinds everything.
 */
package jobs.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FavouriteJobItemBinding;

import com.brilezo.allgovernmentjob.R;

import jobs.listener.OnItemClickListener;
import jobs.model.JobPost;

import java.util.List;

public class FavouriteJobAdapter extends RecyclerView.Adapter<FavouriteJobAdapter.ViewHolder> {

    private Context context;
    private List<JobPost> jobs;
    private OnItemClickListener listener;
    /**
     * Fifteen tints cycled by position modulo the length, so position 16 gets colors[1].
     */
    private int[] colors = {0xE64F6685, 0xE6F79301, 0xE6E04445, 0xE6FFB520, 0xE63EA1BE, 0xE6D34269, 0xE656B69B, 0xE6CE4468, 0xE63EA0BB, 0xE64F6685, 0xE6F79301, 0xE6E04445, 0xE6FFB520, 0xE63EA1BE, 0xE6D34269};

    private int mode;

    public FavouriteJobAdapter(Context context, List<JobPost> jobs, int mode, OnItemClickListener listener) {
        this.context = context;
        this.jobs = jobs;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * The index comes from getAdapterPosition at tap time, so it matches the list after changes;
     * it is -1 while the holder has no position.
     */
    private void onDetailClick(ViewHolder holder, View view) {
        int index = holder.getAdapterPosition();
        listener.onItemClick(index, 0);
    }

    private void onFavouriteClick(ViewHolder holder, View view) {
        int index = holder.getAdapterPosition();
        listener.onItemClick(index, 1);
    }

    private void onShareClick(ViewHolder holder, View view) {
        int index = holder.getAdapterPosition();
        listener.onItemClick(index, 2);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int pos) {
        final JobPost job = jobs.get(pos);
        final int color = pos % colors.length;
        holder.binding.cardView.setBackgroundColor(colors[color]);
        // Mode 0 shows the company text and its label; any other mode hides both. The company
        // check further down then sets tvCompany's visibility again from the text alone, while
        // tvCompanyLabel keeps the mode's setting.
        if(mode==0){
            holder.binding.tvCompany.setVisibility(View.VISIBLE);
            holder.binding.tvCompanyLabel.setVisibility(View.VISIBLE);
        }else{
            holder.binding.tvCompany.setVisibility(View.GONE);
            holder.binding.tvCompanyLabel.setVisibility(View.GONE);
        }
        // Each text field is shown only when non-empty and is trimmed before display; an empty or
        // null value hides just that view.
        if (!TextUtils.isEmpty(job.getTitle())) {
            holder.binding.tvJobTitle.setVisibility(View.VISIBLE);
            holder.binding.tvJobTitle.setText(job.getTitle().trim());
        } else {
            holder.binding.tvJobTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(job.getCompany())) {
            holder.binding.tvCompany.setVisibility(View.VISIBLE);
            holder.binding.tvCompany.setText(job.getCompany().trim());
        } else {
            holder.binding.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(job.getSalary())) {
            holder.binding.tvSalary.setVisibility(View.VISIBLE);
            holder.binding.tvSalary.setText(job.getSalary().trim());
        } else {
            holder.binding.tvSalary.setVisibility(View.GONE);
        }
        // Starts the share icon's animation on every bind when its drawable is Animatable; any
        // other drawable stays static.
        Drawable drawable = holder.binding.ivShare.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        // The icon is chosen at bind time from isFavorite, so after a toggle the row has to be
        // rebound, for example through setJobs, for the icon to change.
        if(job.isFavorite()){
            holder.binding.ivFavourite.setImageResource(R.drawable.ic_fav);
        }else{
            holder.binding.ivFavourite.setImageResource(R.drawable.ic_un_fav);
        }
        holder.binding.cardView.setOnClickListener(view -> onDetailClick(holder, view));
        holder.binding.ivFavourite.setOnClickListener(view -> onFavouriteClick(holder, view));
        holder.binding.ivShare.setOnClickListener(view -> onShareClick(holder, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        FavouriteJobItemBinding binding = FavouriteJobItemBinding.inflate(inflater);
        return new ViewHolder(binding);
    }

    public void setJobs(List<JobPost> jobs) {
        this.jobs = jobs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FavouriteJobItemBinding binding;

        ViewHolder(FavouriteJobItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }
}
