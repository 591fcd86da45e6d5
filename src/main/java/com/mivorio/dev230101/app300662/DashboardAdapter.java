package com.mivorio.dev230101.app300662;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One card for each entry of the dashboard's class names, titled by the same entry of
 * R.array.activity_000_titles. Item ids are positions.
 */
public class DashboardAdapter extends RecyclerView.Adapter<ItemViewHolder>
{
  private final String[] classNames;
  private final String[] titles;
  private final ItemBindingUtils itemBindingUtils;
  private final ItemClickListener listener;
  private final int imageColor;
  private final int ratioWidth;
  private final int ratioHeight;

  /**
   * activity must implement DashboardActions. aspectRatio is the cards' image width:height, e.g.
   * "3:1".
   */
  public DashboardAdapter(Activity activity, ItemClickListener listener, String aspectRatio)
  {
    DashboardActions actions = (DashboardActions) activity;
    classNames = actions.getClassNamesArray(activity);
    titles = activity.getResources().getStringArray(R.array.activity_000_titles);
    itemBindingUtils = actions.getItemBindingUtils();
    this.listener = listener;
    imageColor = ContextCompat.getColor(activity, R.color.colorAccent);
    String[] ratio = aspectRatio.split(":");
    ratioWidth = Integer.parseInt(ratio[0]);
    ratioHeight = Integer.parseInt(ratio[1]);
    setHasStableIds(true);
  }

  @Override
  public int getItemCount()
  {
    return classNames.length;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    final ItemViewHolder holder = new ItemViewHolder(itemBindingUtils.inflate(LayoutInflater.from(parent.getContext()), parent));
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        listener.onItemClick(view, holder);
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position)
  {
    // No art is given: the image is a plain colour, whose intrinsic size gives the image view
    // (adjustViewBounds) the adapter's width:height ratio.
    itemBindingUtils.bind(holder.binding, titles[position], new ColorDrawable(imageColor)
    {
      @Override
      public int getIntrinsicWidth()
      {
        return ratioWidth;
      }

      @Override
      public int getIntrinsicHeight()
      {
        return ratioHeight;
      }
    });
  }
}
