/*
 * Shows a dimmed popup that lists customer records fetched from a server as a table. Tapping a row
 * copies that row's phone and address cells into static fields of Orddetail and closes the popup.
 * onCreate and the search button call order_search, which checks connectivity, rebuilds the header
 * row and starts a SearchTask. The task runs order_asyncsearch on a background thread, and that
 * method leaves the response text in jsonString1. On the UI thread, order_asyncsearchend then
 * parses jsonString1 as a JSON array and appends one clickable row per object.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mycust extends Activity implements View.OnClickListener {
	/**
	 * Static handle set in onCreate; the static isOnline reaches getSystemService through it, so
	 * isOnline only works once onCreate has assigned it.
	 */
	private static Activity 	AActivity;
	ArrayList<String> arraylist;

	Bundle extraBundle;
	Intent intent;
	TextView textview;
	/**
	 * Hand-off from the background read to the UI-thread parse; an empty string means the fetch
	 * failed or returned nothing, and no rows are added.
	 */
	private String jsonString1 = "";
	/**
	 * Latest task started by order_search; row click handlers check its status, and it is always
	 * assigned before any data row can exist.
	 */
	private SearchTask searchTask;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// On API levels above 9 this replaces the thread policy with one that permits everything,
		// so StrictMode does not flag disk or network work on this thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);
		}
		super.onCreate(savedInstanceState);

		// 상단 타이틀제거
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 배경 어둡게 처리
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		// The window is dimmed behind this activity at 0.7, making it look like a dialog over the
		// previous screen.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;
		getWindow().setAttributes(lpWindow);
		setContentView(R.layout.mycust);
		// Must run before the first order_search call below, because isOnline dereferences
		// AActivity.
		AActivity = this;

		Button bt6 = (Button) findViewById(R.id.mcdmsearch);
		bt6.setOnClickListener(this);

		Button bt4 = (Button) findViewById(R.id.cmdclose);
		bt4.setOnClickListener(this);

		// 실행하자마자 조회함
		order_search();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {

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
	 * The generic types are not used for data: no parameters are passed, no progress is published,
	 * and the Double result is always null.
	 */
	private class SearchTask extends AsyncTask<String, Integer, Double> {

		/**
		 * Built when the task is constructed, which happens on the UI thread inside order_search.
		 */
		ProgressDialog asyncDialog = new ProgressDialog(Mycust.this);

		@Override
		protected void onPreExecute() {
			//배경투명처리
			asyncDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// The progress dialog does not dim the screen and sits at the bottom with a
			// transparent background, so the freshly rebuilt header stays visible above it.
			asyncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			asyncDialog.getWindow().setGravity(Gravity.BOTTOM); //아래쪽
			asyncDialog.setMessage("조회중입니다...");
			asyncDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Double doInBackground(String... params) {

			// Runs on a worker thread, which is why order_asyncsearch posts its error toast
			// through runOnUiThread instead of showing it directly.
			order_asyncsearch();

			return null;
		}

		@Override
		protected void onPostExecute(Double result) {

			// onPostExecute runs on the UI thread, so order_asyncsearchend may create and add
			// views here.
			asyncDialog.dismiss();
			order_asyncsearchend();

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {

			// A cancelled search only closes the dialog; the table keeps just the header row.
			asyncDialog.dismiss();

			super.onCancelled();
		}
	}

	private void order_search() {

		if (!isOnline()) {
			Net_Fail();
		} else {

			TableLayout tv = (TableLayout) findViewById(R.id.TableLayout1);

			// Removes every child, including the previous header, so repeated searches do not
			// stack headers or old rows.
			int ulrow = tv.getChildCount();
			tv.removeViews(0, ulrow); // tableview 삭제

			// Header columns are in the same order as the data rows built in order_asyncsearchend;
			// the row click handler relies on that order through getChildAt indices 1 and 3 to 6.
			TableRow rf = new TableRow(this);
			rf.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.FILL_PARENT, 2.0f));

			TextView tf1 = new TextView(this);
			tf1.setText("seq");
			tf1.setBackgroundResource(R.drawable.rounded_corner6);
			tf1.setTextAppearance(this, R.style.HeaderText);
			tf1.setTextSize(5);
			rf.addView(tf1);

			TextView tf2 = new TextView(this);
			tf2.setText("고객전화");
			tf2.setBackgroundResource(R.drawable.rounded_corner6);
			tf2.setTextAppearance(this, R.style.HeaderText);
			tf2.setWidth(500);
			tf2.setTextSize(16);
			tf2.setSingleLine();
			tf2.setGravity(Gravity.CENTER_VERTICAL);
			rf.addView(tf2);

			TextView tf3 = new TextView(this);
			tf3.setText("주소");
			tf3.setBackgroundResource(R.drawable.rounded_corner6);
			tf3.setTextAppearance(this, R.style.HeaderText);
			tf3.setSingleLine();
			tf3.setWidth(1500);
			tf3.setTextSize(16);
			tf3.setGravity(Gravity.CENTER_VERTICAL);
			rf.addView(tf3);

			TextView tf4 = new TextView(this);
			tf4.setText("동명");
			tf4.setBackgroundResource(R.drawable.rounded_corner6);
			tf4.setTextAppearance(this, R.style.HeaderText);
			tf4.setWidth(500);
			tf4.setTextSize(16);
			tf4.setSingleLine();
			tf4.setGravity(Gravity.CENTER_VERTICAL);
			rf.addView(tf4);

			TextView tf5 = new TextView(this);
			tf5.setText("상세주소");
			tf5.setBackgroundResource(R.drawable.rounded_corner6);
			tf5.setTextAppearance(this, R.style.HeaderText);
			tf5.setWidth(500);
			tf5.setTextSize(16);
			tf5.setSingleLine();
			tf5.setGravity(Gravity.CENTER_VERTICAL);
			rf.addView(tf5);

			TextView tf6 = new TextView(this);
			tf6.setText("번지");
			tf6.setBackgroundResource(R.drawable.rounded_corner6);
			tf6.setTextAppearance(this, R.style.HeaderText);
			tf6.setWidth(500);
			tf6.setTextSize(16);
			tf6.setSingleLine();
			tf6.setGravity(Gravity.CENTER_VERTICAL);
			rf.addView(tf6);

			TextView tf7 = new TextView(this);
			tf7.setText("동호");
			tf7.setBackgroundResource(R.drawable.rounded_corner6);
			tf7.setTextAppearance(this, R.style.HeaderText);
			tf7.setWidth(500);
			tf7.setTextSize(16);
			tf7.setSingleLine();
			tf7.setGravity(Gravity.CENTER_VERTICAL);
			rf.addView(tf7);

			// The header is added before the task starts, so data rows are always appended below
			// it.
			tv.addView(rf);
			// A fresh task is created on every search because an AsyncTask instance can be
			// executed only once.
			searchTask = new SearchTask();
			searchTask.execute();
		}
	}

	/** 고객정보 조회 */
	private void order_asyncsearch() {
		// Cleared first, so a failed request that returns early leaves it empty and
		// order_asyncsearchend adds nothing.
		jsonString1 = "";

		MyApp app = (MyApp) getApplicationContext();

		StringBuilder jsonHtml = new StringBuilder();
		String sline = "";
		HttpURLConnection conn = null;
		BufferedReader br = null;
		try {
			// 연결 url 설정
			URL url = new URL("http://store.example/admin/store/mycust.asp?cust_seq=" + app.get_m_SEQ() + "&hpno=" + Orddetail.s_txtcust);

			// 커넥션 객체 생성
			conn = (HttpURLConnection) url.openConnection();

			// 연결되었으면.

			if (conn != null) {
				// Only the connect phase is limited to 10 seconds; no read timeout is set here.
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// 연결되었음 코드가 리턴되면.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// With no charset given, the reader decodes the body in the platform default
					// charset.
					br = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));
					// Reads until readLine returns null at end of stream, appending a newline
					// after each line; the newlines do not affect JSON parsing.
					for (;;) {
						// 웹상에 보여지는 텍스트를 라인단위로 읽어 저장.
						sline = br.readLine();

						if (sline == null)
							break;
						// 분석의 편의를 위해 라인단위로 구분자 추가.
						jsonHtml.append(sline + "\n");
					}
					br.close();
				} else {
					// A non-200 status is turned into an exception, so it takes the same
					// toast-and-return path as a connection failure.
					throw new IOException("HTTP " + conn.getResponseCode());
				}
				conn.disconnect();
			}
		} catch (Exception ex) {
			// 조회 실패를 알린다 (Toast는 UI 스레드에서).
			final String error = ex.toString();
			// A Toast has to be shown from the UI thread, and this method runs inside
			// doInBackground.
			runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(getApplicationContext(), "고객조회에러\n" + error, Toast.LENGTH_SHORT).show();
			} });
			// Returning here skips the assignment below, so jsonString1 stays empty; the finally
			// block still closes the reader and disconnects.
			return;
		} finally {
			try {
				// A failure while closing is ignored, because the body has already been read or
				// the request has already failed.
				if (br != null) br.close();
			} catch (IOException e) {
			}
			if (conn != null) conn.disconnect();
		}
		// 읽어온 문자열을 jsonString1 에 저장.
		jsonString1 = jsonHtml.toString();
		
	}
	
	private void order_asyncsearchend() {
		
		if (!jsonString1.equals("")) {
			TableLayout tv = (TableLayout) findViewById(R.id.TableLayout1);

			try {
				// The body must be a top-level JSON array of objects. Each object needs all seven
				// keys, or getString throws and the catch below stops the loop, leaving the rows
				// added so far in place.
				JSONArray ja = new JSONArray(jsonString1);
				
				int count = ja.length();

				for (int i = 0; i < count; i++) {

					JSONObject jo = ja.getJSONObject(i);

					TableRow r1 = new TableRow(this);
					r1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.FILL_PARENT, 2.0f));
					// Rows are made clickable so the listener attached below receives taps.
					r1.setClickable(true); //클릭가능

					TextView t1 = new TextView(this);
					t1.setText(jo.getString("F_SEQ1")); // row seq
					t1.setBackgroundResource(R.drawable.border);
					t1.setTextAppearance(this, R.style.HeaderText);
					t1.setTextSize(5);
					r1.addView(t1);

					TextView t2 = new TextView(this);
					t2.setText(jo.getString("f_hpno")); //고객전화
					t2.setBackgroundResource(R.drawable.border);
					t2.setTextAppearance(this, R.style.HeaderText);
					t2.setWidth(400);
					t2.setTextSize(18);
					t2.setTextColor(Color.BLUE);                
					t2.setSingleLine();
					t2.setGravity(Gravity.CENTER_VERTICAL);

					r1.addView(t2);

					TextView t3 = new TextView(this);
					t3.setText(jo.getString("f_addr1"));  //주소
					t3.setBackgroundResource(R.drawable.border);
					t3.setTextAppearance(this, R.style.HeaderText);
					t3.setSingleLine();
					t3.setWidth(0);
					t3.setTextSize(18);
				    t3.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(t3);

					TextView t4 = new TextView(this);
					t4.setText(jo.getString("F_CUST_ADDRDONGNM3"));  //동명
					
					t4.setBackgroundResource(R.drawable.border);
					t4.setTextAppearance(this, R.style.HeaderText);
					t4.setWidth(400);
					t4.setTextSize(18);
					t4.setTextColor(Color.BLUE);
					
					t4.setSingleLine();
					
					t4.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(t4);

					TextView t5 = new TextView(this);
					t5.setText(jo.getString("F_CUST_BLD2"));  //상세주소
					t5.setBackgroundResource(R.drawable.border);
					t5.setTextAppearance(this, R.style.HeaderText);
					t5.setWidth(400);
					t5.setTextSize(18);
					t5.setTextColor(Color.BLUE);
					
					t5.setSingleLine();
					
					t5.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(t5);

					TextView t6 = new TextView(this);
					t6.setText(jo.getString("F_BUNGI2"));  //번지
					t6.setBackgroundResource(R.drawable.border);
					t6.setTextAppearance(this, R.style.HeaderText);
					t6.setWidth(400);
					t6.setTextSize(18);
					t6.setTextColor(Color.BLUE);
					
					t6.setSingleLine();
					
					t6.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(t6);

					TextView t7 = new TextView(this);
					t7.setText(jo.getString("F_CUST_DONGHO2")); //동호
					t7.setBackgroundResource(R.drawable.border);
					t7.setTextAppearance(this, R.style.HeaderText);
					t7.setWidth(400);
					t7.setTextSize(18);
					t7.setTextColor(Color.BLUE);
					
					t7.setSingleLine();
					
					t7.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(t7);

					// The row is added before its listener is attached; that order makes no
					// difference, since taps can only arrive after this method returns.
					tv.addView(r1); 

					// View 클릭이벤트
					r1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {


				    	// Taps are ignored while a search is running.
				    	if(searchTask.getStatus() != AsyncTask.Status.RUNNING){


							TableRow row1 = (TableRow) v;
							MyApp app = (MyApp) getApplicationContext();

							if (!isOnline()) {
								Net_Fail();
							} else {

								// Child indices follow the addView order: 0 seq, 1 phone, 2
								// address, 3 동명, 4 상세주소, 5 번지, 6 동호. The address cell at index 2
								// is not copied.
								TextView c_hpno = (TextView) row1.getChildAt(1);  // 고객전화
								TextView c_dong = (TextView) row1.getChildAt(3); // 동명
								TextView c_addr = (TextView) row1.getChildAt(4); // 상세주소
								TextView c_bungi = (TextView) row1.getChildAt(5); // 번지
								TextView c_dongho = (TextView) row1.getChildAt(6); // 동호
								
								
								// The chosen values go back through static fields on Orddetail
								// rather than an Intent result, and finish then closes the popup.
								Orddetail.s_hpno = c_hpno.getText().toString();
								Orddetail.s_dong = c_dong.getText().toString();
								Orddetail.s_addr = c_addr.getText().toString();
								Orddetail.s_bungi = c_bungi.getText().toString();
								Orddetail.s_dongho = c_dongho.getText().toString();								
								
								finish();

							}
						 }
					}
					});
				}

			} catch (JSONException e) {
				// On a parse error only the message is shown; rows appended before the bad element
				// stay in the table.
				Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			}

		}

	}
	

	/**
	 * 현재 온라인 상태 여부 체크
	 * 
	 * @return 온라인의 경우 true, 그 외 false
	 */
	private static boolean isOnline() {
		// Returns true when Wi-Fi, or failing that mobile data, is connected or connecting; no
		// other network type is checked. A missing NetworkInfo makes getState throw, and the catch
		// treats that as offline.
		boolean isOnline = false;
		try {
			ConnectivityManager conMan = (ConnectivityManager) AActivity
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState() == NetworkInfo.State.CONNECTED
					|| conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
							.getState() == NetworkInfo.State.CONNECTING) {
				// wifi
				isOnline = true;
			} else if (conMan
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
					|| conMan
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
							.getState() == NetworkInfo.State.CONNECTING) {
				// 3g
				isOnline = true;
			}
		} catch (NullPointerException e) {
			isOnline = false;
		}
		return isOnline;
	}

	private void Net_Fail() {
		// The alert cannot be dismissed by tapping outside, and its only button just closes it;
		// the activity stays open with whatever the table already holds.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("네트워크 미접속 상태입니다")
				.setCancelable(false)
				.setPositiveButton("확인",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// 창닫기
							}

						});
		AlertDialog alert = alt_bld.create();

		alert.setTitle("네트워크 접속상태");

		alert.show();

	}
	
	/**입력된 값에 ','를 붙여준다 
	 * @param str
	 * @return str 컴마string
	 */
	protected String makeStringComma(String str) { 
		// An empty input gives an empty result; otherwise the text must parse as a long, for
		// example "1234567" becomes "1,234,567", and non-numeric text throws
		// NumberFormatException.
		if (str.length() == 0) 
			return ""; 
		long value = Long.parseLong(str); 
		DecimalFormat format = new DecimalFormat("###,###");
		return format.format(value); 
 } 

}
