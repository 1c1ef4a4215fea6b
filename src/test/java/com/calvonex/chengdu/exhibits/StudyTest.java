/*
 * Logs in, launches Study and waits for the carousel's adapter, which must hold three topics and
 * start on the middle one. After page 2 is made current, the start button opens the topic shown,
 * and that page's HTML must contain both the topic title and the login name.
 */
package com.calvonex.chengdu.exhibits;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.calvonex.chengdu.Host;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.study.Study;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvonex.chengdu.Host.tap;
import static com.calvonex.chengdu.Host.text;
import static com.calvonex.chengdu.exhibits.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /** Job 9: the study carousel of a logged-in user, and the topic page the start button opens. */
    @Test
    public void carouselAndTopicPage() {
        Host.start();
        Host.login("xuexi");
        Activity study = Host.launch(Study.class, intent(Study.class));
        final ViewPager carousel = study.findViewById(R.id.viewpager);
        Host.runUntil(() -> carousel.getAdapter() != null, 30000);
        assertEquals(3, carousel.getAdapter().getCount());
        // The carousel starts on page 1, not page 0, which is why the first title is read from
        // page 1.
        assertEquals(1, carousel.getCurrentItem());
        assertEquals("汉代人的一天", text(page(carousel, 1), R.id.title));

        // The start button opens whichever topic is current, so making page 2 current selects
        // 蜀锦的经线显花.
        page(carousel, 2);
        tap(study.findViewById(R.id.start));
        Activity topic = Host.next();
        assertEquals("蜀锦的经线显花", text(topic, R.id.txtTitle));
        String html = Host.page(loaded(topic));
        assertTrue(html.contains("蜀锦的经线显花") && html.contains("xuexi"));
    }
}
