package com.quateren.webfort.common.pool.transport;

/**
 * One message on the wire: a 16-byte header (msgtype, datatype, 6 reserved
 * bytes, session id, payload length) followed by the payload.
 */
public class QuaterenPacket {

    /**
     * Header layout: byte 0 msgtype, byte 1 datatype, bytes 2-7 reserved, 8-11 session id, 12-15
     * payload length.
     */
    private static final int HEADER_LENGTH = 16;

    public int msgtype;

    public int datatype;

    /**
     * write() sends exactly six bytes from this array, so its length must stay at least six.
     */
    public byte[] reserved = new byte[6];

    public int session_id;

    public byte[] payload;

    /**
     * data may be null. It is then sent as an empty payload and reserved stays six zero bytes.
     */
    public QuaterenPacket(int msgtype, int datatype, int sessionId, byte[] data) {
        this.msgtype = msgtype;
        this.datatype = datatype;
        this.session_id = sessionId;
        this.payload = data;
    }

    /**
     * For example, a 100-byte payload gives 16 + 100 = 116; a null payload gives 16.
     */
    public int size() {
        return HEADER_LENGTH + getPayloadSize();
    }

    public int getPayloadSize() {
        return payload == null ? 0 : payload.length;
    }

    public byte[][] getPayloadByteArr() {
        return new byte[][] { payload };
    }
}
