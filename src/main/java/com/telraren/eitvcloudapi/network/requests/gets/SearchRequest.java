package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Search;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface SearchRequest {
    @e_2("search.json")
    k.b<Search> search(@s() Map<String, String> filter);

    /**
     * Same path as search(); only the caller's filter tells the two calls apart.
     */
    @e_2("search.json")
    k.b<Search> searchCategories(@s() Map<String, String> filter);

    @e_2("channels/{channelId}.json")
    k.b<Search> searchChannel(@q("channelId") String channelId, @s() Map<String, String> filter);
}
