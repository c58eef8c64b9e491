/*
 * Shows a swipeable pager of the photos passed in the intent, starting at the given position, each
 * scaled to fit the screen. onCreate reads the list under "photos" and the index under "position",
 * and attaches SamplePagerAdapter only when the list is present. Each page decodes its file at
 * full size and scales it into a new bitmap tagged on the page view. It recycles the original when
 * that is a separate object. destroyItem recycles the tagged bitmap, and onDestroy recycles
 * everything recorded in the two lists.
 */
package com.solderio.common.potodetail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.potodetail.entity.PhotoDetail;
import com.solderio.common.utils.ImageHelper;
import com.solderio.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoDetailActivity extends MainContentActivity{
	private HackyViewPager viewPager;//放缩
	private List<PhotoDetail> details=new ArrayList<PhotoDetail>();
	/**
	 * Scaled bitmaps shown in pages and the full-size decodes; a full-size decode is recycled once
	 * scaled, a scaled one when its page is destroyed, and any left in onDestroy.
	 */
	private List<Bitmap> bitmaps=new ArrayList<Bitmap>();
	private List<Bitmap> bitmaps_=new ArrayList<Bitmap>();
	/**
	 * Page shown first; it is 0 when the intent carries no position.
	 */
	private int position;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		details=(List<PhotoDetail>) getIntent().getSerializableExtra("photos");
		position=getIntent().getIntExtra("position", 0);
		
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.photo_detail_activity, null);
		viewPager=new HackyViewPager(getApplicationContext());
	
		if (details != null) {
			viewPager.setAdapter(new SamplePagerAdapter());
			viewPager.setCurrentItem(position);
		}
	
		title.setText("查看图片");
		updateSuccessView();
		view.addView(viewPager);
		main_content.addView(view);
	}
	
	
	
	
	public View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			v.getId();
		}
	};
	class SamplePagerAdapter extends PagerAdapter {
		/**
		 * Read once when the adapter is created and used as the fit targets for every page.
		 */
		int screenWidth=Utils.getScreenWidth(context);
		int screenHeight=Utils.getScreenHeight(context);
		private LinearLayout layout_operate;
		private LinearLayout layout_praise;
		private ImageView praiseimage;
		private TextView praisenum;
		private LinearLayout layout_comment;
		private TextView commentnum;
		@Override
		public int getCount() {
			return details.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, final int position) {
			final PhotoDetail detail=details.get(position);
			View view = inflater.inflate(R.layout.photo_detail_item, null);
			PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
			Bitmap bitmap= BitmapFactory.decodeFile(detail.getImagepath());
            if(bitmap!=null){
            	int widths=bitmap.getWidth();
    			int heights=bitmap.getHeight();
    			float scaleWidth = 0;
    			float scaleHeight = 0;
    			// Portrait images fit the screen height, others (square included) the screen
    			// width. For example, a 1000x2000 photo on a 1080x1920 screen scales by 1920/2000
    			// = 0.96 to 960x1920, and a 3000x2000 one scales by 1080/3000 = 0.36 to 1080x720.
    			if(heights >widths){
    				scaleWidth = ((float) screenHeight) / heights;
    				scaleHeight = ((float) screenHeight) / heights;
    			}else{
    				scaleWidth = ((float) screenWidth) / widths;
    				scaleHeight= ((float)screenWidth) / widths;
    			}
    			
    			Matrix matrix = new Matrix();
    			matrix.postScale(scaleWidth, scaleHeight);
    			// 得到新的图片
    			Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, widths,heights, matrix, true);
    			photoView.setImageBitmap(newbm);
    			// The tag lets destroyItem find this page's bitmap from the view object alone.
    			view.setTag(newbm);
    			// createBitmap can return the source itself when nothing changes, and recycling it
    			// then would recycle the bitmap just set on the page.
    			if (newbm != bitmap) ImageHelper.recycle(bitmap);// 原图缩放后不再需要
    			bitmaps_.add(bitmap);
    			bitmaps.add(newbm);
            }
            	
            
			

			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			ImageHelper.recycle((Bitmap) ((View) object).getTag());// 页面移除时回收它的图
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so an identity
			// comparison is enough.
			return view == object;
		}

	}
    @Override
    protected void onDestroy() {
    	// Pages still shown when the activity ends are recycled here.
    	for(Bitmap bitmap:bitmaps){
    		ImageHelper.recycle(bitmap);
    	}
    	for(Bitmap bitmap:bitmaps_){
    		ImageHelper.recycle(bitmap);
    	}
    	super.onDestroy();
    }
}
