package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.instance.Instance;

import k.q.e_2;

public interface InstanceInfoRequest {
    /**
     * No arguments; every call reads the same info.json path.
     */
    @e_2("info.json")
    k.b<Instance> get();
}
