/*
 * A Category plus the code of its categories row, which filters nodes, journals and decks.
 */
package com.quanetix.android.category;

public class ContentCategory extends Category {
	private final int catCode;

	public ContentCategory(int catCode, String name){
		super(name);
		this.catCode = catCode;
	}

	public int getCatCode(){
		return catCode;
	}
}
