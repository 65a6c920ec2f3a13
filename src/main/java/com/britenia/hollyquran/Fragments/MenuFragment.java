/*
 * Displays a text view whose font size follows a two-finger pinch. onCreateView sets the starting
 * size, registers this fragment as the view's touch listener and hides the activity's search view.
 * When the second finger goes down, onTouch records a baseline distance and ratio. On later
 * two-finger events it scales the ratio by a power of two of the change in distance.
 */
package com.britenia.hollyquran.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.britenia.hollyquran.R;

import java.util.Objects;

public class MenuFragment extends Fragment implements View.OnTouchListener {

    private TextView tvDua;
    /**
     * This is the current scale. The text size is always ratio + 22 sp, so the starting value of 1
     * gives 23 sp.
     */
    private float ratio = 1;
    private int baseDist;
    private float baseRatio;
    /**
     * This many pixels of change in finger distance doubles or halves the ratio.
     */
    private static final float move = 200;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_menu, container, false);
        View searchView = Objects.requireNonNull(getActivity()).findViewById(R.id.mSearchView);

        tvDua = view.findViewById(R.id.tv_dua);

        tvDua.setOnTouchListener(this);
        tvDua.setTextSize(ratio + 22);

        if (searchView instanceof SearchView) {
            searchView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getPointerCount() == 2) {
            int action = event.getAction();
            int pureaction = action & MotionEvent.ACTION_MASK;
            if (pureaction == MotionEvent.ACTION_POINTER_DOWN) {
                baseDist = getDistant(event);
                baseRatio = ratio;
            } else {
                // Example: with baseDist 300, a current distance of 500 and baseRatio 1, delta is
                // 1, multi is 2 and ratio is 2, giving 24 sp. Pinching in to 100 gives delta -1,
                // ratio 0.5 and 22.5 sp. The clamp keeps the ratio between 0.1 and 1024.
                float delta = (getDistant(event) - baseDist) / move;
                float multi = (float) Math.pow(2, delta);
                ratio = Math.min(1024.0f, Math.max(0.1f, baseRatio * multi));
                tvDua.setTextSize(ratio + 22);
            }
        }

        // Returning true consumes every touch, including single-finger ones, so the view's own
        // touch handling never runs.
        return true;
    }

    private int getDistant(MotionEvent event) {
        // The differences are truncated to whole pixels before squaring.
        int x = (int) (event.getX(0) - event.getX(1));
        int y = (int) (event.getY(0) - event.getY(1));
        return (int) (Math.sqrt(x * x + y * y));
    }
}
