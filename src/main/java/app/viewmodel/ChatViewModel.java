/*
 * Lets a chat screen list contact artists, load a whole conversation or a single message, and send
 * a message, all through the ArtistRepository taken at construction, with the general error and
 * loading flags for progress.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import androidx.annotation.NonNull;

import app.artist.repository.ArtistRepository;
import app.model.Artist;
import app.model.ChatMessage;

import java.util.List;

public class ChatViewModel extends AndroidViewModel {
    public ArtistRepository repository;


    public ChatViewModel(@NonNull Application application) {
        super(application);
        repository = ArtistRepository.getInstance();
    }
    public LiveData<List<Artist>> loadContactArtists(String token) {
        return repository.loadContactArtists(token);
    }
    public LiveData<String> loadVuMessage(String token, int messageId) {
        return repository.loadVuMessage(token,messageId);
    }
    public LiveData<Boolean> observeError() {
        return repository.getError();
    }
    public LiveData<Boolean> observeLoading() {
        Log.e("here","loading");
        return repository.getLoading();
    }
    public LiveData<List<ChatMessage>> loadConversation(String token,int artistId) {
        return repository.loadConversation(token,artistId);
    }
    /**
     * This call returns nothing, so any outcome of a send has to be read from the repository side,
     * such as observeError; artistId is a String here, while loadConversation takes an int.
     */
    public void sendMessageToArtist(String token,String artistId,String message) {
         repository.sendMessageToArtist(token,artistId,message);
    }

}
