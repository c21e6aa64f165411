/*
 * Holds three distinct int codes that callers compare against state values.
 */
package com.quavelio.entity.choosecity;

/**
 * 类描述：定位时的状态
 */
public class LocateState {

	public static final int LOCATING = 111;
	public static final int SUCCESS = 888;
	public static final int FAILED = 666;

}
