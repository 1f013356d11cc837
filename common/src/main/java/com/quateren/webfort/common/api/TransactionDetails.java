/*
 * Read-only result of one server call: response and reason codes, message, transaction ID and any
 * extra output values.
 */
package com.quateren.webfort.common.api;

import java.io.Serializable;

public interface  TransactionDetails  extends Serializable{

    public int getResponseCode();
    public int getReasonCode();
    public String getMessage();
    public String getTransactionID();
    public AdditionalOutput getAdditionalOutput();
}
