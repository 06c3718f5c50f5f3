/*
 * Loads the privacy page and ties a WebChromeClient to the progress bar and the title. The address
 * is the privacy address with the device's language code appended. The title starts as the privacy
 * title string and is replaced by the page's own title once the page reports one. The bar hides
 * when progress reaches 100.
 */
package com.jf.lightcontrol.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.base.BaseActivity;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.webview.BaseWebView;

import java.util.Locale;

/**
 * Shows the privacy text page in the device's language; the bar shows the load progress and the
 * title shows the page's title.
 */
public class BrowserUrlActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.webView)
    BaseWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser_url;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        tv_name.setText(getResources().getString(R.string.privacy_title));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. At 100 the bar is gone, and any lower value, such
                // as a reload restarting at 10, shows it again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_name.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        // The language code is appended as it is, e.g. "en" or "zh", so PRIVACY_URL has to end
        // exactly where that code belongs.
        webView.loadUrl(ApiConfig.PRIVACY_URL + Locale.getDefault().getLanguage());
    }
}
