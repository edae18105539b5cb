/*
 * Checks the login screen end to end against Backend. The cases are saved credentials filling the
 * form, the server switch read at start, the base each request uses when the switch is "2", the
 * MyApp values a login sets, the refusal messages, the remember checkboxes, and the update
 * download with and without a matching signature. Tests that need a different server answer edit
 * Backend.data before driving MyActivity.
 */
package com.example.storen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.CheckBox;

import com.example.storen.stubs.Backend;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 1-4: the login screen, the server switch, logging in and the update. */
public class LoginTest extends AppTest {

	/**
	 * Returns the first entry of Backend's stores. downloadWithUpdateDialog raises its version.
	 */
	private static JSONObject store() throws Exception {
		return Backend.data.getJSONArray("stores").getJSONObject(0);
	}

	private String saved(String prefs) {
		// Prefid and Prefpwd each keep one value under "my_preference". An empty string means
		// nothing is saved.
		return app.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString("my_preference", "");
	}

	@Test
	public void loginScreenFillsSavedIdAndPassword() {
		app.getSharedPreferences("Prefid", Context.MODE_PRIVATE).edit().putString("my_preference", "store1").commit();
		app.getSharedPreferences("Prefpwd", Context.MODE_PRIVATE).edit().putString("my_preference", "pass1").commit();
		MyActivity login = open(MyActivity.class);
		assertEquals("store1", text(login, R.id.loginemail));
		assertEquals("pass1", text(login, R.id.loginhpno));
		// A saved value ticks its box as well as filling its field.
		assertTrue(((CheckBox) login.findViewById(R.id.chkid)).isChecked());
		assertTrue(((CheckBox) login.findViewById(R.id.chkpwd)).isChecked());
	}

	@Test
	public void emptyPrefsLeaveBoxesUnticked() {
		MyActivity login = open(MyActivity.class);
		assertFalse(((CheckBox) login.findViewById(R.id.chkid)).isChecked());
		assertFalse(((CheckBox) login.findViewById(R.id.chkpwd)).isChecked());
	}

	@Test
	public void serverSwitchReadsNddosFromDatabase() {
		open(MyActivity.class);
		// Opening the login screen alone is enough to read the switch value into MyApp.
		assertEquals("1", app.get_v_ddos());
	}

	@Test
	public void noDatabaseLeavesSwitchEmpty() {
		// When no database answers at this address, v_ddos stays "" and the login screen stays
		// open.
		app.set_v_urldb("127.0.0.1:1");
		MyActivity login = open(MyActivity.class);
		assertEquals("", app.get_v_ddos());
		assertFalse(login.isFinishing());
	}

	@Test
	public void nddos2SendsLoginAndListToAlternateBase() throws Exception {
		// With "2", the login, list and total requests all use .asp paths under /storen, and the
		// /admin/store login path is never requested.
		Backend.data.getJSONArray("n_ddos").getJSONObject(0).put("ddos", "2");
		openOrders();
		assertEquals("2", app.get_v_ddos());
		assertTrue(Backend.paths.contains("/storen/log_chk1.asp"));
		assertTrue(Backend.paths.contains("/storen/storeorderlist.asp"));
		assertTrue(Backend.paths.contains("/storen/storeordertotal.asp"));
		assertFalse(Backend.paths.contains("/admin/store/log_chk1.asp"));
	}

	@Test
	public void loginPutsStoreInAppAndOpensOrders() {
		MyActivity login = login("store1", "pass1");
		// A successful login finishes MyActivity, starts MyUse, and copies store1's record into
		// MyApp.
		assertTrue(login.isFinishing());
		assertEquals(MyUse.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("101", app.get_m_SEQ());
		assertEquals("B01", app.get_m_bran_cd());
		assertEquals("행복치킨", app.get_m_CUST_COMPNM());
		assertEquals("2", app.get_m_bran_cardgb());
		assertEquals("5.7", app.get_v_version());
		// No request URI may carry an l_pwd parameter.
		assertFalse(Backend.uris.toString().contains("l_pwd"));
	}

	@Test
	public void emptyIdAsksForId() {
		login("", "pass1");
		assertEquals("아이디를 입력하세요", dialogMessage());
	}

	@Test
	public void emptyPasswordAsksForPassword() {
		login("store1", "");
		assertEquals("비밀번호를 입력하세요", dialogMessage());
	}

	@Test
	public void unknownLoginToastsNoInformation() {
		MyActivity login = login("store1", "wrong");
		assertTrue(toast().contains("정보가 없습니다"));
		// A failed login keeps the screen open, so the user can try again.
		assertFalse(login.isFinishing());
	}

	@Test
	public void storeNotAllowedIsRefused() {
		MyActivity login = login("store2", "pass2");
		assertTrue(toast().contains("접속불가능한 상점입니다"));
		assertFalse(login.isFinishing());
	}

	@Test
	public void tickedBoxesSaveAndUntickedClear() {
		MyActivity login = open(MyActivity.class);
		type(login, R.id.loginemail, "store1");
		type(login, R.id.loginhpno, "pass1");
		((CheckBox) login.findViewById(R.id.chkid)).setChecked(true);
		((CheckBox) login.findViewById(R.id.chkpwd)).setChecked(true);
		// With both boxes ticked, the id and password are saved. The second login below, with the
		// boxes unticked, writes "" over both.
		click(login, R.id.btnlogin);
		assertEquals("store1", saved("Prefid"));
		assertEquals("pass1", saved("Prefpwd"));

		login = open(MyActivity.class);
		((CheckBox) login.findViewById(R.id.chkid)).setChecked(false);
		((CheckBox) login.findViewById(R.id.chkpwd)).setChecked(false);
		click(login, R.id.btnlogin);
		assertEquals("", saved("Prefid"));
		assertEquals("", saved("Prefpwd"));
	}

	private static File downloadWithUpdateDialog() throws Exception {
		// With the store's version set to 5.8, login shows the update dialog and stays on the
		// login screen.
		store().put("version", "5.8");
		MyActivity login = login("store1", "pass1");
		assertEquals("업데이트버전이 있습니다", dialogMessage());
		assertFalse(login.isFinishing());
		// The path where the tests expect the downloaded file.
		return new File(Environment.getExternalStorageDirectory() + "/download/STOREN.apk");
	}

	@Test
	public void updateRefusesFileWithoutSignature() throws Exception {
		File apk = downloadWithUpdateDialog();
		yes();
		// The file is fetched from /1644/STOREN.apk. With no signatures it is deleted, and "Update
		// error!" is toasted.
		assertTrue(Backend.paths.contains("/1644/STOREN.apk"));
		assertFalse(apk.exists());
		assertEquals("Update error!", toast());
	}

	@Test
	public void updateStartsInstallerForSameSignature() throws Exception {
		File apk = downloadWithUpdateDialog();
		Signature[] signatures = { new Signature("0102") };
		// The installed package and the archive get the same signature. With that match, the file
		// is kept and an ACTION_VIEW intent with the package-archive MIME type is started.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signatures;
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = signatures;
		shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
		yes();
		assertTrue(apk.exists());
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertNotNull(installer);
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
	}
}
