/*
 * Subtype that getCategory returns for the kind dif.
 */
package com.quanetix.android.category;

public class DrugInteractionsCategory extends ContentCategory {
	public DrugInteractionsCategory(int catCode, String name){
		super(catCode, name);
	}
}
