package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.DonationsList;

import java.util.Map;

import k.q.e_2;
import k.q.q;
import k.q.s;

public interface DonationsListRequest {
    /**
     * id fills the user segment of the path; filter narrows the list.
     */
    @e_2("/management/users/{id}/donations.json")
    k.b<DonationsList> get(@q("id") String id, @s() Map<String, String> filter);
}
