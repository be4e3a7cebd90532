/*
 * Feeds a RecyclerView with one card per item from one of four lists, picked once by the type
 * given to the constructor. getItemCount and onBindViewHolder branch on that same type, so the
 * count and the rows come from the same list, and only that list has to be non-null. Each card is
 * tinted by cycling through a fixed colour array and reports taps to the listener with the card's
 * current position and action code 0. setData swaps all four lists at once and asks for a full
 * rebind.
 */
package jobs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCurrentAffairBinding;

import jobs.listener.OnItemClickListener;
import admitcard.AdmitCard;
import affair.Affair;
import jobs.other.CategoryOther;
import privatejob.PrivateJob;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;
    private List<Affair> affairs;
    private List<AdmitCard> admitCards;
    private List<CategoryOther> otherItems;
    // Picks the list to show: 333, 222, 444, or the last list for any other value.
    private int type;
    private List<PrivateJob> privateJobs;
    private OnItemClickListener listener;
    /**
     * Row tints are picked by position modulo the array length: with 15 entries, position 17 gets
     * colors[2].
     */
    private int[] colors = {0xE64F6685, 0xE6F79301, 0xE6E04445, 0xE6FFB520, 0xE63EA1BE, 0xE6D34269, 0xE656B69B, 0xE6CE4468, 0xE63EA0BB, 0xE64F6685, 0xE6F79301, 0xE6E04445, 0xE6FFB520, 0xE63EA1BE, 0xE6D34269};

    public CategoryAdapter(Context context, int type, List<Affair> affairs, List<AdmitCard> admitCards, List<PrivateJob> privateJobs, List<CategoryOther> otherItems, OnItemClickListener listener) {
        this.context = context;
        this.type = type;
        this.affairs = affairs;
        this.admitCards = admitCards;
        this.privateJobs = privateJobs;
        this.otherItems = otherItems;
        this.listener = listener;
    }

    /**
     * Reads the position when the card is tapped, not when it was bound, so the index follows
     * later inserts and removals; RecyclerView returns -1 (NO_POSITION) while the holder has no
     * position.
     */
    private void onItemClick(ViewHolder holder, View view) {
        int index = holder.getAdapterPosition();
        listener.onItemClick(index, 0);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemCurrentAffairBinding binding;

        ViewHolder(ItemCurrentAffairBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        // Must branch exactly like onBindViewHolder, because a count taken from a different list
        // than the one read there would index past that list's end.
        int listSize = 0;
        if(type==333){
            listSize = affairs.size();
        }else if(type==222){
            listSize = admitCards.size();
        }else if(type==444){
            listSize = privateJobs.size();
        }else{
            listSize = otherItems.size();
        }
        return listSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position and onCreateViewHolder runs once per distinct position.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int color = position % colors.length;
        holder.binding.cardViewCurrentAffair.setBackgroundColor(colors[color]);
        if(type==333){
            Affair item = affairs.get(position);
            // An empty or null name hides only the text; the card keeps its tint and click
            // handler, so the row still takes space and can be tapped.
            if (TextUtils.isEmpty(item.getName())) {
                holder.binding.tvCurrentAffair.setVisibility(View.GONE);
            } else {
                holder.binding.tvCurrentAffair.setVisibility(View.VISIBLE);
                holder.binding.tvCurrentAffair.setText(item.getName());
            }
        }else if(type==222){
            AdmitCard item = admitCards.get(position);
            if (TextUtils.isEmpty(item.getName())) {
                holder.binding.tvCurrentAffair.setVisibility(View.GONE);
            } else {
                holder.binding.tvCurrentAffair.setVisibility(View.VISIBLE);
                holder.binding.tvCurrentAffair.setText(item.getName());
            }
        }else if(type==444){
            PrivateJob item = privateJobs.get(position);
            if (TextUtils.isEmpty(item.getName())) {
                holder.binding.tvCurrentAffair.setVisibility(View.GONE);
            } else {
                holder.binding.tvCurrentAffair.setVisibility(View.VISIBLE);
                holder.binding.tvCurrentAffair.setText(item.getName());
            }
        }else{
            CategoryOther item = otherItems.get(position);
            if (TextUtils.isEmpty(item.getName())) {
                holder.binding.tvCurrentAffair.setVisibility(View.GONE);
            } else {
                holder.binding.tvCurrentAffair.setVisibility(View.VISIBLE);
                holder.binding.tvCurrentAffair.setText(item.getName());
            }
        }
        // Set anew on each bind; the lambda captures the holder, not the bound position.
        holder.binding.cardViewCurrentAffair.setOnClickListener(view -> onItemClick(holder, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ItemCurrentAffairBinding binding = ItemCurrentAffairBinding.inflate(inflater);
        return new ViewHolder(binding);
    }

    /**
     * The type is left unchanged, so only the list matching it is shown; notifyDataSetChanged
     * rebinds every visible row.
     */
    public void setData(List<Affair> affairs,List<AdmitCard> admitCards,List<PrivateJob> privateJobs,List<CategoryOther> otherItems) {
        this.affairs = affairs;
        this.admitCards = admitCards;
        this.privateJobs = privateJobs;
        this.otherItems = otherItems;
        notifyDataSetChanged();
    }
}
