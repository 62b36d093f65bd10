package com.lanvalix.net;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * The common server part: sticker packs, roam cities, backgrounds, pay-data files and the socket
 * server list. The token is sent as a query parameter.
 */
public interface CommonService {

    @GET("common/paster/packs")
    Call<ResponseBody> pasterPackInfos(@Query("token") String token);

    @GET("common/paster/recommend")
    Call<ResponseBody> pasterPackInfosRecommend(@Query("token") String token);

    @GET("common/paster/pack")
    Call<ResponseBody> getPasterPack(@Query("token") String token, @Query("packId") String packId);

    @GET("common/paster/author")
    Call<ResponseBody> getPasterAuthor(@Query("token") String token, @Query("authorId") String authorId);

    @GET("common/roam/cities")
    Call<ResponseBody> userRoamList(@Query("token") String token);

    @GET("common/image/bg")
    Call<ResponseBody> imageBg();

    @GET("common/pay/data")
    Call<ResponseBody> payDataJson(@Query("token") String token, @Query("file") String file);

    @GET("common/socket/servers")
    Call<ResponseBody> newSocketServerList();

    /** A file of the file server (a voice intro ...) by its fid, streamed. */
    @Streaming
    @GET("file/{fid}")
    Call<ResponseBody> downloadFile(@Path("fid") String fid);
}
