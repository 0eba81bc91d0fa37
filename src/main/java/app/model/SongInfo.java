/*
 * Holds one song record decoded from JSON by Gson: names, album and artist references, audio and
 * video values, durations and a liked flag, each bound to a key through @SerializedName. The one
 * field without annotations, favorite, is skipped whenever Gson is built to honour only @Expose,
 * and is otherwise mapped under its own name. Six media-related fields are typed as Object, so
 * their runtime types follow the JSON.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SongInfo {

    @SerializedName("id")
    @Expose
    public Integer songId;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * The Object fields musicFile, duration, video, lyrics, hdmusicDuration and hdMusicUrl receive
     * whatever Gson's default Object handling produces: a String, a Double for any number, a
     * Boolean, a map, a list or null. A JSON duration of 215 therefore arrives as the Double
     * 215.0, not an Integer.
     */
    @SerializedName("music")
    @Expose
    public Object musicFile;
    @SerializedName("duration")
    @Expose
    public Object duration;
    @SerializedName("video")
    @Expose
    public Object video;
    /**
     * An Integer read from JSON that this class does not interpret, and the same holds for free. A
     * missing key leaves null, which throws NullPointerException if unboxed into an int.
     */
    @SerializedName("video_active")
    @Expose
    public Integer videoActive;
    @SerializedName("lyrics")
    @Expose
    public Object lyrics;
    @SerializedName("album_id")
    @Expose
    public Integer albumId;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("free")
    @Expose
    public Integer free;
    /**
     * musicDuration is text while duration is Object. The two come from separate keys, and no code
     * here keeps them consistent.
     */
    @SerializedName("music_duration")
    @Expose
    public String musicDuration;
    @SerializedName("hdmusic_duration")
    @Expose
    public Object hdmusicDuration;
    @SerializedName("music_url")
    @Expose
    public String musicUrl;
    @SerializedName("hd_music_url")
    @Expose
    public Object hdMusicUrl;
    /**
     * A boxed Boolean, so it is null when the key is absent; Boolean.TRUE.equals(liked) tests it
     * without risking NullPointerException.
     */
    @SerializedName("liked")
    @Expose
    public Boolean liked;
    @SerializedName("album_name")
    @Expose
    public String albumName;
    @SerializedName("artist_name")
    @Expose
    public String artistName;

    public Boolean favorite;

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setSongId(Integer songId) {
        this.songId = songId;
    }

    public void setVideoActive(Integer videoActive) {
        this.videoActive = videoActive;
    }

    public void setMusicFile(Object musicFile) {
        this.musicFile = musicFile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getHdmusicDuration() {
        return hdmusicDuration;
    }

    public Integer getSongId() {
        return songId;
    }

    public Boolean getLiked() {
        return liked;
    }

    public Object getLyrics() {
        return lyrics;
    }

    public Object getMusicFile() {
        return musicFile;
    }

    public String getMusicDuration() {
        return musicDuration;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null until setFavorite is called, or until a plain Gson reads a favorite key.
     */
    public Boolean getFavorite() {
        return favorite;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Object getVideo() {
        return video;
    }

    public Integer getVideoActive() {
        return videoActive;
    }

    public Integer getAlbumId() {
        return albumId;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setLyrics(Object lyrics) {
        this.lyrics = lyrics;
    }

    public Object getDuration() {
        return duration;
    }

    public void setVideo(Object video) {
        this.video = video;
    }

    public Object getHdMusicUrl() {
        return hdMusicUrl;
    }

    public void setAlbumId(Integer albumId) {
        this.albumId = albumId;
    }

    public void setHdMusicUrl(Object hdMusicUrl) {
        this.hdMusicUrl = hdMusicUrl;
    }

    public void setHdmusicDuration(Object hdmusicDuration) {
        this.hdmusicDuration = hdmusicDuration;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public Integer getFree() {
        return free;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setMusicDuration(String musicDuration) {
        this.musicDuration = musicDuration;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

}
