/*
 * Settings screen with a font-size spinner and a media-volume seek bar, both seeded from values
 * held by MyApp. Moving the bar changes the device music volume at once. The font size and volume
 * are only persisted to SharedPreferences after the user confirms a dialog, and saving then closes
 * the screen.
 */
package com.example.storen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

public class Myset extends Activity implements View.OnClickListener {

	ArrayList<String> arraylist;

	private AudioManager audioManager;


	SoundPool pool;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.myset);
		
		// The sound pool is created here and released in onDestroy.
		pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

		MyApp app = (MyApp) getApplicationContext();

		Button bt7 = (Button) findViewById(R.id.cmdexit);
		bt7.setOnClickListener(this);

		Button bt1 = (Button) findViewById(R.id.btnout);
		bt1.setOnClickListener(this);

		// The 21 entries run from 15 to 35, so a size value maps to spinner position value minus
		// 15.
		arraylist = new ArrayList<String>();
		arraylist.add("15");
		arraylist.add("16");
		arraylist.add("17");
		arraylist.add("18");
		arraylist.add("19");
		arraylist.add("20");
		arraylist.add("21");
		arraylist.add("22");
		arraylist.add("23");
		arraylist.add("24");
		arraylist.add("25");
		arraylist.add("26");
		arraylist.add("27");
		arraylist.add("28");
		arraylist.add("29");
		arraylist.add("30");
		arraylist.add("31");
		arraylist.add("32");
		arraylist.add("33");
		arraylist.add("34");
		arraylist.add("35");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, arraylist);

		Spinner sp = (Spinner) findViewById(R.id.fontsize);
		sp.setPrompt("글자크기");
		sp.setAdapter(adapter);

		String text_KEY_fontsize = app.get_m_KEY_fontsize();
		if (text_KEY_fontsize.equals("")) {
			// The default of 35 selects position 20, the last entry.
			text_KEY_fontsize ="35";
		}
		// The stored size must be an integer between 15 and 35, so that the computed position
		// falls inside the list; a non-numeric value throws NumberFormatException.
		sp.setSelection(Integer.parseInt(text_KEY_fontsize)-15);

		String text_KEY_volsize = app.get_m_KEY_volsize();
		if (text_KEY_volsize.equals("")) {
			text_KEY_volsize ="7";
		}
		// 볼륨set 알아낸다.
	    SeekBar seek_volume = (SeekBar) findViewById(R.id.volumeset);
	    
	    // 기기의 볼륨 정보를 가져오기 위해
	    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    // 현재 볼륨 정보를 가져온다.
	    int nMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    // Seek Bar 의 최대치를 가져오기 위해.
	    seek_volume.setMax(nMax);
	    // Progress is set after setMax, so it is clamped to the stream's maximum. Because the
	    // listener is attached only after this, seeding the bar does not change the device volume.
	    seek_volume.setProgress(Integer.parseInt(text_KEY_volsize));
	    seek_volume.setOnSeekBarChangeListener(seekChangeListener);

	}

	// Seek Bar의 값이 변화될 때 실행
	private SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {

	    // The bar's maximum equals the stream's maximum, so progress maps directly to a volume
	    // index. Flags 0 change the volume without showing system UI.
	    @Override

	    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

	    	// 미디어 볼륨 조절
	        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

	    }

	    @Override

	    public void onStartTrackingTouch(SeekBar seekBar) {

	    }

	    @Override

	    public void onStopTrackingTouch(SeekBar seekBar) {

	    }

	};

	@Override
	public void onClick(View v) {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		switch (v.getId()) {
		case R.id.cmdexit:

			finish();

			break;

		case R.id.btnout:
			// The button stays disabled while the confirm dialog is open. Because the dialog
			// cannot be cancelled, one of its two buttons always runs and enables it again.
			setBtnoutEnabled("false");

			alt_bld.setMessage("설정하시겠습니까?")
					.setCancelable(false)
					.setPositiveButton("예",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// 설정 저장 후 창닫기
									saveSettings();
									// saveSettings has already called finish, so this only
									// re-enables the button on a closing screen.
									setBtnoutEnabled("true");

								}

							})

					.setNegativeButton("취소",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Action for 'NO' Button
									setBtnoutEnabled("true");
								}
							});

			AlertDialog alert = alt_bld.create();
			// Title for AlertDialog
			alert.setTitle("프로그램 설정");
			alert.show();

			break;

		default:
			break;
		}
	}

	public void saveSettings() {

		Spinner sp1 = (Spinner) findViewById(R.id.fontsize);
		// The selected item is the displayed string itself, for example "18".
		String textsp1 = (String) sp1.getSelectedItem();

		SharedPreferences prefa = getSharedPreferences("PreSeta", MODE_PRIVATE);

		// 입력받은 데이타를 메모리에 쓴다.
		SharedPreferences.Editor editor = prefa.edit();
		// Font size goes to the "PreSeta" file and volume to "PreSetb"; commit writes
		// synchronously, and its return value is ignored.
		editor.putString(MyUse.KEY_fontsize, textsp1);

		// SharedPreference 에 데이터를 쓴다.
		editor.commit();
       

		SeekBar seek_volume = (SeekBar) findViewById(R.id.volumeset);
	    // The bar's progress already matches the device volume, because the listener applied each
	    // change as it happened.
	    int nCurrentVolume = seek_volume.getProgress();

		SharedPreferences prefb = getSharedPreferences("PreSetb", MODE_PRIVATE);

		// 입력받은 데이타를 메모리에 쓴다.
		SharedPreferences.Editor editorb = prefb.edit();
		editorb.putString(MyUse.KEY_volsize, String.valueOf(nCurrentVolume));

		// SharedPreference 에 데이터를 쓴다.
		editorb.commit();
		


		Toast.makeText(this, "설정되었습니다", Toast.LENGTH_SHORT).show();

		finish();
	}

	/**
	 * Only the exact string "false" disables the button; any other value enables it.
	 */
	public void setBtnoutEnabled(String gbn) {
		Button etn_btnout = (Button) findViewById(R.id.btnout);

		if (gbn.equals("false")) {
			etn_btnout.setEnabled(false);
		} else {
			etn_btnout.setEnabled(true);
		}

	}

	@Override
	public void onDestroy() {
		// Frees the pool created in onCreate.
		pool.release();
		super.onDestroy();

	}

}
