package com.jf.lightcontrol.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jf.lightcontrol.R;

/**
 * Countdown on a "get code" button: the button is disabled and shows the seconds left, then is
 * enabled again with its original text.
 */
public class VerificationCountDownTimer extends CountDownTimer {
    private final Context context;
    private final TextView textView;
    private final CharSequence originalText;

    public VerificationCountDownTimer(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounded up, so a 60000 ms countdown starts at 60.
        textView.setText(context.getString(R.string.scr_code_countdown, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setText(originalText);
        textView.setEnabled(true);
    }
}
