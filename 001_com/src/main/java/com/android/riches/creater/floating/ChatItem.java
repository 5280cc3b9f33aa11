/*
 * Plain holder for one chat entry: its start time, end time and text. ChatParser fills it, and
 * FloatingHandler compares both times with the clock.
 */
package com.android.riches.creater.floating;

public final class ChatItem {

	
	/**
	 * FloatingHandler matches this by exact string equality against the current time in HH:mm:ss
	 * form, so only that exact format can ever trigger.
	 */
	private String startTime;
	private String endTime;
	private String content;
	
	public final String getStartTime() {
		return startTime;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final String getEndTime() {
		return endTime;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}
	
}
