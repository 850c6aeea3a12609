/*
 * Static helpers for screens, each standing alone and sharing no state.
 */
package com.obbemex.passByPuYang.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyPublic {

    public static void showImage(ImageView imageView, String url) {
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }

    /* milliseconds given as text, to the local date and time */
    public static String stampToDate(String millis) {
        // Formats in the device's default time zone and locale. Text that is not a whole number
        // throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(millis)));
    }

    public static void initSystemBar(Activity act, int colorRes) {
        // setStatusBarColor needs API 21 or later. colorRes is a color resource id, not a color
        // value.
        act.getWindow().setStatusBarColor(act.getResources().getColor(colorRes));
    }
}
