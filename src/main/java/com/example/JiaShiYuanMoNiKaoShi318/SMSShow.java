/*
 * Shows one tb_SMS row, chosen by the "id" string extra, as a title, indented text and an optional
 * logo, next to an ad view. onCreate binds the views, attaches the ad, reads the row from the
 * bundled SQLite database and then fills the views. OpenUrl is separate from this flow and starts
 * UrlShow with a "Url" extra.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.ActivityStack;
import android.Wei.Base;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import org.json.JSONObject;

public class SMSShow extends PublicClass2 {
    private RelativeLayout adView;
    private AdView adView2;
    private TextView ContentTV;
    private ImageView imageView1;
    private int id = 0;
    private String Content = "";
    private String name = "";
    private String logo = "";

    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    //返回键
    @Override
    public void onBackPressed() {
        ActivityStack.DelSingle(this);
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the base class tears down the activity.
        adView2.destroy();
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_show);

        // Must follow setContentView, because findViewById searches that layout.
        BindingLayout();

        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
        adView2 = new AdView(this, "YOUR_AD_PLACE_ID");
        // 设置监听器
        adView2.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            @Override
            public void onAdShow(JSONObject info) {
                // 处理广告显示的通知
                Log.w("", "onAdShow " + info.toString());
            }

            @Override
            public void onAdReady(AdView adView) {
                // 处理广告就绪的通知
                Log.w("", "onAdReady " + adView);
            }

            @Override
            public void onAdFailed(String reason) {
                // 处理广告失败的通知，原因见 reason
                Log.w("", "onAdFailed " + reason);

            }

            @Override
            public void onAdClick(JSONObject info) {
            }

            @Override
            public void onAdClose(JSONObject arg0) {
                Log.w("", "onAdClose");
            }
        });
        adView.addView(adView2);

        ActivityStack.Add(this);
        int NowDate = TimeOper.getNowIntDate();
        // INVISIBLE, unlike GONE in SMSList, keeps the container's space in the layout during the
        // fixed date range.
        if ((NowDate >= 20170203) && (NowDate <= 20170206))
            adView.setVisibility(View.INVISIBLE);
        Bundle bundle = getIntent().getExtras();
        // The id arrives as a String extra and is converted to an int before it is placed into the
        // WHERE clause.
        id = StringOper.ToInt(bundle.getString("id"));

        SqliteOper SO = new SqliteOper(
                SMSShow.this,
                "/JiaShiYuanMoNiKaoShi318/",
                "jiashiyuanmonikaoshi318.db",
                R.raw.jiashiyuanmonikaoshi318
        );
        Cursor cursor = SO.PublicSelect("name,logo,Content", "tb_SMS", "where id=" + id, "");
        // If several rows match, the last one wins; if none match, the fields keep their empty
        // defaults.
        while (cursor.moveToNext()) {
            // An exception skips the remaining assignments for that row and is ignored, e.g. a
            // failing logo decode leaves name set but Content empty.
            try {
                name = cursor.getString(cursor.getColumnIndex("name"));
                logo = Base.decode(cursor.getString(cursor.getColumnIndex("logo")));
                Content = cursor.getString(cursor.getColumnIndex("Content"));
            } catch (Exception ex) {
            }
        }
        cursor.close();
        SO.close();

        setTitle(name + "--" + getString(R.string.app_name));
        // The leading spaces indent the first line of the text.
        ContentTV.setText("         " + Content);
        //显示logo
        int LogoId = ResOper.getResourceId(SMSShow.this, logo, "drawable", "com.example.JiaShiYuanMoNiKaoShi318");
        if (LogoId != 0) imageView1.setImageResource(LogoId);
        else imageView1.setVisibility(View.GONE);
    }

    public void BindingLayout() {
        ContentTV = (TextView) findViewById(R.id.ContentTV);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        adView = (RelativeLayout) findViewById(R.id.adView);
    }

    //打开网页
    public void OpenUrl(String Url) {
        // Uses the same "Url" extra key that SMSList.ToClassList3b passes to UrlShow.
        Intent intent = new Intent();
        intent.setClass(SMSShow.this, UrlShow.class);
        intent.putExtra("Url", Url);
        startActivity(intent);
    }

}
