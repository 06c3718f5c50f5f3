/*
 * Binds ControllerDetailActivity's @BindView fields and @OnClick method to views from its layout,
 * and undoes this in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor finds each field's view by id and casts it. It also gives tv_set,
 * tv_back and tv_refresh debounced click listeners that call target.onClick. unbind nulls the
 * fields and removes those listeners, and a second call throws.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.customview.popMenuView.ExpandTabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ControllerDetailActivity_ViewBinding implements Unbinder {
  private ControllerDetailActivity target;

  /**
   * The three clicked views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View tvSetView;
  private View tvBackView;
  private View tvRefreshView;

  @UiThread
  public ControllerDetailActivity_ViewBinding(ControllerDetailActivity target) {
    // Using the decor view as the root means the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControllerDetailActivity_ViewBinding(final ControllerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_lightState = Utils.findRequiredViewAsType(source, R.id.tv_lightState, "field 'tv_lightState'", TextView.class);
    target.tv_zhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tv_zhuangtai'", TextView.class);
    // tv_set is both a bound field and a click target, so it is found once with findRequiredView,
    // then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tv_set' and method 'onClick'");
    target.tv_set = Utils.castView(view, R.id.tv_set, "field 'tv_set'", TextView.class);
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_voltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tv_voltage'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.tv_bad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tv_bad'", TextView.class);
    target.tv_electricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tv_electricity'", TextView.class);
    target.expandtab_view = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtab_view'", ExpandTabView.class);
    target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", RecyclerView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    tvRefreshView = view;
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
    ControllerDetailActivity target = this.target;
    // A null target marks bindings that were already cleared; it is set to null before the fields
    // so the check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_id = null;
    target.tv_lightState = null;
    target.tv_zhuangtai = null;
    target.tv_set = null;
    target.tv_address = null;
    target.tv_voltage = null;
    target.tv_all = null;
    target.tv_good = null;
    target.tv_bad = null;
    target.tv_electricity = null;
    target.expandtab_view = null;
    target.rvRefresh = null;
    target.srlControl = null;

    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
