/*
 * Saves the isRun and model fields of TreateCardBindWithPhoneActivity into a Bundle and restores
 * them, using keys prefixed with BASE_KEY so they don't collide with other entries.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;

import zj.health.patient.model.TreateCardModel;

final class TreateCardBindWithPhoneActivity$$Icicle {
  private static final String BASE_KEY = "com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity$$Icicle.";

  private TreateCardBindWithPhoneActivity$$Icicle() {
  }

  public static void saveInstanceState(com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity target, Bundle outState) {
    outState.putBoolean(BASE_KEY + "isRun", target.isRun);
    outState.putParcelable(BASE_KEY + "model", target.model);
  }

  /**
   * A null bundle leaves the fields unchanged. Both fields must stay non-private in the activity
   * so this class can write them.
   */
  public static void restoreInstanceState(com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity target, Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    target.isRun = savedInstanceState.getBoolean(BASE_KEY + "isRun");
    target.model = (TreateCardModel) savedInstanceState.getParcelable(BASE_KEY + "model");
  }
}
