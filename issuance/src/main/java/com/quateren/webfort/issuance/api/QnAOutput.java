package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.CredentialOutput;

/**
 * Holds the data for QnA credential output. I.e. it contains the
 * additional outputs as a result of create credential operation for 
 * QnA credential type.
 */
public interface QnAOutput extends CredentialOutput
{
    /**
     * @return list of the questions whose answers were set during credential creation.
     */
    public String[] getQuestions();
}
