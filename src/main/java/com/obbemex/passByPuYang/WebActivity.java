/*
 * Shows a single WebView and loads into it the address from the starting Intent's url extra.
 */
package com.obbemex.passByPuYang;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbemex.passByPuYang.utils.BaseActivity;

/* shows the store's web address; links open inside it */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must follow setContentView, because the binding looks web_webview up in the inflated
        // layout.
        ButterKnife.bind(this);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
