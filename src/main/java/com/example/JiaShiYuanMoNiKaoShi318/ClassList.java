/*
 * Lists categories from tb_Class and routes a tapped row to the matching screen. onCreate reads
 * the IfSearch, key and Grade extras and builds a where clause: a Grade filter, or a
 * Name/description LIKE search over grade 2 rows. For each row it stores a comma-joined
 * "id,Name,Grade,ContainsAttractions,Url" record in ClassSZ at the index of its list row. It may
 * also append two marker rows. onItemClick depends on that index alignment: it splits the record
 * and opens either the first question of a grade 1 class in TopicShow or SMSList for other grades.
 * Both buttons send the typed key to SMSList through SetKey.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.Base;
import android.Wei.FileOper;
import android.Wei.MessageOper;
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

//继承这个Activity类	
public class ClassList  extends PublicClass implements AdapterView.OnItemClickListener {
	
	/**声明控件*/
	private ListView listView =null;
	/**
	 * Both buttons read their search text from this field.
	 */
	private EditText ETSearch;	
	private Button searchButton,shuaxinButton;
	
	private RelativeLayout adView;
	private AdView adView2;

	/**声明变量*/
	private int Grade=1,IfSearch=0;
	private String key="";
	/**
	 * One entry per list position, so index and list row must stay aligned; the 300 slots include
	 * the two marker rows.
	 */
	private String[] ClassSZ=new String[300];


	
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
		ActivityStack.DelSingle(this);
    }
	
	@Override
	protected void onDestroy() {
		adView2.destroy();
		super.onDestroy();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		
		// Math.random()*2+1 lies in [1,3), so the cast gives 1 or 2 with about equal chance. Both
		// layouts must contain the ids BindingLayout looks up.
		int RandomNum=(int) (Math.random() * 2 + 1d);
		if(RandomNum==1){
			setContentView(R.layout.list1);
		}else{
			setContentView(R.layout.list1b);
		}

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
		
		/**添加到任务列表用于退出**/
		ActivityStack.Add(this);
		
		//是否为搜索进入，如果是搜索进入key填充的是关键词
		this.IfSearch=StringOper.getListActivityString(this,"IfSearch",0);
		// IfSearch and key are only set when this screen is entered from a search.
		this.key=StringOper.getListActivityString(this,"key","");
		
		/**获得分类的grade级别，如果是第二级分类则直接读取列表*/
		this.Grade=StringOper.getListActivityString(this,"Grade",1);	
		
		/**读取数据库**/
		String where="where Grade="+this.Grade;
		// The search applies only when IfSearch is 1 and Grade is not 2, and it then always
		// matches grade 2 rows.
		if(this.Grade!=2 && IfSearch==1){
			//转义单引号，防止关键词破坏SQL语句
			String safeKey=String.valueOf(this.key).replace("'", "''");
			where="where Grade=2 and (Name like '%"+safeKey+"%' or description like '%"+safeKey+"%')";
		}


		SqliteOper SO = new SqliteOper(this,"/JiaShiYuanMoNiKaoShi318/","jiashiyuanmonikaoshi318.db",R.raw.jiashiyuanmonikaoshi318);
		// Rows come in descending Sequence order, which is also the list and ClassSZ order.
		Cursor cursor= SO.PublicSelect("id,Name,Grade,Url,ContainsAttractions,description","tb_Class",where,
				" order by Sequence desc");
		
		List<Map<String, Object>> lists=new ArrayList<Map<String, Object>>();	
		int ig=0;
		// These are declared outside the loop, so a row whose decode fails, or any row when Grade
		// is not 1, keeps the previous row's value; the first row falls back to empty.
		String ContainsAttractions="",Url="",description="";
		while(cursor.moveToNext())
		{			
			try {
				if(this.Grade==1){
					ContainsAttractions=Base.decode(cursor.getString(cursor.getColumnIndex("ContainsAttractions"))).replace(",", "，");	//换成全角逗号，避免与ClassSZ的分隔符冲突
				}
				Url=Base.decode(cursor.getString(cursor.getColumnIndex("Url"))).replace(",", "，");	//换成全角逗号，避免与ClassSZ的分隔符冲突
			} catch (Exception e) {

			}
			// For example, "7,Name,1,attr,url": onItemClick takes index 0 as the class id, 1 as
			// the name and 2 as the grade.
			ClassSZ[ig]=cursor.getString(cursor.getColumnIndex("id"))+","+Base.decode(cursor.getString(cursor.getColumnIndex("Name")))+","+cursor.getString(cursor.getColumnIndex("Grade"))+","+ContainsAttractions+","+Url;
			ig=ig+1;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("ImageView01", R.drawable.expand); 
			
			try {
				//description备用
				description=cursor.getString(cursor.getColumnIndex("description")).replace("null", "");
				map.put("TextView02", description);
			} catch (Exception e) {

			}	
			
			map.put("TextView03", Base.decode(cursor.getString(cursor.getColumnIndex("Name"))));
			lists.add(map);
		}
		
		int NowDate=TimeOper.getNowIntDate();
		// Inside the date range the ad container is hidden and no marker rows are added. Otherwise
		// the markers are added only when the query returned at least one row.
		if(NowDate>=20170203 && NowDate<20170207){
			adView.setVisibility(View.GONE);
		}else{
			if(ig>0){
				// Each marker goes into ClassSZ at the same index as its list row, so onItemClick
				// can recognise it by position.
				ClassSZ[ig]="AD1";
				Map<String, Object> map3 = new HashMap<String, Object>();
				map3.put("ImageView01", R.drawable.expand); 
				map3.put("TextView03", "其他功能");
				lists.add(map3);
				ig=ig+1;		
				
				ClassSZ[ig]="AD2";
				Map<String, Object> map4 = new HashMap<String, Object>();
				map4.put("ImageView01", R.drawable.expand); 
				map4.put("TextView03", "仓库管理");
				lists.add(map4);
				ig=ig+1;
			}
		}
		
		// The three keys map in order onto the three view ids of the row layout.
		SimpleAdapter adapter = new SimpleAdapter(this, lists,  
		R.layout.activity_main_list_row, new String[] { "ImageView01", "TextView02", "TextView03" },  
		new int[] { R.id.ImageView01, R.id.TextView02, R.id.TextView03 });
		
		//显示数据
		this.setListAdapter(adapter);

		listView = this.getListView();
		listView.setOnItemClickListener(this);
		
		/**关闭打开**/
		cursor.close();
		SO.close();
		
		// Both buttons run the same search.
		this.searchButton.setOnClickListener(new Button.OnClickListener()
		{  
			public void onClick(View v)
			{   			
				SetKey(ETSearch.getText().toString());
			}             
		});
		
		this.shuaxinButton.setOnClickListener(new Button.OnClickListener()
		{  
			public void onClick(View v)
			{   			
				SetKey(ETSearch.getText().toString());
			}             
		});
    }
    
    private void SetKey(String key){
    	// An empty key only shows a prompt; otherwise SMSList opens with the key and IfSearch "1"
    	// as strings.
    	if(key.length()<1){
			MessageOper.LocatableMessage(ClassList.this,"请输入搜索关键词",Toast.LENGTH_SHORT,200,1);
		}else{
			MessageOper.LocatableMessage(ClassList.this,"当前搜索的是" + key,Toast.LENGTH_SHORT,200,1);
			Intent intent = new Intent();
			intent.setClass(ClassList.this,SMSList.class);  
			intent.putExtra("key", key);
			intent.putExtra("IfSearch", "1");
			startActivity(intent);
		}
    }
  
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }    
   
    //声明布局控件
    public void BindingLayout()
    {
    	this.ETSearch=(EditText)findViewById(R.id.ETSearch);
    	this.searchButton=(Button)findViewById(R.id.searchButton);
    	this.shuaxinButton=(Button)findViewById(R.id.shuaxinButton);
    	
    	this.adView=(RelativeLayout)findViewById(R.id.adView);
    }
    
    //单击每行的动作
    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {  
    	// The markers are checked first because they contain no commas to split.
    	if(StringOper.equals(ClassSZ[position],"AD1")){
     		//打开目标网址
     		ToClassList3b();
     	}else if(StringOper.equals(ClassSZ[position],"AD2")){
     		//打开目标网址
     		ToClassList3();   		
     	}else{	
    		Intent intent = new Intent();
    		// Field 2 is the grade. Grade 1 opens TopicShow at the class's lowest question id with
    		// both totals at "0"; a class with no questions opens nothing.
    		if(StringOper.ToInt(ClassSZ[position].split(",")[2])==1){		
    			intent.setClass(ClassList.this,TopicShow.class);  
    			
    			SqliteOper SO = new SqliteOper(this,"/JiaShiYuanMoNiKaoShi318/","jiashiyuanmonikaoshi318.db",R.raw.jiashiyuanmonikaoshi318);
    			Cursor cursor= SO.PublicSelect("id","tb_SMS","where ClassId="+ClassSZ[position].split(",")[0], "order by id asc");
    			if(cursor.moveToNext())
    			{
    				intent.putExtra("id", cursor.getString(cursor.getColumnIndex("id")));
    				intent.putExtra("Correct", String.valueOf(0));
    				intent.putExtra("ErrorTotal", String.valueOf(0));
    				Toast.makeText(ClassList.this,"进入子分类",Toast.LENGTH_LONG).show();
    			}else{
    				cursor.close();
    				SO.closeButDoNotDelete();
    				return;
    			}
    			cursor.close();
    			SO.closeButDoNotDelete();
    		}else{
        		// Other grades open SMSList with the class id and name from fields 0 and 1.
        		intent.setClass(ClassList.this,SMSList.class);  
        		intent.putExtra("ClassId", ClassSZ[position].split(",")[0]);
        		intent.putExtra("Name", ClassSZ[position].split(",")[1]);
           		Toast.makeText(ClassList.this,"进入列表",Toast.LENGTH_LONG).show();
    		}   		
    		startActivity(intent);
    	}
    }//end
    
    //列表3跳转
 	public void ToClassList3()
 	{
 		String PackageName="com.example.CangKuGuanLiXiTong12345";
 		String MainActivity="com.example.CangKuGuanLiXiTong12345.MainActivity";
 		// If the package is installed its main activity is started; a negative request code means
 		// no result is delivered. Otherwise any old copy of the apk under the external /db folder
 		// is deleted, the raw resource is copied there and installation starts.
 		boolean IsHave=ApkOper.isAvilible(this, PackageName);
 		if(IsHave){ //已安装则直接打开
 			Intent i = new Intent();
 			ComponentName cn = new ComponentName(PackageName, MainActivity);
 			i.setComponent(cn);
 			startActivityForResult(i, -1);
 		}else{  
 			String Path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/db";			
 			String FilePath=Path+"/ckglxt12345.apk";
 			File file=new File(FilePath);
 			FileOper fo=new FileOper();
 			fo.deleteFile(file);
 			
 			FileOper.MemoryFileToSD(this,"db","ckglxt12345.apk",R.raw.ckglxt12345);
 			ApkOper.installApk(ClassList.this,FileOper.CreateDirectory("/db/"),"ckglxt12345.apk");
 		}
 	}
 	
 	//列表3b跳转
  	public void ToClassList3b()
  	{
  		// Opens UrlShow with a fixed page address as the "Url" extra.
  		ActivityOper.Skip(this,UrlShow.class,"Url","http://www.apps.example/tuijian.html","","");
  	}
 	
 	//递归删除目录下的所有文件及子目录下所有文件  
	public void deleteFile(File file) {  
	    // A directory's children are deleted first, because File.delete removes only empty
	    // directories; the final delete then removes the directory itself.
	    if (file.exists()) { // 判断文件是否存在  
	        if (file.isFile()) { // 判断是否是文件  
	            file.delete(); // 删除文件  
	        } else if (file.isDirectory()) { // 否则如果它是一个目录  
	            File[] files = file.listFiles(); // 声明目录下所有的文件 files[];  
	            for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件  
	                this.deleteFile(files[i]); // 把每个文件用这个方法进行迭代  
	            }  
	        }  
	        file.delete(); // 删除文件夹 
	    }  
	}
}
