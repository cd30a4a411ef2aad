/*
 * Runs the home screen. onCreate binds four buttons and an ad container, inserts a banner AdView
 * and registers the activity in ActivityStack. It also deletes the on-storage database file that
 * PoemsShow opens through SqliteOper, copies bundled raw files to external storage, and wires the
 * buttons to other screens or to the recommended app. Each onResume runs a throttled update check,
 * then Handle2Notification, then ReplaceNotification2. The last two share the NotificationID
 * preference, so tapping the notification can change which extra the reposted notification
 * carries. Back shows a custom exit dialog instead of finishing.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.NetworkOper;
import android.Wei.NotificationOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

public class MainActivity extends PublicClass2 {
	private Button Button01;
	private Button Button02;
	private Button Button03;
	private Button Button04;
	/**
	 * Banner created in onCreate and destroyed in onDestroy; adView is the layout container it is
	 * added to.
	 */
	private AdView adView2;
	private RelativeLayout adView;

	@Override
	protected void onResume() {
		super.onResume();
		// The whole update check sits inside a catch of Exception, so an exception there does not
		// stop the notification steps that follow.
		UpdateVersion();
		/*** 移动统计分析 ***/
		StatService.onResume(this);
		// Order matters: Handle2Notification may rewrite NotificationID, and ReplaceNotification2
		// reads it next, so the notification posted here already reflects that change.
		Handle2Notification();
		ReplaceNotification2();
	}

	@Override
	protected void onPause() {
		super.onPause();
		/*** 移动统计分析 ***/
		StatService.onPause(this);
	}

	/**
	 * 按返回键弹出退出对话框
	 */
	@Override
	public void onBackPressed() {
		// No call to super, so the back key itself never finishes this activity; leaving goes
		// through the dialog's Button02.
		ShowAlertDialog2();
	}
	
	@Override
	protected void onDestroy() {
		// Releases the banner before teardown; adView2 is assigned in onCreate, so this relies on
		// onCreate having reached that point.
		adView2.destroy();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		// Must run before the buttons and adView are used below; until then those fields are null.
		BindingLayout();
		/*** 设置广告落地页标题栏主题 ***/
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
		// 创建广告View
		adView2 = new AdView(this, PublicClass.adPlaceId);
		// Apart from onAdClick, which does nothing, each callback only writes a warning-level log
		// line; none of them changes the screen.
		adView2.setListener(new AdViewListener() {
			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			@Override
			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			@Override
			public void onAdClick(JSONObject info) {

			}

			@Override
			public void onAdClose(JSONObject info) {
				Log.w("", "onAdClose");
			}
		});
		// 添加广告View到容器
		adView.addView(adView2);
		/*** 添加到Activity堆 ***/
		ActivityStack.Add(this);
		/***
		 * 删除数据库jiashiyuanmonikaoshi318.db进行更新数据
		 */
		FileOper.deleteSDFile("/JiaShiYuanMoNiKaoShi318/jiashiyuanmonikaoshi318.db");
		/*** 显示欢迎语 ***/
		MessageOper.LocatableMessage(this, MessageOper.WelcomeSpeech(), Toast.LENGTH_SHORT, 200, 1);
		/*** 创建快捷方式 ***/
		FileOper.CreateShortcut(this, R.string.app_name,
				R.drawable.ic_launcher, MainActivity.class);
		// Copies the same raw resource that ToClassList3 installs, here under a different file
		// name.
		FileOper.MemoryFileToSD(this, "", "网址大全.apk", R.raw.ckglxt12345);
		// Inside the inclusive date window, Button03, Button04 and the ad container become
		// invisible but keep their layout space; ShowAlertDialog2 applies the same window to its
		// dialog buttons.
		int NowDate = TimeOper.getNowIntDate();
		/*** 20170203-20170206期间不显示更多资讯办公应用 ***/
		if ((NowDate >= 20170203) && (NowDate <= 20170206)) {
			Button03.setVisibility(View.INVISIBLE);
			Button04.setVisibility(View.INVISIBLE);
			adView.setVisibility(View.INVISIBLE);
		}
		/*** 绑定单击监听器 ***/
		Button01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList(ClassList.class);
			}
		});
		/*** 绑定单击监听器 ***/
		Button02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList2(SMSShow.class);
			}
		});
		/*** 绑定单击监听器 ***/
		Button03.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3();
			}
		});
		/*** 绑定单击监听器 ***/
		Button04.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3b();
			}
		});

	}

	/**
	 * 重写菜单方法
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * 绑定界面上的组件
	 */
	public void BindingLayout() {
		Button01 = (Button) findViewById(R.id.Button01);
		Button02 = (Button) findViewById(R.id.Button02);
		Button03 = (Button) findViewById(R.id.Button03);
		Button04 = (Button) findViewById(R.id.Button04);
		adView = (RelativeLayout) findViewById(R.id.adView);
	}

	/**
	 * 实现跳转功能
	 * 
	 * @param cls
	 *            指向的页面类
	 * @param Url
	 *            网址
	 */
	public void ToUrlShow(Class<?> cls, String Url) {
		// Passes the address as the String extra "Url"; Handle2Notification uses this to open a
		// page in UrlShow.
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.putExtra("Url", Url);
		startActivity(intent);
	}

	/**
	 * 实现跳转功能，传递ClassId,Grade,id,Correct,ErrorTotal
	 * 
	 * @param cls
	 *            指向的页面类
	 */
	public void ToClassList(Class<?> cls) {
		// All five extras are fixed String values, not ints, so ClassList is always opened with
		// the same starting values.
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.putExtra("ClassId", "1");
		intent.putExtra("Grade", "2");
		intent.putExtra("id", "7");
		intent.putExtra("Correct", "0");
		intent.putExtra("ErrorTotal", "0");
		startActivity(intent);
	}

	/**
	 * 实现跳转功能，传递id
	 * 
	 * @param cls
	 *            指向的页面类
	 */
	public void ToClassList2(Class<?> cls) {
		// Opens SMSShow with the fixed String id "24".
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.putExtra("id", "24");
		startActivity(intent);
	}

	/**
	 * 启动推荐应用，未安装时从资源中释放APK并安装
	 */
	public void ToClassList3() {
		// Both the package and the activity name must match the installed app for the explicit
		// ComponentName launch to resolve.
		String PackageName = "com.example.CangKuGuanLiXiTong12345";
		String MainActivity1 = "com.example.CangKuGuanLiXiTong12345.MainActivity";
		if (ApkOper.isAvilible(this, PackageName)) {
			Intent i = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity1);
			i.setComponent(cn);
			// A negative request code means no result comes back to onActivityResult, so this acts
			// like a plain startActivity.
			startActivityForResult(i, -1);
		} else {
			// When the app is not installed, the bundled APK is written under the db folder of
			// external storage and handed to ApkOper.installApk.
			String Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/db";
			String FilePath = Path + "/ckglxt12345.apk";
			File file = new File(FilePath);
			FileOper fo = new FileOper();
			// Removes any earlier copy before the resource is written out again.
			fo.deleteFile(file);
			// 将APK文件放到SD卡/db/目录下
			FileOper
					.MemoryFileToSD(this, "db", "ckglxt12345.apk",
							R.raw.ckglxt12345);
			// Takes the directory from CreateDirectory for the same /db/ folder the copy above
			// wrote into.
			ApkOper.installApk(this, FileOper.CreateDirectory("/db/"),
					"ckglxt12345.apk");
		}
	}

	/**
	 * 点击跳转到推荐页面
	 */
	public void ToClassList3b() {
		// Opens UrlShow with the recommendation page as the "Url" extra; PoemsShow has the same
		// method.
		ActivityOper.Skip(this, UrlShow.class, "Url",
				"http://www.apps-home.example/tuijian.html", "", "");
	}

	/**
	 * 手机版更新方法
	 */
	protected void UpdateVersion() {
		try {
			// 网络连接测试
			if (NetworkOper.NetworkTest(this) != 0) {
				/** 获得一个Time对象并设置为现在的时刻 **/
				Time t = new Time();
				t.setToNow();
				// Hour and minute are kept as strings because the preferences store and compare
				// them as text.
				String hour = t.hour + "";
				String Minute = t.minute + "";
				// 获得上次下载时间
				String LastDownloadTime = PreferencesOper.GetPreferences(this,
						"JiaShiYuanMoNiKaoShi318LastDownloadTime", "9999");
				// 检查版本
				UpdateManager mUpdateManager = new UpdateManager(this);
				// 若上次下载时间与小时不一致
				if (StringOper.ToInt(LastDownloadTime) != StringOper
						.ToInt(hour)) {
					// Downloads at most once per clock hour. The default "9999" can never equal an
					// hour (0–23), so the first run always downloads. Example: saved "14" and now
					// 14:30 gives no download; at 15:02 it downloads and saves "15".
					mUpdateManager.downloadTxt();
					// 保存下载时间
					PreferencesOper.SetPreferences(this,
							"JiaShiYuanMoNiKaoShi318LastDownloadTime", hour);
				}
				// 从文件中获取最新的服务器上的版本号参数
				double versionCode = StringOper
						.ToDouble(FileOper
								.dealFile(Environment.getExternalStorageDirectory()
										.getPath()
										+ "/JiaShiYuanMoNiKaoShi318/versionCode.txt"));
				// A version of 0 is ignored. Otherwise a prompt appears only when the server value
				// exceeds UpdateManager.versionCode, and at most once per minute value, tracked in
				// the LastPromptTime preference.
				if ((versionCode != 0) && (versionCode > UpdateManager.versionCode)) {
					String LastPromptTime = PreferencesOper.GetPreferences(this,
							"JiaShiYuanMoNiKaoShi318LastPromptTime", "0");
					// 若上次提示时间与分钟不一致
					if (StringOper.ToInt(LastPromptTime) != StringOper
							.ToInt(Minute)) {
						// 检查应用更新信息
						mUpdateManager.checkUpdateInfo();
						// 保存提示时间
						PreferencesOper.SetPreferences(this,
								"JiaShiYuanMoNiKaoShi318LastPromptTime", Minute);
					}
				}
			}
		} catch (Exception ex2) {
		}
	}

	/**
	 * 处理通知
	 */
	protected void Handle2Notification() {
		// "888" is the value both notification methods hand to addNotification; with the default
		// "0", nothing below runs.
		String NotificationValue1 = StringOper.getActivityString(this,
				"NotificationValue1", "0");
		if (NotificationValue1.equals("888")) {
			Time t = new Time();
			t.setToNow();
			String hour = t.hour + "";
			String LastDownloadTime = PreferencesOper.GetPreferences(this,
					"ClickNotificationTime", "0");
			// Acts once per clock hour through ClickNotificationTime; with the default "0", a
			// first tap during hour 0 is skipped because the hours already match.
			if (StringOper.ToInt(LastDownloadTime) != StringOper.ToInt(hour)) {
				PreferencesOper
						.SetPreferences(this, "ClickNotificationTime", hour);
				String NotificationValue2 = StringOper.getActivityString(this,
						"NotificationValue2", "0");
				// Each branch opens its page and stores the other ID, so the reposted notification
				// alternates: "111" opens news and sets "222", and "222" opens weather and sets
				// "111".
				if (NotificationValue2.equals("111")) {
					ToUrlShow(UrlShow.class, "http://news.baidu.com/");
					PreferencesOper
							.SetPreferences(this, "NotificationID", "222");
				} else if (NotificationValue2.equals("222")) {
					ToUrlShow(UrlShow.class, "http://m.baidu.com/s?word=天气");
					PreferencesOper
							.SetPreferences(this, "NotificationID", "111");
				}
			}
		}
	}

	/**
	 * 增加通知
	 */
	protected void ReplaceNotification() {
		// Posts a notification only when PublicClass.IfNotification reports that none of its
		// listed apps is installed; otherwise it calls CancelNotification.
		if (PublicClass.IfNotification(this)) {
			String NotificationID = PreferencesOper.GetPreferences(this,
					"NotificationID", "111");
			if (NotificationID.equals("111")) {
				NotificationOper.addNotification(this, R.drawable.ic_launcher,
						"今日新闻", false, "0", "今日新闻:", "了解今日最新新闻。。。",
						MainActivity.class, "888", "111", "", "", "", false);
			} else if (NotificationID.equals("222")) {
				NotificationOper.addNotification(this, R.drawable.ic_launcher,
						"今日天气", false, "0", "今日天气:", "了解今日最新天气。。。",
						MainActivity.class, "888", "222", "", "", "", false);
			}
		} else {
			NotificationOper.CancelNotification(this);
		}
	}

	/**
	 * 增加通知
	 */
	protected void ReplaceNotification2() {
		// Posts regardless of installed apps and shows the same text for both IDs; only the value
		// after "888" differs, and Handle2Notification reads it back as NotificationValue2.
		String NotificationID = PreferencesOper.GetPreferences(this,
				"NotificationID", "111");
		if (NotificationID.equals("111")) {
			NotificationOper.addNotification(this, R.drawable.ic_launcher,
					"驾驶员模拟考试", false, "0", "驾驶员模拟考试:", "希望能帮助到您，祝您考试成功。。。",
					MainActivity.class, "888", "111", "", "", "", false);
		} else if (NotificationID.equals("222")) {
			NotificationOper.addNotification(this, R.drawable.ic_launcher,
					"驾驶员模拟考试", false, "0", "驾驶员模拟考试:", "希望能帮助到您，祝您考试成功。。。",
					MainActivity.class, "888", "222", "", "", "", false);
		}
	}

	private void ShowAlertDialog2() {
		// show() comes before the window's setContentView because AlertDialog builds its own
		// content when first shown, which would replace a layout set earlier.
		AlertDialog AlertDialog2 = new AlertDialog.Builder(this).create();
		AlertDialog2.show();
		Window window1 = AlertDialog2.getWindow();
		window1.setContentView(R.layout.alert_dialog);
		Button Button01 = (Button) window1.findViewById(R.id.Button01);
		Button01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog2.cancel();
			}
		});
		Button Button02 = (Button) window1.findViewById(R.id.Button02);
		Button02.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes this activity through ActivityStack, the exit path that replaces the
				// back key's default.
				ActivityStack.DelSingle(MainActivity.this);
			}
		});
		Button Button03 = (Button) window1.findViewById(R.id.Button03);
		Button03.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3();
			}
		});
		Button Button04 = (Button) window1.findViewById(R.id.Button04);
		Button04.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3b();
			}
		});
		// Same date window as onCreate, but GONE also removes the space the two buttons would
		// take.
		int NowDate = TimeOper.getNowIntDate();
		/*** 20170203-20170206期间不显示更多资讯办公应用 ***/
		if ((NowDate >= 20170203) && (NowDate <= 20170206)) {
			Button03.setVisibility(View.GONE);
			Button04.setVisibility(View.GONE);
		}
	}
}
