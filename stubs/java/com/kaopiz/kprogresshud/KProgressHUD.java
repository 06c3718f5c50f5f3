// Stand-in for the KProgressHUD library (com.kaopiz, not served for the support library):
// a Dialog with a spinning ProgressBar and a label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog mDialog;
    private final TextView mLabel;

    private KProgressHUD(Context context) {
        // Until setDimAmount is called, this dialog keeps the platform's default dim behind it,
        // unlike the library, which does not dim by default.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setVisibility(View.GONE);
        box.addView(mLabel);
        mDialog.setContentView(box);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinner style exists. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(label == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    /** The platform spinner keeps its own speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        mDialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        if (!mDialog.isShowing()) mDialog.show();
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
