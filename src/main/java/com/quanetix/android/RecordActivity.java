/*
 * Shows the Record passed in the record extra as a titled text screen, where read gives the title
 * at index 0 and the text at index 1. Opening an IndexRecord also appends a history row, which
 * IndexView's recent banner reads back.
 */
package com.quanetix.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanetix.android.category.CategoriesDB;
import com.quanetix.android.record.IndexRecord;
import com.quanetix.android.record.Record;

public class RecordActivity extends AppCompatActivity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Record record = (Record) getIntent().getSerializableExtra(IntentExtraField.record.name());
		String[] doc = record.read(this);
		setTitle(doc[0]);
		TextView text = new TextView(this);
		text.setText(doc[1]);
		setContentView(text);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if(record instanceof IndexRecord){
			IndexRecord rec = (IndexRecord) record;
			// Values follow the history columns: docno, category code, title and the current time
			// in milliseconds.
			CategoriesDB.getCategoriesDB(this).getWritableDatabase().execSQL("INSERT INTO history VALUES (?,?,?,?)",
					new Object[]{rec.getUrl().getDocno(), rec.getCategory().getCatCode(), doc[0], System.currentTimeMillis()});
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// Up finishes with an OK result whose go_home extra holds the shown title.
		if(item.getItemId() == android.R.id.home){
			setResult(RESULT_OK, new Intent().putExtra(IntentExtraField.go_home.name(), getTitle().toString()));
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
