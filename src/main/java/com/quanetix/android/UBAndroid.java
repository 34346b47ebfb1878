/*
 * Process-wide state: the lazily created database and properties, plus the flag that marks a
 * running content update.
 */
package com.quanetix.android;

import android.app.Application;

import com.quanetix.android.category.CategoriesDB;
import com.quanetix.android.utility.PropsLoader;

public class UBAndroid extends Application {
	public CategoriesDB db;
	public PropsLoader props;
	public volatile boolean updating = false;
}
