/*
 * Backs the "all orders" ListView with the same row layout as MyOrderAdapter. Each row shows one
 * OrderClass's name, dates, old and current price, remark and state, with a button only when the
 * state is "1". Pictures load lazily: getView reads imageCache, a list of soft references parallel
 * to the orders. On a miss it starts an OrderClassImageLoader thread that fills that slot and
 * posts to refreshHandler, whose redraw lets getView use the cached picture. setOrders must be
 * called before rows are drawn so the cache exists with one slot per order.
 */
package com.android.riches.creater.orderclass;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.riches.creater.R;
import com.android.riches.creater.utils.BitmapRecycler;
import com.android.riches.creater.utils.DeviceUtils;
import com.android.riches.creater.utils.LogUtils;
import com.android.riches.creater.utils.ScreenAdapter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public final class OrderClassAdapter extends BaseAdapter {
	
	public OrderClassAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		orders = new ArrayList();
	}

	public final OrderClass getOrder(int position) {
		return (OrderClass) orders.get(position);
	}

	/**
	 * Only the order list is replaced; imageCache keeps its old slots. getCount is 0 until
	 * setOrders rebuilds both lists.
	 */
	public final void clearOrders() {
		orders = new ArrayList();
		notifyDataSetChanged();
	}

	public final void setOrders(ArrayList orders) {
		this.orders = orders;
		// The cache is rebuilt on every call, so no picture cached for the previous list is kept.
		imageCache = new ArrayList();
		for (int i = 0; i < orders.size(); i++) {
			imageCache.add(null);// 图片的下载前的缓存保留位置
		}
		notifyDataSetChanged();
	}

	public final int getCount() {
		return orders.size();
	}

	public final Object getItem(int position) {
		return getOrder(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Row views are recycled through the holder in the view's tag, so each widget is set on every
	 * call. This includes hiding myState, which this list never fills.
	 */
	public final View getView(final int position, View convertView,ViewGroup parent) {
		OrderClassViewHolder holder;
		if (convertView == null) {
			holder = new OrderClassViewHolder(this);
			convertView = inflater.inflate(R.layout.item_orderclass, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_order_icon);
			holder.title = (TextView) convertView.findViewById(R.id.tv_order_title);
			holder.timeStart = (TextView) convertView.findViewById(R.id.tv_order_timestart);
			holder.timeEnd = (TextView) convertView.findViewById(R.id.tv_order_timeend);
			holder.priceOri = (TextView) convertView.findViewById(R.id.tv_order_priceori);
			holder.priceNow = (TextView) convertView.findViewById(R.id.tv_order_pricenow);
			holder.info = (TextView) convertView.findViewById(R.id.tv_order_info);
			holder.state = (TextView) convertView.findViewById(R.id.tv_order_state);
			holder.myState = (TextView) convertView.findViewById(R.id.tv_order_mystate);
			holder.orderButton = (TextView) convertView.findViewById(R.id.tv_order);
			ScreenAdapter.setTextSizeScaled(holder.title, 27);
			ScreenAdapter.setViewSize(holder.icon, 191, 150);
			convertView.setTag(holder);
		} else {
			holder = (OrderClassViewHolder) convertView.getTag();
		}
		OrderClass order = (OrderClass) orders.get(position);
		holder.title.setText(DeviceUtils.convertChinese(order.getName()));
		holder.timeStart.setText(context.getString(R.string.orderTimeStart,order.getBeginDate()));
		holder.timeEnd.setText(context.getString(R.string.orderTimeEnd,order.getEndDate()));
		holder.priceOri.setText(context.getString(R.string.orderPriceOri,order.getMontyed()));
		holder.priceNow.setText(context.getString(R.string.orderPriceNow,order.getMonty()));
		holder.info.setText(DeviceUtils.convertChinese(order.getPkRemark()));
		// A strutsId of exactly "1" shows the doing text and the order button. Any other value,
		// null included, shows notdoing and hides the button.
		String state = "1".equals(order.getStrutsId())?context.getString(R.string.doing):context.getString(R.string.notdoing);
		if ("1".equals(order.getStrutsId())) {
			holder.orderButton.setText(R.string.toorder);
			holder.orderButton.setVisibility(View.VISIBLE);
		} else {
			holder.orderButton.setText("");
			holder.orderButton.setVisibility(View.GONE);
		}
		holder.state.setText(context.getString(R.string.orderStateMy,state));
		holder.myState.setText("");
		holder.myState.setVisibility(View.GONE);
		ImageView iv = holder.icon;
		LogUtils.logObject(Integer.valueOf(position));
		// 加载图片
		SoftReference ref = (SoftReference) imageCache.get(position);
		if (ref != null && !BitmapRecycler.isDrawableRecycled((BitmapDrawable) ref.get())) {
			// 如果内存中有图片的缓存，直接加载到ImageView中显示
			iv.setBackgroundDrawable((Drawable) ref.get());
		} else {
			// Clears any picture a reused row view carries from another position before a new one
			// arrives.
			iv.setBackgroundDrawable(null);
			// 启动新线程下载图片
			String imgUrl = ((OrderClass) orders.get(position)).getPicUrl();
			LogUtils.logLabeled(String.valueOf(position), imgUrl);
			// A missing or blank URL gets an empty drawable at once, so later redraws take the
			// cached branch and start no thread.
			if (imgUrl == null || imgUrl.trim().length() == 0) {
				imageCache.set(position, new SoftReference(new BitmapDrawable()));
			} else {
				// The loader writes this position's slot and asks refreshHandler for a redraw once
				// a picture is decoded.
				new Thread(new OrderClassImageLoader(this, imgUrl, position)).start();
			}
		}
		return convertView;
	}

	private Context context;
	private LayoutInflater inflater;
	private ArrayList orders;
	/**
	 * Created with the adapter, so its redraws run on that thread while loader threads only post
	 * messages.
	 */
	Handler refreshHandler = new OrderClassRefreshHandler(this);
	/**
	 * Same index as orders; null until setOrders creates it.
	 */
	ArrayList imageCache;

}
