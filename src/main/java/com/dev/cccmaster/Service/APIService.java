/*
 * Declares the app's HTTP API as a Retrofit interface: each method names a verb and a path
 * relative to the Retrofit base URL, and Retrofit builds the implementation and converts response
 * bodies into the declared model types. Calling a method only builds a Call; nothing goes over the
 * network until the caller executes or enqueues it. Most calls take the Authorization header value
 * as their first argument and pass it through as given, while login, registration, password reset,
 * product listings, cart, address and purchase history calls send none. Many POST calls carry
 * their values as URL query parameters rather than a body.
 */
package com.dev.cccmaster.Service;

import app.model.AddressBody;
import app.model.AddressRequest;
import app.model.Album;
import app.model.AlbumDetail;
import app.model.AlbumSummary;
import app.model.Artist;
import app.model.ArtistAlbums;
import app.model.AddToCartResponse;
import app.model.CartResponse;
import app.model.ChatMessage;
import app.model.CommandeRequest;
import app.model.CommentPage;
import app.model.ForumDetail;
import app.model.ForumTopic;
import app.model.HomeData;
import app.model.Order;
import app.model.CommandeResponse;
import app.model.PurchaseSummary;
import app.model.PagedResult;
import app.model.PayOrder;
import app.model.ProductData;
import app.model.ProductListResponse;
import app.model.SearchResult;
import app.model.SongInfo;
import app.model.StreamAssets;
import app.model.Track;
import app.model.UserInfo;
import app.player.CardInformation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface APIService {

    /**
     * Email and password travel as query parameters in the request URL; the Object result leaves
     * interpreting the returned JSON to the caller.
     */
    @POST("api/login")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<Object> login(@Query("email") String email, @Query("password") String password);

    /**
     * Same endpoint as getFollowedArtist, which omits the Accept and Content-Type headers.
     */
    @GET("api/user_followed_artists")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<List<Artist>> getAllArtist(@Header("Authorization") String token);


    @GET("api/home")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<HomeData>  getHome(@Header("Authorization") String token);


    /**
     * Retrofit substitutes id into {id}; for example id 7 requests api/artist_with_photos/7.
     */
    @GET("api/artist_with_photos/{id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<ArtistAlbums>  getArtistPhotography(@Header("Authorization") String token, @Path("id") int id);



    @GET("api/albums/{artist_id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<List<Album>>  getAlbumsByArtist(@Header("Authorization") String token, @Path("artist_id") int artistId);


    @GET("api/songs/{album_id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<List<SongInfo>>  getSongsByAlbum(@Header("Authorization") String token, @Path("album_id") int albumId);


    @GET("api/photo_album/{album_id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<Album>  getPhotosByAlbum(@Header("Authorization") String token, @Path("album_id") int albumId);



    /**
     * Boxed Integer path values: Retrofit rejects a null artistId with an exception before any
     * request is sent, here and in every other Integer path call.
     */
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    @POST("api/follow_artist/{artist_id}")
    Call<String> followArtist(@Header("Authorization") String token, @Path("artist_id") Integer artistId);


    @Headers({"Accept:application/json","Content-Type:application/json;"})
    @POST("api/unfollow_artist/{artist_id}")
    Call<String> unfollowArtist(@Header("Authorization") String token, @Path("artist_id") Integer artistId);

    /**
     * Same endpoint as search but without a search_input parameter.
     */
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    @POST("api/elastic_search")
    Call<SearchResult> trendSearch(@Header("Authorization") String token);


    /**
     * Retrofit leaves out a null query value, so search with a null searchInput sends the same
     * request as trendSearch.
     */
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    @POST("api/elastic_search")
    Call<SearchResult> search(@Header("Authorization") String token,@Query("search_input") String searchInput);







    /**
     * No Accept or Content-Type headers here; all five values are query parameters, and birthDay
     * is sent in whatever string form the caller formats.
     */
    @POST("api/register")
    Call<Object> sign(@Query("first_name") String firstName, @Query("last_name") String lastName, @Query("email") String email,@Query("password")String password,@Query("birth_day") String birthDay);









    @POST("api/password/create")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<Object> reset(@Query("email")String email);



    @GET("api/user_followed_artists")
    Call<List<Artist>> getFollowedArtist(@Header("Authorization") String token);


 @GET("api/msg_artists")
 @Headers({"Accept:application/json","Content-Type:application/json;"})
 Call<List<Artist>> getListContactArtist(@Header("Authorization") String token);


 @GET("api/conv_with_artist/{id_artist}")
 @Headers({"Accept:application/json","Content-Type:application/json;"})
 Call<List<ChatMessage>> getConversation(@Header("Authorization") String token,@Path("id_artist") Integer artistId);


 /**
  * artistId is a String here while getConversation takes an Integer; Void means the body is
  * ignored and only success or failure reaches the caller.
  */
 @POST("api/send_message")
 Call<Void> sendMessageToArtist(@Header("Authorization") String token, @Query("artist_id") String artistId, @Query("message") String message);






    @GET("api/unviewed_messages")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<Integer> getTotalUnviewedMessage(@Header("Authorization") String token);


    @GET("api/forums/{id_artist}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<List<ForumTopic>> getForumByArtist(@Header("Authorization") String token,@Path("id_artist") Integer artistId);


    @GET("api/forum/{id_forum}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<ForumDetail> getForumWithComments(@Header("Authorization") String token,@Path("id_forum") Integer forumId);


    @Headers({"Accept:application/json","Content-Type:application/json;"})
    @POST("api/comment_forum/{id_forum}")
    Call<String> addComment(@Header("Authorization") String token, @Path("id_forum") Integer forumId, @Query("text") String comment);


    /**
     * page is a primitive int, so it is always sent, unlike boxed values that Retrofit drops when
     * null.
     */
    @GET("api/forum/comments/{id_forum}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<CommentPage> getCommentsByForum(@Header("Authorization") String token,@Path("id_forum") Integer forumId, @Query("page") int page);


    /**
     * A single header string instead of the list used elsewhere. The caller supplies the _method
     * value, and updatePassword does the same.
     */
    @Headers("Content-Type: Application/json; charset=UTF-8")
    @POST("api/edit_user")
    Call<UserInfo> updateEmail(@Header("Authorization") String token, @Query("_method") String method, @Query("email") String email);


    /**
     * Sends only the Authorization header, with no Accept or Content-Type header.
     */
    @GET("api/user")
    Call<UserInfo> getProfile(@Header("Authorization") String token);

    /**
     * As in updateEmail, the _method value and both passwords all go in the query string.
     */
    @Headers("Content-Type: Application/json; charset=UTF-8")
    @POST("api/edit_user_password")
    Call<UserInfo> updatePassword(@Header("Authorization") String token, @Query("_method") String method, @Query("oldPassword") String oldPassword, @Query("password") String password);


    @GET("api/get-diff-artist/{id_artist}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<StreamAssets> getStreamPerArtist(@Header("Authorization") String token, @Path("id_artist") Integer artistId);

    @GET("api/album/{id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<AlbumSummary>  getArtistSongPerAlbum(@Header("Authorization") String token, @Path("id") int id);


    @GET("api/artist_with_videos/{id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<ArtistAlbums>  getArtistVideo(@Header("Authorization") String token, @Path("id") int id);


    @GET("api/pub/paginate/{id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<PagedResult> getArtistPublication(@Header("Authorization") String token, @Path("id") int artistId,@Query("page") int page);


    @POST("api/vue_message/{id_message}")
    Call<String> setVuMessage(@Header("Authorization") String token, @Path("id_message") Integer messageId);

    @GET("api/store/cards")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<List<CardInformation>> getUserCard(@Header("Authorization") String token);


    /**
     * No Authorization header; the converter serializes the AddressRequest into the JSON body.
     */
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    @POST("api/checkout/save-address")
    Call<CartResponse> addAddressToCart(@Body AddressRequest addressRequest);


    @GET("api/pub/{id_pub}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<Track> getPublication(@Header("Authorization") String token, @Path("id_pub") Integer publicationId);

    @GET("api/liked_songs")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<List<AlbumDetail>> getLikedSong(@Header("Authorization") String token);


    /**
     * Liking and disliking are sent as GET requests; the server reply arrives as a String.
     */
    @GET("api/like_song/{song_id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<String> setLikedSong(@Header("Authorization") String token, @Path("song_id") Integer songId);


    @GET("api/dislike_song/{song_id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<String> setDislikedSong(@Header("Authorization") String token, @Path("song_id") Integer songId);


    /**
     * Package name, product id, purchase token and artist id are query parameters; a null
     * artist_id is left out of the URL.
     */
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    @POST("api/payment/android_payment")
    Call<String> payment(@Header("Authorization") String header, @Query("package_name") String packageName, @Query("product_id") String productId, @Query("purchase_token") String purchase_token, @Query("artist_id") Integer artist_id);


    @POST("api/use_coupon")
    Call<Integer> getCoupon(@Header("Authorization") String token, @Query("coupon")String coupon);

    @Headers({"Accept:application/json","Content-Type:application/json;"})
    @POST("api/store_token")
    Call<String> getCouponStore(@Header("Authorization") String token, @Query("artist_id")int artistId);


    /**
     * No Authorization header; the whole list comes back in one ProductListResponse.
     */
    @GET("api/products")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<ProductListResponse> getProducts();


    @GET
    Call<ProductListResponse> getAllProducts(@Url String path,  @Query("kkk")String kkk);





    @FormUrlEncoded
    @Headers({"Accept:application/json"})
    @POST("api/store/pay/{id_order}")
    Call<PayOrder> payOder(@Header("Authorization") String token  ,@Field("card_id") Integer card_id,@Field("emails[]") List<String> emails, @Path("id_order") Integer id_order);



    /**
     * Same endpoint as payOder but posts no form fields.
     */
    @POST("api/store/pay/{id_order}")
    Call<PayOrder> getUrlORder(@Header("Authorization") String token  , @Path("id_order") Integer id_order);



    /**
     * The CommandeRequest is serialized as the JSON body and the reply parsed into
     * CommandeResponse.
     */
    @POST("api/store/order")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<CommandeResponse> setCommandeProduct(@Header("Authorization") String token,@Body CommandeRequest commandeProduct);


    /**
     * Identifies the customer by the email query parameter instead of an Authorization header.
     */
    @POST("api/checkout/cart/add/{product_id}")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<AddToCartResponse> addToCart(@Path("product_id") int productId, @Query("email") String email);


    @GET("api/store/orders")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<List<Order>> getHistoryOrders(@Header("Authorization") String token);


    /**
     * No Authorization header; the customer is chosen only by customerId.
     */
    @GET("api/orders")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<List<PurchaseSummary>> getHistoryPurchases(@Query("customer_id") int customerId);



    /**
     * Returns the raw ResponseBody without conversion; the caller must read or close it to release
     * the connection.
     */
    @POST("api/addresses/create")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<ResponseBody> createAddress(@Body AddressBody addressRequest);


    /**
     * The path has no api/ prefix, so it resolves directly under the base URL.
     */
    @GET("store/products")
    @Headers({"Accept:application/json","Content-Type:application/json;"})
    Call<List<ProductData>> getAllProductsPerArtist();

}
