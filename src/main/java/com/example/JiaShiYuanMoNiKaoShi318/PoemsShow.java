/*
 * Shows one row of tb_SMS chosen by the String extra "id". onCreate reads name, ClassId and the
 * decoded Options1 and keyword, then looks up the decoded category name in tb_Class for that
 * ClassId and fills the three text views. The previous and next buttons query the nearest id in
 * the same ClassId (only ids above 6). They then restart this activity with that id and finish the
 * current one, so each page is a fresh instance. The ClassId field links onCreate to those
 * queries.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.Base;
import android.Wei.MessageOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import org.json.JSONObject;

public class PoemsShow extends PublicClass2{
	private TextView NameTV;
	private TextView ClassTV;
	private TextView ContentTV;
	private Button button1;
	private Button button2;
	private Button button3;
	/**
	 * Set from the intent in onCreate; ClassId stays "0" if no row matched, and the navigation
	 * queries then use that value as is.
	 */
	private int id = 0;
	private String ClassId = "0";
	private String Options1 = "";
	private String keyword = "左传";
	private String name = "";
	private AdView adView2;
	private RelativeLayout adView;
	
	@Override
	protected void onResume() {
		super.onResume();
		/*** 移动统计分析 ***/
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		/*** 移动统计分析 ***/
		StatService.onPause(this);
	}
	
	/**
	 * 按返回键关闭当前页面
	 */
	@Override
	public void onBackPressed() {
		// Back removes this page through ActivityStack instead of the default finish.
		ActivityStack.DelSingle(this);
	}
	
	@Override
	protected void onDestroy() {
		adView2.destroy();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// **隐藏标题栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// **设置title全屏显示，隐藏状态栏*/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poems_show);
		BindingLayout();
		/*** 设置广告落地页标题栏主题 ***/
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
		// 创建广告View
		adView2 = new AdView(this, PublicClass.adPlaceId);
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
		// Inside the inclusive date window, the ad container and the recommendation button are
		// hidden but keep their space.
		int NowDate = TimeOper.getNowIntDate();
		/*** 20170203-20170206期间不显示更多资讯办公应用 ***/
		if ((NowDate >= 20170203) && (NowDate <= 20170206)) {
			adView.setVisibility(View.INVISIBLE);
			button2.setVisibility(View.INVISIBLE);
		}
		// The id extra is read with getString, so callers must put it as a String, as the
		// navigation methods below do.
		Bundle extras = getIntent().getExtras();
		// 获取意图传来的数据
		id = StringOper.ToInt(extras.getString("id"));
		/*** 本地数据库添加 ***/
		SqliteOper SO = new SqliteOper(PoemsShow.this,
				PublicClass.DatabaseFileDirectory,
				PublicClass.DatabaseFileName, R.raw.jiashiyuanmonikaoshi318);
		// 创建一个游标
		Cursor cursor = SO.PublicSelect("name,ClassId,Options1,keyword",
				"tb_SMS", "where id=" + id, "");
		// 如果游标对象的结果集合非空，就循环取出每个实体对象
		while (cursor.moveToNext()) {
			// 获取游标值
			try {
				// If several rows come back, each one overwrites the fields, so the last row wins;
				// if a read or decode throws, the rest of that row's fields keep their earlier
				// values.
				ClassId = cursor.getString(cursor.getColumnIndex("ClassId"));
				name = cursor.getString(cursor.getColumnIndex("name"));
				Options1 = Base.decode(cursor.getString(cursor
						.getColumnIndex("Options1")));
				keyword = Base.decode(cursor.getString(cursor
						.getColumnIndex("keyword")));
			} catch (Exception ex2) {
			}
		}
		// 关闭游标
		cursor.close();
		// Closed before a second SqliteOper is opened on the same file for the category lookup.
		SO.close();
		// 绑定名称
		NameTV.setText(name);
		/*** 本地数据库添加 ***/
		SqliteOper SO1 = new SqliteOper(PoemsShow.this,
				PublicClass.DatabaseFileDirectory,
				PublicClass.DatabaseFileName, R.raw.jiashiyuanmonikaoshi318);
		// 创建一个游标
		Cursor cursor1 = SO1.PublicSelect("Name", "tb_Class", "where id="
				+ ClassId, "order by id desc");
		// 如果结果非空，取出第一条
		if (cursor1.moveToNext()) {
			// 获取游标值
			ClassTV.setText("所属分类："
					+ Base.decode(cursor1.getString(cursor1
							.getColumnIndex("Name"))));
		}
		// 关闭游标
		cursor1.close();
		SO1.close();
		// 绑定内容
		ContentTV.setText(Options1 + "\n");
		/*** 上一页按钮 ***/
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToOnOnePage(PoemsShow.class, "" + id);
			}
		});
		// ** 推荐按钮 */
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3b();
			}
		});
		// ** 下一页按钮 */
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToNextPage(PoemsShow.class, "" + id);
			}
		});
	}

	/**
	 * 跳转到上一页
	 * 
	 * @param cls
	 *            目标Class
	 * @param id
	 *            当前id
	 */
	public void ToOnOnePage(Class<?> cls, String id) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		/** 跳转效果 */
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Descending order with id below the current one makes the first row the nearest earlier
		// id in the class: ids 8, 10 and 15 with current 12 give 10. "0" means none found and
		// cannot clash with a real result, since ids must exceed 6.
		String next = "0";
		/*** 本地数据库添加 ***/
		SqliteOper SO = new SqliteOper(PoemsShow.this,
				PublicClass.DatabaseFileDirectory,
				PublicClass.DatabaseFileName, R.raw.jiashiyuanmonikaoshi318);
		// 创建一个游标
		Cursor cursor = SO.PublicSelect("id", "tb_SMS", "where id>6 and ClassId="
				+ ClassId + " and id<" + id, "order by id desc");
		// 如果结果非空，取出第一条
		if (cursor.moveToNext()) {
			// 获取游标值
			next = cursor.getString(cursor.getColumnIndex("id"));
		}
		// 关闭游标
		cursor.close();
		SO.close();
		// On the first record of the class, a toast points the user forward instead of navigating.
		if (!next.equals("0")) {
			intent.putExtra("id", next);
			startActivity(intent);
			// Finishing after the start lets the new page replace the current one instead of
			// stacking on it.
			finish();
		} else {
			// 请点击下一篇！
			MessageOper.LocatableMessage(this, "请点击下一篇！", Toast.LENGTH_SHORT, 200, 1);
		}
	}

	/**
	 * 跳转到下一页
	 * 
	 * @param cls
	 *            目标Class
	 * @param id
	 *            当前id
	 */
	public void ToNextPage(Class<?> cls, String id) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		/** 跳转效果 */
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Mirrors ToOnOnePage but ascending with id above the current one: ids 8, 10 and 15 with
		// current 12 give 15.
		String next = "0";
		/*** 本地数据库添加 ***/
		SqliteOper SO = new SqliteOper(PoemsShow.this,
				PublicClass.DatabaseFileDirectory,
				PublicClass.DatabaseFileName, R.raw.jiashiyuanmonikaoshi318);
		// 创建一个游标
		Cursor cursor = SO.PublicSelect("id", "tb_SMS", "where id>6 and ClassId="
				+ ClassId + " and id>" + id, "order by id asc");
		// 如果结果非空，取出第一条
		if (cursor.moveToNext()) {
			// 获取游标值
			next = cursor.getString(cursor.getColumnIndex("id"));
		}
		// 关闭游标
		cursor.close();
		SO.close();
		// On the last record of the class, a toast points the user back instead of navigating.
		if (!next.equals("0")) {
			intent.putExtra("id", next);
			startActivity(intent);
			finish();
		} else {
			// 请点击上一篇！
			MessageOper.LocatableMessage(this, "请点击上一篇！", Toast.LENGTH_SHORT, 200, 1);
		}
	}

	/**
	 * 点击跳转到推荐页面
	 */
	public void ToClassList3b() {
		ActivityOper.Skip(this, UrlShow.class, "Url",
				"http://www.apps-home.example/tuijian.html", "", "");
	}

	/**
	 * Must run before onCreate touches any view field.
	 */
	public void BindingLayout() {
		NameTV = (TextView) findViewById(R.id.NameTV);
		ClassTV = (TextView) findViewById(R.id.ClassTV);
		ContentTV = (TextView) findViewById(R.id.ContentTV);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		adView = (RelativeLayout) findViewById(R.id.adView);
	}

	/**
	 * Opens UrlShow with the given address in the "Url" extra, as MainActivity.ToUrlShow does.
	 */
	public void OpenUrl(String Url) {
		Intent intent = new Intent();
		intent.setClass(this, UrlShow.class);
		intent.putExtra("Url", Url);
		startActivity(intent);
	}
}
