/*
 * A journal read by id: read returns the stored name as the title and the journals table's text
 * for that id.
 */
package com.quanetix.android.record;

import android.content.Context;

import com.quanetix.android.category.*;

public class Journal extends Record {
	private final int id;
	private final String name;

	public Journal(int id, ContentCategory category, String name, long date){
		this.id = id;
		this.name = name;
	}

	@Override public String[] read(Context context) {
		return new String[]{name, CategoriesDB.getCategoriesDB(context).row("SELECT text FROM journals WHERE id=?", String.valueOf(id))[0]};
	}
}
