package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Category;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface CategoryRequest {
    /**
     * The id argument fills {id}; options is passed as given.
     */
    @e_2("categories/{id}.json")
    k.b<Category> get(@q("id") String id, @s() Map<String, String> options);
}
