/*
 * Switches a content area between its normal content and a state panel. The panel shows loading
 * with a spinner, or an empty or error text that can be tapped. It is built on first use and
 * reused afterwards. The show methods hide or show this layout's other children together with the
 * caller's content view. showContent reverses the last state.
 */
package com.jf.lightcontrol.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jf.lightcontrol.R;

/**
 * FrameLayout around a content view that can show a loading, empty or error state instead of it.
 * A tap on the empty or error state calls the listener set with setAllListener (e.g. a retry).
 * Each show method takes the content view of the caller: it is hidden or shown together with this
 * layout's own children, unless it contains this layout.
 */
public class MultipleStateLayout extends FrameLayout {
    /**
     * Stays null until the first loading, empty or error call builds it.
     */
    private LinearLayout stateView;
    private ProgressBar progressBar;
    private TextView textView;
    private View.OnClickListener allListener;

    public MultipleStateLayout(Context context) {
        this(context, null);
    }

    public MultipleStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllListener(View.OnClickListener listener) {
        this.allListener = listener;
    }

    public void showLoading(View content, String text) {
        showState(content, true, text != null ? text : getContext().getString(R.string.scr_state_loading));
    }

    public void showEmpty(View content, String text) {
        showState(content, false, text != null ? text : getContext().getString(R.string.scr_state_empty));
    }

    public void showError(View content, String text) {
        String retry = getContext().getString(R.string.scr_state_retry);
        // The error text is followed by a new line and the retry text. A null text shows the retry
        // text alone.
        showState(content, false, text != null ? text + "\n" + retry : retry);
    }

    public void showContent(View content) {
        setContentVisible(content, true);
        // Guarded because showContent can run before any state panel exists.
        if (stateView != null) stateView.setVisibility(GONE);
    }

    private void showState(View content, boolean loading, String text) {
        // Built only once. Later calls just change its spinner, text and visibility.
        if (stateView == null) {
            stateView = new LinearLayout(getContext());
            stateView.setOrientation(LinearLayout.VERTICAL);
            stateView.setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(getContext());
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            stateView.addView(progressBar);
            stateView.addView(textView);
            stateView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored while loading.
                    if (progressBar.getVisibility() != VISIBLE && allListener != null) {
                        allListener.onClick(v);
                    }
                }
            });
            // Added as the last child, so it is drawn above the content. setContentVisible skips
            // it by identity.
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        setContentVisible(content, false);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setText(text);
        stateView.setVisibility(VISIBLE);
    }

    private void setContentVisible(View content, boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        // Every own child except the state panel follows the content's visibility.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != stateView) getChildAt(i).setVisibility(visibility);
        }
        // No separate content, or this layout itself, means only its own children are switched.
        if (content == null || content == this) return;
        // If the content is an ancestor of this layout, hiding it would hide the state panel too,
        // so it is left alone.
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p == content) return;
        }
        content.setVisibility(visibility);
    }
}
