/*
 * A text view whose glyphs are painted with a vertical gold gradient instead of a flat text
 * colour.
 */
package com.britenia.hollyquran.UI;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.britenia.hollyquran.R;

public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context) {
        super(context, null, -1);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The gradient runs from y 0 to the view's height, so it is rebuilt only when layout reports a
     * change in size or position; CLAMP holds the end colours beyond that range.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            getPaint().setShader(new LinearGradient(0, 0, 0, this.getHeight(), getResources().getColor(R.color.gold_one), getResources().getColor(R.color.gold_two), Shader.TileMode.CLAMP));
        }
    }
}
