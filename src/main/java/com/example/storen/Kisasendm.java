/*
 * Offers two separate sends from one dimmed, untitled window: a money amount from txt1 and txt2,
 * and a notice text from txtbigo. Each button checks its input and then starts its own AsyncTask.
 * That task shows a spinner, posts the form on a worker thread, and then calls the matching end
 * method on the UI thread. Both requests choose a .php or .asp page by get_v_ddos and share the
 * error field, which each request clears on success and fills on failure. Only the amount path
 * keeps the reply body in response, for its end method to show.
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

public class Kisasendm extends Activity implements View.OnClickListener {
	TextView textview;
	Bundle extraBundle;
	Intent intent;
	ArrayList<String> arraylist;
	private String jsonString1="";
	/**
	 * Set only by order_saveamt on success; a failed amount request leaves the previous value in
	 * place.
	 */
	private String response="";	
	// The failure of the last request, or null when the server took it.
	private String error = null;
	
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Same thread policy as in the other popups: set before super.onCreate, and it flags
		// nothing on this thread.
		if (Build.VERSION.SDK_INT > 9) {
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(); 
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; 
        lp.dimAmount = 0.7f; 
        getWindow().setAttributes(lp); 
    	setContentView(R.layout.kisasendm);    
        Button bt1 = (Button)findViewById(R.id.btnclose);
        bt1.setOnClickListener(this); 
        Button bt2 = (Button)findViewById(R.id.btnsave);
        bt2.setOnClickListener(this); 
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
		case R.id.btnsave:
	    		EditText txt1 = (EditText)findViewById(R.id.txt1);
	    		// Commas are stripped before the checks, so "1,500" becomes "1500" and parses to
	    		// 1500, which passes; "0" or "-5" gets the must-be-positive toast instead.
	    		String s_txt1=txt1.getText().toString().replace(",", "");
	    		EditText txt2 = (EditText)findViewById(R.id.txt2);
	    		String s_txt2=txt2.getText().toString().replace(",", "");
			// An empty amount is refused before parsing, since Long.parseLong throws on an empty
			// string.
			if (s_txt1.equals("")){
				 Toast.makeText(getApplicationContext(), "송금액저장에러", Toast.LENGTH_SHORT).show();
			}else if (Long.parseLong(s_txt1) <= 0 ){
				Toast.makeText(getApplicationContext(), "송금액은 0보다 커야됩니다", Toast.LENGTH_SHORT).show();						
			}else{ 
				// Only the amount in txt1 is checked; txt2 is read here but sent later without any
				// check.
				AmtSaveTask task = new AmtSaveTask(); 
				task.execute();
			}
			break;
		case R.id.cmdsave:
			EditText txt3 = (EditText)findViewById(R.id.txtbigo);
			// Commas are removed only for this check, so a field holding nothing but commas counts
			// as empty. order_savenotice reads and sends the field with its commas intact.
			String s_txt3=txt3.getText().toString().replace(",", "");
			if (s_txt3.equals("")){
				 Toast.makeText(getApplicationContext(), "기사공지를 입력하세요", Toast.LENGTH_SHORT).show();
			}else{
				NoticeSaveTask task = new NoticeSaveTask(); 
				task.execute();
			}
			break;
		}
	}
	/**
	 * Posts the notice text under a fixed s_txt1 label, with the branch code and both sequence
	 * values. A failed request leaves its text in error.
	 */
	private void order_savenotice(){
		MyApp myApp = (MyApp)getApplicationContext();
		String s_txt1="기사공지";		
		EditText txt2 = (EditText)findViewById(R.id.txtbigo);
		String s_txt2=String.valueOf(txt2.getText());
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("s_brancd",myApp.get_m_bran_cd()));
		postParameters.add(new BasicNameValuePair("s_seq",myApp.get_m_SEQ()));
		postParameters.add(new BasicNameValuePair("v_seq",myApp.get_v_seq()));
		postParameters.add(new BasicNameValuePair("s_txt1",s_txt1));
		postParameters.add(new BasicNameValuePair("s_txt2",s_txt2));
		HttpClient client = new DefaultHttpClient();
		HttpParams httpParameters = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
		HttpConnectionParams.setSoTimeout(httpParameters, 5000);
		HttpPost post = new HttpPost(myApp.get_v_url() + "storen/kisakongi.php");    	
		// The same get_v_ddos rule as the amount request chooses between kisakongi.php and
		// kisakongi.asp.
		if (myApp.get_v_ddos().equals("2")){
			post = new HttpPost(myApp.get_v_urlb() +"storen/kisakongi.asp");			
		}		

		try{
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
			post.setEntity(formEntity);
			ResponseHandler<String> rh = new BasicResponseHandler();
			// The reply body is dropped, and only whether execute threw decides what
			// order_savenoticeend does; a status of 300 or more throws from BasicResponseHandler
			// and lands in the first catch.
			client.execute(post, rh);
			// Clearing here matters because error is shared: a failure left by an earlier notice
			// or amount request would otherwise keep the window open after a success.
			error = null;
		}catch(ClientProtocolException e){
			error = e.toString();
		}catch (IOException e) {
			error = e.toString();
		}
	}	
	/**
	 * Closes without a toast once the server took the notice; after a failure it shows the error
	 * and stays open.
	 */
	private void order_savenoticeend(){
		if (error != null) {
			Toast.makeText(getApplicationContext(), "기사공지저장에러\n" + error, Toast.LENGTH_SHORT).show();
			return;
		}
		finish();
	}	
	/**
	 * Runs order_savenotice on a worker thread between showing and dismissing the spinner, then
	 * hands off to order_savenoticeend on the UI thread; a cancelled task only dismisses the
	 * spinner.
	 */
	private class NoticeSaveTask extends AsyncTask<String, Integer, Double> {
    	ProgressDialog asyncDialog = new ProgressDialog(Kisasendm.this);
    	
        @Override
        protected void onPreExecute() {
        	asyncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        	asyncDialog.setMessage("처리중입니다...");
        	asyncDialog.show();
            super.onPreExecute();
        }
		@Override
		protected Double doInBackground(String... params) {
			order_savenotice();
			return null;
		}
        @Override
        protected void onPostExecute(Double result) {
        	asyncDialog.dismiss();
        	order_savenoticeend();
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled() {
        	asyncDialog.dismiss();
            super.onCancelled();
        }
    }
	/**
	 * Unlike order_savenotice, this request carries no s_brancd.
	 */
	private void order_saveamt(){
		MyApp myApp = (MyApp)getApplicationContext();
		EditText txt1 = (EditText)findViewById(R.id.txt1);
		// Commas are stripped again, as in onClick, so the server gets plain digits such as 1500
		// for "1,500"; txt2 is stripped the same way although it was never validated.
		String s_txt1=txt1.getText().toString().replace(",", "");
		EditText txt2 = (EditText)findViewById(R.id.txt2);
		String s_txt2=txt2.getText().toString().replace(",", "");
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		// Sends s_seq, v_seq and both stripped fields to kisaamt.php or kisaamt.asp, chosen by the
		// get_v_ddos rule, with 5000 ms timeouts.
		postParameters.add(new BasicNameValuePair("s_seq",myApp.get_m_SEQ()));
		postParameters.add(new BasicNameValuePair("v_seq",myApp.get_v_seq()));
		postParameters.add(new BasicNameValuePair("s_txt1",s_txt1));
		postParameters.add(new BasicNameValuePair("s_txt2",s_txt2));
		HttpClient client = new DefaultHttpClient();
		HttpParams httpParameters = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
		HttpConnectionParams.setSoTimeout(httpParameters, 5000);
		HttpPost post = new HttpPost(myApp.get_v_url() + "storen/kisaamt.php");    	
		if (myApp.get_v_ddos().equals("2")){
			post = new HttpPost(myApp.get_v_urlb() +"storen/kisaamt.asp");			
		}		

		try{
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
			post.setEntity(formEntity);
			ResponseHandler<String> rh = new BasicResponseHandler();
			// A failure leaves its text in error, which the later step shows instead of response.
			response = client.execute(post, rh);
			// Cleared for the same reason as in order_savenotice, since both requests share error.
			error = null;
		}catch(ClientProtocolException e){
			error = e.toString();
		}catch (IOException e) {
			error = e.toString();
		}
	}	
	private void order_saveamtend(){
		// Waits half a second on the UI thread first. After a failure it shows the error and stays
		// open; otherwise it shows the server's reply text and closes. An interrupt skips both.
		try{Thread.sleep(500);
			if (error != null) {
				Toast.makeText(getApplicationContext(), "송금액저장에러\n" + error, Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
			finish();
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
	}	
	/**
	 * Same flow as NoticeSaveTask, but with order_saveamt and order_saveamtend; if the task is
	 * cancelled, no end step runs.
	 */
	private class AmtSaveTask extends AsyncTask<String, Integer, Double> {
    	ProgressDialog asyncDialog = new ProgressDialog(Kisasendm.this);
    	
        @Override
        protected void onPreExecute() {
        	asyncDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        	asyncDialog.setMessage("처리중입니다...");
        	asyncDialog.show();
            super.onPreExecute();
        }
		@Override
		protected Double doInBackground(String... params) {
			order_saveamt();
			return null;
		}
        @Override
        protected void onPostExecute(Double result) {
        	asyncDialog.dismiss();
        	order_saveamtend();
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled() {
        	asyncDialog.dismiss();
            super.onCancelled();
        }
    }
}
