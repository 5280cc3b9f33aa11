package com.android.riches.creater.orderclass;

import java.io.Serializable;

/**
 * One bookable class of the full order list, with every field kept as the string parsed from JSON.
 */
public final class OrderClass implements Serializable {

	public OrderClass(String id, String name, String beginDate, String endDate, String montyed, String monty,
			String pkRemark, String strutsId, String picUrl) {
		this.id = id;
		this.name = name;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.montyed = montyed;
		this.monty = monty;
		this.pkRemark = pkRemark;
		this.strutsId = strutsId;
		this.picUrl = picUrl;
	}

	/**
	 * The class id that a booking sends as pid.
	 */
	public final String getPid() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getBeginDate() {
		return beginDate;
	}

	public final String getEndDate() {
		return endDate;
	}

	/**
	 * The original price.
	 */
	public final String getMontyed() {
		return montyed;
	}

	/**
	 * The price now.
	 */
	public final String getMonty() {
		return monty;
	}

	public final String getPkRemark() {
		return pkRemark;
	}

	/**
	 * "1" while the class can be booked.
	 */
	public final String getStrutsId() {
		return strutsId;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	private String id;
	private String name;
	private String beginDate;
	private String endDate;
	private String montyed;
	private String monty;
	private String pkRemark;
	private String strutsId;
	private String picUrl;

}
