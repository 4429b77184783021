package com.pridalia.app.utils;

public class RandomUtil {
	/**
	 * 返回 0 到 num 之间（含两端）的随机整数
	 */
	public static int getRamdom(int num) {
		// Rounding makes 0 and num each half as likely as the values between them.
		return (int) Math.round(num * Math.random());
	}
}
