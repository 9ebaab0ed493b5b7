/*
 * Shows a server-built phone page in a WebView. On create it reads personid and the saved password
 * from the "userInfo" preferences that the login screen writes, encodes the password the same way,
 * and probes the page URL on a worker thread. A non-null reply opens the page with default
 * caching; a null reply shows a toast and opens it reading from cache first. Same-host links stay
 * in the WebView and others go to the system, a script bridge named "demo" opens the dialer, and
 * Back walks the WebView history before leaving.
 */
package activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.example.getpostzilei.LoginService;

import java.io.File;
import java.net.URLEncoder;

import dalvinex.cn01.R;

	public class Dianhua extends Activity {


		/**
		 * Appended to the app's files directory to give one shared path for the WebView database
		 * and app cache.
		 */
		private static final String APP_CACAHE_DIRNAME="/webcache";
		protected static final String TAG = null;

	    private  Button btndianhua;
		private String shouji0592jjcom = "mobile-api.example";
		/**
		 * Compared with the host of each clicked link in shouldOverrideUrlLoading.
		 */
		private String shouji0592jjcomZZ = "mobile-api.example";
		
		
		/**
		 * Replaced in onCreate by the stored personid, or by "" when none was saved.
		 */
		private String personid="0";
		private String password;
		
	  	/**
	  	 * Text put in place of the page when the WebView reports a load error.
	  	 */
	  	private String wuwenjiantishi = "no server";
		private  WebView  webview;
		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
		
    		setContentView(R.layout.dianhua);
    		SharedPreferences perference = getSharedPreferences("userInfo", MODE_PRIVATE);
			personid=perference.getString("personid", "");
			password = perference.getString("et_password", "");
			try {
				password=URLEncoder.encode(password.trim(), "utf-8");//和登录一样去除空格并编码
			} catch (Exception e) {
			}
			
			// Must run after personid and password are read, since its URL is built from both.
			youwu();

			btndianhua=findViewById(R.id.btndianhua);
			btndianhua.setOnClickListener(new Button.OnClickListener()
			{	

				@Override
				public void onClick(View arg0) {
					Intent it = new Intent();
					it.setClass(Dianhua.this, MainActivity.class);
					 startActivity(it);
				}
			});
		}
		
		
		
		

        
		
		
		/**
		 * Sets up the WebView and loads url_. A nage of 1 switches to cache-first loading; any
		 * other value keeps LOAD_DEFAULT.
		 */
		@SuppressLint("SetJavaScriptEnabled")
		public void dakaijinlaoshi(String url_,int nage){


			webview = findViewById(R.id.webview_xinxi); 

			webview.setWebChromeClient(new WebChromeClient());
			
			webview.getSettings().setJavaScriptEnabled(true);//设置可以运行JS脚本
			webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//android 支持多窗体
			
			webview.getSettings().setBuiltInZoomControls(true);//显示缩放按钮
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setUseWideViewPort(true);//支持viewport
			 
			webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			
			
			webview.getSettings().setBlockNetworkImage(true);//把图片加载放在最后来加载渲染
			// Undoes the line above, so network images end up not blocked.
			webview.getSettings().setBlockNetworkImage(false);


			webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webview.getSettings().setDomStorageEnabled(true);   
			
			webview.getSettings().setDatabaseEnabled(true);   
			String dir = this.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;   
			       
			webview.getSettings().setDatabasePath(dir);   
			webview.getSettings().setAppCachePath(dir);
			//启用或禁用缓存
			webview.getSettings().setAppCacheEnabled(true);
			
			
			//调用本地接口
			//  设置JavaSctipt调用Android的方法
			webview.addJavascriptInterface(new Object(){
				//JavaSctipt中window.demo.startPhone()的方法是调用如下方法
				@JavascriptInterface
				public void startPhone(String fuzhi){
				 	Intent intent=new Intent();
				 	intent.setAction(Intent.ACTION_DIAL);
				 	// A page passing "5551234" produces the URI tel:5551234.
				 	Uri data=Uri.parse("tel:"+fuzhi);
				 	intent.setData(data);
				 	startActivity(intent);//打开拨号界面，用户确认才拨打
				    }
				   }
				   ,"demo");
			
			// Runs after LOAD_DEFAULT is set above, so it takes effect only on the offline path
			// from youwu.
			if (nage==1) {
				webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //加载缓存否则网络
			}
			
			webview.setWebViewClient(new WebViewClient()
			{

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					boolean flag = false;
					// 本站链接在webview内打开，其他链接交给系统处理
					if(shouji0592jjcomZZ.equals(Uri.parse(url).getHost())) 
					{
					flag = false;
					}else{
					 
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent); 
					flag = true;
								 
					}
					return flag; 
				}
				
				//页面开始加载
				
				public void onPageStarted(WebView view, String url, Bitmap favicon)
				{
					super.onPageStarted(view, url, favicon);
				}
				//页面加载结束
				public void onPageFinished(WebView view, String url)
				{
					
					super.onPageFinished(view, url);
				}

				public void onLoadResource(WebView view, String url) 
				{
					
					super.onLoadResource(view, url);
				}


					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
					{ 
						super.onReceivedError(view, errorCode, description, failingUrl);

						// Replaces the page with the wuwenjiantishi text, so the user does not see
						// the failed page.
						webview.loadDataWithBaseURL(null, wuwenjiantishi, "text/html", "utf-8", null);
					
					}
					 
				});  
			
			
			

			// Replaces the plain WebChromeClient set at the start of this method.
			webview.setWebChromeClient(new WebChromeClient()
			{
				@Override
				public void onProgressChanged(WebView view, int newProgress)
				{


					 Dianhua.this.setTitle("页面加载中，请稍后..." + newProgress);
					 // Window progress runs from 0 to 10000, so 37 becomes 3700 and 100 becomes
					 // the full 10000.
					 Dianhua.this.setProgress(newProgress * 100);
					if(newProgress == 100)
					{
						// 恢复为应用名称标题
						 Dianhua.this.setTitle(R.string.app_name);
					}
				}
			});
			
			webview.loadUrl(url_);
			

			}
		@SuppressLint("ShowToast")
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
			// webview stays null until dakaijinlaoshi runs, so an early Back press goes to the
			// default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && webview != null && webview.canGoBack()) 
			{  

				webview.goBack();
				
				
				return true;
			} 
			return super.onKeyDown(keyCode, event);
		}
		
		
		@SuppressLint("ShowToast") 
		public void youwu(){
			// The same URL is used for the probe and for the page later loaded in the WebView.
			final String urlString = "http://"+shouji0592jjcom+"/duanxin/dianhua_android.asp"+"?personid="+personid+"&password="+password;
			
			new Thread() {
				public void run() {
					// Any non-null reply counts as online; its content is not read.
					String result = LoginService.LoginByGetURL(urlString);
					
					if (result != null) {
						 runOnUiThread(new Runnable(){  
	                        public void run(){    
	                                dakaijinlaoshi(urlString,0);
	                        }    
	                 }); 
					}

					else {
						 runOnUiThread(new Runnable(){  
	                        public void run(){    
	                                Toast.makeText(Dianhua.this, "无网络  下载服务器信息失败", Toast.LENGTH_LONG).show();
	                                // Still opens the page, with nage 1, so cached content is
	                                // tried before the network.
	                                dakaijinlaoshi(urlString,1);	
	                        }    
	                 }); 
					}
					
				}
			}.start();
		}
		

		// 删除文件夹
		public void deleteFile(File file) {
			// Children are deleted before their directory, because a non-empty directory cannot be
			// deleted. A folder holding a.txt loses a.txt first, then the folder itself.
			if (file.exists()) {// 判断文件是否存在
				if (file.isFile()) {// 判断是否是文件
					file.delete();// 删除文件
				} else if (file.isDirectory()) {// 否则如果它是一个目录
					File[] files = file.listFiles();// 声明目录下所有的文件 files[];
					for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
						deleteFile(files[i]);// 把每个文件用这个方法进行迭代
					}
				}
				file.delete();// 删除文件夹
			}
		}
		
		
		final class InJavaScriptLocalObj
		{
			public void showSource(String html)
			{
			}
			}
		
		
		//伪Activity刷新界面
		 public void reload() { 
		 // Restarts this activity with its own intent and no transition animation by finishing it
		 // and starting it again.
		 Intent intent =getIntent(); 
		 overridePendingTransition(0, 0); 
		 intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
		 finish(); 
		 overridePendingTransition(0, 0); 
		 startActivity(intent); 
		} 
	}
