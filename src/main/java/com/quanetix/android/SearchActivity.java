/*
 * Searches node titles on every keystroke and on submit. A tap finishes with an OK result naming
 * the hit: go_index gets its title, cat_code its category, index_node its id, and reset_index is
 * true.
 */
package com.quanetix.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import com.quanetix.android.view.RowsView;

public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
	private RowsView hits;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hits = new RowsView(this, null) {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] row = rows.get(position);
				Intent result = new Intent();
				result.putExtra(IntentExtraField.go_index.name(), row[0]);
				result.putExtra(IntentExtraField.cat_code.name(), Integer.parseInt(row[1]));
				result.putExtra(IntentExtraField.index_node.name(), Integer.parseInt(row[2]));
				result.putExtra(IntentExtraField.reset_index.name(), true);
				setResult(RESULT_OK, result);
				finish();
			}
		};
		SearchView search = new SearchView(this);
		search.setIconifiedByDefault(false);
		search.setOnQueryTextListener(this);
		// Index 0 puts the field above the list. There is no search button, because the listener
		// passed to RowsView is null.
		hits.addView(search, 0);
		setContentView(hits);
	}

	@Override public boolean onQueryTextChange(String query) {
		// The query is matched anywhere in the title; for example, "arrhyth" finds "Arrhythmias".
		hits.fill("SELECT title, cat, id FROM nodes WHERE title LIKE ?", "%" + query + "%");
		return true;
	}

	@Override public boolean onQueryTextSubmit(String query) {
		return onQueryTextChange(query);
	}
}
