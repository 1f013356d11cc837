/*
 * Converts ints to and from four big-endian bytes, which is the byte order of the packet header's
 * session id and payload length, and turns bytes into hex text.
 */
package com.quateren.webfort.common.pool.util;

public class Bytes {

	/**
     * byte array conversion
     *
     */
	public static byte[] toBytes(final int v)
	{
        byte[] bytes = new byte[4];

        bytes[0] =(byte) ((v & 0xff000000) >>> 24);
        bytes[1] =(byte) ((v & 0x00ff0000) >>> 16);
        bytes[2] =(byte) ((v & 0x0000ff00) >>> 8);
        bytes[3] =(byte) (v & 0x000000ff);

        return bytes;
	}

    public static int toInt(final byte[] bytes) 
    {
        return toInt(bytes, 0);   
    }


    /**
     * Returns 0 when fewer than 4 bytes remain after offset, which callers cannot tell apart from
     * a real encoded zero. The masks stop sign extension, so {0, 0, 1, 2} gives 258 and {0xff,
     * 0xff, 0xff, 0xff} gives -1.
     */
    public static int toInt(final byte[] bytes, int offset)
    {
        if ((bytes.length - offset) < 4) {
            return 0;
        }

        int v = (bytes[offset] << 24) & 0xff000000 | 
                (bytes[offset +1] << 16) &  0x00ff0000 | 
                (bytes[offset +2] << 8) & 0x0000ff00  |
                (bytes[offset +3] & 0x000000ff) ;

       return v;
    }

    /***
     *Converts Byte array to hex string
     **/
    public static String toHexString(final byte []bytes)
    {
        return toHexString(bytes, 0, bytes.length);
    }

    /**
     * Each byte gives exactly two lowercase hex digits: a negative byte is lifted by 256 (-1
     * becomes 255, "ff"), and values below 0x10 get a leading "0" (0x0a becomes "0a").
     */
    public static String toHexString(final byte []bytes, int startInx, int count)
    {
        String out = "";
        for(int i=startInx; i< (startInx+count); i++)
        {
            int v = bytes[i];
            if (v < 0)  // negative
             v = 256 + v;

            if(v < 0x10)
             out = out + "0";

            out = out + Integer.toHexString(v);
        }
        return out;
    }


}
