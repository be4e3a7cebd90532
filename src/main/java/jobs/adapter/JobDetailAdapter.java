/*
 * Renders job detail entries as tinted cards, each listing last date, description, post count,
 * salary, qualification and age limit under labels taken from string resources. The last date
 * belongs to the adapter, not the item, so every card shows the same value. Each field hides its
 * view when empty or null. The View Detail button reports the tapped position with action code 0.
 */
package jobs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.JobDetailItemBinding;

import com.brilezo.allgovernmentjob.R;

import jobs.listener.OnItemClickListener;
import jobs.model.JobDetail;

import java.util.List;

import utils.AppUtils;

public class JobDetailAdapter extends RecyclerView.Adapter<JobDetailAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<JobDetail> jobs;
    private  String lastDate;
    /**
     * Eight tints cycled by position modulo 8: position 10 gets colors[2].
     */
    private int[] colors = {0xE64F6685, 0xE6F79301, 0xE6E04445, 0xE6FFB520, 0xE63EA1BE, 0xE6D34269, 0xE656B69B, 0xE6CE4468};

    public JobDetailAdapter(Context context, List<JobDetail> jobs, String lastDate, OnItemClickListener listener) {
        this.context = context;
        this.jobs = jobs;
        this.lastDate = lastDate;
        this.listener = listener;
    }

    /**
     * The position is taken at click time, so it matches the current list even if rows moved since
     * the bind.
     */
    private void onItemClick(ViewHolder holder, View view) {
        int index = holder.getAdapterPosition();
        listener.onItemClick(index, 0);
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JobDetail job = jobs.get(position);
        final int color = position % colors.length;
        holder.binding.cardView.setBackgroundColor(colors[color]);

        // lastDate is checked on each bind but is the same for every row; its text is the
        // lblLastDate label, a space, then the result of AppUtils.formatDate.
        if (!TextUtils.isEmpty(lastDate)) {
            holder.binding.tvLastDate.setVisibility(View.VISIBLE);
            String date = context.getResources().getString(R.string.lblLastDate)+" "+AppUtils.formatDate(lastDate);
            holder.binding.tvLastDate.setText(date);
        } else {
            holder.binding.tvLastDate.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(job.getDescription())) {
            holder.binding.tvDescription.setVisibility(View.VISIBLE);
            // Trims the ends, then deletes every CR LF pair, which joins lines without a space: a
            // description of A, CR LF, B shows as AB, and a lone LF stays.
            holder.binding.tvDescription.setText(job.getDescription().trim().replace("\r\n", ""));
        } else {
            holder.binding.tvDescription.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(job.getVacancies())) {
            holder.binding.tvNoOfPost.setVisibility(View.VISIBLE);
            // Vacancies are shown as given after the label and a space, with no trimming and no
            // line breaks removed.
            String noPost = context.getResources().getString(R.string.lblNoPost)+" "+job.getVacancies();
            holder.binding.tvNoOfPost.setText(noPost);
        } else {
            holder.binding.tvNoOfPost.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(job.getSalary())) {
            holder.binding.tvSalary.setVisibility(View.VISIBLE);
            // Salary, qualification and age limit drop CR LF pairs but are not trimmed, so spaces
            // at their ends remain after the label.
            String salary = context.getResources().getString(R.string.lblSalary)+" "+job.getSalary().replace("\r\n","");
            holder.binding.tvSalary.setText(salary);
        } else {
            holder.binding.tvSalary.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(job.getQualification())) {
            holder.binding.tvQualification.setVisibility(View.VISIBLE);
            String qualification = context.getResources().getString(R.string.lblQualification)+" "+job.getQualification().replace("\r\n","");
            holder.binding.tvQualification.setText(qualification);
        } else {
            holder.binding.tvQualification.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(job.getAgeLimit())) {
            holder.binding.tvAgeLimit.setVisibility(View.VISIBLE);
            String age = context.getResources().getString(R.string.lblAgeLimit)+" "+job.getAgeLimit().replace("\r\n","");
            holder.binding.tvAgeLimit.setText(age);
        } else {
            holder.binding.tvAgeLimit.setVisibility(View.GONE);
        }
        // Only the button reacts to taps; the card itself gets no click handler.
        holder.binding.btnViewDetail.setOnClickListener(view -> onItemClick(holder, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        JobDetailItemBinding binding = JobDetailItemBinding.inflate(inflater);
        return new ViewHolder(binding);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        JobDetailItemBinding binding;

        ViewHolder(JobDetailItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }
}
