/*
 * Wires DataSetActivity's views to its code by looking up tv_sr and tv_back under a root view. It
 * stores tv_sr in the activity's field and routes clicks on both views to the activity's onClick
 * through debouncing listeners. unbind reverses all of this and can succeed only once.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;

public class DataSetActivity_ViewBinding implements Unbinder {
  private DataSetActivity target;

  private View tvSrView;

  private View tvBackView;

  @UiThread
  public DataSetActivity_ViewBinding(DataSetActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataSetActivity_ViewBinding(final DataSetActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from the root, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_sr, "field 'tv_sr' and method 'onClick'");
    target.tv_sr = Utils.castView(view, R.id.tv_sr, "field 'tv_sr'", TextView.class);
    // Kept so that unbind can detach the listener later.
    tvSrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataSetActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sr = null;

    tvSrView.setOnClickListener(null);
    tvSrView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
