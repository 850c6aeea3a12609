package com.obbemex.passByPuYang.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/* a ListView as tall as all its rows, to sit inside a scrolling page */
public class NoSrollListView extends ListView {

    public NoSrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
