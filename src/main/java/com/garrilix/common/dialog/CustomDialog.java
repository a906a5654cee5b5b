/*
 * Dialog with no title bar whose cancelability is fixed at construction; callers hand in their
 * content view through setContentLayout.
 */
package com.garrilix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, boolean cancelable) {
        super(context);
        // The no-title feature has to be requested before any content view is set, which is why it
        // runs in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
    }

    public void setContentLayout(View view) {
        setContentView(view);
    }
}
