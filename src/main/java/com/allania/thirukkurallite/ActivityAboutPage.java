/*
 * Shows an about page in a WebView, and both the back image and the hardware back key close the
 * activity. onCreate picks between two sources. When any installed locale's display language
 * contains "Tamil", it loads the bundled About.html asset. Otherwise it builds an HTML string
 * whose body text is passed through UnicodeUtil.unicode2tsc and styled with the bundled mylai.ttf
 * font. A banner ad is requested only when Utils.isNetworkAvailable reports a connection at
 * creation; otherwise mAdView stays null, and the pause, resume and destroy callbacks check for
 * that before forwarding to it.
 */
package com.allania.thirukkurallite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class ActivityAboutPage extends Activity implements View.OnClickListener {

    /**
     * Assigned only in onCreate's online branch, so null means no ad was requested for this
     * instance.
     */
    private AdView mAdView;
    private WebView mWebView;
    /**
     * Footer shown or removed together with the ad request, so an offline screen keeps no empty
     * space for it.
     */
    private RelativeLayout footer;
    /**
     * Set when any available locale names Tamil; onCreate then loads the asset page instead of the
     * inline HTML.
     */
    private boolean bl_tamil = false;

    /**
     * JavaScript is turned on for the WebView further down, and the annotation silences the lint
     * warning for that call.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_screen);
        footer = (RelativeLayout) findViewById(R.id.footer);
        // The network is checked once at creation, so a connection that appears later shows no ad
        // until the activity is created again.
        if(Utils.isNetworkAvailable(getApplicationContext())) {
            footer.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
        }
        else{
            footer.setVisibility(View.GONE);
        }
        // getDisplayLanguage renders each name in the default locale's language, so the match
        // depends on that language spelling it "Tamil". The loop does not stop at the first hit,
        // so the debug log can print once for each matching regional locale.
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale locale : locales) {
            if(locale.getDisplayLanguage().contains("Tamil")) {
                bl_tamil = true;
                Log.d("support", locale.getDisplayLanguage());
            }
        }
        // The inline page loads its font from the app assets. For that file URL to resolve, the
        // page is loaded with the asset folder as its base URL below. Ending the body rule with
        // "background:transparent" lets the WebView's transparent background show through.
        String content="<html background:transparent;><head><style type='text/css'>@font-face {font-family: MyFont;src: url('file:///android_asset/fonts/mylai.ttf')}body {font-family: MyFont;" +
                "font-size: medium;text-align: justify;background:transparent}</style></head><body>";

        // Paragraph text held as escaped Unicode; it goes through the converter on the next line
        // before being embedded, and it is only shown when no Tamil locale was found.
        String body="<p></p><p class='p1'><b>'\u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bb1\u0bb3\u0bcd'</b> </p><p class='p1'></p><p class='p1' >\u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bb1\u0bb3\u0bcd \u0b89\u0bb2\u0b95\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb4\u0bcd \u0baa\u0bc6\u0bb1\u0bcd\u0bb1 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b87\u0bb2\u0b95\u0bcd\u0b95\u0bbf\u0baf\u0bae\u0bbe\u0b95\u0bc1\u0bae\u0bcd. \u0b87\u0ba4\u0ba9\u0bc8 \u0b87\u0baf\u0bb1\u0bcd\u0bb1\u0bbf\u0baf\u0bb5\u0bb0\u0bcd \u0ba4\u0bbf\u0bb0\u0bc1\u0bb5\u0bb3\u0bcd\u0bb3\u0bc1\u0bb5\u0bb0\u0bcd \u0b8e\u0ba9\u0bcd\u0bb1\u0bc1 \u0b85\u0bb1\u0bbf\u0baf\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0baa\u0bb5\u0bb0\u0bcd. \u0b87\u0ba4\u0bbf\u0bb2\u0bcd 1330 \u0b95\u0bc1\u0bb1\u0bb3\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0ba4\u0bcd\u0ba4\u0bc1 \u0baa\u0ba4\u0bcd\u0ba4\u0bbe\u0b95 133 \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bbf\u0ba9\u0bcd \u0b95\u0bc0\u0bb4\u0bcd \u0ba4\u0bca\u0b95\u0bc1\u0b95\u0bcd\u0b95\u0baa\u0bcd \u0baa\u0bc6\u0bb1\u0bcd\u0bb1\u0bc1\u0bb3\u0bcd\u0bb3\u0ba9. \u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bb1\u0bb3\u0bcd \u0b9a\u0b99\u0bcd\u0b95 \u0b87\u0bb2\u0b95\u0bcd\u0b95\u0bbf\u0baf \u0bb5\u0b95\u0bc8\u0baa\u0bcd\u0baa\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf\u0bb2\u0bcd \u0baa\u0ba4\u0bbf\u0ba9\u0bc6\u0ba3\u0bcd\u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0b95\u0bcd\u0b95\u0bc1 \u0b8e\u0ba9\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0bae\u0bcd \u0baa\u0ba4\u0bbf\u0ba9\u0bc6\u0b9f\u0bcd\u0b9f\u0bc1 \u0ba8\u0bc2\u0bb2\u0bcd\u0b95\u0bb3\u0bbf\u0ba9\u0bcd \u0ba4\u0bbf\u0bb0\u0b9f\u0bcd\u0b9f\u0bbf\u0bb2\u0bcd \u0b87\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0bb1\u0ba4\u0bc1. \u0b87\u0ba4\u0bc1 \u0b85\u0b9f\u0bbf\u0baa\u0bcd\u0baa\u0b9f\u0bc8\u0baf\u0bbf\u0bb2\u0bcd \u0b92\u0bb0\u0bc1 \u0bb5\u0bbe\u0bb4\u0bcd\u0bb5\u0bbf\u0baf\u0bb2\u0bcd \u0ba8\u0bc2\u0bb2\u0bcd. \u0bae\u0bbe\u0ba8\u0bcd\u0ba4\u0bb0\u0bcd\u0b95\u0bb3\u0bcd \u0ba4\u0bae\u0bcd \u0b85\u0b95\u0bb5\u0bbe\u0bb4\u0bcd\u0bb5\u0bbf\u0bb2\u0bc1\u0bae\u0bcd \u0b9a\u0bc1\u0bae\u0bc1\u0b95\u0bae\u0bbe\u0b95 \u0b95\u0bc2\u0b9f\u0bbf \u0bb5\u0bbe\u0bb4\u0bb5\u0bc1\u0bae\u0bcd, \u0baa\u0bc1\u0bb1 \u0bb5\u0bbe\u0bb4\u0bcd\u0bb5\u0bbf\u0bb2\u0bc1\u0bae\u0bcd \u0b87\u0ba9\u0bcd\u0baa\u0bae\u0bc1\u0b9f\u0ba9\u0bc1\u0bae\u0bcd \u0b87\u0b9a\u0bc8\u0bb5\u0bc1\u0b9f\u0ba9\u0bc1\u0bae\u0bcd \u0ba8\u0bb2\u0bae\u0bc1\u0b9f\u0ba9\u0bc1\u0bae\u0bcd \u0bb5\u0bbe\u0bb4\u0bb5\u0bc1\u0bae\u0bcd \u0ba4\u0bc7\u0bb5\u0bc8\u0baf\u0bbe\u0ba9 \u0b85\u0b9f\u0bbf\u0baa\u0bcd\u0baa\u0b9f\u0bc8\u0baa\u0bcd \u0baa\u0ba3\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bc8 \u0bb5\u0bbf\u0bb3\u0b95\u0bcd\u0b95\u0bc1\u0b95\u0bbf\u0bb1\u0ba4\u0bc1. \u0b87\u0ba8\u0bcd\u0ba8\u0bc2\u0bb2\u0bcd \u0b85\u0bb1\u0bae\u0bcd, \u0baa\u0bca\u0bb0\u0bc1\u0bb3\u0bcd, \u0b87\u0ba9\u0bcd\u0baa\u0bae\u0bcd \u0b85\u0bb2\u0bcd\u0bb2\u0ba4\u0bc1 \u0b95\u0bbe\u0bae\u0bae\u0bcd \u0b8e\u0ba9\u0bcd\u0ba9\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baa\u0bcd\u0baa\u0bc6\u0bb0\u0bc1\u0bae\u0bcd \u0baa\u0bbf\u0bb0\u0bbf\u0bb5\u0bc1\u0b95\u0bb3\u0bbe\u0baf\u0bcd (\u0bae\u0bc1\u0baa\u0bcd\u0baa\u0bbe\u0bb2\u0bcd) \u0baa\u0bbf\u0bb0\u0bbf\u0ba4\u0bcd\u0ba4\u0bc1\u0bae\u0bcd \u0b85\u0bb4\u0b95\u0bc1\u0b9f\u0ba9\u0bcd \u0b87\u0ba3\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1\u0bae\u0bcd \u0b95\u0bcb\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1\u0bae\u0bcd \u0bb5\u0bbf\u0bb3\u0b95\u0bcd\u0b95\u0bc1\u0b95\u0bbf\u0bb1\u0ba4\u0bc1. <br><br/>\u0bb5\u0bbe\u0bb4\u0bcd\u0bb5\u0bbf\u0baf\u0bb2\u0bbf\u0ba9\u0bcd \u0b8e\u0bb2\u0bcd\u0bb2\u0bbe \u0b85\u0b99\u0bcd\u0b95\u0b99\u0bcd\u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bb1\u0bb3\u0bcd \u0b95\u0bc2\u0bb1\u0bc1\u0bb5\u0ba4\u0bbe\u0bb2\u0bcd, \u0b85\u0ba4\u0bc8\u0b9a\u0bcd \u0b9a\u0bbf\u0bb1\u0baa\u0bcd\u0baa\u0bbf\u0ba4\u0bcd\u0ba4\u0bc1\u0baa\u0bcd \u0baa\u0bb2 \u0baa\u0bc6\u0baf\u0bb0\u0bcd\u0b95\u0bb3\u0bbe\u0bb2\u0bcd \u0b85\u0bb4\u0bc8\u0baa\u0bcd\u0baa\u0bb0\u0bcd: \u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bb1\u0bb3\u0bcd, \u0bae\u0bc1\u0baa\u0bcd\u0baa\u0bbe\u0bb2\u0bcd, \u0b89\u0ba4\u0bcd\u0ba4\u0bb0\u0bb5\u0bc7\u0ba4\u0bae\u0bcd, \u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0ba8\u0bc2\u0bb2\u0bcd, \u0baa\u0bca\u0ba4\u0bc1\u0bae\u0bb1\u0bc8, \u0baa\u0bca\u0baf\u0bcd\u0baf\u0bbe\u0bae\u0bca\u0bb4\u0bbf, \u0bb5\u0bbe\u0baf\u0bc1\u0bb1\u0bc8 \u0bb5\u0bbe\u0bb4\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1, \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0bae\u0bb1\u0bc8, \u0ba4\u0bbf\u0bb0\u0bc1\u0bb5\u0bb3\u0bcd\u0bb3\u0bc1\u0bb5\u0bae\u0bcd \u0b8e\u0ba9\u0bcd\u0bb1 \u0baa\u0bc6\u0baf\u0bb0\u0bcd\u0b95\u0bb3\u0bcd \u0b85\u0ba4\u0bb1\u0bcd\u0b95\u0bc1\u0bb0\u0bbf\u0baf\u0bb5\u0bc8. \u0b95\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bc8 \u0b87\u0ba9, \u0bae\u0bca\u0bb4\u0bbf, \u0baa\u0bbe\u0bb2\u0bbf\u0ba9 \u0baa\u0bc7\u0ba4\u0b99\u0bcd\u0b95\u0bb3\u0bbf\u0ba9\u0bcd\u0bb1\u0bbf \u0b95\u0bbe\u0bb2\u0bae\u0bcd \u0b95\u0b9f\u0ba8\u0bcd\u0ba4\u0bc1\u0bae\u0bcd \u0baa\u0bca\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1\u0bb5\u0ba4\u0bc1 \u0baa\u0bcb\u0bb2\u0bcd \u0b95\u0bc2\u0bb1\u0bbf \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bbe\u0bb2\u0bcd \u0b87\u0ba8\u0bcd\u0ba8\u0bc2\u0bb2\u0bcd '\u0b89\u0bb2\u0b95\u0baa\u0bcd \u0baa\u0bca\u0ba4\u0bc1 \u0bae\u0bb1\u0bc8' \u0b8e\u0ba9\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0b85\u0bb4\u0bc8\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0b95\u0bbf\u0bb1\u0ba4\u0bc1</p>";

        // Only the body is converted; the style header and closing tags are joined unchanged, so
        // markup added here is not passed through the converter.
        content=content+UnicodeUtil.unicode2tsc(body)+"</body></html>";

        // The back image is the only view given this listener, which is why onClick needs no view
        // check.
        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // The asset page is loaded by URL and supplies its own markup. The content string is built
        // on both paths but is only loaded in the else branch, with a null history URL.
        if(bl_tamil)
            mWebView.loadUrl("file:///android_asset/About.html");
        else
            mWebView.loadDataWithBaseURL("file:///android_asset/",content,"text/html","UTF-8", null);

    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // Pauses the ad before the superclass call and is skipped when no ad was requested.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The superclass resumes first and then the ad, the reverse of the order in onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Releases the ad view before the superclass tears the activity down; nothing uses mAdView
        // after this.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Any click closes the activity, because only the back image is registered.
     */
    public void onClick(View v) {
        finish();
    }

    /**
     * The back key closes the activity, and the event still reaches the superclass. Other key
     * codes go straight to the superclass, and its return value is passed back.
     */
    public boolean onKeyDown (int keyCode, KeyEvent event){
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
