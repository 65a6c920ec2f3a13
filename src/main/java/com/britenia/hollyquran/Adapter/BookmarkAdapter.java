/*
 * Shows a mixed list of section titles (Strings), reading history entries (HistoryModel) and sound
 * history entries (HistorySoundModel) in one RecyclerView. getItemViewType turns each object's
 * class into a type code, onCreateViewHolder inflates the row and holder for that code, and
 * onBindViewHolder passes the object to the holder's bind. Items arrive only through add. Tapping
 * a reading history row opens ImageActivity on a range of page images, and tapping a sound row
 * opens SoundActivity.
 */
package com.britenia.hollyquran.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britenia.hollyquran.Activity.ImageActivity;
import com.britenia.hollyquran.Activity.SoundActivity;
import com.britenia.hollyquran.DataModel.BookmarkModel;
import com.britenia.hollyquran.DataModel.HistoryModel;
import com.britenia.hollyquran.DataModel.HistorySoundModel;
import com.britenia.hollyquran.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BaseViewHolder> {

    /**
     * Stays null until the first add call; getItemCount treats null as empty, so the adapter can
     * be attached before any data arrives.
     */
    private List<Object> data;
    private Context context;

    public BookmarkAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same items shows them twice. The
     * raw List type lets anything in, but an element that is not a String, HistoryModel or
     * HistorySoundModel makes getItemViewType throw.
     */
    public void add(List items){
        if (data == null){
            data = new ArrayList<>();
        }

        data.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the code getItemViewType returned: 0 for a title, 1 for reading history, 2
        // for sound history.
        switch (viewType){
            case 0:
                View itemTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_title, parent, false);
                return new TitleViewAdapter(itemTitle);
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history, parent, false);
                return new HistoryViewAdapter(itemView);
            case 2:
                View itemViewSound = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_sound, parent, false);
                return new HistoryViewSoundAdapter(itemViewSound);
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Raw BaseViewHolder call, so the item's type is not checked here; the holder was created
        // for the code derived from this same item's class, so bind gets the type it expects.
        holder.bind(data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        Object object = data.get(position);
        // Tested in this order by class; a null element matches none of them and ends in the
        // exception.
        if (object instanceof String){
            return 0;
        }else if (object instanceof HistoryModel){
            return 1;
        }else if (object instanceof HistorySoundModel){
            return 2;
        }else if (object instanceof BookmarkModel){
            return 3;
        }else {
            throw new IllegalArgumentException("Invalid position " + position);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Inner rather than static, so the holders can use the adapter's context to read resources and
     * start activities.
     */
    public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder{

        BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }

    public class TitleViewAdapter extends BaseViewHolder<String>{
        private TextView tvTitle;

        private TitleViewAdapter(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bind(String s) {
            tvTitle.setText(s);
        }
    }

    public class HistoryViewAdapter extends BaseViewHolder<HistoryModel> {
        private TextView tvName, tvCount, tvPage;

        HistoryViewAdapter(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvPage = itemView.findViewById(R.id.tv_page);
        }

        @Override
        public void bind(HistoryModel model) {
            tvName.setText(model.getName());
            // mainPos is shown as the count, and the zero-based subPos plus one as the page, so a
            // subPos of 0 reads as page 1.
            tvCount.setText(String.valueOf(model.getMainPos()));
            tvPage.setText(String.format("%s: %s",
                    context.getResources().getString(R.string.page),
                    String.valueOf(model.getSubPos() + 1)));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> myAyaList = new ArrayList<>();
                    myAyaList.clear();

                    Intent intent = new Intent(context, ImageActivity.class);

                    // Builds one asset URL per page from first to last inclusive: first 3 and last
                    // 5 give page3.png, page4.png and page5.png, while first above last gives an
                    // empty list.
                    for (int i = model.getFirst(); i <= model.getLast(); i++) {
                        myAyaList.add("file:///android_asset/2/page" + i + ".png");
                    }

                    intent.putExtra("aya_list_extra_key", myAyaList.toArray(new String[myAyaList.size()]));

                    intent.putExtra("aya_position_extra", model.getMainPos());
                    intent.putExtra("aya_name_extra", model.getName());
                    intent.putExtra("first_index_extra", model.getFirst());
                    intent.putExtra("last_index_extra", model.getLast());
                    // The stored zero-based subPos is sent along with the range; ListViewAdapter
                    // sends no such starting index.
                    intent.putExtra("image_index_extra", model.getSubPos());
                    context.startActivity(intent);
                }
            });
        }
    }

    public class HistoryViewSoundAdapter extends BaseViewHolder<HistorySoundModel>{
        private TextView tvName, tvAuthor;

        HistoryViewSoundAdapter(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvAuthor = itemView.findViewById(R.id.tv_author);
        }

        @Override
        public void bind(final HistorySoundModel model) {
            tvName.setText(model.getName());
            tvAuthor.setText(model.getAuthor());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SoundActivity.class);
                    // mainPos and subPos go under the recites_ keys as they are stored, without
                    // the +1 used for display in the reading rows.
                    intent.putExtra("recites_name_extra", model.getMainPos());
                    intent.putExtra("recites_aya", model.getSubPos());
                    context.startActivity(intent);
                }
            });
        }
    }
}
