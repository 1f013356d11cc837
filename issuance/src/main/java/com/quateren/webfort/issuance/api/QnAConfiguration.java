package com.quateren.webfort.issuance.api;

import java.io.Serializable;

/**
 * Holds configuration data of QnA credential. This shall be used to get list
 * of "question to be answered" from application.
 */
public interface QnAConfiguration extends Serializable{

    /**
     * Get the organization name associated with this QnA credential configuration.
     *
     * @return String
     */
    public String getOrgName();

    /**
     * Get the name of the QnA credential profile that was used to get this
     * credential configuration.
     *
     * @return String
     */
    public String getProfileName();

    /**
     * @return Returns the minimum number of questions to be answered.
     */
    public int getMinQuestions();

    /**
     * @return Returns the maximum number of possible questions to be answered.
     */
    public int getMaxQuestions();

    /**
     * @return the questions list, as a array of string.
     */
    public String[] getQuestions();
}
