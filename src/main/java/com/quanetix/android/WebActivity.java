/*
 * Shows the url extra in an in-app WebView. It sets an OK result at once asking the caller to
 * reload journals and decks from the server, so that result comes back however the screen is left.
 */
package com.quanetix.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanetix.android.view.InAppWebView;

public class WebActivity extends AppCompatActivity {
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new InAppWebView(this, getIntent().getStringExtra(IntentExtraField.url.name())).getView());
		setResult(RESULT_OK, new Intent().putExtra(IntentExtraField.update_journals_from_web.name(), true).putExtra(IntentExtraField.update_decks_from_web.name(), true));
	}
}
