/*
 * Wraps a CustomWebView and a progress bar inflated from a layout, configures the WebView once in
 * the constructor, and passes navigation, URL loading and client setters through to it. loadHtml
 * turns a fragment into a full page with a viewport tag and an asset stylesheet before loading it.
 * Empty content shows the error text instead, so setErrorMessage must run before loadHtml to have
 * an effect. The progress bar is only exposed; nothing here shows or hides it.
 */
package de.belvevel.lib.presentation.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import de.belvevel.R;

public class ZappWebview extends RelativeLayout {

    private CustomWebView webView;
    private ProgressBar progressBar;
    private String errorMessage;

    public ZappWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    /**
     * The fragment is inserted as-is, without escaping. Example: "<p>Hi</p>" becomes the head
     * below plus "<body><p>Hi</p></body></html>".
     */
    private String wrapHtml(String html) {

        String htmlHead = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\"/>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/BelvevelStyles.css\" />" +
                "</head>";
        String htmlBody;

        // Null or empty html shows errorMessage centered, without the asset stylesheet. If no
        // error message was set, the body stays empty.
        if (html != null && !html.isEmpty()) {
            htmlBody = "<body>" + html + "</body>";
        } else {
            htmlHead = "<html><head>" +
                    "<style type=\"text/css\">" +
                    "body{margin:100 auto;text-align:center;}" +
                    "</style>" +
                    "</head>";
            htmlBody = "<body>" + (errorMessage != null ? errorMessage : "") + "</body>";
        }
        return htmlHead + htmlBody + "</html>";
    }

    private void initWebView() {
        // Inflating with this as root attaches the layout's views here; the lookups below depend
        // on it running first.
        inflate(getContext(), R.layout.view_zapp_webview, this);
        webView = findViewById(R.id.zapp_webview);
        progressBar = findViewById(R.id.webviewProgressBar);
        // A plain WebChromeClient is the default until setCustomWebChromeClient replaces it.
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // setAlgorithmicDarkeningAllowed exists only from API level 33, hence the version check;
        // with false, the WebView does not darken pages on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            webSettings.setAlgorithmicDarkeningAllowed(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Pages are laid out at their viewport width and zoomed out to fit the view on load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadHtml(String baseUrl, String htmlString) {
        htmlString = wrapHtml(htmlString);
        // baseUrl resolves relative links and sets the page's origin; the null last argument
        // leaves no history URL.
        webView.loadDataWithBaseURL(baseUrl, htmlString, "text/html", "utf-8", null);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public WebView getWebView() {
        return webView;
    }

    public void setCustomWebChromeClient(WebChromeClient customWebChromeClient) {
        webView.setWebChromeClient(customWebChromeClient);
    }

    public void setCustomWebviewClient(WebViewClient customWebViewClient) {
        webView.setWebViewClient(customWebViewClient);
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
