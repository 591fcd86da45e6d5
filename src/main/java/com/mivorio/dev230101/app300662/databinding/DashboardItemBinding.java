/*
 * Inflates dashboard_item and looks up its card, image and title views once, so binders reach them
 * through final fields.
 */
package com.mivorio.dev230101.app300662.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorio.dev230101.app300662.R;

/**
 * Binding of layout dashboard_item, written by hand as the data binding compiler would make it.
 */
public class DashboardItemBinding extends ViewDataBinding
{
  public final CardView itemRoot;
  public final ImageView itemImage;
  public final TextView itemTitle;

  private DashboardItemBinding(View root)
  {
    super(root);
    // findViewById returns null for an id the layout lacks, so each field may be null.
    itemRoot = root.findViewById(R.id.item_root);
    itemImage = root.findViewById(R.id.item_image);
    itemTitle = root.findViewById(R.id.item_title);
  }

  public static DashboardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    // With attachToRoot true, inflate would return the parent, and the lookups above would search
    // the wrong view tree.
    return new DashboardItemBinding(inflater.inflate(R.layout.dashboard_item, root, attachToRoot));
  }
}
