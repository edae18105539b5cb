/*
 * Lets the user type a note into a dimmed, untitled window and send it to the server with the
 * branch code and sequence taken from the shared MyApp object. Pressing the save button checks the
 * field and then starts SaveTask. SaveTask shows a spinner, runs order_save off the UI thread, and
 * then calls order_saveend on the UI thread. order_save writes the server's reply, or the
 * exception text, into response, and order_saveend shows that text and closes the window, so the
 * two must run in that order.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Compsend extends Activity implements View.OnClickListener {
	TextView textview;
	Bundle extraBundle;
	Intent intent;
	ArrayList<String> arraylist;
	private String jsonString1="";
	/**
	 * Written by order_save on the worker thread and read by order_saveend on the UI thread; it
	 * holds either the reply body or the exception text.
	 */
	private String response="";	
	
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Replaces the thread's StrictMode policy with one that flags nothing; it is set before
		// super.onCreate and stays in force on this thread afterwards.
		if (Build.VERSION.SDK_INT > 9) {
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(); 
        // Dims whatever lies behind this window at 0.7 on the 0-to-1 scale, so it looks like a
        // popup over the previous screen.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; 
        lp.dimAmount = 0.7f; 
        getWindow().setAttributes(lp); 
        setContentView(R.layout.compsend);    
        Button bt1 = (Button)findViewById(R.id.btnclose);
        bt1.setOnClickListener(this); 
		Button bt3 = (Button)findViewById(R.id.cmdsave);
		bt3.setOnClickListener(this); 
    }
	public void onDestroy(){
        textview=null;	
        super.onDestroy();
    }	
	public void onClick(View v){
 		switch ( v.getId() ) {
		case R.id.btnclose:
			finish();
			break;
		case R.id.cmdsave:
			EditText txt2 = (EditText)findViewById(R.id.txtbigo);
			String s_txt2=String.valueOf(txt2.getText());
			// Only an empty field is refused; a field of spaces passes and is sent as is.
			if (s_txt2.equals("")){
				 Toast.makeText(getApplicationContext(), "내용을 입력하세요", Toast.LENGTH_SHORT).show();
			}else{
				// A new task is built on each tap because an AsyncTask can run only once; a second
				// tap while one is running starts another request.
				SaveTask task = new SaveTask(); 
				task.execute();
			}
			break;
		}
	}
	/**
	 * The generic types go unused: doInBackground ignores its arguments and returns null, which
	 * onPostExecute then receives.
	 */
	private class SaveTask extends AsyncTask<String, Integer, Double> {
    	ProgressDialog asyncDialog = new ProgressDialog(Compsend.this);
    	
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
        	// Runs on the UI thread after order_save has returned, so response is already filled.
        	asyncDialog.dismiss();
        	order_saveend();
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled() {
        	// When the task is cancelled, this runs instead of onPostExecute, so order_saveend is
        	// skipped and the window stays open.
        	asyncDialog.dismiss();
            super.onCancelled();
        }
    }
	private void order_saveend(){
		// Waits half a second on the UI thread, then shows response and closes the window whether
		// the request succeeded or not; an interrupt skips both the toast and finish.
		try{Thread.sleep(500);
			Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
			finish();
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
	}	
	/**
	 * Reads the note, builds a form with s_brancd, s_seq and s_txt2, and posts it with 5000 ms
	 * connect and read timeouts.
	 */
	private void order_save(){
		MyApp myApp = (MyApp)getApplicationContext();
		EditText txt2 = (EditText)findViewById(R.id.txtbigo);
		String s_txt2=String.valueOf(txt2.getText());
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("s_brancd",myApp.get_m_bran_cd()));
		postParameters.add(new BasicNameValuePair("s_seq",myApp.get_m_SEQ()));
		postParameters.add(new BasicNameValuePair("s_txt2",s_txt2));
		HttpClient client = new DefaultHttpClient();
		HttpParams httpParameters = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
		HttpConnectionParams.setSoTimeout(httpParameters, 5000);
		HttpPost post = new HttpPost(myApp.get_v_url() + "storen/compk.php");    	
		// When get_v_ddos returns "2", the post goes to the .asp page under get_v_urlb instead of
		// the .php page under get_v_url; the first HttpPost is then simply replaced.
		if (myApp.get_v_ddos().equals("2")){
			post = new HttpPost(myApp.get_v_urlb() +"storen/compk.asp");			
		}		

		try{
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
			post.setEntity(formEntity);
			ResponseHandler<String> rh = new BasicResponseHandler();
			// BasicResponseHandler returns the body for a status below 300 and otherwise throws
			// HttpResponseException, a ClientProtocolException, so an error status lands in the
			// first catch.
			response = client.execute(post, rh);
		}catch(ClientProtocolException e){
			e.printStackTrace();
			response=e.toString();
			// The toast is posted to the UI thread because this runs in doInBackground;
			// order_saveend later shows the exception text as well, so the user sees two toasts.
			runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(getApplicationContext(), "상점정보저장에러", Toast.LENGTH_SHORT).show();
			} });
		}catch (IOException e) {
			e.printStackTrace();
			response=e.toString();
			runOnUiThread(new Runnable() { public void run() {
				Toast.makeText(getApplicationContext(), "상점정보저장에러", Toast.LENGTH_SHORT).show();
			} });
		}
	}	
}
