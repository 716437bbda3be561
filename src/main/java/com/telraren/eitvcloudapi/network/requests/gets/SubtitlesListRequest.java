/*
 * Retrofit GET of a media item's subtitles.json, relative to the base URL, parsed into
 * SubtitleList.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.SubtitleList;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SubtitlesListRequest {
    @GET("{collection}/{id}/subtitles.json")
    retrofit2.Call<SubtitleList> get(@Path("collection") String collection, @Path("id") String id);
}
