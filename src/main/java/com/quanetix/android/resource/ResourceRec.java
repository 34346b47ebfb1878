/*
 * Holds a resources row's blob column as read through Cursor.getString.
 */
package com.quanetix.android.resource;

public class ResourceRec {
	private final String blob;

	public ResourceRec(String blob){
		this.blob = blob;
	}

	public String getBlobAsString(){
		return blob;
	}
}
