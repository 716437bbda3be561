package com.telraren.eitvcloudapi.network.requests.deletes.subscription;

import com.telraren.eitvcloudapi.network.requests.deletes.DeleteSubscriptionData;
import com.telraren.eitvcloudapi.network.responses.DeleteSusbscriptionResponse;

import k.q.a_2;
import k.q.g_2;
import k.q.q;

public interface DeleteSubscriptionRequest {
    /**
     * Declared with an explicit DELETE method and hasBody = true so deleteSubscriptionData can be
     * sent along with the delete.
     */
    @g_2(method = "DELETE", path = "/management/users/{user_id}/subscriptions/{subscription_id}.json", hasBody = true)
    k.b<DeleteSusbscriptionResponse> deleteSubscription(
            @q("user_id") String user_id,
            @q("subscription_id") String subscription_id,
            @a_2() DeleteSubscriptionData deleteSubscriptionData
    );
}
