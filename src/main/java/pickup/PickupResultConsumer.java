/*
 * Handles the pickup-date request for a PickupDateDialog through one Consumer class whose kind
 * picks the branch. On success it turns the API resource into pass records, categories and pickup
 * dates, stores them on the dialog, hides the progress container and, if a context is still there,
 * builds a pager with one page per category and a tab strip of custom title and subtitle views
 * sized to their text. The other kind shows the error in a dialog. The dialog's lateinit view
 * fields must be set beforehand, or the uninitialized-property checks throw.
 */
package pickup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.analytics.DialogHost;
import app.analytics.ViewVisibility;

import com.google.android.material.tabs.TabLayout;
import com.galtatro.R;
import com.solbevia.zenvator.api.APIResource;
import com.solbevia.zenvator.api.PickupDateData;
import com.solbevia.zenvator.api.ReservationIncludedData;
import com.solbevia.zenvator.model.PassRecord;
import com.solbevia.zenvator.model.PickupDate;
import com.solbevia.zenvator.model.PickupDateCategory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

import app.context.util.ContextUtilsKt;

import app.ui.zenvator.LineupTabView;

public final class PickupResultConsumer implements Consumer {
    /**
     * 0 selects the success branch and every other value selects the error branch.
     */
    public final int kind;
    public final PickupDateDialog owner;

    // Kind 0 handles the loaded pickup dates, any other kind shows the error
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    PickupDateDialog pickupDateDialog = owner;
                    APIResource resource = (APIResource) obj;
                    PickupDateDialog.Companion companion = PickupDateDialog.Companion;
                    Intrinsics.checkNotNullParameter(pickupDateDialog, "this$0");
                    PickupDate.Companion pickupDateCompanion = PickupDate.Companion;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    Objects.requireNonNull(pickupDateCompanion);
                    // The included list may be null; it is read three times in this branch, each
                    // with its own null fallback.
                    Iterable included = (List) resource.getIncluded();
                    List passRecords;
                    if (included == null) {
                        passRecords = null;
                    } else {
                        // Only included entries whose type is "slot" are turned into pass records.
                        ArrayList<ReservationIncludedData> slots = new ArrayList<>();
                        for (Object item : included) {
                            ReservationIncludedData includedData = (ReservationIncludedData) item;
                            if (Intrinsics.areEqual(includedData.getType(), "slot")) {
                                slots.add(includedData);
                            }
                        }
                        ArrayList<PassRecord> records = new ArrayList<>();
                        passRecords = records;
                        // fromReservationData may return null and such slots are skipped; for
                        // example three slot entries with one unparsable yield two records.
                        for (ReservationIncludedData data : slots) {
                            PassRecord record = PassRecord.Companion.fromReservationData(data);
                            if (record != null) {
                                records.add(record);
                            }
                        }
                    }
                    // A missing included list gives an empty list, so each pickup date is built
                    // with a list and never null.
                    if (passRecords == null) {
                        passRecords = EmptyList.INSTANCE;
                    }
                    PickupDateCategory.Companion categoryCompanion = PickupDateCategory.Companion;
                    Objects.requireNonNull(categoryCompanion);
                    List includedList = (List) resource.getIncluded();
                    // Categories are parsed here for building the dates and parsed again by a
                    // second call for the dialog's categories field.
                    List<PickupDateCategory> categories =
                            categoryCompanion.fromIncludedData(includedList == null ? EmptyList.INSTANCE : includedList);
                    Iterable data = (Iterable) resource.getData();
                    // The capacity hint is the size of data when it is a collection, otherwise 10.
                    int capacity = CollectionsKt.collectionSizeOrDefault(data, 10);
                    ArrayList<PickupDate> pickupDates = new ArrayList<>(capacity);
                    // Each date receives the whole category list and the whole pass-record list;
                    // every data element is cast to PickupDateData.
                    for (PickupDateData pickupDateData : (Iterable<PickupDateData>) data) {
                        pickupDates.add(PickupDate.Companion.fromPickupDateData(pickupDateData, categories, passRecords));
                    }
                    // The new list replaces the old one instead of being merged into it.
                    pickupDateDialog.pickupDates = pickupDates;
                    PickupDateCategory.Companion categoryCompanion2 = PickupDateCategory.Companion;
                    Objects.requireNonNull(categoryCompanion2);
                    List includedList2 = (List) resource.getIncluded();
                    pickupDateDialog.categories =
                            categoryCompanion2.fromIncludedData(includedList2 == null ? EmptyList.INSTANCE : includedList2);
                    // The spinner is hidden before the context check, so it goes away even when no
                    // tabs are built.
                    FrameLayout progressContainer = pickupDateDialog.progressContainer;
                    if (progressContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressContainer");
                        throw null;
                    }
                    ViewVisibility.hide(progressContainer);
                    // requireView throws if the dialog has no view, whereas a null context only
                    // skips the pager and tab setup.
                    View view = pickupDateDialog.requireView();
                    Intrinsics.checkNotNullExpressionValue(view, "requireView()");
                    Context context = pickupDateDialog.getContext();
                    if (context != null) {
                        FragmentManager childFragmentManager = pickupDateDialog.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        List<PickupDateCategory> currentCategories = pickupDateDialog.categories;
                        // The adapter is built from the categories stored just above, so pages
                        // follow that list's order.
                        pickupDateDialog.pagerAdapter = new PickupDatePagerAdapter(childFragmentManager, currentCategories);
                        ViewPager viewPager = pickupDateDialog.viewPager;
                        if (viewPager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pager");
                            throw null;
                        }
                        // The offscreen limit equals the category count, so every created page
                        // stays retained.
                        viewPager.setOffscreenPageLimit(pickupDateDialog.categories.size());
                        ViewPager viewPager2 = pickupDateDialog.viewPager;
                        if (viewPager2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pager");
                            throw null;
                        }
                        PickupDatePagerAdapter pagerAdapter = pickupDateDialog.pagerAdapter;
                        if (pagerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        viewPager2.setAdapter(pagerAdapter);
                        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.pickup_date_dialog_tab_layout);
                        ViewPager viewPager3 = pickupDateDialog.viewPager;
                        if (viewPager3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pager");
                            throw null;
                        }
                        tabLayout.setupWithViewPager(viewPager3);
                        // These TabLayout constants select auto tab mode and fill gravity.
                        tabLayout.setTabMode(2);
                        tabLayout.setTabGravity(0);
                        // Guards the division below, and with no tabs no custom views are made.
                        if (tabLayout.getTabCount() != 0) {
                            // Each tab is at least an equal share of the screen width
                            int minTabWidth = ContextUtilsKt.screenWidthPixels(context) / tabLayout.getTabCount();
                            int tabCount = tabLayout.getTabCount();
                            for (int index = 0; index < tabCount; index++) {
                                // The tab count comes from the adapter built on categories; if
                                // there were more tabs than categories, get would throw.
                                PickupDateCategory category = pickupDateDialog.categories.get(index);
                                TabLayout.Tab tab = tabLayout.getTabAt(index);
                                LineupTabView categoryTabView = new LineupTabView(context);
                                String subtitle = "";
                                String title;
                                // A null category or a null title gives an empty title; the
                                // subtitle likewise stays empty unless the category supplies one.
                                if (category == null || (title = category.getTitle()) == null) {
                                    title = "";
                                }
                                if (category != null) {
                                    String categorySubtitle = category.getSubtitle();
                                    if (categorySubtitle != null) {
                                        subtitle = categorySubtitle;
                                    }
                                }
                                // The text width is the title measured at size 17 plus 24 dp of
                                // padding, plus the subtitle at size 9 when the tab view shows a
                                // subtitle.
                                int tabWidth = (int) ContextUtilsKt.measureText(context, title, 17.0F)
                                        + (int) ContextUtilsKt.dpToPx(context, 24.0F);
                                if (categoryTabView.isSubtitleVisible()) {
                                    tabWidth += (int) ContextUtilsKt.measureText(context, subtitle, 9.0F);
                                }
                                // Example: a 1080-pixel screen with 4 tabs gives a 270-pixel
                                // floor, so a tab needing 200 pixels gets 270 while one needing
                                // 320 keeps 320, which can make the strip wider than the screen.
                                int width = Math.max(minTabWidth, tabWidth);
                                // The height of -1 is MATCH_PARENT.
                                categoryTabView.setLayoutParams(new ViewGroup.LayoutParams(width, -1));
                                categoryTabView.setTextColors(tabLayout.getTabTextColors());
                                categoryTabView.setTitles(title, subtitle);
                                // getTabAt can return null, and such a tab simply keeps its
                                // default view.
                                if (tab != null) {
                                    tab.setCustomView(categoryTabView);
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    PickupDateDialog pickupDateDialog = owner;
                    Throwable e = (Throwable) obj;
                    PickupDateDialog.Companion companion = PickupDateDialog.Companion;
                    Intrinsics.checkNotNullParameter(pickupDateDialog, "this$0");
                    // requireContext throws if the dialog is detached when the error arrives.
                    Context context = pickupDateDialog.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Intrinsics.checkNotNullExpressionValue(e, "it");
                    DialogHost.DialogHelpers.INSTANCE.showError(pickupDateDialog, context, null, e);
                    return;
                }
        }
    }

    /**
     * Callers pass 0 for the success subscriber and any other value for the error one; a kind that
     * does not match the stream fails on the cast in accept.
     */
    public PickupResultConsumer(PickupDateDialog pickupDateDialog, int kind) {
        this.kind = kind;
        this.owner = pickupDateDialog;
    }
}
