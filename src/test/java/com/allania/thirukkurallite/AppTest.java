/*
 * Drives the app through Robolectric, starting from its launch intent and covering the home
 * screen's labels, the three division lists, a chapter's paging, the about page and its ad footer.
 * The helpers chain together. home() builds the launcher activity, and tap() clicks a view and
 * reads the intent it started from the activity's shadow. division() and chapter() then feed those
 * intents into the next activity, so each screen is built from the intent the previous screen
 * actually sent. The tests share only the application context, and each test builds its own
 * activities.
 */
package com.allania.thirukkurallite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The application context, used for the package manager, the connectivity service and the flip
     * sound's resource URI.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The launcher activity, started from the launch intent as the app starts. */
    private ActivityChapterList home() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest names some other launcher, since every test enters the app
        // through this activity.
        assertEquals(ActivityChapterList.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so views are laid out and click
        // listeners are wired before tap() uses them.
        return Robolectric.buildActivity(ActivityChapterList.class, launch).setup().get();
    }

    /** Taps a view and returns the intent it started. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue and returns null if
        // the click started nothing, so each tap's intent is read exactly once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeStartsFromTheLaunchIntentWithItsTscLabels() {
        ActivityChapterList home = home();
        // Expects the same TSCII string that EncodingTest pins for the heading word.
        assertEquals("ÓôÀ¡ø", ((TextView) home.findViewById(R.id.textView1)).getText().toString());
        // Compares the label with the live converter, so a change to the TSCII table moves both
        // sides together.
        assertEquals(UnicodeUtil.unicode2tsc("அறத்துப்பால்"), ((TextView) home.findViewById(R.id.tv_arathupaal)).getText().toString());
    }

    @Test
    public void divisionLabelsOpenTheirListsAndInfoOpensAbout() {
        ActivityChapterList home = home();
        int[] labels = {R.id.tv_arathupaal, R.id.tv_porutpaal, R.id.tv_kaamathupal};
        String[] titles = {"அறத்துப்பால்", "பொருட்பால்", "காமத்துப்பால்"};
        for (int d = 0; d < 3; d++) {
            Intent intent = tap(home, labels[d]);
            assertEquals(ActivityParagraphList.class.getName(), intent.getComponent().getClassName());
            // Division ids are 1-based strings: the label at index d sends d + 1, so the third
            // label sends "3".
            assertEquals(String.valueOf(d + 1), intent.getStringExtra("sChapter_id"));
            assertEquals(titles[d], intent.getStringExtra("sChapter_title"));
        }
        // Taps on the same home activity; draining the queue on each tap keeps this intent apart
        // from the three before it.
        assertEquals(ActivityAboutPage.class.getName(), tap(home, R.id.img_info).getComponent().getClassName());
    }

    @Test
    public void adFooterShowsOnlyWithANetwork() {
        Intent about = tap(home(), R.id.img_info);
        View footer = Robolectric.buildActivity(ActivityAboutPage.class, about).setup().get().findViewById(R.id.footer);
        // Under the shadow's default active network, the footer is expected to be visible.
        assertEquals(View.VISIBLE, footer.getVisibility());
        // With no active network info, getActiveNetworkInfo returns null, which is the case where
        // Utils.isNetworkAvailable reports false; the same about intent then builds a fresh
        // activity.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        footer = Robolectric.buildActivity(ActivityAboutPage.class, about).setup().get().findViewById(R.id.footer);
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** The home screen's list of one division, opened by tapping its label. */
    private ActivityParagraphList division(int label) {
        // Builds a new home activity on each call, so intents from different divisions never share
        // a queue.
        return Robolectric.buildActivity(ActivityParagraphList.class, tap(home(), label)).setup().get();
    }

    /** The chapter screen opened by tapping a row of a division's list. */
    private static ActivityShowDescription chapter(ActivityParagraphList list, int row) {
        ((ListView) list.findViewById(R.id.lv_guide)).performItemClick(null, row, row);
        // performItemClick above passes the row as both position and id with a null view; the
        // intent that started is read here.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityShowDescription.class, intent).setup().get();
    }

    private static String paraId(Intent intent) {
        // The chapter travels as a serialized Paragraph under the "Paragraphs" extra, not as a
        // string extra.
        return ((Paragraph) intent.getSerializableExtra("Paragraphs")).sPara_id;
    }

    @Test
    public void divisionListHoldsItsRowsInIdOrderAndOpensTheTappedChapter() {
        ActivityParagraphList list = division(R.id.tv_porutpaal);
        // The second division holds 70 rows, and row r must carry id 39 + r, so ids run 39 to 108
        // and row 1 opens "40".
        assertEquals(70, ((ListView) list.findViewById(R.id.lv_guide)).getAdapter().getCount());
        for (int row = 0; row < 70; row++) {
            assertEquals(String.valueOf(39 + row), list.alParagraphs.get(row).sPara_id);
        }
        assertEquals("40", paraId(chapter(list, 1).getIntent()));
        list.findViewById(R.id.btnBack).performClick();
        // The back button must finish the list activity rather than start another one.
        assertTrue(list.isFinishing());
    }

    @Test
    public void chapterShowsItsTextAndPagesToTheNeighbouringIds() {
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it, so the flip sound's resource URI gets empty info here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/"
                + R.raw.flip), new ShadowMediaPlayer.MediaInfo());
        ActivityShowDescription first = chapter(division(R.id.tv_arathupaal), 0);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) first.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        // Converting a whole <p> element works because markup passes through the converter
        // unchanged.
        assertTrue(page.data.contains(Converter.fnUnicode2Bamini("<p>அதிகாரம் 1: குறள் 1 முதல் 10 வரை.</p>")));
        assertEquals(ASSETS, page.baseUrl);
        // The first chapter hides its previous arrow. Next sends id "2" and finishes this screen,
        // so paging replaces the activity instead of stacking it.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.imgPrevious).getVisibility());
        assertEquals("2", paraId(tap(first, R.id.imgNext)));
        assertTrue(first.isFinishing());

        // Row 24 of the third division is expected to be the last chapter, with its next arrow
        // hidden and previous sending "132".
        ActivityShowDescription last = chapter(division(R.id.tv_kaamathupal), 24);
        assertEquals(View.INVISIBLE, last.findViewById(R.id.imgNext).getVisibility());
        assertEquals("132", paraId(tap(last, R.id.imgPrevious)));
    }

    @Test
    public void aboutLoadsTheBundledPageAndItsBackImageCloses() throws Exception {
        ActivityAboutPage about = Robolectric.buildActivity(ActivityAboutPage.class, tap(home(), R.id.img_info)).setup().get();
        // Under the default locale the about page loads its asset by URL, unlike the French case
        // below.
        assertEquals("file:///android_asset/About.html", shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        // Reads the asset as UTF-8 to check that the bundled page holds Unicode Tamil.
        try (InputStream page = about.getAssets().open("About.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("திருக்குறள் உலகப்புகழ்"));
        }
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Base URL for loadDataWithBaseURL, so paths in generated pages resolve against the assets
     * folder.
     */
    private static final String ASSETS = "file:///android_asset/";

    /** With a French UI no locale's display language reads "Tamil", so both pages build their inline TSCII page. */
    @Test
    @Config(qualifiers = "fr")
    public void inlinePagesLoadWithTheAssetFolderAsBaseSoTheirFontResolves() {
        ActivityAboutPage about = Robolectric.buildActivity(ActivityAboutPage.class, tap(home(), R.id.img_info)).setup().get();
        assertEquals(ASSETS, shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().baseUrl);
        ShadowWebView.LoadDataWithBaseURL chapter = shadowOf((WebView) chapter(division(R.id.tv_arathupaal), 0)
                .findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        // The inline chapter page must name the font by its full asset URL.
        assertTrue(chapter.data.contains(ASSETS + "fonts/mylai.ttf"));
        assertEquals(ASSETS, chapter.baseUrl);
    }
}
