/*
 * Binds HomeActivity's layout to its fields and click handlers. inject looks up each id in source
 * through the ButterKnife Finder and throws IllegalStateException as soon as one is absent. It
 * casts seven of the found views into the activity's package-visible fields and gives tappable
 * views anonymous listeners that forward to the target's handler methods. reset later nulls those
 * seven fields. ButterKnife.inject(this) in HomeActivity reaches this class by its name after
 * setContentView, so the ids can already be found.
 */
package zj.health.patient.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.jhzxyy.R;
import com.pelvofen.widget.loop.viewpager.AutoLoopViewPager;

/**
 * Holds no state; both methods are static and work only through the target passed in.
 */
public class HomeActivity$$ViewInjector {
  /**
   * The one local view is reused for every lookup in turn. Because each check throws at once, a
   * missing id stops binding there: earlier fields and listeners stay set and later ones are never
   * reached. target is final so the anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.HomeActivity target, Object source) {
    View view;
    // home_login is bound both to the field home and to login(), so this view gets a field
    // assignment and a listener.
    view = finder.findById(source, R.id.home_login);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_login + "' for field 'home' and method 'login' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is checked only at runtime; a view of another class under this id throws
    // ClassCastException here.
    target.home = (ImageButton)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.login();
      } }
    );

    // This row starts empty of dots; HomeActivity.initDots fills it with one ImageView per page.
    view = finder.findById(source, R.id.dots);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.dots + "' for field 'dotRow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dotRow = (TableRow)view;

    view = finder.findById(source, R.id.home_header_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_header_text + "' for field 'note' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.note = (TextView)view;

    view = finder.findById(source, R.id.home_header_dot_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_header_dot_1 + "' for field 'dot1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dot1 = (ImageView)view;

    view = finder.findById(source, R.id.home_header_dot_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_header_dot_3 + "' for field 'dot3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dot3 = (ImageView)view;

    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pager + "' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The pager is a widget class from the imported loop-viewpager package, not a framework
    // ViewPager.
    target.pager = (AutoLoopViewPager)view;

    view = finder.findById(source, R.id.home_header_dot_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_header_dot_2 + "' for field 'dot2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dot2 = (ImageView)view;

    // From here on each id is bound only to a handler method, so no field keeps the view; the
    // listener is the only link left to it.
    view = finder.findById(source, R.id.home_item_7);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_7 + "' for method 'article' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.article();
      } }
    );

    view = finder.findById(source, R.id.home_item_4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_4 + "' for method 'callNumber' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.callNumber();
      } }
    );

    view = finder.findById(source, R.id.home_item_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_2 + "' for method 'report' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.report();
      } }
    );

    view = finder.findById(source, R.id.home_item_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_1 + "' for method 'register' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.register();
      } }
    );

    view = finder.findById(source, R.id.home_item_8);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_8 + "' for method 'healthPedia' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.healthPedia();
      } }
    );

    view = finder.findById(source, R.id.home_item_5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_5 + "' for method 'depart' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.depart();
      } }
    );

    view = finder.findById(source, R.id.home_item_6);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_6 + "' for method 'navigation' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.navigation();
      } }
    );

    view = finder.findById(source, R.id.home_item_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_3 + "' for method 'selftest' was not found. If this view is optional add '@Optional' annotation.");
    }
    // selftest declares a View parameter, so its listener passes the clicked view on; every other
    // handler here takes no argument.
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.selftest(view);
      } }
    );

    view = finder.findById(source, R.id.home_more);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_more + "' for method 'more' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.more();
      } }
    );

    // This id is bound to expertOnline, which in HomeActivity opens the same screen as depart.
    view = finder.findById(source, R.id.home_item_10);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_10 + "' for method 'expertOnline' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.expertOnline();
      } }
    );

    view = finder.findById(source, R.id.home_item_11);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.home_item_11 + "' for method 'pair' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() { public void onClick(android.view.View view) {
        target.pair();
      } }
    );

  }

  /**
   * Only the seven field references are cleared; listeners set by inject stay attached to their
   * views, and the method-only ids have nothing to reset.
   */
  public static void reset(zj.health.patient.activitys.HomeActivity target) {
    target.home = null;
    target.dotRow = null;
    target.note = null;
    target.dot1 = null;
    target.dot3 = null;
    target.pager = null;
    target.dot2 = null;
  }
}
