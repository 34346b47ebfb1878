/*
 * Subtype that getCategory returns for the kind journals.
 */
package com.quanetix.android.category;

public class JournalCategory extends ContentCategory {
	public JournalCategory(int catCode, String name){
		super(catCode, name);
	}
}
