/*
 * Fixed set of credential states, each a shared constant wrapping an int code. The private
 * constructor means code can make no other instances, and readResolve keeps deserialized values
 * tied to these constants.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;

public class CredStatus implements  Serializable {
	
	private static final long serialVersionUID = 3898282331905334802L;
	private int status;

    private CredStatus(int status){
        this.status = status;
    }

    public static final CredStatus ACTIVE  = new CredStatus(1);
    public static final CredStatus LOCKED  = new CredStatus(2);
    public static final CredStatus DISABLED  = new CredStatus(3);
    public static final CredStatus DELETED  = new CredStatus(4);
    public static final CredStatus EXPIRED  = new CredStatus(5);
    /**
     * VERIFIED uses 50, not 6, so the codes are not contiguous.
     */
    public static final CredStatus VERIFIED = new CredStatus(50);

    public int getIntValue(){
        return status;
    }

    // a deserialized status is the shared constant of its value, so == keeps working
    private Object readResolve(){
        CredStatus[] all = { ACTIVE, LOCKED, DISABLED, DELETED, EXPIRED, VERIFIED };
        for(int i = 0; i < all.length; i++)
            if(all[i].status == status)
                return all[i];
        // A code with no matching constant keeps the deserialized object itself, so == against
        // every constant is false for it.
        return this;
    }
}
