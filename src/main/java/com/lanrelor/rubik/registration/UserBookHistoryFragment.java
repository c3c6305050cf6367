/*
 * Paged list of the user's past bookings, built on PagedItemFragment, whose create methods here
 * supply the backing list, the ListUserBookHistoryTask loader and the row adapter. Tapping a row
 * opens that booking's detail screen for a result, and a successful cancel there reloads the list.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.registration.adapter.ListItemBookHistoryAdapter;
import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;
import com.lanrelor.rubik.registration.task.CancelRegisterTask;
import com.lanrelor.rubik.registration.task.ListUserBookHistoryTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.Toaster;

public class UserBookHistoryFragment extends PagedItemFragment<ListItemRegisterBookHistoryModel> {
	
	private final int REQUEST_CANCLE_REGISTER = 111;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes only when this fragment's own request returns CancelRegisterTask's
		// cancel-success code; any other return leaves the list as loaded.
		if(requestCode == REQUEST_CANCLE_REGISTER && resultCode == CancelRegisterTask.CANCEL_REGISTER_SUCESS){
			forceRefresh();
		}
	}

	public static UserBookHistoryFragment newInstance() {
		return new UserBookHistoryFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected List<ListItemRegisterBookHistoryModel> createListData() {
		return new ArrayList<ListItemRegisterBookHistoryModel>();
	}

	@Override
	protected ListPagerRequestListener createLoader() {
		return new ListUserBookHistoryTask(getActivity(), this);
	}

	@Override
	protected FactoryAdapter<ListItemRegisterBookHistoryModel> createAdapter(
			List<ListItemRegisterBookHistoryModel> items) {
		return new ListItemBookHistoryAdapter(getActivity(), items);
	}

	@Override
	public void onLoadFinish(List<ListItemRegisterBookHistoryModel> t) {
		// The toast comes before super.onLoadFinish, which still receives the empty or null list.
		if (t == null || t.size() == 0) {
            Toaster.showLong(getActivity(), R.string.tip_no_data);
        }

		super.onLoadFinish(t);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Stops after the base handling when isUsable is false, before any row is read or activity
		// started.
		if (!isUsable()) return;
		ListItemRegisterBookHistoryModel model = (ListItemRegisterBookHistoryModel) l.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), UserRegisterDetailActivity.class);
		// The id is sent as a string, e.g. 42 becomes "42", and the detail screen parses it back
		// with Integer.parseInt. No "type" extra is sent, so the detail screen opens with type 0,
		// the cancel view.
		intent.putExtra("id", model.id + "");
		startActivityForResult(intent, REQUEST_CANCLE_REGISTER);
	}
}
