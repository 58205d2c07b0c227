/*
 * Yes/no flag with codes 0 and 1; from() treats every code except 1 as NO, so from(5) gives NO.
 */
package io.primas.api.module;

public enum ManagerStatus {
	NO (0),		// 否
	YES (1);	// 是

	private int mValue;

	ManagerStatus (int value) {
		mValue = value;
	}

	public int getValue () {
		return mValue;
	}

	public static ManagerStatus from (int value) {
		switch (value) {
			case 0:
				return NO;
			case 1:
				return YES;
			default:
				return NO;
		}
	}
}
