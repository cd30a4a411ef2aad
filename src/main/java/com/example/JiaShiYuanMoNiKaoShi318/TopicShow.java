/*
 * Shows one exam question and collects the answer. onCreate reads the question id and the running
 * right and wrong counts from string extras. It then loads that row's text, options, image name
 * and answer type from the bundled SQLite database and fills the title, hint lines and checkboxes.
 * Options C and D are hidden when their text is empty and E is always hidden, so the hint counts
 * only the visible options. The first button joins the ticked option numbers into a string, checks
 * it against the answer type, and passes it with the id and counts to AnswerShow. The second
 * button opens a recommendation page in UrlShow.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.Base;
import android.Wei.MessageOper;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.Wei.TimeOper;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import org.json.JSONObject;

public class TopicShow extends PublicClass2
{
  private TextView titleTV,tsTV,ts2TV;
  private CheckBox CheckBox1,CheckBox2,CheckBox3,CheckBox4,CheckBox5;
  private ImageView imageView1;
  private Button Button1,Button2;
  private RelativeLayout adView;
  
  /**
   * id, Correct and ErrorTotal come in as string extras and go out unchanged through ToClassList.
   * XZZS is the row's answer type: 1 means one answer and 2 means several. Any other value sets no
   * hint and skips the answer-count check.
   */
  private int id=0,Correct=0,ErrorTotal=0,XZZS=0;
  private String name="",logo="";
  
  @Override
  protected void onResume() 
  {
    super.onResume();
    StatService.onResume(this);
  }
  
  @Override
  protected void onPause() 
  {
    super.onPause();
    StatService.onPause(this);
  } 
  
  @Override
  public void onBackPressed() 
  {
    //退出
  	new AlertDialog.Builder(this).setTitle("要退出本次考试吗？").setIcon(android.R.drawable.ic_dialog_info)
    .setPositiveButton("暂停考试", new DialogInterface.OnClickListener() 
  	{       
      // The "pause exam" button passes this activity to ActivityStack.DelSingle; the "continue"
      // button does nothing, so the dialog just closes.
      public void onClick(DialogInterface dialog, int which) 
      {
        ActivityStack.DelSingle(TopicShow.this);
      }
    })
    .setNegativeButton("继续考试", new DialogInterface.OnClickListener() 
    {
      public void onClick(DialogInterface dialog, int which) 
      {
        //什么也不做，关闭对话框
      }
    }).show();
  }
  
  private AdView adView2;
  @Override
  protected void onDestroy() {
      // adView2 is created in onCreate and released here before the superclass teardown.
      adView2.destroy();
      super.onDestroy();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    // Window features have to be requested before setContentView adds content, so this order must
    // stay.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);        
  	super.onCreate(savedInstanceState);
  	setContentView(R.layout.topic_show);
  	
  	// Binding must come before every later step, because each view field stays null until it is
  	// bound.
  	BindingLayout();
  	
  	//修改顶头的颜色
    AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME); 
    adView2 = new AdView(this, "YOUR_AD_PLACE_ID");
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
        public void onAdClose(JSONObject arg0) {
            Log.w("", "onAdClose");
        }
    });
    // The ad is added to the adView container that comes from the layout, which is why it needs
    // BindingLayout first.
    adView.addView(adView2);

    // Registers this screen with ActivityStack, the same helper the back dialog uses to remove it.
    ActivityStack.Add(this);

    //在这几天内隐藏广告和推荐按钮
    int NowDate=TimeOper.getNowIntDate();
    // The current integer date is checked against two fixed bounds, inclusive at both ends. Inside
    // that range the ad container and the recommendation button are hidden.
    if(NowDate>=20170203 && NowDate<=20170206)
    {
      adView.setVisibility(View.INVISIBLE);
      Button2.setVisibility(View.INVISIBLE);
    }

    Bundle bundle = getIntent().getExtras();
    id=StringOper.ToInt(bundle.getString("id"));
    Correct=StringOper.ToInt(bundle.getString("Correct"));
    ErrorTotal=StringOper.ToInt(bundle.getString("ErrorTotal"));

    SqliteOper SO=new SqliteOper(this,"/JiaShiYuanMoNiKaoShi318/","jiashiyuanmonikaoshi318.db",R.raw.jiashiyuanmonikaoshi318);
    // Only the int id is put into the where clause. If no row matches, name and logo stay empty
    // and XZZS stays 0. If several rows match, the last one wins.
    Cursor cursor=SO.PublicSelect("Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,XZZS","tb_SMS","where id="+id,"");
    while (cursor.moveToNext()) 
    {
      // If any step throws, the catch drops it silently, so the fields after that step stay unset
      // for the row.
      try
      {
        // The title is the id, then "、", then the question. For example, id 12 gives "12、"
        // followed by the text.
        name=id+"、"+cursor.getString(cursor.getColumnIndex("name"));
        //Options5 存放的是图片名称
        logo=Base.decode(cursor.getString(cursor.getColumnIndex("Options5")));
        XZZS=StringOper.ToInt(cursor.getString(cursor.getColumnIndex("XZZS")));
        CheckBox1.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options1"))));
        CheckBox2.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options2"))));
        // For C, D and E, every literal "null" is removed from the stored text before it is
        // decoded.
        CheckBox3.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options3")).replace("null","")));
        CheckBox4.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options4")).replace("null","")));
        CheckBox5.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options5")).replace("null","")));
      }catch(Exception e)
      {
      }
    }
    cursor.close();SO.close();
    
    titleTV.setText(name);
    // ig counts the hidden options and iKX is what remains of five. For example, with C shown and
    // D empty, ig = 1 (D) + 1 (E) = 2, so the hint reads 3 options.
    int ig=0;
    if(CheckBox3.getText().equals(""))
    {
    	ig=ig+1;
    	CheckBox3.setVisibility(View.GONE);
    	
    }
    if(CheckBox4.getText().equals(""))
    {
    	ig=ig+1;
    	CheckBox4.setVisibility(View.GONE);
    	
    }
    //第五个选项总是隐藏
    ig=ig+1;
    CheckBox5.setVisibility(View.GONE);
    
    int iKX=5-ig;
    if(XZZS==1)
    {
      tsTV.setText("请在"+iKX+"个选项中选择一个正确答案！");
    }else if(XZZS==2){
    	tsTV.setText("请在"+iKX+"个选项中选择多个正确答案！");
    }
      
    ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题");

    // Letter prefixes are added only after the emptiness tests, because once a box is prefixed its
    // text is never empty.
    CheckBox1.setText("A."+CheckBox1.getText());
    CheckBox2.setText("B."+CheckBox2.getText());
    CheckBox3.setText("C."+CheckBox3.getText());
    CheckBox4.setText("D."+CheckBox4.getText());
    CheckBox5.setText("E."+CheckBox5.getText());
    
	  // "clear_btn" means the question has no image. Any other name is looked up among the app's
	  // drawables, and a result of 0 leaves the image as it is.
	  if(!logo.equals("clear_btn"))
	  {
		  int LogoId=ResOper.getResourceId(this,logo,"drawable","com.example.JiaShiYuanMoNiKaoShi318");
		  if(LogoId!=0)imageView1.setImageResource(LogoId);  
	  }
    
    Button1.setOnClickListener(new View.OnClickListener() 
    {
      public void onClick(View v) 
      {
      	// Ticked boxes are added in order from A to E. For example, A and C give "13".
      	String OptionenJH="";
      	if(CheckBox1.isChecked())OptionenJH+="1";
      	if(CheckBox2.isChecked())OptionenJH+="2";
      	if(CheckBox3.isChecked())OptionenJH+="3";
      	if(CheckBox4.isChecked())OptionenJH+="4";
      	if(CheckBox5.isChecked())OptionenJH+="5";
        
      	// A single-answer question needs exactly one digit and a multi-answer question needs at
      	// least two. On failure a toast is shown and the user stays on this question.
      	if(XZZS==1 )
        {
          if(OptionenJH.length()!=1)
          {
            MessageOper.LocatableMessage(TopicShow.this,"请选择一个正确答案！",Toast.LENGTH_LONG,200,1);
            return;
          }  
        }else if(XZZS==2){
          if(OptionenJH.length()<2)
          {
            MessageOper.LocatableMessage(TopicShow.this,"这是多选题请选择多个答案！",Toast.LENGTH_LONG,200,1);
            return;
          }  
        }

        ToClassList(AnswerShow.class,OptionenJH);
      }
    });
    
    Button2.setOnClickListener(new View.OnClickListener() 
    {
      public void onClick(View v) 
      {
      	ToClassList3b();
      }
    });
  }
  
  //跳转到指定的界面
  public void ToClassList(Class<?> cls,String OptionsId)
  {
    Intent intent=new Intent();
  	intent.setClass(this, cls);
  	// CLEAR_TOP means that if the target screen is already in the task, the screens above it are
  	// closed and it comes to the front.
  	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    
  	// The numbers are sent as strings, matching how onCreate reads them with getString and ToInt.
  	intent.putExtra("id",id+"");
    intent.putExtra("Correct",Correct+"");
    intent.putExtra("ErrorTotal",ErrorTotal+"");
    intent.putExtra("OptionsId",OptionsId);

    startActivity(intent);
  }
  
  //绑定所有组件
  public void BindingLayout()
  {
  	titleTV =(TextView)findViewById(R.id.titleTV);
  	tsTV =(TextView)findViewById(R.id.tsTV);
  	ts2TV =(TextView)findViewById(R.id.ts2TV);
  	CheckBox1 =(CheckBox)findViewById(R.id.CheckBox1);
  	CheckBox2 =(CheckBox)findViewById(R.id.CheckBox2);
  	CheckBox3 =(CheckBox)findViewById(R.id.CheckBox3);
  	CheckBox4 =(CheckBox)findViewById(R.id.CheckBox4);
  	CheckBox5 =(CheckBox)findViewById(R.id.CheckBox5);
    imageView1 =(ImageView)findViewById(R.id.imageView1);
    
    Button1 =(Button)findViewById(R.id.Button1);
    Button2 =(Button)findViewById(R.id.Button2);
    
    adView =(RelativeLayout)findViewById(R.id.adView);
  }

  //打开网址
  public void OpenUrl(String Url)
  {
    // The address goes under the "Url" key, which is the key UrlShow.onCreate reads.
    Intent intent=new Intent();
    intent.setClass(this, UrlShow.class);
  	intent.putExtra("Url", Url);
    startActivity(intent);
  }
  
  //推荐界面
  public void ToClassList3b()
  {
    // Opens the recommendation page in UrlShow through ActivityOper.Skip, using the same "Url"
    // extra key.
    ActivityOper.Skip(this,UrlShow.class,"Url","http://www.site.example/tuijian.html","","");
  }
}
