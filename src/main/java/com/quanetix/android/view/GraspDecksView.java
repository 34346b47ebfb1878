/*
 * Lists a flash card category's decks as 'name progress%', with the deck id as the second column,
 * and a tap sends a Deck message to the handler. updateDeck refreshes one row in place after a
 * study session. updateDecksFromWeb downloads decks.txt and then reloads the whole list.
 */
package com.quanetix.android.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.quanetix.android.category.*;
import com.quanetix.android.flashcards.Deck;

public class GraspDecksView extends RowsView {
	/**
	 * Callers append the condition: cat=? for the list, or id=? for one deck.
	 */
	private static final String DECKS = "SELECT name || ' ' || progress || '%', id FROM decks WHERE ";
	private final GraspCategory category;
	private final Handler handler;

	public GraspDecksView(Context context, GraspCategory category, Handler handler, View.OnClickListener searchListener){
		super(context, searchListener);
		this.category = category;
		this.handler = handler;
		show();
	}

	private void show(){
		fill(DECKS + "cat=?", String.valueOf(category.getCatCode()));
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] row = rows.get(position);
		handler.sendMessage(handler.obtainMessage(0, new Deck(Integer.parseInt(row[1]))));
	}

	public void updateDeck(int deck_id){
		for(int i = 0; i < rows.size(); i++){
			if(rows.get(i)[1].equals(String.valueOf(deck_id))){
				// Only matching rows are re-queried and replaced, so the order and the other rows
				// stay put. For example, Anatomy at 0 becomes 'Anatomy 10%' after one study
				// session.
				rows.set(i, CategoriesDB.getCategoriesDB(getContext()).row(DECKS + "id=?", rows.get(i)[1]));
			}
		}
		showRows();
	}

	public void updateDecksFromWeb(Activity activity, GraspCategory category){
		CategoriesDB.getCategoriesDB(activity).download(activity, "decks.txt", () -> show());
	}
}
