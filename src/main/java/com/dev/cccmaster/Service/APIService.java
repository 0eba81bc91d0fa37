package com.dev.cccmaster.Service;

import app.model.AddressBody;
import app.model.AddressRequest;
import app.model.Album;
import app.model.AlbumDetail;
import app.model.AlbumSummary;
import app.model.Artist;
import app.model.ArtistAlbums;
import app.model.ArtistAlbumsWrapper;
import app.model.CartItem2;
import app.model.CartResponse;
import app.model.ChatMessage;
import app.model.CommandeRequest;
import app.model.CommentPage;
import app.model.ForumDetail;
import app.model.ForumTopic;
import app.model.HomeData;
import app.model.Order;
import app.model.Order2;
import app.model.OrderSummary2;
import app.model.PagedResult;
import app.model.PayOrder;
import app.model.ProductData;
import app.model.ProductListResponse;
import app.model.SearchResult;
import app.model.Song2;
import app.model.StreamAssets;
import app.model.Track;
import app.model.UserInfo;
import app.player.CardInformation;

import java.util.List;

import k.b_2;
import k.r.a_2;
import k.r.c_2;
import k.r.e_2;
import k.r.f_2;
import k.r.i_2;
import k.r.k_2;
import k.r.o;
import k.r.s;
import k.r.t;
import k.r.x;

import okhttp3.ResponseBody;

/**
 * Server endpoints, one method per call. Calls that take a token pass it under the name
 * Authorization; calls without a token parameter send none.
 */
public interface APIService {

    @o("api/login")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<Object> login(@t("email") String email, @t("password") String password);

    /**
     * Same path as getFollowedArtist, which differs only in having no header list.
     */
    @f_2("api/user_followed_artists")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<List<Artist>> getAllArtist(@i_2("Authorization") String token);


    @f_2("api/home")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<HomeData>  getHome(@i_2("Authorization") String token);


    /**
     * Each {name} in a path is paired with the parameter whose annotation repeats that name, so
     * rename both together.
     */
    @f_2("api/artist_with_photos/{id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<ArtistAlbums>  getArtistPhotography(@i_2("Authorization") String token, @s("id") int id);



    @f_2("api/albums/{artist_id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<List<Album>>  getAlbumsByArtist(@i_2("Authorization") String token, @s("artist_id") int id);


    @f_2("api/songs/{album_id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<List<Song2>>  getSongsByAlbum(@i_2("Authorization") String token, @s("album_id") int id);


    @f_2("api/photo_album/{album_id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<Album>  getPhotosByAlbum(@i_2("Authorization") String token, @s("album_id") int id);



    @k_2({"Accept:application/json","Content-Type:application/json;"})
    @o("api/follow_artist/{artist_id}")
    b_2<String> followartist(@i_2("Authorization") String header, @s("artist_id") Integer id);


    @k_2({"Accept:application/json","Content-Type:application/json;"})
    @o("api/unfollow_artist/{artist_id}")
    b_2<String> unfollowartist(@i_2("Authorization") String header, @s("artist_id") Integer id);

    /**
     * Same endpoint as search, sent without search_input.
     */
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    @o("api/elastic_search")
    b_2<SearchResult> trendSearch(@i_2("Authorization") String token);


    @k_2({"Accept:application/json","Content-Type:application/json;"})
    @o("api/elastic_search")
    b_2<SearchResult> search(@i_2("Authorization") String token,@t("search_input") String search_input);







    /**
     * Registration takes no token; all five values are passed by name, birth_day as a String.
     */
    @o("api/register")
    b_2<Object> sign(@t("first_name") String firstName, @t("last_name") String lastName, @t("email") String email,@t("password")String password,@t("birth_day") String birthDay);









    /**
     * Only the email is passed, with no token.
     */
    @o("api/password/create")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<Object> reset(@t("email")String email);



    @f_2("api/user_followed_artists")
    b_2<List<Artist>> getFollowedArtist(@i_2("Authorization") String token);


 @f_2("api/msg_artists")
 @k_2({"Accept:application/json","Content-Type:application/json;"})
 b_2<List<Artist>> getListContactArtist(@i_2("Authorization") String token);


 @f_2("api/conv_with_artist/{id_artist}")
 @k_2({"Accept:application/json","Content-Type:application/json;"})
 b_2<List<ChatMessage>> getConversation(@i_2("Authorization") String token,@s("id_artist") Integer id_artist);


 /**
  * artistId is a String here, whereas the other calls take the artist id as a number.
  */
 @o("api/send_message")
 b_2<Void> sendMessageToArtist(@i_2("Authorization") String header, @t("artist_id") String artistId, @t("message") String str);






    @f_2("api/unviewed_messages")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<Integer> getTotalUnviewedMessage(@i_2("Authorization") String token);


    @f_2("api/forums/{id_artist}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<List<ForumTopic>> getForumByArtist(@i_2("Authorization") String token,@s("id_artist") Integer id_artist);


    @f_2("api/forum/{id_forum}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<ForumDetail> getForumWithComments(@i_2("Authorization") String token,@s("id_forum") Integer id_forum);


    @k_2({"Accept:application/json","Content-Type:application/json;"})
    @o("api/comment_forum/{id_forum}")
    b_2<String> addComment(@i_2("Authorization") String header, @s("id_forum") Integer id, @t("text") String comment);


    /**
     * The page number is passed alongside the forum id; getArtistPublication takes page the same
     * way.
     */
    @f_2("api/forum/comments/{id_forum}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<CommentPage> getCommentsByForum(@i_2("Authorization") String token,@s("id_forum") Integer id_forum, @t("page") int page);


    /**
     * A single header string instead of the list used elsewhere. The caller supplies the _method
     * value, and update_password does the same.
     */
    @k_2("Content-Type: Application/json; charset=UTF-8")
    @o("api/edit_user")
    b_2<UserInfo> update_email(@i_2("Authorization") String header, @t("_method") String method, @t("email") String email);


    @f_2("api/user")
    b_2<UserInfo> getProfile(@i_2("Authorization") String token);

    @k_2("Content-Type: Application/json; charset=UTF-8")
    @o("api/edit_user_password")
    b_2<UserInfo> update_password(@i_2("Authorization") String header, @t("_method") String method, @t("oldPassword") String oldPassword, @t("password") String password);


    @f_2("api/get-diff-artist/{id_artist}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<StreamAssets> getStreamPerArtist(@i_2("Authorization") String header, @s("id_artist") Integer id_artist);

    @f_2("api/album/{id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<AlbumSummary>  getArtistSongPerAlbum(@i_2("Authorization") String token, @s("id") int id);


    @f_2("api/artist_with_videos/{id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<ArtistAlbumsWrapper>  getArtistVideo(@i_2("Authorization") String token, @s("id") int id);


    @f_2("api/pub/paginate/{id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<PagedResult> getArtistPublication(@i_2("Authorization") String header, @s("id") int artist,@t("page") int page);


    @o("api/vue_message/{id_message}")
    b_2<String> setVuMessage(@i_2("Authorization") String header, @s("id_message") Integer id_message);

    @f_2("api/store/cards")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<List<CardInformation>> getUserCard(@i_2("Authorization") String token);


    /**
     * There is no token parameter; everything sent comes from addressRequest.
     */
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    @o("api/checkout/save-address")
    b_2<CartResponse> addAdressToCard(@a_2 AddressRequest addressRequest);


    @f_2("api/pub/{id_pub}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<Track> getPublication(@i_2("Authorization") String token, @s("id_pub") Integer id_public);

    @f_2("api/liked_songs")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<List<AlbumDetail>> getLikedSong(@i_2("Authorization") String token);


    /**
     * Like and dislike take only the song id and return a plain String.
     */
    @f_2("api/like_song/{song_id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<String> setLikedSong(@i_2("Authorization") String header, @s("song_id") Integer song_id);


    @f_2("api/dislike_song/{song_id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<String> setDislikedSong(@i_2("Authorization") String header, @s("song_id") Integer song_id);


    @k_2({"Accept:application/json","Content-Type:application/json;"})
    @o("api/payment/android_payment")
    b_2<String> payment(@i_2("Authorization") String header, @t("package_name") String packageName, @t("product_id") String productId, @t("purchase_token") String purchase_token, @t("artist_id") Integer artist_id);


    @o("api/use_coupon")
    b_2<Integer> getCoupon(@i_2("Authorization") String token, @t("coupon")String coupon);

    @k_2({"Accept:application/json","Content-Type:application/json;"})
    @o("api/store_token")
    b_2<String> getCouponStore(@i_2("Authorization") String token, @t("artist_id")int artistId);


    /**
     * Fixed path with no token, unlike getAllProducts below.
     */
    @f_2("api/products")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<ProductListResponse> getAllProductsff();


    /**
     * No path is fixed on this method; the caller passes it in path, along with kkk.
     */
    @f_2
    b_2<ProductListResponse> getAllProducts(@x String path,  @t("kkk")String kkk);





    /**
     * payOder and getUrlORder share this path. getUrlORder sends only the token and order id,
     * without card_id or emails.
     */
    @e_2
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    @o("api/store/pay/{id_order}")
    b_2<PayOrder> payOder(@i_2("Authorization") String token  ,@c_2("card_id") Integer card_id,@c_2("emails[]") List<String> emails, @s("id_order") Integer id_order);



    @o("api/store/pay/{id_order}")
    b_2<PayOrder> getUrlORder(@i_2("Authorization") String token  , @s("id_order") Integer id_order);



    @o("api/store/order")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<Order2> setCommandeProduct(@i_2("Authorization") String token,@a_2 CommandeRequest commandeProduct);


    /**
     * Adding to the cart is keyed by product id and email, with no token.
     */
    @o("api/checkout/cart/add/{product_id}")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<CartItem2> getCommandProduct(@s("product_id") int product_id, @t("email") String email);


    @f_2("api/store/orders")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<List<Order>> getHistoryOrders(@i_2("Authorization") String token);


    /**
     * Purchases are looked up by customer_id rather than by token.
     */
    @f_2("api/orders")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<List<OrderSummary2>> getHistoryPurchases(@t("customer_id") int customer_id);



    @o("api/addresses/create")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<ResponseBody> createAddress(@a_2 AddressBody addressRequest);


    /**
     * The only path here that does not start with api/.
     */
    @f_2("store/products")
    @k_2({"Accept:application/json","Content-Type:application/json;"})
    b_2<List<ProductData>> getAllProductsPerArtist();

}
