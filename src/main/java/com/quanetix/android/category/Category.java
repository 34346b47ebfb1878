/*
 * Serializable base that carries a display name, so categories can travel as Intent extras.
 */
package com.quanetix.android.category;

import java.io.Serializable;

public class Category implements Serializable {
	private final String name;

	public Category(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
