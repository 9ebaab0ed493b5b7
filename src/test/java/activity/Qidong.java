/*
 * Runs the app from a test: starts it the same way the tests do, then prints the launcher
 * activity's class and title, and its view tree indented by depth with resource names and shown
 * text.
 */
package activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 启动（不是测试）：像手机那样在主机 Robolectric 里打开应用，打印第一屏。mvn -q test -Dtest=Qidong */
@RunWith(RobolectricTestRunner.class)
public class Qidong {

	@Test
	public void qidong() throws Exception {
		Zhuji.qidong();
		Activity a = Zhuji.qidongApp();
		System.out.println(a.getClass().getName() + " 「" + a.getTitle() + "」");
		dayin(a.findViewById(android.R.id.content), "  ");
	}

	private static void dayin(View v, String suojin) {
		String s = suojin + v.getClass().getSimpleName();
		// Views without an id have no entry name to print.
		if (v.getId() != View.NO_ID && v.getId() != android.R.id.content) {
			s += " #" + v.getResources().getResourceEntryName(v.getId());
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			// Applies the transformation so password fields print as they appear on screen; empty
			// text falls back to the hint in parentheses.
			CharSequence t = tv.getTransformationMethod() == null ? tv.getText() : tv.getTransformationMethod().getTransformation(tv.getText(), tv);
			s += t.length() > 0 ? ": " + t : ": (" + tv.getHint() + ")";
		}
		System.out.println(s);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				dayin(((ViewGroup) v).getChildAt(i), suojin + "  ");
			}
		}
	}
}
