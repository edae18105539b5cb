/*
 * Lets the user pick an address in two steps, then hands the choice back through shared state and
 * closes. A DongSearchTask fetches a JSON list of building and dong entries for the spinner's
 * address mode and fills TableLayout1. Once that list is drawn, the first entry is chosen
 * automatically and an AddrSearchTask fetches its address rows into TableLayout2. Tapping a dong
 * row, a filter button or the search button reruns the address fetch with other filter fields.
 * s_build, s_dong, v_search and s_cmdinq carry the filter between the UI thread and the background
 * fetches. Tapping an address row writes into Orddetail's static fields and MyApp, then finishes.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for all sixteen filter buttons and the search button; onClick
 * dispatches on the view id.
 */
public class Postno2 extends Activity implements View.OnClickListener {

	TextView textview;
	Intent intent;
	Bundle extraBundle;
	/**
	 * Raw body of the dong list response. It is reset to empty at the start of each fetch, so a
	 * failed or non-200 request leaves it empty and no rows are drawn.
	 */
	private String jsonString1 = "";
	/**
	 * Raw body of the address list response, with the same empty-on-failure rule as jsonString1.
	 */
	private String jsonString2 = "";



	/**
	 * Building number sent as s_build in the address request. It is set from the first dong row
	 * after that list loads, or from a tapped dong row.
	 */
	private String s_build = "";

	/**
	 * Address filter. It holds a consonant or letter from a filter button, empty for an unfiltered
	 * list, or the typed text when s_cmdinq is "1". It is URL-encoded in place just before the
	 * request.
	 */
	private String v_search = "";
	/**
	 * Set to "1" only by the search button, which selects the donginq22 endpoint and the typed
	 * text. It is cleared after every address request, so later requests use donginq2.
	 */
	private String s_cmdinq = "";
	/**
	 * Spinner text captured when the address list is drawn; the row click handler compares it with
	 * the first spinner entry.
	 */
	private String spstr = "";
	/**
	 * Dong name of the current building, used as the picked dong name when the second address mode
	 * is active.
	 */
	private String s_dong = "";


	ArrayList<String> arraylist;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Allows network and disk work on any thread, including the UI thread, for API levels
		// above 9.
		if(Build.VERSION.SDK_INT>9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();

		// Dims the content behind this window by 0.7.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.7f;

		this.getWindow().setAttributes(lpWindow);

		setContentView(R.layout.postno2);

		// Two spinner entries; the fetch methods map the first to str=1 and any other to str=2.
		arraylist = new ArrayList<String>();
		arraylist.add("구주소");
		arraylist.add("신주소");

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, arraylist);

		Spinner sp = (Spinner)findViewById(R.id.sp1);
		sp.setPrompt("주소구분");
		sp.setAdapter(adapter);
		// Android calls onItemSelected for the initial selection after the spinner is laid out, so
		// the dong list loads on start and reloads whenever the mode changes.
		sp.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

            	order_search();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
		});

		Button bt1 = (Button)findViewById(R.id.chk1);
		bt1.setOnClickListener(this);
		Button bt2 = (Button)findViewById(R.id.chk2);
		bt2.setOnClickListener(this);
		Button bt3 = (Button)findViewById(R.id.chk3);
		bt3.setOnClickListener(this);
		Button bt4 = (Button)findViewById(R.id.chk4);
		bt4.setOnClickListener(this);
		Button bt5 = (Button)findViewById(R.id.chk5);
		bt5.setOnClickListener(this);
		Button bt6 = (Button)findViewById(R.id.chk6);
		bt6.setOnClickListener(this);
		Button bt7 = (Button)findViewById(R.id.chk7);
		bt7.setOnClickListener(this);
		Button bt8 = (Button)findViewById(R.id.chk8);
		bt8.setOnClickListener(this);
		Button bt9 = (Button)findViewById(R.id.chk9);
		bt9.setOnClickListener(this);
		Button bt10 = (Button)findViewById(R.id.chk10);
		bt10.setOnClickListener(this);
		Button bt11 = (Button)findViewById(R.id.chk11);
		bt11.setOnClickListener(this);
		Button bt12 = (Button)findViewById(R.id.chk12);
		bt12.setOnClickListener(this);
		Button bt13 = (Button)findViewById(R.id.chk13);
		bt13.setOnClickListener(this);
		Button bt14 = (Button)findViewById(R.id.chk14);
		bt14.setOnClickListener(this);
		Button bt15 = (Button)findViewById(R.id.chk15);
		bt15.setOnClickListener(this);
		Button bt16 = (Button)findViewById(R.id.chk16);
		bt16.setOnClickListener(this);

		Button btcmdinq = (Button)findViewById(R.id.cmdinq);
		btcmdinq.setOnClickListener(this);

	}
	@Override
	protected void onResume() {
		super.onResume();

	}
	/**
	 * Starts the dong list load. A new task is made each call because an AsyncTask instance can
	 * run only once.
	 */
	private void order_search() {
		DongSearchTask task = new DongSearchTask();
		task.execute();
	}


    /**
     * Runs on a worker thread. It requests the building list for the current seq, branch code and
     * address mode, and leaves the body in jsonString1 with a newline after each line.
     */
    private void order_asyncsearch() {

		String str = "";
		jsonString1 = "";

		MyApp m = (MyApp) getApplicationContext();

		Spinner sp = (Spinner)findViewById(R.id.sp1);

		// Example: with the first spinner entry selected, str=1; with the second, str=2.
		if (sp.getSelectedItem().toString().equals("구주소")) {
			str = "1";
		} else {
			str = "2";
		}
		StringBuilder sb = new StringBuilder();
		HttpURLConnection conn = null;
		BufferedReader br = null;


			try {

				URL url;
				url = new URL("http://" + m.get_v_urldb() + "/admin/donginq.asp?seq=" + m.get_m_SEQ() + "&bran_cd=" + m.get_m_bran_cd() + "&str=" +str);
				if (m.get_v_ddos().equals("2")) {
					url = new URL("http://" + m.get_v_urldb() + "/admin/donginq.asp?seq=" + m.get_m_SEQ() + "&bran_cd=" + m.get_m_bran_cd() + "&str=" +str);
				}

				conn = (HttpURLConnection)url.openConnection();

		        if (conn!= null) {
		          // Only the connect time is bounded at 10 s; no read timeout is set here.
		          conn.setConnectTimeout(10000);
		          conn.setUseCaches(false);
		          // A non-200 status leaves sb empty, so jsonString1 ends up empty and no rows are
		          // drawn.
		          if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
		            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		            for (;;)
		            {
		              String line = br.readLine();
		              if (line == null)
		                break;
		              sb.append(line + "\n");
		            }

		            br.close();
		          }
		          conn.disconnect();
		        }

			} catch(Exception ex) {
				// On failure the toast is posted to the UI thread and jsonString1 stays empty. The
				// finally block still closes the reader and connection before the return.
				showError(ex.toString());
				return;
			} finally {
				close(br, conn);
			}

		jsonString1 = sb.toString();

	}

    /**
     * Runs on the UI thread after the dong fetch. It rebuilds TableLayout1 from jsonString1, one
     * row per entry with the building number and dong name, then starts the address fetch for the
     * first entry.
     */
    private void order_asyncsearchend() {

		TableLayout tv = (TableLayout) findViewById(R.id.TableLayout1);
		int childCount = tv.getChildCount();
	    // Clears earlier rows so a mode change does not append to the old list; an empty spacer
	    // row is added first.
	    tv.removeViews(0, childCount );


		TableRow rf = new TableRow(this);
		rf.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2));
		tv.addView(rf);

		// An empty body leaves only the spacer row and starts no address fetch.
		if (!jsonString1.equals(""))
		{
			try
			{

				JSONArray json = new JSONArray(jsonString1);
				int count = json.length();

				for(int idx = 0; idx < count; idx++)
				{
					JSONObject jObj = json.getJSONObject(idx);

					TableRow r1 = new TableRow(this);
					r1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2));
					r1.setClickable(true);

					TextView t1 = new TextView(this);
					// Child 0 holds the building number in small text; the row click handler reads
					// it back as s_build.
					t1.setText(jObj.getString("f_buildingbun"));
					t1.setBackgroundResource(R.drawable.border);
					t1.setTextAppearance(this, R.style.HeaderText);
					t1.setTextSize(5);
					r1.addView(t1);

					// The first entry becomes the default selection, so the address list is filled
					// without a tap.
					if(idx==0) {
						s_build = jObj.getString("f_buildingbun");
						s_dong = jObj.getString("f_dong_name");
					}

					TextView t4 = new TextView(this);
					t4.setText(jObj.getString("f_dong_name"));
				    t4.setTextAppearance(this, R.style.HeaderText);
				    t4.setTextSize(22);
				    t4.setBackgroundResource(R.drawable.rounded_corner6);
				    t4.setSingleLine();



				    // Width 0 with weight 0.3 lets the dong name take its share of the row from
				    // the weight alone.
				    LayoutParams dongParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);

				    dongParams.weight =0.3f;
				    t4.setLayoutParams(dongParams);

				    t4.setGravity(Gravity.CENTER_VERTICAL);

					r1.addView(t4);

					tv.addView(r1);




					// Tapping a dong row reads the building number and dong name from children 0
					// and 1, then reloads the address list unfiltered.
					r1.setOnClickListener(new OnClickListener() {
						  public void onClick(View v) {

							 TableRow row1 = (TableRow) v;
							    TextView t1 = (TextView) row1.getChildAt(0);
							    TextView t2 = (TextView) row1.getChildAt(1);

							    s_build = t1.getText().toString();
							    s_dong = t2.getText().toString();
							    v_search = "";

							    AddrSearchTask task = new AddrSearchTask();
								task.execute();
						  }
					});
				}



			}catch (JSONException e) {
				// A malformed element stops the loop. Rows already added remain, and the automatic
				// address fetch below is skipped.
				Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
				return;
			}

			// Clears any earlier consonant filter so the first building's full address list is
			// loaded.
			v_search = "";

			AddrSearchTask task = new AddrSearchTask();
			task.execute();
		}
	}


    /**
     * Runs on a worker thread. It builds the address query from s_build and the filter, fetches it
     * into jsonString2, and clears s_cmdinq on both success and failure.
     */
    private void order_asyncsearch1() {

		String str = "";
		jsonString2 = "";

		MyApp m = (MyApp) getApplicationContext();

		Spinner sp = (Spinner)findViewById(R.id.sp1);

		if (sp.getSelectedItem().toString().equals("구주소")) {
			str = "1";
		} else {
			str = "2";
		}

		   try {

				// For the search button, the typed text replaces v_search; otherwise the filter
				// set by a button or row tap is used. Either way it is UTF-8 URL-encoded, so a
				// Hangul consonant is sent as percent-escaped bytes.
				if (s_cmdinq.equals("1")) {
					EditText ettxtsearch1 = (EditText) findViewById(R.id.txtsearch1);
             	   	v_search = ettxtsearch1.getText().toString();
				   	v_search = URLEncoder.encode(v_search,"UTF-8");

				} else {
					v_search = URLEncoder.encode(v_search,"UTF-8");
				}

		   }catch(Exception ex) {
			   // If encoding fails, the filter is dropped and an unfiltered list is requested.
			   v_search = "";
		   }

			StringBuilder sb = new StringBuilder();
			HttpURLConnection conn = null;
			BufferedReader br = null;

			URL url;

			try {

			   // donginq22 serves the typed search and donginq2 serves the list and button
			   // filters; both take the same parameters.
			   if (s_cmdinq.equals("1")) {
					url = new URL("http://" + m.get_v_urldb() + "/admin/donginq22.asp?seq=" + m.get_m_SEQ() + "&s_build=" + s_build + "&bran_cd=" + m.get_m_bran_cd() + "&r_fee_yn=" + m.get_m_FEE_YN() + "&str=" + str + "&v_search=" + v_search);
				} else {
					url = new URL("http://" + m.get_v_urldb() + "/admin/donginq2.asp?seq=" + m.get_m_SEQ() + "&s_build=" + s_build + "&bran_cd=" + m.get_m_bran_cd() + "&r_fee_yn=" + m.get_m_FEE_YN() + "&str=" + str + "&v_search=" + v_search);
			   }

				if (m.get_v_ddos().equals("2")) {
					if (s_cmdinq.equals("1")) {
						url = new URL("http://" + m.get_v_urldb() + "/admin/donginq22.asp?seq=" + m.get_m_SEQ() + "&s_build=" + s_build + "&bran_cd=" + m.get_m_bran_cd() + "&r_fee_yn=" + m.get_m_FEE_YN() + "&str=" + str + "&v_search=" + v_search);
					} else {
						url = new URL("http://" + m.get_v_urldb() + "/admin/donginq2.asp?seq=" + m.get_m_SEQ() + "&s_build=" + s_build + "&bran_cd=" + m.get_m_bran_cd() + "&r_fee_yn=" + m.get_m_FEE_YN() + "&str=" + str + "&v_search=" + v_search);
					}
				}
				conn = (HttpURLConnection)url.openConnection();

		        if (conn!= null) {
		          conn.setConnectTimeout(10000);
		          conn.setUseCaches(false);
		          if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

		            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		            for (;;)
		            {
		              String line = br.readLine();
		              if (line == null)
		                break;
		              sb.append(line + "\n");
		            }

		            br.close();
		          }
		          conn.disconnect();
		        }

			} catch(Exception ex) {
				// Clearing s_cmdinq here as well means the next request falls back to donginq2
				// after a failed search.
				s_cmdinq = "";
				showError(ex.toString());
				return;
			} finally {
				close(br, conn);
			}

		   s_cmdinq = "";
		   jsonString2 = sb.toString();

	}

    /**
     * Runs on the UI thread. It rebuilds TableLayout2 from jsonString2, one row per address, with
     * a visible address and hidden data columns that the row click handler reads by index.
     */
    private void order_asyncsearchend1() {

		TableLayout tv = (TableLayout) findViewById(R.id.TableLayout2);
		int childCount = tv.getChildCount();
	    tv.removeViews(0, childCount );

		TableRow rf = new TableRow(this);
		rf.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2));
		tv.addView(rf);

		if (!jsonString2.equals(""))
		{
			// The mode is recorded when the list is drawn; a mode change reloads the dong list and
			// then this list.
			Spinner sp = (Spinner)findViewById(R.id.sp1);

			spstr = sp.getSelectedItem().toString();


			try
			{

				JSONArray json = new JSONArray(jsonString2);
				int count = json.length();


				for(int idx = 0; idx < count; idx++)
				{
					JSONObject jObj = json.getJSONObject(idx);

					// Child order: 0 f_bunho, 1 f_addr, 2 f_dong_name1, 3 f_bungi, 4 f_extra, 5
					// f_lat, 6 f_lng, 7 f_bunho, 8 c_addr_name, 9 f_amt1. The click handler
					// depends on these positions.
					TableRow r1 = new TableRow(this);
					r1.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 2));
					r1.setClickable(true);

					// Every column except the address has width 0 and weight 0, so it takes no
					// space and only stores data for the click handler.
					TextView t1 = new TextView(this);
					t1.setText(jObj.getString("f_bunho"));
					LayoutParams bunhoParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
					bunhoParams.weight =0f;
					t1.setLayoutParams(bunhoParams);
					t1.setTextSize(1);
					r1.addView(t1);

					TextView t4 = new TextView(this);
					t4.setText(jObj.getString("f_addr"));
				    t4.setTextAppearance(this, R.style.HeaderText);
				    t4.setTextSize(18);
				    t4.setBackgroundResource(R.drawable.rounded_corner1);
				    t4.setSingleLine();

				    LayoutParams addrParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
				    addrParams.weight =0.7f;
				    t4.setLayoutParams(addrParams);
				    t4.setGravity(Gravity.CENTER_VERTICAL);

					r1.addView(t4);

					TextView t2 = new TextView(this);
					t2.setText(jObj.getString("f_dong_name1"));
					LayoutParams dongParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
					dongParams.weight =0;
					t2.setLayoutParams(dongParams);
					t2.setTextSize(1);
					r1.addView(t2);

					TextView t3 = new TextView(this);
					t3.setText(jObj.getString("f_bungi"));
					LayoutParams bungiParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
					bungiParams.weight =0f;
					t3.setLayoutParams(bungiParams);
					t3.setTextSize(1);
					r1.addView(t3);

					TextView t5 = new TextView(this);
					t5.setText(jObj.getString("f_extra"));
					LayoutParams extraParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
					extraParams.weight =0f;
					t5.setLayoutParams(extraParams);
					t5.setTextSize(1);
					r1.addView(t5);

					TextView t6 = new TextView(this);
					t6.setText(jObj.getString("f_lat"));
					LayoutParams latParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
					latParams.weight =0f;
					t6.setLayoutParams(latParams);
					t6.setTextSize(1);
					r1.addView(t6);

					TextView t7 = new TextView(this);
					t7.setText(jObj.getString("f_lng"));
					LayoutParams lngParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
					lngParams.weight =0f;
					t7.setLayoutParams(lngParams);
					t7.setTextSize(1);
					r1.addView(t7);

					TextView t8 = new TextView(this);
					t8.setText(jObj.getString("f_bunho"));
					LayoutParams dongcdParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
					dongcdParams.weight =0f;
					t8.setLayoutParams(dongcdParams);
					t8.setTextSize(1);
					r1.addView(t8);

					TextView t9 = new TextView(this);
					t9.setText(jObj.getString("c_addr_name"));
					LayoutParams addrnameParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
					addrnameParams.weight =0f;
					t9.setLayoutParams(addrnameParams);
					t9.setTextSize(1);
					r1.addView(t9);

					TextView t10 = new TextView(this);
					t10.setText(jObj.getString("f_amt1"));
					LayoutParams amtParams =  new LayoutParams(0, LayoutParams.FILL_PARENT);
					amtParams.weight =0f;
					t10.setLayoutParams(amtParams);
					t10.setTextSize(1);
					r1.addView(t10);



					tv.addView(r1);


					// Tapping an address row copies its data into Orddetail's static fields and
					// MyApp, then closes this activity.
					r1.setOnClickListener(new OnClickListener() {
						  public void onClick(View v) {

							  MyApp m = (MyApp) getApplicationContext();

							  TableRow row1 = (TableRow) v;
							    // Mapping: child 7 (the second f_bunho) goes to
							    // set_m_CUST_ADDRDONGCD2, child 1 is the address, child 3 the
							    // bungi, children 5 and 6 lat and lng, and child 8 goes to
							    // set_m_addrsi. Child 0 is read but not used.
							    TextView t1 = (TextView) row1.getChildAt(0);
							    TextView t3 = (TextView) row1.getChildAt(2);
							    TextView t2 = (TextView) row1.getChildAt(1);
							    TextView t5 = (TextView) row1.getChildAt(3);
							    TextView t6 = (TextView) row1.getChildAt(7);
							    TextView t7 = (TextView) row1.getChildAt(8);

							    TextView lat = (TextView) row1.getChildAt(5);//lat
							    TextView lng = (TextView) row1.getChildAt(6);//lng

							    m.set_m_CUST_ADDRDONGCD2(t6.getText().toString());
							    Orddetail.v_CUST_ADDR2 = t2.getText().toString();
							    Orddetail.v_BUNGI = t5.getText().toString();

							    Orddetail.v_lat = lat.getText().toString();
							    Orddetail.v_lng = lng.getText().toString();


							    Orddetail.v_DONGHO = "";


							    // In the first mode, v_NO_ADDRGBN is 1 and the dong name comes
							    // from the row's f_dong_name1 column. Otherwise it is 2 and the
							    // name is s_dong from the selected building row.
							    if (spstr.equals("구주소")) {
							    	Orddetail.v_NO_ADDRGBN = "1";
								    Orddetail.v_CUST_ADDRDONGNM2 = t3.getText().toString();

							    } else {
							    	Orddetail.v_NO_ADDRGBN = "2";
							    	Orddetail.v_CUST_ADDRDONGNM2 = s_dong;

							    }


							    m.set_m_addrsi(t7.getText().toString());

							    // Returns to the previous activity; the result travels through the
							    // static fields and the application object, not through an Intent.
							    finish();
						  }
					});
				}



			}catch (JSONException e) {
				// Parsing stops at the first bad element; rows drawn before it stay clickable.
				Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			}

		}
	}

	/** Shows a failed lookup; called from the lookup threads. */
	private void showError(final String error) {
		// Toasts must be shown from the UI thread, but this is called from doInBackground.
		runOnUiThread(new Runnable() { public void run() {
			Toast.makeText(getApplicationContext(), "주소조회에러\n" + error, Toast.LENGTH_SHORT).show();
		} });
	}

	/** Closes a lookup's reader and connection, whether it ended well or not. */
	private static void close(BufferedReader br, HttpURLConnection conn) {
		// A failing close is ignored so that disconnect still runs. On the success path the reader
		// is already closed, and closing a closed stream has no effect.
		try {
			if (br != null) br.close();
		} catch (IOException e) {
		}
		if (conn != null) conn.disconnect();
	}



	@Override
	public void onDestroy()
	{
      textview = null;
      super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		// One task per click. It runs at most once in this switch, and a click on any other id
		// leaves it unused.
		AddrSearchTask task = new AddrSearchTask();

		switch(v.getId()) {
			case R.id.chk1:
				// Buttons 1 to 14 filter the address list by a Hangul initial consonant, 15 by "1"
				// and 16 by "A". s_cmdinq stays cleared, so donginq2 is used.
				v_search = "ㄱ";
				task.execute();
				break;

			case R.id.chk2:
				v_search = "ㄴ";
				task.execute();
				break;

			case R.id.chk3:
				v_search = "ㄷ";
				task.execute();
				break;

			case R.id.chk4:
				v_search = "ㄹ";
				task.execute();
				break;

			case R.id.chk5:
				v_search = "ㅁ";
				task.execute();
				break;

			case R.id.chk6:
				v_search = "ㅂ";
				task.execute();
				break;

			case R.id.chk7:
				v_search = "ㅅ";
				task.execute();
				break;

			case R.id.chk8:
				v_search = "ㅇ";
				task.execute();
				break;

			case R.id.chk9:
				v_search = "ㅈ";
				task.execute();
				break;

			case R.id.chk10:
				v_search = "ㅊ";
				task.execute();
				break;

			case R.id.chk11:
				v_search = "ㅋ";
				task.execute();
				break;

			case R.id.chk12:
				v_search = "ㅌ";
				task.execute();
				break;

			case R.id.chk13:
				v_search = "ㅍ";
				task.execute();
				break;

			case R.id.chk14:
				v_search = "ㅎ";
				task.execute();
				break;

			case R.id.chk15:
				v_search = "1";
				task.execute();
				break;

			case R.id.chk16:
				v_search = "A";
				task.execute();
				break;

			case R.id.cmdinq:

				EditText ettxtsearch1 = (EditText) findViewById(R.id.txtsearch1);

				// Empty input shows a prompt and sends nothing. Otherwise s_cmdinq=1 routes the
				// request to donginq22, and the typed text is read during the background step.
				if (ettxtsearch1.getText().toString().equals("")) {
					Toast.makeText(this,"도착지를 입력하세요",Toast.LENGTH_SHORT).show();
				} else {
				   v_search = "";
					s_cmdinq = "1";
					task.execute();
				}
				break;

		}

	}



	/**
	 * Address list fetch. A bottom-aligned progress dialog shows while order_asyncsearch1 runs on
	 * a worker thread; order_asyncsearchend1 then draws the rows on the UI thread.
	 */
	private class AddrSearchTask extends AsyncTask<String, Integer, Double> {

	    /**
	     * Built when the task is constructed, which happens on the UI thread in onClick, a row
	     * click or the end of the dong load.
	     */
	    ProgressDialog asyncDialog = new ProgressDialog(Postno2.this);

	    @Override
	    protected void onPreExecute() {

	    	// Removes the dim and the background so the lists stay visible under the progress
	    	// message at the bottom.
	    	asyncDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		    asyncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            asyncDialog.getWindow().setGravity(Gravity.BOTTOM);

	    	asyncDialog.setMessage("조회중입니다...");

	        asyncDialog.show();

	        super.onPreExecute();
	    }

	    @Override
	    protected Double doInBackground(String... arg0) {
	    		order_asyncsearch1();
	            // The Double result is unused; all output goes through jsonString2.
	            return null;   
	    }
	     
	    @Override
	    protected void onPostExecute(Double result) {
	        asyncDialog.dismiss();
	        order_asyncsearchend1();
	        super.onPostExecute(result);
	    }

	    /**
	     * Only closes the dialog; no rows are redrawn on cancel.
	     */
	    @Override
	    protected void onCancelled() {
	        asyncDialog.dismiss();
	        super.onCancelled();
	   }
	}


	/**
	 * Dong list fetch with the same dialog handling as AddrSearchTask, running order_asyncsearch
	 * and then order_asyncsearchend.
	 */
	private class DongSearchTask extends AsyncTask<String, Integer, Double> {

	    ProgressDialog asyncDialog = new ProgressDialog(Postno2.this);

	    @Override
	    protected void onPreExecute() {

	    	asyncDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		    asyncDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          asyncDialog.getWindow().setGravity(Gravity.BOTTOM);

	    	asyncDialog.setMessage("조회중입니다...");

	        asyncDialog.show();

	        super.onPreExecute();
	    }

	    @Override
	    protected Double doInBackground(String... arg0) {
	    		order_asyncsearch();

	            return null;   
	    }
	     
	    @Override
	    protected void onPostExecute(Double result) {
	        asyncDialog.dismiss();
	        // Chains into the address fetch for the first dong entry when the list is not empty.
	        order_asyncsearchend();
	        super.onPostExecute(result);
	    }

	    @Override
	    protected void onCancelled() {
	        asyncDialog.dismiss();
	        super.onCancelled();
	   }
	}



}
