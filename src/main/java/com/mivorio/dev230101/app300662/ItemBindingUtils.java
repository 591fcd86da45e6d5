package com.mivorio.dev230101.app300662;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Makes and fills the binding of a dashboard item.
 */
public interface ItemBindingUtils
{
  ViewDataBinding inflate(LayoutInflater inflater, ViewGroup parent);

  void bind(ViewDataBinding binding, String title, Drawable image);
}
