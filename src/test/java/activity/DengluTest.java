/*
 * Robolectric tests for the launcher activity Denglu, run against the Fuwuqi server that
 * Zhuji.qidong starts and points the HTTP proxy at before each test. They check that saved
 * credentials fill the form, that a login stores personid and version and passes personid to
 * MyService, the toast for each failing login, the notification dialog and the cookie restore in
 * the WebView client. Background requests are awaited with Zhuji.dengdai, which runs the main
 * looper while polling.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.util.Df_sure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import dalvinex.cn01.R;

@RunWith(RobolectricTestRunner.class)
public class DengluTest {

	SharedPreferences userInfo;

	@Before
	public void setUp() throws Exception {
		// Gives each test a new MyService bound in place of the service and points the proxy back
		// at the server.
		Zhuji.qidong();
		// Tests seed and check this file directly, so its name and keys must match what the
		// activity reads and writes.
		userInfo = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	//启动：登录界面显示存着的用户名和密码
	@Test
	public void qidongShiDenglu() throws Exception {
		// commit writes synchronously, so the values are in place before the activity is created
		// on the next line.
		userInfo.edit().putString("et_username", "zhangsan").putString("et_password", "zs123").commit();
		Denglu d = (Denglu) Zhuji.qidongApp();
		assertEquals("zhangsan", wenzi(d, R.id.et_username));
		assertEquals("zs123", wenzi(d, R.id.et_password));
		// Robolectric reports notifications as enabled by default, so no Df_sure dialog is
		// expected here; tongzhiTishi covers the disabled case.
		assertNull(d.getSupportFragmentManager().findFragmentByTag("Df_sure"));//通知开着：没有提示框
	}

	private static String wenzi(Denglu d, int id) {
		return ((EditText) d.findViewById(id)).getText().toString();
	}

	/**
	 * Fills both fields and clicks button1 the way a user would; the click may start a background
	 * request, so callers wait afterwards when needed.
	 */
	private static void dianji(Denglu d, String username, String password) {
		((EditText) d.findViewById(R.id.et_username)).setText(username);
		((EditText) d.findViewById(R.id.et_password)).setText(password);
		d.findViewById(R.id.button1).performClick();
	}

	//登录：存 personid 和 version，MyService 拿到 personid，打开主界面，下次还显示用户名和密码
	@Test
	public void denglu() throws Exception {
		Denglu d = (Denglu) Zhuji.qidongApp();
		dianji(d, "zhangsan", "zs123");
		// The login answer arrives from a background request, so this polls until an activity
		// start is recorded.
		Zhuji.dengdai(() -> shadowOf(d).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		// 1001 and 12 are the personid and version that Fuwuqi sends back after reading its
		// account file.
		assertEquals("1001", userInfo.getString("personid", null));
		assertEquals("12", userInfo.getString("version", null));
		// Reading the field directly works because Zhuji bound this very MyService instance, so
		// the binder call from the app lands on it.
		assertEquals("1001", Zhuji.myService.personid);
		// A second launch checks that the login itself saved the credentials, since this test did
		// not seed them.
		Denglu d2 = (Denglu) Zhuji.qidongApp();
		assertEquals("zhangsan", wenzi(d2, R.id.et_username));
		assertEquals("zs123", wenzi(d2, R.id.et_password));
	}

	//登录的各个分支
	@Test
	public void dengluFenzhi() throws Exception {
		Denglu d = (Denglu) Zhuji.qidongApp();
		Button button1 = d.findViewById(R.id.button1);
		// A username of one space is expected to count as empty.
		dianji(d, " ", "zs123");
		assertEquals("用户名  不能为空!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Validation failures show a dialog without starting a request, so button1 stays enabled;
		// in the server cases below it is disabled while the request runs.
		assertTrue(button1.isEnabled());//没有请求
		dianji(d, "zhangsan", "");
		assertEquals("密码  不能为空!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Each row is username, password and expected toast. The first three rows hit Fuwuqi's
		// wrong-password, unknown-account and name-instead-of-login answers (the third matches the
		// second CSV column, not the first), and the last row runs with no server.
		String[][] fenzhi = {{"zhangsan", "cuo", "密码 错误"}, {"zhaoliu", "x", "无帐号"}, {"张三", "zs123", "请使用工作名登录"}, {"zhangsan", "zs123", "请求失败。。。"}};
		for (String[] f : fenzhi) {
			// Only the last row moves the proxy to a closed port, so the earlier rows still reach
			// the server.
			if (f[2].startsWith("请求失败")) {
				Zhuji.meiyouFuwuqi();
			}
			dianji(d, f[0], f[1]);
			// The button is disabled at once on click and enabled again when the request finishes,
			// which is what dengdai waits for before the toast is checked.
			assertFalse(button1.isEnabled());
			Zhuji.dengdai(button1::isEnabled);
			assertEquals(f[2], ShadowToast.getTextOfLatestToast());
		}
	}

	//通知关着：提示框；确认打开应用详情并关掉，取消只关掉，点框外关掉
	@Test
	public void tongzhiTishi() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Turns notifications off for the whole test, so each of the three launches shows the
		// Df_sure dialog.
		shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
		for (int i = 0; i < 3; i++) {
			Denglu d = (Denglu) Zhuji.qidongApp();
			Df_sure df = (Df_sure) d.getSupportFragmentManager().findFragmentByTag("Df_sure");
			assertTrue(df.getDialog().isShowing());
			// Round 0 confirms with txt_right, round 1 cancels with txt_left and round 2 taps
			// outside the box.
			if (i == 0) {
				df.getView().findViewById(R.id.txt_right).performClick();
				Intent it = shadowOf(d).getNextStartedActivity();
				assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it.getAction());
				// The data is this app's own package URI, so the settings screen opens this app's
				// details.
				assertEquals("package:dalvinex.cn01", it.getDataString());
			} else if (i == 1) {
				df.getView().findViewById(R.id.txt_left).performClick();
			} else {
				//窗口不在屏幕顶上时（状态栏下面），点框下面也关掉
				Window w = df.getDialog().getWindow();
				WindowManager.LayoutParams lp = w.getAttributes();
				// Moves the dialog window 50 px down, as below a status bar, so screen and window
				// coordinates differ by that offset.
				lp.y = 50;
				w.setAttributes(lp);
				// Lets the new attributes lay out before positions are read.
				ShadowLooper.idleMainLooper();
				int[] chuangkou = new int[2], kuang = new int[2];
				w.getDecorView().getLocationOnScreen(chuangkou);
				assertEquals(50, chuangkou[1]);
				View layout = df.getView().findViewById(R.id.layout);
				layout.getLocationOnScreen(kuang);
				long t = SystemClock.uptimeMillis();
				// The point is 20 px below the bottom of the layout box in screen coordinates, so
				// it is outside the box but still inside the window.
				MotionEvent dian = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, kuang[0], kuang[1] + layout.getHeight() + 20, 0);
				// Converts to window coordinates, for example screen y 500 becomes 450 with the 50
				// px offset; without this the touch would miss the offset being tested.
				dian.offsetLocation(-chuangkou[0], -chuangkou[1]);
				w.getDecorView().dispatchTouchEvent(dian);
			}
			ShadowLooper.idleMainLooper();
			// Every path must dismiss the dialog, and the confirm path's activity start was
			// already consumed above, so none may remain.
			assertNull(d.getSupportFragmentManager().findFragmentByTag("Df_sure"));
			assertNull(shadowOf(d).getNextStartedActivity());
		}
	}

	//登录页的 cookies：加载时读出的 cookie 在加载完时设回去
	@Test
	public void cookies() throws Exception {
		Denglu d = (Denglu) Zhuji.qidongApp();
		WebView webview = d.findViewById(R.id.denglu_webView1);
		String url = shadowOf(webview).getLastLoadedUrl();
		WebViewClient client = shadowOf(webview).getWebViewClient();
		CookieManager cookieManager = CookieManager.getInstance();
		// Puts a cookie in place as if the page had set it before its resources load.
		cookieManager.setCookie(url, "sid=7");
		client.onLoadResource(webview, url);
		// Clears every cookie, so the assertion below can pass only if the client restores the
		// value it read in onLoadResource.
		cookieManager.removeAllCookies(null);
		client.onPageFinished(webview, url);
		assertEquals("sid=7", cookieManager.getCookie(url));
	}
}
