/*
 * Opens the screens reached from the order list and its menu popup (Popup4) and checks what each
 * one shows, posts, stores or starts. A screen is either opened directly with open() or reached by
 * a click followed by next(). opened() instead only reads the Intent that was started, without
 * running the screen. The values shown come from the login reply and the stub backend, and posted
 * messages are read back from Backend.messages.
 */
package com.example.storen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.storen.stubs.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-11 and 16-18: the branch message, the menu popup and the screens it opens. */
public class ScreensTest extends AppTest {

	private static Popup4 menu(MyUse use) {
		click(use, R.id.mcmdmenu);
		return next(use, Popup4.class);
	}

	private static String opened(Activity from) {
		// getNextStartedActivity removes the Intent it returns, so each call sees the next start
		// in order; the short class name is the activity name with a leading dot.
		return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void compsendPostsMessageAndToastsReply() throws Exception {
		MyUse use = openOrders();
		click(use, R.id.cmdcompk);
		Compsend send = next(use, Compsend.class);
		type(send, R.id.txtbigo, "배달이 늦어요");
		click(send, R.id.cmdsave);
		// The post runs off the main thread, so the test waits for the screen to close before it
		// reads the toast and the stub's stored message.
		waitFor(send::isFinishing);
		assertEquals("전달되었습니다", toast());
		assertEquals("배달이 늦어요", Backend.messages.getJSONObject(0).getString("s_txt2"));
		// The stub's compk page keeps s_brancd, s_seq and s_txt2 as posted and answers 전달되었습니다,
		// which the screen shows as its toast.
		assertEquals("101", Backend.messages.getJSONObject(0).getString("s_seq"));
	}

	@Test
	public void compsendRefusesEmptyText() {
		Compsend send = open(Compsend.class);
		// With no text the save is refused before any request is sent, and the screen stays open.
		click(send, R.id.cmdsave);
		assertEquals("내용을 입력하세요", toast());
		assertFalse(send.isFinishing());
	}

	@Test
	public void compsendServerDownToastsErrorThenCloses() {
		// Nothing listens on port 1, so the post fails with a refused connection; the screen shows
		// a fixed error toast, then one with the exception text, and closes anyway.
		app.set_v_url("http://127.0.0.1:1/");
		Compsend send = open(Compsend.class);
		type(send, R.id.txtbigo, "문의");
		click(send, R.id.cmdsave);
		waitFor(send::isFinishing);
		assertTrue(ShadowToast.showedToast("상점정보저장에러"));
		assertTrue(toast().contains("Connection refused"));
	}

	@Test
	public void menuButtonsOpenTheirScreensAndExitClosesOrders() {
		MyUse use = openOrders();
		Popup4 popup = menu(use);
		int[] buttons = { R.id.mcmdorder, R.id.mcarduse, R.id.cmd, R.id.cmd2, R.id.cmd4 };
		String[] screens = { ".Orddetail", ".MyCard", ".Myinfo", ".Myset", ".Myamt" };
		for (int i = 0; i < buttons.length; i++) {
			// opened() takes each start off the queue, so a start left over from one button cannot
			// match the check for the next button.
			click(popup, buttons[i]);
			assertEquals(screens[i], opened(popup));
		}
		click(popup, R.id.cmdexit);
		assertEquals("프로그램을 종료 하시겠습니까?", dialogMessage());
		// Confirming exit from the popup finishes the order list behind it, not only the popup.
		yes();
		assertTrue(use.isFinishing());

		popup = open(Popup4.class);
		click(popup, R.id.cmdpopupclose);
		assertTrue(popup.isFinishing());

		MyUse other = openOrders();
		// Both down and up are sent, because a back press is recognised only after the key is
		// released; the exit question appears, but the list keeps running until it is answered.
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("프로그램을 종료 하시겠습니까?", dialogMessage());
		assertFalse(other.isFinishing());
	}

	@Test
	public void cardTerminalOpensBrowserAndPaymentAppByCardCode() {
		String[] codes = { "2", "5", "9" };
		String[] stores = { "com.smartro.saltmobile", "kr.co.kicc.easyshop", null };
		for (int i = 0; i < codes.length; i++) {
			// Card codes 2 and 5 each open a payment app's store page before the Chrome market
			// page, while code 9 opens only the market page; the final assertNull proves that
			// nothing else was started.
			app.set_m_bran_cardgb(codes[i]);
			Popup4 popup = open(Popup4.class);
			click(popup, R.id.cmdcardvan);
			if (stores[i] != null) {
				assertEquals("https://play.google.com/store/apps/details?id=" + stores[i],
						shadowOf(popup).getNextStartedActivity().getDataString());
			}
			assertEquals("market://details?id=com.android.chrome", shadowOf(popup).getNextStartedActivity().getDataString());
			assertNull(shadowOf(popup).getNextStartedActivity());
		}
	}

	@Test
	public void storeInfoShowsLoginValues() {
		Popup4 popup = menu(openOrders());
		click(popup, R.id.cmd);
		Myinfo info = next(popup, Myinfo.class);
		// Each field must show the value from the login reply for store1.
		assertEquals("store1", text(info, R.id.txtname));
		assertEquals("010-5555-0101", text(info, R.id.txthpno));
		assertEquals("행복치킨", text(info, R.id.txtid));
		assertEquals("기업은행", text(info, R.id.txtdepno));
		assertEquals("123-456789-01", text(info, R.id.txtbanknm));
		assertEquals("card101", text(info, R.id.txtcardid));
		click(info, R.id.cmdexit);
		assertTrue(info.isFinishing());
	}

	@Test
	public void settingsSaveFontSizeThatOrdersUseOnResume() {
		MyUse use = openOrders();
		Popup4 popup = menu(use);
		click(popup, R.id.cmd2);
		Myset set = next(popup, Myset.class);
		((Spinner) set.findViewById(R.id.fontsize)).setSelection(5);
		// Position 5 of the font size spinner must be saved as "20" under my_preference in PreSeta
		// once the dialog is confirmed.
		click(set, R.id.btnout);
		yes();
		assertEquals("설정되었습니다", toast());
		assertEquals("20", app.getSharedPreferences("PreSeta", 0).getString("my_preference", ""));
		assertTrue(set.isFinishing());

		// Pausing and resuming the order list makes it read the preference again and rebuild its
		// rows, so the test waits until a status cell's text size is 20.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(use);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(use);
		TableLayout table = (TableLayout) use.findViewById(R.id.TableLayout1);
		waitFor(() -> ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(1)).getTextSize() == 20f);
	}

	@Test
	public void cardTransactionsListTodaysCardOrders() {
		MyUse use = openOrders();
		click(use, R.id.mcarduse);
		MyCard card = next(use, MyCard.class);
		TableLayout table = (TableLayout) card.findViewById(R.id.TableLayout1);
		// The card list loads in the background; three rows are expected, with rows 1 and 2 each
		// carrying an approval number.
		waitFor(() -> table.getChildCount() == 3);
		TableRow row = (TableRow) table.getChildAt(1);
		// Row 1 reads time, building, approval number and amount, in that order.
		String[] shown = { "00:02", "나래빌딩", "30012345", "18,000" };
		for (int i = 0; i < shown.length; i++) {
			assertEquals(shown[i], ((TextView) row.getChildAt(i)).getText().toString());
		}
		assertEquals("30012399", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(2)).getText().toString());
		click(card, R.id.cmdclose);
		assertTrue(card.isFinishing());
	}

	@Test
	public void storeAmountsShowLoginAmounts() {
		Popup4 popup = menu(openOrders());
		click(popup, R.id.cmd4);
		Myamt amt = next(popup, Myamt.class);
		// Amounts here are plain digits, without the thousands separators the order list uses.
		assertEquals("잔액 150000", text(amt, R.id.txtcustamt));
		assertEquals("적립금 5000", text(amt, R.id.txtcustamt1));
		assertEquals("기본요금 3000", text(amt, R.id.txtbasicamt));
		assertEquals("한도금액 500000", text(amt, R.id.txtlimitamt));
		click(amt, R.id.cmdexit);
		assertTrue(amt.isFinishing());
	}

	@Test
	public void menuScreenOpensItsLayout() {
		// Menu is opened directly, and the test only checks that it starts and lays out a view.
		Menu menu = open(Menu.class);
		assertFalse(menu.isFinishing());
		assertTrue(menu.findViewById(android.R.id.content) != null);
	}
}
