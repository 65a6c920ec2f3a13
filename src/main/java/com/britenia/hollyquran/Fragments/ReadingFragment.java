/*
 * Shows a searchable list of 114 numbered entries. onCreateView shows the activity's shared search
 * view and pairs the numbers 1 to 114 with the ayaList string array into MainModel objects. It
 * gives these to a ListViewAdapter, then wires the search view so each text change calls the
 * adapter's filter.
 */
package com.britenia.hollyquran.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.britenia.hollyquran.Adapter.ListViewAdapter;
import com.britenia.hollyquran.DataModel.MainModel;
import com.britenia.hollyquran.HellperClass.SaveSettings;
import com.britenia.hollyquran.R;

import java.util.ArrayList;
import java.util.Objects;

public class ReadingFragment extends Fragment {

    private SearchView searchView;
    String[] suraNames;
    ListViewAdapter adapter;
    String[] rank;
    ArrayList<MainModel> arraylist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        initTheViews(view);
        ArrayList<String> numbers = new ArrayList<>();
        // Numbers 1 to 114 as strings. rank[i] pairs with suraNames[i].
        for (int i=1;i<=114;i++){
            numbers.add(String.valueOf(i));
        }
        // rank.length sets the loop bound below, so ayaList must hold at least 114 items or
        // suraNames[i] throws.
        rank=numbers.toArray(new String[numbers.size()]);

        SaveSettings.LoadData(getActivity());
        suraNames = getActivity().getResources().getStringArray(R.array.ayaList);
        ListView listView = view.findViewById(R.id.listView2);
        // arraylist is a field that outlives the view, so it is cleared before refilling to avoid
        // duplicate rows.
        arraylist.clear();
        for (int i = 0; i < rank.length; i++) {
            MainModel mainModel = new MainModel(rank[i], suraNames[i]);
            arraylist.add(mainModel);
        }
        adapter =new ListViewAdapter(getActivity(),arraylist);
        listView.setAdapter(adapter);
        bindSearchView();
        return view;
    }

    private void initTheViews(View view) {

        // The search view belongs to the activity and is shared with other fragments that hide it,
        // so this fragment makes it visible again each time its view is created.
        searchView = Objects.requireNonNull(getActivity()).findViewById(R.id.mSearchView);
        searchView.setVisibility(View.VISIBLE);
    }

    private void bindSearchView() {
        // This must run after adapter is assigned, because the listener reads that field on every
        // text change.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the SearchView's default handling in place, so a submit
                // adds nothing beyond the filtering already done while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.filter(s);
                return false;
            }
        });
    }
}
