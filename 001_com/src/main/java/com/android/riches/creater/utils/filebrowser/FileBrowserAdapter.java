package com.android.riches.creater.utils.filebrowser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.riches.creater.utils.ScreenAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Lists one folder for picking a file: its subfolders first, then the files of the kind asked for
 * (kind 1: sounds, for a clock's ring; kind 2: pictures, for an icon). A row is a folder or a file;
 * clicking a folder opens it, clicking a file selects it. Pictures show a thumbnail while loading
 * is enabled.
 */
public class FileBrowserAdapter extends BaseAdapter {

	/** The listing: paths, names and folder flags, one entry a row. */
	public static final class Data {
		final ArrayList paths = new ArrayList();
		final ArrayList names = new ArrayList();
		final ArrayList directoryFlags = new ArrayList();

		public List getPaths() {
			return paths;
		}

		public List getDirectoryFlags() {
			return directoryFlags;
		}

		public List getChecked() {
			return directoryFlags;
		}
	}

	private static final String[] SOUNDS = { ".mp3", ".wav", ".ogg", ".amr", ".m4a", ".aac", ".mid", ".wma", ".flac" };
	private static final String[] PICTURES = { ".jpg", ".jpeg", ".png", ".gif", ".bmp" };

	private final Context context;
	private final HashMap thumbnails = new HashMap();
	private Data data = new Data();
	private File directory;
	private int kind;
	private int selectedPosition = -1;
	private boolean loadEnabled = true;

	/** The clock's ring browser, at the top of the storage. */
	public FileBrowserAdapter(Context context) {
		this(context, Environment.getExternalStorageDirectory().getPath(), 1);
	}

	/** The picture browser, at root. */
	public FileBrowserAdapter(Context context, String root) {
		this(context, root, 2);
	}

	protected FileBrowserAdapter(Context context, String root, int kind) {
		this.context = context;
		openDirectory(root, kind);
	}

	public Data getData() {
		return data;
	}

	/**
	 * Lists path with the files of kind; the selection is cleared.
	 */
	public void openDirectory(String path, int kind) {
		this.kind = kind;
		directory = new File(path);
		Data listing = new Data();
		File[] files = directory.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (int pass = 0; pass < 2; pass++) {
				for (File file : files) {
					boolean folder = file.isDirectory();
					if (file.isHidden() || folder != (pass == 0) || !folder && !matches(file.getName(), kind)) {
						continue;
					}
					listing.paths.add(file.getPath());
					listing.names.add(file.getName());
					listing.directoryFlags.add(Boolean.valueOf(folder));
				}
			}
		}
		data = listing;
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	public void openItem(String path, int kind) {
		openDirectory(path, kind);
	}

	/** Lists the folder above the one shown; at the top nothing changes. */
	public void navigateUp(int kind) {
		File parent = directory.getParentFile();
		if (parent != null) {
			openDirectory(parent.getPath(), kind);
		}
	}

	public void reload(int kind) {
		navigateUp(kind);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void selectItem(int position) {
		setSelectedPosition(position);
	}

	/** Thumbnails are read only while enabled, so that a moving list stays smooth. */
	public void setLoadEnabled(boolean enabled) {
		loadEnabled = enabled;
	}

	private static boolean matches(String name, int kind) {
		String lower = name.toLowerCase();
		String[] endings = kind == 1 ? SOUNDS : PICTURES;
		for (String ending : endings) {
			if (lower.endsWith(ending)) {
				return true;
			}
		}
		return false;
	}

	private BitmapDrawable thumbnail(String path) {
		BitmapDrawable drawable = (BitmapDrawable) thumbnails.get(path);
		if (drawable == null && loadEnabled) {
			int size = ScreenAdapter.scaleHeight(70F);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / Math.max(1, size));
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap != null) {
				drawable = new BitmapDrawable(context.getResources(), bitmap);
				drawable.setBounds(0, 0, size, size);
				thumbnails.put(path, drawable);
			}
		}
		return drawable;
	}

	@Override
	public int getCount() {
		return data.paths.size();
	}

	@Override
	public Object getItem(int position) {
		return data.paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(context);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleHeight(80F)));
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setSingleLine(true);
			row.setCompoundDrawablePadding(ScreenAdapter.scaleWidth(10F));
			row.setPadding(ScreenAdapter.scaleWidth(10F), 0, ScreenAdapter.scaleWidth(10F), 0);
		}
		boolean folder = ((Boolean) data.directoryFlags.get(position)).booleanValue();
		row.setText(folder ? data.names.get(position) + "/" : (String) data.names.get(position));
		row.setCompoundDrawables(!folder && kind == 2 ? thumbnail((String) data.paths.get(position)) : null, null, null, null);
		row.setBackgroundColor(position == selectedPosition ? 0xFF8FC1F0 : 0);
		return row;
	}
}
