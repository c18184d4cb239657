package de.belvevel.lib.presentation.base;

import android.os.Handler;
import android.webkit.WebView;

import com.fasterxml.jackson.core.JsonProcessingException;

import de.belvevel.lib.model.OrderData;
import de.belvevel.web.ZappWebview;

import app.json.JsonMapper;

public abstract class WebViewHelper {

    /**
     * Hides the logout box element after {@code waitTime} milliseconds.
     */
    private static void hideLogoutBoxLater(final ZappWebview webview, long waitTime) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one.
        new Handler().postDelayed(() -> hideLogoutBox(webview), waitTime);
    }

    /**
     * Executes JavaScript in the given web view, ignoring script errors.
     */
    private static void runScript(ZappWebview webview, String scriptToRun) {
        // The try/catch keeps script errors on the page from surfacing. The script must be a
        // statement that fits inside the try block.
        webview.loadUrl(
            "javascript: try{"
                + scriptToRun
                + "} catch(err) {}");
    }

    private static void deliverOrderData(OrderDataCallback callback, String jsonPayload) {
        parseOrderData(callback, jsonPayload);
    }

    private static void fetchOrderData(WebView webView, OrderDataCallback callback) {
        String js = "JSON.parse(document.getElementById('orderDataObject').innerText)";
        // The callback receives the evaluated value as JSON text, which is passed on unchanged for
        // parsing.
        webView.evaluateJavascript(js, jsonPayload -> {
            deliverOrderData(callback, jsonPayload);
        });
    }

    public interface OrderDataCallback {
        void onOrderData(OrderData data);
    }

    public static void postOrderDataRequest(WebView webView, int delay, OrderDataCallback callback) {
        // delay is in milliseconds, and the fetch is posted to the web view's UI thread.
        webView.postDelayed(() -> {
            fetchOrderData(webView, callback);
        }, delay);
    }

    protected static void parseOrderData(OrderDataCallback callback, String orderDataString){
        OrderData orderData = null;
        // Null input, empty input and unparseable JSON all yield null. The callback is called
        // exactly once in every case.
        if (orderDataString!=null && !orderDataString.isEmpty()) try {
            orderData = JsonMapper.getMapper().readValue(orderDataString, OrderData.class);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            orderData = null;
        }callback.onOrderData(orderData);
    }
    /**
     * Asks the page's hybrid API for the user data and hides the logout box.
     */
    public static void requestUserData(ZappWebview webview, String args) {

        // args is not used

        runScript(webview, "if(typeof belvevel != 'undefined') belvevel.hybrid.getUserData()");

        hideLogoutBoxLater(webview, 0); // hide after 0 ms
        hideLogoutBoxLater(webview, 1); // hide again after 1 ms
        hideLogoutBoxLater(webview, 2); // hide again after 2 ms
    }

    /**
     * Hides the logout box element on the page.
     */
    private static void hideLogoutBox(ZappWebview webview) {
        runScript(webview, "$('#logoutBox').hide()");
    }
}
