/*
 * Pages through the pictures list from the intent, starting at the given position. Each page is a
 * new ImageView that BitmapUtils fills from the picture's thumb_url. The view is added to the
 * pager when it is created and removed when the pager drops it.
 */
package com.raldeno.jiaolian;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.raldeno.data.PSdata;
import com.raldeno.title.DeleteTitle;

import java.util.ArrayList;

//查看大图：从点中的那张起翻看商品图片
public class PagerActivity extends BaseActivity {

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		// The caller must pass picture as a serializable ArrayList, since getCount reads its size.
		final ArrayList<PSdata.PictureC> pictures = (ArrayList<PSdata.PictureC>) getIntent().getSerializableExtra("picture");
		final BitmapUtils mImageLoader = new BitmapUtils(this);
		ViewPager mPager = (ViewPager) findViewById(R.id.id_viewpager);
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pictures.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each view serves as its own page key, because instantiateItem returns the view
				// itself.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView mImageView = new ImageView(PagerActivity.this);
				mImageLoader.display(mImageView, pictures.get(position).getThumb_url());
				container.addView(mImageView);
				return mImageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Set after the adapter so the index refers to its pages; e.g. position 2 opens on the
		// third picture, and a missing extra opens on the first.
		mPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
