/*
 * Base for dashboard screens whose subclasses supply the adapter and the layout settings. Only the
 * column count, the spacing and the adapter are read here, all in onCreate, and the order of those
 * steps matters.
 */
package com.mivorio.dev230101.app300662;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Base dashboard: fills the layout's recycler with createAdapter() as a grid of
 * getLayoutColumns() columns, spaced by getDecorationSize() dp.
 */
public abstract class DashboardActivity extends MivorioActivity
{
  protected abstract DashboardAdapter createAdapter();

  protected abstract int getBackgroundImageDrawableId();

  protected abstract boolean getBackgroundImageEnabled();

  protected abstract float getDecorationSize();

  protected abstract int getDecorationType();

  protected abstract int getLayoutColumns();

  protected abstract boolean getLayoutMatchNaturalSpanSize();

  protected abstract float getLayoutMaxSpanSize();

  protected abstract int getLayoutMaxSpansLandscape();

  protected abstract int getLayoutMaxSpansPortrait();

  protected abstract float getLayoutMinSpanSize();

  protected abstract int getLayoutMinSpans();

  protected abstract int getLayoutStyle();

  protected abstract boolean getShowAdsOnDashboard();

  protected abstract boolean isHiddenActivity();

  protected abstract boolean isRootDashboard();

  protected abstract boolean isShareActionEnabled();

  @Override
  protected void onCreate(Bundle bundle)
  {
    // Must run first: MivorioActivity.onCreate calls setContentView(), and without it findViewById
    // below would return null.
    super.onCreate(bundle);
    RecyclerView recyclerView = findViewById(R.id.recycler);
    // GridSpacingDecoration casts the layout manager to GridLayoutManager to read the span count,
    // so this has to stay a grid manager.
    recyclerView.setLayoutManager(new GridLayoutManager(this, getLayoutColumns()));
    recyclerView.addItemDecoration(new GridSpacingDecoration(this, getDecorationSize()));
    // Set last, so the first layout already has its columns and spacing.
    recyclerView.setAdapter(createAdapter());
  }
}
