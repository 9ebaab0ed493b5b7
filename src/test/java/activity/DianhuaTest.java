/*
 * Robolectric tests for the Dianhua activity opened from MainActivity. They cover the URL it
 * builds from the saved personid and password, the demo JavaScript interface that opens the
 * dialer, link routing and cache mode when the server is unreachable, the back key, and the
 * deleteFile and reload helpers. Fuwuqi answers through the proxy that Zhuji sets.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.getpostzilei.LoginService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvinex.cn01.R;

@RunWith(RobolectricTestRunner.class)
public class DianhuaTest {

	@Before
	public void setUp() throws Exception {
		Zhuji.qidong();
		//登录存下的人
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("personid", "1001").putString("et_password", "zs123").commit();
	}

	/**
	 * Follows the real button click and launches the intent MainActivity recorded, so a change to
	 * that intent shows up here.
	 */
	private static Dianhua dakai() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_dianhua).performClick();
		return Zhuji.kaishi(shadowOf(main).getNextStartedActivity());
	}

	private static WebView webview(Dianhua d) throws Exception {
		WebView webview = d.findViewById(R.id.webview_xinxi);
		// The URL may be loaded some time after the activity is created, so this polls until the
		// WebView records one.
		Zhuji.dengdai(() -> shadowOf(webview).getLastLoadedUrl() != null);
		return webview;
	}

	//电话本：主界面打开，加载这个人的页面，页面上的号码经 "demo" 拨号，返回主界面
	@Test
	public void dianhuaben() throws Exception {
		Dianhua d = dakai();
		WebView webview = webview(d);
		String url = shadowOf(webview).getLastLoadedUrl();
		// personid and password come from the userInfo values seeded in setUp.
		assertEquals("http://mobile-api.example/duanxin/dianhua_android.asp?personid=1001&password=zs123", url);
		// Fetches the same page to get a real number from its startPhone('...') links, then calls
		// the interface with it as the page would.
		Matcher haoma = Pattern.compile("startPhone\\('(\\d+)'\\)").matcher(LoginService.LoginByGetURL(url));
		assertTrue(haoma.find());
		Object demo = shadowOf(webview).getJavascriptInterface("demo");
		Method startPhone = demo.getClass().getMethod("startPhone", String.class);
		// Needed if the interface object's class is not public, even though the method is.
		startPhone.setAccessible(true);
		assertTrue(startPhone.isAnnotationPresent(JavascriptInterface.class));//页面只能调用标了的方法
		startPhone.invoke(demo, haoma.group(1));
		Intent call = shadowOf(d).getNextStartedActivity();
		// ACTION_DIAL only fills in the dialer, so no call is placed without the user.
		assertEquals(Intent.ACTION_DIAL, call.getAction());//拨号界面，用户确认才打
		assertEquals("tel:" + haoma.group(1), call.getDataString());
		// btndianhua is expected to start MainActivity again.
		d.findViewById(R.id.btndianhua).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	//没有服务器：提示并用缓存；别的站的链接交给系统，本站的留在 webview
	@Test
	public void fenzhi() throws Exception {
		// With the proxy on a closed port the first request fails, so the activity is expected to
		// show a toast and switch the WebView to cache-first loading.
		Zhuji.meiyouFuwuqi();
		Dianhua d = dakai();
		WebView webview = webview(d);
		assertEquals("无网络  下载服务器信息失败", ShadowToast.getTextOfLatestToast());
		assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webview.getSettings().getCacheMode());
		WebViewClient client = shadowOf(webview).getWebViewClient();
		// true means the WebView does not load the link itself, and for another host an
		// ACTION_VIEW intent hands it to the system.
		assertTrue(client.shouldOverrideUrlLoading(webview, "http://www.other.example/a.html"));
		Intent view = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.other.example/a.html", view.getDataString());
		// false lets the WebView load mobile-api.example links itself, and no intent may be
		// started.
		assertFalse(client.shouldOverrideUrlLoading(webview, "http://mobile-api.example/b.asp"));
		assertNull(shadowOf(d).getNextStartedActivity());
		//密码里有 & 也拿到这个人的页面
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putString("personid", "1003").putString("et_password", "ww&789").commit();
		// Points the proxy back at the server. Fuwuqi's canshu splits the query at each &, so the
		// & in ww&789 has to arrive percent-encoded for the page with startPhone to come back.
		Zhuji.daili(Zhuji.fuwuqi.port());
		String url = shadowOf(webview(dakai())).getLastLoadedUrl();
		assertTrue(LoginService.LoginByGetURL(url).contains("startPhone"));
	}

	//返回：页面还没来时不崩、关掉；页面没有历史时也关掉
	@Test
	public void fanhui() throws Exception {
		// Listening socket with a backlog of 1 that never accepts, so the page request gets no
		// answer while back is pressed.
		ServerSocket buhuida = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Zhuji.daili(buhuida.getLocalPort());
		Dianhua d = dakai();
		// Back before any page arrives is expected not to crash and to finish the activity.
		fanhui(d);
		assertTrue(d.isFinishing());
		// Closing the socket makes the pending request fail, and webview(d) then waits for the
		// activity to finish that load before the proxy changes.
		buhuida.close();
		webview(d);
		Zhuji.daili(Zhuji.fuwuqi.port());
		d = dakai();
		webview(d);
		// A freshly loaded page has no back history, so back finishes the activity instead of
		// going back in the WebView.
		fanhui(d);
		assertTrue(d.isFinishing());
	}

	private static void fanhui(Dianhua d) {
		// Sends both down and up, as a hardware key press does, since back handling may react to
		// either event.
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	//删除文件夹；reload 关掉再用自己的 intent 打开
	@Test
	public void bangzhu() throws Exception {
		Dianhua d = dakai();
		// Builds a nested tree with a file at each level, so deleteFile must remove the contents
		// recursively before the folder itself.
		File dir = new File(d.getFilesDir(), "shanchu");
		File zi = new File(dir, "zi");
		zi.mkdirs();
		new File(dir, "a.txt").createNewFile();
		new File(zi, "b.txt").createNewFile();
		d.deleteFile(dir);
		assertFalse(dir.exists());
		d.reload();
		assertTrue(d.isFinishing());
		// filterEquals ignores extras, so this checks that the restart targets the same component,
		// action and data.
		assertTrue(shadowOf(d).getNextStartedActivity().filterEquals(d.getIntent()));
	}
}
