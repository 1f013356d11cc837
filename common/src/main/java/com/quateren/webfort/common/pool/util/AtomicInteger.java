/*
 * Integer counter whose every read and write holds the object's monitor, so concurrent
 * incrementAndGet calls never lose an update; from 0, the first call returns 1.
 */
package com.quateren.webfort.common.pool.util;

public class AtomicInteger
	{
		private int val=0;

		public int getVal()
			{
				synchronized(this)
					{
						return val;
					}
			}
		public void setVal(int newVal)
			{
				synchronized(this)
					{
						val = newVal;
					}
			}

		public int incrementAndGet()
			{
				synchronized(this)
					{
						return ++val;
					}
			}


		/**
		 * Does the same as setVal(0).
		 */
		public void reSetVal()
			{
				synchronized(this)
					{
						val = 0;
					}
			}
	}
