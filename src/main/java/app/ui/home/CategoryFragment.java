/*
 * Shows a fixed grid of job-category cards and sends each tap to a listing screen. onViewCreated
 * first fills every card's icon, label, color and String tag, then attaches one click handler per
 * card. All handlers except the search card read the id back from the tapped card's tag and parse
 * it. They write the result to AppConstants.selectedType before starting the next screen. The
 * search card ignores its tag: it needs non-empty qualification and state lists from AppConfig,
 * and it asks for confirmation before writing its own fixed id.
 */
package app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brilezo.allgovernmentjob.R;
import com.brilezo.allgovernmentjob.activities.AffairActivity;
import com.brilezo.allgovernmentjob.activities.HomeActivity;
import com.brilezo.allgovernmentjob.activities.JobByCategoryActivity;

import app.binding.FragCategoryBinding;

import dialogs.ConfirmDialog;

import listeners.ConfirmListener;

import utils.AppConstants;
import utils.AppConfig;

/**
 * Home grid of fixed category cards. Each card's click reads its own tag and stores it in the
 * static AppConstants.selectedType before starting the next screen. The Intent carries no extras, so
 * that static field is the only place the id is passed.
 */
public class CategoryFragment extends Fragment {

    /**
     * Host activity cached in onCreate. It is the Context for colors and the dialog, and it runs
     * every startActivity call in this fragment. The cast expects the host to be a HomeActivity.
     */
    private HomeActivity activity;
    /**
     * View binding, valid only between onCreateView and onDestroyView. populateCategories and all
     * click handlers dereference it, so they only work while the view exists.
     */
    private FragCategoryBinding binding;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before any view is created, so populateCategories can already pass it to
        // ContextCompat.getColor.
        activity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to
        // container itself.
        binding = FragCategoryBinding.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the old view hierarchy be collected while the fragment itself
        // lives on. The next onCreateView inflates a fresh binding.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tags are written here, and clicks can only arrive after this method returns, so every
        // tag is in place before any handler reads it.
        populateCategories();
        setCategoryListeners();

    }

    /**
     * Wires seventeen cards, each to its own handler. Each listener is set on the same
     * cardCategory view that populateCategories tagged, because the handlers read the tag from the
     * clicked view.
     */
    private void setCategoryListeners() {

        binding.itemSearchBoth.cardCategory.setOnClickListener(this::onSearchBothClick);
        binding.itemLatestJobs.cardCategory.setOnClickListener(this::onLatestJobsClick);
        binding.itemTenPass.cardCategory.setOnClickListener(this::onTenPassClick);
        binding.itemGraduate.cardCategory.setOnClickListener(this::onGraduateClick);
        binding.itemPolice.cardCategory.setOnClickListener(this::onPoliceClick);
        binding.itemDefence.cardCategory.setOnClickListener(this::onDefenceClick);
        binding.itemSsc.cardCategory.setOnClickListener(this::onSscClick);
        binding.itemPsc.cardCategory.setOnClickListener(this::onPscClick);
        binding.itemBank.cardCategory.setOnClickListener(this::onBankClick);
        binding.itemRailway.cardCategory.setOnClickListener(this::onRailwayClick);
        binding.itemEngineering.cardCategory.setOnClickListener(this::onEngineeringClick);
        binding.itemWalkIn.cardCategory.setOnClickListener(this::onWalkInClick);
        binding.itemMedical.cardCategory.setOnClickListener(this::onMedicalClick);
        binding.itemOtherJobs.cardCategory.setOnClickListener(this::onOtherJobsClick);
        binding.itemCurrentAffairs.cardCategory.setOnClickListener(this::onCurrentAffairsClick);
        binding.itemAdmitCard.cardCategory.setOnClickListener(this::onAdmitCardClick);
        binding.itemPrivateJob.cardCategory.setOnClickListener(this::onPrivateJobClick);

    }

    /**
     * Shows the dialog only when both the qualifications and states lists from AppConfig are
     * non-empty. Otherwise the tap does nothing. Any exception while building or showing the
     * dialog is logged and swallowed.
     */
    private void onSearchBothClick(View view) {
        try {
            if (!AppConfig.getInstance().getQualifications().isEmpty() && !AppConfig.getInstance().getStates().isEmpty()) {
                ConfirmDialog searchDialog = new ConfirmDialog(activity, new ConfirmListener() {
                    @Override
                    public void onConfirm(int status, int postId) {
                        // onConfirm ignores status and postId. Confirming always selects the same
                        // category.
                        AppConstants.selectedType = 25;
                        activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
                    }

                    // Cancelling leaves selectedType unchanged and starts nothing.
                    @Override
                    public void onCancel() {

                    }
                });
                // show() returns before the user answers, so selectedType is only written later,
                // inside onConfirm.
                searchDialog.show();
            }
        } catch (Exception e) {
            // Concatenating with an empty string logs the exception's toString, which includes its
            // class name even when its message is null.
            Log.e("Error", "" + e);
        }
    }

    /**
     * The tag must be a non-empty String holding a decimal int. A null or empty tag starts
     * nothing. A non-String tag or non-numeric text throws, is caught and logged, and leaves
     * selectedType at its previous value.
     */
    private void onLatestJobsClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                // Example: the latest-jobs card is tagged "17", so a tap stores 17 in
                // selectedType.
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                // The static field is written before startActivity, so it already holds the new id
                // when the launched screen starts.
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same tag-to-selectedType flow as onLatestJobsClick. The engineering card's tag "15" yields
     * selectedType 15.
     */
    private void onEngineeringClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow: the walk-in card's tag "33" gives selectedType 33 before JobByCategoryActivity
     * starts.
     */
    private void onWalkInClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow: the medical card's tag "18" gives selectedType 18.
     */
    private void onMedicalClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow: the other-jobs card's tag "19" gives selectedType 19.
     */
    private void onOtherJobsClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Current affairs, admit card and private job open AffairActivity instead of
     * JobByCategoryActivity. They still pass their id through selectedType.
     */
    private void onCurrentAffairsClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                // Example: tag "333" stores 333 before AffairActivity opens.
                activity.startActivity(new Intent(activity, AffairActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same AffairActivity route as the current-affairs card. Tag "222" gives selectedType 222.
     */
    private void onAdmitCardClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, AffairActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same AffairActivity route. Tag "444" gives selectedType 444.
     */
    private void onPrivateJobClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, AffairActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow as onLatestJobsClick. Tag "12" gives selectedType 12.
     */
    private void onTenPassClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow. Tag "16" gives selectedType 16.
     */
    private void onGraduateClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow. Tag "20" gives selectedType 20.
     */
    private void onPoliceClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow. Tag "14" gives selectedType 14.
     */
    private void onDefenceClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow. Tag "32" gives selectedType 32.
     */
    private void onSscClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow. Tag "21" gives selectedType 21.
     */
    private void onPscClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow. Tag "34" gives selectedType 34.
     */
    private void onBankClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Same flow. Tag "22" gives selectedType 22.
     */
    private void onRailwayClick(View view) {
        try {
            if (!TextUtils.isEmpty((String) view.getTag())) {
                AppConstants.selectedType = Integer.parseInt((String) view.getTag());
                activity.startActivity(new Intent(activity, JobByCategoryActivity.class));
            }
        } catch (Exception e) {
            Log.e("Error", "" + e);
        }
    }

    /**
     * Fills each card's image, label, background color and tag in one try block. If any call
     * throws, that card and every card after it stay unfilled with no tag. A tap on an untagged
     * card then passes the isEmpty check as empty and starts nothing.
     */
    private void populateCategories() {

        // each card's tag holds the category id read back on click
        try {

            binding.itemLatestJobs.imgCategory.setImageResource(R.drawable.ic_latest_job);
            binding.itemLatestJobs.tvCategory.setText(getResources().getString(R.string.latestJobs));
            binding.itemLatestJobs.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat1));
            // Tags must be Strings because every handler casts getTag() to String. An Integer tag
            // would throw ClassCastException inside the handler's try, which is only logged.
            binding.itemLatestJobs.cardCategory.setTag("17");

            binding.itemSearchBoth.imgCategory.setImageResource(R.drawable.ic_search);
            binding.itemSearchBoth.tvCategory.setText(getResources().getString(R.string.lblSearchBoth));
            binding.itemSearchBoth.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat2));
            // onSearchBothClick never reads this tag and writes 25 from its own literal, so
            // changing this value alone changes nothing on tap.
            binding.itemSearchBoth.cardCategory.setTag("25");

            binding.itemCurrentAffairs.imgCategory.setImageResource(R.drawable.ic_current_affairs);
            binding.itemCurrentAffairs.tvCategory.setText(getResources().getString(R.string.lblCurrentAffairs));
            binding.itemCurrentAffairs.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat3));
            // Only the cards tagged 333, 222 and 444 route to AffairActivity; every other
            // tag-reading card routes to JobByCategoryActivity.
            binding.itemCurrentAffairs.cardCategory.setTag("333");

            binding.itemTenPass.imgCategory.setImageResource(R.drawable.ic_ten_pass);
            binding.itemTenPass.tvCategory.setText(getResources().getString(R.string.lblTenPass));
            binding.itemTenPass.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat4));
            binding.itemTenPass.cardCategory.setTag("12");

            binding.itemGraduate.imgCategory.setImageResource(R.drawable.ic_graduate);
            binding.itemGraduate.tvCategory.setText(getResources().getString(R.string.lblGraduate));
            binding.itemGraduate.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat5));
            binding.itemGraduate.cardCategory.setTag("16");

            binding.itemPolice.imgCategory.setImageResource(R.drawable.ic_police);
            binding.itemPolice.tvCategory.setText(getResources().getString(R.string.lblPolice));
            binding.itemPolice.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat6));
            binding.itemPolice.cardCategory.setTag("20");

            binding.itemDefence.imgCategory.setImageResource(R.drawable.ic_defence);
            binding.itemDefence.tvCategory.setText(getResources().getString(R.string.lblDefence));
            binding.itemDefence.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat7));
            binding.itemDefence.cardCategory.setTag("14");

            binding.itemSsc.imgCategory.setImageResource(R.drawable.ic_ssc);
            binding.itemSsc.tvCategory.setText(getResources().getString(R.string.lblSSC));
            binding.itemSsc.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat8));
            binding.itemSsc.cardCategory.setTag("32");

            binding.itemPsc.imgCategory.setImageResource(R.drawable.ic_psc_upsc);
            binding.itemPsc.tvCategory.setText(getResources().getString(R.string.lblPSC));
            binding.itemPsc.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat9));
            binding.itemPsc.cardCategory.setTag("21");

            binding.itemBank.imgCategory.setImageResource(R.drawable.ic_bank);
            binding.itemBank.tvCategory.setText(getResources().getString(R.string.lblBank));
            binding.itemBank.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat10));
            binding.itemBank.cardCategory.setTag("34");

            binding.itemRailway.imgCategory.setImageResource(R.drawable.ic_railway);
            binding.itemRailway.tvCategory.setText(getResources().getString(R.string.lblRailway));
            binding.itemRailway.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat11));
            binding.itemRailway.cardCategory.setTag("22");

            binding.itemEngineering.imgCategory.setImageResource(R.drawable.ic_engineering);
            binding.itemEngineering.tvCategory.setText(getResources().getString(R.string.lblEngineering));
            binding.itemEngineering.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat12));
            binding.itemEngineering.cardCategory.setTag("15");

            binding.itemWalkIn.imgCategory.setImageResource(R.drawable.ic_walk);
            binding.itemWalkIn.tvCategory.setText(getResources().getString(R.string.lblWalkInInterview));
            binding.itemWalkIn.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat13));
            binding.itemWalkIn.cardCategory.setTag("33");

            binding.itemMedical.imgCategory.setImageResource(R.drawable.ic_medical);
            binding.itemMedical.tvCategory.setText(getResources().getString(R.string.lblMedicalJobs));
            binding.itemMedical.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat14));
            binding.itemMedical.cardCategory.setTag("18");

            binding.itemOtherJobs.imgCategory.setImageResource(R.drawable.ic_other_job);
            binding.itemOtherJobs.tvCategory.setText(getResources().getString(R.string.lblOtherJobs));
            binding.itemOtherJobs.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat15));
            binding.itemOtherJobs.cardCategory.setTag("19");

            binding.itemAdmitCard.imgCategory.setImageResource(R.drawable.ic_admit_card);
            binding.itemAdmitCard.tvCategory.setText(getResources().getString(R.string.lblAdmitCard));
            // Colors are not unique per card: admit card reuses cat10 from the bank card, and
            // private job reuses cat4 from the ten-pass card.
            binding.itemAdmitCard.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat10));
            binding.itemAdmitCard.cardCategory.setTag("222");

            binding.itemPrivateJob.imgCategory.setImageResource(R.drawable.ic_private_job);
            binding.itemPrivateJob.tvCategory.setText(getResources().getString(R.string.lblPrivateJob));
            binding.itemPrivateJob.cardCategory.setBackgroundColor(ContextCompat.getColor(activity, R.color.cat4));
            binding.itemPrivateJob.cardCategory.setTag("444");

        } catch (Exception e) {
            // Logged only. Cards filled before the failure keep their values.
            Log.e("Error", "" + e);
        }

    }

}
