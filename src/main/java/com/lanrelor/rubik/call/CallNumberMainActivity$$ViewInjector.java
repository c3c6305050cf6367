/*
 * Binds the pull-to-refresh list of CallNumberMainActivity: inject finds pulltorefresh_list in
 * source and stores it in list, throwing IllegalStateException when it is absent, and reset sets
 * list back to null.
 */
package com.lanrelor.rubik.call;

import butterknife.ButterKnife;

import com.lanrelor.jhzxyy.R;

public class CallNumberMainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.rubik.call.CallNumberMainActivity target, Object source) {
    android.view.View view = finder.findById(source, R.id.pulltorefresh_list);
    if (view == null) {
      throw new java.lang.IllegalStateException("Required view with id '2131296380' for field 'list' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.list = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;
  }
  public static void reset(com.lanrelor.rubik.call.CallNumberMainActivity target) {    target.list = null;  }
}
