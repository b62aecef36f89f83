/*
 * Opens PrivacyActivity and checks three things: its web view loaded the bundled privacy.html,
 * that asset exists and is not empty, and exactly one view sits in the bottom ad container.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.daily.money.earndailymoney.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;

public class PrivacyTest extends AppTestBase {
    @Test
    public void bundledPageShownWithBanner() throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        String url = shadowOf((WebView) privacy.findViewById(R.id.webview1)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy.html", url);
        // Stripping the URL prefix gives the asset path that AssetManager.open expects.
        try (InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(page.read() != -1);
        }
        assertEquals(1, ((ViewGroup) privacy.findViewById(R.id.rlbottamad)).getChildCount());
    }
}
