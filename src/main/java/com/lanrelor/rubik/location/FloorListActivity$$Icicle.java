/*
 * Writes FloorListActivity's type, id and keywrod fields into a Bundle, and reads them back, under
 * keys built from a class-name prefix.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;

final class FloorListActivity$$Icicle {
  private static final String BASE_KEY = "com.lanrelor.rubik.location.FloorListActivity$$Icicle.";

  private FloorListActivity$$Icicle() { }

  public static void saveInstanceState(FloorListActivity target, Bundle outState) {
    outState.putInt(BASE_KEY + "type", target.type);
    // "keywrod" is the literal key. Save and restore must keep the same key strings.
    outState.putInt(BASE_KEY + "id", target.id);
    outState.putString(BASE_KEY + "keywrod", target.keywrod);
  }

  public static void restoreInstanceState(FloorListActivity target, Bundle savedInstanceState) {
    // A null bundle leaves the target's fields untouched.
    if (savedInstanceState == null) {
      return;
    }
    // Bundle defaults apply to missing keys: getInt gives 0 and getString gives null.
    target.type = savedInstanceState.getInt(BASE_KEY + "type");
    target.id = savedInstanceState.getInt(BASE_KEY + "id");
    target.keywrod = savedInstanceState.getString(BASE_KEY + "keywrod");
  }
}
