/*
 * Fills eight text views in the fragment_icon layout with HTML-formatted string resources. Each
 * string is parsed with Html.fromHtml so its markup renders as styled text, and the last three
 * views reuse the first three strings.
 */
package com.britenia.hollyquran.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.britenia.hollyquran.R;

public class IconFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icon, container, false);

        // findViewById returns null when an ID is missing from the layout, which would make the
        // matching setText below throw.
        TextView textView1 = view.findViewById(R.id.tv_iv_1);
        TextView textView2 = view.findViewById(R.id.tv_iv_2);
        TextView textView3 = view.findViewById(R.id.tv_iv_3);
        TextView textView4 = view.findViewById(R.id.tv_iv_4);
        TextView textView5 = view.findViewById(R.id.tv_iv_5);
        TextView textView6 = view.findViewById(R.id.tv_iv_6);
        TextView textView7 = view.findViewById(R.id.tv_iv_7);
        TextView textView8 = view.findViewById(R.id.tv_iv_8);

        // The single-argument Html.fromHtml is deprecated from Android N but still parses the
        // string in legacy mode.
        textView1.setText(Html.fromHtml(getString(R.string.iv_1)));
        textView2.setText(Html.fromHtml(getString(R.string.iv_2)));
        textView3.setText(Html.fromHtml(getString(R.string.iv_3)));
        textView4.setText(Html.fromHtml(getString(R.string.iv_4)));
        textView5.setText(Html.fromHtml(getString(R.string.iv_5)));

        // Strings iv_1 to iv_3 appear twice, so editing one of them changes two views.
        textView6.setText(Html.fromHtml(getString(R.string.iv_1)));
        textView7.setText(Html.fromHtml(getString(R.string.iv_2)));
        textView8.setText(Html.fromHtml(getString(R.string.iv_3)));

        return view;
    }
}
