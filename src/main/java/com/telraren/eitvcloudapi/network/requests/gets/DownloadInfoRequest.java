/*
 * Retrofit GET of download information for one item of a collection, read as DownloadInfo; this
 * path has no .json suffix and starts at the host root.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.downloads.DownloadInfo;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DownloadInfoRequest {
    @GET("/{collection}/{id}/retrieve")
    retrofit2.Call<DownloadInfo> get(@Path("collection") String collection, @Path("id") String id, @QueryMap() Map<String, String> options);
}
