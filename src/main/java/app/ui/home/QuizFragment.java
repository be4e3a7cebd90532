/*
 * Shows important notes in a vertical list and loads them one page at a time from the API service.
 * onViewCreated resets the list and asks for page 0. A scroll listener asks for the next page once
 * the last row is visible, guarded by the loading and hasMorePages flags. Each response is
 * appended to the shared notes list, which feeds a single adapter, and the no-data card appears
 * only while that list is empty.
 */
package app.ui.home;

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

import app.binding.FragJobBinding;
import app.jobs.ApiClientProvider;
import app.jobs.ApiService;

import jobs.adapter.CategoryAdapter;
import jobs.other.CategoryOther;

import java.util.ArrayList;
import java.util.List;

import notes.ImportantNotesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.AppUtils;

/**
 * The "IMP Quiz" tab: important notes, loaded page by page as the list is scrolled to its end.
 * A tap opens the note's link.
 */
public class QuizFragment extends Fragment {

    /**
     * The host activity, cast in onCreate; hosting this fragment in another activity type fails
     * there with ClassCastException.
     */
    private HomeActivity activity;
    private FragJobBinding binding;
    private LinearLayoutManager layoutManager;
    /**
     * Created once in onCreate and shared with the adapter; it outlives view recreation, which is
     * why onViewCreated clears it.
     */
    private List<CategoryOther> notes;
    /**
     * Used only to turn totalItems into a page count in onNotesLoaded.
     */
    private int pageSize = 20;
    /**
     * Zero-based index of the last page asked for.
     */
    private int page = 0;
    private int totalItems;
    /**
     * Together with loading, gates the scroll listener so at most one request runs and none
     * follows the last page.
     */
    boolean hasMorePages = true;
    boolean loading = false;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (HomeActivity) getActivity();
        notes = new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = FragJobBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerJob.setLayoutManager(layoutManager);
        binding.recyclerJob.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on downward scrolls only when the last item is on screen. With 20 items, 8
                // children shown and the first visible at 12, 8 + 12 >= 20 triggers page 1.
                if (dy > 0 && !loading && hasMorePages
                        && layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
                    page = page + 1;
                    loadNotes();
                }
            }
        });
        // A recreated view gets a fresh binding and no adapter, so the list and page restart here
        // to avoid appending page 0 twice.
        notes.clear();
        page = 0;
        loadNotes();
    }

    private void loadNotes() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                // Set only when a request is actually sent, and cleared in both callbacks.
                loading = true;
                ApiService apiService = ApiClientProvider.getInstance(activity).createService(ApiService.class);
                apiService.getImportantNotes(AppUtils.getToken(activity), page).enqueue(new Callback<ImportantNotesResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ImportantNotesResponse> call, @NonNull Response<ImportantNotesResponse> response) {
                        loading = false;
                        if (response.isSuccessful() && response.body() != null) {
                            onNotesLoaded(response.body());
                        } else {
                            // An error status or an empty body is treated like no data.
                            showNoData(R.string.msgNoImportantNotes);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ImportantNotesResponse> call, @NonNull Throwable t) {
                        loading = false;
                        showNoData(R.string.msgNoImportantNotes);
                    }
                });
            } else {
                showNoData(R.string.msgInternetConnUnavailable);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Appends one page. With 45 notes at 20 a page there are 3 pages: after page 2 none remain.
     */
    private void onNotesLoaded(ImportantNotesResponse response) {
        try {
            if (response.getData() != null && response.getData().size() > 0) {
                totalItems = response.getTotalItems();
                notes.addAll(response.getData());
                // The float cast keeps the partial last page: 41 notes at 20 a page gives
                // ceil(2.05) = 3, where integer division would give 2.
                hasMorePages = page + 1 < (int) Math.ceil((float) totalItems / pageSize);
                binding.cardViewNoData.setVisibility(View.GONE);
                binding.recyclerJob.setVisibility(View.VISIBLE);
                // The first page creates the adapter; later pages hand the grown list to the
                // existing one through setData.
                CategoryAdapter adapter = (CategoryAdapter) binding.recyclerJob.getAdapter();
                if (adapter != null) {
                    adapter.setData(null, null, null, notes);
                } else {
                    binding.recyclerJob.setAdapter(new CategoryAdapter(activity, 0, null, null, null, notes, this::onItemClick));
                }
            } else {
                showNoData(R.string.msgNoImportantNotes);
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * The no-data card shows only while no note is listed, so a failed later page keeps the rows.
     */
    private void showNoData(int message) {
        try {
            if (notes.isEmpty()) {
                binding.recyclerJob.setVisibility(View.GONE);
                binding.cardViewNoData.setVisibility(View.VISIBLE);
                binding.tvNoData.setText(getResources().getString(message));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    private void onItemClick(int position, int action) {
        // Skips taps without a valid adapter position and notes with a null or empty link; the
        // action argument is not used.
        if (position != RecyclerView.NO_POSITION && !TextUtils.isEmpty(notes.get(position).getLink())) {
            AppUtils.openUrl(activity, notes.get(position).getLink());
        }
    }
}
