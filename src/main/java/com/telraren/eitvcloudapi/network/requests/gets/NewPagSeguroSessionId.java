package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.network.responses.PagSeguroSessionIdResponse;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface NewPagSeguroSessionId {
    /**
     * Two routes yield the same response type: one per media in a collection, with options, and
     * one per user group, without options.
     */
    @e_2("/{collection}/{media_id}/payment/pagseguro_session.json")
    k.b<PagSeguroSessionIdResponse> getTVODPagSeguroSessionid(@q("collection") String collection,
                                                              @q("media_id") String id,
                                                              @s() Map<String, String> options
    );

    @e_2("/user_groups/{user_group_id}/pagseguro_session.json")
    k.b<PagSeguroSessionIdResponse> getUserGroupPagSeguroSessionid(@q("user_group_id") String user_group_id);
}
