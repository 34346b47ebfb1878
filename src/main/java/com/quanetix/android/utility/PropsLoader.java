/*
 * Loads settings.properties from assets once per process and keeps it on the application object.
 * Every caller therefore shares one instance, and a setProperty made at runtime is seen
 * everywhere. A missing asset throws IllegalStateException.
 */
package com.quanetix.android.utility;

import android.content.Context;

import com.quanetix.android.UBAndroid;

import java.io.*;
import java.util.Properties;

public class PropsLoader extends Properties {
	public static synchronized PropsLoader getProperties(Context context){
		UBAndroid app = (UBAndroid) context.getApplicationContext();
		if(app.props == null){
			app.props = new PropsLoader();
			try(InputStream in = app.getAssets().open("settings.properties")){
				app.props.load(in);
			} catch(IOException e){
				throw new IllegalStateException(e);
			}
		}
		return app.props;
	}

	public String getCustomerKey(){
		return getProperty("customer_key");
	}
}
