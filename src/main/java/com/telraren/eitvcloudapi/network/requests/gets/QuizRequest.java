package com.telraren.eitvcloudapi.network.requests.gets;

import com.telraren.eitvcloudapi.model.quizzes.QuizMedia;

import k.q.e_2;
import k.q.q;

public interface QuizRequest {
    /**
     * id fills {id}; there is no options map, unlike most single-item requests.
     */
    @e_2("quizzes/{id}.json")
    k.b<QuizMedia> get(@q("id") String id);
}
