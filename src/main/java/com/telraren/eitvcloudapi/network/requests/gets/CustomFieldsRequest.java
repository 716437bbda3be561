package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.customfields.CustomFieldsList;

import k.q.e_2;
import k.q.q;

public interface CustomFieldsRequest {
    /**
     * The collection argument is the only input and fills {collection}.
     */
    @e_2("management/{collection}/custom_fields.json")
    k.b<CustomFieldsList> get(@q("collection") String collection);
}
