/*
 * Shows a list of AllSuraModel entries in a RecyclerView using the row_all_sura layout, putting
 * each entry's name and book name into two text views. The caller's list is kept by reference and
 * its size is read on each getItemCount call, so changes show once the adapter is notified.
 */
package com.britenia.hollyquran.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britenia.hollyquran.DataModel.AllSuraModel;
import com.britenia.hollyquran.R;

import java.util.List;

public class AllSuraAdapter extends RecyclerView.Adapter<AllSuraAdapter.AllSuraViewHolder>{

    private Context context;
    private List<AllSuraModel> suraModels;

    public AllSuraAdapter(Context context, List<AllSuraModel> suraModels) {
        this.context = context;
        this.suraModels = suraModels;
    }

    @NonNull
    @Override
    public AllSuraViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_sura, parent, false);
        return new AllSuraViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AllSuraViewHolder holder, int position) {
        // Takes the entry by the holder's binding position, which matches the position argument
        // during a normal bind.
        final AllSuraModel model = suraModels.get(holder.getBindingAdapterPosition());

        // The entry's name fills the view with id tv_aya_text and its book name the view with id
        // tv_sura_name, whatever those ids suggest.
        holder.tvText.setText(model.getName());
        holder.tvSuraName.setText(model.getBook_name());
    }

    @Override
    public int getItemCount() {
        return suraModels.size();
    }

    static class AllSuraViewHolder extends RecyclerView.ViewHolder{
        private TextView tvCount, tvSuraName, tvText;

        AllSuraViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCount = itemView.findViewById(R.id.tv_count);
            tvSuraName = itemView.findViewById(R.id.tv_sura_name);
            tvText = itemView.findViewById(R.id.tv_aya_text);
        }
    }
}
