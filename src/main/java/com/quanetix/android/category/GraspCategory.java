/*
 * Subtype that getCategory returns for the kind grasp.
 */
package com.quanetix.android.category;

public class GraspCategory extends ContentCategory {
	public GraspCategory(int catCode, String name){
		super(catCode, name);
	}
}
