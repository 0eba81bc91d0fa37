/*
 * Supplies a ViewPager with one page per ImageItem, each an inflated image layout whose ImageView
 * Glide fills from the item's URL. instantiateItem adds the page to the container and returns the
 * view itself as the page key, which isViewFromObject compares by identity and destroyItem
 * removes.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.dev.cccmaster.R;

import app.model.ImageItem;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {


    public Context context;
    public LayoutInflater inflater;
    public List<ImageItem> images;

    public ImagePagerAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
        // Fetched once and reused for every page.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated with a null parent, so the root element's layout params from XML are not
        // applied; the view is attached to the container below.
        View view = inflater.inflate(R.layout.image_view, null);

        ImageView imageView = view.findViewById(R.id.imageView);

        Glide.with(context).load(images.get(position).getImageUrl()).into(imageView);
        container.addView(view);

        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((ConstraintLayout) object);
    }

}
