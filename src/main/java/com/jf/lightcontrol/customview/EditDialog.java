/*
 * Dialog in the mdialog style that shows a title and two buttons from layout_edit_dialog. Callers
 * set the title and button listeners, and those listeners must dismiss the dialog themselves.
 */
package com.jf.lightcontrol.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jf.lightcontrol.R;

public class EditDialog extends Dialog {

    private TextView tv;
    private TextView button_cancel;
    private TextView button_exit;

    public EditDialog(Context context) {
        super(context, R.style.mdialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_dialog, null);
        tv = view.findViewById(R.id.title);
        button_cancel = view.findViewById(R.id.btn_cancel);
        button_exit = view.findViewById(R.id.btn_sure);
        setContentView(view);
    }

    public void setTv(String title){
        tv.setText(title);
    }

    /**
     * Overloads rather than overrides Dialog.setOnCancelListener: it handles taps on the cancel
     * button, not dialog cancel events.
     */
    public void setOnCancelListener(View.OnClickListener clicklistener) {
        button_cancel.setOnClickListener(clicklistener);
    }

    public void setOnExitListener(View.OnClickListener listener) {
        button_exit.setOnClickListener(listener);
    }
}
