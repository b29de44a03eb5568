package com.pelvitix.util.log;

/** Log priorities; ASSERT logs only the most severe messages. */
public enum LogLevel {
	ASSERT
}
