package app.model;

/**
 * A playlist item of the player, built field by field from a SongInfo by the lists that start playback.
 */
public class Song extends SongInfo {

    public String sourceTitle;
    public String imageUrl;

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImage() {
        return imageUrl;
    }

    public void setId(Integer id) {
        setSongId(id);
    }

    public String getTitle() {
        return getName();
    }

    public String getSongName() {
        return getName();
    }

    public String getArtist() {
        return getArtistName();
    }
}
