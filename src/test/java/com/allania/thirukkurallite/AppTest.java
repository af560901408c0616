package com.allania.thirukkurallite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The launcher activity, started from the launch intent as the app starts. */
    private ActivityChapterList home() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ActivityChapterList.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityChapterList.class, launch).setup().get();
    }

    /** Taps a view and returns the intent it started. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeStartsFromTheLaunchIntentWithItsTscLabels() {
        ActivityChapterList home = home();
        assertEquals("\u00d3\u00f4\u00c0\u00a1\u00f8", ((TextView) home.findViewById(R.id.textView1)).getText().toString());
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
            assertEquals(String.valueOf(d + 1), intent.getStringExtra("sChapter_id"));
            assertEquals(titles[d], intent.getStringExtra("sChapter_title"));
        }
        assertEquals(ActivityAboutPage.class.getName(), tap(home, R.id.img_info).getComponent().getClassName());
    }

    @Test
    public void adFooterShowsOnlyWithANetwork() {
        Intent about = tap(home(), R.id.img_info);
        View footer = Robolectric.buildActivity(ActivityAboutPage.class, about).setup().get().findViewById(R.id.footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        footer = Robolectric.buildActivity(ActivityAboutPage.class, about).setup().get().findViewById(R.id.footer);
        assertEquals(View.GONE, footer.getVisibility());
    }
}
