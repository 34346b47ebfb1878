package com.quanetix.android.record;

import android.content.Context;

import java.io.Serializable;

/** Something RecordActivity shows: read gives its title and text. */
public abstract class Record implements Serializable {
	public abstract String[] read(Context context);
}
