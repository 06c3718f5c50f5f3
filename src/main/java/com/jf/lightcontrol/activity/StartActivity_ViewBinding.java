/*
 * Binds StartActivity's invitation code field and sends debounced bt_sure clicks to its onClick;
 * unbind clears the field and the listener and throws if called twice.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View view2131230770;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.et_invitation_code = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'et_invitation_code'", EditText.class);
    // bt_sure has no activity field, so only a listener is attached and the view is kept here just
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    view2131230770 = view;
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
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_invitation_code = null;

    view2131230770.setOnClickListener(null);
    view2131230770 = null;
  }
}
