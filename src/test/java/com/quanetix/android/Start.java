/*
 * Builds the launcher's activity under Robolectric from the package's launch intent, then prints
 * each TextView's text in its window, depth first.
 */
package com.quanetix.android;

import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The README's start: the launcher's screen, printed; no test. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test public void start() {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		// setup() carries the activity through create, start and resume, so its views exist before
		// the decor view is walked.
		print(Robolectric.buildActivity(LaunchActivity.class, RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app)).setup().get().getWindow().getDecorView());
	}

	private static void print(View view){
		if(view instanceof TextView) System.out.println(((TextView) view).getText());
		// Leaf views end the loop at once; children are visited in index order.
		for(int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
