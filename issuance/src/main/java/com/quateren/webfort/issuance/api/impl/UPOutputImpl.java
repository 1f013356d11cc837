/*
 * User/password credential output that adds nothing to the inherited credential output fields.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.impl.CredentialOutputImpl;
import com.quateren.webfort.issuance.api.UPOutput;

public class UPOutputImpl extends CredentialOutputImpl implements UPOutput 
{
	private static final long serialVersionUID = -3628662647825965111L;

}
