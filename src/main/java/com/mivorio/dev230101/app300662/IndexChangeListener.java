package com.mivorio.dev230101.app300662;

/**
 * Callback that receives a single int index when an index changes.
 */
public interface IndexChangeListener
{
  void onIndexChanged(int index);
}
