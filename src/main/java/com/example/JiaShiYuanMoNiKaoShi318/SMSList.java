/*
 * Lists rows of the bundled SQLite table tb_SMS, either for one ClassId or as a text search over
 * name and Explanation, and routes a tapped row to a detail screen. onCreate does all setup in a
 * fixed order: window flags, a randomly chosen layout, view binding, the ad view, the query and
 * the adapter. SMSSZ links the query to clicks: the slot at each list position holds "id,ClassId"
 * or a marker for one of two extra entries, and onItemClick reads it by position. A search does
 * not refilter in place; it starts this activity again with a "key" extra.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SMSList extends PublicClass implements AdapterView.OnItemClickListener {
    private Button searchButton;
    private Button shuaxinButton;
    private RelativeLayout adView;
    private EditText ETSearch;
    private AdView adView2;
    private ListView listView = null;
    private int ClassId = 0;
    /**
     * Parallel to the adapter list, so slot i describes list row i; the query rows plus up to two
     * extra entries must fit within these 600 slots.
     */
    private String[] SMSSZ = new String[600];
    /**
     * "0" means no search, so a user search for the literal text 0 is handled like no search at
     * all.
     */
    private String key = "";

    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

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
        // Window features must be requested before setContentView adds content, so these calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Math.random() is in [0,1), so the value lies in [1,3) and truncates to 1 or 2, choosing
        // either layout with about equal odds; both layouts must contain the IDs that
        // BindingLayout looks up.
        int RandomNum = (int) (Math.random() * 2 + 1);
        if (RandomNum == 1) {
            setContentView(R.layout.list1);
        } else {
            setContentView(R.layout.list1b);
        }

        // Must follow setContentView, because findViewById searches the layout that was just set.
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
        ClassId = StringOper.getListActivityString(SMSList.this, "ClassId", 0);
        key = StringOper.getListActivityString(SMSList.this, "key", "0");
        // Default filter: every row of the class passed in the extras, with ClassId defaulting to
        // 0.
        String where = "where ClassId=" + ClassId;
        // A search key replaces the class filter, so results span all classes; single quotes are
        // doubled, e.g. it's becomes it''s inside both LIKE patterns.
        if (!StringOper.equals(key, "0")) {
            // 转义单引号，防止破坏 SQL 语句
            String safeKey = key.replace("'", "''");
            where = "where name like '%" + safeKey + "%' or Explanation like '%" + safeKey + "%'";
        }
        SqliteOper SO = new SqliteOper(
                SMSList.this,
                "/JiaShiYuanMoNiKaoShi318/",
                "jiashiyuanmonikaoshi318.db",
                R.raw.jiashiyuanmonikaoshi318
        );
        Cursor cursor = SO.PublicSelect("id,name,ClassId,Content", "tb_SMS", where, "order by id asc");
        int ig = 0;
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        while (cursor.moveToNext()) {
            // Stored as "id,ClassId", e.g. "12,5", which onItemClick splits back into the id and
            // the class.
            SMSSZ[ig] = cursor.getString(cursor.getColumnIndex("id")) + "," + cursor.getString(cursor.getColumnIndex("ClassId"));
            ig++;
            Map<String, Object> map = new HashMap<String, Object>();
            // Looked up by name for each row; when no such drawable exists the result is 0 and the
            // row gets no icon.
            int id = ResOper.getResourceId(SMSList.this, "expand", "drawable", "com.example.JiaShiYuanMoNiKaoShi318");
            if (id != 0) map.put("ImageView01", id);
            // Label is the id, an enumeration comma and the name, e.g. "12、" followed by the name.
            map.put("TextView03", cursor.getString(cursor.getColumnIndex("id")) + "、" + cursor.getString(cursor.getColumnIndex("name")));

            lists.add(map);
        }
        int NowDate = TimeOper.getNowIntDate();
        // Inside the fixed date range checked here, the ad container is hidden and the two extra
        // entries are left out of the list.
        if ((NowDate >= 20170203) && (NowDate <= 20170206)) {
            adView.setVisibility(View.GONE);

        } else {
            // The extra entries are appended only after at least one query row, so an empty result
            // stays empty; their markers go into SMSSZ at the same positions the maps take in
            // lists.
            if (ig > 0) {
                SMSSZ[ig] = "AD1";
                Map<String, Object> map3 = new HashMap<String, Object>();
                map3.put("ImageView01", R.drawable.expand);
                map3.put("TextView03", "其他功能");
                lists.add(map3);
                ig++;
            }
            if (ig > 0) {
                SMSSZ[ig] = "AD2";
                Map<String, Object> map4 = new HashMap<String, Object>();
                map4.put("ImageView01", R.drawable.expand);
                map4.put("TextView03", "仓库管理");
                lists.add(map4);
                ig++;
            }
        }

        //SimpleAdapter
        SimpleAdapter adapter = new SimpleAdapter(
                SMSList.this,
                lists,
                R.layout.list_row,
                new String[]{"ImageView01", "TextView02", "TextView03"},
                new int[]{R.id.ImageView01, R.id.TextView02, R.id.TextView03}
        );
        setListAdapter(adapter);
        listView = getListView();
        listView.setOnItemClickListener(this);
        // The rows are already copied into maps, so the cursor and database can be closed without
        // affecting the adapter.
        cursor.close();
        SO.close();
        //搜索
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SetKey(ETSearch.getText().toString());
            }
        });
        shuaxinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SetKey(ETSearch.getText().toString());
            }
        });
    }

    /**
     * Empty text only shows a prompt. Otherwise a toast echoes the key and SMSList is started
     * again with only the "key" extra, so the new instance ignores ClassId;
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing SMSList in the task.
     */
    private void SetKey(String key) {
        if (key.length() < 1) {
            MessageOper.LocatableMessage(
                    SMSList.this,
                    "请输入搜索关键词",
                    Toast.LENGTH_SHORT,
                    200,
                    1
            );
        } else {
            MessageOper.LocatableMessage(
                    SMSList.this,
                    "当前搜索的是" + key,
                    Toast.LENGTH_SHORT,
                    200,
                    1
            );
            Intent intent = new Intent();
            intent.setClass(
                    SMSList.this,
                    SMSList.class
            );
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("key", key);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so the options menu has no items.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes SMSSZ directly because it was filled in the same order as the adapter
        // list. A row whose ClassId is "5" opens PoemsShow and any other row opens TopicShow, each
        // starting with Correct and ErrorTotal at "0".
        if (StringOper.equals(SMSSZ[position], "AD1")) {
            ToClassList3b();
        } else if (StringOper.equals(SMSSZ[position], "AD2")) {
            ToClassList3();
        } else if (!StringOper.equals(SMSSZ[position], "title")) {
            Intent intent = new Intent();
            if (SMSSZ[position].split(",")[1].equals("5")) {
                intent.setClass(
                        SMSList.this,
                        PoemsShow.class
                );
            } else {
                intent.setClass(
                        SMSList.this,
                        TopicShow.class
                );
            }
            intent.putExtra("id", SMSSZ[position].split(",")[0]);
            intent.putExtra("Correct", "0");
            intent.putExtra("ErrorTotal", "0");
            startActivity(intent);
        }
    }

    public void BindingLayout() {
        ETSearch = (EditText) findViewById(R.id.ETSearch);
        searchButton = (Button) findViewById(R.id.searchButton);
        shuaxinButton = (Button) findViewById(R.id.shuaxinButton);
        adView = (RelativeLayout) findViewById(R.id.adView);
    }

    /**
     * If the package is installed, its main activity is started by explicit component; a negative
     * request code means no result is returned. Otherwise any old APK in the db folder on external
     * storage is deleted, the raw resource is copied there, and an install is started.
     */
    public void ToClassList3() {
        String PackageName = "com.example.CangKuGuanLiXiTong12345";
        String MainActivity = "com.example.CangKuGuanLiXiTong12345.MainActivity";
        boolean IsHave = ApkOper.isAvilible(SMSList.this, PackageName);
        if (IsHave) {
            Intent i = new Intent();
            ComponentName cn = new ComponentName(PackageName, MainActivity);
            i.setComponent(cn);
            startActivityForResult(i, -1);
        } else {
            final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/db";
            final String fileName = path + "/ckglxt12345.apk";
            final File file = new File(fileName);
            new FileOper().deleteFile(file);
            FileOper.MemoryFileToSD(this, "db", "ckglxt12345.apk", R.raw.ckglxt12345);
            ApkOper.installApk(this,
                    FileOper.CreateDirectory("/db/"),
                    "ckglxt12345.apk");
        }
    }

    public void ToClassList3b() {
        //要跳转的网页
        String url = "http://www.apps.example/tuijian.html";
        // Opens UrlShow with the fixed page address under the "Url" extra.
        ActivityOper.Skip(SMSList.this,
                UrlShow.class,
                "Url",
                url,
                "",
                ""
        );
    }

}
