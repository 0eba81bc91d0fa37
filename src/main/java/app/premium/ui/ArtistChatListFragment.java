/*
 * Shows the artists the signed-in user follows in a vertical list and lets a left swipe unfollow
 * one. onCreateView inflates the layout, onViewCreated binds the widgets through initViews and
 * wires the back and retry buttons, and onActivityCreated reads the stored token, takes the
 * activity-scoped AccountViewModel and calls loadChats. That order matters because loadChats needs
 * both the bound views and viewModel. loadChats observes a loading flag, an error flag and the
 * followed-artist list, and each list emission builds a new FollowedArtistAdapter and attaches
 * swipe handling. A swipe reads the artist id from chatAdapter, sends it through unfollowArtist
 * with the same bearer token, then drops the row.
 */
package app.premium.ui;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.dev.cccmaster.R;

import app.player.MediaPlayerSingleton;
import app.ui.adapters.FollowedArtistAdapter;
import app.viewmodel.AccountViewModel;

import java.util.ArrayList;
import java.util.List;

import static android.content.Context.MODE_PRIVATE;

public class ArtistChatListFragment extends Fragment {
    public MediaPlayerSingleton player;
    public String token;
    public AccountViewModel viewModel;
    public RecyclerView chatRecyclerView;
    public ProgressBar progressBar;
    public TextView titleTextView;
    public TextView emptyTextView;
    public TextView subtitleTextView;
    public Button tryButton;
    public ImageView emptyImageView;
    public Toolbar toolbar;
    public View rootView;
    public List<String> chats;
    public    ConstraintLayout chatLayout;
    public  ConstraintLayout footerLayout;
    public View headerView;
    public  ConstraintLayout errorLayout;
    public  ConstraintLayout progressLayout;
    public  ConstraintLayout noChatLayout;
    /**
     * Replaced on every list emission, so the swipe callback always reads ids from whichever
     * adapter was attached last.
     */
    public FollowedArtistAdapter chatAdapter;
    public static final String TOKEN_SESSION_KEY = "TOKEN_SESSION";
    /**
     * One Paint is shared by every swipe frame, and its color is set again before each background
     * draw.
     */
    public Paint paint = new Paint();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout parameters of the XML root are not resolved
        // against a container.
        rootView=inflater.inflate(R.layout.activity_artist_chat_list,null);
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Runs before the listeners below are set, because it binds toolbar and tryButton. By this
        // point rootView has been assigned by onCreateView.
        initViews();
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        tryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resends the request with the token read in onActivityCreated. Each retry calls
                // loadChats again, which registers its observers again.
                loadChats("Bearer " + token);
            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SharedPreferences tokenPreferences = getActivity().getSharedPreferences(TOKEN_SESSION_KEY, MODE_PRIVATE);
        // When the key is absent the default is used, so the header sent becomes "Bearer No token
        // defined".
        token = tokenPreferences.getString("Token", "No token defined");
        // Scoped to the activity, so this fragment gets the same AccountViewModel instance as any
        // other fragment of that activity that asks for it the same way.
        viewModel = ViewModelProviders.of(getActivity()).get(AccountViewModel.class);
        loadChats("Bearer " + token);

    }




    public void initViews() {
        // The host activity must be an AppCompatActivity, or each cast below throws.
        toolbar=rootView.findViewById(R.id.artistChatList_toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).setTitle("Liste des artistes suivis");
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);




        chatRecyclerView   = rootView.findViewById(R.id.chatList_recyclerView);
        // Tells RecyclerView that adapter changes do not change the size of the RecyclerView
        // itself.
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        chatRecyclerView.setVisibility(View.VISIBLE);
        errorLayout        = rootView.findViewById(R.id.list_contact_error_layout);
        progressLayout     = rootView.findViewById(R.id.list_contact_progress_layout);
        noChatLayout    = rootView.findViewById(R.id.noChat_layout);

        tryButton          = rootView.findViewById(R.id.try_btn);
        emptyTextView=rootView.findViewById(R.id.nosong_textView);




    }

    private void fitTitleToToolbar() {

        ArrayList<View> outViews = new ArrayList<>();
        // Collects every view in the activity window whose text matches the activity title. This
        // relies on the title set in initViews.
        getActivity().getWindow().getDecorView().findViewsWithText(outViews, getActivity().getTitle(), View.FIND_VIEWS_WITH_TEXT);
        TextView titleTextView = null;
        if (outViews.size() > 0) {
            // With a single match that view is used directly. With several, the first one whose
            // parent is a Toolbar is used. If none has a Toolbar parent, titleTextView stays null
            // and nothing changes. The casts throw if the chosen view is not an AppCompatTextView.
            if (outViews.size() == 1) {
                titleTextView = (AppCompatTextView) outViews.get(0);
            } else {
                for (View v : outViews) {
                    if (v.getParent() instanceof Toolbar) {
                        titleTextView = (AppCompatTextView) v;
                        break;

                    }
                }
            }
            if (titleTextView != null) {
                final ViewGroup.LayoutParams lp = titleTextView.getLayoutParams();
                // Stretching the title to the full width, then centering its text, centers it
                // across the whole toolbar rather than only within its own text width.
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                titleTextView.setLayoutParams(lp);
                titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
        }
    }


    /***Removes items on swiping left**/
    private void setupSwipeToDelete() {

        // Swipes to the left only
        ItemTouchHelper.SimpleCallback callback= new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT){
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Drag flags are 0 in the constructor, so only swiping is offered and rows are
                // never reordered.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                // The position is taken once, when the swipe completes, and used both to look up
                // the id and to remove the row.
                int position = viewHolder.getAdapterPosition();
                if (direction == ItemTouchHelper.LEFT) {
                    //Remove swiped item from the list
                    int id=chatAdapter.getArtistId(position);
                    Log.e("id",id+"");
                   // unfollowArtist is called before the row leaves the adapter, and its result is
                   // only logged.
                   unfollowArtist("Bearer " + token, id);
                    chatAdapter.removeItem(position);

                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                Bitmap icon;
                // The item is being swiped
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    View itemView = viewHolder.itemView;
                    // The icon square's side is a third of the row height. For a 90-pixel row,
                    // width is 30, so the icon spans from right-60 to right-30 horizontally and
                    // from top+30 to bottom-30 vertically, a 30 by 30 square centered vertically.
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 3;

                    // Only a leftward offset draws anything. At dX 0, and for a rightward offset,
                    // nothing is drawn.
                    if (dX < 0) {
                        paint.setColor(Color.parseColor("#E6000000"));
                        // dX is negative, so the rectangle runs from the row's right edge back by
                        // the swiped distance and covers exactly the uncovered strip.
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background, paint);
                        // The bitmap is decoded from resources again on every frame of the swipe.
                        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.remove);
                        RectF iconDest = new RectF((float) itemView.getRight() - 2 * width, (float) itemView.getTop() + width, (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
                        c.drawBitmap(icon, null, iconDest, paint);
                    }
                }
                // Called after the background and icon are drawn, so super's translation of the
                // row by dX leaves them visible in the strip behind it.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }


        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(chatRecyclerView);


    }

    public void loadChats(String token) {

        // Observers are tied to the fragment's own lifecycle and are removed when the fragment is
        // destroyed.
        viewModel.observeLoading().observe(this, isLoading -> {
            if (isLoading) {
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                progressLayout.setVisibility(View.GONE);

            }
        });

        // True shows the error layout and false hides it. Retrying does not reset this flag
        // itself.
        viewModel.observeError().observe(this, isFailed -> {
            if (isFailed) {

                errorLayout.setVisibility(View.VISIBLE);
            } else {

                errorLayout.setVisibility(View.GONE);
            }
        });



        viewModel.loadFollowedArtists(token).observe(this, artists -> {
        if(artists.isEmpty()==true){
            noChatLayout.setVisibility(View.VISIBLE);
            chatRecyclerView.setVisibility(View.GONE);
            // Two string resources are joined as bold text, a double line break, then small text,
            // and rendered through Html.fromHtml.
            String emptyMessageHtml="<b>"+getResources().getString(R.string.artist_c_txt)+"</b>"+"<br /> <br/>"+"<small>"+getResources().getString(R.string.artist_cc_txt)+"</small>";
            emptyTextView.setText(Html.fromHtml(emptyMessageHtml));

        }

            errorLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            chatRecyclerView.setVisibility(View.VISIBLE);
            // A fresh adapter is built for every emission, which replaces the one the swipe
            // callback reads from.
            chatAdapter=new FollowedArtistAdapter(getActivity(),artists);
            chatRecyclerView.setAdapter(chatAdapter);
            // Runs on every emission and attaches a new ItemTouchHelper to chatRecyclerView each
            // time.
            setupSwipeToDelete();
        });

    }
    public void unfollowArtist(String token,int id){
        // Token and id are passed as given. The server's answer is only written to the log, and
        // shows as "null" when there is none.
        viewModel.unfollowArtist(token,id).observe(this, answer -> Log.e("res",answer+""));

    }

}
