/*
 * Binds ModifyPswActivity's views in its constructor. It fills four fields, and it attaches a
 * debouncing listener to two views that forwards each click to onClick. unbind clears the fields
 * and both listeners, and a second call throws.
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

/**
 * Binds the views of ModifyPswActivity and sends clicks on bt_sure and tv_back to onClick.
 */
public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View btSureView;

  /**
   * tv_back has no field in the activity, so this reference is the only one held for it.
   */
  private View tvBackView;

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_old_psw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'et_old_psw'", ClearEditText.class);
    target.et_new_psw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'et_new_psw'", ClearEditText.class);
    // bt_sure is looked up once as a plain View. The same view is cast for the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back is a click target only. It is required, so binding fails if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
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
    ModifyPswActivity target = this.target;
    // The target is read into a local variable and then cleared, so a repeated unbind fails here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.et_old_psw = null;
    target.et_new_psw = null;
    target.bt_sure = null;

    // Detaching the listeners drops their reference to the activity.
    btSureView.setOnClickListener(null);
    btSureView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
