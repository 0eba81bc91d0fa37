package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import b.a.j0;

import c.b.a.c_2;
import c.b.a.q.l_2;
import c.b.a.q.p.c.j_2;
import c.b.a.q.p.c.w;
import c.b.a.u.g_2;

import com.dev.cccmaster.R;

import app.model.Photo;

import com.dev.cccmaster.View.Activities.ImageActivity;

import java.util.List;

/**
 * Photo list. Tapping an image opens ImageActivity.
 */
public class PhotoAdapter extends RecyclerView.g_2<PhotoAdapter.PhotoViewHolder> {
    public Context context;
    public List<Photo> photos;
    public int imageIndex;

    public PhotoAdapter(Context context, List<Photo> reviews) {
        this.context = context;
        this.photos = reviews;
    }

    @j0
    @Override
    public PhotoViewHolder b(@j0 ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item_row, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void b(@j0 PhotoViewHolder holder, int i) {
        Photo photo = photos.get(i);

        g_2 requestOption = new g_2();

            // 16 is passed as a raw number, not converted from dp the way ArtistChatAdapter
            // converts its 30 dp.
            requestOption = requestOption.a(
                            new l_2[]{new j_2(), new w(16)});


            c_2.f(context)
                    .a(photo.getImageUrl())
                    .a(requestOption)
                    .a(holder.photoImage);
            // A new listener is set on each bind and captures that row's photo.
            holder.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("url",""+photo.getImageUrl());
                    Intent intent = new Intent(context, ImageActivity.class);
                    // ImageActivity must read "Image_URI" as an int. It carries imageIndex, not
                    // the photo URL.
                    intent.putExtra("Image_URI", imageIndex);
                    // The activity is started from the adapter's context with no new-task flag, so
                    // that context should be an Activity.
                    context.startActivity(intent);
                }
            });

    }

    @Override
    public int a() {
        // A null list counts as zero rows.
        return photos != null ? photos.size() : 0;
    }

    public class PhotoViewHolder extends RecyclerView.e0 {
        public ImageView photoImage;

        public PhotoViewHolder(View view) {
            super(view);
            photoImage = view.findViewById(R.id.photo_imageView);
            photoImage.setBackgroundResource(R.drawable.custom_image);
        }
    }
}
