/*
 * Drives the order form and the screens it opens against Backend. The cases are saving a new order
 * and reopening it from the list, the save checks, customer and address picks landing in the form,
 * the address filters, and the driver payment and notice screen. A return to the form is simulated
 * by calling onResume directly, because the pick screens only finish. Table cells are read by
 * child index.
 */
package com.example.storen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.storen.stubs.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

/** Jobs 12-15: the order form, customer lookup, address search, driver payment and notice. */
public class OrderFormTest extends AppTest {

	private static Orddetail newOrder(MyUse use) {
		// mcmdorder on the orders screen starts the order form.
		click(use, R.id.mcmdorder);
		return next(use, Orddetail.class);
	}

	private static void backTo(Activity screen) {
		// Calls Orddetail.onResume as a real return from a child screen would, which applies any
		// pending static pick.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);
	}

	/** The texts of column 1 of a table's rows after its blank first row. */
	private static List<String> column(Activity a, int table) {
		TableLayout t = (TableLayout) a.findViewById(table);
		List<String> texts = new ArrayList<String>();
		// Starts at index 1 to skip the first row, and reads child 1 of each row.
		for (int i = 1; i < t.getChildCount(); i++) {
			texts.add(((TextView) ((TableRow) t.getChildAt(i)).getChildAt(1)).getText().toString());
		}
		return texts;
	}


	@Test
	public void savedOrderIsListedAndReopensFilledIn() {
		MyUse use = openOrders();
		Orddetail form = newOrder(use);
		type(form, R.id.txthpno, "010-5000-6000");
		type(form, R.id.txtdong, "역삼동");
		type(form, R.id.txtaddr, "라온빌딩");
		type(form, R.id.txtamt, "12000");
		((Spinner) form.findViewById(R.id.sppay)).setSelection(1);
		// Spinner position 1 is 카드, so the new order is listed with "[카드]".
		click(form, R.id.cmdsave);
		// SaveTask finishes the form after posting, so isFinishing marks the end of the save.
		waitFor(form::isFinishing);
		// The toast is the server's reply, which carries the new order number.
		assertEquals("주문 1007 저장되었습니다", toast());

		click(use, R.id.mcdmsearch);
		TableLayout table = (TableLayout) use.findViewById(R.id.TableLayout1);
		// The wait ends at five rows, and the new order is the last one, at index 4.
		waitFor(() -> table.getChildCount() == 5);
		TableRow row = (TableRow) table.getChildAt(4);
		assertEquals("라온빌딩", ((TextView) row.getChildAt(3)).getText().toString());
		// Column 3 holds the detail address, and column 1 holds the status with the pay kind.
		assertEquals("접수\n[카드]", ((TextView) row.getChildAt(1)).getText().toString());

		// Clicking the row sets v_seq to 1007, so the next form loads that order rather than
		// starting blank.
		row.performClick();
		assertEquals("1007", app.get_v_seq());
		Orddetail again = next(use, Orddetail.class);
		waitFor(() -> text(again, R.id.txthpno).equals("010-5000-6000"));
		assertEquals("라온빌딩", text(again, R.id.txtaddr));
		assertEquals("12000", text(again, R.id.txtamt));
		// An F_ETC4 of "카드" maps back to spinner position 1.
		assertEquals("카드", ((Spinner) again.findViewById(R.id.sppay)).getSelectedItem());
	}

	@Test
	public void saveWithoutPhoneOrDetailSendsNothing() {
		Orddetail form = newOrder(openOrders());
		type(form, R.id.txtaddr, "라온빌딩");
		// The phone is checked first and the detail address second. The final assert shows that
		// neither failed save reached the server.
		click(form, R.id.cmdsave);
		assertEquals("고객전화를 입력하세요", toast());
		type(form, R.id.txthpno, "010-5000-6000");
		type(form, R.id.txtaddr, "");
		click(form, R.id.cmdsave);
		assertEquals("상세주소를 입력하세요", toast());
		assertFalse(form.isFinishing());
		assertFalse(Backend.paths.contains("/storen/ordersave.php"));
	}

	@Test
	public void customerLookupFillsFormOnReturn() {
		Orddetail form = newOrder(openOrders());
		type(form, R.id.txthpno, "010-1234");
		click(form, R.id.cmdcust);
		// The typed phone is stored for the lookup before Mycust opens.
		assertEquals("010-1234", Orddetail.s_txtcust);
		Mycust cust = next(form, Mycust.class);
		TableLayout table = (TableLayout) cust.findViewById(R.id.TableLayout1);
		// Three rows means the header plus two matches. Row 1 is 010-1234-5678, the customer
		// picked below, and row 2 is 010-1234-9999.
		waitFor(() -> table.getChildCount() == 3);
		assertEquals("010-1234-9999", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(1)).getText().toString());
		table.getChildAt(1).performClick();
		assertTrue(cust.isFinishing());

		// onResume copies the picked customer's phone and address into the form.
		backTo(form);
		assertEquals("010-1234-5678", text(form, R.id.txthpno));
		assertEquals("역삼동", text(form, R.id.txtdong));
		assertEquals("가람아파트", text(form, R.id.txtaddr));
		assertEquals("11-2", text(form, R.id.txtbungi));
		assertEquals("101동 1001호", text(form, R.id.txtdongho));
	}

	@Test
	public void customerLookupOfflineShowsNetworkDialog() {
		offline();
		open(Mycust.class);
		assertEquals("네트워크 미접속 상태입니다", dialogMessage());
	}

	@Test
	public void customerLookupServerErrorToastsIt() {
		// Without a customers list, the server answers 500. The toast joins the lookup's error
		// title with the IOException text.
		Backend.data.remove("customers");
		open(Mycust.class);
		waitFor(() -> toast() != null);
		assertEquals("고객조회에러\njava.io.IOException: HTTP 500", toast());
	}

	private static Postno2 addressSearch(Orddetail form) {
		click(form, R.id.cmdaddr);
		Postno2 post = next(form, Postno2.class);
		// Four rows is the full building list, shown before any dong or filter is chosen.
		waitFor(() -> column(post, R.id.TableLayout2).size() == 4);
		return post;
	}

	@Test
	public void addressSearchListsDongsAndHandsAddressToForm() {
		Orddetail form = newOrder(openOrders());
		Postno2 post = addressSearch(form);
		assertEquals(List.of("역삼동", "논현동"), column(post, R.id.TableLayout1));
		assertEquals(List.of("가람아파트", "나래빌딩", "123타워", "KT빌딩"), column(post, R.id.TableLayout2));

		((TableLayout) post.findViewById(R.id.TableLayout1)).getChildAt(2).performClick();
		// Row 2 is 논현동, the second dong, which narrows the buildings to its two.
		waitFor(() -> column(post, R.id.TableLayout2).equals(List.of("다솜주택", "바다빌라")));
		((TableLayout) post.findViewById(R.id.TableLayout2)).getChildAt(2).performClick();
		// Picking 바다빌라 also stores the dong code and city in MyApp, which the save later posts as
		// s_dongcd and s_addrsi.
		assertTrue(post.isFinishing());
		assertEquals("A202", app.get_m_CUST_ADDRDONGCD2());
		assertEquals("서울 강남구", app.get_m_addrsi());

		backTo(form);
		assertEquals("논현동", text(form, R.id.txtdong));
		assertEquals("바다빌라", text(form, R.id.txtaddr));
		assertEquals("3", text(form, R.id.txtbungi));
	}

	@Test
	public void newAddressKindListsItsDongsAndHandsDongName() {
		Postno2 post = addressSearch(newOrder(openOrders()));
		((Spinner) post.findViewById(R.id.sp1)).setSelection(1);
		// Spinner position 1 switches the address kind. A pick then reports kind "2" and passes
		// the road name as the dong name.
		waitFor(() -> column(post, R.id.TableLayout2).equals(List.of("테헤란로 152")));
		assertEquals(List.of("테헤란로"), column(post, R.id.TableLayout1));
		((TableLayout) post.findViewById(R.id.TableLayout2)).getChildAt(1).performClick();
		assertEquals("2", Orddetail.v_NO_ADDRGBN);
		assertEquals("테헤란로", Orddetail.v_CUST_ADDRDONGNM2);
	}

	@Test
	public void addressFiltersByInitialDigitLatinAndText() {
		Postno2 post = addressSearch(newOrder(openOrders()));
		// chk1, chk15 and chk16 each leave a single building: 가람아파트, then 123타워, then KT빌딩.
		int[] buttons = { R.id.chk1, R.id.chk15, R.id.chk16 };
		String[] kept = { "가람아파트", "123타워", "KT빌딩" };
		for (int i = 0; i < buttons.length; i++) {
			click(post, buttons[i]);
			String only = kept[i];
			waitFor(() -> column(post, R.id.TableLayout2).equals(List.of(only)));
		}
		// The text search replaces the last button filter. Searching for 빌딩 returns both 나래빌딩 and
		// KT빌딩, although chk16 had left only KT빌딩.
		type(post, R.id.txtsearch1, "빌딩");
		click(post, R.id.cmdinq);
		waitFor(() -> column(post, R.id.TableLayout2).equals(List.of("나래빌딩", "KT빌딩")));
	}

	@Test
	public void emptyAddressSearchAsksForDestination() {
		Postno2 post = addressSearch(newOrder(openOrders()));
		// With empty search text, the screen toasts and sends no request.
		click(post, R.id.cmdinq);
		assertEquals("도착지를 입력하세요", toast());
	}

	private static Kisasendm driver(MyUse use) {
		((TableLayout) use.findViewById(R.id.TableLayout1)).getChildAt(1).performClick();
		// Row 1 of the orders table is order 1002, which the payment and notice below are posted
		// against.
		Orddetail form = next(use, Orddetail.class);
		click(form, R.id.cmdkisa);
		return next(form, Kisasendm.class);
	}

	@Test
	public void driverPaymentAndNoticeArePostedAgainstOrder() throws Exception {
		MyUse use = openOrders();
		Kisasendm pay = driver(use);
		// The amount is typed with a comma and stored as 5000, and the toast repeats the typed
		// text.
		type(pay, R.id.txt1, "5,000");
		type(pay, R.id.txt2, "수고비");
		click(pay, R.id.btnsave);
		waitFor(pay::isFinishing);
		assertEquals("5,000원 송금되었습니다", toast());
		assertEquals(5000, order("1002").getJSONArray("payments").getJSONObject(0).getLong("amount"));

		Kisasendm notice = driver(use);
		type(notice, R.id.txtbigo, "빨리 와주세요");
		click(notice, R.id.cmdsave);
		waitFor(notice::isFinishing);
		// The notice is stored on the same order 1002 as the payment.
		assertEquals("빨리 와주세요", order("1002").getJSONArray("notices").getString(0));
	}

	@Test
	public void driverFormRefusesEmptyOrNegativeAmountAndEmptyNotice() {
		Kisasendm pay = open(Kisasendm.class);
		// An empty amount, a negative amount and an empty notice are each refused with a toast.
		// The empty Backend.paths at the end shows that no request was made.
		click(pay, R.id.btnsave);
		assertEquals("송금액저장에러", toast());
		type(pay, R.id.txt1, "-100");
		click(pay, R.id.btnsave);
		assertEquals("송금액은 0보다 커야됩니다", toast());
		click(pay, R.id.cmdsave);
		assertEquals("기사공지를 입력하세요", toast());
		assertFalse(pay.isFinishing());
		assertTrue(Backend.paths.isEmpty());
	}

	@Test
	public void driverFormServerDownToastsErrorAndStaysOpen() {
		// With a base address where nothing answers, each action toasts its error title followed
		// by the exception text, and the screen stays open.
		app.set_v_url("http://127.0.0.1:1/");
		Kisasendm pay = open(Kisasendm.class);
		type(pay, R.id.txt1, "5000");
		click(pay, R.id.btnsave);
		waitFor(() -> toast() != null);
		assertTrue(toast().startsWith("송금액저장에러\n"));
		type(pay, R.id.txtbigo, "빨리 와주세요");
		click(pay, R.id.cmdsave);
		waitFor(() -> toast().startsWith("기사공지저장에러\n"));
		assertFalse(pay.isFinishing());
	}
}
