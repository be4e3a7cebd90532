/*
 * Wraps the views of the activity_home layout, whose root is a DrawerLayout. inflate builds the
 * layout, optionally adds it to a parent, and calls bind. bind first casts the root and then looks
 * up nine children by id in a fixed order. A binding is returned only if all nine are present;
 * otherwise the resource name of the first missing one goes into a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.brilezo.allgovernmentjob.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import viewutil.ViewFinder;

/**
 * Binds the home screen. The DrawerLayout root carries the drawerLayout id, so it is exposed
 * as that field by casting the root instead of looking it up.
 */
public final class HomeBinding {
    /**
     * Same object as drawerLayout; both fields are set from the one root view.
     */
    private final DrawerLayout rootView;

    public final RelativeLayout bannerAdContainer;

    /**
     * This is not a looked-up child but the root cast to DrawerLayout, so it is always identical
     * to rootView.
     */
    public final DrawerLayout drawerLayout;

    public final RelativeLayout fbBannerAdContainer;

    public final NavigationView navigationView;

    public final AppCompatTextView primaryLinkButton;

    public final AppCompatTextView secondaryLinkButton;

    public final AppCompatImageView shareButton;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager viewPager;

    private HomeBinding(DrawerLayout rootView, RelativeLayout bannerAdContainer, DrawerLayout drawerLayout,
                        RelativeLayout fbBannerAdContainer, NavigationView navigationView,
                        AppCompatTextView primaryLinkButton, AppCompatTextView secondaryLinkButton,
                        AppCompatImageView shareButton, TabLayout tabLayout, Toolbar toolbar,
                        ViewPager viewPager) {
        this.rootView = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.drawerLayout = drawerLayout;
        this.fbBannerAdContainer = fbBannerAdContainer;
        this.navigationView = navigationView;
        this.primaryLinkButton = primaryLinkButton;
        this.secondaryLinkButton = secondaryLinkButton;
        this.shareButton = shareButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public DrawerLayout getRootView() {
        return rootView;
    }

    /**
     * With no parent, the root is left detached and gets no parent-derived layout params.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false, the parent is used only for the root's layout params. attachToParent
        // true adds the root afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding holding the root and nine children, or throws naming the first child that
     * is absent.
     */
    public static HomeBinding bind(View rootView) {
        int id;
        missingId: {
            // The root doubles as the drawerLayout field. A root of another type fails here with
            // ClassCastException, before any id is checked.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // Each id is recorded before its lookup, so on failure it names the absent view; if
            // tabLayout is missing, the message carries R.id.tabLayout.
            id = R.id.bannerAdContainer;
            RelativeLayout bannerAdContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.bannerAdContainer);
            if (bannerAdContainer != null) {
                id = R.id.fbBannerAdContainer;
                RelativeLayout fbBannerAdContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.fbBannerAdContainer);
                if (fbBannerAdContainer != null) {
                    id = R.id.navigationView;
                    NavigationView navigationView = (NavigationView) ViewFinder.findChildViewById(rootView, R.id.navigationView);
                    if (navigationView != null) {
                        id = R.id.primaryLinkButton;
                        AppCompatTextView primaryLinkButton = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.primaryLinkButton);
                        if (primaryLinkButton != null) {
                            id = R.id.secondaryLinkButton;
                            AppCompatTextView secondaryLinkButton = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.secondaryLinkButton);
                            if (secondaryLinkButton != null) {
                                id = R.id.shareButton;
                                AppCompatImageView shareButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.shareButton);
                                if (shareButton != null) {
                                    id = R.id.tabLayout;
                                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(rootView, R.id.tabLayout);
                                    if (tabLayout != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, R.id.toolbar);
                                        if (toolbar != null) {
                                            id = R.id.viewPager;
                                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, R.id.viewPager);
                                            if (viewPager != null) {
                                                // All nine lookups succeeded; the root is passed
                                                // twice, as rootView and as drawerLayout.
                                                return new HomeBinding((DrawerLayout) rootView,
                                                        bannerAdContainer, drawerLayout, fbBannerAdContainer,
                                                        navigationView, primaryLinkButton, secondaryLinkButton,
                                                        shareButton, tabLayout, toolbar, viewPager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached after a null lookup, leaving the block with id still naming that view.
            break missingId;
        }
        // The full package:type/entry resource name of the missing view goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
