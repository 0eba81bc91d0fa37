/*
 * Reads the stored session token, asks PhotoViewModel for the photos of an album id, and fills the
 * pager with a TouchImageAdapter once the LiveData answers. onCreate binds the views, reads the
 * token and creates the view model before loadImage runs, because the observer writes to
 * viewPager. A null answer sends the user to HomeActivity with a premium_alert flag instead of
 * showing photos.
 */
package com.dev.cccmaster.View.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.dev.cccmaster.R;
import app.ui.adapters.TouchImageAdapter;
import app.viewmodel.PhotoViewModel;

/**
 * Shows the images for the id passed in the "Image_URI" extra, in a swipeable pager that opens on
 * the "Image_position" extra.
 */
public class ImageActivity extends AppCompatActivity {

    public PhotoViewModel imageViewModel ;
    public  static  final  String SESSION_PREFS_NAME ="TOKEN_SESSION";
    public String token;
    public ViewPager viewPager;
    public Toolbar toolbar;
    public ImageView imageView;
    public static final  String ARTIST_PREFS_NAME = "MY_ARTIST";
    public SharedPreferences artistPrefs ;



    /**
     * token must already carry its scheme; onCreate passes "Bearer " plus the stored value.
     */
    public void loadImage( String token ,int id){




        // The observer is tied to this activity's lifecycle, so it runs only while the screen is
        // started and is removed when it is destroyed.
        imageViewModel.loadPhotosByAlbum(token,id).observe(this, response -> {


            if (response != null) {

                TouchImageAdapter adapter = new TouchImageAdapter(ImageActivity.this, response.getPhotos());
                viewPager.setAdapter(adapter);
                // The pager opens on the photo that was tapped.
                viewPager.setCurrentItem(getIntent().getIntExtra("Image_position", 0));


            } else {

                Intent alertIntent = new Intent(ImageActivity.this,HomeActivity.class);
                alertIntent.putExtra("premium_alert",true);
                startActivity(alertIntent);



            }

        });



    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        SharedPreferences prefs = getSharedPreferences(SESSION_PREFS_NAME, Context.MODE_PRIVATE);
        // Reads the key LoginActivity writes after a successful login; without one, the
        // placeholder text is sent after "Bearer ".
        token = prefs.getString("Token", "No token defined");
        initViews();
        // Image_URI is read as an int and passed to loadPhotosByAlbum as the album id.
        int imageId = getIntent().getExtras().getInt("Image_URI");

        imageViewModel =  ViewModelProviders.of(this).get(PhotoViewModel.class);
        artistPrefs = getSharedPreferences(ARTIST_PREFS_NAME, Context.MODE_PRIVATE);
        Boolean  isPremium =artistPrefs.getBoolean("isPremium",false);

        loadImage("Bearer " + token  ,imageId);
        // The toolbar's up arrow goes through onBackPressed, which closes this screen like the
        // Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });




    }


    public void  initViews(){


        toolbar  = findViewById(R.id.image_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        viewPager  = findViewById(R.id.view_pager);


    }

}
