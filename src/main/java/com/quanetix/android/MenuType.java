package com.quanetix.android;

/** UBActivity's menu items; an item's id is its ordinal. */
public enum MenuType {
	update_content
}
