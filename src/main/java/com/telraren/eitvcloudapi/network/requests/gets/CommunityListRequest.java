package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.CommunityInfoList;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface CommunityListRequest {
    /**
     * Fixed path; filter supplies any narrowing of the list.
     */
    @e_2("communities.json")
    k.b<CommunityInfoList> get(@s() Map<String, String> filter);
}
