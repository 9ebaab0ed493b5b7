/*
 * Login screen. On start it can send the user to the app's settings page when notifications are
 * off, fills the fields from the "userInfo" preferences, and loads a portal page in a WebView
 * whose cookie is read on each resource load and written back when the page finishes. Pressing the
 * button URL-encodes the trimmed fields, saves the raw text and posts them on a worker thread. The
 * comma-separated reply either stores personid and version and opens MainActivity, or shows a
 * toast and re-enables the button on the UI thread.
 */
package activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.getpostzilei.LoginService;
import com.util.Df_sure;
import com.util.ScMyservice;

import java.net.URLEncoder;

import dalvinex.cn01.R;

@SuppressLint("ShowToast") 
public class Denglu extends FragmentActivity implements View.OnClickListener{

	private Button button1;
	private String shouji0592jjcom = "mobile-api.example";
	private  EditText et_username,et_password;
	private WebView webview;
	/**
	 * Set in onLoadResource from the latest resource URL and written back in onPageFinished onto
	 * the finished page's URL.
	 */
	private  String loginCookie;
	
	private  ScMyservice scMyservice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.denglu);


		// 4.4及以上需要申请权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Only on API 19 and above; when notifications are off, confirming the dialog opens
			// the app details settings page through requestPermission.
			if (!NotificationsUtils.isNotificationEnabled(this)) {
				new Df_sure().setOnDfListener(new Df_sure.OnDfListener() {
					@Override
					public void onDfListenerSure(Df_sure df) {
						requestPermission(5);
						df.dismiss();
					}
				}).show(getSupportFragmentManager(), "Df_sure");
			}
		}
		// Must be built before denglu() can run, because the success path calls setPersonid on it,
		// and onDestroy calls unService on it.
		scMyservice=  new ScMyservice.Buidler(this).initSc().builder();

		et_username=findViewById(R.id.et_username);
		et_password=findViewById(R.id.et_password);
		webview=findViewById(R.id.denglu_webView1);
		webview.setVerticalScrollbarOverlay(true);
		webview.getSettings().setJavaScriptEnabled(true);//设置可以运行JS脚本
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//一个单独的列 . 容器中容纳的所有内容都被调整到一个单列。


		webview.getSettings().supportMultipleWindows();
		
		// Replaces the SINGLE_COLUMN algorithm set above; the last setLayoutAlgorithm call is the
		// one in effect.
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webview.setVerticalScrollbarOverlay(true);
		
	    WebSettings ws = webview.getSettings();
        //设置此属性，可任意比例缩放
        ws.setUseWideViewPort(true);
	     //覆盖窗的模式
        ws.setLoadWithOverviewMode(true);
        //设置是否出现缩放工具     
        ws.setBuiltInZoomControls(true);
         //设置是否支持缩放     
        ws.setSupportZoom(true);
        //不显示缩放控件
        ws.setDisplayZoomControls(false);
		
		
		
		
		
		// Both callbacks are forwarded to this activity's own methods, which carry the cookie from
		// resource loads to page completion.
		webview.setWebViewClient(new WebViewClient() {//webview 记录cookies
			@Override
			public void onLoadResource(WebView view, String url) {
				Denglu.this.onLoadResource(view, url);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				Denglu.this.onPageFinished(view, url);
			}
		});
		String urlString = "http://www.portal.example/app.asp";				
		webview.loadUrl(urlString);
		
		// Runs after the fields are bound, so the saved username and password can be filled in.
		init();

		button1=findViewById(R.id.button1);
		button1.setOnClickListener(this);


	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		scMyservice.unService();

	}
	
	//打开应用详情设置页以开启通知权限
		protected void requestPermission(int code) {
			// Opens the system settings page for this app's own package, where the user can turn
			// notifications on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			}
		}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.button1:
			denglu();
			break;


		}
	}
	/**
	 * Trims both fields and URL-encodes them as UTF-8, so "a b " becomes "a+b". An empty value in
	 * either field shows a dialog and sends nothing.
	 */
	public void denglu(){
		String myusername=et_username.getText().toString();
		String mypassword=et_password.getText().toString();
		try {
			myusername=URLEncoder.encode(myusername.trim(), "utf-8");//去除空格
		} catch (Exception e) {
		}
		
		try {
			mypassword=URLEncoder.encode(mypassword.trim(), "utf-8");//去除空格
		} catch (Exception e) {
		}
		
		
		
		// Checked after encoding: a field of only spaces trims to "" and encodes to "", so it is
		// caught here.
		if (myusername.equals(""))
		{
			new AlertDialog.Builder(this).setMessage("用户名  不能为空!").setPositiveButton("确定", null).show();
		}
		else {
			if (mypassword.equals("")) {
				new AlertDialog.Builder(this).setMessage("密码  不能为空!").setPositiveButton("确定", null).show();
			}
			else {
				// Saves the raw field text, not the encoded form, so init() can refill the fields
				// later and Dianhua can read the password back.
				save();
				// The button stays disabled until a failure branch re-enables it on the UI thread;
				// the success branch leaves it off and opens MainActivity.
				button1.setEnabled(false);
				button1.setClickable(false); 
				
				
				final String url = "http://"+shouji0592jjcom+"/denglu/denglu.asp";
				
				
				 // The encoded values keep any "&" or "=" typed by the user from splitting the
				 // form fields.
				 final String data = "add=denglu&username="+myusername+"&password="+mypassword+"";
				 
				 Log.i("MyService", "："+"登录username:"+myusername);
				 // The request runs off the main thread; every widget update below goes through
				 // runOnUiThread.
				 new Thread(){
						@Override
						public void run(){
				
					 String result =LoginService.LoginByPostURL(url, data);
					 Log.i("MyService", "："+"登录+username:"+result);
				
				if(result != null){
					// Example: "chenggong,123,2.1" splits into the tag, personid "123" and version
					// "2.1".
					String[] arrayStr=result.split(",") ; 
						 
						 //当前界面的控件不能由另外一个线程更新呢，必须由当前线程来更新这个控制。
						 //答案是：利用runOnUiThread方法来解决。
					if (arrayStr.length>1) {
						if(arrayStr[0].equals("chenggong"))
						  {
							  try {
									// With two parts, e.g. "chenggong,123", version is stored as
									// "" and personid "123" is still kept.
									String version = arrayStr.length>2 ? arrayStr[2] : "";//没有版本号也存 personid
									Log.i("MyService", "："+"登录+personid:"+arrayStr[1]+":version:"+version);
									SharedPreferences perference = getSharedPreferences("userInfo", MODE_PRIVATE);
									SharedPreferences.Editor editor = perference.edit();
									editor.putString("personid", arrayStr[1]);
									editor.putString("version", version);
									// commit() writes synchronously on this worker thread, so both
									// values are stored before MainActivity starts below.
									editor.commit();
									scMyservice.setPersonid(arrayStr[1]);//更新service
								} catch (Exception e) {
								}
							
							  Intent it = new Intent();
								it.setClass(Denglu.this, MainActivity.class);
								 startActivity(it);
						   }
						else if (arrayStr[0].equals("wuzhanghao")) {
							 runOnUiThread(new Runnable(){  
			                        public void run(){    
			                                Toast.makeText(Denglu.this, "无帐号", Toast.LENGTH_SHORT).show();
			                                button1.setEnabled(true);
			                		   	 	button1.setClickable(true); 
			                        }    
			                 });
							
						}
						else if (arrayStr[0].equals("shiyonggongzuoming")) {
							 runOnUiThread(new Runnable(){  
			                        public void run(){    
			                                Toast.makeText(Denglu.this, "请使用工作名登录", Toast.LENGTH_SHORT).show();
			                                button1.setEnabled(true);
			                		   	 	button1.setClickable(true); 
			                        }    
			                 });
							
						}
						else if (arrayStr[0].equals("mimacuowu")) {
							 runOnUiThread(new Runnable(){  
			                        public void run(){    
			                                Toast.makeText(Denglu.this, "密码 错误", Toast.LENGTH_SHORT).show();
			                                button1.setEnabled(true);
			                		   	 	button1.setClickable(true); 
			                        }      
			                 }); 
						}
						else {

							 // Any other tag in a reply of two or more parts gets the generic
							 // unknown-error toast.
							 runOnUiThread(new Runnable(){  
			                        public void run(){    
			                                Toast.makeText(Denglu.this, "未知错误", Toast.LENGTH_SHORT).show();
			                              button1.setEnabled(true);
			                		   	 	button1.setClickable(true);
			                        }    
			                 });
						}
					}
					else {
						System.out.println(arrayStr[0]);
						
						 runOnUiThread(new Runnable(){  
		                        public void run(){    
		                                Toast.makeText(Denglu.this, result, Toast.LENGTH_SHORT).show();
		                              button1.setEnabled(true);
		                		   	 	button1.setClickable(true);
		                        }    
		                 });
						
					}
	                
				}
				else {
					 // Reached when LoginByPostURL returned null.
					 runOnUiThread(new Runnable(){  
	                        public void run(){    
	                                Toast.makeText(Denglu.this, "请求失败。。。", Toast.LENGTH_SHORT).show();
	                              button1.setEnabled(true);
	                		   	 	button1.setClickable(true);
	                        }    
	                 });
				}

			}
			}.start();

			}
			
		}
		
	}
	
	//在类中存取数据
		public void save()
		{
			// Exceptions from the preference write are swallowed, so a failed save does not stop
			// the login request.
			try 
			{
				SharedPreferences perference = getSharedPreferences("userInfo", MODE_PRIVATE);
				SharedPreferences.Editor editor = perference.edit();
				editor.putString("et_username",et_username.getText().toString());
				editor.putString("et_password",et_password.getText().toString());
				editor.commit();
			}
			catch (Exception e) 
			{
			}
		}
		//在类中存取数据
		public void init()
		{
			// Missing keys default to "", so on first launch both fields start empty.
			SharedPreferences perference = getSharedPreferences("userInfo", MODE_PRIVATE);
			et_username.setText(perference.getString("et_username", ""));
			et_password.setText(perference.getString("et_password", ""));
		}
	
	
	//webview 记录cookies
	public void onLoadResource(WebView view, String url) {
		CookieManager cookieManager = CookieManager.getInstance(); 
		
	    // Runs for every resource the page loads, so after many loads only the cookie for the last
	    // resource URL is kept.
	    loginCookie = cookieManager.getCookie(url);
	    cookieManager.setCookie("diyicidakai", "0");
	}
	public void onPageFinished(WebView view, String url) {
	    CookieManager cookieManager = CookieManager.getInstance();
	    // If no resource loaded before the page finished, loginCookie is still null here.
	    cookieManager.setCookie(url, loginCookie);
	   
	}
}
