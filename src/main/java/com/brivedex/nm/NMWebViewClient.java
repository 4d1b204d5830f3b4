/*
 * Extends Cordova's system web view client without changing its behaviour, since the only override
 * passes SSL certificate errors straight to the parent's handling.
 */
package com.brivedex.nm;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class NMWebViewClient extends SystemWebViewClient {

    public NMWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Use the default handling of SSL certificate errors
        super.onReceivedSslError(view, handler, error);
    }
}
