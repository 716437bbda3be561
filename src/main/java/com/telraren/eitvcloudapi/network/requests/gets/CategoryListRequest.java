package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.CategoryInfoList;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface CategoryListRequest {
    /**
     * No placeholders; narrowing the list is left to filter.
     */
    @e_2("categories.json")
    k.b<CategoryInfoList> get(@s() Map<String, String> filter);
}
