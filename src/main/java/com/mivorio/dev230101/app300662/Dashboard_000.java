/*
 * Configures a dashboard screen that lists entries from the activity_000_classes string array and
 * opens the activity named by the tapped entry. Most members return fixed values, such as span
 * counts, decoration, ads, toolbar and background settings, that the DashboardActivity base class
 * reads. A tap goes through onItemClick, which indexes the same string array by adapter position.
 * When adaptive layout is on, it first picks transition names for the card, image and title from
 * the app bar layout of the target's theme. It then launches the target by class name and resets
 * NavigationState.
 */
package com.mivorio.dev230101.app300662;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.dev230101.app300662.databinding.DashboardItemBinding;

import java.util.ArrayList;
import java.util.List;

public class Dashboard_000
extends DashboardActivity
implements DashboardActions, ItemClickListener
{
  /**
   * Because this is true, isParentReachable returns false without reaching the style check.
   */
  private static final boolean rootDashboard = true;
  private static final MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();
  /**
   * Initialized to true and never changed in this class, so onItemClick always runs the
   * shared-element branch.
   */
  private boolean adaptiveLayoutEnabled = true;
  private boolean singleTapEnabled = true;
  /**
   * Static, so one instance created by getItemBindingUtils is shared by every instance of this
   * activity.
   */
  private static DefaultItemBindingUtils itemBindingUtils;

  public static Intent createIntent(Context context)
  {
    Intent intent = new Intent(context, Dashboard_000.class);

    // With CLEAR_TOP, if this dashboard is already in the task, the activities above it are
    // finished instead of a second copy being stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @SuppressWarnings("unused")
  private void unbindDrawables(View view) {
    if (view == null)
    {
      return;
    }

    if (view.getBackground() != null)
    {
      view.getBackground().setCallback(null);
    }

    if ((view instanceof ViewGroup))
    {
      for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
      {
        unbindDrawables(((ViewGroup)view).getChildAt(i));
      }

      ((ViewGroup)view).removeAllViews();
    }
  }

  @Override
  protected DashboardAdapter createAdapter()
  {
    return new DashboardAdapter(this, this, "3:1");
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Dashboard_000_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Dashboard";
  }

  @Override
  protected int getBackgroundImageDrawableId()
  {
    return 0;
  }

  @Override
  protected boolean getBackgroundImageEnabled()
  {
    return false;
  }

  public DashboardItemBinding getBinding(ViewDataBinding binding) {
    // Throws ClassCastException if the binding is of any other type.
    return DashboardItemBinding.class.cast(binding);
  }

  @Override
  public String[] getClassNamesArray(Context context)
  {
    // Same array that onItemClick indexes, so adapter positions line up with class names.
    return context.getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected float getDecorationSize()
  {
    return 4.0F;
  }

  @Override
  protected int getDecorationType() {
    return 1;
  }

  @Override
  protected boolean getHandleCustomWindowColor()
  {
    return true;
  }

  public Class<DashboardItemBinding> getItemBindingClass() {
    return DashboardItemBinding.class;
  }

  @Override
  public ItemBindingUtils getItemBindingUtils() {
    if (itemBindingUtils == null)
    {
      itemBindingUtils = new DefaultItemBindingUtils();
    }
    return itemBindingUtils;
  }

  @Override
  protected int getLayoutColumns()
  {
    return 4;
  }

  @Override
  protected boolean getLayoutMatchNaturalSpanSize() {
    return true;
  }

  @Override
  protected float getLayoutMaxSpanSize()
  {
    return 0.0F;
  }

  @Override
  protected int getLayoutMaxSpansLandscape()
  {
    return 5;
  }

  @Override
  protected int getLayoutMaxSpansPortrait()
  {
    return 4;
  }

  @Override
  protected float getLayoutMinSpanSize()
  {
    return 180.0F;
  }

  @Override
  protected int getLayoutMinSpans()
  {
    return 4;
  }

  @Override
  protected int getLayoutStyle()
  {
    return 0;
  }

  @Override
  public String[] getParentClassNamesArray()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean getShowAdsOnDashboard()
  {
    return true;
  }

  @Override
  protected boolean isDetailActivity()
  {
    return false;
  }

  @Override
  protected boolean isHiddenActivity()
  {
    return false;
  }

  @Override
  protected boolean isParentReachable()
  {
    // Always false here, since rootDashboard is true.
    return (!isRootDashboard()) && (activityHelper.isStyle(this, "material"));
  }

  @Override
  protected boolean isRootDashboard()
  {
    return rootDashboard;
  }

  @Override
  protected boolean isShareActionEnabled()
  {
    return true;
  }

  @Override
  protected boolean isToolbarEnabled()
  {
    return true;
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setToolbarTitle(R.string.Dashboard_000_activity_title);
  }

  /**
   * Positions at or past the end of the class-name array do nothing, and so does -1, which a
   * holder that is being removed gives.
   */
  public void onItemClick(View view, int position, long itemId, ViewDataBinding binding)
  {
    // Read again on each click rather than cached, so it always matches the resource the adapter
    // was built from.
    String[] classNames = getResources().getStringArray(R.array.activity_000_classes);

    if (position >= 0 && position < classNames.length)
    {
      if (adaptiveLayoutEnabled)
      {
        // Looks up the app_bar_layout attribute in the theme the target activity will use, to
        // match this card's views to that screen's app bar.
        int appBarLayout = ThemeUtils.resolveResourceId(ThemeUtils.getThemeForActivity(this, classNames[position]), R.attr.app_bar_layout);
        boolean noImage = true;
        boolean collapsing;
        // The four outcomes are: collapsing with image (true, false), collapsing without image
        // (true, true), standard without image (false, true), and any other layout (false, false).
        switch (appBarLayout) {
          case R.layout.collapsing_app_bar_no_image:
            collapsing = true;
            break;
          case R.layout.collapsing_app_bar_with_image:
            collapsing = true;
            noImage = false;
            break;
          case R.layout.standard_app_bar_no_image:
            collapsing = false;
            break;
          default:
            collapsing = false;
            noImage = false;
        }

        DashboardItemBinding itemBinding = (DashboardItemBinding)binding;
        CardView itemRoot = itemBinding.itemRoot;
        if (itemRoot != null)
        {
          // Suffixing the item id keeps names unique per card; for example, id 7 gives
          // "item_root_7".
          ViewCompat.setTransitionName(itemRoot, "item_root_" + itemId);
        }

        ImageView itemImage = itemBinding.itemImage;
        if (itemImage != null)
        {
          ViewCompat.setTransitionName(itemImage, "item_image_" + itemId);
        }

        View statusBar = findViewById(android.R.id.statusBarBackground);
        View navigationBar = findViewById(android.R.id.navigationBarBackground);

        List sharedElements = new ArrayList<Pair<View, String>>(8);

        if (itemImage != null)
        {
          // Maps to "activity_image" only when the card shows a real picture (not a ColorDrawable)
          // and the target's app bar has an image; otherwise to "app_bar_layout".
          sharedElements.add(Pair.create(itemImage, (!(itemImage.getDrawable() instanceof ColorDrawable)) && (noImage == false)  ? "activity_image" : "app_bar_layout"));
        }

        TextView titleView = itemBinding.itemTitle;
        if (titleView != null)
        {
          ViewCompat.setTransitionName(titleView, "item_title_" + itemId);
          // A collapsing target gets "collapsing_toolbar", any other gets "toolbar".
          sharedElements.add(Pair.create(titleView, collapsing ? "collapsing_toolbar" : "toolbar"));
        }
        // findViewById returns null when the window has no such background view, so these pairs
        // may hold a null view.
        sharedElements.add(Pair.create(statusBar, "android:status:background"));
        sharedElements.add(Pair.create(navigationBar, "android:navigation:background"));
        sharedElements.add(Pair.create(toolbar, "toolbar"));
        sharedElements.toArray(new Pair[sharedElements.size()]);
      }
      // Runs whether or not the transition branch ran, for any position that passed the bounds
      // check.
      ActivityLauncher.launch(this, classNames[position]);
      NavigationState.active = false;
      NavigationState.counter = 0;
    }
  }

  @Override
  public void onItemClick(View view, ItemViewHolder itemViewHolder)
  {
    // Forwards the holder's current adapter position, stable item id and binding to the method
    // above.
    onItemClick(view, itemViewHolder.getAdapterPosition(), itemViewHolder.getItemId(), itemViewHolder.binding);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.material_dashboard_vertical_main);
  }
}
