/*
 * Clears its own adapter as soon as it is detached from the window.
 */
package com.mivorio.dev230101.app300662;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView
{
  public DetachingRecyclerView(Context context)
  {
    super(context);
  }

  public DetachingRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // The true flag removes and recycles the existing item views along with clearing the adapter.
    swapAdapter(null, true);
  }
}
