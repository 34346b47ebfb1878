/*
 * Keys for Intent extras; each constant's name() is the key string.
 */
package com.quanetix.android;

public enum IntentExtraField {
	category, dif_category, index_node, index_path, go_index, cat_code, reset_index,
	go_home, deck_id, update_decks_from_web, update_journals_from_web, record, url
}
