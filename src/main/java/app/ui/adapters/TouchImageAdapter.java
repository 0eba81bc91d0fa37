package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.model.Photo;

import com.dev.cccmaster.R;
import com.ortiz.touchview.TouchImageView;

import java.util.List;

/**
 * Shows each photo full-page in a zoomable TouchImageView that Glide fills from the photo's image
 * URL. Each inflated page is added to the container and returned as its own key, so
 * isViewFromObject compares the view and key directly.
 */
public class TouchImageAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<Photo> images;
    public TouchImageAdapter(Context context, List<Photo> images) {
        this.context = context;
        this.images=images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container,int position) {
        // Inflated without a parent, so the root's layout parameters from the layout file are not
        // applied before addView.
        View view = inflater.inflate(R.layout.image_view,null);
        TouchImageView imageView = view.findViewById(R.id.imageView);

        Glide.with(context).load(images.get(position).getImageUrl()).into(imageView);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container,int position,@NonNull Object object) {
        // The cast requires the inflated page's root to be a ConstraintLayout.
        container.removeView((ConstraintLayout)object);

    }
}
