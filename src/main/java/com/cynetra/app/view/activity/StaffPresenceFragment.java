/*
 * Shows three lists of entries in one RecyclerView, fetched by three separate requests whose
 * replies all come back through one shared Handler. initDatas runs from onViewCreated and on each
 * pull-to-refresh. It turns on the refresh spinner and sends all three requests. Each reply stops
 * the spinner and stores its entity in a fixed slot of a three-element array, then either builds
 * the adapter over that array or notifies it. The isSuccess flag picks between building and
 * notifying. An empty, failed or error reply swaps in a BlankAdapter with a message and clears the
 * flag, so a later success rebuilds the adapter.
 */
package com.cynetra.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennovo.yujs.R;
import com.cynetra.app.adatper.BlankAdapter;
import com.cynetra.app.adatper.StaffPresenceAdapter;
import com.cynetra.app.adatper.StaffPresenceTAdapter;
import com.cynetra.app.entity.CompanyDemeanourEntity;
import com.cynetra.app.httprequests.AboutUsHttps;
import com.cynetra.app.view.customerview.FeedRootRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StaffPresenceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

	private FeedRootRecyclerView recyclerView;
	/**
	 * 刷新
	 */
	private SwipeRefreshLayout swipeRefreshLayout;
	private String userJifen;
	private StaffPresenceTAdapter staffPresenceTAdapter;
	private BlankAdapter blankAdapter;

	/**
	 * Holds one reply per request, filled by reply code: 7 fills slot 0, 17 fills slot 1 and 37
	 * fills slot 2. Slots stay null until their reply arrives, and the adapter is built over this
	 * same array reference.
	 */
	private CompanyDemeanourEntity[] mlist = new CompanyDemeanourEntity[3];
	private CompanyDemeanourEntity companyDemeanourEntity1;
	private CompanyDemeanourEntity companyDemeanourEntity2;
	private CompanyDemeanourEntity companyDemeanourEntity3;
	private View view;
	/**
	 * True once initRecyclerView has attached the adapter, and while it is true later successful
	 * replies only call notifyDataSetChanged. onResume and initBlankAdapter clear it.
	 */
	private boolean isSuccess = false;
	private List<CompanyDemeanourEntity.DataBean> mlist1 = new ArrayList<>();
	private List<CompanyDemeanourEntity.DataBean> mlist2 = new ArrayList<>();
	private List<CompanyDemeanourEntity.DataBean> mlist3 = new ArrayList<>();

	/**
	 * 物理返回键监听
	 */
	private View.OnKeyListener backlistener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acts only on the key-down of Back: it stops the spinner and returns true to consume
			// the event. Every other key or action returns false and is passed on.
			if (event.getAction()==KeyEvent.ACTION_DOWN){
				if (keyCode==KeyEvent.KEYCODE_BACK){
					//关闭刷新
					stopRefresh(false);
					return true;
				}
			}
			return false;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, and stored because setSwipeRefreshLayout and
		// initBlankAdapter look up children in it, so it must be set before setSwipeRefreshLayout
		// runs.
		view = View.inflate(getActivity(), R.layout.fragment_staffpresence, null);
		//设置下拉刷新
		setSwipeRefreshLayout();
		recyclerView = (FeedRootRecyclerView) view.findViewById(R.id.feedroot);
		initViews();
		initListener();
		/*
		     返回view
		 */
		return view;
	}

	/**
	 * 设置下拉刷新
	 */
	private void setSwipeRefreshLayout() {
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.item_swipeRefreahLayout);
		swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_light, R.color.Red,
				R.color.Gold, android.R.color.holo_green_light);
		// Sets the spinner's end position 24dp from the top, converted to pixels for this screen;
		// for example, at density 3.0 this gives 72 px.
		swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setOnKeyListener(backlistener);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Data is requested here rather than earlier because initDatas needs the
		// swipeRefreshLayout created in onCreateView.
		initDatas();
	}

	private void initListener() {
	}

	private void initViews() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
	}

	/**
	 * All three requests share one Handler, and nothing here waits for all of them, so the first
	 * reply to arrive stops the spinner even while the others are pending.
	 */
	private void initDatas() {
		//显示下拉刷新
		swipeRefreshLayout.setRefreshing(true);
		//公司作风
		AboutUsHttps.getCompanyDemeanourBGHJ("BGHJ", handler);
		//团队风彩
		AboutUsHttps.getCompanyDemeanourTDFC("TDFC", handler);
		//员工风采
		AboutUsHttps.getCompanyDemeanourYGFC("YGFC", handler);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing the flag makes the next successful reply create a fresh adapter instead of only
		// notifying the current one.
		isSuccess = false;
	}

	/**
	 * 没有数据的时候，显示的界面
	 * - 更新RecyclerView的显示
	 */
	private void initBlankAdapter(String data, int type) {
		// Replaces the list's adapter with a BlankAdapter showing the message. Because isSuccess
		// is then cleared, the next successful reply of any kind rebuilds the full adapter.
		recyclerView = (FeedRootRecyclerView) view.findViewById(R.id.feedroot);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		blankAdapter = new BlankAdapter(getActivity(), data);
		recyclerView.setAdapter(blankAdapter);
		isSuccess = false;
	}

	/**
	 * 下拉刷新监听
	 */
	@Override
	public void onRefresh() {
		initDatas();
	}

	/**
	 * A no-argument Handler binds to the Looper of the thread that constructs the fragment, and
	 * handleMessage runs there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				//公司作风
				case 7:
					stopRefresh(false);
					// The cast and getData() sit inside the try, so an object of another type or a
					// null data list shows the load-error message instead of crashing.
					try {
						companyDemeanourEntity1 = (CompanyDemeanourEntity) msg.obj;
						mlist[0] = companyDemeanourEntity1;
						if (companyDemeanourEntity1.getData().size() != 0) {
							// Example: if reply 17 arrives first with two items, the adapter is
							// built while slots 0 and 2 are still null. A later reply 7 fills slot
							// 0 and only notifies.
							if (isSuccess == false) {
								initRecyclerView();
							} else {
								staffPresenceTAdapter.notifyDataSetChanged();
							}
						} else {
							//默认界面
							initBlankAdapter("暂时未有接收到数据", 1);
						}
					} catch (Exception e) {
						//默认界面
						initBlankAdapter("加载错误", 1);
					}
					break;
				//团队风彩
				case 17:
					stopRefresh(false);
					try {
						companyDemeanourEntity2 = (CompanyDemeanourEntity) msg.obj;
						mlist[1] = companyDemeanourEntity2;
						if (companyDemeanourEntity2.getData().size() != 0) {
							if (isSuccess == false) {
								initRecyclerView();
							} else {
								staffPresenceTAdapter.notifyDataSetChanged();
							}
						} else {
							//默认界面
							initBlankAdapter("暂时未有接收到数据", 2);
						}
					} catch (Exception e) {
						//默认界面
						initBlankAdapter("加载错误", 2);
					}
					break;
				//员工风采
				case 37:
					stopRefresh(false);
					try {
						companyDemeanourEntity3 = (CompanyDemeanourEntity) msg.obj;
						mlist[2] = companyDemeanourEntity3;
						if (companyDemeanourEntity3.getData().size() != 0) {
							if (isSuccess == false) {
								initRecyclerView();
							} else {
								staffPresenceTAdapter.notifyDataSetChanged();
							}
						} else {
							//默认界面
							initBlankAdapter("暂时未有接收到数据", 3);
						}
					} catch (Exception e) {
						//默认界面
						initBlankAdapter("加载错误", 3);
					}
					break;

				case 8:
					stopRefresh(false);
					// When the reply text equals the fixed string, LoginActivity is also opened;
					// the blank message is shown either way.
					if (msg.obj.toString().equals("需要登录")) {
						startActivity(new Intent(getActivity(), LoginActivity.class));
					}
					//默认界面
					initBlankAdapter("暂时未有接收到数据", 1);
					break;
				case 18:
					stopRefresh(false);
					if (msg.obj.toString().equals("需要登录")) {
						startActivity(new Intent(getActivity(), LoginActivity.class));
					}
					//默认界面
					initBlankAdapter("暂时未有接收到数据", 2);
					break;
				case 38:
					stopRefresh(false);
					if (msg.obj.toString().equals("需要登录")) {
						startActivity(new Intent(getActivity(), LoginActivity.class));
					}
					//默认界面
					initBlankAdapter("暂时未有接收到数据", 3);
					break;
				// Codes 401, 402 and 403 pair with the first, second and third request, matching
				// the type passed to initBlankAdapter.
				case 401:
					stopRefresh(false);
					//默认界面
					initBlankAdapter("网络异常", 1);
					break;
				case 402:
					stopRefresh(false);
					//默认界面
					initBlankAdapter("网络异常", 2);
					break;
				case 403:
					stopRefresh(false);
					//默认界面
					initBlankAdapter("网络异常", 3);
					break;
			}
		}

	};

	/**
	 * 初始化RecyclerView，for first trip
	 */
	private void initRecyclerView() {
		if (mlist != null) {
			// Builds a new adapter over the whole array, so slots whose replies have not come yet
			// are passed in as null.
			staffPresenceTAdapter = new StaffPresenceTAdapter(getActivity(), mlist);
			LinearLayoutManager layoutInfo1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(layoutInfo1);
			recyclerView.setAdapter(staffPresenceTAdapter);
			isSuccess = true;
		} else {
			initBlankAdapter("网络异常", 1);
		}
	}

	public void stopRefresh(boolean isRefresh) {
		// Only false turns the spinner off; true leaves it as it is.
		if (!isRefresh) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * RecyclerView的监听
	 */
	private StaffPresenceAdapter.OnItemClickLitener staffPresenceOnItemClick1 = new StaffPresenceAdapter.OnItemClickLitener() {

		@Override
		public void onItemClick(View view, int position) {
		}

		@Override
		public void onItemLongClick(View view, int position) {
		}
	};

	private StaffPresenceAdapter.OnItemClickLitener staffPresenceOnItemClick2 = new StaffPresenceAdapter.OnItemClickLitener() {

		@Override
		public void onItemClick(View view, int position) {
		}

		@Override
		public void onItemLongClick(View view, int position) {
		}
	};

	private StaffPresenceAdapter.OnItemClickLitener staffPresenceOnItemClick3 = new StaffPresenceAdapter.OnItemClickLitener() {

		@Override
		public void onItemClick(View view, int position) {
		}

		@Override
		public void onItemLongClick(View view, int position) {
		}
	};
}
