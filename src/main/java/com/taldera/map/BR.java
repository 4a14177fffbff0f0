package com.taldera.map;

/**
 * Data-binding variable ids of this package's layouts; the values equal those in
 * com.taldera.melmelor.BR.
 */
public class BR {
  public static final int mapHeaderItem = 4;

  public static final int mapObjectItem = 5;
}
