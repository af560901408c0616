/*
 * Shows the paragraphs of one chapter as a list and opens the chosen one in
 * ActivityShowDescription. onCreate reads the chapter id and title from the launching Intent,
 * loads the paragraphs through SQLiteAdapter.fnGetParaByChapter into alParagraphs, and the inner
 * EfficientAdapter draws each row from that same list. A row tap sends the Paragraph at that
 * position as a serializable extra, with an empty search text and mode "0". A banner ad is loaded
 * only when Utils reports a network, and the lifecycle methods pause, resume or destroy it only if
 * it was created.
 */
package com.allania.thirukkurallite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivityParagraphList extends Activity implements
		android.view.View.OnClickListener {
	public String sChapter_id;
	public String sChapter_title;
	public String Chapters;
	ArrayList<Paragraph> alParagraphs = new ArrayList<Paragraph>();
	private SQLiteAdapter mySQLiteAdapter;
	private ListView listView;
	private RelativeLayout footer;
	private Typeface fontface;
	private TextView txtChapterTitle;
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paragraph_list);
		footer = (RelativeLayout) findViewById(R.id.footer);
		// With no network the footer is hidden and mAdView stays null, which is why onPause,
		// onResume and onDestroy check it before use.
		if (!Utils.isNetworkAvailable(getApplicationContext())) {
			footer.setVisibility(RelativeLayout.GONE);
		} else {
			footer.setVisibility(RelativeLayout.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		}
		fontface = Typeface.createFromAsset(getAssets(), "fonts/mylai.ttf");
		// The launching Intent must carry these extras, because getExtras() returns null when
		// there are none and this line would then throw.
		sChapter_id = getIntent().getExtras().getString("sChapter_id");
		sChapter_title = getIntent().getExtras().getString("sChapter_title");
		txtChapterTitle = (TextView) findViewById(R.id.txtParaTitle);
		// The title is converted with UnicodeUtil.unicode2tsc before it is shown in the mylai font
		// set below.
		sChapter_title = UnicodeUtil.unicode2tsc(sChapter_title);
		txtChapterTitle.setTypeface(fontface);
		txtChapterTitle.setText(sChapter_title);
		mySQLiteAdapter = new SQLiteAdapter(ActivityParagraphList.this);
		// fnGetParaByChapter logs a query failure instead of throwing, so the list may be empty or
		// partly filled.
		alParagraphs = mySQLiteAdapter.fnGetParaByChapter(sChapter_id);
		listView = (ListView) findViewById(R.id.lv_guide);
		// The adapter reads alParagraphs directly, so this one field supplies both the drawn rows
		// and the tapped items.
		listView
				.setAdapter(new EfficientAdapter(getApplicationContext()));
		listView.setClickable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent callDetails = new Intent(ActivityParagraphList.this, ActivityShowDescription.class);
				// The position indexes alParagraphs directly, because getItem returns only the
				// position and not the Paragraph.
				callDetails.putExtra("Paragraphs", alParagraphs.get(position));
				callDetails.putExtra("SearchText", "");
				callDetails.putExtra("vMode", "0");
				startActivity(callDetails);
			}
		});
		ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
		}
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
		// Back finishes the activity, and the event is still passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Holds no copy of the data: its count and rows always follow the enclosing activity's
	 * alParagraphs.
	 */
	class EfficientAdapter extends BaseAdapter {
		Context _context;
		private LayoutInflater mInflater;

		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			_context = context;
		}

		@Override
		public int getCount() {
			return alParagraphs.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
				throws NullPointerException {
			ViewHolder holder;
			// A recycled row reuses the ViewHolder kept in its tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.item_list_paragraph_list, null);
				holder = new ViewHolder();
				holder.text1 = (TextView) convertView.findViewById(R.id.text1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Paragraph objParagraphs = alParagraphs.get(position);
			// Colour, text and font are set on every call, because a recycled row still shows the
			// values of the paragraph it last held.
			holder.text1.setTextColor(Color.WHITE);
			holder.text1
					.setText(UnicodeUtil.unicode2tsc(objParagraphs.sPara_title));
			holder.text1.setTypeface(fontface);
			return convertView;
		}

		class ViewHolder {
			TextView text1;
		}
	}
}
