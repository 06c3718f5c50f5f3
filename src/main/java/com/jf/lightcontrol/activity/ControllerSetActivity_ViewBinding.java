/*
 * Binds ControllerSetActivity's annotated fields to views found under a source view and routes
 * clicks on save and back to its onClick. The constructor must run before the activity reads any
 * of those fields. unbind reverses it by nulling every field and detaching both click listeners,
 * and it may be called only once. Clicks go through ButterKnife's DebouncingOnClickListener, which
 * ignores rapid repeat clicks.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;

public class ControllerSetActivity_ViewBinding implements Unbinder {
  private ControllerSetActivity target;

  /**
   * Holds the save button so unbind can detach its listener.
   */
  private View view7f080037;

  /**
   * Holds the back view so unbind can detach its listener too.
   */
  private View view7f08019d;

  @UiThread
  public ControllerSetActivity_ViewBinding(ControllerSetActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControllerSetActivity_ViewBinding(final ControllerSetActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.switch_set = Utils.findRequiredViewAsType(source, R.id.switch_set, "field 'switch_set'", Switch.class);
    target.rg_layout = Utils.findRequiredViewAsType(source, R.id.rg_layout, "field 'rg_layout'", RadioGroup.class);
    target.et_zhuoqi = Utils.findRequiredViewAsType(source, R.id.et_zhuoqi, "field 'et_zhuoqi'", EditText.class);
    target.et_qishidian = Utils.findRequiredViewAsType(source, R.id.et_qishidian, "field 'et_qishidian'", EditText.class);
    target.et_time_s = Utils.findRequiredViewAsType(source, R.id.et_time_s, "field 'et_time_s'", EditText.class);
    target.rg_layout_light = Utils.findRequiredViewAsType(source, R.id.rg_layout_light, "field 'rg_layout_light'", RadioGroup.class);
    target.et_lm_1 = Utils.findRequiredViewAsType(source, R.id.et_lm_1, "field 'et_lm_1'", EditText.class);
    target.et_lm_2 = Utils.findRequiredViewAsType(source, R.id.et_lm_2, "field 'et_lm_2'", EditText.class);
    target.et_lm_3 = Utils.findRequiredViewAsType(source, R.id.et_lm_3, "field 'et_lm_3'", EditText.class);
    target.et_lm_4 = Utils.findRequiredViewAsType(source, R.id.et_lm_4, "field 'et_lm_4'", EditText.class);
    target.et_lightNum_s = Utils.findRequiredViewAsType(source, R.id.et_lightNum_s, "field 'et_lightNum_s'", EditText.class);
    target.et_lightNum_e = Utils.findRequiredViewAsType(source, R.id.et_lightNum_e, "field 'et_lightNum_e'", EditText.class);
    // The save button is looked up once as a plain View, cast for the field and given the click
    // listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view7f080037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back gets only a click listener; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f08019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order matches llCtrl1 to llCtrl6, which the activity relies on when it maps showId numbers
    // to list indices.
    target.viewCtrlList = Utils.listOf(
        Utils.findRequiredView(source, R.id.llCtrl1, "field 'viewCtrlList'"), 
        Utils.findRequiredView(source, R.id.llCtrl2, "field 'viewCtrlList'"), 
        Utils.findRequiredView(source, R.id.llCtrl3, "field 'viewCtrlList'"), 
        Utils.findRequiredView(source, R.id.llCtrl4, "field 'viewCtrlList'"), 
        Utils.findRequiredView(source, R.id.llCtrl5, "field 'viewCtrlList'"), 
        Utils.findRequiredView(source, R.id.llCtrl6, "field 'viewCtrlList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerSetActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.switch_set = null;
    target.rg_layout = null;
    target.et_zhuoqi = null;
    target.et_qishidian = null;
    target.et_time_s = null;
    target.rg_layout_light = null;
    target.et_lm_1 = null;
    target.et_lm_2 = null;
    target.et_lm_3 = null;
    target.et_lm_4 = null;
    target.et_lightNum_s = null;
    target.et_lightNum_e = null;
    target.btn_save = null;
    target.viewCtrlList = null;

    view7f080037.setOnClickListener(null);
    view7f080037 = null;
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
  }
}
