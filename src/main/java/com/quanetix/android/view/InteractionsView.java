/*
 * An IndexView whose bar handler sets the host activity's title to the current node's title, or to
 * the category name when the title is null. The context must be an AppCompatActivity, and
 * updateCatIcon shows the app icon in its action bar.
 */
package com.quanetix.android.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.*;

import com.quanetix.android.R;
import com.quanetix.android.category.DrugInteractionsCategory;

public class InteractionsView extends IndexView {
	public InteractionsView(Context context, DrugInteractionsCategory category, Handler itemHandler){
		super(context, category, itemHandler, new Handler(msg -> {
			((Activity) context).setTitle(msg.obj == null ? category.getName() : (String) msg.obj);
			return true;
		}));
	}

	public void updateCatIcon(){
		ActionBar bar = ((AppCompatActivity) getContext()).getSupportActionBar();
		bar.setDisplayShowHomeEnabled(true);
		bar.setIcon(R.drawable.ic_app_icon);
	}
}
