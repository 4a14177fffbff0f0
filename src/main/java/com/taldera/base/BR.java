/*
 * Fixed integer ids for data-binding variable names, with _all at 0 and the rest numbered from 1
 * upward.
 */
package com.taldera.base;

public class BR {
  public static final int _all = 0;

  public static final int faqQuestion = 1;

  public static final int key = 2;

  public static final int keyEventHandler = 3;

  public static final int mapHeaderItem = 4;

  public static final int mapObjectItem = 5;

  public static final int viewModel = 6;
}
