/*
 * Robolectric tests launch MainActivity, with or without a push payload, and check what its web
 * view loads, how a later intent reaches PushPlugin, and how a certificate error is answered.
 * launchIntent builds the package's launch intent, adding a pushBundle when an alarm id is given.
 * launch runs the activity through setup. Each test then inspects the view with id 100 through
 * Robolectric shadows.
 */
package com.brivedex.nm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.plugin.gcm.PushPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Intent launchIntent(String alarmId) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brivedex.nm");
        if (alarmId != null) {
            Bundle push = new Bundle();
            push.putString("alarmid", alarmId);
            // The count is fixed at "2", which is why a launch with a payload expects count=2 in
            // the start URL.
            push.putString("msgcnt", "2");
            intent.putExtra("pushBundle", push);
        }
        return intent;
    }

    static ActivityController<MainActivity> launch(String alarmId) {
        // setup() carries the activity through create, start and resume, so the start page has
        // already been requested when this returns.
        return Robolectric.buildActivity(MainActivity.class, launchIntent(alarmId)).setup();
    }

    @Test
    public void launchLoadsStartPageWithPushValues() {
        WebView view = launch("A7").get().findViewById(100);
        assertSame(NMWebViewClient.class, shadowOf(view).getWebViewClient().getClass());
        // For alarm id "A7" and count "2", the expected URL is index.html?id=A7&count=2.
        assertEquals("https://localhost/index.html?id=A7&count=2", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void plainLaunchLeavesValuesBlank() {
        // With no pushBundle, both query values stay empty.
        assertEquals("https://localhost/index.html?id=&count=", shadowOf((WebView) launch(null).get().findViewById(100)).getLastLoadedUrl());
    }

    @Test
    public void newIntentHandsPushToPluginWithoutReload() throws Exception {
        ActivityController<MainActivity> controller = launch(null);
        MainActivity activity = controller.get();
        // Single-top mode makes newIntent reach this same instance instead of starting a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        WebView view = activity.findViewById(100);
        // about:blank marks the view, so any reload caused by the new intent would change the last
        // loaded URL.
        view.loadUrl("about:blank");
        Intent intent = launchIntent("B3");
        controller.newIntent(intent);
        // assertSame requires the intent's own Bundle instance, not an equal copy.
        assertSame(intent.getBundleExtra("pushBundle"), PushPlugin.extras);
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void certificateErrorIsCancelledOnReleaseBuild() {
        WebView view = launch(null).get().findViewById(100);
        SslErrorHandler handler = new SslErrorHandler();
        // A null SslError is passed, and the test expects the client to cancel anyway.
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }
}
