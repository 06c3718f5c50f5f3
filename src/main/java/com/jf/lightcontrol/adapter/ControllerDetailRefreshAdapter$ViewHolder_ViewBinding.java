/*
 * Connects the fields of ControllerDetailRefreshAdapter.ViewHolder to the views found by id in a
 * row, and clears them again on unbind. The constructor looks up each view in source. unbind works
 * once per binding object.
 */
package com.jf.lightcontrol.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;

public class ControllerDetailRefreshAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. A null value marks the binding as already cleared.
   */
  private ControllerDetailRefreshAdapter.ViewHolder target;

  @UiThread
  public ControllerDetailRefreshAdapter$ViewHolder_ViewBinding(
      ControllerDetailRefreshAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field, given as the quoted string,
    // when the id is missing from source or the view has another type.
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_lightState = Utils.findRequiredViewAsType(source, R.id.tv_lightState, "field 'tv_lightState'", TextView.class);
    target.tv_voltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tv_voltage'", TextView.class);
    target.tv_moshi = Utils.findRequiredViewAsType(source, R.id.tv_moshi, "field 'tv_moshi'", TextView.class);
    target.tv_zhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tv_zhuangtai'", TextView.class);
    // line is declared as a plain View, so it is looked up without a type cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.tv_bottom_1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'tv_bottom_1'", TextView.class);
    target.tv_bottom_2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tv_bottom_2'", TextView.class);
    target.tv_bottom_3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_3, "field 'tv_bottom_3'", TextView.class);
    target.tv_bottom_text3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text3, "field 'tv_bottom_text3'", TextView.class);
    target.tv_bottom_text2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text2, "field 'tv_bottom_text2'", TextView.class);
    target.tv_bottom_text1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text1, "field 'tv_bottom_text1'", TextView.class);
    target.cardView_layout = Utils.findRequiredViewAsType(source, R.id.cardView_layout, "field 'cardView_layout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerDetailRefreshAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind sees null and
    // throws.
    this.target = null;

    // Nulling every field leaves the holder with no references to the row's views.
    target.tv_id = null;
    target.tv_lightState = null;
    target.tv_voltage = null;
    target.tv_moshi = null;
    target.tv_zhuangtai = null;
    target.line = null;
    target.layout_bottom = null;
    target.tv_bottom_1 = null;
    target.tv_bottom_2 = null;
    target.tv_bottom_3 = null;
    target.tv_bottom_text3 = null;
    target.tv_bottom_text2 = null;
    target.tv_bottom_text1 = null;
    target.cardView_layout = null;
  }
}
