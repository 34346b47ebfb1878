/*
 * Lists each row of the categories table by name. A tap reads that row's code from the second
 * query column and passes it to IndexActivity.openIndexIfNew.
 */
package com.quanetix.android;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanetix.android.view.RowsView;

public class LaunchActivity extends AppCompatActivity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RowsView categories = new RowsView(this, null) {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				IndexActivity.openIndexIfNew(LaunchActivity.this, null, Integer.parseInt(rows.get(position)[1]), -1, false);
			}
		};
		categories.fill("SELECT name, code FROM categories");
		setContentView(categories);
	}
}
