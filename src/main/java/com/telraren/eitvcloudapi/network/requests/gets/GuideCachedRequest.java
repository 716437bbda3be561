package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.GuideCached;

import java.util.Map;

import k.q.e_2;
import k.q.s;
import k.q.u;

public interface GuideCachedRequest {
    @e_2("cached_guide.json")
    k.b<GuideCached> get(@s() Map<String, String> filter);

    /**
     * Unlike get(), this annotation has no path; cachedGuideUrl is the only address input.
     */
    @e_2
    k.b<GuideCached> getFromInfo(@u String cachedGuideUrl);
}
