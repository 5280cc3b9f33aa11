/*
 * Backs the "my orders" ListView: each row shows one MyOrder's name, dates, amount, user and real
 * name, and its payment state, plus a pay button for unpaid orders. Pictures load lazily through
 * imageCache, a list of soft references that runs parallel to the orders. When getView finds a
 * slot empty, it starts a MyOrderImageLoader thread that fills that slot and posts to
 * refreshHandler. That handler's notifyDataSetChanged runs getView again, which then shows the
 * cached picture. setOrders must run before any row is drawn so that imageCache exists with one
 * slot per order.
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

public final class MyOrderAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * clearOrders and setOrders replace this list and never change it in place. The list passed to
	 * setOrders is kept by reference.
	 */
	private ArrayList orders;
	/**
	 * Created with the adapter, so its messages are handled on that thread. Loader threads post
	 * here instead of touching the list view.
	 */
	Handler refreshHandler = new MyOrderRefreshHandler(this);
	/**
	 * Same index as orders: null means not tried yet, otherwise a SoftReference to the drawable.
	 * An empty BitmapDrawable marks a row with no URL or a failed download. Stays null until
	 * setOrders runs.
	 */
	ArrayList imageCache;

	public MyOrderAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		orders = new ArrayList();
	}

	/**
	 * imageCache is left as it was. getCount becomes 0, so the list draws no rows until setOrders
	 * supplies a new list and a matching cache.
	 */
	public final void clearOrders() {
		orders = new ArrayList();
		notifyDataSetChanged();
	}

	public final void setOrders(ArrayList orders) {
		this.orders = orders;
		// The cache is rebuilt for every new list, so no picture cached for an earlier list is
		// shown at the same position.
		imageCache = new ArrayList();
		for (int i = 0; i < orders.size(); i++) {
			imageCache.add(null);// 图片的下载前的缓存保留位置
		}
		notifyDataSetChanged();
	}

	/**
	 * Exactly "1" counts as paid; null or any other status gives false.
	 */
	public final boolean isPaid(int position) {
		return "1".equals(((MyOrder) orders.get(position)).getZfStruts());
	}

	/**
	 * An index of -1 changes nothing; any other index must lie inside the current list.
	 */
	public final void markPaid(int position) {
		if (position != -1) {
			((MyOrder) orders.get(position)).setZfStruts("1");
			notifyDataSetChanged();
		}
	}

	public final MyOrder getOrder(int position) {
		return (MyOrder) orders.get(position);
	}

	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Row views are recycled, with their holder kept in the view's tag, so every widget below is
	 * set on every call. Otherwise a reused row would keep the text or button state of another
	 * position.
	 */
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		MyOrderViewHolder holder;
		if (convertView == null) {
			holder = new MyOrderViewHolder(this);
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
			holder = (MyOrderViewHolder) convertView.getTag();
		}
		MyOrder order = (MyOrder) orders.get(position);
		holder.title.setText(DeviceUtils.convertChinese(order.getPname()));
		holder.timeStart.setText(context.getString(R.string.orderTimeStart, order.getBeginDate()));
		holder.timeEnd.setText(context.getString(R.string.orderTimeEnd, order.getEndDate()));
		holder.priceOri.setText(context.getString(R.string.orderprice, order.getMonty()));
		holder.priceNow.setText(context.getString(R.string.orderuname, order.getUsername()));
		holder.info.setText(context.getString(R.string.ordername, order.getTrueName()));
		// Uses the same "1" test as isPaid, so a row marked by markPaid loses its pay button at
		// the next redraw.
		String state = "1".equals(order.getZfStruts()) ? context.getString(R.string.charged) : context.getString(R.string.nocharged);
		if ("1".equals(order.getZfStruts())) {
			holder.orderButton.setText("");
			holder.orderButton.setVisibility(View.GONE);
		} else {
			holder.orderButton.setText(R.string.tocharge);
			holder.orderButton.setVisibility(View.VISIBLE);
		}
		holder.state.setText(context.getString(R.string.ordertime, order.getDatetimes()));
		holder.myState.setText(context.getString(R.string.orderStateMy, state));
		ImageView iv = holder.icon;
		LogUtils.logObject(Integer.valueOf(position));
		// 加载图片
		SoftReference ref = (SoftReference) imageCache.get(position);
		if (ref != null && !BitmapRecycler.isDrawableRecycled((BitmapDrawable) ref.get())) {
			// 如果内存中有图片的缓存，直接加载到ImageView中显示
			iv.setBackgroundDrawable((Drawable) ref.get());
		} else {
			// 启动新线程下载图片
			iv.setBackgroundDrawable(null);
			String imgUrl = ((MyOrder) orders.get(position)).getPicUrl();
			LogUtils.logLabeled(String.valueOf(position), imgUrl);
			// A missing or blank URL gets an empty drawable at once, so later redraws take the
			// cached branch and start no thread.
			if (imgUrl == null || imgUrl.trim().length() == 0) {
				imageCache.set(position, new SoftReference(new BitmapDrawable()));
			} else {
				// The loader writes this position's slot and asks refreshHandler for a redraw once
				// a picture is decoded.
				new Thread(new MyOrderImageLoader(this, imgUrl, position)).start();
			}
		}
		return convertView;
	}

}
