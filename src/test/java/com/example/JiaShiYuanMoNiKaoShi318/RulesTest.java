/*
 * Checks the rules and error paths behind the jobs. These cover TopicShow's tick-count checks,
 * AnswerShow's grading, search falling back to the title, ClassList opened without extras, the
 * last article, and the hourly notification gate. They also cover update prompts limited to a
 * higher version and a new minute, and the web page with no network. tick and tap at the end are
 * helpers.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

	@Test
	public void submitChecksTheTickCountAgainstXZZS() {
		TopicShow single = rowAndFollow(questions(0), 0);
		// Two ticks on a single-answer question are rejected the same way as none.
		tick(single, R.id.CheckBox1, R.id.CheckBox2);
		click(single, R.id.Button1);
		assertEquals("请选择一个正确答案！", ShadowToast.getTextOfLatestToast());
		assertNull(next());

		// Category row 2 holds multiple-choice questions; its first has four options.
		TopicShow multiple = rowAndFollow(questions(2), 0);
		assertEquals("请在4个选项中选择多个正确答案！", text(multiple, R.id.tsTV));
		assertEquals("D.通过学校门前", text(multiple, R.id.CheckBox4));
		assertEquals(View.VISIBLE, multiple.findViewById(R.id.CheckBox4).getVisibility());
		tick(multiple, R.id.CheckBox1);
		click(multiple, R.id.Button1);
		assertEquals("这是多选题请选择多个答案！", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		// Boxes stay ticked between submits, so after adding 3 and 4 the ticked numbers give
		// OptionsId "134".
		tick(multiple, R.id.CheckBox3, R.id.CheckBox4);
		click(multiple, R.id.Button1);
		assertEquals("134", next().getStringExtra("OptionsId"));
	}

	@Test
	public void answerShowMarksWrongAndMultipleAnswers() {
		AnswerShow wrong = answer("4", "1");
		assertEquals("回答错误！正确答案是:B", text(wrong, R.id.tsTV));
		assertEquals("答对0题,答错1题", text(wrong, R.id.ts2TV));
		assertEquals(View.GONE, wrong.findViewById(R.id.stjsTV).getVisibility());
		// A multiple-choice answer must match the set exactly: "134" is right for question 5, "13"
		// is wrong.
		assertEquals("回答正确！正确答案是:ACD", text(answer("5", "134"), R.id.tsTV));
		assertEquals("回答错误！正确答案是:ACD", text(answer("5", "13"), R.id.tsTV));
	}

	@Test
	public void lookUpFallsBackToTheTitleWithoutAKeyword() {
		// Question 10 has no keyword, so the search uses its full title.
		click(answer("10", "2"), R.id.button2);
		assertEquals("http://m.baidu.com/s?word=10、驾驶机动车时可以拨打手持电话。", next().getStringExtra("Url"));
	}

	@Test
	public void gradeOneCategoryOpensItsFirstQuestion() {
		// Opened with no extras, ClassList shows three rows, and row 0 opens TopicShow at question
		// 10 directly.
		ClassList list = open(new Intent(RuntimeEnvironment.getApplication(), ClassList.class));
		assertEquals(3, rows(list));
		assertEquals("科目一综合练习", rowText(list, 0, "TextView03"));
		row(list, 0);
		Intent intent = next();
		assertEquals(TopicShow.class.getName(), intent.getComponent().getClassName());
		assertEquals("10", intent.getStringExtra("id"));
	}

	@Test
	public void lastArticleHasNoNextButAPrevious() {
		PoemsShow last = rowAndFollow(questions(3), 2);
		assertEquals("高速公路行车须知", text(last, R.id.NameTV));
		// On the last article, next only gives a toast, while previous opens id 8 and finishes
		// this screen.
		click(last, R.id.button3);
		assertEquals("请点击上一篇！", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		click(last, R.id.button1);
		assertEquals("8", next().getStringExtra("id"));
		assertTrue(last.isFinishing());
	}

	@Test
	public void notificationOpensOncePerHourAndSwitches() {
		main();
		open(tap());
		assertEquals("http://news.baidu.com/", next().getStringExtra("Url"));
		// A second tap within the same hour opens nothing.
		open(tap());
		assertNull(next());
		// 3 600 000 ms is one hour, moving the clock to 11:30, where a different page opens and
		// the notification returns to "111".
		SystemClock.setCurrentTimeMillis(NOW + 3600_000L);
		open(tap());
		assertEquals("http://m.baidu.com/s?word=天气", next().getStringExtra("Url"));
		assertEquals("111", tap().getStringExtra("NotificationValue2"));
	}

	@Test
	public void updatePromptNeedsAHigherVersionAndANewMinute() throws Exception {
		File version = new File(Environment.getExternalStorageDirectory(), "JiaShiYuanMoNiKaoShi318/versionCode.txt");
		version.getParentFile().mkdirs();
		Files.write(version.toPath(), "1".getBytes(StandardCharsets.UTF_8));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// A saved version equal to versionCode 1 gives no prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The trailing newline must not stop "2" from counting as higher.
		Files.write(version.toPath(), "2\n".getBytes(StandardCharsets.UTF_8));
		controller.pause().resume();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		controller.pause().resume();
		// After 以后再说, a resume within the same minute shows no new dialog; 60 000 ms later a new
		// one appears.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
		SystemClock.setCurrentTimeMillis(NOW + 60_000L);
		controller.pause().resume();
		assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void webPageHintsWithoutNetworkAndBackEndsTheApp() {
		MainActivity main = main();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the page only shows a toast; back then ends the process, which
		// exiting traps.
		shadowOf(cm).setActiveNetworkInfo(null);
		UrlShow page = clickAndFollow(main, R.id.Button04);
		assertEquals("当前没有网络连接，请检查网络设置！", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		exiting(page::onBackPressed);
		assertTrue(page.isFinishing());
	}

	private static void tick(TopicShow topic, int... boxes) {
		for (int box : boxes) {
			((CheckBox) topic.findViewById(box)).setChecked(true);
		}
	}

	/** The intent that tapping the app's notification sends. */
	private static Intent tap() {
		return shadowOf(notifications().get(0).contentIntent).getSavedIntent();
	}
}
