/*
 * Copies the detail screen's countdown flag and card model into a Bundle and back, under keys
 * prefixed with this class's full name so they stay apart from other entries in the same Bundle.
 * Restore returns at once on a null Bundle, so a first launch keeps the activity's own defaults.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;

import zj.health.patient.model.TreateCardModel;

final class TreateCardDetailActivity$$Icicle {
  private static final String BASE_KEY = "com.lanrelor.rubik.user.TreateCardDetailActivity$$Icicle.";

  private TreateCardDetailActivity$$Icicle() { }

  public static void saveInstanceState(com.lanrelor.rubik.user.TreateCardDetailActivity target, Bundle outState) {
    outState.putBoolean(BASE_KEY + "isRun", target.isRun);
    outState.putParcelable(BASE_KEY + "model", target.model);
  }

  public static void restoreInstanceState(com.lanrelor.rubik.user.TreateCardDetailActivity target, Bundle savedInstanceState) {
    if (savedInstanceState == null) return;
    target.isRun = savedInstanceState.getBoolean(BASE_KEY + "isRun");
    target.model = (zj.health.patient.model.TreateCardModel) savedInstanceState.getParcelable(BASE_KEY + "model");
  }
}
