/*
 * Connects FeedBackActivity's six input and text views plus the submit button to its fields.
 * Clicks on the submit button and the back view both go to onClick through debouncing listeners.
 * unbind clears the fields and listeners, and may be called only once.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.customview.ClearEditText;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FeedBackActivity target;

  private View view2131230770;

  private View view2131231133;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", ClearEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    target.et_WeChat = Utils.findRequiredViewAsType(source, R.id.et_WeChat, "field 'et_WeChat'", ClearEditText.class);
    target.et_QQ = Utils.findRequiredViewAsType(source, R.id.et_QQ, "field 'et_QQ'", ClearEditText.class);
    // bt_sure is both a field and a click source, so it is found once, cast, stored and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onClick'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back is bound only for its click and has no field in the activity.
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
    FeedBackActivity target = this.target;
    // Calling unbind twice throws instead of touching the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.et_content = null;
    target.et_mobile_number = null;
    target.et_name = null;
    target.et_WeChat = null;
    target.et_QQ = null;
    target.bt_sure = null;

    // Detaches both listeners, which capture target, before dropping the view references.
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
