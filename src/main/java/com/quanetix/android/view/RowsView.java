/*
 * Subclasses supply onItemClick and read rows.get(position), since rows and the adapter's titles
 * are kept in the same order. fill replaces rows with a new query's result. showRows rebuilds only
 * the titles, for subclasses that edit rows in place. When a search listener is given, its button
 * is child 0 and the list follows it.
 */
package com.quanetix.android.view;

import android.content.Context;
import android.view.View;
import android.widget.*;

import com.quanetix.android.R;
import com.quanetix.android.category.CategoriesDB;

import java.util.ArrayList;

/** A query's rows, each shown by its first column, under an optional search button. */
public abstract class RowsView extends LinearLayout implements AdapterView.OnItemClickListener {
	public final ListView list;
	protected final ArrayList<String[]> rows = new ArrayList<>();
	protected final ArrayAdapter<String> titles;

	public RowsView(Context context, View.OnClickListener searchListener){
		super(context);
		setOrientation(VERTICAL);
		if(searchListener != null){
			Button search = new Button(context);
			search.setText(R.string.search);
			search.setOnClickListener(searchListener);
			addView(search);
		}
		list = new ListView(context);
		titles = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
		list.setAdapter(titles);
		list.setOnItemClickListener(this);
		addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void fill(String sql, String... args){
		rows.clear();
		rows.addAll(CategoriesDB.getCategoriesDB(getContext()).rows(sql, args));
		showRows();
	}

	protected void showRows(){
		titles.clear();
		for(String[] row : rows) titles.add(row[0]);
	}
}
