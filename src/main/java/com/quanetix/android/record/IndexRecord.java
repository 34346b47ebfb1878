/*
 * A document node identified by docno, together with its category. read returns the node's title
 * and text, and RecordActivity logs history from the docno and category code.
 */
package com.quanetix.android.record;

import android.content.Context;

import com.quanetix.android.category.*;

public class IndexRecord extends Record {
	private final RecordUrl url;
	private final ContentCategory category;

	public IndexRecord(RecordUrl url, ContentCategory category){
		this.url = url;
		this.category = category;
	}

	public RecordUrl getUrl(){
		return url;
	}

	public ContentCategory getCategory(){
		return category;
	}

	@Override public String[] read(Context context) {
		return CategoriesDB.getCategoriesDB(context).row("SELECT title, text FROM nodes WHERE docno=?", url.getDocno());
	}
}
