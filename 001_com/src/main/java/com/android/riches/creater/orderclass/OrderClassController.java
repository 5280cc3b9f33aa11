/*
 * Drives the order screen of HomeActivity, and initViews must run first. It finds the two tab
 * buttons and two lists, creates both adapters and registers the listeners. Each tab shows its own
 * list, clears that list's adapter and starts a loader thread. The loader's result comes back
 * through handler, which fills the adapter and closes the progress dialog. Payment runs on a
 * separate thread in PayOrderTask and reports to the handler the caller passes; on success that
 * task marks the row paid through the static myOrderAdapter.
 */
package com.android.riches.creater.orderclass;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.cache.PreferenceStore;
import com.android.riches.creater.utils.ProgressDialogUtils;
import com.android.riches.creater.utils.ScreenAdapter;
import com.android.riches.creater.utils.ToastUtil;

/**
 * 在线预约功能模块控制器，用于完成预约功能模块的各种功能和组件操作
 */
public final class OrderClassController {

	/**
	 * The views and adapters stay null until initViews is called.
	 */
	public OrderClassController(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Takes the order id and row index from the static defaultMonty and orderIndex, which Java
	 * starts at null and 0.
	 */
	public final static void pay(Context context, Handler handler,String monty, String num) {
		pay(context, handler, monty, num, defaultMonty, orderIndex);
	}

	public final static void pay(Context context, Handler handler,String monty, String num, String order, int orderIndex) {
		// 显示进度条并启动充值线程
		ProgressDialogUtils.showWithResId(context, R.string.charging, false);
		// PayOrderTask reports back to the given handler with message 2 on success and 1 on
		// failure.
		new Thread(new PayOrderTask(context, num, order, monty, handler, orderIndex)).start();
	}

	// 从xml文件中找出用到的View控件
	public final void initViews() {
		// 获取主活动页面中要操作的控件
		activity.layoutOrderClass = (RelativeLayout) activity.findViewById(R.id.layout_orderclass);
		activity.lvOrderClass = (ListView) activity.findViewById(R.id.lv_orderclass);
		activity.lvOrderClassMine = (ListView) activity.findViewById(R.id.lv_orderclassmine);
		activity.btnOrderAll = (Button) activity.findViewById(R.id.tv_order_all);
		activity.btnOrderMine = (Button) activity.findViewById(R.id.tv_order_mine);
		// 初始化预约功能模块中的列表组件
		orderClassAdapter = new OrderClassAdapter(activity);
		activity.lvOrderClass.setAdapter(orderClassAdapter);
		myOrderAdapter = new MyOrderAdapter(activity);
		activity.lvOrderClassMine.setAdapter(myOrderAdapter);
		activity.lvOrderClass.setOnItemClickListener(new AddPkItemClickListener(this, (byte) 0));
		activity.lvOrderClassMine.setOnItemClickListener(new PayItemClickListener(this, (byte) 0));
		// 注册按钮的监听器
		OrderTabClickListener buttonListener = new OrderTabClickListener(this, (byte) 0);
		activity.btnOrderAll.setOnClickListener(buttonListener);
		activity.btnOrderMine.setOnClickListener(buttonListener);
		// 设置窗口部件的屏幕自适应
		ScreenAdapter.setViewPadding(activity.layoutOrderClass,10,80,10,85);
		ScreenAdapter.setTextSizeScaled(activity.btnOrderAll, 24);
		ScreenAdapter.setTextSizeScaled(activity.btnOrderMine, 24);
	}

	/**
	 * 查看全部预约列表，将"全部预约"按钮背景设为蓝色，并清除"全部预约"列表中的数据后重新加载填充
	 */
	public final void showAllOrders() {
		// 将加载提示信息显示到屏幕上并启动数据加载线程
		ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
		activity.btnOrderAll.setBackgroundResource(R.drawable.btn_bg_blue_left);
		activity.btnOrderMine.setBackgroundResource(R.drawable.btn_bg_black_right);
		activity.lvOrderClassMine.setVisibility(View.INVISIBLE);
		activity.lvOrderClass.setVisibility(View.VISIBLE);
		// Clearing first leaves the list empty while the loader runs. The result returns as
		// message 1 on handler.
		orderClassAdapter.clearOrders();
		new Thread(new LoadOrderClassesTask(this)).start();
	}

	/**
	 * 查看我的预约内容，检查用户是否已经登录，未登录时提示先登录。若已登录，则先将"我的预约"按钮背景设为蓝色，
	 * 然后清除"我的预约"列表中的数据，再重新加载填充
	 */
	public final void showMyOrders() {
		// 检查用户是否已经登录，当用户没有登录时，提示先登录
		if (PreferenceStore.getUuid(activity).length() == 0) {
			ToastUtil.showToast(activity, R.string.seeorderafterlog, Toast.LENGTH_LONG);
		} else {
			// 将加载提示信息显示到屏幕上并启动数据加载线程
			ProgressDialogUtils.showWithResId(activity, R.string.loading, true);
			activity.btnOrderAll.setBackgroundResource(R.drawable.btn_bg_black_left);
			activity.btnOrderMine.setBackgroundResource(R.drawable.btn_bg_blue_right);
			activity.lvOrderClass.setVisibility(View.INVISIBLE);
			activity.lvOrderClassMine.setVisibility(View.VISIBLE);
			myOrderAdapter.clearOrders();
			// The loader answers with message 2; the handler closes the dialog only if this list
			// is still shown.
			new Thread(new LoadMyOrdersTask(this)).start();
		}
	}

	HomeActivity activity;
	OrderClassAdapter orderClassAdapter;
	/**
	 * Static so that PayOrderTask can mark a row paid without a controller reference. It holds the
	 * adapter made by the latest initViews.
	 */
	static MyOrderAdapter myOrderAdapter;
	static int orderIndex;
	static String defaultMonty;
	/**
	 * Built on the thread that creates the controller, so loader results are applied on that
	 * thread.
	 */
	Handler handler = new OrderClassControllerHandler(this);

}
