/*
 * A dialog showing the dialog_loading layout that the user cannot cancel, so its owner must
 * dismiss it.
 */
package com.obbemex.passByPuYang.utils;

import android.app.Dialog;
import android.content.Context;

import com.obbemex.passByPuYang.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
