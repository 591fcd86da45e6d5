package com.mivorio.dev230101.app300662;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Equal spacing of a number of dp between the cells of a GridLayoutManager's grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
  private final int spacing;

  public GridSpacingDecoration(Context context, float dp)
  {
    spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    int columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
    int position = parent.getChildAdapterPosition(view);
    int column = position % columns;
    // Every cell gives up the same width in all, so the columns stay equal.
    outRect.left = column * spacing / columns;
    outRect.right = spacing - (column + 1) * spacing / columns;
    outRect.top = position >= columns ? spacing : 0;
  }
}
