/*
 * Full-screen image pager. The string list from the intent feeds a ViewPager whose adapter makes
 * one ImageView per page and fills it from a worker thread. A counter such as 2/5 is kept in step
 * through onPageSelected. Web addresses are read over the network and other strings are decoded as
 * files; any failure shows the nopic drawable.
 */
package cn.lanrania.lhspwwwdaliangshansccn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * 图片浏览: extra "imageArray"(网址或文件路径), 每页一张, 显示位置; 无法加载的图片显示占位图
 */
public class ShowImgActivity extends Activity {
	/**
	 * Never null after onCreate: an absent extra becomes an empty list, so the pager has no pages.
	 */
	private ArrayList<String> images = null;
	private TextView positionText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_img_activity);
		images = getIntent().getStringArrayListExtra("imageArray");
		if (images == null) {
			images = new ArrayList<String>();
		}
		positionText = (TextView) findViewById(R.id.uptext);
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.viewpagerLayout);
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition(position);
			}
		});
		// Sets the counter for the starting page before any swipe.
		showPosition(0);
	}

	/**
	 * The counter is one-based, so index 2 of 5 images shows 3/5. With no images it shows 0/0
	 * rather than 1/0.
	 */
	private void showPosition(int position) {
		positionText.setText(images.isEmpty() ? "0/0" : String.format("%s/%s", position + 1, images.size()));
	}

	/**
	 * Pages are the ImageViews themselves, so isViewFromObject compares by identity and
	 * destroyItem removes that same view.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view is added and returned before its bitmap arrives. Each call starts a new
			// load, so a page rebuilt after being destroyed fetches its image again.
			ImageView imageView = new ImageView(ShowImgActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			container.addView(imageView);
			load(imageView, images.get(position));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Fetching and decoding run off the main thread; only the setImage step is posted back with
	 * runOnUiThread, because views must be touched on the UI thread.
	 */
	private void load(final ImageView imageView, final String image) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays null on any exception or when the data cannot be decoded, and null selects
				// the nopic drawable.
				Bitmap bitmap = null;
				try {
					if (image.startsWith("http://") || image.startsWith("https://")) {
						InputStream in = new URL(image).openStream();
						try {
							bitmap = BitmapFactory.decodeStream(in);
						} finally {
							in.close();
						}
					} else {
						bitmap = BitmapFactory.decodeFile(image.replaceFirst("^file://", ""));
					}
				} catch (Exception e) {
				}
				final Bitmap loaded = bitmap;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (loaded != null) {
							imageView.setImageBitmap(loaded);
						} else {
							imageView.setImageResource(R.drawable.nopic);
						}
					}
				});
			}
		}).start();
	}
}
