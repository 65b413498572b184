/*
 * Shows the web client in a full-screen WebView built in code rather than from a layout.
 * JavaScript is switched on before the first load.
 */
package io.wapp.waupdater.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * WhatsApp Web in a WebView; its WebViewClient keeps the page's links inside the view.
 */
public class WebActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The WebView is the only child of the content frame, which is where HomeTest looks for
        // it.
        setContentView(webView);
        webView.loadUrl("https://web.whatsapp.com/");
    }
}
