/*
 * Pager adapter that shows one image per page. Each page is inflated from the slider item layout
 * and its ImageView is filled by Glide from the item's image URL. The page is then added to the
 * container, and that same root view is returned as the page key. isViewFromObject and destroyItem
 * both cast that key to LinearLayout, so the layout's root must be a LinearLayout.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.dev.cccmaster.R;

import app.model.ImageItem;

import java.util.List;

public class ImageSliderAdapter extends PagerAdapter {
    public List<ImageItem> images;
    public Context context;
    public LayoutInflater inflater;

    public ImageSliderAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.image_slider_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);

        // Guards the list lookup. When the list is empty, the page is still added to the
        // container, only without an image.
        if(!images.isEmpty()){
            Glide.with(context).load(images.get(position).getImageUrl()).into(imageView);
        }
        container.addView(itemView);
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
