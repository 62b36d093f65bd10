/*
 * Declares the one user-search endpoint; text, page and size go as query parameters.
 */
package com.lanvalix.net;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The search server part.
 */
public interface SearchService {

    @GET("search/users")
    Call<ResponseBody> userElasticSearch(@Query("text") String text, @Query("page") int page, @Query("size") int size);
}
