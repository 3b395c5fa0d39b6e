/*
 * Exercises the menu screen that the manifest's launcher intent opens, under Robolectric, by
 * clicking its views and reading which intent the shadowed activity recorded as started next. Each
 * test begins from a menu freshly launched in launch(). The My Cards tests cover both paths:
 * reading already allowed, or a request with code 1 whose denied or granted answer decides between
 * a toast alone and the gallery. Other tests tie the banner to network state at launch and the
 * policy link to whether any app resolves it.
 */
package com.torrora.moor.visiting.card.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.torrora.moor.visiting.card.maker.gallery.MyGallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private Activity menu;

    @Before
    public void launch() throws Exception {
        // Launching through the launcher intent means the instanceof check below also confirms
        // that the manifest still names MenuActivity.
        menu = StartApp.launch();
    }

    private String started() {
        // Each call removes the earliest recorded intent, so a later call sees only what was
        // started afterwards; null means nothing started.
        Intent next = shadowOf(menu).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startOpensTheDesigner() {
        assertTrue(menu instanceof MenuActivity);
        menu.findViewById(R.id.startButton).performClick();
        assertEquals(CardDesigner.class.getName(), started());
    }

    @Test
    public void myCardsOpensTheGalleryWhenReadingIsAllowed() {
        // With the grant in place before the click, no permission request should be needed.
        shadowOf(menu.getApplication()).grantPermissions(READ);
        menu.findViewById(R.id.collectionButton).performClick();
        assertEquals(MyGallery.class.getName(), started());
    }

    @Test
    public void myCardsAsksForReadingAndFollowsTheAnswer() {
        menu.findViewById(R.id.collectionButton).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(READ, request.requestedPermissions[0]);
        // The host's permission prompt is the only thing started.
        shadowOf(menu).clearNextStartedActivities();

        // Delivers the host's answer directly, using the same request code and permission the
        // activity asked with.
        menu.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // Grants the permission as well, so the application's state agrees with the granted result
        // passed next.
        shadowOf(menu.getApplication()).grantPermissions(READ);
        menu.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals(MyGallery.class.getName(), started());
    }

    @Test
    public void bannerShowsOnlyWhenOnline() throws Exception {
        assertEquals(View.VISIBLE, menu.findViewById(R.id.AddRelativeLayout).getVisibility());
        ConnectivityManager network = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // A second launch is needed because the first menu was built while online; without an
        // active network its banner layout comes up GONE.
        assertEquals(View.GONE, StartApp.launch().findViewById(R.id.AddRelativeLayout).getVisibility());
    }

    @Test
    public void policyOpensOnlyWhenAnAppCanShowIt() {
        menu.findViewById(R.id.txtPolicy).performClick();
        // No app resolves the policy link yet, so the click must start nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers a handler for this exact action and URI, so the second click finds one and
        // starts the view intent checked below.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(view, browser);
        menu.findViewById(R.id.txtPolicy).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(view.getData(), opened.getData());
    }
}
