/*
 * Shows a remote page in the layout's WebView. Each onCreateView loads the address held in URL_L,
 * so the page is requested again every time the view is created.
 */
package com.britenia.hollyquran.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.britenia.hollyquran.R;

public class OpenFragment extends Fragment {

    private static final String URL_L = "https://raw.githubusercontent.com/bumptech/glide/master/LICENSE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open, container, false);
        WebView webView = view.findViewById(R.id.mWebView);
        webView.loadUrl(URL_L);

        return view;
    }
}
