/*
 * Collects PKCS#12 encodings, each with its password, for adding to a QuaterenID key bag.
 */
package com.quateren.webfort.issuance.api;

import java.io.Serializable;
import java.util.Vector;

/**
 * Represents Key Bag Elements which need to be added to the QuaterenID.
 *  
 */
public class QuaterenIDKeyBagElementSet implements Serializable {

	private static final long serialVersionUID = -8281942783685118175L;

	Vector p12s = new Vector();

    /**
     * Each call appends a new entry, so repeated calls add up and never replace.
     */
    public void setP12(byte[] p12Encoding, String password) {
        QuaterenIDKeyBagP12Representation p12 = new QuaterenIDKeyBagP12Representation ();
        p12.setP12Encoding(p12Encoding);
        p12.setPassword(password);
        p12s.add(p12);
    }
    public Vector getP12s() {
        // Shallow copy: the entries stay shared.
        return new Vector(p12s);
    }

}
