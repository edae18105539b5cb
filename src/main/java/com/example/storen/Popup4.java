/*
 * Shows a full-screen menu popup over a dimmed background and routes each button press to another
 * screen, a browser page, an app store page or an exit confirmation. onCreate builds the window
 * and attaches this activity as the click listener for the buttons, and onClick dispatches on the
 * pressed view's id. callBrowser is used by the card-payment button to open a page in a specific
 * browser package, or that browser's store page when it is not installed. The exit path broadcasts
 * a "MyUse" intent so that any registered receiver can react before this popup closes.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class Popup4 extends Activity implements View.OnClickListener{

    TextView textview;
    Bundle extraBundle;
    Intent intent;

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {

		// Relaxes the thread policy on API 10 and above so that any disk or network work done on
		// this activity's main thread is not flagged.
		if (Build.VERSION.SDK_INT>9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this runs ahead of the
        // layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A fresh LayoutParams replaces the window's attributes, so dim-behind is the only flag
        // set, and a dimAmount of 0.7 darkens the content behind by 70 percent.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags =
            WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);    // 팝업 뒤 배경을 어둡게 한다.

        setContentView(R.layout.popup4);

        Button btmcmdorder = (Button) findViewById(R.id.mcmdorder);    //상단 메뉴 회원전용   주문내역조회
        btmcmdorder.setOnClickListener(this);
        Button btmcmduse  = (Button) findViewById(R.id.mcmduse);  //상단 메뉴 회원전용
        btmcmduse.setOnClickListener(this);
        Button btmcarduse  = (Button) findViewById(R.id.mcarduse);  //상단 메뉴 회원전용   카드거래조회
        btmcarduse.setOnClickListener(this);

        Button btmcmdmenu  = (Button) findViewById(R.id.mcmdmenu);  //상단 메뉴 회원전용   현재 활동 화면 시각 표시
        btmcmdmenu.setTextColor(Color.parseColor("#FF0000"));              // 글씨 색상 조절
        btmcmdmenu.setBackgroundResource(R.drawable.rounded_corner1);


        Button bt1 = (Button) findViewById(R.id.cmdpopupclose);
        bt1.setOnClickListener(this);


        Button cmd = (Button)findViewById(R.id.cmd);
        cmd.setOnClickListener(this);

        Button cmd1 = (Button)findViewById(R.id.cmd1);
        cmd1.setOnClickListener(this);

        Button cmd2 = (Button)findViewById(R.id.cmd2);
        cmd2.setOnClickListener(this);

        Button cmd4 = (Button)findViewById(R.id.cmd4);
        cmd4.setOnClickListener(this);

        Button cmd5 = (Button)findViewById(R.id.cmd5);
        cmd5.setOnClickListener(this);

        Button cmd6 = (Button)findViewById(R.id.cmd6);
        cmd6.setOnClickListener(this);

        Button btcmdexit = (Button) findViewById(R.id.cmdexit);
        btcmdexit.setOnClickListener(this);

        Button btcmdcardvan = (Button) findViewById(R.id.cmdcardvan);
        btcmdcardvan.setOnClickListener(this);



    }

    @Override
    public void onDestroy(){
        textview = null;
        super.onDestroy();


    }



    // 크롬으로 url을 열고, 크롬이 없으면 마켓의 크롬 설치 화면으로 이동
    protected void callBrowser(String url){
        // Setting the package limits resolution to that one browser, so the query below is empty
        // when it is not installed.
        String appPackageName = "com.android.chrome";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setPackage(appPackageName);
        i.setData(Uri.parse(url));
        PackageManager packageManager = getPackageManager();
        // Asks the package manager which activities can handle this exact intent, without
        // launching anything.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(i, -1);

        if (activities.size() > 0) {
            startActivity(i);
        } else {
            // A new intent is built because the old one is pinned to the missing package and would
            // not resolve.
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + appPackageName));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    @Override
    public void onClick(View v) {

        // 메뉴 버튼을 선택했을때..

        MyApp myApp = (MyApp)getApplicationContext();

        // Button ids with no case here, such as cmd1, cmd5 and cmd6, fall through the switch and
        // do nothing.
        switch (v.getId()) {

            case R.id.mcmdorder:             //주문내역 조회



                // Clears the app-level value before opening the order screen; the card screen
                // below clears it the same way.
                myApp.set_v_seq("");

                Intent intent = new Intent(this, Orddetail.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target in the task is
                // brought forward with activities above it removed, instead of a second copy being
                // created.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(intent);

            break;

            // This button stands for the current menu, so pressing it only closes the popup.
            case R.id.mcmduse:
                finish();
                break;

            case R.id.mcarduse:          //카드사용


                myApp.set_v_seq("");

                Intent intentMyCard = new Intent(this, MyCard.class);
                intentMyCard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMyCard.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(intentMyCard);

                break;

            case R.id.cmd:         //가맹점 정보  버튼 누를때..


                Intent intentMyinfo = new Intent(this, Myinfo.class);
                intentMyinfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMyinfo.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(intentMyinfo);

            break;

            case R.id.cmd2:


                Intent intentMyset = new Intent(this, Myset.class);
                intentMyset.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMyset.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(intentMyset);

                break;



            case R.id.cmd4:

                Intent intentMyamt = new Intent(this, Myamt.class);
		        intentMyamt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        intentMyamt.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        this.startActivity(intentMyamt);
                // This branch also finishes the popup after starting the screen, so Back from that
                // screen does not return here.
                finish();               // 화면 전환

                break;

            case R.id.cmdpopupclose:                     // 닫기를 눌렀을 때
                finish();
            break;

            case R.id.cmdcardvan:

                String url = "http://p.paynshop.co.kr";

                // The browser is launched first, and the store pages below are requested
                // afterwards on the same click.
                callBrowser(url);
                // 카드사 구분에 따라 해당 결제 앱 설치 화면으로 이동

                if (myApp.get_m_bran_cardgb().equals("1") || myApp.get_m_bran_cardgb().equals("2") || myApp.get_m_bran_cardgb().equals("3") ) {

                    // Card codes "1", "2" and "3" open one payment app's store page; for example,
                    // code "2" matches the first test and opens it.
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    storeIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.smartro.saltmobile"));
                    startActivity(storeIntent);
                }
                // Card codes "4", "5" and "6" open a different store page, and any other code
                // opens no store page at all.
                if (myApp.get_m_bran_cardgb().equals("4") || myApp.get_m_bran_cardgb().equals("5") || myApp.get_m_bran_cardgb().equals("6")) {

                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    storeIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=kr.co.kicc.easyshop"));
                    startActivity(storeIntent);
                }

                break;

            case R.id.cmdexit:                     // 종료를 눌렀을 때

                // Confirmation dialog; the negative button has no listener, so choosing it only
                // dismisses the dialog.
                new AlertDialog.Builder(this)

                        .setTitle("프로그램 종료")
                        .setMessage("프로그램을 종료 하시겠습니까?")
                        .setPositiveButton("예", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which){

                                // The "MyUse" action string must match the action that receivers
                                // register for, or the broadcast reaches no one.
                                Intent intent = new Intent("MyUse");

                                sendBroadcast(intent);

                                // The popup closes after the broadcast is sent, so the broadcast
                                // goes out while this activity is still running.
                                finish();
                            }
                        })
                        .setNegativeButton("아니오", null)
                        .show();

                break;



        }

    }




}
