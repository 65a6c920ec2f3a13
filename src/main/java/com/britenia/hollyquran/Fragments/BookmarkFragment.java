/*
 * Shows the most recent reading and audio history. onCreateView hides the activity's shared search
 * view and loads both SQL_DB history tables. It trims each list to its last n rows, with n from
 * SaveSettings.historyListSize, and reverses it so the last stored row comes first. The adapter
 * then gets a header list and a row list for each kind. A header is added only when its rows are
 * non-empty, so an empty history shows no heading.
 */
package com.britenia.hollyquran.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenia.hollyquran.Adapter.BookmarkAdapter;
import com.britenia.hollyquran.DataModel.HistoryModel;
import com.britenia.hollyquran.DataModel.HistorySoundModel;
import com.britenia.hollyquran.Database.SQL_DB;
import com.britenia.hollyquran.HellperClass.SaveSettings;
import com.britenia.hollyquran.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarkFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);

        // The search view lives in the host activity's layout, not in this fragment's, so it is
        // looked up there. The instanceof check also skips a null result.
        View searchView = requireActivity().findViewById(R.id.mSearchView);
        if (searchView instanceof SearchView) {
            searchView.setVisibility(View.GONE);
        }

        SQL_DB sql_db = new SQL_DB(getActivity());


        final RecyclerView recyclerView = view.findViewById(R.id.m_recycler_view);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        int n = SaveSettings.historyListSize(getActivity());
        List<HistoryModel> quranPostions=sql_db.getAllHistory();
        // Example: 8 rows and n=5 give subList(3, 8), which holds the rows at indices 3 to 7, and
        // reversing yields 7, 6, 5, 4, 3. The subList is a view of a freshly queried list, and n=0
        // gives an empty list.
        if(quranPostions.size()>n){
            quranPostions=sql_db.getAllHistory().subList(sql_db.getAllHistory().size()-n
                    ,sql_db.getAllHistory().size());
        }
        Collections.reverse(quranPostions);

        List<HistorySoundModel> soundModelList=sql_db.getAllHistorySounds();
        if(soundModelList.size()>n){
            soundModelList=sql_db.getAllHistorySounds().subList(sql_db.getAllHistorySounds().size()-n
                    ,sql_db.getAllHistorySounds().size());
        }
        Collections.reverse(soundModelList);

        List<String> titles_quran = new ArrayList<>();
        if(quranPostions.size()>0) {
            titles_quran.add(getString(R.string.lastBookmarkR));
        }
        List<String> titles_Sound = new ArrayList<>();
        if(soundModelList.size()>0) {
            titles_Sound.add(getString(R.string.lastBookmarkL));
        }
        final BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(getActivity());
        // The adapter receives four lists in this order: reading header, reading rows, audio
        // header, audio rows.
        bookmarkAdapter.add(titles_quran);
        bookmarkAdapter.add(quranPostions);
        bookmarkAdapter.add(titles_Sound);
        bookmarkAdapter.add(soundModelList);
        recyclerView.setAdapter(bookmarkAdapter);

        recyclerView.setLayoutManager(linearLayoutManager);

        return view;
    }

}
