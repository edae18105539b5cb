/*
 * Edits one delivery order. It starts as a blank form, or as a form loaded by SearchTask when
 * MyApp holds a non-empty v_seq. The customer and address buttons open the lookup screens, which
 * leave their pick in the public static fields. onResume copies a pick into the form and clears
 * its trigger field, so each pick is applied only once. Saving checks the phone and the detail
 * address, then SaveTask posts the form together with the hidden coordinates and address kind,
 * toasts the reply and closes the form.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order form: a new order (MyApp v_seq "") or the order of v_seq read from the server. Mycust and
 * Postno2 hand their choice back through the static fields, applied in onResume.
 */
public class Orddetail extends Activity implements View.OnClickListener {
	// Mycust: 조회할 전화, 고객전화, 동명, 상세주소, 번지, 동호
	public static String s_txtcust = "";
	/**
	 * s_hpno is the trigger onResume checks. When it is non-empty, a customer was picked and the
	 * other s_ fields go with it. s_txtcust is the typed phone stored for the lookup.
	 */
	public static String s_hpno = "";
	public static String s_dong = "";
	public static String s_addr = "";
	public static String s_bungi = "";
	public static String s_dongho = "";
	// Postno2: 상세주소, 번지, 위도, 경도, 동호, 주소구분, 동명
	public static String v_CUST_ADDR2 = "";
	/**
	 * v_CUST_ADDR2 is the trigger for an address pick. The coordinates and address kind in the v_
	 * fields go to private fields rather than into the form.
	 */
	public static String v_BUNGI = "";
	public static String v_lat = "";
	public static String v_lng = "";
	public static String v_DONGHO = "";
	public static String v_NO_ADDRGBN = "";
	public static String v_CUST_ADDRDONGNM2 = "";

	/**
	 * Not shown on screen. They are filled from a loaded order or from an address pick and posted
	 * with the save. For a new order whose address was only typed, they stay "".
	 */
	private String s_lat = "";
	private String s_lng = "";
	private String s_addrgbn = "";
	/**
	 * jsonString1 carries the fetched order text from the background step to the main-thread step.
	 * response holds the save reply or an exception's text for SaveTask to toast.
	 */
	private String jsonString1 = "";
	private String response = "";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.7f;
		getWindow().setAttributes(lp);
		setContentView(R.layout.orddetail);

		// The positions are 현금=0, 카드=1 and 선결제=2. The label itself is posted as s_pay, and a
		// loaded order's F_ETC4 is matched against these labels.
		ArrayList<String> arraylist = new ArrayList<String>();
		arraylist.add("현금");
		arraylist.add("카드");
		arraylist.add("선결제");
		Spinner sp = (Spinner) findViewById(R.id.sppay);
		sp.setPrompt("결제");
		sp.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, arraylist));

		int[] buttons = { R.id.cmdcust, R.id.cmdaddr, R.id.cmdkisa, R.id.cmdsave, R.id.cmdclose };
		for (int id : buttons) {
			((Button) findViewById(id)).setOnClickListener(this);
		}

		MyApp myApp = (MyApp) getApplicationContext();
		// An empty v_seq means a new order, so nothing is fetched. The same v_seq is posted on
		// save.
		if (!myApp.get_v_seq().equals("")) {
			new SearchTask().execute();
		}
	}

	@Override
	protected void onResume() {
		// onResume runs on first start and on every return from a child screen. The customer pick
		// is applied before the address pick, so when both are pending, the address fields from
		// Postno2 win.
		super.onResume();
		// 고객조회에서 넘어온 값
		if (!s_hpno.equals("")) {
			fill(R.id.txthpno, s_hpno);
			fill(R.id.txtdong, s_dong);
			fill(R.id.txtaddr, s_addr);
			fill(R.id.txtbungi, s_bungi);
			fill(R.id.txtdongho, s_dongho);
			// Only the trigger is cleared. The other s_ fields keep old values, but they are read
			// only when s_hpno is set again.
			s_hpno = "";
		}
		// 주소검색에서 넘어온 값
		if (!v_CUST_ADDR2.equals("")) {
			fill(R.id.txtdong, v_CUST_ADDRDONGNM2);
			fill(R.id.txtaddr, v_CUST_ADDR2);
			fill(R.id.txtbungi, v_BUNGI);
			fill(R.id.txtdongho, v_DONGHO);
			// Only an address pick or a loaded order changes the coordinates and address kind. A
			// customer pick leaves them as they were.
			s_lat = v_lat;
			s_lng = v_lng;
			s_addrgbn = v_NO_ADDRGBN;
			// Clearing the trigger keeps a later resume, for example after returning from
			// Kisasendm, from overwriting edits made since the pick.
			v_CUST_ADDR2 = "";
		}
	}

	private void fill(int id, String text) {
		((EditText) findViewById(id)).setText(text);
	}

	/**
	 * Both value and fill cast, so the id must belong to an EditText.
	 */
	private String value(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cmdcust:
			// The number typed so far is stored for Mycust before that screen opens.
			s_txtcust = value(R.id.txthpno);
			startActivity(new Intent(this, Mycust.class));
			break;
		case R.id.cmdaddr:
			startActivity(new Intent(this, Postno2.class));
			break;
		case R.id.cmdkisa:
			startActivity(new Intent(this, Kisasendm.class));
			break;
		case R.id.cmdsave:
			// The phone is checked before the detail address, so with both empty only the phone
			// toast shows. Nothing is sent until both have text, and every other field may be left
			// empty.
			if (value(R.id.txthpno).equals("")) {
				Toast.makeText(getApplicationContext(), "고객전화를 입력하세요", Toast.LENGTH_SHORT).show();
			} else if (value(R.id.txtaddr).equals("")) {
				Toast.makeText(getApplicationContext(), "상세주소를 입력하세요", Toast.LENGTH_SHORT).show();
			} else {
				new SaveTask().execute();
			}
			break;
		case R.id.cmdclose:
			finish();
			break;
		}
	}

	/** 주문 조회 */
	private void order_asyncsearch() {
		jsonString1 = "";
		MyApp myApp = (MyApp) getApplicationContext();
		StringBuilder sb = new StringBuilder();
		try {
			// The same server switch as everywhere else: a get_v_ddos() of "2" selects the .asp
			// path under get_v_urlb().
			URL url = new URL(myApp.get_v_url() + "storen/orddetail.php?seq=" + myApp.get_v_seq());
			if (myApp.get_v_ddos().equals("2")) {
				url = new URL(myApp.get_v_urlb() + "storen/orddetail.asp?seq=" + myApp.get_v_seq());
			}
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setUseCaches(false);
			// A status other than 200, or an exception below, leaves jsonString1 as "". new
			// JSONArray("") then throws in order_asyncsearchend, which toasts the error.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				for (String line = br.readLine(); line != null; line = br.readLine()) {
					sb.append(line + "\n");
				}
				br.close();
			}
			conn.disconnect();
		} catch (Exception ex) {
			return;
		}
		jsonString1 = sb.toString();
	}

	/**
	 * Runs on the main thread. Each array element overwrites the same fields, so when several
	 * objects come back, the last one wins.
	 */
	private void order_asyncsearchend() {
		try {
			JSONArray ja = new JSONArray(jsonString1);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				fill(R.id.txthpno, jo.getString("F_CUST_HPNO"));
				fill(R.id.txtdong, jo.getString("F_CUST_ADDRDONGNM2"));
				fill(R.id.txtaddr, jo.getString("F_CUST_ADDR2"));
				fill(R.id.txtbungi, jo.getString("F_BUNGI2"));
				fill(R.id.txtdongho, jo.getString("F_CUST_DONGHO2"));
				fill(R.id.txtamt, jo.getString("F_FOOD_AMT"));
				fill(R.id.txtbigo, jo.getString("F_ORDER_BIGO"));
				Spinner sp = (Spinner) findViewById(R.id.sppay);
				// getPosition returns -1 for a label not in the list, and Math.max turns that into
				// 0 (현금). "카드" selects position 1.
				sp.setSelection(Math.max(0, ((ArrayAdapter<String>) sp.getAdapter()).getPosition(jo.getString("F_ETC4"))));
				s_lat = jo.getString("F_LAT");
				s_lng = jo.getString("F_LNG");
				s_addrgbn = jo.getString("F_NO_ADDRGBN");
			}
		} catch (JSONException e) {
			// Bad JSON or a missing key shows the exception text in a toast. Fields filled before
			// the failing key keep their values.
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	/** 주문 저장 */
	private void order_save() {
		// Reads the form through value() and the spinner, adds the ids held in MyApp, and posts
		// everything as a form. Any outcome ends up as text in response.
		MyApp myApp = (MyApp) getApplicationContext();
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("s_seq", myApp.get_m_SEQ()));
		postParameters.add(new BasicNameValuePair("s_brancd", myApp.get_m_bran_cd()));
		postParameters.add(new BasicNameValuePair("v_seq", myApp.get_v_seq()));
		postParameters.add(new BasicNameValuePair("s_hpno", value(R.id.txthpno)));
		postParameters.add(new BasicNameValuePair("s_dong", value(R.id.txtdong)));
		postParameters.add(new BasicNameValuePair("s_addr", value(R.id.txtaddr)));
		postParameters.add(new BasicNameValuePair("s_bungi", value(R.id.txtbungi)));
		postParameters.add(new BasicNameValuePair("s_dongho", value(R.id.txtdongho)));
		// Commas are removed, so "12,000" is posted as "12000".
		postParameters.add(new BasicNameValuePair("s_amt", value(R.id.txtamt).replace(",", "")));
		postParameters.add(new BasicNameValuePair("s_pay", ((Spinner) findViewById(R.id.sppay)).getSelectedItem().toString()));
		postParameters.add(new BasicNameValuePair("s_bigo", value(R.id.txtbigo)));
		postParameters.add(new BasicNameValuePair("s_lat", s_lat));
		postParameters.add(new BasicNameValuePair("s_lng", s_lng));
		postParameters.add(new BasicNameValuePair("s_addrgbn", s_addrgbn));
		// The dong code and address city are taken from MyApp, where the address search stores
		// them when a building is picked.
		postParameters.add(new BasicNameValuePair("s_dongcd", myApp.get_m_CUST_ADDRDONGCD2()));
		postParameters.add(new BasicNameValuePair("s_addrsi", myApp.get_m_addrsi()));
		HttpClient client = new DefaultHttpClient();
		HttpParams httpParameters = client.getParams();
		// Connecting and reading each time out after 5000 ms, and a timeout surfaces as an
		// IOException.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
		HttpConnectionParams.setSoTimeout(httpParameters, 5000);
		HttpPost post = new HttpPost(myApp.get_v_url() + "storen/ordersave.php");
		if (myApp.get_v_ddos().equals("2")) {
			post = new HttpPost(myApp.get_v_urlb() + "storen/ordersave.asp");
		}
		try {
			// UTF-8 encoding keeps Korean address text intact in the posted form.
			post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			ResponseHandler<String> rh = new BasicResponseHandler();
			// BasicResponseHandler returns the body for a 2xx status and throws
			// HttpResponseException, an IOException, for any other. A server error therefore also
			// leaves the exception text in response.
			response = client.execute(post, rh);
		} catch (IOException e) {
			response = e.toString();
		}
	}

	/**
	 * Loads the order behind a progress dialog. onPostExecute fills the form only after the fetch
	 * has finished.
	 */
	private class SearchTask extends AsyncTask<String, Integer, Double> {
		ProgressDialog asyncDialog = new ProgressDialog(Orddetail.this);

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
			asyncDialog.dismiss();
			order_asyncsearchend();
			super.onPostExecute(result);
		}
	}

	private class SaveTask extends AsyncTask<String, Integer, Double> {
		ProgressDialog asyncDialog = new ProgressDialog(Orddetail.this);

		@Override
		protected void onPreExecute() {
			asyncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			asyncDialog.setMessage("처리중입니다...");
			asyncDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Double doInBackground(String... params) {
			order_save();
			return null;
		}

		@Override
		protected void onPostExecute(Double result) {
			// The toast shows whatever response holds, reply or error text. finish runs in both
			// cases, so the form closes either way.
			asyncDialog.dismiss();
			Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
			finish();
			super.onPostExecute(result);
		}
	}
}
