/*
 * Wraps the app's HTTP API for artist pages, songs, albums, forums, chat, coupons and payments,
 * turning each enqueued Retrofit call into a LiveData a screen can observe. Most methods create a
 * fresh MutableLiveData, set a loading flag on and an error flag off, enqueue the call and return
 * at once; the callback later posts a body, a status code or null and clears the flag. Many
 * methods share one loading and error pair, while songs, albums, comments and coupons have their
 * own pairs. All of them call setValue directly, so callers must be on the main thread, where
 * Retrofit on Android also delivers callbacks.
 */
package app.artist.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.AlbumSummary;
import app.model.Album;
import app.model.Artist;
import app.model.ArtistAlbums;
import app.model.ChatMessage;
import app.model.CommentPage;
import app.model.ForumDetail;
import app.model.ForumTopic;
import app.model.MessageResponse;
import app.model.PagedResult;
import app.model.SongInfo;
import app.model.StreamAssets;
import app.model.Track;

import app.ui.widgets.ApiServiceProvider;

import com.dev.cccmaster.Service.APIService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtistRepository {
    public MessageResponse chatState = new MessageResponse();
    /**
     * Created lazily by getInstance and returned on every later call; the constructor is public
     * too, and an instance built with it has its own flags that observers of the shared one never
     * see.
     */
    public static ArtistRepository instance;

    /**
     * Busy flag shared by the publication, photography, video, publication, stream, forum,
     * conversation, contact and addComment calls, so when two of them overlap the first answer
     * sets it false while the other is still pending.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * This pair is written only by loadForumComments, and setCommentLoading or setCommentError can
     * swap either object for another.
     */
    public MutableLiveData<Boolean> commentLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> commentError = new MutableLiveData<>();
    public MutableLiveData<Boolean> error = new MutableLiveData<>();
    /**
     * Returned by addComment as its result, so every caller of addComment observes this one
     * object.
     */
    public MutableLiveData<Boolean> commentAdded = new MutableLiveData<>();

    /**
     * Set once in the constructor from ApiServiceProvider; every request in this class goes
     * through it.
     */
    public APIService apiService;
    public MutableLiveData<Boolean> couponError = new MutableLiveData<>();
    public MutableLiveData<Boolean> couponLoading = new MutableLiveData<>();
    /**
     * Set true by addComment on a 2xx answer and set false nowhere in this class, so once true it
     * stays true for the life of the instance.
     */
    public Boolean commentSucceeded = false;

    public MutableLiveData<Boolean> forumLoading = new MutableLiveData<>();
    /**
     * Later calls return the same object, so flags set by one screen are seen by any other screen
     * observing through this instance.
     */
    public static ArtistRepository getInstance(){
        if (instance == null){
            instance = new ArtistRepository();
        }
        return instance;
    }

    public MutableLiveData<Boolean> photosError = new MutableLiveData<>();
    /**
     * Albums pair, written only by loadAlbumsByArtist.
     */
    public MutableLiveData<Boolean> albumsError = new MutableLiveData<>();
    public MutableLiveData<Boolean> albumsLoading = new MutableLiveData<>();
    /**
     * Songs pair, written by both loadArtistSongPerAlbum and loadSongsByAlbum, so overlapping
     * calls of the two share one busy state.
     */
    public MutableLiveData<Boolean> songsError = new MutableLiveData<>();
    public MutableLiveData<Boolean> songsLoading = new MutableLiveData<>();

    public ArtistRepository(){
        apiService  = ApiServiceProvider.getApiService();
    }

    /**
     * Fetches one page of an artist's publications. Its response handling recurs in most load
     * methods here: a 404 has a null body in Retrofit, so only the second branch runs, setting
     * error and clearing loading while result never gets a value; a 200 with an empty body runs
     * both branches, posting null and then setting error; a 201 with a body matches neither
     * branch, so loading stays true.
     */
    public LiveData<PagedResult> loadArtistPublication(String token, int id,int currentPage){
        final MutableLiveData<PagedResult> result = new MutableLiveData<>();
        // Set before enqueueing so an observer sees the busy state before any answer can arrive.
        loading.setValue(true);
        error.setValue(false);
        apiService.getArtistPublication(token,id,currentPage).enqueue(new Callback<PagedResult>() {
            @Override
            public void onResponse(Call<PagedResult> call, Response<PagedResult> response) {

                if (response.code()== 200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }



            }

            // Network and conversion failures come here instead of onResponse; result keeps no
            // value, so observers learn of the failure only through error.
            @Override
            public void onFailure(Call<PagedResult> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    /**
     * Fetches the artist's photo albums in an ArtistAlbums, with the same flag handling as
     * loadArtistPublication.
     */
    public LiveData<ArtistAlbums> loadArtistPhotography(String token, int artistId){
        final MutableLiveData<ArtistAlbums> result = new MutableLiveData<>();
        loading.setValue(true);
        error.setValue(false);
        apiService.getArtistPhotography(token,artistId).enqueue(new Callback<ArtistAlbums>() {
            @Override
            public void onResponse(Call<ArtistAlbums> call, Response<ArtistAlbums> response) {

                if (response.code()== 200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }



            }

            @Override
            public void onFailure(Call<ArtistAlbums> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    /**
     * Reports through songsLoading and songsError instead of the shared pair, so observers of the
     * general loading flag are not affected by this call.
     */
    public LiveData<AlbumSummary> loadArtistSongPerAlbum(String token, int id){
        final MutableLiveData<AlbumSummary> result = new MutableLiveData<>();
        songsLoading.setValue(true);
        songsError.setValue(false);
        apiService.getArtistSongPerAlbum(token,id).enqueue(new Callback<AlbumSummary>() {
            @Override
            public void onResponse(Call<AlbumSummary> call, Response<AlbumSummary> response) {

                if (response.code()== 200){
                    result.setValue(response.body());
                    songsLoading.setValue(false);
                }
                if(response.body() == null)
                {
                    songsError.setValue(true);
                    songsLoading.setValue(false);
                }



            }

            @Override
            public void onFailure(Call<AlbumSummary> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                songsLoading.setValue(false);
                songsError.setValue(true);
            }
        });
        return result;
    }

    /**
     * Returns videos in the same ArtistAlbums shape as loadArtistPhotography over the same shared
     * pair, so running both at once lets the first answer clear loading for both.
     */
    public LiveData<ArtistAlbums> loadArtistVideos(String token, int artistId){
        final MutableLiveData<ArtistAlbums> result = new MutableLiveData<>();
        loading.setValue(true);
        error.setValue(false);
        apiService.getArtistVideo(token,artistId).enqueue(new Callback<ArtistAlbums>() {
            @Override
            public void onResponse(Call<ArtistAlbums> call, Response<ArtistAlbums> response) {

                if (response.code()== 200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }



            }

            @Override
            public void onFailure(Call<ArtistAlbums> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    /**
     * Loads one publication as a Track, with the same 200 and null-body handling as
     * loadArtistPublication.
     */
    public LiveData<Track> loadPublication(String token, Integer id){
        final MutableLiveData<Track> result = new MutableLiveData<>();
        loading.setValue(true);
        error.setValue(false);
        apiService.getPublication(token,id).enqueue(new Callback<Track>() {
            @Override
            public void onResponse(Call<Track> call, Response<Track> response) {

                if (response.code()== 200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }



            }

            @Override
            public void onFailure(Call<Track> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }



    /**
     * Touches no loading or error flag, so callers learn the outcome only from the posted value.
     */
    public LiveData<String> dislikeSong(String token, Integer id){
        final MutableLiveData<String> result = new MutableLiveData<>();
        apiService.setDislikedSong(token,id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Posts this call's body, null for an error status or a failure. likeSong and
                // followArtist answer the same way.
                result.setValue(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                result.setValue(null);
            }
        });
        return result;
    }


    /**
     * Same handling as dislikeSong: the body on success, null for an error status or a failed
     * call.
     */
    public LiveData<String> likeSong(String token, Integer id){
        final MutableLiveData<String> result = new MutableLiveData<>();
        apiService.setLikedSong(token,id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                result.setValue(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                result.setValue(null);
            }
        });
        return result;
    }

    public LiveData<Boolean> getAlbumsLoading() {
        return albumsLoading;
    }

    /**
     * Posts the body, which Retrofit leaves null for a non-2xx answer; a failed call posts
     * nothing, so observers receive no value at all in that case.
     */
    public LiveData<String> loadVuMessage(String token, int id){
        final MutableLiveData<String> result = new MutableLiveData<>();
        apiService.setVuMessage(token,id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                result.setValue(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

        return result;
    }

    /**
     * Returns the mutable type, so callers can write the flag too; it returns whatever object the
     * field holds now, which setCommentLoading can replace.
     */
    public MutableLiveData<Boolean> getCommentLoading() {
        return commentLoading;
    }

    public LiveData<Boolean> getCouponLoading() {
        return couponLoading;
    }

    public LiveData<Boolean> getSongsLoading() {
        return songsLoading;
    }

    /**
     * Posts the body for every HTTP answer and sets songsError false on each of them: a 500 posts
     * null with songsError false, and only a failed call sets songsError true.
     */
    public LiveData<List<SongInfo>> loadSongsByAlbum(String token, int id){
        final MutableLiveData<List<SongInfo>> result = new MutableLiveData<>();
        songsLoading.setValue(true);
        songsError.setValue(false);
        apiService.getSongsByAlbum(token,id).enqueue(new Callback<List<SongInfo>>() {
            @Override
            public void onResponse(Call<List<SongInfo>> call, Response<List<SongInfo>> response) {
                result.setValue(response.body());
                // Concatenating result logs the LiveData holder's toString, not the song list it
                // carries.
                Log.e("da****",""+result);
                songsLoading.setValue(false);
                songsError.setValue(false);
            }

            @Override
            public void onFailure(Call<List<SongInfo>> call, Throwable t) {
                songsLoading.setValue(false);
                songsError.setValue(true);
            }
        });
        return result;
    }

    /**
     * Touches no flag; posts the body, null for a non-2xx answer, and posts nothing when the call
     * fails.
     */
    public LiveData<String> loadCouponStore(String token, int id){
        final MutableLiveData<String> result = new MutableLiveData<>();
        apiService.getCouponStore(token,id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                result.setValue(response.body());
                Log.e("da****",""+result);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
        return result;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }


    public LiveData<Boolean> getPhotosError() {
        return photosError;
    }

    /**
     * Touches no flag: only a 200 posts a value, so a refused answer or a failed call leaves the
     * result without any value.
     */
    public LiveData<Album> loadPhotosByAlbum(String token, int id){
        final MutableLiveData<Album> result = new MutableLiveData<>();
        apiService.getPhotosByAlbum(token,id).enqueue(new Callback<Album>() {
            @Override
            public void onResponse(Call<Album> call, Response<Album> response) {
                if (response.code()==200){
                    result.setValue(response.body());
                }
                if(response.body() == null)
                {

                }
            }

            @Override
            public void onFailure(Call<Album> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);

            }
        });
        return result;
    }

    /**
     * Loads one page of a forum's comments over commentLoading and commentError. A 200 posts only
     * with a non-null body; a 200 without a body, or a 404, sets commentError instead. The
     * callbacks read the two fields when they run, so a flag swapped in by setCommentLoading or
     * setCommentError between send and answer is the one updated.
     */
    public LiveData<CommentPage> loadForumComments(String token, Integer id, int page){
        final MutableLiveData<CommentPage> result = new MutableLiveData<>();
        commentLoading.setValue(true);
        commentError.setValue(false);
        apiService.getCommentsByForum(token,id,page).enqueue(new Callback<CommentPage>() {
            @Override
            public void onResponse(Call<CommentPage> call, Response<CommentPage> response) {

                if (response.code()== 200 && response.body() != null){
                    // The body was checked for null in the condition above, so getCurrentPage runs
                    // on a real object here.
                    Log.e("RESPONSE_COMMENT",""+response.body().getCurrentPage() );
                    result.setValue(response.body());
                    commentLoading.setValue(false);
                }
                if(response.body() == null)
                {   Log.e("RESPONSE_COMMENT","NULL" );
                    commentError.setValue(true);
                    commentLoading.setValue(false);
                }



            }

            @Override
            public void onFailure(Call<CommentPage> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                Log.e("Error", "onFailure: ", t);
                commentLoading.setValue(false);
                commentError.setValue(true);
            }
        });
        return result;
    }

    /**
     * Loads the artist's stream data with the same flag handling as loadArtistPublication.
     */
    public LiveData<StreamAssets> loadStreamPerArtist(String token, Integer id){
        final MutableLiveData<StreamAssets> result = new MutableLiveData<>();
        loading.setValue(true);
        error.setValue(false);
        apiService.getStreamPerArtist(token,id ).enqueue(new Callback<StreamAssets>() {
            @Override
            public void onResponse(Call<StreamAssets> call, Response<StreamAssets> response) {
                if (response.code()== 200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<StreamAssets> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    /**
     * Reports through the shared loading and error pair; forumLoading is not written here, so
     * observers of getForumLoading see nothing from this call.
     */
    public LiveData<List<ForumTopic>> loadForumByArtist(String token, Integer id){
        final MutableLiveData<List<ForumTopic>> result = new MutableLiveData<>();
        loading.setValue(true);
        error.setValue(false);
        apiService.getForumByArtist(token,id ).enqueue(new Callback<List<ForumTopic>>() {
            @Override
            public void onResponse(Call<List<ForumTopic>> call, Response<List<ForumTopic>> response) {
                if (response.code()== 200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<List<ForumTopic>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    /**
     * Loads one forum topic together with its comments, with the same 200 and null-body handling
     * as loadArtistPublication.
     */
    public LiveData<ForumDetail> loadForumWithComments(String token, Integer id){
        final MutableLiveData<ForumDetail> result = new MutableLiveData<>();
        loading.setValue(true);
        error.setValue(false);
        apiService.getForumWithComments(token,id ).enqueue(new Callback<ForumDetail>() {
            @Override
            public void onResponse(Call<ForumDetail> call, Response<ForumDetail> response) {
                if (response.code()== 200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<ForumDetail> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    /**
     * Loads the chat with one artist over the shared pair, so a conversation refresh and any other
     * shared-pair load clear each other's busy state.
     */
    public LiveData<List<ChatMessage>> loadConversation(String token, int artistId)
    {
        final MutableLiveData<List<ChatMessage>> result = new MutableLiveData<>();
        loading.setValue(true);
        error.setValue(false);

        apiService.getConversation(token, artistId).enqueue(new Callback<List<ChatMessage>>() {
            @Override
            public void onResponse(Call<List<ChatMessage>> call, Response<List<ChatMessage>> response) {
                if (response.code()== 200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<List<ChatMessage>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    public LiveData<Boolean> getSongsError() {
        return songsError;
    }

    /**
     * Observers still attached to the replaced object stop receiving updates and must observe
     * again through getCommentLoading.
     */
    public void setCommentLoading(MutableLiveData<Boolean> commentLoading) {
        this.commentLoading = commentLoading;
    }

    public LiveData<Boolean> getForumLoading() {
        return forumLoading;
    }

    public MutableLiveData<Boolean> getCommentError() {
        return commentError;
    }

    public LiveData<Boolean> getCouponError() {
        return couponError;
    }

    public LiveData<Boolean> getError() {
        return error;
    }

    public LiveData<Boolean> getAlbumsError() {
        return albumsError;
    }

    /**
     * Sets loading until the answer or failure, clears error and resets commentAdded before
     * sending; commentAdded turns true once the server has stored the comment.
     */
    public LiveData<Boolean>  addComment(String token, Integer id, String message){
        // Besides the flags, the shared commentAdded is reset to false here, which every earlier
        // caller of addComment also sees.
        loading.setValue(true);
        error.setValue(false);
        commentAdded.setValue(false);
        apiService.addComment(token,id,message ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Only an answer that says the comment was stored (2xx) reports it added.
                if (response.isSuccessful()) {
                    // A 200 and a 201 both count here, since isSuccessful accepts any 2xx status.
                    commentSucceeded = true;
                    commentAdded.setValue(true);
                }
                loading.setValue(false);

            }

            // A failed call only clears loading; error stays false and commentAdded stays false.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loading.setValue(false);

            }
        });
        // The same shared object is returned on every call, not a fresh LiveData per comment.
        return commentAdded;
    }


    /**
     * Touches no flag; the outcome reaches callers only through the returned value.
     */
    public LiveData<String> followArtist(String token, Integer id){
        final MutableLiveData<String> result = new MutableLiveData<>();
        apiService.followArtist(token,id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a 200 answer's body says the artist is followed; any other posts null.
                result.setValue(response.code()==200 ? response.body() : null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // After logging, null is posted, so observers get null both for a refused answer
                // and for a failed call.
                Log.e("Error", "onFailure: ", t);
                result.setValue(null);
            }
        });
        return result;
    }

    /**
     * Loads the artists offered as chat contacts, with the same flag handling as
     * loadArtistPublication.
     */
    public LiveData<List<Artist>> loadContactArtists(String token){
        final MutableLiveData<List<Artist>> result = new MutableLiveData<>();
        loading.setValue(true);
        error.setValue(false);
        apiService.getListContactArtist(token).enqueue(new Callback<List<Artist>>() {
            @Override
            public void onResponse(Call<List<Artist>> call, Response<List<Artist>> response) {
                if (response.code()== 200){
                    result.setValue(response.body());
                    loading.setValue(false);
                }
                if(response.body() == null)
                {
                    error.setValue(true);
                    loading.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<List<Artist>> call, Throwable t) {
                Log.e("Error", "onFailure: ", t);
                loading.setValue(false);
                error.setValue(true);
            }
        });
        return result;
    }

    /**
     * Returns nothing to observe: any HTTP answer, error statuses included, only logs "sent", and
     * a failed call is dropped without a log.
     */
    public void sendMessageToArtist(String token, String artistId, String message)
    {
        apiService.sendMessageToArtist(token, artistId, message).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.e("msg","sent");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * Posts the HTTP status code, not the body, so observers compare numbers: a 200 with a body
     * posts 200 and leaves couponError false, while a 404 posts 404 and, its body being null, also
     * sets couponError true.
     */
    public LiveData<Integer> loadCoupon(String token, String code){
        couponLoading.setValue(true);
        couponError.setValue(false);
        final MutableLiveData<Integer> result = new MutableLiveData<>();
        apiService.getCoupon(token,code).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {

                result.setValue(response.code());
                // Logs the LiveData holder, not the posted code.
                Log.e("code",""+result);
                couponLoading.setValue(false);
                if(response.body() == null)
                {
                    couponError.setValue(true);
                    couponLoading.setValue(false);
                }

            }

            // Ends with couponLoading false and couponError true for any failed call.
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                result.setValue(t.hashCode());
                Log.e("code error",""+result.getValue());

                couponLoading.setValue(false);
                couponError.setValue(true);

            }
        });

        return result;
    }

    public void setCommentError(MutableLiveData<Boolean> commentError) {
        this.commentError = commentError;
    }

    /**
     * Posts the body for every HTTP answer and sets albumsError false even for error statuses, so
     * a 404 posts null with no error; only a failed call sets albumsError true.
     */
    public LiveData<List<Album>> loadAlbumsByArtist(String token, int id){
        final MutableLiveData<List<Album>> result = new MutableLiveData<>();
        albumsLoading.setValue(true);
        albumsError.setValue(false);
        apiService.getAlbumsByArtist(token,id).enqueue(new Callback<List<Album>>() {
            @Override
            public void onResponse(Call<List<Album>> call, Response<List<Album>> response) {
                result.setValue(response.body());
                Log.e("da****",""+result);
                albumsLoading.setValue(false);
                albumsError.setValue(false);
            }

            @Override
            public void onFailure(Call<List<Album>> call, Throwable t) {
                albumsLoading.setValue(false);
                albumsError.setValue(true);
            }
        });
        return result;
    }

    /**
     * Passes card number, cvv, expiry date and amount to the payment request and posts the body,
     * null for a non-2xx answer; a failed call posts nothing, and no flag is touched.
     */
    public LiveData<String> makePayment(String token, String number, String cvv, String exp_date, Integer amount)
    {
        final MutableLiveData<String> result = new MutableLiveData<String>();

        apiService.payment(token,  number,  cvv,  exp_date,  amount).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                result.setValue(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

        return result;
    }
}
