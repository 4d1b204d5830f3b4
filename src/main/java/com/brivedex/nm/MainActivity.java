/*
 * Starts the Cordova app and routes push payloads into it. After initializing the web view, it
 * installs an NMWebViewClient and turns on remote debugging for debuggable builds on KitKat and
 * later. It then loads the configured start page, passing the launch intent's push bundle alarm id
 * and message count as query parameters. When an already running activity receives a new intent,
 * its push bundle is handed to PushPlugin.sendExtras and the page is not reloaded.
 */
package com.brivedex.nm;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.plugin.gcm.PushPlugin;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class MainActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before the engine lookup below, which reads appView.
        super.init();

        // install the custom webview client
        SystemWebViewEngine engine = (SystemWebViewEngine) appView.getEngine();

        SystemWebViewClient currentClient = new NMWebViewClient(engine);

        SystemWebView webView = (SystemWebView) engine.getView();
        webView.setWebViewClient(currentClient);

        // remote debug KitKat forward
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            // Only builds carrying the debuggable flag allow web contents inspection, so other
            // builds skip it.
            if ( (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) ) {
                SystemWebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // read the push payload the app was launched with, if any
        final Bundle extras = getIntent().getExtras();
        // Empty defaults keep the query well formed without a push bundle, producing
        // "?id=&count=".
        String alarmId = "";
        String msgCnt = "";

        if ( extras != null ) {
            Bundle bundle = extras.getBundle("pushBundle");

            if ( bundle != null ) {
                // Missing keys fall back to empty strings, and both values are URI-encoded so
                // characters such as & or spaces cannot split the query.
                alarmId = bundle.getString("alarmid", "");
                msgCnt = bundle.getString("msgcnt", "");

            }
        }

        // pass the alarm id and message count to the start page
        super.loadUrl(Config.getStartUrl() + "?id=" + Uri.encode(alarmId) + "&count=" + Uri.encode(msgCnt));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // forward the push payload to the push plugin
        final Bundle extras = intent.getExtras();
        // No page load happens here; the bundle goes straight to the plugin.
        if ( extras != null ) {
            Bundle bundle = extras.getBundle("pushBundle");

            if ( bundle != null ) {
                PushPlugin.sendExtras(bundle);
            }
        }
    }

}
