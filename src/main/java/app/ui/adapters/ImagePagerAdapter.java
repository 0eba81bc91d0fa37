package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.a.j0;
import b.h0.b.a_2;

import c.b.a.c_2;

import com.dev.cccmaster.R;

import app.model.ImageItem;

import java.util.List;

public class ImagePagerAdapter extends a_2 {


    public Context context;
    public LayoutInflater inflater;
    public List<ImageItem> images;

    public ImagePagerAdapter(Context _context, List<ImageItem> _images) {
        this.context = _context;
        this.images = _images;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int a() {
        // No null guard here, unlike the list adapters, so images must be non-null.
        return images.size();
    }


    @Override
    public boolean a(@j0 View view, @j0 Object object) {
        // A page is matched by identity with the view returned when that page was built.
        return view == object;
    }


    @j0
    @Override
    public Object a(@j0 ViewGroup container, int position) {

        // Inflated without a parent, so the XML root's layout params are ignored. The view is
        // added to container right after loading.
        View view = inflater.inflate(R.layout.image_view, null);

        ImageView imageView = view.findViewById(R.id.imageView);

        c_2.f(context).a(images.get(position).getImageUrl()).a(imageView);
        container.addView(view);

        return view;
    }


    @Override
    public void a(@j0 ViewGroup container, int position, @j0 Object object) {

        // The cast expects the root of image_view to be a ConstraintLayout; any other root throws
        // ClassCastException.
        container.removeView((ConstraintLayout) object);
    }

}
