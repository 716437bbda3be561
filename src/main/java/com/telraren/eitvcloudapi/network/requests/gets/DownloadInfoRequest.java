package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.downloads.DownloadInfo;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface DownloadInfoRequest {
    /**
     * Unlike its sibling requests, this path has no .json suffix.
     */
    @e_2("/{collection}/{id}/retrieve")
    k.b<DownloadInfo> get(@q("collection") String collection, @q("id") String id, @s() Map<String, String> options);
}
