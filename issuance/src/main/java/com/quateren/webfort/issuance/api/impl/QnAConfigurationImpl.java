/*
 * Holds a QnA profile's settings for an organization: its names, the minimum and maximum number of
 * questions and, when requested, the question list. Setters fill the fields and the
 * QnAConfiguration getters return them unchanged.
 */
package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.issuance.api.QnAConfiguration;

public class QnAConfigurationImpl implements QnAConfiguration
{
    private static final long serialVersionUID = 6912460328871553041L;

    String orgName;
    String profileName;
    /**
     * No check ties the two counts together here; the setters store any values.
     */
    int minQuestions;
    int maxQuestions;
    /**
     * Stays null unless set; the jobs test gets null from a plain fetch and a list of at least
     * maxQuestions questions when questions are asked for.
     */
    String[] questions;

    /**
     * @see QnAConfiguration#getOrgName()
     */
    public String getOrgName()
    {
        return orgName;
    }

    public void setOrgName(String orgName)
    {
        this.orgName = orgName;
    }

    /**
     * @see QnAConfiguration#getProfileName()
     */
    public String getProfileName()
    {
        return profileName;
    }

    public void setProfileName(String profileName)
    {
        this.profileName = profileName;
    }

    /**
     * @see QnAConfiguration#getMinQuestions()
     */
    public int getMinQuestions()
    {
        return minQuestions;
    }

    public void setMinQuestions(int minQuestions)
    {
        this.minQuestions = minQuestions;
    }

    /**
     * @see QnAConfiguration#getMaxQuestions()
     */
    public int getMaxQuestions()
    {
        return maxQuestions;
    }

    public void setMaxQuestions(int maxQuestions)
    {
        this.maxQuestions = maxQuestions;
    }

    /**
     * @see QnAConfiguration#getQuestions()
     */
    public String[] getQuestions()
    {
        return questions;
    }

    public void setQuestions(String[] questions)
    {
        this.questions = questions;
    }
}
