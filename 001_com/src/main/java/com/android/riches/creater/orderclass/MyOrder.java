/*
 * Holds one of the user's orders as built by OrderParser.parseMyOrders. Every field is a string
 * taken from the JSON reply, with the three date fields already reformatted, and only the payment
 * status can change after construction.
 */
package com.android.riches.creater.orderclass;

public final class MyOrder {

	public MyOrder(String pname, String orderNum, String datetimes, String username, String trueName, String monty, String zfName,
			String zfStruts, String beginDate, String endDate, String picUrl) {
		this.pname = pname;
		this.orderNum = orderNum;
		this.datetimes = datetimes;
		this.username = username;
		this.trueName = trueName;
		this.monty = monty;
		this.zfName = zfName;
		this.zfStruts = zfStruts;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.picUrl = picUrl;
	}

	public final String getPname() {
		return pname;
	}

	/**
	 * MyOrderAdapter.markPaid sets this to "1" after a successful payment. The adapters treat
	 * exactly "1" as paid and any other value, null included, as unpaid.
	 */
	public final void setZfStruts(String zfStruts) {
		this.zfStruts = zfStruts;
	}

	public final String getOrderNum() {
		return orderNum;
	}

	public final String getDatetimes() {
		return datetimes;
	}

	public final String getUsername() {
		return username;
	}

	public final String getTrueName() {
		return trueName;
	}

	public final String getMonty() {
		return monty;
	}

	public final String getZfStruts() {
		return zfStruts;
	}

	public final String getBeginDate() {
		return beginDate;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	private String pname;
	private String orderNum;
	private String datetimes;
	private String username;
	private String trueName;
	private String monty;
	private String zfName;
	private String zfStruts;
	private String beginDate;
	private String endDate;
	private String picUrl;

}
