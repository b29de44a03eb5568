package com.pelvitix.util.config;

/**
 * The heap class of the device, from the VM heap limit: exactly one flag is true. Low is below
 * 96 MB, high from 256 MB up, medium between.
 */
public class MemoryConfig {
	public static boolean lowMemory;
	public static boolean mediumMemory;
	public static boolean highMemory;

	static {
		long mb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
		lowMemory = mb < 96;
		highMemory = mb >= 256;
		mediumMemory = !lowMemory && !highMemory;
	}
}
