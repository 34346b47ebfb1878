/*
 * Hands a URL to whichever activity handles ACTION_VIEW for it.
 */
package com.quanetix.android.utility;

import android.content.*;
import android.net.Uri;

public class UBUrl {
	public static void webLaunch(String url, Context context){
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
