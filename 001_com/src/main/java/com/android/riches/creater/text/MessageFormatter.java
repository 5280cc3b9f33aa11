package com.android.riches.creater.text;

import com.android.riches.creater.comment.ContentFormatter;

/**
 * comment.ContentFormatter under the name the chat window uses.
 */
public class MessageFormatter extends ContentFormatter {
}
