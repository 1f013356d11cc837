/*
 * Handles user-password challenges. processUPChallenge parses a NUL-separated UTF-8 challenge into
 * a challenge ID and an array of positions, and createUPResponse builds the NUL-separated reply
 * that carries the password and the challenge ID. The parsed ID and positions stay in fields for
 * callers to read, while status is set and read on its own.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.authentication.api.AuthUPInfo;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class AuthUPInfoImpl implements AuthUPInfo {

    private static final long serialVersionUID = 6449465177349628790L;
    private int               status;
    private String            challengeID;
    private String[]          positions;

    public int getStatus() {
        return this.status;
    }

    public String getChallengeID() {
        return this.challengeID;
    }

    public String[] getPositions() {
        return this.positions;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChallengeID(String challengeID) {
        this.challengeID = challengeID;
    }

    public void setPositions(String[] positions) {
        this.positions = positions;
    }

    // Builds a NUL-separated buffer: count (2), password, challenge id
    public byte[] createUPResponse(String password, String challengeID) {
        // The field count is fixed at 2, one for the password and one for the challenge ID.
        ByteBuffer tempBuffer = encode(Integer.toString(2));
        int length = tempBuffer.remaining() + 1;
        ArrayList buffers = new ArrayList();
        buffers.add(tempBuffer);
        // Adds one NUL terminator each for the password and the challenge ID; the count's
        // terminator was added above. For example, password pw and ID c9 give "2\0pw\0c9\0", which
        // is 8 bytes.
        length += 2;
        
        // An empty or null value is sent as a single 0 byte, giving two consecutive NULs.
        if(password == null || password.length() == 0)
            tempBuffer = ByteBuffer.wrap(new byte[]{0});
        else
            tempBuffer = encode(password);
        length += tempBuffer.remaining();
        buffers.add(tempBuffer);
        if(challengeID == null || challengeID.length() == 0)
            tempBuffer = ByteBuffer.wrap(new byte[]{0});
        else
            tempBuffer = encode(challengeID);
        length += tempBuffer.remaining();
        buffers.add(tempBuffer);

        
        byte[] data = new byte[length];
        ByteBuffer dataBuffer = ByteBuffer.wrap(data);
        int totalBuffers = buffers.size();
        for (int i = 0; i < totalBuffers; i++) {
            dataBuffer.put((ByteBuffer) buffers.get(i));
            dataBuffer.put((byte) 0);
        }
        return data;
    }

    /**
     * Expects the challenge ID, the position count and then that many positions, each as
     * NUL-terminated text; for example, "c9\0" "2\0" "3\0" "7\0" gives ID c9 and positions 3 and
     * 7.
     */
    public void processUPChallenge(byte[] challenge) {
        String[] positions = null;
        if (challenge != null && challenge.length > 0) {
            int count = 0;
            int lastIndex = 0;
            for (int i = 0; i < challenge.length; i++) {
                if (challenge[i] == 0) {
                    lastIndex = i;
                    break;
                }
            }
            // An empty leading field, or a challenge with no NUL, leaves the earlier challenge ID
            // in place.
            if (lastIndex > 0) {
                String challengeStr = decode(challenge, 0, lastIndex);
                setChallengeID(challengeStr);
            }

            lastIndex++;
            int tmpIndex = lastIndex;
            for (int i = lastIndex; i < challenge.length; i++) {
                if (challenge[i] == 0) {
                    lastIndex = i;
                    break;
                }
            }
            // If the second NUL is missing, the count text decodes as empty, parsing fails and
            // count stays 0.
            if (lastIndex > 0) {
                String strCnt = decode(challenge, tmpIndex, lastIndex - tmpIndex);
                try {
                    count = Integer.parseInt(strCnt);
                } catch (NumberFormatException e) {
                }
            }

            if (count > 0) {
                lastIndex++;
                // each position is NUL-terminated, so it takes at least one byte
                count = Math.min(count, Math.max(0, challenge.length - lastIndex));
                positions = new String[count];
                for (int i = 0; i < count; i++) {
                    for (int j = lastIndex; j < challenge.length; j++) {
                        if (challenge[j] == 0) {
                            // Surrounding whitespace is trimmed; a slot whose position has no
                            // terminating NUL stays null.
                            positions[i] = decode(challenge, lastIndex, j - lastIndex).trim();
                            lastIndex = j + 1;
                            break;
                        }
                    }
                }
            }
        }

        // Positions become null when the challenge is empty or the count is not positive, which
        // replaces any earlier array.
        setPositions(positions);
    }
    
    static private Charset _charSet = Charset.forName("UTF-8");

    static ByteBuffer encode(String s) {
        return _charSet.encode(s);
    }

    static String decode(byte[] data, int offset, int length) {
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, length);
        return _charSet.decode(buffer).toString();
    }


}
