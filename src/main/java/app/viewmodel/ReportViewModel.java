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

/**
 * Screen wrapper over ArtistRepository. Every method forwards its arguments unchanged, so paging
 * and error handling belong to the repository.
 */
public class ReportViewModel extends AndroidViewModel {
    public ArtistRepository repository;

    public ReportViewModel(@NonNull Application application) {
        super(application);
        // The repository comes from getInstance rather than being built here, so the flags read
        // below are whatever that instance holds.
        repository = ArtistRepository.getInstance();
    }
    public LiveData<List<ForumTopic>> loadItems(String id, int page) {
        return repository.loadForumByArtist(id,page);
    }
    public LiveData<ForumDetail> loadDetail(String id,int page) {
        return repository.loadForumWithComments(id,page);
    }
    public LiveData<Boolean> observeBusy() {
        return repository.getError();
    }
    public LiveData<Boolean> observeSaving() {
        return repository.getForumLoading();
    }
    /**
     * Reads the comment-error flag, not a loading flag, and writes the same log line on every
     * call.
     */
    public LiveData<Boolean> observeLoading() {
        Log.e("here","loading");
        return repository.getCommentError();
    }
    public LiveData<Boolean> observeOffline() {
        return repository.getCouponError();
    }
    public LiveData<Boolean> observeSyncing() {
        Log.e("here","loading");
       return repository.getLoading();
    }
    public LiveData<Boolean> observeFailed() {
        Log.e("here","loading");
       return repository.getPhotosError();
    }
    public LiveData<Boolean> observeEmpty() {
        return repository.getCommentLoading();
    }
    public LiveData<Boolean> observeClosed() {
        Log.e("here","loading");
       return repository.getCouponLoading();
    }
    public LiveData<CommentPage> loadEntry(String id,int forumId,int page) {
        return repository.loadForumComments(id,forumId,page);
    }

    public LiveData<Boolean> checkEntry(String title,int  forum_id, String description) {
        return repository.addComment(title,forum_id,description);
    }
    /**
     * The server's answer comes through the LiveData once the call has ended.
     */
    public LiveData<String> readValue(String auth, Integer id) {
        return  repository.followArtist(auth,id);
    }
    public LiveData<Integer> countMatches(String couponId,String amount) {
        return repository.loadCoupon(couponId,amount);
    }
}
