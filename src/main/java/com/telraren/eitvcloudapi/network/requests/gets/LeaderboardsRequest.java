package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.Leaderboards;

import java.util.Map;

import k.q.e_2;
import k.q.s;

public interface LeaderboardsRequest {
    /**
     * Fixed path under achievements; filter is the only varying input.
     */
    @e_2("/achievements/leaderboards.json")
    k.b<Leaderboards> get(@s() Map<String, String> filter);
}
