package com.mivorio.dev230101.app300662;

/**
 * Navigation state shared by the screens; Dashboard_000 resets it after each launch.
 */
public final class NavigationState
{
  public static boolean active;
  public static int counter;

  private NavigationState()
  {
  }
}
