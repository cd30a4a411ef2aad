/*
 * Shows the result of one answered question and offers the next one. onCreate reads the question
 * id, the running correct and wrong totals and the chosen option from the intent extras. It loads
 * that row from tb_SMS, compares the stored answer with the choice, updates the totals and fills
 * the views. id, ClassId and the totals stay in fields so that ToClassList can find the following
 * question and pass the totals on to TopicShow. The row's keyword feeds the search button through
 * ToUrlShow to UrlShow.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import org.json.JSONObject;

public class AnswerShow extends PublicClass2 {
	/**声明变量**/
	private int id=0,Correct=0,ErrorTotal=0,OptionsId=0;
	/**
	 * keyword starts as a fallback phrase and is replaced by the row's decoded keyword when the
	 * lookup succeeds.
	 */
	private String name="",keyword="好好学习天天向上",logo="",Answer,ClassId;
	
	/**声明控件**/
	private TextView titleTV,stjsTV,tsTV,ts2TV;
	private Button button1,button2;
	private ImageView imageView1;	
	private RelativeLayout adView;
	private AdView adView2;

	@Override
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
		// super is not called, so back only removes this activity through ActivityStack.DelSingle.
		ActivityStack.DelSingle(this);
    }
		
	@Override
	protected void onDestroy() {
		// adView2 is created in onCreate and released here before the activity is torn down.
		adView2.destroy();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_show);
		// Must follow setContentView, since findViewById needs the inflated layout, and precede
		// adView.addView below.
		this.BindingLayout();
		
		//设置标题的颜色
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
		
		
		//百度广告
		// 创建广告View
		adView2 = new AdView(this, "YOUR_AD_PLACE_ID");
		// 监听广告条的接口
		adView2.setListener(new AdViewListener() {
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			public void onAdClick(JSONObject info) {
			}

			public void onAdClose(JSONObject arg0) {
				Log.w("", "onAdClose");
				
			}

		});
		//设置广告
		adView.addView(adView2);
		
		
		/**添加到列表**/
		ActivityStack.Add(this);
		
		int NowDate=TimeOper.getNowIntDate();
		// Within a fixed range of integer dates from TimeOper, the search button and the ad
		// container are hidden.
		if(NowDate>=20170203 && NowDate<20170207){
			button2.setVisibility(View.INVISIBLE);
			adView.setVisibility(View.INVISIBLE);
		}
		
		//接收值
		final Bundle bundle = this.getIntent().getExtras();
		// Every value arrives as a string and goes through StringOper.ToInt, so this screen must
		// be started with these extras present.
		id=StringOper.ToInt(bundle.getString("id"));
		Correct=StringOper.ToInt(bundle.getString("Correct"));
		ErrorTotal=StringOper.ToInt(bundle.getString("ErrorTotal"));
		OptionsId=StringOper.ToInt(bundle.getString("OptionsId"));
		
		//读取数据库
		SqliteOper SO = new SqliteOper(this,"/JiaShiYuanMoNiKaoShi318/","jiashiyuanmonikaoshi318.db",R.raw.jiashiyuanmonikaoshi318);
		// The loop runs once per matching row; if several rows matched, the last one would set the
		// fields.
		Cursor cursor= SO.PublicSelect("keyword,Explanation,Answer,Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,Content","tb_SMS","where id="+id, "");
		while(cursor.moveToNext())
		{
			// An exception at any step skips the remaining updates for that row, and the fields
			// keep their earlier values.
			try {				
				// For id 12 the title reads "12、" followed by the name.
				name=id+"、"+cursor.getString(cursor.getColumnIndex("name"));
				// The image name is taken from the Options5 column.
				logo=Base.decode(cursor.getString(cursor.getColumnIndex("Options5")));
				ClassId=Base.decode(cursor.getString(cursor.getColumnIndex("ClassId")));
				Answer=Base.decode(cursor.getString(cursor.getColumnIndex("Answer")));				
				keyword=Base.decode(cursor.getString(cursor.getColumnIndex("keyword")));				
				
				// For example, Answer "2" with OptionsId 2 adds one to Correct; any other pick
				// adds one to ErrorTotal. Either way the answer is shown as a letter.
				if(StringOper.ToInt(Answer)!=OptionsId){
					ErrorTotal=ErrorTotal+1;
					tsTV.setText("回答错误！正确答案是:"+this.intToABCD(Answer+""));
				}else{
					Correct=Correct+1;		
					tsTV.setText("回答正确！正确答案是:"+this.intToABCD(Answer+""));
				}
				String Explanation=Base.decode(cursor.getString(cursor.getColumnIndex("Explanation")));
				stjsTV.setText("试题解释："+Explanation);
				
				// Explanations shorter than five characters hide the explanation view.
				if(Explanation.length()<5){
					stjsTV.setVisibility(View.GONE);
				}				
				ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题");
			
			} catch (Exception e) {

			}
		}
		cursor.close();
		SO.close();
		
		titleTV.setText(name);
		
		// With "clear_btn" the image view keeps its layout state; other names are looked up as
		// drawables, and resId 0 (not found) hides the view.
		if(!logo.equals("clear_btn")){
			int resId = ResOper.getResourceId(this, logo, "drawable", "com.example.JiaShiYuanMoNiKaoShi318");
			if (resId != 0) {
				imageView1.setImageResource(resId);
			}else{
				imageView1.setVisibility(View.GONE);
			}
		}
		
		//再来一题
		this.button1.setOnClickListener(new Button.OnClickListener()
		{  
			public void onClick(View v)
			{		
				ToClassList(TopicShow.class, "1");
			}
		});
		
		//查看资料
		this.button2.setOnClickListener(new Button.OnClickListener()
		{  
			public void onClick(View v)
			{
				try {
					// A keyword shorter than two characters once "null" is removed falls back to
					// the title; a null keyword throws here and also falls back.
					if(keyword.replace("null","").length()<2){
						keyword=name;
					}
				} catch (Exception e) {
					keyword=name;			
				}
				
				ToUrlShow(UrlShow.class,keyword);
			}
		});
	}
	
	//再来一题
	public void ToClassList(Class<?> cls,String OptionsId)
	{
		Intent intent = new Intent();
		intent.setClass(AnswerShow.this, cls);
		// With CLEAR_TOP, if TopicShow is already in the task, the activities above it, this one
		// included, are finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		//读取数据库
		String nextId="0";
		SqliteOper SO1 = new SqliteOper(this,"/JiaShiYuanMoNiKaoShi318/","jiashiyuanmonikaoshi318.db",R.raw.jiashiyuanmonikaoshi318);
		// The next question is the lowest id above the current one in the same ClassId. Failing
		// that, it is the first id in any other class with ClassId above 0 and not 5. If neither
		// exists, nextId stays "0".
		Cursor cursor1= SO1.PublicSelect("id","tb_SMS","where ClassId="+ClassId+" and id>"+id, "order by id asc");
		if(cursor1.moveToNext())
		{
			nextId=cursor1.getString(cursor1.getColumnIndex("id"));
		}else{
			cursor1.close();
			cursor1= SO1.PublicSelect("id","tb_SMS","where ClassId>0 and ClassId not in(5) and ClassId<>"+ClassId, "order by id asc");
			if(cursor1.moveToNext())
			{
				nextId=cursor1.getString(cursor1.getColumnIndex("id"));	
			}	
		}
		cursor1.close();
		SO1.close();	
	
		// The totals are sent as strings, matching how onCreate reads extras with getString.
		intent.putExtra("id", nextId);		
		intent.putExtra("Correct", String.valueOf(Correct));
		intent.putExtra("ErrorTotal", String.valueOf(ErrorTotal));
		startActivity(intent);
	}
	
	//打开网关
	public void ToUrlShow(Class<?> cls,String keyword)
	{
		Intent intent = new Intent();
		intent.setClass(AnswerShow.this, cls);
		// The keyword is appended to a search address that UrlShow receives as the "Url" extra.
		intent.putExtra("Url", "http://m.baidu.com/s?word="+keyword);
		startActivity(intent);
	}		
	
	
	//绑定控件
	public void BindingLayout(){		
		this.titleTV=(TextView)findViewById(R.id.titleTV);
		this.tsTV=(TextView)findViewById(R.id.tsTV);
		this.ts2TV=(TextView)findViewById(R.id.ts2TV);
		this.stjsTV=(TextView)findViewById(R.id.stjsTV);
		this.button1=(Button)findViewById(R.id.button1);
		this.button2=(Button)findViewById(R.id.button2);	
		this.imageView1=(ImageView)findViewById(R.id.imageView1);
		
		this.adView=(RelativeLayout)findViewById(R.id.adView);
	}
	
	//没地方打开网关
	public void OpenUrl(String Url)
	{
		// Opens UrlShow with the given address under the same "Url" extra that ToUrlShow uses.
		Intent in = new Intent();
		in.setClass(this, UrlShow.class);  
		in.putExtra("Url", Url);
		startActivity(in); 		
	}
	
	/**
	 * Each digit 1 to 5 becomes A to E, e.g. "3" gives "C" and "13" gives "AC"; other characters
	 * are kept.
	 */
	public String intToABCD(String Str){
		Str=Str.replace("1","A");
		Str=Str.replace("2","B");
		Str=Str.replace("3","C");
		Str=Str.replace("4","D");
		Str=Str.replace("5","E");
		return Str;
	}
}
