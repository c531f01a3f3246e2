/*
 * Describes one payout method by name and integer type. The only constructor takes both values, so
 * there is no way to create one without arguments, and canBeAdded stays null until set.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;

public class PayMethod implements Serializable {
	/**
	 * STR_TYPE_5 and STR_TYPE_8 are the string forms of TYPE_5 and TYPE_8, for comparing against
	 * text values. getType returns an int, so it matches the int constants.
	 */
	public static final String STR_TYPE_5 = "5";
	public static final String STR_TYPE_8 = "8";
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_8 = 8;
	private String canBeAdded;
	private String methodName;
	private int type;

	public PayMethod(String methodName, int type) {
		this.methodName = methodName;
		this.type = type;
	}

	public String getCanBeAdded() {
		return this.canBeAdded;
	}

	public String getMethodName() {
		return this.methodName;
	}

	public int getType() {
		return this.type;
	}

	public void setCanBeAdded(String canBeAdded) {
		this.canBeAdded = canBeAdded;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setType(int type) {
		this.type = type;
	}
}
