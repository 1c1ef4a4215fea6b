/*
 * Tests and helpers for the web page screen, driven through Robolectric's ShadowWebView, which
 * loads nothing and only records URLs. A link tap is simulated by finding the first matching href
 * in the HTML fetched through Host.page and handing it to the WebViewClient. A finished load is
 * simulated by a history entry and progress 100. The tests cover the back key walking page
 * history, imgBack closing the screen, the SOS dial action, an https link, a failed picture and
 * the offline error page.
 */
package com.calvonex.chengdu.core;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.calvonex.chengdu.Host.string;
import static com.calvonex.chengdu.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    static WebView web(Activity page) {
        return (WebView) page.findViewById(R.id.webView);
    }

    static String shown(Activity page) {
        // This is the last URL the screen asked the WebView to load, not a page the view rendered.
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    /** The user taps the first link on the page the screen shows. */
    static String tapLink(Activity page, String scheme) {
        // The scheme is put into the regex unescaped. For "tel", the text href="tel:123" gives the
        // group tel:123, and only the first match is used.
        Matcher m = Pattern.compile("href=\"(" + scheme + ":[^\"]+)\"").matcher(Host.page(shown(page)));
        assertTrue(m.find());
        // Calls the client as a WebView would on a tap; loaded then records the page the screen
        // asked for.
        shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), m.group(1));
        loaded(page);
        return m.group(1);
    }

    /** What a browser does once the page the app asked for has come: history entry, progress to the end. */
    static void loaded(Activity page) {
        // Pushing the shown URL adds a history entry, so after a second page canGoBack holds.
        // Progress 100 is expected to hide the progress bar, and Host.run lets posted work run.
        shadowOf(web(page)).pushEntryToHistory(shown(page));
        web(page).getWebChromeClient().onProgressChanged(web(page), 100);
        Host.run(100);
    }

    static Activity open(Activity main, int menuRow) {
        HomeTest.menu(main, menuRow);
        Activity page = Host.next();
        loaded(page);
        return page;
    }

    @Test
    public void pageLinksGoBackThroughTheirHistory() {
        Activity main = Host.home();
        Activity page = open(main, 0);
        assertEquals(string(R.string.menu_museum), Host.text(page, R.id.txtTitle));
        String first = shown(page);
        String guide = tapLink(page, "http");
        assertEquals(guide, shown(page));
        assertEquals(View.GONE, page.findViewById(R.id.pb).getVisibility());
        assertTrue(Host.page(guide).contains("<h1>参观指南</h1>"));
        assertTrue(web(page).canGoBack());
        // A full back key press must make exactly one goBack call and return to the first URL
        // while the screen stays open. imgBack then finishes the screen.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
        assertEquals(first, web(page).getUrl());
        assertFalse(page.isFinishing());
        tap(page, R.id.imgBack);
        assertTrue(page.isFinishing());

        // the survey page closes at once, whatever it went through
        Activity survey = open(main, 7);
        tapLink(survey, "http");
        tap(survey, R.id.imgBack);
        assertTrue(survey.isFinishing());
    }

    @Test
    public void sosPageDialsAndOfflinePageShows() {
        Activity main = Host.home();
        Activity sos = open(main, 8);
        assertEquals(View.VISIBLE, sos.findViewById(R.id.imgRight).getVisibility());
        // imgRight is shown only on this screen and sends ACTION_DIAL. A tel: link on the page
        // must lead to a dial intent with the same data.
        tap(sos, R.id.imgRight);
        Intent dial = Host.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
        String tel = tapLink(sos, "tel");
        assertEquals(tel, Host.nextIntent().getDataString());
        assertFalse(sos.isFinishing());

        Activity museum = open(main, 0);
        assertEquals(View.GONE, museum.findViewById(R.id.imgRight).getVisibility());
        // a link to a secure page opens; a picture on it that fails to load leaves it shown
        String secure = shown(museum).replace("http://", "https://");
        shadowOf(web(museum)).getWebViewClient().shouldOverrideUrlLoading(web(museum), secure);
        assertEquals(secure, shown(museum));
        // This dynamic proxy implements WebResourceRequest with isForMainFrame returning false and
        // every other method returning null. It models a failed picture rather than a failed page,
        // and the error object is null.
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("isForMainFrame") ? false : null);
        shadowOf(web(museum)).getWebViewClient().onReceivedError(web(museum), picture, null);
        assertEquals(secure, shown(museum));
        // Offline, opening menu row 1 shows the guide title but loads the bundled error.html
        // asset.
        Host.offline();
        Activity offline = open(main, 1);
        assertEquals(string(R.string.menu_guide), Host.text(offline, R.id.txtTitle));
        assertEquals("file:///android_asset/error.html", shown(offline));
    }
}
