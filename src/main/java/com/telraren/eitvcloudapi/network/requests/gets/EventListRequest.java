package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.EventMediaInfoList;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface EventListRequest {
    /**
     * Fixed path; the filter map carries all selection.
     */
    @e_2("events.json")
    k.b<EventMediaInfoList> get(@s() Map<String, String> filter);
}
