/*
 * Holds a BadgeDrawerToggle and hands it out through getToggle.
 */
package com.quanetix.android.drawer;

import com.quanetix.android.view.BadgeDrawerToggle;

public class NavDrawer {
	private BadgeDrawerToggle toggle;

	public BadgeDrawerToggle getToggle(){
		return toggle;
	}
}
