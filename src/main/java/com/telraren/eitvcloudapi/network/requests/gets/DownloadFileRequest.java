/*
 * Retrofit GET whose whole address comes from fileUrl at call time; the raw ResponseBody is
 * returned.
 */
package com.telraren.eitvcloudapi.network.requests.gets;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadFileRequest {
    @GET
    retrofit2.Call<ResponseBody> downloadFile(@Url String fileUrl);
}
