/*
 * Shows the main layout and, when btn_dianhua is tapped, starts the Dianhua activity with an
 * explicit intent.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dalvinex.cn01.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.btn_dianhua).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//打开电话本
				Intent it = new Intent();
				// MainActivity.this is needed because a bare this here is the anonymous listener,
				// not a Context.
				it.setClass(MainActivity.this, Dianhua.class);
				startActivity(it);
			}
		});
	}
}
