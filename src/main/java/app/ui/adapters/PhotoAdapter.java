/*
 * Shows album photos in a RecyclerView as rounded, center-cropped thumbnails loaded by Glide.
 * Tapping one opens ImageActivity with this adapter's albumId and the tapped position as extras.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.dev.cccmaster.R;

import app.model.Photo;

import com.dev.cccmaster.View.Activities.ImageActivity;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public Context context;
    public List<Photo> photos;
    /**
     * Not set by the constructor; it must be assigned from outside before a tap, and defaults to
     * 0.
     */
    public int albumId;

    public PhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item_row, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        Photo photo = photos.get(position);

        RequestOptions requestOption = new RequestOptions();

            // RoundedCorners takes raw pixels, so 16 is not scaled by density and corners look
            // smaller on denser screens.
            requestOption = requestOption.transform(
                            new Transformation[]{new CenterCrop(), new RoundedCorners(16)});


            Glide.with(context)
                    .load(photo.getImageUrl())
                    .apply(requestOption)
                    .into(holder.photoImage);
            // A new listener is set on each bind, replacing the one from the holder's previous
            // row, so a recycled view opens the photo it now shows.
            holder.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("url",""+photo.getImageUrl());
                    Intent intent = new Intent(context, ImageActivity.class);
                    // ImageActivity must read "Image_URI" as an int. It carries albumId, not
                    // the photo URL; "Image_position" is the tapped photo's place in the album.
                    intent.putExtra("Image_URI", albumId);
                    // position is the value captured when this row was bound, not the holder's
                    // current adapter position.
                    intent.putExtra("Image_position", position);
                    context.startActivity(intent);
                }
            });

    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;

        public PhotoViewHolder(View view) {
            super(view);
            photoImage = view.findViewById(R.id.photo_imageView);
            // Set once when the holder is created; Glide's image is drawn over this background.
            photoImage.setBackgroundResource(R.drawable.custom_image);
        }
    }
}
