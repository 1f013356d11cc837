package com.quateren.webfort.issuance.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Represents QuaterenID Attributes.
 * 
 * Use this class to create, modify, update and delete QuaterenID Attributes
 *  
 * QuaterenID attributes held here are:
 * <ul>
 * <li> <b>Unsigned Attribute</b>: These attributes can be set after 
 *                                 issuance. These attributes are not received from CA. </li> 
 * </ul>
 * 
 * Use method <code>setAttribute()</code> here and <code>setUnsignedAttributes()</code> in 
 * {@link QuaterenIDInput} while creating an QuaterenID to add unsigned attributes.
 * 
 * Use {@link QuaterenIDOutput#getUnsignedAttributes()}  to get QuaterenID Attribute values.
 * 
 * <b><dl><dt>API Usage: </dt><dd>{@link CredentialInput}</dd></dl></b> 
 */
public class QuaterenIDAttributes implements Serializable {

	private static final long serialVersionUID = 6297827645025889608L;

	private static Logger logger = LogManager.getLogger(QuaterenIDAttributes.class);

    Map attributeMap = null;
    public QuaterenIDAttributes() {
        // The constructor always assigns the map, so the null initializer above never survives
        // construction.
        attributeMap = new HashMap();
    }
    public void setAttribute(String attributeName, byte[] attributeValue) {
        // A repeated attribute name is only logged at debug level. The put below then overwrites
        // the old value.
        if (attributeMap.containsKey(attributeName)) {
            logger.debug("QuaterenIDAttribute value with key "+attributeName+" is already presnt, so overriding that value with latest value.");
        }
        if (attributeMap != null)
            attributeMap.put(attributeName, attributeValue);
    }
    public Map getAttributes() {
        // The map is copied but the byte arrays are shared, so editing an array from it changes
        // the stored value.
        return new HashMap(attributeMap);
    }

    public byte[] getAttributeValue(String attributeName) {
        // This returns the stored array itself, or null when the name was never set.
        return (byte[])attributeMap.get(attributeName);
    }

}
