/*
 * A content category that also keeps the url column of its categories row.
 */
package com.quanetix.android.category;

public class WebCategory extends ContentCategory {
	private final String url;

	public WebCategory(int catCode, String name, String url){
		super(catCode, name);
		this.url = url;
	}

	public String getUrl(){
		return url;
	}
}
