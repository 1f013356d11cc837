/*
 * User states as two shared constants. DISABLED is 2 here but 3 in CredStatus, so codes of the two
 * types do not line up.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;

public class UserStatus implements Serializable{

	private static final long serialVersionUID = 592919568885139558L;
	private int status;

    private UserStatus(int status){
        this.status = status;
    }

    public static final UserStatus ACTIVE  = new UserStatus(1);
    public static final UserStatus DISABLED  = new UserStatus(2);


    public int getIntValue(){
        return status;
    }
}
