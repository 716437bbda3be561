package com.telraren.eitvcloudapi.network.requests.deletes;

/**
 * Body of a subscription delete.
 */
public class DeleteSubscriptionData {
    public String reason;

    public DeleteSubscriptionData(String reason) {
        this.reason = reason;
    }
}
