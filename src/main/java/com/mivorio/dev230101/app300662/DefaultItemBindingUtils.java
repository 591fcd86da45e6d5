/*
 * Inflates and fills the dashboard_item layout through DashboardItemBinding, for DashboardAdapter.
 */
package com.mivorio.dev230101.app300662;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivorio.dev230101.app300662.databinding.DashboardItemBinding;

public class DefaultItemBindingUtils implements ItemBindingUtils
{
  @Override
  public ViewDataBinding inflate(LayoutInflater inflater, ViewGroup parent)
  {
    // attachToRoot is false because the RecyclerView adds the item view itself.
    return DashboardItemBinding.inflate(inflater, parent, false);
  }

  @Override
  public void bind(ViewDataBinding binding, String title, Drawable image)
  {
    // The binding must come from inflate above, or this cast throws ClassCastException.
    DashboardItemBinding itemBinding = (DashboardItemBinding) binding;
    itemBinding.itemTitle.setText(title);
    itemBinding.itemImage.setImageDrawable(image);
  }
}
