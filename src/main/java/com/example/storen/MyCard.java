/*
 * Lists today's card-paid orders of the logged-in store in a table. onCreate and the search button
 * both call order_search, which checks connectivity, rebuilds the header row and starts a
 * SearchTask. The task's background step fetches the order list text into jsonString1. Its
 * post-execute step then parses that JSON on the main thread and appends one row per card order.
 * jsonString1 is the only state the fetch and the table step share, and an empty value means there
 * is nothing to show.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 카드거래조회: today's orders of the store paid by card, with approval number and card amount.
 */
public class MyCard extends Activity implements View.OnClickListener {
	/**
	 * Written by order_asyncsearch on the background thread and read afterwards by
	 * order_asyncsearchend on the main thread. AsyncTask runs onPostExecute only after
	 * doInBackground returns, which keeps these two steps in order.
	 */
	private String jsonString1 = "";

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 상단 타이틀제거
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 배경 어둡게 처리
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		// FLAG_DIM_BEHIND with dimAmount 0.7 darkens what lies behind this window, so the screen
		// looks like a dialog. requestWindowFeature above must stay before setContentView, because
		// Android rejects it once content is set.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;
		getWindow().setAttributes(lpWindow);
		setContentView(R.layout.mycard);

		Button bt6 = (Button) findViewById(R.id.mcdmsearch);
		bt6.setOnClickListener(this);

		Button bt4 = (Button) findViewById(R.id.cmdclose);
		bt4.setOnClickListener(this);

		// 실행하자마자 조회함
		order_search();
	}

	@Override
	public void onClick(View v) {

		// Both buttons share this listener. cmdclose ends the activity, and mcdmsearch reruns the
		// whole search, table clearing included.
		switch (v.getId()) {
		case R.id.cmdclose:
			finish();
			break;
		case R.id.mcdmsearch:
			order_search();
			break;

		default:
			break;
		}
	}

	/**
	 * Fetches the list off the main thread behind a progress dialog. The Double result is always
	 * null, because only the side effect on jsonString1 matters.
	 */
	private class SearchTask extends AsyncTask<String, Integer, Double> {

		/**
		 * Built when the task object is created, which happens on the main thread inside
		 * order_search.
		 */
		ProgressDialog asyncDialog = new ProgressDialog(MyCard.this);

		@Override
		protected void onPreExecute() {
			asyncDialog.setMessage("조회중입니다...");
			asyncDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Double doInBackground(String... params) {
			order_asyncsearch();
			return null;
		}

		@Override
		protected void onPostExecute(Double result) {
			// onPostExecute runs on the main thread, so the table can be touched here. The dialog
			// closes first, whether or not the fetch succeeded.
			asyncDialog.dismiss();
			order_asyncsearchend();
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			// A cancelled task skips onPostExecute, so the dialog has to be dismissed here as
			// well.
			asyncDialog.dismiss();
			super.onCancelled();
		}
	}

	/**
	 * When offline, only the alert is shown and the table is left as it was. Otherwise every row
	 * is removed, including the old header, and a new header is added before the task starts, so
	 * the header is always child 0 and data rows follow it.
	 */
	private void order_search() {
		if (!isOnline()) {
			Net_Fail();
		} else {
			TableLayout tv = (TableLayout) findViewById(R.id.TableLayout1);
			tv.removeViews(0, tv.getChildCount()); // tableview 삭제

			TableRow rf = new TableRow(this);
			rf.addView(cell("시간", R.drawable.rounded_corner6));
			rf.addView(cell("도착지주소", R.drawable.rounded_corner6));
			rf.addView(cell("승인번호", R.drawable.rounded_corner6));
			rf.addView(cell("카드결제금액", R.drawable.rounded_corner6));
			tv.addView(rf);

			SearchTask task = new SearchTask();
			task.execute();
		}
	}

	/**
	 * Header cells use rounded_corner6 and data cells use border. setTextSize comes after
	 * setTextAppearance, so 16sp overrides any size set in HeaderText.
	 */
	private TextView cell(String text, int background) {
		TextView t = new TextView(this);
		t.setText(text);
		t.setBackgroundResource(background);
		t.setTextAppearance(this, R.style.HeaderText);
		t.setTextSize(16);
		return t;
	}

	/** 오늘의 주문 조회 */
	private void order_asyncsearch() {
		// Cleared first so that a failed request leaves "" rather than the previous search's JSON.
		jsonString1 = "";

		MyApp app = (MyApp) getApplicationContext();
		// Today's date from the device clock, in yyyy-MM-dd. It is sent as both s_dte1 and s_dte2,
		// so the range covers one day.
		String s_dte = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		StringBuilder jsonHtml = new StringBuilder();
		try {
			// The .php path under get_v_url() is the default. When get_v_ddos() is "2", the same
			// query goes to get_v_urlb() with an .asp path. s1, s2 and s3 are sent empty.
			URL url = new URL(app.get_v_url() + "storen/storeorderlist.php?cust_seq=" + app.get_m_SEQ()
					+ "&s_dte1=" + s_dte + "&s_dte2=" + s_dte + "&s1=&s2=&s3=");
			if (app.get_v_ddos().equals("2")) {
				url = new URL(app.get_v_urlb() + "storen/storeorderlist.asp?cust_seq=" + app.get_m_SEQ()
						+ "&s_dte1=" + s_dte + "&s_dte2=" + s_dte + "&s1=&s2=&s3=");
			}
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// Any status other than 200 leaves jsonHtml empty, so jsonString1 ends as "" and
				// no rows are added. The "\n" added back after each line is whitespace to the JSON
				// parser.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader br = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));
					for (;;) {
						String sline = br.readLine();
						if (sline == null)
							break;
						jsonHtml.append(sline + "\n");
					}
					br.close();
				}
				conn.disconnect();
			}
		} catch (Exception ex) {
			// Any exception, such as a connect timeout after 10000 ms, returns here with
			// jsonString1 still "".
			return;
		}
		jsonString1 = jsonHtml.toString();
	}

	private void order_asyncsearchend() {
		// "" covers a failed fetch as well as an empty reply, and in both cases only the header
		// row remains.
		if (!jsonString1.equals("")) {
			TableLayout tv = (TableLayout) findViewById(R.id.TableLayout1);
			try {
				JSONArray ja = new JSONArray(jsonString1);
				// Rows are appended in the server's array order. A JSONException partway through,
				// from bad text or a missing key, ends the loop quietly and keeps the rows already
				// added.
				for (int i = 0; i < ja.length(); i++) {
					// Only objects whose F_ETC4 is exactly "카드" get a row. Cash and prepaid orders
					// are skipped.
					JSONObject jo = ja.getJSONObject(i);
					// 카드결제만 표시
					if (!jo.getString("F_ETC4").equals("카드")) {
						continue;
					}
					TableRow r1 = new TableRow(this);
					r1.addView(cell(jo.getString("F_ORDER_TIME"), R.drawable.border));
					r1.addView(cell(jo.getString("F_CUST_ADDR2"), R.drawable.border));
					r1.addView(cell(jo.getString("F_APPR_NO"), R.drawable.border));
					// A card amount of "12000" is shown as "12,000".
					r1.addView(cell(makeStringComma(jo.getString("F_CARD_AMT")), R.drawable.border));
					tv.addView(r1);
				}
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * 현재 온라인 상태 여부 체크
	 */
	private boolean isOnline() {
		// Counts a network that is still connecting as online. A null active network means
		// offline.
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMan.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	private void Net_Fail() {
		// The alert cannot be dismissed by tapping outside it, and its OK button only closes it.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("네트워크 미접속 상태입니다")
				.setCancelable(false)
				.setPositiveButton("확인",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("네트워크 접속상태");
		alert.show();
	}

	/** 입력된 값에 ','를 붙여준다 */
	protected String makeStringComma(String str) {
		// "" returns "" without parsing. Any other value must be a whole number that
		// Long.parseLong accepts. DecimalFormat "###,###" groups by threes with no decimals, so
		// "1234567" becomes "1,234,567" and "-5000" becomes "-5,000".
		if (str.length() == 0)
			return "";
		long value = Long.parseLong(str);
		DecimalFormat format = new DecimalFormat("###,###");
		return format.format(value);
	}
}
