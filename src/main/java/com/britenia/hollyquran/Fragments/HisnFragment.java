/*
 * Lists the entries of the bundled hisn.json asset. onCreateView inflates the layout, fills
 * listHisn from the asset, then hands that same list to an AllHisnAdapter on a vertical
 * RecyclerView. The list must therefore be filled before the adapter is created. The read runs on
 * the main thread each time the view is created.
 */
package com.britenia.hollyquran.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britenia.hollyquran.Adapter.AllHisnAdapter;
import com.britenia.hollyquran.DataModel.HisnModel;
import com.britenia.hollyquran.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class HisnFragment extends Fragment {

    /**
     * This list is built once per fragment instance and reused when the view is recreated.
     * readJsonFileFromAsset clears it first, so returning to this screen does not double the
     * entries.
     */
    private List<HisnModel> listHisn = new ArrayList<>();
    private RecyclerView rvHisn;
    private AllHisnAdapter allHisnAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hisn, container, false);
        initViews(view);
        readJsonFileFromAsset();
        allHisnAdapter = new AllHisnAdapter(getContext(), listHisn);
        rvHisn.setAdapter(allHisnAdapter);
        rvHisn.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    private void initViews(View view) {
        rvHisn = view.findViewById(R.id.rv_hisn);
    }

    /**
     * Reads assets/hisn.json, an array of {ID, TITLE, AUDIO_URL, TEXT} objects, in file order. A
     * read or parse failure leaves listHisn empty.
     */
    private void readJsonFileFromAsset() {
        listHisn.clear();
        // try-with-resources closes the asset stream on both success and failure. requireContext
        // throws if the fragment is not attached.
        try (InputStream inputStream = requireContext().getAssets().open("hisn.json")) {
            // The \\A delimiter matches only the start of input, so next() returns the whole
            // stream as one string for JSONArray to parse.
            JSONArray jsonArray = new JSONArray(new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // getInt and getString throw JSONException when a key is missing or its value
                // cannot be converted, which ends the loop at that object.
                listHisn.add(new HisnModel(object.getInt("ID"), object.getString("TITLE"),
                        object.getString("AUDIO_URL"), object.getString("TEXT")));
            }
        } catch (IOException | JSONException e) {
            // Entries added before the failure are discarded. If the third object lacks TEXT, the
            // two already added are cleared, so the list is either complete or empty.
            listHisn.clear();
            Log.e("HisnFragment", "Can't read hisn.json", e);
        }
    }

}
