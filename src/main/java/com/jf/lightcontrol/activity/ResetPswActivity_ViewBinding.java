/*
 * Binds ResetPswActivity's views: the constructor finds each view in the source root, assigns it
 * to the activity field, and attaches debounced click listeners to bt_sure, tv_code and tv_back
 * that all forward to the activity's onClick. unbind reverses this by clearing the fields and the
 * listeners, and may run only once.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.customview.ClearEditText;

public class ResetPswActivity_ViewBinding implements Unbinder {
  private ResetPswActivity target;

  /**
   * These fields keep the clicked views so unbind can detach their listeners; tv_back has no
   * activity field, so its field here is the only reference to it.
   */
  private View view2131230770;

  private View view2131231141;

  private View view2131231133;

  @UiThread
  public ResetPswActivity_ViewBinding(ResetPswActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_acount = Utils.findRequiredViewAsType(source, R.id.et_acount, "field 'et_acount'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    // bt_sure is looked up once and the same view is used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ResetPswActivity target = this.target;
    // target is cleared before anything else, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.et_acount = null;
    target.et_name = null;
    target.et_code = null;
    target.bt_sure = null;
    target.tv_code = null;

    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
