/*
 * Connects LikeActivity's flow layout and title view to its fields, and sends back-view clicks to
 * onClick through a debouncing listener. unbind clears the fields and the listener, and may be
 * called only once.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.jf.lightcontrol.R;

public class LikeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LikeActivity target;

  /**
   * Holds the back view only so unbind can remove its click listener.
   */
  private View view2131231133;

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeActivity_ViewBinding(final LikeActivity target, View source) {
    this.target = target;

    View view;
    // The flow layout is found by id and type-checked, and a missing or mismatched view throws.
    target.afl_ah_check = Utils.findRequiredViewAsType(source, R.id.afl_ah_check, "field 'afl_ah_check'", AutoFlowLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeActivity target = this.target;
    // A second unbind throws here before touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.afl_ah_check = null;
    target.tv_name = null;

    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
