package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.user.GenericUser;

import k.q.e_2;

public interface NewUserRequest {
    /**
     * Takes no id, unlike EditUserRequest, yet returns the same GenericUser.
     */
    @e_2("management/users/new.json")
    k.b<GenericUser> get();
}
