// Stand-in for the KProgressHUD library (com.kaopiz:kprogresshud), which no registry reachable here
// serves. Only the members the app uses: a small modal dialog with a spinner and a label.
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    private final Context context;
    private final Dialog dialog;
    private final TextView label;

    private KProgressHUD(Context context) {
        this.context = context;
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        label = new TextView(context);
        label.setPadding(padding, 0, 0, 0);
        layout.addView(label);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setLabel(String text) {
        // A null text here leaves an empty label, still padded, beside the spinner. The library
        // instead hides its label view when the label is null.
        label.setText(text);
        return this;
    }

    public KProgressHUD show() {
        boolean finishing = context instanceof Activity && ((Activity) context).isFinishing();
        if (!isShowing() && !finishing) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
