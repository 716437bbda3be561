/*
 * Retrofit GETs of the cached guide as GuideCached: get builds the address from cached_guide.json
 * and the filter entries, while getFromInfo takes a complete address at call time.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.GuideCached;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GuideCachedRequest {
    @GET("cached_guide.json")
    retrofit2.Call<GuideCached> get(@QueryMap() Map<String, String> filter);

    @GET
    retrofit2.Call<GuideCached> getFromInfo(@Url String cachedGuideUrl);
}
