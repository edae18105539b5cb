/*
 * Shows a store's delivery orders for a chosen date range as a table that refreshes itself about
 * every 10 seconds, plays a sound when an order's status moves to 배차 or 완료, and fills totals and a
 * notice line. A refresh runs order_search, then SearchTask, whose worker step order_asyncsearch
 * leaves the JSON body in jsonString1 and whose UI step order_asyncsearchend1 rebuilds the table,
 * starts ordertotal_search on its own thread and posts the next tick to mHandler. isStop is set in
 * onPause and cleared in onResume, and it decides whether a tick fetches again. Server base URLs,
 * customer keys, font size and the tapped order's seq pass through the shared MyApp object.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewApi and HandlerLeak lint warnings are suppressed for the whole class. mHandler is an inner
 * Handler that holds this activity, and onDestroy removes its pending ticks.
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class MyUse extends FragmentActivity implements OnClickListener,
		ScrollViewListener {
	// Names the date button that opened the picker. "1" sends the chosen date to txtdte1, the
	// start date, and any other value sends it to txtdte2, the end date.
	public String s_gbn;
	public String text_KEY_option1 = "";
	public String text_KEY_option2 = "";
	// Both preference keys are the same string, but onResume reads them from different preference
	// files (PreSeta and PreSetb), so font size and volume do not overwrite each other.
	public static String KEY_fontsize = "my_preference";
	public static String KEY_volsize = "my_preference";
	ArrayList<String> arraylist;
	public String add_gbn = "";
	public String e_seq = "";
	// Raw body of the last order-list response. order_asyncsearch clears it first and fills it
	// only after reading an HTTP 200 body in full. An empty string therefore means a failed,
	// non-200 or empty fetch, and the end step then leaves the table as it was.
	public String jsonString1 = "";
	// Holds the tapped driver cell's tag, "phone^label", until call() splits it. After that it
	// holds only the phone part, which the Yes button reads when it is tapped.
	private String s_callbun = "";
	// When true, a refresh tick still updates the end date but does not fetch. It is true from
	// onCreate until onResume, and again from onPause.
	private boolean isStop = false;
	// Message code of the refresh tick. Posting and removing use the same value, so at most one
	// tick of this kind is queued after each removeMessages and send pair.
	private int what = 0;
	// Row count of the table just before a rebuild. It sizes the arrays that keep the previous seq
	// and status values for the sound check.
	private int pre_cnt = 0;
	EditText edittext;
	// Single-stream pool, so at most one cue plays at a time.
	SoundPool pool;
	// Sound IDs returned by load. Loading is asynchronous, so a play issued before a sound has
	// finished loading produces no sound.
	int sound_sel;
	int sound_end;
	// Broadcast action that finishedReceiver listens for. Any broadcast with this action finishes
	// this activity.
	private static final String FINISH_ACTION_NAME = "MyUse";
    // Static references to the most recently created instance. isOnline is static and reaches the
    // connectivity service through AActivity, so it relies on onCreate having run first.
    public static Context mContext;
	private static Activity AActivity;

	// Registered in onCreate and unregistered in onDestroy, so it acts only while this instance is
	// alive.
	private BroadcastReceiver finishedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			finish();
		}
	};
	// Created in Init1 on the UI thread, so ticks are handled on that thread and may touch views
	// directly.
	private Handler mHandler;

	// Receives the date chosen in DatePickerFragment and writes it as yyyy-MM-dd to the button
	// named by s_gbn. This is the same format order_asyncsearch sends as s_dte1 and s_dte2.
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// monthOfYear starts at 0, hence the +1. Single digits get a leading zero, so month
			// index 8 and day 5 become "09" and "05".
			String sM = String.valueOf(monthOfYear + 1);
			if (sM.length() == 1) {
				sM = "0" + sM;
			}
			String sD = String.valueOf(dayOfMonth);
			if (sD.length() == 1) {
				sD = "0" + sD;
			}
			// onClick sets s_gbn before the picker opens. It must not be null here, or equals
			// throws.
			if (s_gbn.equals("1")) {
				Button et = (Button) findViewById(R.id.txtdte1);
				et.setText(String.valueOf(year) + "-" + sM + "-" + sD);
			} else {
				Button et = (Button) findViewById(R.id.txtdte2);
				et.setText(String.valueOf(year) + "-" + sM + "-" + sD);

			}

		}
	};

	// Sets up the screen in a fixed order: StrictMode, the layout, the finish receiver, default
	// dates, sounds, click wiring and the background service. Init1 then creates the tick handler.
	// No fetch happens here; the first list request comes from onResume, which the lifecycle runs
	// after onCreate.
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// On API levels above 10, StrictMode reports violations such as disk or network access on
		// the main thread. The network reads in this class run on SearchTask's worker or on a
		// plain thread.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.enableDefaults();
		}		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuse);
		// Keeps the display on while this screen is shown, so the self-refreshing list stays
		// visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set before any isOnline call, since isOnline looks up the connectivity service through
        // AActivity.
        MyUse.AActivity = this;
        MyUse.mContext = this;
		registerFinishedReceiver();

		// Both date buttons start at today's date in yyyy-MM-dd, so the first fetch covers only
		// today.
		long now = System.currentTimeMillis();
		Date date = new Date(now);
		SimpleDateFormat CurYearFormat = new SimpleDateFormat("yyyy");
		SimpleDateFormat CurMonthFormat = new SimpleDateFormat("MM");
		SimpleDateFormat CurDayFormat = new SimpleDateFormat("dd");
		String strCurYear = CurYearFormat.format(date);
		String strCurMonth = CurMonthFormat.format(date);
		String strCurDay = CurDayFormat.format(date);
		String strymd = strCurYear + "-" + strCurMonth + "-" + strCurDay;
		
		// The two loaded sounds are the cues played when a rebuilt row's status changes.
		pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sound_sel = pool.load(this, R.raw.sel, 1);
		sound_end = pool.load(this, R.raw.end, 1);
		
		Button bt1 = (Button) findViewById(R.id.mcmdorder);
		bt1.setOnClickListener(this);
		// The button for this screen's own tab is only highlighted and gets no click listener.
		Button bt = (Button) findViewById(R.id.mcmduse);
		bt.setTextColor(Color.RED);
		bt.setBackgroundResource(R.drawable.rounded_corner1);
		Button bt4 = (Button) findViewById(R.id.mcmdmenu);
		bt4.setOnClickListener(this);
		Button bt5 = (Button) findViewById(R.id.txtdte1);
		bt5.setOnClickListener(this);
		bt5.setText(strymd);
		Button bt7 = (Button) findViewById(R.id.txtdte2);
		bt7.setOnClickListener(this);
		bt7.setText(strymd);
		Button bt6 = (Button) findViewById(R.id.mcdmsearch);
		bt6.setOnClickListener(this);
		Button bt77 = (Button) findViewById(R.id.cmdcompk);
		bt77.setOnClickListener(this);
		Button btmcarduse = (Button) findViewById(R.id.mcarduse);
		btmcarduse.setOnClickListener(this);
		

		MyApp myApp = (MyApp) getApplicationContext();
		EditText et1 = (EditText) findViewById(R.id.txtsearch1);
		// order_asyncsearch reads this field but then sends an empty s1, so this account text is
		// for display only and never filters the list.
		et1.setText("가상계좌:중소기업은행" +  myApp.get_m_CUST_DEPNO()  +  " 예금주:(주)예시상사");

		// The service started here is stopped again in onDestroy. setPackage restricts the
		// implicit intent to this app's package.
		startService(new Intent(
				"com.example.storen.service").setPackage(getPackageName()));

		ScrollViewExt scroll = (ScrollViewExt) findViewById(R.id.scrollView1);
		scroll.setScrollViewListener(this);
		
		if (myApp.get_m_poscnt_yn().equals("N")){
		}

		// Refreshing stays off until onResume clears this flag and fetches.
		isStop = true;
		Init1();
	}

	// Back asks for confirmation. 예 kills the whole process rather than finishing only this
	// activity, and 아니오 just closes the dialog.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			new AlertDialog.Builder(MyUse.this)
					.setTitle("프로그램 종료")
					.setMessage("프로그램을 종료 하시겠습니까?")
					.setPositiveButton("예",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {

									android.os.Process
											.killProcess(android.os.Process
													.myPid());
								}
							})
					.setNegativeButton("아니오", null).show();
		}
			// Handled here, so the default handling does not finish the activity whatever the
			// answer.
			return true;
		default:
			break;

		}
		// Every key other than Back keeps the default behaviour.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScrollChanged(ScrollViewExt scrollView, int x, int y,
			int oldx, int oldy) {

		// We take the last child in the scrollview
		View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
		int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
				.getScrollY()));

	}

	// Only creates the handler and posts nothing. The first tick comes from the end step after the
	// first non-empty fetch.
	private void Init1() {
		// Each tick first keeps the end date current, then fetches again unless isStop is set.
		// Only the end steps post ticks, and only after a non-empty response, so each fetch
		// schedules at most the next one.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Builds today's date in the same yyyy-MM-dd form as the buttons, plus the hour
				// and minute in 24-hour form.
				long now = System.currentTimeMillis();
				Date date = new Date(now);
				SimpleDateFormat CurYearFormat = new SimpleDateFormat("yyyy");
				SimpleDateFormat CurMonthFormat = new SimpleDateFormat("MM");
				SimpleDateFormat CurDayFormat = new SimpleDateFormat("dd");
				String strCurYear = CurYearFormat.format(date);
				String strCurMonth = CurMonthFormat.format(date);
				String strCurDay = CurDayFormat.format(date);
				String strymd = strCurYear + "-" + strCurMonth + "-"
						+ strCurDay;
				
				SimpleDateFormat CurHourFormat = new SimpleDateFormat("HH");
				SimpleDateFormat CurMinuteFormat = new SimpleDateFormat("mm");
				String strCurHour = CurHourFormat.format(date);
				String strCurMinute = CurMinuteFormat.format(date);

				Button bt7 = (Button) MyUse.this.findViewById(R.id.txtdte2);
				// A tick that lands in the 00:00 minute moves the end date to the new day. Only
				// the end date moves; the start date stays as picked.
				if (strCurHour.equals("00") && strCurMinute.equals("00")) {
					if (!bt7.getText().equals(strymd)) {
						bt7.setText(strymd);
					}
				}
				MyApp myApp = (MyApp) getApplicationContext();

				// 날짜가 바뀌면 종료일을 오늘로 맞춘다.
				if (!myApp.get_m_log_dd().equals(strymd)) {
					// set_m_log_dd stores today, so this reset runs only on the first tick of each
					// day, not on every tick. A user-chosen end date therefore stays until the day
					// changes.
					bt7.setText(strymd);
					myApp.set_m_log_dd(strymd);
				}

				// When isStop is true, the tick ends here without posting another. Polling then
				// stops until onResume or the search button fetches again.
				if (isStop == true) {
				} else {
					// A task that has just been constructed is still PENDING, so this check passes
					// and order_search runs on every tick that reaches this point.
					SearchTask task = new SearchTask();
					if (task.getStatus() != AsyncTask.Status.RUNNING) {
						order_search();
					}
				}

			}
		};
	}

	// Shown instead of a fetch when isOnline finds no connection. The dialog cannot be dismissed
	// except by its button, and 확인 only clears isStop. It neither retries nor posts a tick, so the
	// list stays as it was until the next search or resume.
	private void Net_Fail() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		alt_bld.setMessage("네트워크 미접속 상태입니다")
				.setCancelable(false)
				.setPositiveButton("확인",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								isStop = false;

							}

						});
		AlertDialog alert = alt_bld.create();

		alert.setTitle("네트워크 접속상태");
		alert.show();

	}

	// Treats the device as online when Wi-Fi or mobile is connected or still connecting, checking
	// Wi-Fi first and mobile only when Wi-Fi is down. If either network type reports no info,
	// getState throws NullPointerException; that is caught and the result stays false.
	private static boolean isOnline() {
		boolean isOnlines = false;
		try {
			ConnectivityManager conMan = (ConnectivityManager) AActivity
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// wifi
			State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState();

			if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
				isOnlines = true;
			} else {
				// mobile
				State mobile = conMan.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE).getState();

				if (mobile == State.CONNECTED || mobile == State.CONNECTING) {
					isOnlines = true;
				}
			}

		} catch (NullPointerException e) {
		}
		return isOnlines;

	}

	// Routes each wired button. The order, menu and card buttons clear the shared v_seq before
	// opening their screen, so that screen starts with no selected order. CLEAR_TOP with
	// SINGLE_TOP brings an existing instance of the target forward instead of stacking a new one.
	@Override
	public void onClick(View v) {
		Intent intentPopup;
		switch (v.getId()) {

		// Unlike the other navigation buttons, this one leaves v_seq unchanged.
		case R.id.cmdcompk:
			Intent intentCompsend = new Intent(this, Compsend.class);
			intentCompsend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentCompsend.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentCompsend);
			break;
		case R.id.mcarduse:
			MyApp myApp8 = (MyApp) getApplicationContext();

			myApp8.set_v_seq("");
			intentPopup = new Intent(this, MyCard.class);
			intentPopup.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentPopup.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentPopup);
			break;
		case R.id.mcmdmenu:

			MyApp myApp6 = (MyApp) getApplicationContext();

			myApp6.set_v_seq("");
			Intent intentPopup4 = new Intent(this, Popup4.class);
			intentPopup4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentPopup4.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentPopup4);

			break;
		case R.id.mcmdorder:

			MyApp myApp4 = (MyApp) getApplicationContext();

			myApp4.set_v_seq("");
			intentPopup = new Intent(this, Orddetail.class);
			intentPopup.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentPopup.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intentPopup);

			break;
		// Each date button records itself in s_gbn before opening the picker, because ondate reads
		// s_gbn to choose which button to update.
		case R.id.txtdte1:
			s_gbn = "1";
			showDatePicker();
			break;

		case R.id.txtdte2:
			s_gbn = "2";
			showDatePicker();
			break;

		// A manual search takes the same path as a tick, so a non-empty result also schedules the
		// next tick.
		case R.id.mcdmsearch:
			add_gbn = "";
			order_search(); // 검색

			break;

		}

	}

	// Starts one list refresh. When offline it shows Net_Fail and fetches nothing; otherwise it
	// executes a new SearchTask. Each call creates a fresh task, so a tick and a manual search can
	// each start one.
	private void order_search() {
		if (isOnline() == false) {
			Net_Fail();

		} else {
			SearchTask task = new SearchTask();
			task.execute();

		}

	}

	// Runs on SearchTask's worker thread and leaves its result only in jsonString1, which the end
	// step reads on the UI thread. The query is built from the two date buttons; s1, s2 and s3 are
	// always sent empty.
	private void order_asyncsearch() {
		jsonString1 = "";
		Button bt1 = (Button) findViewById(R.id.txtdte1);
		String s_dte1 = bt1.getText().toString();
		Button bt2 = (Button) findViewById(R.id.txtdte2);
		String s_dte2 = bt2.getText().toString();
		EditText et1 = (EditText) findViewById(R.id.txtsearch1);
		String search1 = et1.getText().toString();
		EditText et2 = (EditText) findViewById(R.id.txtsearch2);
		String search2 = et2.getText().toString();
		EditText et3 = (EditText) findViewById(R.id.txtsearch3);
		String search3 = et3.getText().toString();

		// The three search fields are blanked right after they are read, so their contents never
		// reach the query.
		search1 = "";
		search2 = "";
		search3 = "";

		MyApp myApp = (MyApp) getApplicationContext();
		
	     // 검색
		StringBuilder sb = new StringBuilder();
		try {

			
			// Query values are appended as they are, without URL encoding; the dates from the
			// buttons contain only digits and dashes. By default the request goes to the .php
			// script under get_v_url().
			URL url = new URL(myApp.get_v_url() + "storen/storeorderlist.php?cust_seq="
					+ myApp.get_m_SEQ() + "&s_dte1=" + s_dte1 + "&s_dte2=" + s_dte2
					+ "&s1=" + search1 + "&s2=" + search2 + "&s3=" + search3);
			
			// When v_ddos is "2", the request goes instead to the .asp script under get_v_urlb(),
			// with the same parameters.
			if (myApp.get_v_ddos().equals("2")) {
			
				url = new URL(myApp.get_v_urlb() + "storen/storeorderlist.asp?cust_seq="
						+ myApp.get_m_SEQ() + "&s_dte1=" + s_dte1 + "&s_dte2="
						+ s_dte2 + "&s1=" + search1 + "&s2=" + search2 + "&s3="
						+ search3);
			}
			
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				// Only the connect step is limited to 10 s. Reading uses the connection's default
				// timeout.
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// Any status other than 200 leaves sb empty, so jsonString1 ends up empty and the
				// end step skips the rebuild.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader br = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));

					while (true) {
						String line = br.readLine();
						if (line == null)
							break;
						// Lines are joined back together with newline separators, which the JSON
						// parser ignores.
						sb.append(line + "\n");
					}
					br.close();
				}
				conn.disconnect();
			}
		} catch (Exception ex) {
			// Any exception, including a timeout or an unknown host, returns with jsonString1
			// still empty from the first line.
			return;
		}

		jsonString1 = sb.toString();

	}

	// UI-thread end step of SearchTask. It rebuilds the compact table from jsonString1 with
	// weighted columns and no header row, plays a cue for orders whose status changed since the
	// last rebuild, starts ordertotal_search and schedules the next tick. An empty jsonString1
	// leaves the old rows on screen and schedules nothing.
	private void order_asyncsearchend1() {

		if (jsonString1.equals("")) {

		} else {

			MyApp myApp = (MyApp) getApplicationContext();

			// Before clearing the table, records each existing row's seq (column 0) and the first
			// two characters of its status cell (column 1), so new rows can be compared with what
			// was shown.
			pre_cnt = 0;
			TableLayout tv = (TableLayout) findViewById(R.id.TableLayout1);
			pre_cnt = tv.getChildCount();
			String[] pre_seq = new String[pre_cnt];
			String[] pre_status = new String[pre_cnt];
			for (int i = 0; i < tv.getChildCount(); i++) {
				TableRow row1 = (TableRow) tv.getChildAt(i);
				TextView c_seq = (TextView) row1.getChildAt(0);
				TextView c_status = (TextView) row1.getChildAt(1);
				pre_seq[i] = c_seq.getText().toString();
				// Status cells built by this method start with either a two-character status word
				// or 직권. substring(0, 2) keeps that word and drops the bracketed payment type on
				// the second line.
				pre_status[i] = c_status.getText().toString().substring(0, 2);
			}

		    int childCount = tv.getChildCount();
		    // Every row is removed, so the table is rebuilt from the response alone. Orders
		    // missing from the new response simply disappear.
		    tv.removeViews(0, childCount);

			TableRow rf = new TableRow(this);
			TableRow.LayoutParams llp1 = new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.FILL_PARENT, 2.0f);
			rf.setLayoutParams(llp1);

			try {
				// The response must be a JSON array of order objects; anything else throws
				// JSONException, which is shown as a toast. The table is then left empty or
				// holding the rows added before the failure, and the next tick is still scheduled
				// below.
				JSONArray ja = new JSONArray(jsonString1);

				int count = ja.length();

				for (int i = 0; i < count; i++) {
					JSONObject jo = ja.getJSONObject(i);
					TableRow r1 = new TableRow(this);
					TableRow.LayoutParams llp = new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.FILL_PARENT, 2.0f);
					r1.setLayoutParams(llp);
					r1.setClickable(true);

					// 오더 and 배송 are removed from the status text, and its first two characters
					// choose the colour and the cue; for example, 배송완료 becomes 완료. At least two
					// characters must remain, or substring throws an exception that the JSON catch
					// does not handle.
					String v_statusnm = jo.getString("F_STATUS");
					v_statusnm = v_statusnm.replace("오더", "");
					v_statusnm = v_statusnm.replace("배송", "");
					String v_statusnm1 = v_statusnm.substring(0, 2);

					// Matches the new order with the old row that has the same seq. A cue plays
					// only when the status prefix changed and the old prefix was not 일자. A change
					// to 배차 plays sound_sel, a change to 완료 plays sound_end, and other changes are
					// silent. For example, a row shown as 접수 that now reports 배차 plays sound_sel
					// once; on the next refresh both read 배차 and nothing plays.
					for (int j = 0; j < pre_cnt; j++) {
						if (pre_seq[j].equals(
								jo.getString("f_seq"))) {
							if (!pre_status[j].equals(v_statusnm1)) {
								if (!pre_status[j].equals("일자")) {
									if (v_statusnm1.equals("배차")) {
										pool.play(sound_sel, 1, 1, 0, 0, 1);
									}
									if (v_statusnm1.equals("완료")) {
										pool.play(sound_end, 1, 1, 0, 0, 1);
									}
								}
							}
						}
					}

					// Column 0 holds the seq, with zero weight and tiny text. The row click and
					// the next rebuild's comparison both read the seq from this position, so it
					// must stay the first child.
					TextView t1 = new TextView(this);
					t1.setText(jo.getString("f_seq"));
					t1.setBackgroundResource(R.drawable.border);
					t1.setTextAppearance(this, R.style.HeaderText);
					TableRow.LayoutParams childParam0 = new TableRow.LayoutParams(
							0, TableRow.LayoutParams.FILL_PARENT);
					childParam0.weight = 0F;
					t1.setLayoutParams(childParam0);
					t1.setTextSize(5f);
					r1.addView(t1);

					// A 접수 order that already has a driver name shows 직권 in place of its status.
					// Otherwise the status word is shown with the payment type in brackets on a
					// second line.
					TextView t4 = new TextView(this);
					if (v_statusnm1.equals("접수")
							&& !jo.getString("F_KISA_NM").equals("")) {
						t4.setText("직권");
					} else {
						t4.setText(v_statusnm1 + "\n[" + jo.getString("F_ETC4")
								+ "]");
					}
					t4.setTextAppearance(this, R.style.HeaderText);
					// Text size comes from the font-size preference, which onResume stores with a
					// default of 18. A non-numeric stored value makes Integer.parseInt throw here.
					t4.setTextSize(Integer.parseInt(myApp
							.get_m_KEY_fontsize()));
					
					
					// The status prefix picks one of four coloured borders, for 접수, 배차, 픽업 and 완료,
					// or the plain border4 for anything else. Every data cell in the row repeats
					// this same choice.
					if (v_statusnm1.equals("접수")) {
						t4.setBackgroundResource(R.drawable.border41c);
					} else if (v_statusnm1.equals("배차")) {
						t4.setBackgroundResource(R.drawable.border42c);
					} else if (v_statusnm1.equals("픽업")) {
						t4.setBackgroundResource(R.drawable.border43c);
					} else if (v_statusnm1.equals("완료")) {
						t4.setBackgroundResource(R.drawable.border44c);
					} else {
						t4.setBackgroundResource(R.drawable.border4);
					}

					// Columns share the row by weight after a zero base width: 0 for the seq, 0.1
					// for status, 0.08 for time, 0.25 for address, and 0.12 each for the driver
					// and the amounts.
					TableRow.LayoutParams childParam1 = new TableRow.LayoutParams(
							0, TableRow.LayoutParams.FILL_PARENT);
					childParam1.weight = 0.1F;
					t4.setLayoutParams(childParam1);
					t4.setGravity(Gravity.CENTER_HORIZONTAL);
					r1.addView(t4);

					TextView t77 = new TextView(this);
					// Shows the request time, with f_min in brackets on a second line.
					t77.setText(jo.getString("F_REQ_TIME") + "\n[" + jo.getString("f_min") + "]");
					
					if (v_statusnm1.equals("접수")) {
						t77.setBackgroundResource(R.drawable.border41c);
					} else if (v_statusnm1.equals("배차")) {
						t77.setBackgroundResource(R.drawable.border42c);
					} else if (v_statusnm1.equals("픽업")) {
						t77.setBackgroundResource(R.drawable.border43c);
					} else if (v_statusnm1.equals("완료")) {
						t77.setBackgroundResource(R.drawable.border44c);
					} else {
						t77.setBackgroundResource(R.drawable.border4);
					}
					
					t77.setTextAppearance(this, R.style.HeaderText);
					t77.setGravity(Gravity.CENTER_HORIZONTAL);
					TableRow.LayoutParams childParam2 = new TableRow.LayoutParams(
							0, TableRow.LayoutParams.FILL_PARENT);
					childParam2.weight = 0.08F;
					t77.setLayoutParams(childParam2);
					t77.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					r1.addView(t77);

					TextView t88 = new TextView(this);
					t88.setText(jo.getString("F_CUST_ADDR2"));
					// The address cell carries the seq as its tag as well.
					t88.setTag(jo.getString("f_seq"));
					if (v_statusnm1.equals("접수")) {
						t88.setBackgroundResource(R.drawable.border41c);
					} else if (v_statusnm1.equals("배차")) {
						t88.setBackgroundResource(R.drawable.border42c);
					} else if (v_statusnm1.equals("픽업")) {
						t88.setBackgroundResource(R.drawable.border43c);
					} else if (v_statusnm1.equals("완료")) {
						t88.setBackgroundResource(R.drawable.border44c);
					} else {
						t88.setBackgroundResource(R.drawable.border4);
					}
					t88.setTextAppearance(this, R.style.HeaderText);
					t88.setGravity(Gravity.CENTER_VERTICAL);
					TableRow.LayoutParams childParam5 = new TableRow.LayoutParams(
							0, TableRow.LayoutParams.FILL_PARENT);
					childParam5.weight = 0.25F;
					t88.setLayoutParams(childParam5);
					t88.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t88.setTextColor(Color.BLUE);

					r1.addView(t88);

					TextView t16 = new TextView(this);
					// The driver cell's tag packs the phone and a display label as
					// "phone^BUN-NM1". call() splits the tag at ^, so the phone value must not
					// itself contain ^.
					t16.setTag(jo.getString("f_kisa_hpno") + "^"
							+ jo.getString("F_KISA_BUN") + "-"
							+ jo.getString("F_KISA_NM1"));
					t16.setText(jo.getString("F_KISA_NM"));
					if (v_statusnm1.equals("접수")) {
						t16.setBackgroundResource(R.drawable.border41c);
					} else if (v_statusnm1.equals("배차")) {
						t16.setBackgroundResource(R.drawable.border42c);
					} else if (v_statusnm1.equals("픽업")) {
						t16.setBackgroundResource(R.drawable.border43c);
					} else if (v_statusnm1.equals("완료")) {
						t16.setBackgroundResource(R.drawable.border44c);
					} else {
						t16.setBackgroundResource(R.drawable.border4);
					}
					t16.setTextAppearance(this, R.style.HeaderText);
					t16.setGravity(Gravity.CENTER_VERTICAL);
					TableRow.LayoutParams childParam6 = new TableRow.LayoutParams(
							0, TableRow.LayoutParams.FILL_PARENT);
					childParam6.weight = 0.12F;
					t16.setLayoutParams(childParam6);
					t16.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t16.setTextColor(Color.BLUE);
					r1.addView(t16);

					TextView t17 = new TextView(this);
					// Shows the driver fee with the food amount in brackets below it. Both go
					// through makeStringComma, so each must be empty or a whole number that fits
					// in a long.
					t17.setText(makeStringComma(jo
							.getString("F_KISA_FEE"))
							+ "\n["
							+ makeStringComma(jo
									.getString("F_FOOD_AMT")) + "]");

					if (v_statusnm1.equals("접수")) {
						t17.setBackgroundResource(R.drawable.border41c);
					} else if (v_statusnm1.equals("배차")) {
						t17.setBackgroundResource(R.drawable.border42c);
					} else if (v_statusnm1.equals("픽업")) {
						t17.setBackgroundResource(R.drawable.border43c);
					} else if (v_statusnm1.equals("완료")) {
						t17.setBackgroundResource(R.drawable.border44c);
					} else {
						t17.setBackgroundResource(R.drawable.border4);
					}
					t17.setTextAppearance(this, R.style.HeaderText);
					t17.setGravity(Gravity.CENTER_VERTICAL);
					// t17 reuses t16's LayoutParams object, so changing that object's weight
					// affects both columns.
					t17.setLayoutParams(childParam6);
					t17.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t17.setTextColor(Color.RED);
					r1.addView(t17);

					tv.addView(r1);

					// Payment types 신용 and 카드 turn the status text red.
					if (jo.getString("F_ETC4").equals("신용")
							|| jo.getString("F_ETC4").equals("카드")) {
						t4.setTextColor(Color.RED);
					}

					// Tapping the driver cell asks whether to call the driver. The clickable cell
					// consumes the tap, so the row's own listener does not also fire.
					t16.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {

							s_callbun = v.getTag().toString();
							call();
						}
					});

					// Tapping elsewhere in the row reads the seq back from column 0, stores it in
					// MyApp's v_seq, and then opens Orddetail.
					r1.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {

							MyApp myApp = (MyApp) getApplicationContext();
							TableRow child = (TableRow) v;
							TextView c_seq = (TextView) child.getChildAt(0);
							myApp.set_v_seq(c_seq.getText().toString());

							Intent intentOrddetail = new Intent(MyUse.this,
									Orddetail.class);
							startActivity(intentOrddetail);
						}
					});

				}
				// Totals are fetched on a separate plain thread after each parse that completes,
				// independently of the list task.
				new Thread(new Runnable() { public void run() { ordertotal_search(); } }).start();
			} catch (JSONException e) {
				Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			}

			// Reschedules the refresh tick 10000 ms (10 s) ahead. removeMessages first keeps at
			// most one tick pending, so a manual search does not start a second polling chain.
			// Only a non-empty response gets here. After a failed or empty fetch no tick is
			// pending, and refreshing waits for onResume or the search button. isStop stays as
			// onPause left it, so a tick that arrives while the screen is hidden fetches nothing.
			mHandler.removeMessages(what);
			mHandler.sendEmptyMessageDelayed(what, 10000);
		}
	}

	// Wide variant of the end step. It reads the same fetch result but builds a header row plus
	// one fixed-width, single-line cell per field, in the header's column order. The header is
	// always rebuilt. For a non-empty response it adds the data rows, clears isStop and schedules
	// the next tick; parse errors are ignored without a message.
	private void order_asyncsearchend() {

		MyApp myApp = (MyApp) getApplicationContext();

		pre_cnt = 0;
		TableLayout tv = (TableLayout) findViewById(R.id.TableLayout1);
		pre_cnt = tv.getChildCount();
		String[] pre_seq = new String[pre_cnt];
		String[] pre_status = new String[pre_cnt];
		// Starts at 1 to skip the header row at index 0, so slot 0 of both arrays stays null and
		// the comparison below also starts at 1. Here the full status cell text is kept, not a
		// two-character prefix.
		for (int i = 1; i < tv.getChildCount(); i++) {
			TableRow row1 = (TableRow) tv.getChildAt(i);
			TextView c_seq = (TextView) row1.getChildAt(0);
			TextView c_status = (TextView) row1.getChildAt(1);
			pre_seq[i] = c_seq.getText().toString();
			pre_status[i] = c_status.getText().toString();
		}

	    int childCount = tv.getChildCount();
	    tv.removeViews(0, childCount);

		TableRow rf = new TableRow(this);
		TableRow.LayoutParams llp1 = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT, 2.0f);
		rf.setLayoutParams(llp1);

		// Header cells get fixed pixel widths. The data cells below are added in the same order,
		// so column n of a data row sits under header cell n.
		TextView tf1 = new TextView(this);
		tf1.setText("seq");
		tf1.setBackgroundResource(R.drawable.rounded_corner6);
		tf1.setTextAppearance(this, R.style.HeaderText);
		tf1.setTextSize(5f);
		rf.addView(tf1);

		TextView tf4 = new TextView(this);
		tf4.setText("상태");
		tf4.setBackgroundResource(R.drawable.rounded_corner6);
		tf4.setTextAppearance(this, R.style.HeaderText);
		tf4.setTextSize(16f);
		tf4.setSingleLine();
		tf4.setWidth(150);
		tf4.setGravity(Gravity.CENTER_VERTICAL);
		rf.addView(tf4);
		
		TextView tf12 = new TextView(this);
		tf12.setText("도착지주소");
		tf12.setBackgroundResource(R.drawable.rounded_corner6);
		tf12.setTextAppearance(this, R.style.HeaderText);
		tf12.setWidth(900);
		tf12.setTextSize(16f);
		rf.addView(tf12);
		
		TextView tf7 = new TextView(this);
		tf7.setText("결제");
		tf7.setBackgroundResource(R.drawable.rounded_corner6);
		tf7.setTextAppearance(this, R.style.HeaderText);
		tf7.setWidth(250);
		tf7.setTextSize(16f);
		rf.addView(tf7);

		TextView tf14 = new TextView(this);
		tf14.setText("배달비");
		tf14.setBackgroundResource(R.drawable.rounded_corner6);
		tf14.setTextAppearance(this, R.style.HeaderText);
		tf14.setWidth(300);
		tf14.setTextSize(16f);
		rf.addView(tf14);

		TextView tf16 = new TextView(this);
		tf16.setText("배송기사");
		tf16.setBackgroundResource(R.drawable.rounded_corner6);
		tf16.setTextAppearance(this, R.style.HeaderText);
		tf16.setWidth(350);
		tf16.setTextSize(16f);
		rf.addView(tf16);

		TextView tf77 = new TextView(this);
		tf77.setText("요청");
		tf77.setBackgroundResource(R.drawable.rounded_corner6);
		tf77.setTextAppearance(this, R.style.HeaderText);
		tf77.setWidth(200);
		tf77.setTextSize(16f);
		rf.addView(tf77);
		
		TextView tf771 = new TextView(this);
		tf771.setText("경과");
		tf771.setBackgroundResource(R.drawable.rounded_corner6);
		tf771.setTextAppearance(this, R.style.HeaderText);
		tf771.setWidth(200);
		tf771.setTextSize(16f);
		rf.addView(tf771);
		
		TextView te77 = new TextView(this);
		te77.setText("카드승인정보");
		te77.setBackgroundResource(R.drawable.rounded_corner6);
		te77.setTextAppearance(this, R.style.HeaderText);
		te77.setWidth(700);
		te77.setTextSize(16f);
		rf.addView(te77);
		
		TextView te771 = new TextView(this);
		te771.setText("카드결제금액");
		te771.setBackgroundResource(R.drawable.rounded_corner6);
		te771.setTextAppearance(this, R.style.HeaderText);
		te771.setWidth(380);
		te771.setTextSize(16f);
		rf.addView(te771);
		
		TextView te3 = new TextView(this);
		te3.setText("음식금액");
		te3.setBackgroundResource(R.drawable.rounded_corner6);
		te3.setTextAppearance(this, R.style.HeaderText);
		te3.setSingleLine();
		te3.setWidth(300);
		te3.setTextSize(16f);
		te3.setGravity(Gravity.CENTER_VERTICAL);
		rf.addView(te3);
		
		TextView te33 = new TextView(this);
		te33.setText("기사휴대폰");
		te33.setBackgroundResource(R.drawable.rounded_corner6);
		te33.setTextAppearance(this, R.style.HeaderText);
		te33.setSingleLine();
		te33.setWidth(500);
		te33.setTextSize(16f);
		te33.setGravity(Gravity.CENTER_VERTICAL);
		rf.addView(te33);
		
		
		TextView tf17 = new TextView(this);
		tf17.setText("적요");
		tf17.setBackgroundResource(R.drawable.rounded_corner6);
		tf17.setTextAppearance(this, R.style.HeaderText);
		tf17.setWidth(1000);
		tf17.setTextSize(16f);
		rf.addView(tf17);

		TextView tf2 = new TextView(this);
		tf2.setText("일자");
		tf2.setBackgroundResource(R.drawable.rounded_corner6);
		tf2.setTextAppearance(this, R.style.HeaderText);
		tf2.setWidth(380);
		tf2.setTextSize(16f);
		tf2.setSingleLine();
		tf2.setGravity(Gravity.CENTER_VERTICAL);
		rf.addView(tf2);

		TextView tf3 = new TextView(this);
		tf3.setText("시간");
		tf3.setBackgroundResource(R.drawable.rounded_corner6);
		tf3.setTextAppearance(this, R.style.HeaderText);
		tf3.setSingleLine();
		tf3.setWidth(220);
		tf3.setTextSize(16f);
		tf3.setGravity(Gravity.CENTER_VERTICAL);
		rf.addView(tf3);

		TextView tf5 = new TextView(this);
		tf5.setText("운행");
		tf5.setBackgroundResource(R.drawable.rounded_corner6);
		tf5.setTextAppearance(this, R.style.HeaderText);
		tf5.setWidth(300);
		tf5.setTextSize(16f);
		tf5.setGravity(Gravity.CENTER_VERTICAL);
		tf5.setSingleLine();
		rf.addView(tf5);

		TextView tf6 = new TextView(this);
		tf6.setText("구분");
		tf6.setBackgroundResource(R.drawable.rounded_corner6);
		tf6.setTextAppearance(this, R.style.HeaderText);
		tf6.setWidth(300);
		tf6.setTextSize(16f);
		rf.addView(tf6);

		TextView tf9 = new TextView(this);
		tf9.setText("담당자");
		tf9.setBackgroundResource(R.drawable.rounded_corner6);
		tf9.setTextAppearance(this, R.style.HeaderText);
		tf9.setWidth(300);
		tf9.setTextSize(16f);
		rf.addView(tf9);

		TextView tf10 = new TextView(this);
		tf10.setText("핸드폰");
		tf10.setBackgroundResource(R.drawable.rounded_corner6);
		tf10.setTextAppearance(this, R.style.HeaderText);
		tf10.setWidth(600);
		tf10.setTextSize(16f);
		rf.addView(tf10);

		TextView tf11 = new TextView(this);
		tf11.setText("출발지");
		tf11.setBackgroundResource(R.drawable.rounded_corner6);
		tf11.setTextAppearance(this, R.style.HeaderText);
		tf11.setWidth(600);
		tf11.setTextSize(16f);
		rf.addView(tf11);

		TextView tf13 = new TextView(this);
		tf13.setText("합계요금");
		tf13.setBackgroundResource(R.drawable.rounded_corner6);
		tf13.setTextAppearance(this, R.style.HeaderText);
		tf13.setWidth(300);
		tf13.setTextSize(16f);
		rf.addView(tf13);

		TextView tf18 = new TextView(this);
		tf18.setText("접수자");
		tf18.setBackgroundResource(R.drawable.rounded_corner6);
		tf18.setTextAppearance(this, R.style.HeaderText);
		tf18.setWidth(300);
		tf18.setTextSize(16f);
		rf.addView(tf18);

		TextView tf19 = new TextView(this);
		tf19.setText("주문");
		tf19.setBackgroundResource(R.drawable.rounded_corner6);
		tf19.setTextAppearance(this, R.style.HeaderText);
		tf19.setWidth(300);
		tf19.setTextSize(16f);
		rf.addView(tf19);

		TextView tf20 = new TextView(this);
		tf20.setText("접수점");
		tf20.setBackgroundResource(R.drawable.rounded_corner6);
		tf20.setTextAppearance(this, R.style.HeaderText);
		tf20.setWidth(300);
		tf20.setTextSize(16f);
		rf.addView(tf20);

		TextView tf21 = new TextView(this);
		tf21.setText("운행점");
		tf21.setBackgroundResource(R.drawable.rounded_corner6);
		tf21.setTextAppearance(this, R.style.HeaderText);
		tf21.setWidth(300);
		tf21.setTextSize(16f);
		rf.addView(tf21);

		TextView tf22 = new TextView(this);
		tf22.setText("조정요금");
		tf22.setBackgroundResource(R.drawable.rounded_corner6);
		tf22.setTextAppearance(this, R.style.HeaderText);
		tf22.setWidth(300);
		tf22.setTextSize(16f);
		rf.addView(tf22);

		TextView tf23 = new TextView(this);
		tf23.setText("택송료");
		tf23.setBackgroundResource(R.drawable.rounded_corner6);
		tf23.setTextAppearance(this, R.style.HeaderText);
		tf23.setWidth(300);
		tf23.setTextSize(16f);
		rf.addView(tf23);

		// The empty last header cell stands over the F_KISA_SEQ column.
		TextView tf111 = new TextView(this);
		tf111.setText("");
		tf111.setBackgroundResource(R.drawable.rounded_corner6);
		tf111.setTextAppearance(this, R.style.HeaderText);
		tf111.setTextSize(5f);
		rf.addView(tf111);
		
		tv.addView(rf);

		if (jsonString1.equals("")) {

		} else {

			try {
				JSONArray ja = new JSONArray(jsonString1);

				int count = ja.length();

				for (int i = 0; i < count; i++) {
					JSONObject jo = ja.getJSONObject(i);
					TableRow r1 = new TableRow(this);
					TableRow.LayoutParams llp = new TableRow.LayoutParams(
							TableRow.LayoutParams.FILL_PARENT,
							TableRow.LayoutParams.FILL_PARENT, 2.0f);
					r1.setLayoutParams(llp);
					r1.setClickable(true);

					String v_statusnm = jo.getString("F_STATUS");
					v_statusnm = v_statusnm.replace("오더", "");
					v_statusnm = v_statusnm.replace("배송", "");
					String v_statusnm1 = v_statusnm.substring(0, 2);

					TextView t1 = new TextView(this);
					t1.setText(jo.getString("f_seq"));
					t1.setBackgroundResource(R.drawable.border);
					t1.setTextAppearance(this, R.style.HeaderText);
					t1.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t1.setSingleLine();
					r1.addView(t1);

					TextView t4 = new TextView(this);
					// Unlike the compact variant, this test uses the full status text. 직권 replaces
					// it only when the text is exactly 접수 and a driver name is present.
					if (v_statusnm.equals("접수")
							&& !jo.getString("F_KISA_NM").equals("")) {
						t4.setText("직권");
					} else {
						t4.setText(v_statusnm.trim());
					}
					t4.setTextAppearance(this, R.style.HeaderText);
					t4.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));

					if (v_statusnm1.equals("접수")) {
						t4.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t4.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t4.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t4.setBackgroundResource(R.drawable.border44);
					} else {
						t4.setBackgroundResource(R.drawable.border4);
					}

					t4.setSingleLine();
					t4.setWidth(150);
					t4.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(t4);
					
					
					// Same cue logic as the compact variant, but without the 일자 exception. A
					// changed status whose new prefix is 배차 or 완료 plays the matching sound. The
					// old value is the whole status cell, while the new value is the two-character
					// prefix.
					for (int j = 1; j < pre_cnt; j++) {
						if (pre_seq[j].equals(
								jo.getString("f_seq"))) {
							if (!pre_status[j].equals(v_statusnm1)) {
								if (v_statusnm1.equals("배차")) {
									pool.play(sound_sel, 1, 1, 0, 0, 1);
								}
								if (v_statusnm1.equals("완료")) {
									pool.play(sound_end, 1, 1, 0, 0, 1);
								}
							}
						}
					}

					TextView t12 = new TextView(this);
					t12.setText(jo.getString("F_CUST_ADDR2").trim());
					t12.setTextAppearance(this, R.style.HeaderText);
					
					if (v_statusnm1.equals("접수")) {
						t12.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t12.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t12.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t12.setBackgroundResource(R.drawable.border44);
					} else {
						t12.setBackgroundResource(R.drawable.border4);
					}
					
					t12.setGravity(Gravity.CENTER_VERTICAL);
					t12.setWidth(900);
					t12.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t12.setSingleLine();
					r1.addView(t12);
					
					TextView t7 = new TextView(this);
					t7.setText(jo.getString("F_ETC4"));

					if (v_statusnm1.equals("접수")) {
						t7.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t7.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t7.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t7.setBackgroundResource(R.drawable.border44);
					} else {
						t7.setBackgroundResource(R.drawable.border4);
					}
					t7.setTextAppearance(this, R.style.HeaderText);
					t7.setGravity(Gravity.CENTER_VERTICAL);
					t7.setWidth(250);
					t7.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t7.setSingleLine();
					r1.addView(t7);
					
					
					TextView t14 = new TextView(this);
					// Like every amount column here, this goes through makeStringComma, so a
					// non-integer value throws NumberFormatException, which the JSONException
					// catch does not handle.
					t14.setText(makeStringComma(jo.getString("F_KISA_FEE")));	
					if (v_statusnm1.equals("접수")) {
						t14.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t14.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t14.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t14.setBackgroundResource(R.drawable.border44);
					} else {
						t14.setBackgroundResource(R.drawable.border4);
					}
					t14.setTextAppearance(this, R.style.HeaderText);
					t14.setGravity(Gravity.CENTER);
					t14.setWidth(300);
					t14.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t14.setSingleLine();
					r1.addView(t14);
					
					
					TextView t16 = new TextView(this);
					t16.setTag(jo.getString("f_kisa_hpno") + "^"
							+ jo.getString("F_KISA_BUN") + "-"
							+ jo.getString("F_KISA_NM1"));
					t16.setText(jo.getString("F_KISA_NM"));

					if (v_statusnm1.equals("접수")) {
						t16.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t16.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t16.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t16.setBackgroundResource(R.drawable.border44);
					} else {
						t16.setBackgroundResource(R.drawable.border4);
					}
					t16.setTextAppearance(this, R.style.HeaderText);
					t16.setGravity(Gravity.CENTER_VERTICAL);
					t16.setWidth(350);
					t16.setTextSize(Integer
							.parseInt(myApp.get_m_KEY_fontsize()));
					t16.setTextColor(Color.BLUE);
					t16.setSingleLine();
					r1.addView(t16);
					

					TextView t77 = new TextView(this);
					t77.setText(jo.getString("F_REQ_TIME"));
					
					if (v_statusnm1.equals("접수")) {
						t77.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t77.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t77.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t77.setBackgroundResource(R.drawable.border44);
					} else {
						t77.setBackgroundResource(R.drawable.border4);
					}
					t77.setTextAppearance(this, R.style.HeaderText);
					t77.setGravity(Gravity.CENTER_VERTICAL);
					t77.setWidth(200);
					t77.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t77.setSingleLine();
					r1.addView(t77);
					
					
					TextView t771 = new TextView(this);
					t771.setText(jo.getString("f_min"));
					
					if (v_statusnm1.equals("접수")) {
						t771.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t771.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t771.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t771.setBackgroundResource(R.drawable.border44);
					} else {
						t771.setBackgroundResource(R.drawable.border4);
					}
					t771.setTextAppearance(this, R.style.HeaderText);
					t771.setGravity(Gravity.CENTER_VERTICAL);
					t771.setWidth(200);
					t771.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t771.setSingleLine();
					r1.addView(t771);
					
					
					TextView tee77 = new TextView(this);
					tee77.setText(jo.getString("F_APPR_NO"));
					if (v_statusnm1.equals("접수")) {
						tee77.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						tee77.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						tee77.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						tee77.setBackgroundResource(R.drawable.border44);
					} else {
						tee77.setBackgroundResource(R.drawable.border4);
					}
					
					tee77.setTextAppearance(this, R.style.HeaderText);
					tee77.setGravity(Gravity.CENTER_VERTICAL);
					tee77.setWidth(700);
					tee77.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					tee77.setSingleLine();
					r1.addView(tee77);
					
					TextView tee771 = new TextView(this);
                     
					tee771.setText(makeStringComma(jo.getString("F_CARD_AMT")));
					if (v_statusnm1.equals("접수")) {
						tee771.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						tee771.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						tee771.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						tee771.setBackgroundResource(R.drawable.border44);
					} else {
						tee771.setBackgroundResource(R.drawable.border4);
					}
					tee771.setTextAppearance(this, R.style.HeaderText);
					tee771.setGravity(Gravity.CENTER_VERTICAL);
					tee771.setWidth(380);
					tee771.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					tee771.setSingleLine();
					r1.addView(tee771);
					
					TextView tee3 = new TextView(this);
					tee3.setText(makeStringComma(jo.getString("F_FOOD_AMT")));
					
					if (v_statusnm1.equals("접수")) {
						tee3.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						tee3.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						tee3.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						tee3.setBackgroundResource(R.drawable.border44);
					} else {
						tee3.setBackgroundResource(R.drawable.border4);
					}
					tee3.setTextAppearance(this, R.style.HeaderText);
					tee3.setSingleLine();
					tee3.setWidth(300);
					tee3.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					tee3.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(tee3);
					
					TextView tee33 = new TextView(this);
					tee33.setText(jo.getString("f_kisa_hpno"));
					
					if (v_statusnm1.equals("접수")) {
						tee33.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						tee33.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						tee33.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						tee33.setBackgroundResource(R.drawable.border44);
					} else {
						tee33.setBackgroundResource(R.drawable.border4);
					}
					tee33.setTextAppearance(this, R.style.HeaderText);
					tee33.setSingleLine();
					tee33.setWidth(500);
					tee33.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					tee33.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(tee33);
					
					
					TextView t17 = new TextView(this);
					t17.setText(jo.getString("F_ORDER_BIGO"));
					
					if (v_statusnm1.equals("접수")) {
						t17.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t17.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t17.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t17.setBackgroundResource(R.drawable.border44);
					} else {
						t17.setBackgroundResource(R.drawable.border4);
					}
					t17.setTextAppearance(this, R.style.HeaderText);
					t17.setGravity(Gravity.CENTER_VERTICAL);
					t17.setWidth(1000);
					t17.setTextSize(Integer
							.parseInt(myApp.get_m_KEY_fontsize()));
					t17.setSingleLine();
					r1.addView(t17);

					TextView t2 = new TextView(this);
					t2.setText(jo.getString("F_ORDER_DTE"));
					
					
					if (v_statusnm1.equals("접수")) {
						t2.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t2.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t2.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t2.setBackgroundResource(R.drawable.border44);
					} else {
						t2.setBackgroundResource(R.drawable.border4);
					}
					t2.setTextAppearance(this, R.style.HeaderText);
					t2.setWidth(380);
					t2.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t2.setSingleLine();
					t2.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(t2);

					TextView t3 = new TextView(this);
					t3.setText(jo.getString("F_ORDER_TIME"));
					if (v_statusnm1.equals("접수")) {
						t3.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t3.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t3.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t3.setBackgroundResource(R.drawable.border44);
					} else {
						t3.setBackgroundResource(R.drawable.border4);
					}
					t3.setTextAppearance(this, R.style.HeaderText);
					t3.setSingleLine();
					t3.setWidth(180);
					t3.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t3.setGravity(Gravity.CENTER_VERTICAL);
					r1.addView(t3);

					TextView t5 = new TextView(this);
					t5.setText(jo.getString("F_ETC2"));
					
					if (v_statusnm1.equals("접수")) {
						t5.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t5.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t5.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t5.setBackgroundResource(R.drawable.border44);
					} else {
						t5.setBackgroundResource(R.drawable.border4);
					}
					t5.setTextAppearance(this, R.style.HeaderText);
					t5.setWidth(300);
					t5.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t5.setGravity(Gravity.CENTER_VERTICAL);
					t5.setSingleLine();
					r1.addView(t5);

					TextView t6 = new TextView(this);
					t6.setText(jo.getString("F_ETC1"));
					
					if (v_statusnm1.equals("접수")) {
						t6.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t6.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t6.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t6.setBackgroundResource(R.drawable.border44);
					} else {
						t6.setBackgroundResource(R.drawable.border4);
					}
					t6.setTextAppearance(this, R.style.HeaderText);
					t6.setGravity(Gravity.CENTER_VERTICAL);
					t6.setWidth(300);
					t6.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t6.setSingleLine();
					r1.addView(t6);

					TextView t9 = new TextView(this);
					t9.setText(jo.getString("F_CUST_PRS"));
					
					if (v_statusnm1.equals("접수")) {
						t9.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t9.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t9.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t9.setBackgroundResource(R.drawable.border44);
					} else {
						t9.setBackgroundResource(R.drawable.border4);
					}				
					t9.setTextAppearance(this, R.style.HeaderText);
					t9.setGravity(Gravity.CENTER_VERTICAL);
					t9.setWidth(300);
					t9.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t9.setSingleLine();
					r1.addView(t9);

					TextView t10 = new TextView(this);
					t10.setText(jo.getString("F_CUST_HPNO"));
					if (v_statusnm1.equals("접수")) {
						t10.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t10.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t10.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t10.setBackgroundResource(R.drawable.border44);
					} else {
						t10.setBackgroundResource(R.drawable.border4);
					}
					t10.setTextAppearance(this, R.style.HeaderText);
					t10.setGravity(Gravity.CENTER_VERTICAL);
					t10.setWidth(600);
					t10.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t10.setSingleLine();
					r1.addView(t10);

					TextView t11 = new TextView(this);
					t11.setText(String
							.valueOf(jo.getString("F_CUST_ADDRDONGNM1")));
					if (v_statusnm1.equals("접수")) {
						t11.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t11.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t11.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t11.setBackgroundResource(R.drawable.border44);
					} else {
						t11.setBackgroundResource(R.drawable.border4);
					}
					t11.setTextAppearance(this, R.style.HeaderText);
					t11.setGravity(Gravity.CENTER_VERTICAL);
					t11.setWidth(600);
					t11.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t11.setSingleLine();
					r1.addView(t11);

					TextView t13 = new TextView(this);
					t13.setText(makeStringComma(jo
							.getString("F_ORDER_TOTFEE")));
					if (v_statusnm1.equals("접수")) {
						t13.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t13.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t13.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t13.setBackgroundResource(R.drawable.border44);
					} else {
						t13.setBackgroundResource(R.drawable.border4);
					}
					t13.setTextAppearance(this, R.style.HeaderText);
					t13.setGravity(Gravity.CENTER_VERTICAL);
					t13.setWidth(300);
					t13.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t13.setSingleLine();
					r1.addView(t13);

					TextView t18 = new TextView(this);
					t18.setText(jo.getString("F_RECV_SEQNM"));
					
					if (v_statusnm1.equals("접수")) {
						t18.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t18.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t18.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t18.setBackgroundResource(R.drawable.border44);
					} else {
						t18.setBackgroundResource(R.drawable.border4);
					}
					t18.setTextAppearance(this, R.style.HeaderText);
					t18.setGravity(Gravity.CENTER_VERTICAL);
					t18.setWidth(300);
					t18.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t18.setSingleLine();
					r1.addView(t18);

					TextView t19 = new TextView(this);
					t19.setText(jo.getString("F_ORDER_GBN"));
					
					if (v_statusnm1.equals("접수")) {
						t19.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t19.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t19.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t19.setBackgroundResource(R.drawable.border44);
					} else {
						t19.setBackgroundResource(R.drawable.border4);
					}
					t19.setTextAppearance(this, R.style.HeaderText);
					t19.setGravity(Gravity.CENTER_VERTICAL);
					t19.setWidth(300);
					t19.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t19.setSingleLine();
					r1.addView(t19);

					TextView t20 = new TextView(this);
					t20.setText(jo.getString("F_BRAN_CDNM"));
					if (v_statusnm1.equals("접수")) {
						t20.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t20.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t20.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t20.setBackgroundResource(R.drawable.border44);
					} else {
						t20.setBackgroundResource(R.drawable.border4);
					}
					t20.setTextAppearance(this, R.style.HeaderText);
					t20.setGravity(Gravity.CENTER_VERTICAL);
					t20.setWidth(300);
					t20.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t20.setSingleLine();
					r1.addView(t20);

					TextView t21 = new TextView(this);
					t21.setText(jo.getString("F_BRAN_KNM"));
					if (v_statusnm1.equals("접수")) {
						t21.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t21.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t21.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t21.setBackgroundResource(R.drawable.border44);
					} else {
						t21.setBackgroundResource(R.drawable.border4);
					}
					t21.setTextAppearance(this, R.style.HeaderText);
					t21.setGravity(Gravity.CENTER_VERTICAL);
					t21.setWidth(300);
					t21.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t21.setSingleLine();
					r1.addView(t21);

					TextView t22 = new TextView(this);
					t22.setText(makeStringComma(jo
							.getString("F_ORDER_ADDFEE")));
					if (v_statusnm1.equals("접수")) {
						t22.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t22.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t22.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t22.setBackgroundResource(R.drawable.border44);
					} else {
						t22.setBackgroundResource(R.drawable.border4);
					}
					t22.setTextAppearance(this, R.style.HeaderText);
					t22.setGravity(Gravity.CENTER_VERTICAL);
					t22.setWidth(300);
					t22.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t22.setSingleLine();
					r1.addView(t22);

					TextView t23 = new TextView(this);
					t23.setText(makeStringComma(jo
							.getString("F_ORDER_TFEE")));
					if (v_statusnm1.equals("접수")) {
						t23.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t23.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t23.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t23.setBackgroundResource(R.drawable.border44);
					} else {
						t23.setBackgroundResource(R.drawable.border4);
					}
					t23.setTextAppearance(this, R.style.HeaderText);
					t23.setGravity(Gravity.CENTER_VERTICAL);
					t23.setWidth(300);
					t23.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t23.setSingleLine();
					r1.addView(t23);
					
					TextView t233 = new TextView(this);
					t233.setText(jo.getString("F_KISA_SEQ"));
					if (v_statusnm1.equals("접수")) {
						t233.setBackgroundResource(R.drawable.border41);
					} else if (v_statusnm1.equals("배차")) {
						t233.setBackgroundResource(R.drawable.border42);
					} else if (v_statusnm1.equals("픽업")) {
						t233.setBackgroundResource(R.drawable.border43);
					} else if (v_statusnm1.equals("완료")) {
						t233.setBackgroundResource(R.drawable.border44);
					} else {
						t233.setBackgroundResource(R.drawable.border4);
					}
					t233.setTextAppearance(this, R.style.HeaderText);
					t233.setGravity(Gravity.CENTER_VERTICAL);
					// F_KISA_SEQ sits in a 1-pixel cell at the end of the row, so it is present in
					// the row but barely visible.
					t233.setWidth(1);
					t233.setTextSize(Integer.parseInt(myApp.get_m_KEY_fontsize()));
					t233.setSingleLine();
					r1.addView(t233);

					// Payment types 신용 and 카드 turn the payment cell red.
					if (jo.getString("F_ETC4").equals("신용")
							|| jo.getString("F_ETC4").equals("카드")) {
						t7.setTextColor(Color.RED);
					}

					tv.addView(r1);
					
					// Returning false means a long press is not consumed.
					r1.setOnLongClickListener(new OnLongClickListener(){
						public boolean onLongClick(View v) {
						    return false;
						}});
					
					
					
					t16.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {

							s_callbun = v.getTag().toString();
							call();
						}
					});

					r1.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {

							MyApp myApp = (MyApp) getApplicationContext();
							TableRow child = (TableRow) v;
							TextView c_seq = (TextView) child.getChildAt(0);
							myApp.set_v_seq(c_seq.getText().toString());

							Intent intentOrddetail = new Intent(MyUse.this,
									Orddetail.class);
							startActivity(intentOrddetail);
						}
					});

				}
				// Totals are refreshed after each list parse that completes.
				new Thread(new Runnable() { public void run() { ordertotal_search(); } }).start();
			} catch (JSONException e) {
			}

			// Clears isStop, so the tick posted next will fetch even if onPause had set the flag
			// earlier.
			isStop = false;

			mHandler.removeMessages(what);
			mHandler.sendEmptyMessageDelayed(what, 10000);
		}
	}

	// Splits the driver tag at ^ into phone and label, keeps the phone in s_callbun, and asks for
	// confirmation using the label. Yes dials tel: plus the phone directly with ACTION_CALL, which
	// Android allows only with the CALL_PHONE permission; No cancels. The Yes handler reads
	// s_callbun when tapped, not when the dialog is built.
	private void call() {
		// A tag without ^ yields one element, and data[1] would throw. The tags built in this
		// class always contain ^, even when the phone part is empty.
		String[] data = s_callbun.split("\\^");
		String s_name = data[1];
		s_callbun =	data[0];

		AlertDialog.Builder alt_blds = new AlertDialog.Builder(this);
		alt_blds.setMessage(s_name + " 전화 하시겠습니까 ?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								Intent intentCall = new Intent(
										Intent.ACTION_CALL, Uri
												.parse("tel:" + s_callbun));

								startActivity(intentCall);

							}

						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

					}

				});
		AlertDialog alerts = alt_blds.create();

		alerts.setTitle("전화걸기");
		alerts.show();

	}
	
	// Formats a whole-number string with thousands separators; for example, "1234567" becomes
	// "1,234,567" and "-4500" becomes "-4,500". An empty string returns empty. Text that
	// Long.parseLong rejects, such as "12.5" or "1,000", throws NumberFormatException to the
	// caller.
	protected String makeStringComma(String str) { 

		if (str.length() == 0) 
			return ""; 

		long value = Long.parseLong(str); 
		DecimalFormat format = new DecimalFormat("###,###"); 
		return format.format(value); 

		} 

	// Fills the total buttons and the notice text for the same date range as the list. Runs on its
	// own thread, started after each list refresh, and fills the views on the UI thread. Does
	// nothing when offline.
	private void ordertotal_search() {

		// When offline this returns without a message, unlike order_search, which shows Net_Fail.
		if (isOnline() == false) {

		} else {

			// The date buttons are read from this worker thread. The totals cover the same range
			// as the list only if neither button changes between the two fetches.
			Button bt1 = (Button) findViewById(R.id.txtdte1);
			String s_dte1 = bt1.getText().toString();
			Button bt2 = (Button) findViewById(R.id.txtdte2);
			String s_dte2 = bt2.getText().toString();
			MyApp myApp = (MyApp) getApplicationContext();
			
			StringBuilder sb = new StringBuilder();
			try {
		     // 검색
             URL url = new URL(
            		 	  myApp.get_v_url()	+ "storen/storeordertotal.php?cust_seq="
                          + myApp.get_m_SEQ() + "&s_dte1=" + s_dte1 + "&s_dte2="
                          + s_dte2 + "&bran_cd=" + myApp.get_m_bran_cd());
			
			// Same v_ddos switch as the list fetch: "2" selects the .asp endpoint under
			// get_v_urlb(). bran_cd is sent in addition to the list's parameters.
			if (myApp.get_v_ddos().equals("2")) {
				url = new URL(
						myApp.get_v_urlb() + "storen/storeordertotal.asp?cust_seq="
								+ myApp.get_m_SEQ() + "&s_dte1=" + s_dte1 + "&s_dte2="
								+ s_dte2 + "&bran_cd=" + myApp.get_m_bran_cd());
			}
			
			 HttpURLConnection conn = (HttpURLConnection) url.openConnection();
             if (conn != null) {
                 conn.setConnectTimeout(10000);
                 conn.setUseCaches(false);
                 if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                     BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                     while (true) {
                         String line = br.readLine();
                         if (line == null)
                             break;
                         sb.append(line + "\n");
                     }
                     br.close();
                 }
                 conn.disconnect();
             }
		} catch (Exception ex) {
			// Any failure returns before runOnUiThread, leaving the totals and the notice as they
			// were.
			return;
		}
		final String jsonString = sb.toString();
			
			// Views are touched only inside runOnUiThread. An empty or malformed body throws
			// JSONException there, which is caught, so the previous totals stay on screen.
			runOnUiThread(new Runnable() { public void run() {
			String ssmsg = "";

			try {
				JSONArray ja = new JSONArray(jsonString);

				// Each array object overwrites the same buttons, so with several objects the last
				// one wins. The notice text ssmsg, by contrast, keeps growing across them.
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);

					Button bttxt3 = (Button) findViewById(R.id.txt3);
					bttxt3.setText("현금 " + makeStringComma(jo.getString("cnt1")));
					Button bttxt1 = (Button) findViewById(R.id.txt1);
					bttxt1.setText("카드 " + makeStringComma(jo.getString("cnt2")));
					Button bttxt2 = (Button) findViewById(R.id.txt2);
					bttxt2.setText("선결제 " + makeStringComma(jo.getString("cnt3")));
					Button bttxt4 = (Button) findViewById(R.id.txt4);
					bttxt4.setText("합계 " + makeStringComma(jo.getString("cnt4")));
					Button bttxt5 = (Button) findViewById(R.id.txt5);
					bttxt5.setText("적립금 " + makeStringComma(jo.getString("CUSTOMER_AMT")));
					// An empty or zero CUSTOMER_AMT falls back to the amount MyApp holds as
					// CUST_AMT1.
					if (jo.getString("CUSTOMER_AMT").equals(
							"") || jo.getString("CUSTOMER_AMT").equals("0")) {
						bttxt5.setText("적립금 " + makeStringComma(myApp.get_m_CUST_AMT1()));
					}
					
					Button bttxt55 = (Button) findViewById(R.id.txt55);
					bttxt55.setText("배달비 " + makeStringComma(jo.getString("f_order_totfee")));
				
					
					// Order counts lead the notice unless poscnt_yn is "N", and surcharge flags
					// and delays are appended after them. For example, cnt11 3, cnt22 2 and
					// R_HAL_NHT 1 give "접수:3건 진행:2건  심야할증".
					if (!myApp.get_m_poscnt_yn().equals("N")){
				      ssmsg = "접수:" + jo.getString("cnt11") + "건" + " 진행:" + jo.getString("cnt22") + "건"; 
					}
					
					if (jo.getString("R_HAL_SNOW").equals("1")) {
						ssmsg = ssmsg + "  비/눈할증";
					}
					if (jo.getString("R_HAL_H").equals("1")) {
						ssmsg = ssmsg + "  휴일할증";
					}
					
					if (jo.getString("R_HAL_NHT").equals("1")) {
						ssmsg = ssmsg + "  심야할증";
					}
					
					// Delay values of "" or "0" add nothing. Any other value adds its own line
					// with that number of minutes.
					if (!jo.getString("F_STOREKONGI").equals("")
							&& !jo.getString("F_STOREKONGI")
									.equals("0")) {
						ssmsg = ssmsg + ""	+ "\n" + jo.getString("F_STOREKONGI") + "분 신규콜이 지연됩니다";
					}
					
					if (!jo.getString("F_ADD_DELAY").equals("")
							&& !jo.getString("F_ADD_DELAY")
									.equals("0")) {
						ssmsg = ssmsg + ""	+ "\n" + jo.getString("F_ADD_DELAY") + "분 추가 지연됩니다";
					}

					EditText ettxtmsg = (EditText) findViewById(R.id.txtmsg);
					ettxtmsg.setText(ssmsg);
					// F_CLOSEGBN "1" replaces the whole notice with 업무종료.
					if (jo.getString("F_CLOSEGBN").equals("1")) {
						ettxtmsg.setText("업무종료");
					} 

				}
			} catch (JSONException e) {
			}
			} });

		}

	}

	// Opens the date picker preset to today, not to the date currently on the tapped button. The
	// chosen date arrives in ondate.
	private void showDatePicker() {
		DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar calendar = Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", calendar.get(Calendar.YEAR));
		args.putInt("month", calendar.get(Calendar.MONTH));
		args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		/**
		 * Set Call back to capture selected date
		 */
		date.setCallBack(ondate);
		date.show(getSupportFragmentManager(), "Date Picker");
	}

	@Override
	protected void onRestart() {

		super.onRestart();

	}

	@Override
	protected void onStop() {

		super.onStop();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// Loads the font and volume settings into MyApp before any fetch, so the rebuild can read the
	// font size. It then clears isStop and refreshes unless close_gbn is "1". close_gbn is cleared
	// on every resume, so a "1" skips only one refresh.
	@Override
	protected void onResume() {

		MyApp myApp = (MyApp) getApplicationContext();

		SharedPreferences prefa;
		prefa = getSharedPreferences("PreSeta", MODE_PRIVATE);
		// A missing or empty value falls back to 18 for font size and 7 for volume. Stored values
		// must be numeric text, because the rebuild parses the font size with Integer.parseInt.
		String text_KEY_fontsize = prefa.getString(KEY_fontsize, "18");
		if (text_KEY_fontsize.equals("")) {
			text_KEY_fontsize = "18";
		}
		myApp.set_m_KEY_fontsize(text_KEY_fontsize);

		SharedPreferences prefb;
		prefb = getSharedPreferences("PreSetb", MODE_PRIVATE);
		String text_KEY_volsize = prefb.getString(KEY_volsize, "7");
		if (text_KEY_volsize.equals("")) {
			text_KEY_volsize = "7";
		}
		myApp.set_m_KEY_volsize(text_KEY_volsize);

		isStop = false;

		if (!myApp.get_close_gbn().equals("1")) {
			order_search();
		}
		myApp.set_close_gbn("");

		super.onResume();

	}

	@Override
	public void onLowMemory() {

		super.onLowMemory();

	}

	// Stops ticks from fetching while the screen is hidden. A tick already pending still runs and
	// updates the end date, but it posts no further tick.
	@Override
	public void onPause() {
		isStop = true;
		super.onPause();

	}

	// Releases the sound pool and removes any pending tick, so the handler does not run against a
	// destroyed activity. It also stops the service started in onCreate and unregisters the
	// receiver registered there.
	@Override
	public void onDestroy() {
		pool.stop(sound_sel);
		pool.stop(sound_end);
		pool.release();

		mHandler.removeMessages(what);
		stopService(new Intent("com.example.storen.service").setPackage(getPackageName()));
		unregisterFinishedReceiver();
		super.onDestroy();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// KILL_ACT defaults to false when the extra is absent.
		boolean isKill = intent.getBooleanExtra("KILL_ACT", false);
		if (isKill) {
			close();
		}
	}

	private void close() {
	}

	// Called once from onCreate. onDestroy must unregister exactly once, since unregistering a
	// receiver that is not registered throws IllegalArgumentException.
	private void registerFinishedReceiver() {
		IntentFilter filter = new IntentFilter(FINISH_ACTION_NAME);
		registerReceiver(finishedReceiver, filter);
	}

	private void unregisterFinishedReceiver() {
		unregisterReceiver(finishedReceiver);
	}

	// Wraps one list fetch: a progress dialog at the bottom on the UI thread, order_asyncsearch on
	// a worker thread, then order_asyncsearchend1 back on the UI thread. Data passes only through
	// the jsonString1 field; doInBackground returns null, so onPostExecute's result carries
	// nothing.
	private class SearchTask extends AsyncTask<String, Integer, Double> {

		/**
		 * The dialog is built when the task object is constructed, including each task a tick
		 * creates.
		 */
		ProgressDialog asyncDialog = new ProgressDialog(MyUse.this);

		@Override
		protected void onPreExecute() {

			// With no dimming, a transparent background and bottom gravity, the dialog leaves the
			// list visible while it loads.
			asyncDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			asyncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//투명 배경
			asyncDialog.getWindow().setGravity(Gravity.BOTTOM);
		 	asyncDialog.setMessage("조회중입니다...");
			// show dialog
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
			// Dismissed before the rebuild, on the UI thread where onPostExecute runs.
			asyncDialog.dismiss();
			

			
			order_asyncsearchend1();

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			// A cancelled task gets this call instead of onPostExecute, so it dismisses the dialog
			// and skips both the rebuild and the next tick.
			asyncDialog.dismiss();
			super.onCancelled();
		}
	}

}
