/*
 * Keeps an item's data binding alongside its root view, which becomes the holder's itemView, so
 * the item can be rebound.
 */
package com.mivorio.dev230101.app300662;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder
{
  public final ViewDataBinding binding;

  public ItemViewHolder(ViewDataBinding binding)
  {
    super(binding.getRoot());
    this.binding = binding;
  }
}
