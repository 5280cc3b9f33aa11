/*
 * Supplies product image URLs to the gallery in the details dialog and opens a tapped image in
 * another app. Each cell is recycled through a ProductLogoHolder kept in its tag. The hasImages
 * flag, set by setUrls, decides whether uncached URLs are fetched or shown as the default product
 * image. openImage works only for images that ImageCache already holds as a local file.
 */
package com.android.riches.creater.product.details;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.riches.creater.HomeActivity;
import com.android.riches.creater.R;
import com.android.riches.creater.utils.DefaultImages;
import com.android.riches.creater.utils.ImageCache;
import com.android.riches.creater.utils.ScreenAdapter;

import java.util.ArrayList;

public final class ProductLogoAdapter extends BaseAdapter {
	private HomeActivity activity;
	private LayoutInflater inflater;
	private boolean hasImages;
	/**
	 * Replaced by setUrls; getView and openImage index it directly by position.
	 */
	private ArrayList urls;
	
	public ProductLogoAdapter(HomeActivity activity){
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		urls = new ArrayList();
	}
	@Override
	public int getCount() {
		return urls.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the URL.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductLogoHolder viewHolder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_product_logos, null);
			viewHolder = new ProductLogoHolder(this);
			viewHolder.logo = (ImageView)convertView.findViewById(R.id.iv_product_logo);
			// Sized once when the cell is created; recycled cells keep that size.
			ScreenAdapter.setViewSize(viewHolder.logo, 270, 295);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ProductLogoHolder)convertView.getTag();
		}
		
		final String logoUrl = (String)urls.get(position);
		// Cached images are bound regardless of hasImages.
		if(ImageCache.isCached(logoUrl)){
			ImageCache.setBackgroundOptions(viewHolder.logo, logoUrl, DefaultImages.getDefaultProductImage(), true, true);
		}else{
			if(hasImages){
				ImageCache.setBackgroundOptions(viewHolder.logo, logoUrl, DefaultImages.getDefaultProductImage(), true, true);
			}else{
				viewHolder.logo.setBackgroundDrawable(DefaultImages.getDefaultProductImage());
			}
		}
		
		return convertView;
	}
	
	public final void openImage(int position){
		String imgName = ImageCache.getCachePath((String)urls.get(position));
		if(imgName == null){
			Toast.makeText(activity, R.string.nocacheimg, Toast.LENGTH_LONG).show();
		}else{
			try{  
                Intent intent = new Intent("android.intent.action.VIEW", null);  
                Uri uriFile = Uri.parse("file://" + imgName);
                intent.setDataAndType(uriFile, "image/*");  
                activity.startActivity(intent);
            }
            catch (Exception e){  
            	Toast.makeText(activity, R.string.imgerror, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }  catch (OutOfMemoryError  e) {
            	e.printStackTrace();
			}
		} 
	}
	
	public final void setUrls(ArrayList urls){
		this.urls = urls;
		// Setting URLs always turns loading on, and nothing in this class turns it off.
		this.hasImages = true;
		notifyDataSetChanged();
	}
}
