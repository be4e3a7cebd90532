/*
 * Binds the frag_category layout, a NestedScrollView containing seventeen included sub-layouts,
 * each wrapped in its own ItemCategoryBinding. bind walks them in a fixed order: it finds each
 * include root by ID and wraps it with ItemCategoryBinding.bind before moving to the next, so a
 * returned binding holds all seventeen sub-bindings. The public fields use item names while the
 * layout IDs and constructor parameters use layout names, and the constructor maps one onto the
 * other by position. Only the three-argument inflate exists, so callers pass a parent or null
 * explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.brilezo.allgovernmentjob.R;

import viewutil.ViewFinder;

public final class FragCategoryBinding {
    private final NestedScrollView rootView;

    public final ItemCategoryBinding itemAdmitCard;

    /**
     * Built from the view with ID layoutBanking.
     */
    public final ItemCategoryBinding itemBank;

    /**
     * Built from the view with ID layoutCurrentAffair.
     */
    public final ItemCategoryBinding itemCurrentAffairs;

    public final ItemCategoryBinding itemDefence;

    public final ItemCategoryBinding itemEngineering;

    public final ItemCategoryBinding itemGraduate;

    /**
     * Built from the view with ID layoutLatest.
     */
    public final ItemCategoryBinding itemLatestJobs;

    public final ItemCategoryBinding itemMedical;

    /**
     * Built from the view with ID layoutOther.
     */
    public final ItemCategoryBinding itemOtherJobs;

    public final ItemCategoryBinding itemPolice;

    public final ItemCategoryBinding itemPrivateJob;

    public final ItemCategoryBinding itemPsc;

    public final ItemCategoryBinding itemRailway;

    /**
     * Built from the view with ID layoutSearch.
     */
    public final ItemCategoryBinding itemSearchBoth;

    public final ItemCategoryBinding itemSsc;

    /**
     * Built from the view with ID layoutTenTwelvePass.
     */
    public final ItemCategoryBinding itemTenPass;

    /**
     * Built from the view with ID layoutWalking.
     */
    public final ItemCategoryBinding itemWalkIn;

    /**
     * Parameters arrive in the alphabetical order of their layout IDs and are stored by position
     * into the item fields. All seventeen share one type, so swapping two arguments in bind would
     * compile and silently put one include's binding in another's field.
     */
    private FragCategoryBinding(NestedScrollView rootView, ItemCategoryBinding layoutAdmitCard,
        ItemCategoryBinding layoutBanking, ItemCategoryBinding layoutCurrentAffair,
        ItemCategoryBinding layoutDefence, ItemCategoryBinding layoutEngineering,
        ItemCategoryBinding layoutGraduate, ItemCategoryBinding layoutLatest, ItemCategoryBinding layoutMedical,
        ItemCategoryBinding layoutOther, ItemCategoryBinding layoutPolice, ItemCategoryBinding layoutPrivateJob,
        ItemCategoryBinding layoutPsc, ItemCategoryBinding layoutRailway, ItemCategoryBinding layoutSearch,
        ItemCategoryBinding layoutSsc, ItemCategoryBinding layoutTenTwelvePass,
        ItemCategoryBinding layoutWalking) {
        this.rootView = rootView;
        this.itemAdmitCard = layoutAdmitCard;
        this.itemBank = layoutBanking;
        this.itemCurrentAffairs = layoutCurrentAffair;
        this.itemDefence = layoutDefence;
        this.itemEngineering = layoutEngineering;
        this.itemGraduate = layoutGraduate;
        this.itemLatestJobs = layoutLatest;
        this.itemMedical = layoutMedical;
        this.itemOtherJobs = layoutOther;
        this.itemPolice = layoutPolice;
        this.itemPrivateJob = layoutPrivateJob;
        this.itemPsc = layoutPsc;
        this.itemRailway = layoutRailway;
        this.itemSearchBoth = layoutSearch;
        this.itemSsc = layoutSsc;
        this.itemTenPass = layoutTenTwelvePass;
        this.itemWalkIn = layoutWalking;
    }

    /**
     * Returns the NestedScrollView the layout was inflated into, or the view passed to bind.
     */
    public NestedScrollView getRootView() {
        return rootView;
    }

    public static FragCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // parent only supplies layout parameters during inflation. addView attaches afterward, so
        // a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.frag_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a frag_category root whether it was inflated above or elsewhere. A root missing any
     * of the seventeen IDs throws, and a root of another type passes every lookup but fails at the
     * final cast.
     */
    public static FragCategoryBinding bind(View rootView) {
        int id;
        missingId: {
            // Each level sets id, finds the include root, and binds it before going one level
            // deeper. If a view is absent, its if fails, every enclosing if falls through, and
            // control reaches the break with id naming that include.
            id = R.id.layoutAdmitCard;
            // The include is kept as a plain View and handed to ItemCategoryBinding.bind, which
            // produces the typed sub-binding stored in the final object.
            View layoutAdmitCard = ViewFinder.findChildViewById(rootView, R.id.layoutAdmitCard);
            if (layoutAdmitCard != null) {
                // Binding happens right after each lookup. Any exception from
                // ItemCategoryBinding.bind therefore propagates unchanged, without the missing-ID
                // message, and stops the walk before later includes are looked up.
                ItemCategoryBinding binding_layoutAdmitCard = ItemCategoryBinding.bind(layoutAdmitCard);
                id = R.id.layoutBanking;
                View layoutBanking = ViewFinder.findChildViewById(rootView, R.id.layoutBanking);
                if (layoutBanking != null) {
                    ItemCategoryBinding binding_layoutBanking = ItemCategoryBinding.bind(layoutBanking);
                    id = R.id.layoutCurrentAffair;
                    View layoutCurrentAffair = ViewFinder.findChildViewById(rootView, R.id.layoutCurrentAffair);
                    if (layoutCurrentAffair != null) {
                        ItemCategoryBinding binding_layoutCurrentAffair = ItemCategoryBinding.bind(layoutCurrentAffair);
                        id = R.id.layoutDefence;
                        View layoutDefence = ViewFinder.findChildViewById(rootView, R.id.layoutDefence);
                        if (layoutDefence != null) {
                            ItemCategoryBinding binding_layoutDefence = ItemCategoryBinding.bind(layoutDefence);
                            id = R.id.layoutEngineering;
                            View layoutEngineering = ViewFinder.findChildViewById(rootView, R.id.layoutEngineering);
                            if (layoutEngineering != null) {
                                ItemCategoryBinding binding_layoutEngineering = ItemCategoryBinding.bind(layoutEngineering);
                                id = R.id.layoutGraduate;
                                View layoutGraduate = ViewFinder.findChildViewById(rootView, R.id.layoutGraduate);
                                if (layoutGraduate != null) {
                                    ItemCategoryBinding binding_layoutGraduate = ItemCategoryBinding.bind(layoutGraduate);
                                    // For example, if the first six includes resolve but
                                    // layoutLatest is absent, six sub-bindings have already been
                                    // created. id equals R.id.layoutLatest, the exception names
                                    // it, and those six sub-bindings are discarded.
                                    id = R.id.layoutLatest;
                                    View layoutLatest = ViewFinder.findChildViewById(rootView, R.id.layoutLatest);
                                    if (layoutLatest != null) {
                                        ItemCategoryBinding binding_layoutLatest = ItemCategoryBinding.bind(layoutLatest);
                                        id = R.id.layoutMedical;
                                        View layoutMedical = ViewFinder.findChildViewById(rootView, R.id.layoutMedical);
                                        if (layoutMedical != null) {
                                            ItemCategoryBinding binding_layoutMedical = ItemCategoryBinding.bind(layoutMedical);
                                            id = R.id.layoutOther;
                                            View layoutOther = ViewFinder.findChildViewById(rootView, R.id.layoutOther);
                                            if (layoutOther != null) {
                                                ItemCategoryBinding binding_layoutOther = ItemCategoryBinding.bind(layoutOther);
                                                id = R.id.layoutPolice;
                                                View layoutPolice = ViewFinder.findChildViewById(rootView, R.id.layoutPolice);
                                                if (layoutPolice != null) {
                                                    ItemCategoryBinding binding_layoutPolice = ItemCategoryBinding.bind(layoutPolice);
                                                    id = R.id.layoutPrivateJob;
                                                    View layoutPrivateJob = ViewFinder.findChildViewById(rootView, R.id.layoutPrivateJob);
                                                    if (layoutPrivateJob != null) {
                                                        ItemCategoryBinding binding_layoutPrivateJob = ItemCategoryBinding.bind(layoutPrivateJob);
                                                        id = R.id.layoutPsc;
                                                        View layoutPsc = ViewFinder.findChildViewById(rootView, R.id.layoutPsc);
                                                        if (layoutPsc != null) {
                                                            ItemCategoryBinding binding_layoutPsc = ItemCategoryBinding.bind(layoutPsc);
                                                            id = R.id.layoutRailway;
                                                            View layoutRailway = ViewFinder.findChildViewById(rootView, R.id.layoutRailway);
                                                            if (layoutRailway != null) {
                                                                ItemCategoryBinding binding_layoutRailway = ItemCategoryBinding.bind(layoutRailway);
                                                                id = R.id.layoutSearch;
                                                                View layoutSearch = ViewFinder.findChildViewById(rootView, R.id.layoutSearch);
                                                                if (layoutSearch != null) {
                                                                    ItemCategoryBinding binding_layoutSearch = ItemCategoryBinding.bind(layoutSearch);
                                                                    id = R.id.layoutSsc;
                                                                    View layoutSsc = ViewFinder.findChildViewById(rootView, R.id.layoutSsc);
                                                                    if (layoutSsc != null) {
                                                                        ItemCategoryBinding binding_layoutSsc = ItemCategoryBinding.bind(layoutSsc);
                                                                        id = R.id.layoutTenTwelvePass;
                                                                        View layoutTenTwelvePass = ViewFinder.findChildViewById(rootView, R.id.layoutTenTwelvePass);
                                                                        if (layoutTenTwelvePass != null) {
                                                                            ItemCategoryBinding binding_layoutTenTwelvePass = ItemCategoryBinding.bind(layoutTenTwelvePass);
                                                                            // layoutWalking is the last check. Once it resolves,
                                                                            // only the root cast can still fail.
                                                                            id = R.id.layoutWalking;
                                                                            View layoutWalking = ViewFinder.findChildViewById(rootView, R.id.layoutWalking);
                                                                            if (layoutWalking != null) {
                                                                                ItemCategoryBinding binding_layoutWalking = ItemCategoryBinding.bind(layoutWalking);
                                                                                // Arguments follow the constructor's order exactly,
                                                                                // and the root cast assumes the layout root is a
                                                                                // NestedScrollView.
                                                                                return new FragCategoryBinding((NestedScrollView) rootView, binding_layoutAdmitCard, binding_layoutBanking, binding_layoutCurrentAffair, binding_layoutDefence, binding_layoutEngineering, binding_layoutGraduate, binding_layoutLatest, binding_layoutMedical, binding_layoutOther, binding_layoutPolice, binding_layoutPrivateJob, binding_layoutPsc, binding_layoutRailway, binding_layoutSearch, binding_layoutSsc, binding_layoutTenTwelvePass, binding_layoutWalking);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only a null lookup reaches this point, because every fully successful path returns
            // from the innermost if.
            break missingId;
        }
        // The ID is turned into its resource name so the message says which include was missing
        // rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
