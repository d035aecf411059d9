/*
 * Declares one Retrofit GET request to courses/ that returns a Call of Skill_Bean. Each argument
 * fills either an Authorization or Accept header or a query parameter, and Retrofit leaves out any
 * parameter passed as null.
 */
package com.valvora.MFBOSS.net;

import com.valvora.MFBOSS.bean.Skill_Bean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("courses/?")

    Call<Skill_Bean> getTopRatedMovies(@Header("Authorization") String authorizationPayload, @Header("Accept")
    String accept,@Query("page") String page, @Query("page_size") String page_size, @Query("search") String search, @Query("category") String category ,
                                       @Query("ordering") String ordering, @Query("language") String language, @Query("price") String price);

}
