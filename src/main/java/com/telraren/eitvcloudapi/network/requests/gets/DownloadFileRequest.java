package com.telraren.eitvcloudapi.network.requests.gets;

import i.d0;

import k.q.e_2;
import k.q.u;

public interface DownloadFileRequest {
    /**
     * The annotation carries no path, so fileUrl is the only address input.
     */
    @e_2
    k.b<d0> downloadFile(@u String fileUrl);
}
