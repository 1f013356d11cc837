/*
 * Millisecond wall-clock stopwatch that starts on construction; elapsedTime reads the span since
 * the last start without stopping it.
 */
package com.quateren.webfort.common.pool.util;

public class PerfTimer {
	private long startTime = 0;
	
	public PerfTimer(){
		start();
	}
	
	public void start(){
		startTime = System.currentTimeMillis();
	}
	
	public long elapsedTime(){
		return (System.currentTimeMillis() - startTime);
	}
	
	public String elapsedTimeStr(){
		return Long.toString(elapsedTime());
	}
}
