/*
 * Immutable deck id that GraspDecksView sends as a tapped row's message object.
 */
package com.quanetix.android.flashcards;

public class Deck {
	private final int id;

	public Deck(int id){
		this.id = id;
	}

	public int getID(){
		return id;
	}
}
