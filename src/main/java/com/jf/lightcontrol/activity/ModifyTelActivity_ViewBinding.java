/*
 * Connects a ModifyTelActivity's views to its fields and sends clicks on three views to its
 * onClick, then undoes all of that in unbind. The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the target. The three clickable views
 * are also held in this object's own view fields, so unbind can detach their listeners later. The
 * target doubles as a marker: unbind clears it, and a second call throws IllegalStateException.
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

public class ModifyTelActivity_ViewBinding implements Unbinder {
  private ModifyTelActivity target;

  private View view2131230770;

  private View view2131231141;

  private View view2131231133;

  @UiThread
  public ModifyTelActivity_ViewBinding(ModifyTelActivity target) {
    // With only the activity given, views are searched in its window's decor view, so the whole
    // window's hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTelActivity_ViewBinding(final ModifyTelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // has a different type, so a layout mismatch fails here rather than later.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    // bt_sure is both a field and a click source, so the view is fetched once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    view2131230770 = view;
    // The debouncing listener filters rapid repeat clicks before handing the view to onClick,
    // which tells the three sources apart by the clicked view.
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
    // tv_back has no field on the target; only its listener is bound, so view2131231133 is the one
    // reference that lets unbind reach it.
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
    ModifyTelActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.et_name = null;
    target.et_code = null;
    target.bt_sure = null;
    target.tv_code = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that captures the target.
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
