/*
 * Shows a list of HisnModel entries in a RecyclerView, one row_all_hisn row per entry, with only
 * the entry's title filled in. The list is kept by reference, not copied, so a caller that changes
 * it must notify the adapter itself.
 */
package com.britenia.hollyquran.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britenia.hollyquran.DataModel.HisnModel;
import com.britenia.hollyquran.R;

import java.util.List;

public class AllHisnAdapter extends RecyclerView.Adapter<AllHisnAdapter.AllHisnViewHolder> {

    private Context context;
    private List<HisnModel> hisnModels;

    public AllHisnAdapter(Context context, List<HisnModel> hisnModels) {
        this.context = context;
        this.hisnModels = hisnModels;
    }

    @NonNull
    @Override
    public AllHisnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_hisn, parent, false);
        return new AllHisnViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AllHisnViewHolder holder, int position) {
        // Reads the holder's current binding position rather than the position argument; during a
        // normal bind both name the same entry.
        final HisnModel model = hisnModels.get(holder.getBindingAdapterPosition());

        holder.tvText.setText(model.getTITLE());
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows, and the count is read from the list on each call, so it
        // follows caller changes once the adapter is notified.
        return hisnModels.size();
    }

    static class AllHisnViewHolder extends RecyclerView.ViewHolder{
        private TextView tvCount, tvSuraName, tvText;

        AllHisnViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCount = itemView.findViewById(R.id.tv_count);
            tvSuraName = itemView.findViewById(R.id.tv_sura_name);
            tvText = itemView.findViewById(R.id.tv_aya_text);
        }
    }
}
