/*
 * Looks up resources rows by both name and extra through the shared CategoriesDB. It wraps the
 * first match's blob column in a ResourceRec, or returns null when nothing matches. Each
 * getResourceDB call returns a new, stateless instance.
 */
package com.quanetix.android.resource;

import android.content.Context;

import com.quanetix.android.category.CategoriesDB;

public class ResourceDB {
	public static ResourceDB getResourceDB(Context context){
		return new ResourceDB();
	}

	public ResourceRec getResourceByExtra(Context context, String name, String extra){
		String[] row = CategoriesDB.getCategoriesDB(context).row("SELECT blob FROM resources WHERE name=? AND extra=?", name, extra);
		return row == null ? null : new ResourceRec(row[0]);
	}
}
