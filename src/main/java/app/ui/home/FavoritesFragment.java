/*
 * Lists the user's saved job posts and handles open, unfavourite and share actions on each one.
 * Every onResume reloads the list from AppConfig and builds a new adapter, so changes made on
 * other screens show when the user returns. The adapter reports actions to onPostAction with a
 * position into this fragment's favorites list. Unfavouriting edits a freshly fetched AppConfig
 * list, saves it, then removes the post locally. When the list is empty, a no-data card replaces
 * the RecyclerView, and tapping that card opens the first configured link.
 */
package app.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilezo.allgovernmentjob.R;
import com.brilezo.allgovernmentjob.activities.HomeActivity;
import com.brilezo.allgovernmentjob.activities.JobByPostActivity;

import app.binding.FragFavoriteBinding;

import jobs.adapter.FavouriteJobAdapter;

import java.util.ArrayList;
import java.util.List;

import jobs.model.JobPost;

import utils.AppConfig;

public class FavoritesFragment extends Fragment {

    private HomeActivity activity;
    private FragFavoriteBinding binding;
    /**
     * Null until the first non-empty list is shown. It is replaced on each setupAdapter call that
     * finds items.
     */
    private FavouriteJobAdapter adapter;
    /**
     * Starts as an empty list in onCreate so it is non-null before the first onResume replaces it.
     */
    private List<JobPost> favorites;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (HomeActivity) getActivity();
        favorites = new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragFavoriteBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so favourites changed elsewhere appear when the user comes
        // back.
        favorites = AppConfig.getInstance().getFavorites();
        setupAdapter();
    }

    private void setListeners() {
        binding.cardViewNoData.setOnClickListener(this::openFirstLink);
    }

    private void openFirstLink(View view) {
        try {
            if (!AppConfig.getInstance().getLinks().isEmpty()) {
                try {
                    // Carriage-return/newline pairs are stripped before parsing. If no app handles
                    // ACTION_VIEW, ActivityNotFoundException is printed and the tap does nothing.
                    String uri = AppConfig.getInstance().getLinks().get(0).getUrl().replace("\r\n", "");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void onPostAction(int position, int clickAction) {

        // A post with a null or empty id ignores every action.
        if (!TextUtils.isEmpty(favorites.get(position).getId())) {
            switch (clickAction) {
                case 0: //ITEM CLICK
                    Bundle data = new Bundle();
                    // The whole JobPost goes to JobByPostActivity as a Serializable extra under
                    // the key "postData".
                    data.putSerializable("postData", favorites.get(position));
                    Intent i = new Intent(activity, JobByPostActivity.class);
                    i.putExtras(data);
                    activity.startActivity(i);
                    break;
                case 1: //UNFAVOURITE CLICK

                    List<JobPost> favoritesJobPost = AppConfig.getInstance().getFavorites();

                    if (favoritesJobPost == null) {
                        favoritesJobPost = new ArrayList<>();
                    }

                    // Compares parsed int ids, so "07" and "7" match the same post. Only the first
                    // match is removed.
                    for (int j = 0; j < favoritesJobPost.size(); j++) {
                        if (Integer.parseInt(favoritesJobPost.get(j).getId()) == Integer.parseInt(favorites.get(position).getId())) {
                            favoritesJobPost.remove(j);
                            break;
                        }
                    }

                    AppConfig.getInstance().saveFavorites(favoritesJobPost);
                    favorites.remove(favorites.get(position));
                    // If the list becomes empty, the no-data card replaces the list without
                    // notifying the adapter. Otherwise the adapter redraws.
                    if (!favorites.isEmpty()) {
                        adapter.notifyDataSetChanged();
                    } else {
                        updateEmptyView(true);
                    }
                    break;

                case 2: // SHARE CLICK
                    // The shared text is the post title plus a fixed app link.
                    // FLAG_ACTIVITY_NEW_TASK is added before launching the chooser-less send
                    // intent.
                    String body = "Post Name: " + favorites.get(position).getTitle() + " \n https://play.google.com/store/apps/details?id=com.brilezo.allgovernmentjob";
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                    sharingIntent.setType("text/plain");
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(sharingIntent);
                    break;
            }
        }
    }

    private void setupAdapter() {
        try {
            if (!favorites.isEmpty()) {
                updateEmptyView(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                binding.recyclerFavorite.setLayoutManager(layoutManager);
                adapter = new FavouriteJobAdapter(activity, favorites, 0, this::onPostAction);
                binding.recyclerFavorite.setAdapter(adapter);
            } else {
                updateEmptyView(true);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void updateEmptyView(final boolean isEmpty) {
        try {
            // Shows the no-data card only when the caller asks for it and the list really is
            // empty. Every other call shows the RecyclerView.
            if (isEmpty && favorites.isEmpty()) {
                binding.recyclerFavorite.setVisibility(View.GONE);
                binding.cardViewNoData.setVisibility(View.VISIBLE);
                binding.tvNoData.setText(getResources().getString(R.string.msgNoFavoriteJob));
            } else {
                binding.recyclerFavorite.setVisibility(View.VISIBLE);
                binding.cardViewNoData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

}
