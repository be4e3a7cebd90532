package jobs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemStateBinding;

import jobs.listener.OnItemClickListener;
import qualifications.QualificationItem;
import category.JobCategory;

import java.util.List;

/**
 * Shows plain names from one of two lists: mode 1 uses categories and any other mode uses
 * qualifications. Only the chosen list is read, so it alone must be non-null.
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder> {

    private Context context;
    private List<JobCategory> categories;
    private List<QualificationItem> qualifications;
    private OnItemClickListener listener;
    private int mode;

    public TitleAdapter(Context context, List<JobCategory> categories, List<QualificationItem> qualifications, int mode, OnItemClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.qualifications = qualifications;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Every click sends action code 1.
     */
    private void onItemClick(ViewHolder holder, View view) {
        int index = holder.getAdapterPosition();
        listener.onItemClick(index, 1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemStateBinding binding;

        ViewHolder(ItemStateBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return mode==1 ? categories.size():qualifications.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Indexes with holder.getAdapterPosition() rather than position. The list read here must be the one
        // getItemCount sized for the same mode.
        if(mode == 1){
            JobCategory item = categories.get(holder.getAdapterPosition());
            holder.binding.tvState.setText(item.getName());
        }else{
            QualificationItem item = qualifications.get(holder.getAdapterPosition());
            holder.binding.tvState.setText(item.getName());
        }
        // The click is taken on the text view, not on the row root.
        holder.binding.tvState.setOnClickListener(view -> onItemClick(holder, view));
    }

    @Override
    public TitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ItemStateBinding binding = ItemStateBinding.inflate(inflater);
        return new ViewHolder(binding);
    }
}
