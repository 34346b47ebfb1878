/*
 * Serializable holder for a node's docno, so records that carry it fit in Intent extras.
 */
package com.quanetix.android.record;

import java.io.Serializable;

public class RecordUrl implements Serializable {
	private final String docno;

	public RecordUrl(String docno){
		this.docno = docno;
	}

	public String getDocno(){
		return docno;
	}
}
