/*
 * A horizontal bar of equal-width tabs built from parallel lists of titles and content views. Each
 * tab owns a PopupWindow around its view. toggle closes all dropdowns through onPressBack and then
 * opens the tapped one, unless that one was already open. Content views that implement
 * ViewBaseAction are told when they are shown or hidden.
 */
package com.jf.lightcontrol.customview.popMenuView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A bar of tabs, one per title. A tap on a tab opens its content view in a dropdown under the bar
 * (closing any other one) or closes it if it is open. The open tab is shown selected.
 */
public class ExpandTabView extends LinearLayout {
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final ArrayList<PopupWindow> popups = new ArrayList<>();

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Titles and views are paired by index. views needs at least titles.size() entries, or get
     * throws.
     */
    public void setValue(ArrayList<String> titles, ArrayList<View> views) {
        // Clears any earlier tabs and popups, so a repeated call rebuilds the bar from scratch.
        removeAllViews();
        tabs.clear();
        popups.clear();
        // 10 dp converted to pixels, e.g. 30 px on a screen of density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setSingleLine(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            // The dropdown spans the full width and is as tall as its content.
            popups.add(new PopupWindow(views.get(i), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void toggle(int position) {
        // Read before onPressBack, which would otherwise already have dismissed it. The value
        // tells a second tap on an open tab apart from a first tap.
        boolean open = popups.get(position).isShowing();
        onPressBack();
        if (!open) {
            View content = popups.get(position).getContentView();
            // The content is notified before the popup appears.
            if (content instanceof ViewBaseAction) ((ViewBaseAction) content).show();
            popups.get(position).showAsDropDown(this);
            tabs.get(position).setSelected(true);
        }
    }

    public void setTitle(String title, int position) {
        // A position past the end is ignored. A negative one throws.
        if (position < tabs.size()) tabs.get(position).setText(title);
    }

    public String getTitle(int position) {
        // An out-of-range position returns an empty string instead of throwing.
        return position < tabs.size() ? tabs.get(position).getText().toString() : "";
    }

    /**
     * Closes the open dropdown, if any.
     *
     * @return true when a dropdown was closed
     */
    public boolean onPressBack() {
        boolean closed = false;
        for (int i = 0; i < popups.size(); i++) {
            PopupWindow popup = popups.get(i);
            if (popup.isShowing()) {
                popup.dismiss();
                View content = popup.getContentView();
                if (content instanceof ViewBaseAction) ((ViewBaseAction) content).hide();
                closed = true;
            }
            // Every tab is deselected, even those whose popup was closed. toggle then reselects
            // only the tab it opens.
            tabs.get(i).setSelected(false);
        }
        return closed;
    }
}
