/*
 * Runs each user-facing feature of the app under Robolectric, opening screens through
 * AppTestBase's helpers and following the intents the app starts. Each test checks what the app
 * produces: texts, visibility, pictures, toasts, dialogs, intents, notifications or files on
 * external storage. j17 alone talks to a real local HTTP server and waits for background download
 * threads, using the serve and waitFor helpers at the end. Every test starts at the fixed NOW time
 * with an unreachable update URL set by AppTestBase, and j17 replaces that URL with its own
 * server's.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.MessageOper;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the app, started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTestBase {

	@Test
	public void j01_openTheApp() throws Exception {
		// The file is placed at the database's old path before the app starts; the last assert
		// expects startup to have deleted it.
		File oldDb = new File(Environment.getExternalStorageDirectory(), "JiaShiYuanMoNiKaoShi318/jiashiyuanmonikaoshi318.db");
		oldDb.getParentFile().mkdirs();
		assertTrue(oldDb.createNewFile());
		MainActivity main = main();
		assertEquals("模拟考试", text(main, R.id.Button01));
		assertEquals("考试须知", text(main, R.id.Button02));
		assertEquals("推荐应用", text(main, R.id.Button03));
		assertEquals("更多推荐", text(main, R.id.Button04));
		assertEquals(MessageOper.WelcomeSpeech(), ShadowToast.getTextOfLatestToast());
		// get(0) expects the launcher shortcut to be the first broadcast the app sends.
		Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("驾驶员模拟考试", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// Startup is expected to copy a non-empty APK to the root of external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "网址大全.apk").length() > 0);
		Notification notification = notifications().get(0);
		// At NOW the notification carries NotificationValue2 "111"; j16 shows that opening it
		// switches this to "222".
		assertEquals("111", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("NotificationValue2"));
		assertFalse(oldDb.exists());
	}

	@Test
	public void j02_examCategories() {
		ClassList list = classes();
		assertEquals(6, rows(list));
		// A positive height checks that the list was laid out on screen, not only filled.
		assertTrue(list.getListView().getHeight() > 0);
		assertEquals("判断题", rowText(list, 0, "TextView03"));
		assertEquals("判断下列说法是否正确", rowText(list, 0, "TextView02"));
		assertEquals("单选题", rowText(list, 1, "TextView03"));
		assertEquals("多选题", rowText(list, 2, "TextView03"));
		assertEquals("交通安全常识", rowText(list, 3, "TextView03"));
		// Row 3 has an empty subtitle, unlike row 0.
		assertEquals("", rowText(list, 3, "TextView02"));
		assertEquals("其他功能", rowText(list, 4, "TextView03"));
		assertEquals("仓库管理", rowText(list, 5, "TextView03"));
	}

	@Test
	public void j03_openACategory() {
		row(classes(), 1);
		Intent intent = next();
		// Row index 1 starts SMSList with ClassId "2" and the category's name.
		assertEquals("2", intent.getStringExtra("ClassId"));
		assertEquals("单选题", intent.getStringExtra("Name"));
		SMSList list = open(intent);
		assertEquals(4, rows(list));
		// Titles carry the question's own number, so row 0 of this category shows question 3.
		assertEquals("3、驾驶机动车在道路上发生交通事故，造成人身伤亡时，驾驶人应当怎样做？", rowText(list, 0, "TextView03"));
		assertEquals("4、饮酒后驾驶机动车的，处暂扣几个月机动车驾驶证？", rowText(list, 1, "TextView03"));
	}

	@Test
	public void j04_searchQuestions() {
		ClassList classes = classes();
		// type writes into ETSearch, which both ClassList and SMSList have.
		type(classes, "减速");
		SMSList found = clickAndFollow(classes, R.id.searchButton);
		// "减速" matches questions in more than one category: question 2 (true/false) and question 5
		// (multiple choice).
		assertEquals(4, rows(found));
		assertEquals("2、图中这个标志提示前方道路有危险，应当减速慢行。", rowText(found, 0, "TextView03"));
		assertEquals("5、驾驶机动车遇到下列哪些情形时应当减速慢行？", rowText(found, 1, "TextView03"));
		// An empty keyword on the results screen only gives a toast and opens nothing.
		type(found, "");
		click(found, R.id.shuaxinButton);
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void j05_answerAQuestion() {
		// Row 1 of the first category is question 2, a true/false question, so only two boxes show
		// and the rest are GONE.
		TopicShow topic = rowAndFollow(questions(0), 1);
		assertEquals("2、图中这个标志提示前方道路有危险，应当减速慢行。", text(topic, R.id.titleTV));
		assertEquals("A.正确", text(topic, R.id.CheckBox1));
		assertEquals("B.错误", text(topic, R.id.CheckBox2));
		assertEquals(View.GONE, topic.findViewById(R.id.CheckBox3).getVisibility());
		assertEquals(View.GONE, topic.findViewById(R.id.CheckBox4).getVisibility());
		assertEquals(View.GONE, topic.findViewById(R.id.CheckBox5).getVisibility());
		assertEquals("请在2个选项中选择一个正确答案！", text(topic, R.id.tsTV));
		assertEquals("答对0题,答错0题", text(topic, R.id.ts2TV));
		// picture compares the drawable's resource id, not its pixels.
		assertEquals(R.drawable.arehahe, picture(topic));
		// Submitting with no box ticked gives a toast and starts no screen.
		click(topic, R.id.Button1);
		assertEquals("请选择一个正确答案！", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void j06_seeTheResult() {
		TopicShow topic = rowAndFollow(questions(0), 1);
		((CheckBox) topic.findViewById(R.id.CheckBox1)).setChecked(true);
		AnswerShow answer = clickAndFollow(topic, R.id.Button1);
		assertEquals("2、图中这个标志提示前方道路有危险，应当减速慢行。", text(answer, R.id.titleTV));
		assertEquals("回答正确！正确答案是:A", text(answer, R.id.tsTV));
		assertEquals("答对1题,答错0题", text(answer, R.id.ts2TV));
		assertTrue(text(answer, R.id.stjsTV).startsWith("试题解释：警告标志为黄底黑边的三角形"));
		// The explanation is shown for a right answer; RulesTest shows it hidden for a wrong one.
		assertEquals(View.VISIBLE, answer.findViewById(R.id.stjsTV).getVisibility());
		assertEquals(R.drawable.arehahe, picture(answer));
	}

	@Test
	public void j07_nextQuestion() {
		// answer passes Correct "0" and ErrorTotal "0"; option 1 is wrong for question 1, so the
		// next question, id 2, is opened with ErrorTotal "1".
		click(answer("1", "1"), R.id.button1);
		Intent sameClass = next();
		assertEquals("2", sameClass.getStringExtra("id"));
		assertEquals("0", sameClass.getStringExtra("Correct"));
		assertEquals("1", sameClass.getStringExtra("ErrorTotal"));
		TopicShow topic = open(sameClass);
		assertEquals("答对0题,答错1题", text(topic, R.id.ts2TV));
		// Option set "12" is right for question 6, so the next intent goes to id "1" with Correct
		// raised to "1".
		click(answer("6", "12"), R.id.button1);
		Intent otherClass = next();
		assertEquals("1", otherClass.getStringExtra("id"));
		assertEquals("1", otherClass.getStringExtra("Correct"));
	}

	@Test
	public void j08_lookItUp() {
		// button2 searches the keyword stored for question 2; RulesTest covers a question without
		// one.
		UrlShow page = clickAndFollow(answer("2", "1"), R.id.button2);
		assertEquals("http://m.baidu.com/s?word=警告标志", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void j09_readAnArticle() {
		// Category row 3 holds articles, so its rows open PoemsShow instead of TopicShow.
		PoemsShow article = rowAndFollow(questions(3), 0);
		assertEquals("安全带的作用", text(article, R.id.NameTV));
		assertEquals("所属分类：交通安全常识", text(article, R.id.ClassTV));
		assertTrue(text(article, R.id.ContentTV).startsWith("发生碰撞时"));
		// A visible global rect means the content is actually on screen, not pushed out of view.
		assertTrue(article.findViewById(R.id.ContentTV).getGlobalVisibleRect(new Rect()));
		// On the first article, button1 (previous) only gives a toast.
		click(article, R.id.button1);
		assertEquals("请点击下一篇！", ShadowToast.getTextOfLatestToast());
		assertNull(next());
		click(article, R.id.button3);
		PoemsShow nextArticle = follow();
		assertEquals("雨天驾驶要点", text(nextArticle, R.id.NameTV));
	}

	@Test
	public void j10_examNotes() {
		SMSShow notes = clickAndFollow(main(), R.id.Button02);
		assertEquals("考试须知--驾驶员模拟考试", notes.getTitle().toString());
		assertTrue(text(notes, R.id.ContentTV).startsWith("         一、科目一考试为计算机考试"));
		assertEquals(R.drawable.ic_launcher, picture(notes));
	}

	@Test
	public void j11_webPage() {
		UrlShow page = clickAndFollow(main(), R.id.Button04);
		WebView web = page.findViewById(R.id.webView1);
		assertEquals("http://www.apps-home.example/tuijian.html", shadowOf(web).getLastLoadedUrl());
		click(page, R.id.button4);
		assertEquals("http://m.baidu.com/s?word=风云榜", shadowOf(web).getLastLoadedUrl());
		// Two history entries give goBack and goForward somewhere to go.
		shadowOf(web).pushEntryToHistory("http://m.baidu.com/");
		shadowOf(web).pushEntryToHistory("http://news.baidu.com/");
		click(page, R.id.button1);
		click(page, R.id.button2);
		click(page, R.id.button3);
		// The three buttons together must cause one back, one forward and one reload.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		assertEquals(1, shadowOf(web).getReloadInvocations());
		// A tel: link is handed to another app through an intent and reported as handled; an http
		// link returns false so the WebView loads it itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:12122"));
		assertEquals("tel:12122", next().getDataString());
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.baidu.com/"));
		// Finishing a page saves its URL under CurrentURL in preferences named after the package.
		shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
		assertEquals(web.getUrl(), RuntimeEnvironment.getApplication()
				.getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), Context.MODE_PRIVATE)
				.getString("CurrentURL", null));
		// A download is passed on as an ACTION_VIEW intent for the same URL.
		shadowOf(web).getDownloadListener().onDownloadStart("http://m.baidu.com/a.apk", "", "", "", 1);
		Intent download = next();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://m.baidu.com/a.apk", download.getDataString());
	}

	@Test
	public void j12_recommendationPage() {
		// Each screen uses its own recommendation address: the main and article screens use
		// apps-home, the ClassList and question-list link rows use apps, and TopicShow's button
		// uses site.
		assertEquals("http://www.apps-home.example/tuijian.html", recommended(main(), R.id.Button04));
		ClassList classes = classes();
		row(classes, 4);
		assertEquals("http://www.apps.example/tuijian.html", next().getStringExtra("Url"));
		// Row 2 of the first category's list is a link row, not a question.
		row(questions(0), 2);
		assertEquals("http://www.apps.example/tuijian.html", next().getStringExtra("Url"));
		assertEquals("http://www.site.example/tuijian.html", recommended(rowAndFollow(questions(0), 0), R.id.Button2));
		assertEquals("http://www.apps-home.example/tuijian.html", recommended(rowAndFollow(questions(3), 0), R.id.button2));
		MainActivity main = main();
		// Back on the main screen shows the exit dialog, whose Button04 also opens the page.
		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.Button04).performClick();
		assertEquals("http://www.apps-home.example/tuijian.html", next().getStringExtra("Url"));
	}

	/**
	 * Clicks the button, opens the UrlShow it starts and returns the URL its WebView last loaded.
	 */
	private static String recommended(Activity activity, int button) {
		UrlShow page = clickAndFollow(activity, button);
		return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void j13_recommendedApp() throws Exception {
		MainActivity main = main();
		// With the package not installed, Button03 offers the bundled APK copied to
		// db/ckglxt12345.apk.
		click(main, R.id.Button03);
		Intent install = next();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "db/ckglxt12345.apk"), apk);
		assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("Placeholder"));
		PackageInfo app = new PackageInfo();
		app.packageName = "com.example.CangKuGuanLiXiTong12345";
		// Once the package is known to the package manager, the same button and the link rows
		// (ClassList row 5, question-list row 3) launch its MainActivity instead.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		click(main, R.id.Button03);
		assertEquals("com.example.CangKuGuanLiXiTong12345.MainActivity", next().getComponent().getClassName());
		row(classes(), 5);
		assertEquals("com.example.CangKuGuanLiXiTong12345.MainActivity", next().getComponent().getClassName());
		row(questions(0), 3);
		assertEquals("com.example.CangKuGuanLiXiTong12345.MainActivity", next().getComponent().getClassName());
	}

	@Test
	public void j14_exitDialog() {
		MainActivity main = main();
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Button01 only closes the exit dialog; Button02 finishes the main screen.
		dialog.findViewById(R.id.Button01).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.Button02).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void j15_pauseTheExam() {
		TopicShow topic = rowAndFollow(questions(0), 0);
		topic.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("要退出本次考试吗？", shadowOf(dialog).getTitle().toString());
		// The dialog button's action runs through a posted message, so the looper is idled before
		// checking the result.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(topic.isFinishing());
		topic.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(topic.isFinishing());
	}

	@Test
	public void j16_notification() {
		main();
		// At NOW the notification's intent carries NotificationValue1 "888"; opening it starts the
		// news page and reposts the notification with "222".
		Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
		assertEquals("888", tap.getStringExtra("NotificationValue1"));
		open(tap);
		assertEquals("http://news.baidu.com/", next().getStringExtra("Url"));
		Notification switched = notifications().get(0);
		assertEquals("222", shadowOf(switched.contentIntent).getSavedIntent().getStringExtra("NotificationValue2"));
	}

	@Test
	public void j17_updateCheck() throws Exception {
		// Port 0 lets the system pick a free port, which is then built into UpdateUrl.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The served version 2 is above UpdateManager.versionCode 1, so a prompt is expected.
		serve(server, "/versionCode.txt", "2");
		serve(server, "/JiaShiYuanMoNiKaoShi318.apk", "new apk");
		server.start();
		try {
			UpdateManager.UpdateUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			// Building MainActivity starts the version-file download on a background thread;
			// waitFor blocks until the file appears.
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			File version = new File(Environment.getExternalStorageDirectory(), "JiaShiYuanMoNiKaoShi318/versionCode.txt");
			waitFor(version);
			// The next resume reads the saved version and shows the update prompt.
			controller.pause().resume();
			AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(prompt.isShowing());
			prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The positive button's listener runs from a posted message, so idling the looper is
			// what calls downloadApk.
			ShadowLooper.idleMainLooper();
			File apk = new File(Environment.getExternalStorageDirectory(), "JiaShiYuanMoNiKaoShi318/JiaShiYuanMoNiKaoShi318.apk");
			// The APK appears only after the .part rename, so the content read here is complete.
			waitFor(apk);
			assertEquals("new apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
			Intent install = null;
			// The installer intent is posted to the main looper from the download thread, so this
			// polls up to 100 × 50 ms = 5 s, idling each time.
			for (int i = 0; i < 100 && install == null; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
				install = next();
			}
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(apk, new File(install.getData().getPath()));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void j18_closeAScreen() {
		Activity[] screens = { classes(), questions(0), clickAndFollow(main(), R.id.Button02),
				answer("1", "2"), rowAndFollow(questions(3), 0) };
		for (Activity screen : screens) {
			screen.onBackPressed();
			// The screen's class name is the failure message, so a failure shows which of the five
			// screens stayed open.
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}

	@Test
	public void j19_optionsMenu() {
		for (Activity screen : new Activity[] { main(), classes() }) {
			RoboMenu menu = new RoboMenu(screen);
			// Both screens must inflate a menu with action_settings titled 设置.
			assertTrue(screen.onCreateOptionsMenu(menu));
			assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
		}
	}

	/**
	 * Each request to the path gets status 200 and the body, with its length counted in UTF-8
	 * bytes, not characters.
	 */
	static void serve(HttpServer server, String path, String body) {
		server.createContext(path, exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
	}

	/**
	 * Polls up to 200 × 50 ms = 10 s; if the file never appears, the assert fails with its name as
	 * the message.
	 */
	static void waitFor(File file) throws InterruptedException {
		for (int i = 0; i < 200 && !file.exists(); i++) {
			Thread.sleep(50);
		}
		assertNotNull(file.getName(), file.exists() ? file : null);
	}
}
