/*
 * Runs the app's launch path once and reports the result on standard output instead of asserting.
 * The splash gets until it finishes or shows a dialog. A dialog ends the run with its text and a
 * picture of it. Otherwise the intent the splash started is used to build HomeActivity, whose tab
 * labels and category card texts are printed and whose window is drawn to a PNG. GraphicsMode
 * NATIVE makes drawing produce real pixels, and the qualifiers fix the screen at 411 by 891 dp.
 */
package com.brilezo.allgovernmentjob;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilezo.allgovernmentjob.activities.HomeActivity;
import com.brilezo.allgovernmentjob.activities.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start command (README): the stand-in backend, then the app in Robolectric from
 * SplashActivity through the version check. Prints what the home screen shows and saves
 * target/home.png. Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        // The served version comes from the backend.versionCode system property and defaults to 1;
        // -Dbackend.versionCode=2 takes the update dialog branch.
        TestSupport.backend.setVersionCode(Integer.getInteger("backend.versionCode", 1));
        System.out.println("backend on 127.0.0.1:" + TestSupport.backend.getPort());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Either outcome ends the wait: finishing means Home was started, and a dialog means an
        // update is offered.
        TestSupport.waitFor(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null);
        if (!splash.isFinishing()) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("update dialog: " + ((TextView) dialog.findViewById(R.id.tvAlert)).getText());
            // The dialog picture is also written to target/home.png, the one path save uses.
            save(dialog.getWindow().getDecorView());
            return;
        }
        // Building Home from the intent the splash started keeps any extras it passed.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.nextStartedActivity()).setup().get();
        // Idles the main looper once, so work posted during Home's setup runs before the tabs are
        // read.
        TestSupport.waitFor(() -> true);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        StringBuilder cards = new StringBuilder();
        printCards(home.getWindow().getDecorView(), cards);
        System.out.println("cards:" + cards);
        save(home.getWindow().getDecorView());
    }

    /**
     * Depth-first walk of the view tree that appends each tvCategory text in brackets; a matching
     * view is not searched further.
     */
    private static void printCards(View view, StringBuilder cards) {
        if (view.getId() == R.id.tvCategory) {
            cards.append(" [").append(((TextView) view).getText()).append("]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printCards(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }

    private static void save(View view) throws Exception {
        // Measures to the window's current size exactly and lays it out again, so draw renders a
        // settled layout; a zero width or height would make createBitmap throw.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getWidth(), view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/home.png");
    }
}
