package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.AppMembers;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface AppMembersRequest {
    /**
     * The path has no placeholders; filter is the only varying input.
     */
    @e_2("/appmembers.json")
    k.b<AppMembers> get(@s() Map<String, String> filter);
}
