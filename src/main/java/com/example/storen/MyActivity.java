/*
 * Runs the login screen. On creation it sizes shared layout values from the display, reads a flag
 * from a database into MyApp through query2, and refills the id and password fields from two
 * preference files. The login button leads to memberlogin, which checks the fields, stores or
 * clears the saved values, posts them to a server chosen by that flag and parses the JSON array
 * reply. A version mismatch in the reply opens UpdateVersion, whose Yes button runs Update to
 * download a package, check it with hasSameSignature and hand it to the installer; otherwise the
 * reply is copied into MyApp and MyUse is started. All network and file work here runs on the
 * thread that calls it, which for these callers is the UI thread.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends Activity implements View.OnClickListener {
    public static String v_url = "http://storen.example/";

    /**
     * Public static sizes computed from the display in onCreate; they stay 0 until some instance
     * of this activity has run onCreate.
     */
    public static int m_buttonsize;
    public static int m_buttonsize1;
    public static int m_textheight;

    /**
     * Both keys hold the same string, but the id is stored in the "Prefid" file and the password
     * in "Prefpwd", so the two saved values never overwrite each other.
     */
    private String KEY_MY_PREFERENCE = "my_preference";
    private String KEY_MY_PREFERENCE1 = "my_preference";
    /**
     * Compared against the "version" field of each login reply; after onCreate it holds the fixed
     * value assigned there, not the package's version name.
     */
    private String appVersion = "";
    
    @Override
	@SuppressLint("NewApi") protected void onCreate(Bundle savedInstanceState) {
		// StrictMode's default policy is turned on only from API 11 upward; lower levels skip the
		// call.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.enableDefaults();
		}
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.myactivity);		
		
		// version 이름을 추출한다 (이후 고정값으로 덮어씀)
	    try {
	      appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	      e.printStackTrace();
	    }
	    appVersion = "5.7";
  
	    DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int winwidth = displayMetrics.widthPixels;
		int winheight = displayMetrics.heightPixels;

		// Button sizes follow display width: on a 1080-pixel-wide screen m_buttonsize is
		// (int)(0.19*1080)=205 and m_buttonsize1 is (int)(205*0.7)=143, the casts dropping the
		// fractions.
		m_buttonsize = (int) (0.19 * winwidth);
		m_buttonsize1  = (int) (m_buttonsize * 0.7);

		// Text height is a tenth of the display height, e.g. 192 for a 1920-pixel-tall screen.
		m_textheight = (int) (0.1 * winheight);
		
		Button blogin = (Button)findViewById(R.id.btnlogin);
		blogin.setOnClickListener(this);

		// query2 blocks onCreate until its database round trip and 500 ms pause finish, so any
		// flag it reads is in MyApp before the login button can be pressed.
		query2();
		
		// 아이디에 저장된 정보가 있는지 조회한다.
		SharedPreferences PrefId = getSharedPreferences("Prefid",
				Activity.MODE_PRIVATE);
		String savedId = PrefId.getString(KEY_MY_PREFERENCE, "");
		EditText editTextname = (EditText) findViewById(R.id.loginemail);
		editTextname.setText(savedId);
		CheckBox chkid = (CheckBox) findViewById(R.id.chkid);
		// The checkbox mirrors whether a non-empty id was saved; memberlogin writes an empty
		// string when the box is cleared, which comes back here as unchecked.
		if ((savedId != null) && (savedId.length() != 0)) {
			chkid.setChecked(true);
		} else {
			chkid.setChecked(false);
		}
		
		// 패스워드저장된 정보가 있는지 조회한다.
		SharedPreferences PrefPwd = getSharedPreferences("Prefpwd",
				Activity.MODE_PRIVATE);
		String savedPwd = PrefPwd.getString(KEY_MY_PREFERENCE1, "");
		EditText editTextpwd = (EditText) findViewById(R.id.loginhpno);
		editTextpwd.setText(savedPwd);
		CheckBox chkpwd = (CheckBox) findViewById(R.id.chkpwd);
		// Same rule for the password: an empty saved value leaves its box unchecked.
		if ((savedPwd != null) && (savedPwd.length() != 0)) {
			chkpwd.setChecked(true);
		} else {
			chkpwd.setChecked(false);
		}
		

	}
	
    /**
     * Reads the n_ddos table over a jTDS connection to SQL Server at the host MyApp supplies and
     * passes column 1 of each row to set_v_ddos, so with several rows the last row's value is what
     * remains. Any failure, driver loading included, is only logged and leaves MyApp's previous
     * value untouched; the method still sleeps 500 ms on the calling thread before returning.
     */
    public void query2() {
        
    	Connection conn = null;
        String sql = "";
        try {
        	//MS-SQL(JDBC) CONNECTION 관련 드라이버 로딩
        	Class.forName( "net.sourceforge.jtds.jdbc.Driver" ).newInstance();
        	
        	//MS-SQL(JDBC) CONNECTION(sa 권한) 
        	conn = DriverManager.getConnection("jdbc:jtds:sqlserver://" + ((MyApp) getApplicationContext()).get_v_urldb() + "/QUICKN", "sa", "YOUR_DB_PASSWORD");
        	
        	//쿼리문 제작(Query)
        	Statement stmt = conn.createStatement();
        	sql="select * from n_ddos";
        	        	
        	//쿼리 실행           	
        	ResultSet resultSet = stmt.executeQuery(sql);

        	//결과 읽기
        	while(resultSet.next()) {                    		
        		MyApp myApp = (MyApp) getApplicationContext(); 
        		myApp.set_v_ddos(resultSet.getString(1));            		  
				
        	}
        	
        	conn.close(); 


        	
        } catch(Exception e) {
        	Log.w("Error connection","" + e.getMessage()); 
        } finally {
        	try {
        		// This close covers failures that happen after connecting but before the close in
        		// the try block.
        		if (conn != null) conn.close();
        	} catch (SQLException e) {
        		Log.w("Error connection","" + e.getMessage());
        	}
        }
        
        try {
            Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}


    }		
    
  /**
   * The dialog cannot be cancelled and offers only Yes, so the user leaves it only by starting
   * Update with the fixed package address; memberlogin returns right after showing it, so no reply
   * fields reach MyApp.
   */
  public void UpdateVersion() {

      AlertDialog.Builder alt_bld = new AlertDialog.Builder(MyActivity.this);
      alt_bld.setMessage("업데이트버전이 있습니다")
      .setCancelable(false)
      .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
 	          //Action for "Yes".
        	  MyActivity.this.Update("http://storen.example/1644/STOREN.apk");

          }
      });
      final AlertDialog alert = alt_bld.create();
      alert.setTitle("업데이트");
      alert.show();

	}    
    
	/**
	 * Downloads apkurl with GET into download/STOREN.apk on external storage, replacing any
	 * earlier file, then hands it to the package installer only if hasSameSignature accepts it.
	 * Any IOException shows two toasts, the exception text and a fixed error message; the finally
	 * block closes the streams and disconnects even when copying stops partway.
	 */
	public void Update(String apkurl) {
		HttpURLConnection c = null;
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			URL url = new URL(apkurl);
			c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoInput(true);
			c.connect();

			String PATH = Environment.getExternalStorageDirectory()
					+ "/download/";
			File file = new File(PATH);
			// mkdirs creates the folder when absent; when it already exists the call returns false
			// and the write goes ahead anyway.
			file.mkdirs();
			File outputFile = new File(file, "STOREN.apk");
			fos = new FileOutputStream(outputFile);

			is = c.getInputStream();

			byte[] buffer = new byte[1024];
			int len1 = 0;
			// Copies in 1024-byte chunks until read returns -1 at end of stream; writing only len1
			// bytes means a final 300-byte read writes 300 bytes, not the whole buffer.
			while ((len1 = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len1);
			}
			fos.close();
			is.close();

			// A package failing the signature check is deleted and never offered for installing.
			if (!hasSameSignature(outputFile.getPath())) {
				outputFile.delete();
				Toast.makeText(getApplicationContext(), "Update error!",
						Toast.LENGTH_LONG).show();
				return;
			}

			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The installer gets a file Uri built from the same path outputFile was written to,
			// typed as an Android package archive.
			intent.setDataAndType(Uri.fromFile(new File(Environment
					.getExternalStorageDirectory() + "/download/STOREN.apk")),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), e.toString(),
					Toast.LENGTH_LONG).show();

			Toast.makeText(getApplicationContext(), "Update error!",
					Toast.LENGTH_LONG).show();
		} finally {
			try {
				if (fos != null) fos.close();
				if (is != null) is.close();
			} catch (IOException e) {
			}
			if (c != null) c.disconnect();
		}
	}

	/**
	 * Returns true only when the archive at apkPath parses, carries at least one signature, names
	 * this app's package, and has a signature set equal to the installed app's. Sets ignore order
	 * and repeats: installed {S} against archive {S} passes, against {S, T} fails. Any lookup
	 * failure yields false.
	 */
	private boolean hasSameSignature(String apkPath) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
    
	/**
	 * Only the login button is routed; any other view given this listener is ignored.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnlogin:
			memberlogin();
			break;
		}
	}


	
	/**
	 * Stamps today's date into MyApp in yyyy-MM-dd form, then checks the id before the password,
	 * stopping at the first empty one with a dialog whose Yes puts focus back in that field. With
	 * both filled it saves or clears each value per its checkbox, posts them and processes the
	 * reply.
	 */
	private void memberlogin() {

		MyApp myApp = (MyApp) getApplicationContext(); 

		//날짜구하기
		SimpleDateFormat df;
		Calendar c = Calendar.getInstance(); 
        df = new SimpleDateFormat("yyyy-MM-dd");
        myApp.set_m_log_dd(df.format(c.getTime()));
		
		final StringBuilder sb = new StringBuilder();
		// 고객정보등록 불러오기*************************************************************************************************

		String f_loginemail = (((EditText)findViewById(R.id.loginemail)).getText()).toString();
		String f_loginpwd = (((EditText)findViewById(R.id.loginhpno)).getText()).toString();

		if (f_loginemail.equals("")) {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(
					MyActivity.this);
			alt_bld.setMessage("아이디를 입력하세요").setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Action for "Yes".
									EditText editTextname = (EditText) findViewById((R.id.loginemail));
									editTextname.requestFocus();
								}
							});
			final AlertDialog alert = alt_bld.create();
			alert.setTitle("로그인 실패");
			alert.show();
		}
		else if (f_loginpwd.equals("")) {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(
					MyActivity.this);
			alt_bld.setMessage("비밀번호를 입력하세요").setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Action for "Yes".
									EditText editTextpwd = (EditText) findViewById((R.id.loginhpno));
									editTextpwd.requestFocus();
								}
							});
			final AlertDialog alert = alt_bld.create();
			alert.setTitle("로그인 실패");
			alert.show();
		} else {

				// 아이디를 저장한다.
				CheckBox chkId = (CheckBox) findViewById(R.id.chkid);
				if (chkId.isChecked()) {
					SharedPreferences pref01 = getSharedPreferences("Prefid",
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref01.edit();
					editor.putString(KEY_MY_PREFERENCE, f_loginemail);
					editor.commit();
				} else {
					SharedPreferences pref02 = getSharedPreferences("Prefid",
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref02.edit();
					editor.putString(KEY_MY_PREFERENCE, "");
					editor.commit();
				}
				// 패스워드를 저장한다.
				CheckBox chkPwd = (CheckBox) findViewById(R.id.chkpwd);
				if (chkPwd.isChecked()) {
					SharedPreferences pref01 = getSharedPreferences("Prefpwd",
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref01.edit();
					editor.putString(KEY_MY_PREFERENCE1, f_loginpwd);
					editor.commit();
				} else {
					SharedPreferences pref02 = getSharedPreferences("Prefpwd",
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref02.edit();
					editor.putString(KEY_MY_PREFERENCE1, "");
					editor.commit();
				}	
				
				//한글빼오기
				getHanGul(f_loginemail);
				try {
					// UTF-8 URL encoding keeps characters such as & or = inside a value from
					// splitting the form body, so "a&b" is sent as "a%26b"; if encoding throws, a
					// toast shows and the unencoded values are sent.
					f_loginemail = URLEncoder.encode(f_loginemail, "UTF-8");
					f_loginpwd = URLEncoder.encode(f_loginpwd, "UTF-8");
				} catch (Exception e) {
					Toast.makeText(MyActivity.this, e.toString(),
							Toast.LENGTH_SHORT).show();
				}
				try {
	
					// 아이디와 비밀번호는 URL이 아니라 POST 본문으로 보낸다.
					URL url = new URL(myApp.get_v_url1()+ "store/log_chk1.asp");
	
					// When the flag stored by query2 equals "2" the request goes to the base from
					// get_v_urlb with a different path; any other value keeps the primary address.
					if(myApp.get_v_ddos().equals("2")) {
						url = new URL(myApp.get_v_urlb() + "storen/log_chk1.asp");
					}
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					if (conn != null) {
						// 웹페이지 응답 타임아웃 10초
						conn.setConnectTimeout(10000);
						conn.setUseCaches(false);
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream os = conn.getOutputStream();
						// The body matches the declared form content type:
						// l_email=<id>&l_pwd=<password>, using the already-encoded values.
						os.write(("l_email=" + f_loginemail + "&l_pwd=" + f_loginpwd).getBytes("UTF-8"));
						os.close();
						// 서버와 정상적으로 연결이 됬을 경우
						// HttpURLConnection.HTTP_OK 값인 200을 반환함
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	
							// 결과 읽어오기
							BufferedReader br = new BufferedReader(
									new InputStreamReader(conn.getInputStream()));
							// Each line read is appended with a trailing newline, so the whole
							// reply ends up in sb for the JSON parse below.
							while (true) {
								String line = br.readLine();
								if (line == null) {
									break;
								}
								// 결과 저장
								sb.append(line + "\n");
							}
							br.close();
	
						} else {
							// On a non-200 status sb stays empty, so the parse below also fails
							// and a JSONException toast follows this one.
							Toast.makeText(MyActivity.this, "로그인에러", Toast.LENGTH_SHORT)
									.show();
						}
						conn.disconnect();
					}
	
				} catch (Exception ex) {
					Toast.makeText(MyActivity.this, ex.toString(), Toast.LENGTH_SHORT)
							.show();
					// Connection or stream errors end the login here, before any parsing.
					return;
				}
	
				String json = sb.toString();
				try {
					// The reply must be a JSON array of objects; getString throws JSONException on
					// any missing key, which aborts the rest with a toast while setters already
					// run keep their values in MyApp.
					JSONArray personArray = new JSONArray(json);
	
					// An empty array means no matching account and only shows a message.
					if (personArray.length() != 0) {
						for (int i = 0; i < personArray.length(); i++) {
							JSONObject personObject = personArray.getJSONObject(i);
							String version = personObject.getString("version");
							
							// Each element is checked in order: a version differing from
							// appVersion opens the update dialog, and an R_CONN_YN other than "1"
							// blocks the store; both return before any field of that element is
							// copied.
							if (!version.equals(appVersion)) {
								UpdateVersion();
								return;
							}
	
							String R_CONN_YN = personObject.getString("R_CONN_YN");
							//web접속제한.
							if (!R_CONN_YN.equals("1")) {
								Toast.makeText(MyActivity.this, " 접속불가능한 상점입니다 \n 관리자에 문의하세요", Toast.LENGTH_SHORT).show();
								return;
							}					
	
							//StoreN 로그인 정보 전체 넣기
							myApp.set_m_bran_feeopt("2");
							myApp.set_m_mapgbn(personObject.getString("F_POS_MAPGBN"));
							myApp.set_m_pos_foodamtgbn(personObject.getString("F_POS_FOODAMTGBN"));
							
							myApp.set_m_F_LOGIN(personObject.getString("F_LOGIN")) ;
							myApp.set_m_F_PWD(personObject.getString("F_PWD")) ;
							myApp.set_m_bran_cardgb(personObject.getString("F_BRAN_CARDGB")) ; // CARDGB
							myApp.set_m_poscnt_yn(personObject.getString("F_POSCNT_YN")) ;
							myApp.set_m_bran_cd(personObject.getString("F_BRAN_CD")) ;
							myApp.set_m_CUST_CD(personObject.getString("F_CUST_CD")) ;
							myApp.set_m_CUST_GB(personObject.getString("F_CUST_GB")) ;
							myApp.set_m_CUST_ID(personObject.getString("F_CUST_ID")) ;
							myApp.set_m_CUST_PWD(personObject.getString("F_CUST_PWD")) ;
							myApp.set_m_CUST_COMPNM(personObject.getString("F_CUST_COMPNM")) ;
							myApp.set_m_CUST_CLASS(personObject.getString("F_CUST_CLASS")) ;
							myApp.set_m_CUST_PRS(personObject.getString("F_CUST_PRS")) ;
							myApp.set_m_CUST_DEPT(personObject.getString("F_CUST_DEPT")) ;
							myApp.set_m_BRAN_NM(personObject.getString("F_BRAN_NM")) ;
							myApp.set_m_CUST_TELNO(personObject.getString("F_CUST_TELNO")) ;
							myApp.set_m_CUST_HPNO(personObject.getString("F_CUST_HPNO")) ;
							myApp.set_m_CUST_ADDRDONG(personObject.getString("F_CUST_ADDRDONG")) ;
							myApp.set_m_CUST_ADDRDONGNM(personObject.getString("F_CUST_ADDRDONGNM")) ;
							myApp.set_m_CUST_POSTNO(personObject.getString("F_CUST_POSTNO")) ;
							myApp.set_m_CUST_ADDR(personObject.getString("F_CUST_ADDR")) ;
							myApp.set_m_PAY_GBN(personObject.getString("F_PAY_GBN")) ;
							myApp.set_m_CUST_EMAIL(personObject.getString("F_CUST_EMAIL")) ;
							myApp.set_m_SEQ(personObject.getString("F_SEQ")) ;
							myApp.set_m_CUST_BANKCD(personObject.getString("F_CUST_BANKCD")) ;
							myApp.set_m_CUST_DEPNO(personObject.getString("F_CUST_DEPNO")) ;
							myApp.set_m_CUST_DEPNO_NAME(personObject.getString("F_CUST_DEPNO_NAME")) ;
							myApp.set_m_bankseq(personObject.getString("f_bankseq")) ;
							myApp.set_m_CUST_ADDR_DETAIL(personObject.getString("F_CUST_ADDR_DETAIL")) ;
							myApp.set_m_CUST_AMT(personObject.getString("F_CUST_AMT")) ;
							myApp.set_m_CUST_ADDRDONGNM1(personObject.getString("F_CUST_ADDRDONGNM1")) ;
							myApp.set_m_CUST_AUTH(personObject.getString("F_CUST_AUTH")) ;
							myApp.set_m_CUST_AMT1(personObject.getString("F_CUST_AMT1")) ;
							myApp.set_m_BASIC_AMT(personObject.getString("R_BASIC_AMT")) ;
							myApp.set_m_LAT(personObject.getString("F_LAT")) ;
							myApp.set_m_SALE_METHOD(personObject.getString("R_SALE_METHOD")) ;

							myApp.set_m_LNG(personObject.getString("F_LNG")) ;
							myApp.set_m_bran_compnm(personObject.getString("f_bran_compnm")) ;
							myApp.set_m_FEE_YN(personObject.getString("R_FEE_YN")) ;
							myApp.set_m_BASIC_DISTANCE(personObject.getString("R_BASIC_DISTANCE")) ;
							myApp.set_m_BRAN_FEEOPT(personObject.getString("F_BRAN_FEEOPT")) ;
							myApp.set_m_BRAN_CALLGB(personObject.getString("f_BRAN_CALLGB")) ;
							myApp.set_m_BASIC_DISTANCEM(personObject.getString("R_BASIC_DISTANCEM")) ;
							myApp.set_m_ADD_METER(personObject.getString("R_ADD_METER")) ;
							myApp.set_m_ADD_AMT(personObject.getString("R_ADD_AMT")) ;
							myApp.set_m_FOOD_FEE(personObject.getString("F_FOOD_FEE")) ;
							
							myApp.set_m_TIME_STD(personObject.getString("R_TIME_STD")) ;
							myApp.set_m_DELV_YN(personObject.getString("R_DELV_YN")) ;
							myApp.set_m_CONN_YN(personObject.getString("R_CONN_YN")) ;
							myApp.set_m_CONTRACT_CALLCNT(personObject.getString("R_CONTRACT_CALLCNT")) ;
							myApp.set_m_CUSTOMER_LIMITAMT(personObject.getString("F_CUSTOMER_LIMITAMT")) ;
							//인터넷중단시간 
							myApp.set_m_INTERNETSTOP_TIME1(personObject.getString("F_INTERNETSTOP_TIME1")) ;		
							myApp.set_m_addrsi(personObject.getString("addrsi"));
							myApp.set_m_WORK_END(personObject.getString("F_WORK_END")) ;		
							myApp.set_m_OPEN_TIMEF(personObject.getString("R_OPEN_TIMEF")); 
							myApp.set_m_REQ_TIME(personObject.getString("F_REQ_TIME"));
							
							myApp.set_v_version(personObject.getString("version"));
							
							// CLEAR_TOP together with SINGLE_TOP reuses a MyUse already on the
							// back stack, clearing activities above it, instead of stacking a new
							// one; finish() removes this screen so Back does not return to login.
							Intent intentMyUse = new Intent(MyActivity.this,
							        MyUse.class);
							intentMyUse.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intentMyUse.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intentMyUse);
							finish();
	
						}
					} else {
						Toast.makeText(MyActivity.this, " 정보가 없습니다 \n 다시 확인해주십시오",Toast.LENGTH_SHORT).show();
					}
	
				} catch (JSONException e) {
					Toast.makeText(MyActivity.this, e.toString(), Toast.LENGTH_SHORT)
							.show();
				}

			}
		
		}

	

		// ===========================================================================================================================
		// 한글만 남기고 제거하는 함수******************************************************************************
		// ===========================================================================================================================

		private static boolean checkHan(char cValue) {
			// True only for the Unicode Hangul Syllables block, U+AC00 to U+D7A3 inclusive;
			// separate jamo and all other characters return false.
			return cValue >= 0xAC00 && cValue <= 0xD7A3;
		}
		
		/**
		 * Keeps only characters accepted by checkHan, in order: "ab가1나" gives "가나", an empty
		 * string gives "", and null throws NullPointerException at length().
		 */
		public static String getHanGul(String cValue) {
			StringBuffer hangul = new StringBuffer();
			int i;
			for (i = 0; i < cValue.length(); i++) {
				if (checkHan(cValue.charAt(i))) {
					hangul.append(cValue.charAt(i));
				}
			}
			return hangul.toString();
		}// end of getHanGul
}
