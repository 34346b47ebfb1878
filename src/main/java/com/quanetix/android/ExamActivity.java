package com.quanetix.android;

/** An exam document (doc type 2). */
public class ExamActivity extends RecordActivity {
}
