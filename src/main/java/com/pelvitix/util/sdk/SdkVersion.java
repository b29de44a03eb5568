package com.pelvitix.util.sdk;

import android.os.Build;

public class SdkVersion {
	
	/**
	 * 判断Android版本是否低于传递的参数！
	 * 
	 * 取值参照：android.os.Build.VERSION_CODES
	 * 
	 * @param apiNum 版本号
	 * @return 布尔型
	 */
	public static boolean isBelow(int apiNum) {
		// Strict comparison: a device exactly at apiNum returns false here and in isAbove.
		return Build.VERSION.SDK_INT < apiNum;
	}
	
	/**
	 * 判断Android版本是否高于传递的参数！
	 * 
	 * @param apiNum 版本号
	 * @return 布尔型
	 */
	public static boolean isAbove(int apiNum) {
		return Build.VERSION.SDK_INT  > apiNum;
	}
}
