/*
 * Holds fixed integer ids, one per name: _all is 0, and the remaining names follow in alphabetical
 * order from 1 (benefits) to 15 (reds).
 */
package com.bellera.lishijituan;

public class BR {
  public static final int _all = 0;

  public static final int benefits = 1;

  public static final int lee = 2;

  public static final int mBenefits = 3;

  public static final int news = 4;

  public static final int newsAuthor = 5;

  public static final int newsClick = 6;

  public static final int newsContent = 7;

  public static final int newsDate = 8;

  public static final int newsId = 9;

  public static final int newsImg = 10;

  public static final int newsPosition = 11;

  public static final int newsSort = 12;

  public static final int newsSubtitle = 13;

  public static final int newsTitle = 14;

  public static final int reds = 15;
}
