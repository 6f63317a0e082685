/*
 * Loads one page, chosen by pageUrl, into the layout's WebView when the screen is created.
 * Subclasses change only the resource id that pageUrl returns.
 */
package com.BelmeTor.EltonJohn2020;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Screen that shows a web page of videos in a WebView, with JavaScript as video pages need it;
 * links open in the same view. CelineAlbumVideos is the same screen with another page.
 */
public class BestVideosCeline extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // pageUrl is called from onCreate, so an override must not depend on state that a subclass
        // sets later.
        webView.loadUrl(getString(pageUrl()));
    }

    /** The string resource that holds this screen's page. */
    protected int pageUrl() {
        return R.string.best_videos_url;
    }
}
