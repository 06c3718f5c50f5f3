/*
 * Wires MainActivity's views in two steps. First, each annotated field is filled from the source
 * view. Then one shared debouncing listener is attached to every @OnClick id and forwards the
 * click to MainActivity.onClick. unbind nulls the fields and detaches the listeners, and it can
 * run only once per binding.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.customview.CircleImageView;
import com.jf.lightcontrol.customview.ClearEditText;
import com.jf.lightcontrol.customview.MultipleStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills MainActivity's bound fields and routes the clicks of its @OnClick ids to
 * MainActivity.onClick. unbind reverses both steps.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound. unbind clears it, and a second unbind call detects the cleared value.
   */
  private MainActivity target;

  /** Every view with a click listener, so unbind can detach them. */
  private View[] clickViews;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit source, views are looked up in the activity's decor view, i.e. its whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted description only serves that error message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // Some views, such as this one, are both a field and a click target, so the same view is
    // looked up again in the click loop below.
    target.iv_user_logo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'iv_user_logo' and method 'onClick'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name' and method 'onClick'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_sr = Utils.findRequiredViewAsType(source, R.id.tv_sr, "field 'tv_sr' and method 'onClick'", TextView.class);
    target.et_main_search = Utils.findRequiredViewAsType(source, R.id.et_main_search, "field 'et_main_search'", ClearEditText.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", MultipleStateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'recyclerView'", RecyclerView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg' and method 'onClick'", TextView.class);
    target.afl_ah = Utils.findRequiredViewAsType(source, R.id.afl_ah, "field 'afl_ah' and method 'onClick'", AutoFlowLayout.class);

    // The ids of @OnClick, in its order; all of them go to onClick, and rapid repeats are dropped.
    int[] ids = {R.id.tv_name, R.id.iv_mine, R.id.iv_msg, R.id.iv_main_search_sure, R.id.tv_msg, R.id.tv_ah_base,
        R.id.tv_sr_base, R.id.tv_modify_tel, R.id.tv_modify_psw, R.id.iv_user_logo, R.id.afl_ah, R.id.tv_sr};
    // A single listener instance serves all twelve ids. MainActivity.onClick has to tell them
    // apart by view id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // The views are kept in id order, so unbind can reach each one without looking it up again.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Every click id is also required. A layout missing any of them makes binding fail here,
      // after the fields are already set.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding counts as unbound from this point on.
    this.target = null;

    target.drawerLayout = null;
    target.iv_user_logo = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_sr = null;
    target.et_main_search = null;
    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.toolbar_title = null;
    target.iv_msg = null;
    target.afl_ah = null;

    // Listeners are removed so the views no longer hold a reference into the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
