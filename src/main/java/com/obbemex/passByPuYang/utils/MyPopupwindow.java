package com.obbemex.passByPuYang.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obbemex.passByPuYang.R;

/* the short guide shown on the first visit; a tap on it or beside it closes it */
public class MyPopupwindow extends PopupWindow {

    public MyPopupwindow(Activity act) {
        super(act.getLayoutInflater().inflate(R.layout.pop_guide, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
