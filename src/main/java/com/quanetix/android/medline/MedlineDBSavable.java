/*
 * Abstract Record kind that UBActivity.openMedlineActivity passes to RecordActivity.
 */
package com.quanetix.android.medline;

import com.quanetix.android.record.Record;

public abstract class MedlineDBSavable extends Record {
}
