/*
 * Starts MainActivity under Robolectric, then asks its bridge's local server for the web view's
 * root page and checks that the returned page mentions nativeBridge.
 */
package com.fenleza.lite;

import static org.junit.Assert.assertTrue;

import android.webkit.WebResourceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void opensWebApp() throws Exception {
    var bridge = org.robolectric.Robolectric.setupActivity(MainActivity.class).getBridge();
    // Proxy request whose getUrl gives the loaded URL plus "/"; any other method returns an empty
    // map.
    var root = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? android.net.Uri.parse(bridge.getWebView().getUrl() + "/") : java.util.Map.of());
    // Reads the whole response body into a string before searching it.
    assertTrue(new String(bridge.getLocalServer().shouldInterceptRequest((WebResourceRequest) root).getData().readAllBytes()).contains("nativeBridge"));
  }
}
