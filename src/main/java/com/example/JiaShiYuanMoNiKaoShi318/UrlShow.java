/*
 * Works as a full-screen in-app browser. onCreate picks one of two layouts at random, binds the
 * web view and four buttons, adds an ad view and loads the address from the "Url" extra. If the
 * address carries the *NotPracticalWebView marker, the marker is stripped and no custom
 * WebViewClient is installed. Otherwise tel: and sms: links go to the system, and each finished
 * page is saved under "CurrentURL" and has its images unblocked. The buttons go back, go forward,
 * reload and open a fixed search page.
 */
package com.example.JiaShiYuanMoNiKaoShi318;

import android.Wei.MessageOper;
import android.Wei.NetworkOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.Wei.WebViewDownLoadListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import org.json.JSONObject;

public class UrlShow extends PublicClass2
{
  private WebView webView1;
  private Button button1,button2,button3,button4;
  private RelativeLayout adView;
  
  private String Url="";
  
  @Override
  protected void onResume() 
  {
    super.onResume();
    StatService.onResume(this);
    // The activity's resume and pause are passed on to the web view, so it suspends and resumes
    // with the screen.
    webView1.onResume(); 
  }

  @Override
  protected void onPause() 
  {
    super.onPause();
    StatService.onPause(this);
    webView1.onPause();
  }

  @Override
  public void onBackPressed() 
  {
    //结束并退出进程
    finish();
    // Back finishes this screen and then ends the whole process, not just this activity.
    System.exit(0);
  }
  
  private AdView adView2;
  @Override
  protected void onDestroy() {
      adView2.destroy();
      super.onDestroy();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);        
  	super.onCreate(savedInstanceState);
  	
  	//随机选择一种布局
  	int ADig = (int) (Math.random() * 2 + 1);
  	if(ADig==1)
  	{
  		setContentView(R.layout.url_show1b);	
  	}else{
  		setContentView(R.layout.url_show1);	
  	}
  	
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
    adView.addView(adView2);

  	NetworkOper.GuideTheUser(this,1,0,200);

    Bundle bundle =getIntent().getExtras();
    // The address is set by TopicShow.OpenUrl or ToClassList3b.
    Url=bundle.getString("Url");  

    webView1.getSettings().setSupportZoom(true);
    webView1.getSettings().setBuiltInZoomControls(true);
    
    // LOAD_NO_CACHE makes every page load come from the network.
    webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
    
    webView1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    //设置不加载图片
    webView1.getSettings().setBlockNetworkImage(true);
    webView1.getSettings().setJavaScriptEnabled(true);  
    
    //网址不带 *NotPracticalWebView 标记时才在本页内处理链接
    if(StringOper.equals(Url.replace("*NotPracticalWebView", ""), Url))
    {
      webView1.setWebViewClient(new WebViewClient() 
      {
        public boolean shouldOverrideUrlLoading(WebView view, String url) 
        {
          // 这里处理电话和短信的url  
          boolean ret = false;  
          // Returning true tells the web view the link was handled, here by a system ACTION_VIEW
          // intent. false lets the web view load every other address itself.
          if (url.startsWith("tel:") || url.startsWith("sms:"))   
          {  
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));  
            startActivity(intent);  
            ret = true;  
          }  
          return ret;
        }
      
        @Override
        public void onPageFinished(WebView view, String url) 
        {
          try
          {
            super.onPageFinished(view, url);

            //记录浏览页面
            PreferencesOper.SetPreferences(UrlShow.this,"CurrentURL",webView1.getUrl());
              
            //显示图片  
            webView1.getSettings().setBlockNetworkImage(false);    
          }catch(Exception e)
          {
            // Any exception in this callback only shows a network toast.
            MessageOper.LocatableMessage(UrlShow.this,"手机网络不给力！请更换网络。。。",Toast.LENGTH_SHORT, 200,1);
          }  
        }  
      });  
    }
    
    webView1.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) 
      {
        super.onShowCustomView(view, callback);
      }
    });
    webView1.setDownloadListener(new WebViewDownLoadListener(this));
    // The marker is removed before loading, so it never reaches the network.
    webView1.loadUrl(Url.replace("*NotPracticalWebView", ""));

    button1.setOnClickListener(new View.OnClickListener() 
    {    
      public void onClick(View v)
      {
      	webView1.goBack();
      }
    });
    
    button2.setOnClickListener(new View.OnClickListener() 
    {    
      public void onClick(View v)
      {
      	webView1.goForward();
      }
    });
    
    button3.setOnClickListener(new View.OnClickListener() 
    {        
      public void onClick(View v)
      {
        webView1.reload();
      }
    });
    
    button4.setOnClickListener(new View.OnClickListener() 
    {    
      public void onClick(View v)
      {
        webView1.loadUrl("http://m.baidu.com/s?word=风云榜");
      }
    });
  }
  
  //绑定所有组件
  public void BindingLayout()
  {
  	webView1 =(WebView)findViewById(R.id.webView1);
    button1 =(Button)findViewById(R.id.button1);
    button2 =(Button)findViewById(R.id.button2);
    button3 =(Button)findViewById(R.id.button3);
    button4 =(Button)findViewById(R.id.button4);
    adView =(RelativeLayout)findViewById(R.id.adView);
  }
}
