/*
 * Decodes the raw octets of a DER IA5String as UTF-8 into a Java String. The one-argument overload
 * wraps the two-argument one, so its callers handle no checked exception and get null if decoding
 * fails.
 */
package com.quateren.webfort.common.util;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.asn1.DERIA5String;

/**
 * These routines convert asn1 strings to java String using utf8 encoding
 */
public class ASN1Utils
{
    public static String toString(DERIA5String derStr, boolean bThrow) throws UnsupportedEncodingException
    { 
        String ret = null;
        
        try
        {
            ret = new String(derStr.getOctets(), "UTF-8");
        }
        catch(UnsupportedEncodingException ex)
        {
            if(!bThrow)
                throw ex;
        }
        
        return ret;        
    }
    
    /**
     * Returns null rather than throwing when the UTF-8 encoding is unsupported.
     */
    public static String toString(DERIA5String derStr)
    {
        String ret = null;
        
        try
        {
            ret = toString(derStr, false);
        }
        catch (UnsupportedEncodingException e)
        {
        }
        
        return ret;
    }

}
