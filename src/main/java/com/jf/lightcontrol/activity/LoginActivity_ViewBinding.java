/*
 * Binds LoginActivity's views from a root view. Each field is found by id and cast to its declared
 * type. The four clickable views get a debouncing listener that forwards to target.onClick. The
 * one-argument constructor uses the activity's decor view as the root. unbind reverses all of
 * this, nulling the fields and removing the four listeners, and may be called only once.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.customview.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is what marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * These four views are kept apart from the target's fields so unbind can still remove their
   * listeners after nulling those fields.
   */
  private View tvTypeKjView;
  private View tvTypeMmView;
  private View tvCodeView;
  private View btSureView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_type_kj, "field 'tv_type_kj' and method 'onClick'");
    target.tv_type_kj = Utils.castView(view, R.id.tv_type_kj, "field 'tv_type_kj'", TextView.class);
    tvTypeKjView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_mm, "field 'tv_type_mm' and method 'onClick'");
    target.tv_type_mm = Utils.castView(view, R.id.tv_type_mm, "field 'tv_type_mm'", TextView.class);
    tvTypeMmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.layout_type_code = Utils.findRequiredViewAsType(source, R.id.layout_type_code, "field 'layout_type_code'", LinearLayout.class);
    target.layout_type_mm = Utils.findRequiredViewAsType(source, R.id.layout_type_mm, "field 'layout_type_mm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cb_psw = Utils.findRequiredViewAsType(source, R.id.cb_psw, "field 'cb_psw'", CheckBox.class);
    target.tv_find_psw = Utils.findRequiredViewAsType(source, R.id.tv_find_psw, "field 'tv_find_psw'", TextView.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", ClearEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type_kj = null;
    target.tv_type_mm = null;
    target.iv_icon = null;
    target.layout_type_code = null;
    target.layout_type_mm = null;
    target.tv_code = null;
    target.cb_psw = null;
    target.tv_find_psw = null;
    target.et_psw = null;
    target.et_name = null;
    target.et_code = null;
    target.bt_sure = null;
    target.tvPrivacy = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable.
    tvTypeKjView.setOnClickListener(null);
    tvTypeKjView = null;
    tvTypeMmView.setOnClickListener(null);
    tvTypeMmView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
