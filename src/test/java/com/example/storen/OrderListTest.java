/*
 * Drives the store's order list screen (MyUse) against the stub backend and checks what it shows,
 * plays and starts. Each test opens the screen through AppTest helpers, then either reads the
 * TableLayout of orders and the total fields, or edits Backend.data and presses search so the next
 * fetch returns the changed orders. Changes to Backend.data must come before the screen or refresh
 * that should see them, because the stub computes each reply from that object when the request
 * arrives.
 */
package com.example.storen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.storen.stubs.Backend;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 5-7: the order status list, calling a driver and opening an order. */
public class OrderListTest extends AppTest {

	private static TableLayout table(MyUse use) {
		return (TableLayout) use.findViewById(R.id.TableLayout1);
	}

	/**
	 * Rows are TableRows whose TextView children are the columns; these tests use column 1 for
	 * status and payment, 3 for the address, 4 for the driver and 5 for the amounts.
	 */
	private static TextView cell(MyUse use, int row, int column) {
		return (TextView) ((TableRow) table(use).getChildAt(row)).getChildAt(column);
	}

	/**
	 * Search reloads the list in the background, so this waits for both the row count and the
	 * first row's status; when only statuses change the count stays at 5, and waiting on it alone
	 * would pass on the old rows.
	 */
	private static void refresh(MyUse use, int rows, String firstStatus) {
		click(use, R.id.mcdmsearch);
		waitFor(() -> table(use).getChildCount() == rows && cell(use, 0, 1).getText().toString().startsWith(firstStatus));
	}

	@Test
	public void listShowsTodaysOrdersWithStatusColoursAndTotals() {
		MyUse use = openOrders();
		// The date range starts at today, and the stub's reset dates each order relative to today,
		// so orders given day 0 fall inside the default range.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today, text(use, R.id.txtdte1));
		assertEquals(today, text(use, R.id.txtdte2));
		assertEquals(4, table(use).getChildCount());
		String[] statuses = { "접수\n[현금]", "배차\n[카드]", "픽업\n[선결제]", "완료\n[카드]" };
		int[] colours = { R.drawable.border41c, R.drawable.border42c, R.drawable.border43c, R.drawable.border44c };
		for (int i = 0; i < 4; i++) {
			assertEquals(statuses[i], cell(use, i, 1).getText().toString());
			assertEquals(colours[i], shadowOf(cell(use, i, 1).getBackground()).getCreatedFromResId());
		}
		assertEquals("가람아파트", cell(use, 0, 3).getText().toString());
		// Column 5 holds two figures, the second in brackets; 23,000 also equals the cash total
		// below, and row 0 is the only cash order among the four.
		assertEquals("3,000\n[23,000]", cell(use, 0, 5).getText().toString());
		assertEquals("현금 23,000", text(use, R.id.txt3));
		assertEquals("카드 50,000", text(use, R.id.txt1));
		assertEquals("선결제 15,000", text(use, R.id.txt2));
		// The stub's totals page sums food amounts by payment kind, so 23,000 cash + 50,000 card +
		// 15,000 prepaid = 88,000.
		assertEquals("합계 88,000", text(use, R.id.txt4));
		assertEquals("적립금 150,000", text(use, R.id.txt5));
		assertEquals("배달비 13,500", text(use, R.id.txt55));
		// The stub counts statuses containing 접수 as received and those equal to 배차 or 픽업 as
		// running, which gives 1 and 2 for these rows.
		assertEquals("접수:1건 진행:2건  비/눈할증  심야할증\n10분 신규콜이 지연됩니다", text(use, R.id.txtmsg));
	}

	@Test
	public void statusChangesPlaySoundsAndNewOrdersNone() throws Exception {
		MyUse use = openOrders();
		// A copy of order 1002 under f_seq 2000 keeps its store and date, so the list gains a
		// fifth row; a new order by itself must play neither sound.
		Backend.data.getJSONArray("orders").put(new JSONObject(order("1002").toString()).put("f_seq", "2000"));
		refresh(use, 5, "접수");
		assertFalse(shadowOf(use.pool).wasResourcePlayed(R.raw.sel));
		assertFalse(shadowOf(use.pool).wasResourcePlayed(R.raw.end));

		// Only status changes on orders already listed between two fetches are expected to play a
		// sound: 배차 plays sel and 배송완료 plays end.
		order("1001").put("F_STATUS", "배차");
		order("1003").put("F_STATUS", "배송완료");
		refresh(use, 5, "배차");
		assertTrue(shadowOf(use.pool).wasResourcePlayed(R.raw.sel));
		assertTrue(shadowOf(use.pool).wasResourcePlayed(R.raw.end));
	}

	@Test
	public void listShowsBeforeSlowTotalsArrive() throws Exception {
		MyUse use = openOrders();
		Backend.data.getJSONArray("orders").put(new JSONObject(order("1002").toString()).put("f_seq", "2000"));
		// Set before the refresh so the totals page sleeps a second while the list page answers at
		// once; the old 88,000 must still show when the five rows appear, then become 106,000,
		// which is 88,000 plus the copied order's 18,000.
		Backend.totalDelay = 1000;
		refresh(use, 5, "접수");
		assertEquals("합계 88,000", text(use, R.id.txt4));
		waitFor(() -> text(use, R.id.txt4).equals("합계 106,000"));
	}

	@Test
	public void closedBranchShowsWorkEnded() throws Exception {
		// Changed before the screen opens, because F_CLOSEGBN reaches the app only through the
		// totals reply.
		Backend.data.getJSONArray("branches").getJSONObject(0).put("F_CLOSEGBN", "1");
		MyUse use = openOrders();
		assertEquals("업무종료", text(use, R.id.txtmsg));
	}

	@Test
	public void datePickerWritesChosenDate() {
		MyUse use = openOrders();
		click(use, R.id.txtdte1);
		// Runs the pending fragment transaction so the picker's DialogFragment can be found by its
		// tag right after the click.
		use.getSupportFragmentManager().executePendingTransactions();
		DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) use.getSupportFragmentManager()
				.findFragmentByTag("Date Picker")).getDialog();
		// DatePickerDialog counts months from 0, so month 0 is January and the field must read
		// 2026-01-05.
		picker.updateDate(2026, 0, 5);
		yes();
		assertEquals("2026-01-05", text(use, R.id.txtdte1));
	}

	@Test
	public void offlineListShowsNetworkDialog() {
		MyActivity login = login("store1", "pass1");
		// The network is cut after login but before the orders screen starts, so the screen's
		// first fetch is the one that fails.
		offline();
		next(login, MyUse.class);
		assertEquals("네트워크 미접속 상태입니다", dialogMessage());
	}

	@Test
	public void driverCellAsksThenCallsDriver() {
		MyUse use = openOrders();
		// Row 1, column 4 is the driver cell of the second order; confirming must start
		// ACTION_CALL with that driver's number.
		cell(use, 1, 4).performClick();
		assertEquals("7-김철수 전화 하시겠습니까 ?", dialogMessage());
		yes();
		Intent call = shadowOf(use).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-7777-0001", call.getDataString());
	}

	@Test
	public void rowOrOrderButtonOpensOrderForm() {
		MyUse use = openOrders();
		table(use).getChildAt(1).performClick();
		// A row click stores that order's seq in the app before opening Orddetail. The order
		// button clears the seq to empty, and the stub's save treats a seq with no matching order
		// as a new order.
		assertEquals("1002", app.get_v_seq());
		assertEquals(Orddetail.class.getName(), shadowOf(use).getNextStartedActivity().getComponent().getClassName());
		click(use, R.id.mcmdorder);
		assertEquals("", app.get_v_seq());
		assertEquals(Orddetail.class.getName(), shadowOf(use).getNextStartedActivity().getComponent().getClassName());
	}
}
