/*
 * Each onCreate raises the progress of the deck named by the deck_id extra by 10 and titles the
 * screen with its name and percentage. It then sets an OK result that carries the deck id back.
 */
package com.quanetix.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanetix.android.category.CategoriesDB;

public class GraspStudyActivity extends AppCompatActivity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int deck_id = getIntent().getIntExtra(IntentExtraField.deck_id.name(), -1);
		CategoriesDB db = CategoriesDB.getCategoriesDB(this);
		// MIN caps the sum: a deck at 95 goes to 100, and one at 100 stays at 100.
		db.getWritableDatabase().execSQL("UPDATE decks SET progress = MIN(100, progress + 10) WHERE id=?", new Object[]{deck_id});
		String[] deck = db.row("SELECT name, progress || '%' FROM decks WHERE id=?", String.valueOf(deck_id));
		setTitle(deck[0] + " " + deck[1]);
		setResult(RESULT_OK, new Intent().putExtra(IntentExtraField.deck_id.name(), deck_id));
	}
}
