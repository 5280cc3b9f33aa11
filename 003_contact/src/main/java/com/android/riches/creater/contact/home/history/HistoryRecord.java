/*
 * Holds one history entry: id, name, address, content, status, time and a type string that
 * ResultAdapter compares with "email" and "mms". It is Serializable; equality and toString use
 * only the address.
 */
package com.android.riches.creater.contact.home.history;

import java.io.Serializable;

public final class HistoryRecord implements Serializable {

	private String id;
	private String name;
	private String address;
	private String content;
	private int status;
	private String time;
	private String type;

	public HistoryRecord(String id, String name, String address,
			String content, int status, String time, String type) {
		this.id = id;
		this.name = name;
		this.address = address;
		this.content = content;
		this.status = status;
		this.time = time;
		this.type = type;
	}

	/**
	 * Builds a record with no id and status -1, so getId returns null and ResultAdapter shows it
	 * as failed, since its status is not 1.
	 */
	public HistoryRecord(String name, String address, String content,
			String time, String type) {
		this.name = name;
		this.address = address;
		this.content = content;
		this.status = -1;
		this.time = time;
		this.type = type;
	}

	public final String getType() {
		return type;
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getAddress() {
		return address;
	}

	public final String getContent() {
		return content;
	}

	@Override
	public final boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof HistoryRecord) {
			HistoryRecord record = (HistoryRecord) o;
			if (record.address != null) {
				result = record.address.equals(address);
			}
		}
		return result;
	}
	
	public final int getStatus() {
		return status;
	}

	public final String getTime() {
		return time;
	}

	@Override
	public final String toString() {
		return address;
	}

}
