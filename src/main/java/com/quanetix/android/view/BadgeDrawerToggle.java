/*
 * ActionBarDrawerToggle subclass that passes its activity, drawer, and open and close description
 * string ids straight to the parent.
 */
package com.quanetix.android.view;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BadgeDrawerToggle extends ActionBarDrawerToggle {
	public BadgeDrawerToggle(Activity activity, DrawerLayout drawer, int open, int close){
		super(activity, drawer, open, close);
	}
}
