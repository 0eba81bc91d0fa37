/*
 * Serves a forum screen: it lists an artist's topics, loads one topic with its comments or a page
 * of comments, adds a comment, and also exposes follow and coupon calls. Each method hands back
 * the ArtistRepository LiveData unchanged. Besides the general error and loading pair, there are
 * separate flags for the forum, comments, coupon and photos, so a screen can show each load apart.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.ArtistRepository;
import app.model.CommentPage;
import app.model.ForumDetail;
import app.model.ForumTopic;

import java.util.List;

public class ForumViewModel extends AndroidViewModel {
    public ArtistRepository repository;

    public ForumViewModel(@NonNull Application application) {
        super(application);
        repository = ArtistRepository.getInstance();
    }
    public LiveData<List<ForumTopic>> loadForumByArtist(String token, int artistId) {
        return repository.loadForumByArtist(token,artistId);
    }
    public LiveData<ForumDetail> loadForumWithComments(String token,int forumId) {
        return repository.loadForumWithComments(token,forumId);
    }
    public LiveData<Boolean> observeError() {
        return repository.getError();
    }
    public LiveData<Boolean> observeForumLoading() {
        return repository.getForumLoading();
    }
    /**
     * Writes the same log line on every call.
     */
    public LiveData<Boolean> observeCommentError() {
        Log.e("here","loading");
        return repository.getCommentError();
    }
    public LiveData<Boolean> observeCouponError() {
        return repository.getCouponError();
    }
    public LiveData<Boolean> observeLoading() {
        Log.e("here","loading");
       return repository.getLoading();
    }
    public LiveData<Boolean> observePhotosError() {
        Log.e("here","loading");
       return repository.getPhotosError();
    }
    public LiveData<Boolean> observeCommentLoading() {
        return repository.getCommentLoading();
    }
    public LiveData<Boolean> observeCouponLoading() {
        Log.e("here","loading");
       return repository.getCouponLoading();
    }
    /**
     * page is forwarded as given with no range check, so any paging rule, such as where counting
     * starts, belongs to the repository.
     */
    public LiveData<CommentPage> loadForumComments(String token,int forumId,int page) {
        return repository.loadForumComments(token,forumId,page);
    }

    /**
     * Returns a Boolean LiveData rather than a String; forumId is a primitive, but comment passes
     * unchecked, so null or empty text reaches the repository.
     */
    public LiveData<Boolean> addComment(String token,int  forumId, String comment) {
        return repository.addComment(token,forumId,comment);
    }
    /**
     * The server's answer comes through the LiveData once the call has ended.
     */
    public LiveData<String> readValue(String auth, Integer id) {
        return  repository.followArtist(auth,id);
    }
    /**
     * couponId and amount stay strings here; the Integer result comes back through the LiveData.
     */
    public LiveData<Integer> countMatches(String couponId,String amount) {
        return repository.loadCoupon(couponId,amount);
    }
}
