/*
 * Builds a navigation drawer that lists the suite's other photography apps and opens or promotes
 * the one tapped. The constructor reads an ordered package list from preferences through
 * readDrawerOrder and skips the running app and any blacklisted package. It adds a menu item for
 * each remaining package found either in the static promoEntries table, which registerPromoApps
 * fills on first construction, or among the ad offers. It records each item's id against its
 * package so onNavigationItemSelected can route a tap into launchApp. In single-menu mode,
 * selecting the drawer entry opens SuiteDialogFragment, which builds the same list in a dialog.
 */
package com.ixneren.photosuite.drawer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.ads.lib.Offer;
import com.ixneren.ads.lib.IxnerenAds;
import com.ixneren.common.android.IxnerenAppInfo;
import com.ixneren.common.android.AppLog;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.PreferenceRegistry;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.ReferrerSources;
import com.ixneren.common.android.NavigationDrawerHelper;
import com.ixneren.common.FormatUtils;
import com.ixneren.photosuite.analytics.AnalyticsTracker;
import com.ixneren.photosuite.lib.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Relies on the inherited activity and navigationView fields and on the base openDrawer,
 * closeDrawer and onNavigationItemSelected methods.
 */
public class PhotographyDrawer extends NavigationDrawerHelper {
    /**
     * Static data for one promoted app: icon and title resources shown in the drawer and dialog,
     * plus an optional promo activity. When the app is not installed, launchApp opens
     * activityClass, or the generic promo screen if it is null.
     */
    private static class DrawerEntry {
        String packageName;
        Class activityClass = null;
        Integer iconRes;
        int titleRes;

        public DrawerEntry(String packageName, Context context, Class activityClass, Integer iconRes, int titleRes) {
            this.packageName = packageName;
            this.activityClass = activityClass;

            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    /**
     * Holds no reference to a drawer, so it reads the static promoEntries and calls the static
     * launchApp. Those entries exist only after some drawer constructor has run registerPromoApps;
     * until then every package falls through to the offer lookup.
     */
    public static class SuiteDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // The view is inflated without a parent because the AlertDialog supplies its container
            // through setView below.
            View view = inflater.inflate(R.layout.photosuite_drawer_dialog, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                }
            });

            builder.setTitle(R.string.our_photography_apps);
            builder.setView(view);

            LinearLayout menuContainer = (LinearLayout)view.findViewById(R.id.dialog_menu_container);

            // Follows the same preference order as the drawer and skips only the running app; no
            // blacklist is applied here. Each row is inflated first and added only if a promo
            // entry or offer matches, so unmatched packages leave no row.
            for(String packageName : readDrawerOrder()) {
                String myPackageName = AlertUtils.getPackageName(getContext());
                if (packageName.equals(myPackageName)) {
                    continue;
                }

                View item = inflater.inflate(R.layout.photosuite_drawer_dialog_item, null);
                ImageView iconImageView = (ImageView) item.findViewById(R.id.item_icon);
                TextView titleTextView = (TextView) item.findViewById(R.id.item_text);

                if (promoEntries.containsKey(packageName)) {
                    DrawerEntry entry = promoEntries.get(packageName);
                    iconImageView.setImageResource(entry.iconRes);
                    titleTextView.setText(entry.titleRes);
                    setItemClickListener(item, packageName);

                    menuContainer.addView(item);
                } else {
                    // The offer list may be null. The first offer whose expanded id equals the
                    // package supplies the title and icon.
                    List<Offer> offers = IxnerenAds.get().getOffers();
                    if (offers != null) {
                        for (Offer offer : offers) {
                            // Offer ids starting with "." are short for com.ixneren packages
                            String offerId = offer.getId();
                            if (offerId.startsWith(".")) {
                                offerId = "com.ixneren" + offerId;
                            }

                            if (offerId.equals(packageName)) {
                                iconImageView.setImageBitmap(loadOfferIcon(getContext(), offer));
                                titleTextView.setText(offer.getTitle());
                                setItemClickListener(item, packageName);

                                menuContainer.addView(item);
                                break;
                            }
                        }
                    }
                }
            }

            return builder.create();
        }

        /**
         * Launching and then dismissing closes the dialog whichever route launchApp takes.
         */
        private void setItemClickListener(View view, final String packageName) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchApp(getActivity(), packageName);
                    dismiss();
                }
            });
        }

    }

    /**
     * Preference key holding the comma-separated drawer order; it is also the first element of the
     * pair returned by getDefaultDrawerOrder.
     */
    private static final String DRAWER_PREFS_NAME2 = "drawer_order2";

    /**
     * Owned by each drawer instance. Each constructor run assigns ids starting from 778.
     */
    private final Map<Integer, String> menuPackageNames = new HashMap<>();

    private boolean singleMenu = false;
    /**
     * Shared by every drawer and by the dialog, and keyed by full package name. Entries are added
     * only while the map is empty, so it is filled once per process.
     */
    private static Map<String, DrawerEntry> promoEntries = new HashMap<>();

    /**
     * Full-menu drawer that leaves out the given blacklisted apps.
     */
    public PhotographyDrawer(AppCompatActivity activity,
                             int drawerLayoutId,
                             int navigationViewId,
                             List<IxnerenAppInfo> blacklistAppInfos) {
        this(activity, drawerLayoutId, navigationViewId, false, blacklistAppInfos);
    }

    public PhotographyDrawer(AppCompatActivity activity,
                             int drawerLayoutId,
                             int navigationViewId,
                             boolean singleMenu,
                             List<IxnerenAppInfo> blacklistAppInfos) {
        super(activity, drawerLayoutId, navigationViewId);
        this.singleMenu = singleMenu;
        // Only the first drawer's activity is passed to registerPromoApps; later drawers reuse the
        // same entries.
        if (promoEntries.isEmpty()) {
            registerPromoApps(activity);
        }

        navigationView.inflateHeaderView(R.layout.photosuite_drawer_header);
        if (singleMenu) {
            navigationView.inflateMenu(R.menu.photosuite_drawer_menu_single);
        } else {
            // In full mode, app items go into the submenu of the first item of the inflated menu.
            // That item must carry a submenu, or menu.add below fails on a null SubMenu.
            String[] drawerOrder = readDrawerOrder();
            if (drawerOrder.length > 0) {
                navigationView.inflateMenu(R.menu.photosuite_drawer_menu);
                Menu drawerMenu = navigationView.getMenu();

                SubMenu menu = drawerMenu.getItem(0).getSubMenu();
                // Ids of the app menu items start after this value
                int menuItemId = 777;

                String myPackageName = AlertUtils.getPackageName(activity);

                // Example: order [collage package, running app, offer package] skips the running
                // app, gives the collage item id 778 and, if an offer matches, gives the offer
                // item 779. Ids advance only when an item is added, so skipped entries leave no
                // gaps.
                for (String packageName : drawerOrder) {
                    if (packageName.equals(myPackageName)) {
                        continue;
                    }

                    if (blacklistAppInfos != null) {
                        boolean shouldSkip = false;
                        // The whole blacklist is scanned, and any match skips the package. A null
                        // list disables the check.
                        for (IxnerenAppInfo blacklistApp : blacklistAppInfos) {
                            if (blacklistApp.getPackageName().equals(packageName)) {
                                shouldSkip = true;
                            }
                        }

                        if (shouldSkip) {
                            continue;
                        }
                    }

                    if (promoEntries.containsKey(packageName)) {
                        DrawerEntry entry = promoEntries.get(packageName);
                        // Every item has order 0, so the submenu keeps insertion order, which is
                        // the preference order.
                        menu.add(R.id.photography_suite_menu_group, ++menuItemId, 0, entry.titleRes).setIcon(entry.iconRes);
                        menuPackageNames.put(menuItemId, packageName);
                    } else {
                        // A package with neither a promo entry nor a matching offer gets no item
                        // and uses no id.
                        List<Offer> offers = IxnerenAds.get().getOffers();
                        if (offers != null) {
                            for (Offer offer : offers) {
                                // As in the dialog, an id such as ".sm" becomes "com.ixneren.sm"
                                // before it is compared.
                                String offerId = offer.getId();
                                if (offerId.startsWith(".")) {
                                    offerId = "com.ixneren" + offerId;
                                }

                                if (offerId.equals(packageName)) {
                                    MenuItem item = menu.add(R.id.photography_suite_menu_group, ++menuItemId, 0, offer.getTitle());

                                    // The bitmap is wrapped with the activity's resources so the
                                    // drawable takes the screen density for its size.
                                    Bitmap icon = loadOfferIcon(activity, offer);
                                    item.setIcon(new BitmapDrawable(activity.getResources(), icon));

                                    menuPackageNames.put(menuItemId, packageName);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Full-menu drawer with no blacklist.
     */
    public PhotographyDrawer(AppCompatActivity activity,
                             int drawerLayoutId,
                             int navigationViewId) {
        this(activity, drawerLayoutId, navigationViewId, false, null);
    }

    /**
     * Treats the offer's menu icon URL as a local file path for decodeFile. An empty value gives
     * the grey default icon. Catching Throwable also covers errors such as OutOfMemoryError during
     * decoding; those are logged and replaced by the same default.
     */
    private static Bitmap loadOfferIcon(Context context, Offer offer) {
        String menuIconUrl = offer.getMenuIconUrl();
        if (FormatUtils.isEmpty(menuIconUrl)) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.photosuite_drawer_ic_default_grey);
        }

        try {
            return BitmapFactory.decodeFile(menuIconUrl);
        } catch (Throwable e) {
            AppLog.getLogger().logException(e);
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.photosuite_drawer_ic_default_grey);

        }
    }

    /**
     * Registers seven apps keyed by full package name. Collage maker, face changer 2 and face
     * editor have dedicated promo activities. The other four pass null and so go to the generic
     * promo screen when not installed. Keys must equal the ids readDrawerOrder yields for them to
     * match.
     */
    private static void registerPromoApps(Context context) {
        promoEntries.put(IxnerenAppInfo.COLLAGE_MAKER.getPackageName(),
                new DrawerEntry(IxnerenAppInfo.COLLAGE_MAKER.getPackageName(), context,
                        PhotoCollageMakerPromoActivity.class,
                        R.drawable.photosuite_drawer_ic_pcm_grey,
                        R.string.pcm_name));
        promoEntries.put(IxnerenAppInfo.SLIDESHOW_MAKER.getPackageName(),
                new DrawerEntry(IxnerenAppInfo.SLIDESHOW_MAKER.getPackageName(), context,
                        null,
                        R.drawable.photosuite_drawer_ic_sm_grey,
                        R.string.sm_name));
        promoEntries.put(IxnerenAppInfo.FACE_CHANGER2.getPackageName(),
                new DrawerEntry(IxnerenAppInfo.FACE_CHANGER2.getPackageName(), context,
                        FaceChanger2PromoActivity.class,
                        R.drawable.photosuite_drawer_ic_fc_grey,
                        R.string.fc2_name));
        promoEntries.put(IxnerenAppInfo.VIDEO_COLLAGE_MAKER.getPackageName(),
                new DrawerEntry(IxnerenAppInfo.VIDEO_COLLAGE_MAKER.getPackageName(), context,
                        null,
                        R.drawable.photosuite_drawer_ic_vcm_grey,
                        R.string.vcm_name));
        promoEntries.put(IxnerenAppInfo.FACE_EDITOR.getPackageName(),
                new DrawerEntry(IxnerenAppInfo.FACE_EDITOR.getPackageName(), context,
                        FaceEditorPromoActivity.class,
                        R.drawable.photosuite_drawer_ic_fe_grey,
                        R.string.fe_name));

        promoEntries.put(IxnerenAppInfo.TALKING_FRIENDS.getPackageName(),
                new DrawerEntry(IxnerenAppInfo.TALKING_FRIENDS.getPackageName(), context,
                        null,
                        R.drawable.photosuite_drawer_ic_tf_grey,
                        R.string.tf_name));
        promoEntries.put(IxnerenAppInfo.PHOTOBOOTH.getPackageName(),
                new DrawerEntry(IxnerenAppInfo.PHOTOBOOTH.getPackageName(), context,
                        null,
                        R.drawable.photosuite_drawer_ic_pb_grey,
                        R.string.pb_name));
    }

    /**
     * An app item is passed to handleAppMenuItem, which returns true only for an unrecorded id;
     * the method then returns false without closing the drawer or calling super. Other app taps,
     * and the single entry that opens the dialog, close the drawer before the base class gets the
     * item. Items in other groups go straight to the base class.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if(menuItem.getGroupId() == R.id.photography_suite_menu_group) {
            boolean exitDrawer = handleAppMenuItem(activity, menuItem.getItemId());
            if (exitDrawer){
                return false;
            }
            closeDrawer();
        } else if (menuItem.getGroupId() == R.id.photography_suite_single_menu_group) {
            showSuiteDialog();
            closeDrawer();
        }

        return super.onNavigationItemSelected(menuItem);
    }

    /**
     * Returns true only when the id is missing from this drawer's map; launchApp returns false for
     * every launch.
     */
    private boolean handleAppMenuItem(Context context, int itemId) {
        // A miss means the id was not assigned by this drawer.
        String packageName = menuPackageNames.get(itemId);
        Logger2.assertTrue(packageName != null);
        if (packageName == null) {
            return true;
        }

        return launchApp(context, packageName);
    }

    /**
     * Three routes: an installed app is opened with CLEAR_TOP. A missing app without a dedicated
     * activity, including any app known only from an offer, goes to GenericPromoActivity with the
     * source key and the package under "etpn". Otherwise its promo activity starts with the source
     * key alone.
     */
    private static boolean launchApp(Context context, String packageName) {
        DrawerEntry entry = promoEntries.get(packageName);
        Class activityClass = null;
        if (entry != null) {
            activityClass = entry.activityClass;
        }

        String myPackageName = AlertUtils.getPackageName(context);

        // Both analytics events are logged before the launch, whichever route is taken, with the
        // running app's package as the third tracker field.
        AnalyticsTracker.getInstance(context).trackEvent("DrawerPhotographyApplicationClicked", packageName, myPackageName);
        AnalyticsProvider.getAnalytics().logEvent("drawerPhotographyAppClicked", new String[]{packageName});

        if (AlertUtils.isPackageInstalled(context, packageName)) {
            AlertUtils.launchApp(context, packageName, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (activityClass == null) {
            Intent intent = new Intent(context, GenericPromoActivity.class);
            intent.putExtra("source", ReferrerSources.ReferrerSource.PHOTOSUITE_DRAWER.getKey());
            intent.putExtra("etpn", packageName);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra("source", ReferrerSources.ReferrerSource.PHOTOSUITE_DRAWER.getKey());
            context.startActivity(intent);
        }

        return false;
    }

    /**
     * Logs the same event names as an app tap, with "suiteDialog" in place of the package. The
     * fragment is shown with no tag.
     */
    private void showSuiteDialog() {
        String myPackageName = AlertUtils.getPackageName(activity);

        AnalyticsTracker.getInstance(activity).trackEvent("DrawerPhotographyApplicationClicked", "suiteDialog", myPackageName);
        AnalyticsProvider.getAnalytics().logEvent("drawerPhotographyAppClicked", new String[]{"suiteDialog"});

        SuiteDialogFragment dialog = new SuiteDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public void openDrawer() {
        // The open event is sent after the base class opens the drawer, with the running app's
        // package in both fields.
        super.openDrawer();

        String packageName = AlertUtils.getPackageName(activity);
        AnalyticsTracker.getInstance(activity).trackEvent("DrawerOpened", packageName, packageName);
    }

    /**
     * Returns a key and value pair: the preference key and a default order of dot-prefixed short
     * names, which readDrawerOrder resolves to package names.
     */
    public static String[] getDefaultDrawerOrder() {
        return new String[]{DRAWER_PREFS_NAME2, ".pcm,.sm,.fc2,.vcm,.fe,.tf"};
    }

    /**
     * Splits the stored order on commas and replaces each dot-prefixed short name that
     * IxnerenAppInfo recognises with its package name. Full package names pass through unchanged.
     * An unrecognised short name keeps its leading dot, so it matches no promo key. It also
     * matches no offer, because offer ids are expanded to "com.ixneren" plus the dotted name
     * before being compared.
     */
    private static String[] readDrawerOrder() {
        String[] entryIds = PreferenceRegistry.getReader().getString(DRAWER_PREFS_NAME2).split(",");

        // Entries starting with "." are short names that map to package names
        for (int i = 0; i < entryIds.length; i++) {
            String entryId = entryIds[i];
            if (entryId.trim().startsWith(".")) {
                IxnerenAppInfo appInfo = IxnerenAppInfo.valueOfShortName(entryId.substring(1));
                if (appInfo != IxnerenAppInfo.UNKNOWN) {
                    entryIds[i] = appInfo.getPackageName();
                }
            }
        }

        return entryIds;
    }

}
