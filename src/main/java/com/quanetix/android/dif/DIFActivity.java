/*
 * Browses the drug interactions category from the dif_category extra, level by level, in an
 * InteractionsView. A tapped document's docno arrives as the handler message's obj and opens
 * RecordActivity with an IndexRecord for it. Back climbs one level at a time and leaves the screen
 * only from the top level.
 */
package com.quanetix.android.dif;

import android.content.Intent;
import android.os.*;

import androidx.appcompat.app.AppCompatActivity;

import com.quanetix.android.*;
import com.quanetix.android.category.DrugInteractionsCategory;
import com.quanetix.android.record.*;
import com.quanetix.android.view.InteractionsView;

public class DIFActivity extends AppCompatActivity {
	private InteractionsView interactionsView;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DrugInteractionsCategory category = (DrugInteractionsCategory) getIntent().getSerializableExtra(IntentExtraField.dif_category.name());
		interactionsView = new InteractionsView(this, category, new Handler(msg -> {
			Intent intent = new Intent(this, RecordActivity.class);
			intent.putExtra(IntentExtraField.record.name(), new IndexRecord(new RecordUrl((String) msg.obj), category));
			startActivity(intent);
			return true;
		}));
		setContentView(interactionsView);
		interactionsView.updateCatIcon();
	}

	@Override public void onBackPressed() {
		if(interactionsView.canGoBack()) interactionsView.goBack();
		else super.onBackPressed();
	}
}
