/*
 * Connects a MsgDetailActivity's five text views to its fields and routes taps on the back view to
 * its onClick, then undoes both in unbind. Each view is found by id in the source view and cast to
 * TextView; the back view is kept only in view2131231133 so its listener can be removed later.
 * unbind may run only once, and a second call throws IllegalStateException.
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

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  private View view2131231133;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a non-TextView view throws, naming the quoted field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.msg_img = Utils.findRequiredViewAsType(source, R.id.msg_img, "field 'msg_img'", TextView.class);
    target.tv_msg_title = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tv_msg_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131231133 = view;
    // Taps pass through the debouncing listener before reaching onClick, which only acts on
    // tv_back.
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
    MsgDetailActivity target = this.target;
    // The target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.msg_img = null;
    target.tv_msg_title = null;
    target.tv_time = null;
    target.tv_content = null;

    // Clearing the listener drops the view's hold on the listener that captures the activity.
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
