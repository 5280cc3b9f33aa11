package com.android.riches.creater.product.order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Order numbers: the time to the second, then three random digits, e.g. "20261216174400123";
 * a local one (kept on this device before it is paid) starts with "L".
 */
public final class OrderNumbers {
	private static final Random RANDOM = new Random();

	public static synchronized String generate(boolean local) {
		String number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
				+ String.format("%03d", RANDOM.nextInt(1000));
		return local ? "L" + number : number;
	}
}
