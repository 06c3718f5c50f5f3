/*
 * Connects a MsgActivity's five views to its fields and routes taps on the back view to its
 * onClick, then undoes both in unbind. Each view is found by id in the source view and cast to its
 * field's type; the back view is kept only in view2131231133, because unbind needs it to remove
 * the listener. unbind may run once; a second call throws IllegalStateException.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View view2131231133;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // With only the activity given, the search covers its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, with the quoted field name in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", RecyclerView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    target.empty_msg = Utils.findRequiredViewAsType(source, R.id.iv_data_msg, "field 'empty_msg'", ImageView.class);
    target.tv_empty_msg = Utils.findRequiredViewAsType(source, R.id.tv_data_msg, "field 'tv_empty_msg'", TextView.class);
    // tv_back is bound only for its click; the activity has no field for it.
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
    MsgActivity target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.rvRefresh = null;
    target.srlControl = null;
    target.empty_msg = null;
    target.tv_empty_msg = null;

    // Removing the listener stops the view from holding the listener, which captures the activity.
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
