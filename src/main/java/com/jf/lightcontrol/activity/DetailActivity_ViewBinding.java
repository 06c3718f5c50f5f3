/*
 * Connects DetailActivity's layout views to its fields and sends their clicks to its handler
 * methods; unbind undoes both. The constructor looks each required view up under the given root
 * and stores it in the activity's fields. For each clickable view it also keeps the view in a
 * private field, so that unbind can later remove the listener. Clicks pass through Butter Knife's
 * DebouncingOnClickListener to onCtrlEnable, onCtrlAll, onClick or onCtrl. Call unbind at most
 * once after construction, because a second call throws IllegalStateException.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.customview.ClearEditText;
import com.jf.lightcontrol.customview.MultipleStateLayout;
import com.jf.lightcontrol.customview.popMenuView.ExpandTabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is also how unbind
   * detects that bindings were already cleared.
   */
  private DetailActivity target;

  /**
   * Each of these view fields holds a view that has a click listener, so unbind can detach that
   * listener. Without them the listeners, which capture target, would stay on the views.
   */
  private View view2131231115;

  private View view2131231116;

  private View view2131231117;

  private View view2131231118;

  private View view2131231119;

  private View view2131231120;

  private View view2131231121;

  private View view2131231133;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Searches the window's decor view, so every id is looked up across the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type. The quoted text names the field in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_wendu = Utils.findRequiredViewAsType(source, R.id.tv_wendu, "field 'tv_wendu'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_main_search = Utils.findRequiredViewAsType(source, R.id.et_main_search, "field 'et_main_search'", ClearEditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.mid_container = Utils.findRequiredViewAsType(source, R.id.mid_container, "field 'mid_container'", LinearLayout.class);
    target.expandtab_view = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'expandtab_view'", ExpandTabView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_head_indicator = Utils.findRequiredViewAsType(source, R.id.tv_head_indicator, "field 'tv_head_indicator'", TextView.class);
    // The field name differs from its id (srl_control), so a rename on either side must update
    // this line.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", MultipleStateLayout.class);
    // The view is found once and then cast, so the same instance is stored in the field and also
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.tvCtrlNo, "field 'tvCtrlNo' and method 'onCtrlEnable'");
    target.tvCtrlNo = Utils.castView(view, R.id.tvCtrlNo, "field 'tvCtrlNo'", TextView.class);
    view2131231120 = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by an earlier
    // click has run. That state is shared by all such listeners, so this also applies to taps on
    // different views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtrlEnable(p0);
      }
    });
    // tvCtrlNo and tvCtrlYes both call onCtrlEnable, so the handler must tell them apart using the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.tvCtrlYes, "field 'tvCtrlYes' and method 'onCtrlEnable'");
    target.tvCtrlYes = Utils.castView(view, R.id.tvCtrlYes, "field 'tvCtrlYes'", TextView.class);
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtrlEnable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCtrlAll, "field 'tvCtrlAll' and method 'onCtrlAll'");
    target.tvCtrlAll = Utils.castView(view, R.id.tvCtrlAll, "field 'tvCtrlAll'", TextView.class);
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtrlAll(p0);
      }
    });
    // tv_back has no field. Only its click is bound, and the view is kept solely so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four tvCtrl0 to tvCtrl3 views share onCtrl. Each is kept in its own field for unbinding.
    view = Utils.findRequiredView(source, R.id.tvCtrl0, "method 'onCtrl'");
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCtrl1, "method 'onCtrl'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCtrl2, "method 'onCtrl'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCtrl3, "method 'onCtrl'");
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCtrl(p0);
      }
    });
    // Looks up the same four views again, in id order 0 to 3, so list index i is the tvCtrl view
    // for i.
    target.tvCtrlList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvCtrl0, "field 'tvCtrlList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvCtrl1, "field 'tvCtrlList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvCtrl2, "field 'tvCtrlList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvCtrl3, "field 'tvCtrlList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind fails here instead of hitting the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds references to its views.
    target.tv_name = null;
    target.tv_wendu = null;
    target.tv_address = null;
    target.et_main_search = null;
    target.checkbox = null;
    target.mid_container = null;
    target.expandtab_view = null;
    target.tv_num = null;
    target.tv_all = null;
    target.tv_head_indicator = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.stateLayout = null;
    target.tvCtrlNo = null;
    target.tvCtrlYes = null;
    target.tvCtrlAll = null;
    target.tvCtrlList = null;

    // Removes each listener before dropping the reference, which breaks the
    // view-to-listener-to-activity link.
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
  }
}
