/*
 * Bound service whose AidlMyService binder stores each string passed to setPersonid in the
 * package-visible personid field, which starts empty and keeps only the latest value.
 */
package activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.util.AidlMyService;

public class MyService extends Service {

	String personid = "";

	private final AidlMyService.Stub mBinder = new AidlMyService.Stub() {
		@Override
		public void setPersonid(String str) {
			personid = str;//登录的人
			Log.i("MyService", "setPersonid:" + str);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
