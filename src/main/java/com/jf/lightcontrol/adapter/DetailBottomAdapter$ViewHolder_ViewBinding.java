/*
 * Connects the fields of DetailBottomAdapter.ViewHolder to views found by id in a row, and nulls
 * them again on unbind. A missing or wrongly typed view fails the lookup with an error that names
 * the field. unbind works once per binding object.
 */
package com.jf.lightcontrol.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;

public class DetailBottomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailBottomAdapter.ViewHolder target;

  @UiThread
  public DetailBottomAdapter$ViewHolder_ViewBinding(DetailBottomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the id is absent from source or
    // the view has another type.
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_lightState = Utils.findRequiredViewAsType(source, R.id.tv_lightState, "field 'tv_lightState'", TextView.class);
    target.tv_voltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tv_voltage'", TextView.class);
    target.tv_moshi = Utils.findRequiredViewAsType(source, R.id.tv_moshi, "field 'tv_moshi'", TextView.class);
    target.tv_zhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tv_zhuangtai'", TextView.class);
    target.cardView_layout = Utils.findRequiredViewAsType(source, R.id.cardView_layout, "field 'cardView_layout'", CardView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBottomAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_id = null;
    target.tv_lightState = null;
    target.tv_voltage = null;
    target.tv_moshi = null;
    target.tv_zhuangtai = null;
    target.cardView_layout = null;
    target.ivCheck = null;
  }
}
