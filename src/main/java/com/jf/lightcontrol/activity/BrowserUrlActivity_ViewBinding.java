/*
 * Fills BrowserUrlActivity's title, web view and progress bar fields with views found by id, and
 * sets them back to null on unbind.
 */
package com.jf.lightcontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.webview.BaseWebView;

public class BrowserUrlActivity_ViewBinding implements Unbinder {
  private BrowserUrlActivity target;

  @UiThread
  public BrowserUrlActivity_ViewBinding(BrowserUrlActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserUrlActivity_ViewBinding(BrowserUrlActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BaseWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserUrlActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.webView = null;
    target.progressBar = null;
  }
}
