/*
 * Stand-in for the data binding runtime's ViewDataBinding, which no registry here serves. It holds
 * only what the app calls: the root view of an inflated layout.
 */
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding
{
  private final View root;

  protected ViewDataBinding(View root)
  {
    this.root = root;
  }

  public View getRoot()
  {
    return root;
  }
}
