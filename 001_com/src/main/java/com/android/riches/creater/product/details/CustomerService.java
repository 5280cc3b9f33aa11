package com.android.riches.creater.product.details;

import java.io.Serializable;

/**
 * A customer service of a company: chat id, name and whether it is online now.
 */
public final class CustomerService implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String id;
	private final String name;
	private final boolean online;

	public CustomerService(String id, String name, boolean online) {
		this.id = id;
		this.name = name;
		this.online = online;
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final boolean isOnline() {
		return online;
	}
}
