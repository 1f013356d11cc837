package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.CredentialOutput;

/**
 * Holds the data for UP credential output. I.e. it contains the
 * additional outputs as a result of create credential operation for 
 * UP credential type.
 */
public interface UPOutput extends CredentialOutput
{

}
