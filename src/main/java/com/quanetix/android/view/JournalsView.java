/*
 * Lists a journal category's journals by name; a tap sends the handler a message with the journal
 * id as arg1 and its name as obj. The constructor needs an AppCompatActivity whose action bar
 * custom view is a RelativeLayout holding cat_iv; it sets the title there and shows that icon.
 */
package com.quanetix.android.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import com.quanetix.android.*;
import com.quanetix.android.category.*;

public class JournalsView extends RowsView {
	private final JournalCategory category;
	private final Handler handler;

	public JournalsView(Context context, JournalCategory category, Handler handler, View.OnClickListener searchListener){
		super(context, searchListener);
		this.category = category;
		this.handler = handler;
		show();
		updateCatIconAndTitle((Activity) context);
	}

	private void show(){
		fill("SELECT name, id FROM journals WHERE cat=?", String.valueOf(category.getCatCode()));
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] row = rows.get(position);
		handler.sendMessage(handler.obtainMessage(0, Integer.parseInt(row[1]), 0, row[0]));
	}

	public void updateCatIconAndTitle(Activity activity){
		RelativeLayout bar = (RelativeLayout) ((AppCompatActivity) activity).getSupportActionBar().getCustomView();
		IndexActivity.updateTopTitle(bar, category.getName());
		bar.findViewById(R.id.cat_iv).setVisibility(VISIBLE);
	}

	public static void updateJournalsFromWeb(Context context){
		CategoriesDB.getCategoriesDB(context).download(context, "journals.txt", () -> {
			// Runs on the main thread after the download, and reloads only when the activity's
			// current content root is a JournalsView. context must be an Activity.
			View shown = ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0);
			if(shown instanceof JournalsView) ((JournalsView) shown).show();
		});
	}
}
