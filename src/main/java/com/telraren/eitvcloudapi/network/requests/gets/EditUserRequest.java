package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.user.GenericUser;

import k.q.e_2;
import k.q.q;

public interface EditUserRequest {
    /**
     * Sibling of NewUserRequest; both return GenericUser, this one for a given id.
     */
    @e_2("/management/users/{id}/edit.json")
    k.b<GenericUser> get(@q("id") String id);
}
