package com.jalvinex.sf.etl.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.pentaho.di.core.logging.LogLevel;

/**
 * Utility class to prepare log messages for ETL.
 * 
 */
public class EtlLogUtil {
	private static final String MEMORY_ALLOCATED = "memoryAllocated";
	private static final String MEMORY_USED = "memoryUsed";
	private static Map<Level, LogLevel> smLog4jPentahoLogLevelMap = new HashMap<Level, LogLevel>();

	static {
		smLog4jPentahoLogLevelMap.put(Level.OFF, LogLevel.NOTHING);
		smLog4jPentahoLogLevelMap.put(Level.FATAL, LogLevel.ERROR);
		smLog4jPentahoLogLevelMap.put(Level.ERROR, LogLevel.ERROR);
		smLog4jPentahoLogLevelMap.put(Level.WARN, LogLevel.MINIMAL);
		smLog4jPentahoLogLevelMap.put(Level.INFO, LogLevel.BASIC);
		smLog4jPentahoLogLevelMap.put(Level.DEBUG, LogLevel.DETAILED);
		smLog4jPentahoLogLevelMap.put(Level.TRACE, LogLevel.DEBUG);
		smLog4jPentahoLogLevelMap.put(Level.ALL, LogLevel.ROWLEVEL);
	}

	/**
	 * Return String of format : memoryAllocated[<value>] memoryUsed[<value>]
	 * 
	 * @return String
	 */
	public static String getMemoryUsageLog() {
		StringBuilder builder = new StringBuilder();
		builder.append(MEMORY_ALLOCATED).append("[").append(
				String.valueOf(Runtime.getRuntime().totalMemory())).append("] ");
		builder.append(MEMORY_USED).append("[").append(
				String.valueOf(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()))
				.append("]");
		return builder.toString();
	}

	/**
	 * Return the Pentaho log level mapped to the given log4j level
	 * 
	 * @return LogLevel , Log level of Pentaho
	 */
	public static LogLevel getPentahoLogLevel(Level log4jLogLevelForPentao) {
		return smLog4jPentahoLogLevelMap.get(log4jLogLevelForPentao);
	}
}
