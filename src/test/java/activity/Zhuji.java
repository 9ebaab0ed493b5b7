/*
 * Shared setup for the tests and Qidong. qidong starts one Fuwuqi server, points the HTTP proxy at
 * it, creates a MyService and registers its binder so bindService for MyService reaches that
 * instance. Call qidong before launching activities. daili and meiyouFuwuqi change where later
 * HTTP requests go, and dengdai waits for background work while running main-thread messages.
 */
package activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stub.Fuwuqi;

/** 主机（手机）的那一份：起服务器替身并让代理指向它，把 MyService 自己的 binder 交给 bindService。测试和启动共用。 */
public class Zhuji {

	/**
	 * Created only on the first qidong call and reused afterwards, so its port stays the same.
	 */
	static Fuwuqi fuwuqi;
	/**
	 * Replaced on every qidong call, so tests read the instance bound for the current test.
	 */
	static MyService myService;

	public static void qidong() throws Exception {
		if (fuwuqi == null) {
			fuwuqi = new Fuwuqi();
		}
		daili(fuwuqi.port());
		Application app = RuntimeEnvironment.getApplication();
		myService = Robolectric.setupService(MyService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class), myService.onBind(null));
	}

	static void daili(int port) {
		// These properties apply to plain http requests and are read when a connection opens, so a
		// change affects the next request.
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** 代理指向关着的端口：没有服务器 */
	static void meiyouFuwuqi() throws Exception {
		// Port 0 picks a free port, and closing it at once leaves nothing listening, so requests
		// fail quickly with a connection error.
		ServerSocket guan = new ServerSocket(0);
		guan.close();
		daili(guan.getLocalPort());
	}

	/** 清单里 MAIN/LAUNCHER 的那个活动 */
	public static Activity qidongApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return kaishi(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** 像系统那样启动 intent 指的活动 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T kaishi(Intent it) throws Exception {
		// The intent must name its component; one without a component throws NullPointerException
		// here.
		Class<T> c = (Class<T>) Class.forName(it.getComponent().getClassName());
		return Robolectric.buildActivity(c, it).setup().get();
	}

	/** 等后台线程：一边跑主线程的消息，一边等 */
	static void dengdai(BooleanSupplier ok) throws InterruptedException {
		// Polls up to 400 times with 25 ms sleeps, about 10 s, running queued main-thread work
		// each round so callbacks posted from background threads are delivered; the assert below
		// fails the test on timeout.
		for (int i = 0; i < 400 && !ok.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ok.getAsBoolean());
	}
}
