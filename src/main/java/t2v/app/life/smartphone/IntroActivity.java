package t2v.app.life.smartphone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import t2v.app.life.smartphone.com.LinkApp;
import t2v.app.life.smartphone.protocol.LinkDBAdapter;

/**
 * The launcher: installs the prepared smartphone.db from the assets when it is not installed
 * yet, then opens the main screen.
 */
public class IntroActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinkDBAdapter linkDBAdapter = new LinkDBAdapter(this);
		linkDBAdapter.open();
		boolean installed = linkDBAdapter.getSuccessInstall();
		linkDBAdapter.close();

		if (!installed)
			LinkApp.moveDefaultDbFile(this);

		startActivity(new Intent(this, PhoneInfoActivity.class));
		finish();
	}
}
