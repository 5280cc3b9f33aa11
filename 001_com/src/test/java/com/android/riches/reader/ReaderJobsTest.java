package com.android.riches.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.reader.config.ReaderConfig;
import com.android.riches.reader.content.comp.PageFactory;
import com.android.riches.reader.content.comp.PageWidget;
import com.android.riches.reader.model.BookInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import host.PhoneHost;
import host.Servers;

/** The reader: a class's chapters, paging a chapter and the page kept for the next time. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

	@Rule
	public final Servers servers = new Servers();

	static PageWidget page(HomeActivity home) {
		return (PageWidget) ((ViewGroup) home.findViewById(R.id.layout_read_page)).getChildAt(0);
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void listeningClassIsReadFromItsCatalogue() throws Exception {
		PhoneHost phone = new PhoneHost();
		HomeActivity home = (HomeActivity) phone.launch(HomeActivity.class, new android.content.Intent());
		phone.run(2500);
		home = (HomeActivity) phone.top();
		click(home, "营销十讲");
		phone.run(1500);
		click(home, home.getString(R.string.rd_read));
		phone.run(3000);
		PageWidget w = page(home);
		assertTrue(w.getPageFactory().getPageText(), w.getPageFactory().getPageText().contains("欢迎来到营销十讲"));

		// a tap in the middle of the page opens the menu, whose catalogue lists the chapters
		touch(w, MotionEvent.ACTION_DOWN, w.getWidth() / 2f, w.getHeight() / 2f);
		touch(w, MotionEvent.ACTION_UP, w.getWidth() / 2f, w.getHeight() / 2f);
		click(home, home.getString(R.string.read_menu_catalog));
		ListView catalogue = (ListView) home.findViewById(R.id.lv_read_catalog);
		assertEquals(3, catalogue.getAdapter().getCount());
		catalogue.performItemClick(null, 1, 1);
		phone.run(2000);
		assertTrue(page(home).getPageFactory().getPageText(), page(home).getPageFactory().getPageText().contains("产品的价值"));
	}

	/** A paid chapter kept on the card from an earlier fetch still asks the play check: a guest is refused. */
	@Test
	public void keptChapterStillAsksThePlayCheck() throws Exception {
		File kept = new File(ReaderConfig.bookDir + File.separator + "c9c87b7c-a03d-5cc1-8775-c28be8b74ac1", "2.txt");
		kept.getParentFile().mkdirs();
		Files.write(kept.toPath(), "　　没有议程的会议不要开。".getBytes(Charset.forName("GBK")));
		PhoneHost phone = new PhoneHost();
		HomeActivity home = (HomeActivity) phone.launch(HomeActivity.class, new android.content.Intent());
		phone.run(2500);
		home = (HomeActivity) phone.top();
		click(home, "管理者的一天");
		phone.run(1500);
		click(home, home.getString(R.string.rd_read));
		phone.run(2000);
		((ListView) home.findViewById(R.id.lv_read_catalog)).performItemClick(null, 1, 1);
		phone.run(2000);
		assertFalse(home.readBookviewLayout.isShown());
		assertEquals(home.getString(R.string.aplayre5), ShadowToast.getTextOfLatestToast());
	}

	/** Taps the visible text (its clickable parent when the text itself is not). */
	static void click(HomeActivity home, String text) {
		View v = find(home.getWindow().getDecorView(), text);
		assertTrue("no \"" + text + "\" on\n" + PhoneHost.texts(home), v != null);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Paging forward and back by the book's bytes, and the page kept per chapter for the next opening. */
	@Test
	public void pagesTurnAndTheLastPageReadIsKept() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 60; i++) {
			text.append("　　第").append(i).append("段：先存钱，再花钱，习惯养成以后储蓄就不再是负担。\r\n");
		}
		File book = File.createTempFile("chapter", ".txt");
		Files.write(book.toPath(), text.toString().getBytes(Charset.forName("GBK")));
		BookInfo info = new BookInfo("理财入门读本", "第2课 储蓄的习惯", book.getAbsolutePath());

		PageFactory f = open(context, info, book);
		String first = f.getPageText();
		assertTrue(first, first.startsWith("　　第1段"));
		f.nextPage(true);
		String second = f.getPageText();
		assertNotEquals(first, second);
		f.prevPage(true);
		assertEquals(first, f.getPageText());
		f.nextPage(true);

		// opened again, the chapter shows the page read last
		PageFactory again = open(context, info, book);
		assertEquals(second, again.getPageText());
		// paging on to the end stops there
		for (int i = 0; i < 100 && !again.isEnd(); i++) {
			again.nextPage(true);
		}
		assertTrue(again.isEnd());
		assertTrue(again.getPageText().contains("第60段"));
		assertFalse(again.isBeginning());
	}

	static PageFactory open(Context context, BookInfo info, File book) throws Exception {
		PageFactory f = new PageFactory(context);
		Bitmap bitmap = Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888);
		f.init(480, 600, new Canvas(bitmap), bitmap);
		f.setBook(info);
		f.open(book);
		return f;
	}
}
