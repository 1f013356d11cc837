/*
 * Wraps one pooled object with the ID of the pool it came from and that pool's state when it was
 * lent. PoolManager compares the saved state with the pool's current state to decide whether to
 * return the object or destroy it.
 */
package com.quateren.webfort.common.pool;

import com.quateren.webfort.common.pool.util.PerfCounters;

public class ObjectHolder
{
	private String poolid;
	private byte poolState;
	private Object obj;
	public PerfCounters perfCounters = new PerfCounters();
	
	public String getPoolid() {
		return poolid;
	}
	public void setPoolid(String poolid) {
		this.poolid = poolid;
	}
	public Object getObject() {
		return obj;
	}
	public void setObject(Object obj) {
		this.obj = obj;
	}
	public byte getPoolState() {
		return poolState;
	}
	public void setPoolState(byte poolState) {
		this.poolState = poolState;
	}
}
