/*
 * Builds the home screen listing three sections, with each label drawn in the bundled mylai.ttf
 * font and its text passed through UnicodeUtil.unicode2tsc. Tapping a section starts
 * ActivityParagraphList with a section number and title, and the info image opens
 * ActivityAboutPage. onCreate also has SQLiteAdapter copy the SQLite database file in when it is
 * missing. It then initializes the ads SDK and loads a banner, and the lifecycle callbacks forward
 * pause, resume and destroy to that banner.
 */
package com.allania.thirukkurallite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;

public class ActivityChapterList extends Activity implements View.OnClickListener {

    private Typeface fontface;
    private TextView tvArathupaal;
    private TextView tvPorutpaal;
    private TextView tvKaamathupal;
    private ImageView img_info;
    /**
     * Name looked up under the app's database folder to decide whether the copy runs.
     */
    private static String DB_NAME = "dbKural.sqlite";
    private AdView mAdView;
    private SQLiteAdapter mySQLiteAdapter;
    public static final int DB_VERSION = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // The ads SDK is initialized before the banner request at the end of onCreate. Unlike the
        // about page, the banner here loads without a network check.
        MobileAds.initialize(this);
        // Loaded once from assets and shared by all four labels.
        fontface = Typeface.createFromAsset(getAssets(), "fonts/mylai.ttf");
        TextView textview = (TextView) findViewById(R.id.textView1);
        textview.setTypeface(fontface, Typeface.BOLD);
        textview.setText(UnicodeUtil.unicode2tsc("\u0bae\u0bc1\u0baa\u0bcd\u0baa\u0bbe\u0bb2\u0bcd"));

        tvArathupaal = (TextView) findViewById(R.id.tv_arathupaal);
        tvArathupaal.setTypeface(fontface, Typeface.BOLD);
        tvArathupaal.setText(UnicodeUtil.unicode2tsc("\u0b85\u0bb1\u0ba4\u0bcd\u0ba4\u0bc1\u0baa\u0bcd\u0baa\u0bbe\u0bb2\u0bcd"));
        tvArathupaal.setOnClickListener(this);


        tvPorutpaal = (TextView) findViewById(R.id.tv_porutpaal);
        tvPorutpaal.setTypeface(fontface, Typeface.BOLD);
        tvPorutpaal.setText(UnicodeUtil.unicode2tsc("\u0baa\u0bca\u0bb0\u0bc1\u0b9f\u0bcd\u0baa\u0bbe\u0bb2\u0bcd"));
        tvPorutpaal.setOnClickListener(this);

        tvKaamathupal = (TextView) findViewById(R.id.tv_kaamathupal);
        tvKaamathupal.setTypeface(fontface, Typeface.BOLD);
        tvKaamathupal.setText(UnicodeUtil.unicode2tsc("\u0b95\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1\u0baa\u0bcd\u0baa\u0bbe\u0bb2\u0bcd"));
        tvKaamathupal.setOnClickListener(this);

        img_info = (ImageView) findViewById(R.id.img_info);
        img_info.setOnClickListener(this);

        // Created before the existence check because the copy is called on this adapter.
        mySQLiteAdapter = new SQLiteAdapter(this);
        // The folder of getDatabasePath, where SQLiteOpenHelper opens the database.
        // The copy runs only when this file is missing, so an existing database is never
        // overwritten and is never upgraded on this path.
        String destPath = getDatabasePath(DB_NAME).getParent() + "/";
        File f = new File(destPath + DB_NAME);
        if (!f.exists()) {
            // Creates the database folder, which may not exist yet on first launch, before the
            // copy writes into it.
            new File(destPath).mkdir();
            Log.v("Message", "DB Create");
            // A failed copy is only printed; onCreate goes on and the ad still loads.
            try {
                mySQLiteAdapter.fnCopyDatabase(getApplicationContext());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        Log.v("getPackageName", getPackageName());


        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
    }

    public void onClick(View v) {
        // Stays null for any other view id, in which case nothing is started.
        Intent intent = null;
        if (v.getId() == R.id.tv_arathupaal) {
            intent = new Intent(ActivityChapterList.this, ActivityParagraphList.class);
            // Section ids are the strings "1" to "3" in screen order. The title extra is the
            // escaped Unicode before conversion, unlike the text shown on the label.
            intent.putExtra("sChapter_id", "1");
            intent.putExtra("sChapter_title", "\u0b85\u0bb1\u0ba4\u0bcd\u0ba4\u0bc1\u0baa\u0bcd\u0baa\u0bbe\u0bb2\u0bcd");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_porutpaal) {
            intent = new Intent(ActivityChapterList.this, ActivityParagraphList.class);
            intent.putExtra("sChapter_id", "2");
            intent.putExtra("sChapter_title", "\u0baa\u0bca\u0bb0\u0bc1\u0b9f\u0bcd\u0baa\u0bbe\u0bb2\u0bcd");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_kaamathupal) {
            intent = new Intent(ActivityChapterList.this, ActivityParagraphList.class);
            intent.putExtra("sChapter_id", "3");
            intent.putExtra("sChapter_title", "\u0b95\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1\u0baa\u0bcd\u0baa\u0bbe\u0bb2\u0bcd");
            startActivity(intent);
        } else if (v.getId() == R.id.img_info) {
            // The about page is started without extras.
            intent = new Intent(ActivityChapterList.this, ActivityAboutPage.class);
            startActivity(intent);
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass call, the same order the about page uses.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        // The superclass resumes first and then the banner.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the banner before the superclass destroys the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
