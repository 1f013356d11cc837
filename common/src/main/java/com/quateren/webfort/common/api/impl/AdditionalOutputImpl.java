/*
 * Wraps a string-keyed map of extra output values. The map starts empty, and getValue casts
 * whatever is stored to String. get returns the live map, so callers such as the transaction
 * decoder fill it in place.
 */
package com.quateren.webfort.common.api.impl;

import com.quateren.webfort.common.api.AdditionalOutput;

import java.util.HashMap;
import java.util.Map;

public class AdditionalOutputImpl implements AdditionalOutput {

	private static final long serialVersionUID = 7030632366094844071L;
    Map additionalOutput = null;
	
	public AdditionalOutputImpl(){
		super();
		additionalOutput = new HashMap();
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.AdditionalOutput#getValue(java.lang.String)
	 */
	public String getValue(String name) {
		return (String) additionalOutput.get(name);
	}

	/* (non-Javadoc)
	 * @see com.quateren.webfort.common.api.AdditionalOutput#get()
	 */
	public Map get() {
		return additionalOutput;
	}

	/**
	 * Replaces the whole map; with null, both getValue and puts through get() throw
	 * NullPointerException.
	 */
	public void set(Map additionalOutput) {
		this.additionalOutput = additionalOutput;
	}
	
	
}
