/*
 * Shows one paragraph's description in a WebView and lets the reader step to the neighbouring
 * paragraph by id. onCreate takes the Paragraph from the Intent extras, shows its title, and
 * builds the HTML in one of two ways depending on whether any available Locale's display language
 * contains "Tamil". Previous and Next look up the id minus or plus one through
 * SQLiteAdapter.fnGetParaById, start a new instance of this activity with that Paragraph, and
 * finish this one, so stepping replaces the screen rather than stacking it. Each step also plays
 * the R.raw.flip sound.
 */
package com.allania.thirukkurallite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class ActivityShowDescription extends Activity implements
		android.view.View.OnClickListener {
	private WebView webDetails;
	/**
	 * Created when the field is initialised, before onCreate; the adapter only stores the context
	 * here and opens the database when a query runs.
	 */
	private SQLiteAdapter mySQLiteAdapter = new SQLiteAdapter(
			ActivityShowDescription.this);
	private String sPara_id;
	private ImageView btnNext;
	private ImageView btnPrevious;
	private Typeface tf;
	private int fontsize;
	/**
	 * Only the Tamil branch fills this; fnLoadDescription then loads it.
	 */
	private String sPara_description = "";
	private String sPara_title = "";
	private String sSearchTxt;
	private String sColor;
	private RelativeLayout footer;
	private String sPara_position;
	private String mimeType = "text/html";
	private String encoding = "utf-8";
	/**
	 * getDisplayLanguage() names the language in the device's default locale, so whether "Tamil"
	 * matches depends on the device language setting.
	 */
	private boolean bl_tamil = false;
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activiiy_show_description);
		footer = (RelativeLayout) findViewById(R.id.footer);
		if (!Utils.isNetworkAvailable(getApplicationContext())) {
			footer.setVisibility(RelativeLayout.GONE);
		} else {
			footer.setVisibility(RelativeLayout.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		}
		Locale[] locales = Locale.getAvailableLocales();
		// The loop keeps going after a match and logs every matching locale; only whether any
		// locale matched affects the result.
		for (final Locale loc : locales) {
			if (loc.getDisplayLanguage().contains("Tamil")) {
				bl_tamil = true;
				Log.d("support", loc.getDisplayLanguage());
			}
		}
		Paragraph objParagraphs = (Paragraph) getIntent().getExtras()
				.getSerializable("Paragraphs");
		getIntent().getExtras().getString("vMode");
		sSearchTxt = getIntent().getExtras().getString("SearchText");
		// sPara_id is later parsed as an integer for Previous and Next, so it must hold a number.
		sPara_id = objParagraphs.sPara_id;
		sPara_title = objParagraphs.sPara_title;
		sPara_position = objParagraphs.sPara_position;
		TextView txtGuide = (TextView) findViewById(R.id.txtGuide);
		txtGuide.setText(UnicodeUtil.unicode2tsc(sPara_title));
		tf = Typeface
				.createFromAsset(getAssets(), "fonts/mylai.ttf");
		txtGuide.setTypeface(tf);
		String sDescription = objParagraphs.sPara_description;
		webDetails = (WebView) findViewById(R.id.webview);
		webDetails.getSettings().setJavaScriptEnabled(true);
		webDetails.getSettings().setBuiltInZoomControls(true);
		webDetails.getSettings().setSupportZoom(true);
		// The Tamil path uses the Bamini font from assets and rewrites "src=\"" to point inside
		// android_asset; "%" is escaped as &#37; so it survives being loaded as data.
		if (bl_tamil) {
			// The description was already passed through Converter.fnUnicode2Bamini in
			// SQLiteAdapter, and unlike the other branch it is not converted again with
			// unicode2tsc.
			sPara_description = "<html><head>"
					+ "<style type=\"text/css\">"
					+ "@font-face {font-family: MyCustomFont;src: url(\"Bamini.eot\") } "
					+ "@font-face { font-family: MyCustomFont; src: url(\"file:///android_asset/Bamini.ttf\") } "
					+ "body,p {font-family: MyCustomFont, Verdana, Arial, sans-serif; font-size: medium; color: black }"
					+ "</style>" + "</head><body>"
					+ sDescription.replace("%", "&#37;").replace("src=\"", "src=\"file:///android_asset/");
			webDetails.loadDataWithBaseURL("file:///android_asset/",
					"<div style='background:" + sColor + "'>"
							+ sPara_description + "</div>", mimeType, encoding,
					"");
			webDetails.setBackgroundColor(Color.TRANSPARENT);
			// Two points below the WebView default, for example a default of 16 becomes 14.
			fontsize = webDetails.getSettings().getDefaultFontSize() - 2;
			resetFontSize(fontsize);
			// fnLoadDescription loads sPara_description again, replacing the wrapped page loaded just
			// above.
			fnLoadDescription();
		} else {
			// In the non-Tamil path the description goes through unicode2tsc and is shown in the
			// mylai asset font, loaded once on a transparent background.
			String data = "<html background:transparent;><head><style type='text/css'>"
					+ "@font-face {font-family: MyFont;src: url('file:///android_asset/fonts/mylai.ttf')}"
					+ "body {font-family: MyFont;font-size: medium;text-align: justify;background:transparent}"
					+ "</style></head><body>"
					+ UnicodeUtil.unicode2tsc(sDescription)
					+ "</body></html>";

			webDetails.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8",
					null);
			webDetails.setBackgroundColor(Color.TRANSPARENT);

		}

		btnPrevious = (ImageView) findViewById(R.id.imgPrevious);
		btnPrevious.setOnClickListener(this);
		btnNext = (ImageView) findViewById(R.id.imgNext);
		btnNext.setOnClickListener(this);

		// Ids "133" and "1" are treated as the last and first paragraphs, so the arrow past them
		// is hidden; they are compared as strings, so a padded value such as "01" would not match.
		if (sPara_id.equals("133")) {
			btnNext.setVisibility(ImageView.INVISIBLE);
		}
		if (sPara_id.equals("1")) {
			btnPrevious.setVisibility(ImageView.INVISIBLE);
		}
	}

	/**
	 * Loads sPara_description on its own, without the background div; the asset base URL lets the
	 * rewritten file paths resolve.
	 */
	private void fnLoadDescription() {
		webDetails.getSettings().setJavaScriptEnabled(true);
		webDetails.loadDataWithBaseURL("file:///android_asset/", sPara_description,
				mimeType, encoding, "");
	}

	private void resetFontSize(int size) {
		webDetails.getSettings().setDefaultFontSize(size);
	}

	public void onClick(View view) {
		if (view.getId() == R.id.imgPrevious) {
			// For example, on paragraph "10" Previous loads id 9 and Next loads id 11; the flip
			// sound starts before the lookup.
			int iId = Integer.parseInt(sPara_id);
			fnPlay(this.getBaseContext(), R.raw.flip);

			Paragraph objParagraphs = mySQLiteAdapter.fnGetParaById(iId - 1);
			Intent callDetails = new Intent(this, ActivityShowDescription.class);
			callDetails.putExtra("Paragraphs", objParagraphs);
			callDetails.putExtra("SearchText", sSearchTxt);
			callDetails.putExtra("vMode", "0");
			startActivity(callDetails);
			// finish() removes this screen so that each step replaces it; the search text is
			// carried over to the new screen.
			finish();
		} else if (view.getId() == R.id.imgNext) {
			int iId = Integer.parseInt(sPara_id);
			fnPlay(this.getBaseContext(), R.raw.flip);
			Paragraph objParagraphs = mySQLiteAdapter.fnGetParaById(iId + 1);
			Intent callDetails = new Intent(this, ActivityShowDescription.class);
			callDetails.putExtra("Paragraphs", objParagraphs);
			callDetails.putExtra("SearchText", sSearchTxt);
			callDetails.putExtra("vMode", "0");
			startActivity(callDetails);
			finish();
		}
	}

	private void fnPlay(Context context, int Audio_raw_id) {
		// MediaPlayer.create builds and prepares the player from the raw resource, and the
		// completion listener stops and releases it, so each call's player frees itself when the
		// sound ends.
		MediaPlayer mp = MediaPlayer.create(context, Audio_raw_id);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.stop();
				mp.release();
			}
		});
		mp.start();
	}
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the activity, and the event is still passed to the superclass.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
