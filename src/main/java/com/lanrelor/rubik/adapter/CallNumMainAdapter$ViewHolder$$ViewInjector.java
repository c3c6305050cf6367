/*
 * Binds the three TextViews of one call-number row to a CallNumMainAdapter.ViewHolder: inject
 * looks each id up in source through the ButterKnife finder and stores it in the matching field,
 * and reset sets all three fields back to null.
 */
package com.lanrelor.rubik.adapter;

import butterknife.ButterKnife;

import com.lanrelor.jhzxyy.R;

public class CallNumMainAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.rubik.adapter.CallNumMainAdapter.ViewHolder target, Object source) {
    android.view.View view = finder.findById(source, R.id.call_num);
    // A missing view stops injection with IllegalStateException, so fields assigned before it stay
    // set and the later ones stay unset.
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131296684' for field 'call_num' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.call_num = (android.widget.TextView) view;
    view = finder.findById(source, R.id.doctor);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131296685' for field 'doctor' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.doctor = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dept);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131296686' for field 'dept' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dept = (android.widget.TextView) view;
  }
  public static void reset(com.lanrelor.rubik.adapter.CallNumMainAdapter.ViewHolder target) {    target.call_num = null;    target.doctor = null;    target.dept = null;  }
}
