/*
 * Tests how ScMyservice delivers a personid to MyService through the binder Zhuji registers, and
 * that a boot-completed broadcast starts MyService.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.util.ScMyservice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FuwuTest {

	Application app;

	@Before
	public void setUp() throws Exception {
		Zhuji.qidong();
		app = RuntimeEnvironment.getApplication();
	}

	//连上以前设的 id 连上时送到，连上以后直接送到
	@Test
	public void setPersonid() {
		// Building starts and binds MyService, but the connection callback arrives only when the
		// main looper runs.
		ScMyservice sc = new ScMyservice.Buidler(app).initSc().builder();
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		sc.setPersonid("1002");
		// Not yet connected, so the value is held and personid still has its empty initial value.
		assertEquals("", Zhuji.myService.personid);
		ShadowLooper.idleMainLooper();
		assertEquals("1002", Zhuji.myService.personid);
		sc.setPersonid("1003");
		// Once connected, setPersonid reaches the service at once, without idling.
		assertEquals("1003", Zhuji.myService.personid);
	}

	//开机广播启动 MyService
	@Test
	public void kaiji() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The receiver runs on the main looper, so the looper must be idled before the started
		// service is recorded.
		ShadowLooper.idleMainLooper();
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
