/*
 * A Category with no code, named by the medline string resource.
 */
package com.quanetix.android.category;

import android.content.Context;

import com.quanetix.android.R;

public class MedlineCategory extends Category {
	public MedlineCategory(Context context){
		super(context.getString(R.string.medline));
	}
}
