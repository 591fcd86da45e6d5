package com.mivorio.dev230101.app300662;

import android.view.View;

/**
 * Callback for a tap on an item, given the tapped view and its holder.
 */
public interface ItemClickListener
{
  void onItemClick(View view, ItemViewHolder itemViewHolder);
}
