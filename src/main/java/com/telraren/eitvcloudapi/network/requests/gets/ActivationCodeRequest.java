package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.ActivationCode;

import k.q.e_2;

public interface ActivationCodeRequest {
    /**
     * No arguments; every call uses the same fixed path.
     */
    @e_2("/activate_generate.json")
    k.b<ActivationCode> get();
}
