package com.mivorio.dev230101.app300662;

public final class MarketLinks
{
  private MarketLinks()
  {
  }

  /**
   * Whether the store this build is for restricts wallpaper actions.
   */
  public static boolean isRestrictedMarket()
  {
    return MivorioApplication.getInstance().getResources().getBoolean(R.bool.restricted_market);
  }
}
