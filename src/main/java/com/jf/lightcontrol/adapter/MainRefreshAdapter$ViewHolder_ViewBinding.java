/*
 * Links a MainRefreshAdapter row holder's eight view fields to the views in one row layout, and
 * later clears those links. The constructor looks up each resource id under the given source view
 * and casts the result to the field's widget type. ButterKnife.bind in the holder's constructor
 * reaches this constructor. unbind drops the holder reference and nulls every field, so an
 * instance can be unbound only once.
 */
package com.jf.lightcontrol.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;

public class MainRefreshAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; null marks the bindings as cleared.
   */
  private MainRefreshAdapter.ViewHolder target;

  @UiThread
  public MainRefreshAdapter$ViewHolder_ViewBinding(MainRefreshAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the
    // requested type; the quoted field name appears in that error message.
    target.iv_item_main_img = Utils.findRequiredViewAsType(source, R.id.iv_item_main_img, "field 'iv_item_main_img'", ImageView.class);
    target.tv_item_main_name = Utils.findRequiredViewAsType(source, R.id.tv_item_main_name, "field 'tv_item_main_name'", TextView.class);
    target.tv_item_main_address = Utils.findRequiredViewAsType(source, R.id.tv_item_main_address, "field 'tv_item_main_address'", TextView.class);
    target.tv_item_main_all = Utils.findRequiredViewAsType(source, R.id.tv_item_main_all, "field 'tv_item_main_all'", TextView.class);
    target.tv_item_main_good = Utils.findRequiredViewAsType(source, R.id.tv_item_main_good, "field 'tv_item_main_good'", TextView.class);
    target.tv_item_main_bad = Utils.findRequiredViewAsType(source, R.id.tv_item_main_bad, "field 'tv_item_main_bad'", TextView.class);
    target.tv_item_main_fs = Utils.findRequiredViewAsType(source, R.id.tv_item_main_fs, "field 'tv_item_main_fs'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRefreshAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which fails with an exception instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the holder is no longer tracked even though
    // its views are still being released.
    this.target = null;

    target.iv_item_main_img = null;
    target.tv_item_main_name = null;
    target.tv_item_main_address = null;
    target.tv_item_main_all = null;
    target.tv_item_main_good = null;
    target.tv_item_main_bad = null;
    target.tv_item_main_fs = null;
    target.tv_code = null;
  }
}
