/*
 * Runs the app's home screen: a city header, three entry points to other screens, a rotating ad
 * banner, and two tabbed lists of yuesao and zhishi items. Each onResume sends the stored city id
 * to HttpSearchBeiJingCity. onFinish stores the city that comes back and, while isupdate is true,
 * requests HttpSearchAdDomain. That reply builds the banner, starts auto-scrolling and fills both
 * lists. A single-thread scheduler advances currentItem every 3 seconds and posts to a Handler, so
 * the ViewPager only changes on the main thread. A receiver registered in onCreate passes a
 * channelId to HttpchannelBand, and its result is saved on the cached user.
 */
package com.solderio.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.city.CityActivity;
import com.solderio.city.domain.City;
import com.solderio.city.domain.CityList;
import com.solderio.city.domain.DefCity;
import com.solderio.city.http.HttpSearchBeiJingCity;
import com.solderio.city.http.HttpSearchCity;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.AsyncImageLoader_Image;
import com.solderio.common.utils.CallbackImpl_Image;
import com.solderio.common.utils.ShowToast;
import com.solderio.common.wediget.CircularImage;
import com.solderio.fuwu.FuWuActivity;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;
import com.solderio.login.utils.UserUtils;
import com.solderio.main.domain.AdDomain;
import com.solderio.main.http.HttpSearchAdDomain;
import com.solderio.yuesao.YueSaoActivity;
import com.solderio.yuesao.YueSaoDetailActivity;
import com.solderio.yuesao.domain.YueSao;
import com.solderio.zhishi.ZhiShiActivity;
import com.solderio.zhishi.ZhiShiDetailActivity;
import com.solderio.zhishi.domain.ZhiShi;
import com.solderio.my.http.HttpchannelBand;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Every HTTP request started here passes this activity as the listener, so all results arrive in
 * onFinish and are sorted by their concrete type; view, inflater, main_content, context,
 * appContext, userID and indexcityid are inherited rather than declared here.
 */
public class MainActivity extends MainContentActivity implements
		OnHttpFinishListener {
	private RadioButton yuesaoRadioButton;
	private RadioButton zhishiRadioButton;
	private ScrollView scroll_yuesao;
	private ScrollView scroll_zhishi;
	private LinearLayout content_yuesao;
	private LinearLayout content_zhishi;

	private RelativeLayout top_main;
	private LinearLayout layout_city;
	private TextView city;
	private ImageView selectcity;
	private ImageView city_tel;

	private LinearLayout zhaoyuesao;
	private LinearLayout zhaofuwu;
	private LinearLayout zhangzhishi;

	/**
	 * Tab shown when the activity is created: 1 shows the yuesao list and 2 the zhishi list; any
	 * other value changes neither the radio styling nor the visibility.
	 */
	public static int myIndex = 1;

	public static String IMAGE_CACHE_PATH = "imageloader/Cache";// 图片缓存路径

	/**
	 * Static, so it outlives this instance: while true, a city lookup also reloads ads and lists;
	 * a successful ad reply sets it false, and leaving through the double back press sets it true
	 * again.
	 */
	public static boolean isupdate = true;

	/**
	 * 异步下载图片
	 */
	private AsyncImageLoader_Image asyncImageLoader;

	private ImageLoader mImageLoader;
	private DisplayImageOptions options_banner; // 轮播图片
	private DisplayImageOptions options_touxiang; // 头像

	// 广告
	private ViewPager adViewPager;
	/**
	 * One view per ad, in the same order as the ad list; MyAdapter takes pages from it by
	 * position, and ScrollTask uses its size as the wrap-around length.
	 */
	private List<ImageView> imageViews;// 滑动的图片集合

	/**
	 * The five fixed indicator dots found by id; pages past the fifth have no dot.
	 */
	private List<View> dots; // 图片标题正文的那些点
	private List<View> dotList;
	private View dot0, dot1, dot2, dot3, dot4;

	/**
	 * Written by ScrollTask on the scheduler thread and by onPageSelected on the main thread, and
	 * read by handler when it moves the pager.
	 */
	private int currentItem = 0; // 当前图片的索引号

	private List<YueSao> yuesaoList = new ArrayList<YueSao>();
	private List<ZhiShi> zhishiList = new ArrayList<ZhiShi>();

	/**
	 * The order matters: initViews must run before setTabSelection, which styles the radio buttons
	 * and toggles the lists, and initImageLoader must configure the singleton before any
	 * displayImage call.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		view = inflater.inflate(R.layout.activity_main, null);
		main_content.addView(view);
		initViews();

		layout_title.setVisibility(View.GONE);
		updateSuccessView();

		setTabSelection(myIndex);

		// Configures the global ImageLoader here; mImageLoader below is that same singleton.
		initImageLoader();

		asyncImageLoader = new AsyncImageLoader_Image(context);
		// 获取ImageLoader单例对象
		mImageLoader = ImageLoader.getInstance();

		// Shows the banner drawable while loading, for an empty URI and on failure; RGB_565 stores
		// 2 bytes per pixel instead of 4, which halves bitmap memory.
		options_banner = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.banner) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.banner) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.banner) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// Same settings as the banner, but with default_touxiang as the placeholder for avatar
		// rows.
		options_touxiang = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_touxiang) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_touxiang) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_touxiang) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// 只注册一次，onDestroy时注销
		IntentFilter intentFilter = new IntentFilter("BR_BUNDLEBAIDU");
		// Registered on context; onDestroy unregisters this same receiver instance.
		context.registerReceiver(myBroadcastReceiver, intentFilter);
	}

	/**
	 * 控件绑定
	 */
	private void initViews() {

		// Runs after activity_main has been added to main_content, so these lookups find views in
		// the inflated layout.
		top_main = (RelativeLayout) findViewById(R.id.top_main);
		layout_city = (LinearLayout) findViewById(R.id.layout_city);
		city = (TextView) findViewById(R.id.city);
		selectcity = (ImageView) findViewById(R.id.selectcity);
		city_tel = (ImageView) findViewById(R.id.city_tel);

		zhaoyuesao = (LinearLayout) findViewById(R.id.zhaoyuesao);
		zhaofuwu = (LinearLayout) findViewById(R.id.zhaofuwu);
		zhangzhishi = (LinearLayout) findViewById(R.id.zhangzhishi);

		// Every clickable view shares one listener that branches on the view id.
		zhaoyuesao.setOnClickListener(onClickListener);
		zhaofuwu.setOnClickListener(onClickListener);
		zhangzhishi.setOnClickListener(onClickListener);

		yuesaoRadioButton = (RadioButton) findViewById(R.id.ys_rb);
		zhishiRadioButton = (RadioButton) findViewById(R.id.zs_rb);

		scroll_yuesao = (ScrollView) findViewById(R.id.scroll_yuesao);
		scroll_zhishi = (ScrollView) findViewById(R.id.scroll_zhishi);

		content_yuesao = (LinearLayout) findViewById(R.id.content_yuesao);
		content_zhishi = (LinearLayout) findViewById(R.id.content_zhishi);

		yuesaoRadioButton.setOnClickListener(onClickListener);
		zhishiRadioButton.setOnClickListener(onClickListener);
		selectcity.setOnClickListener(onClickListener);

		top_main.setOnClickListener(onClickListener);
		layout_city.setOnClickListener(onClickListener);
		city.setOnClickListener(onClickListener);
		city_tel.setOnClickListener(onClickListener);
	}

	/**
	 * Four header ids all open CityActivity; the three entry rows open their screens; the two
	 * radio buttons only switch tabs in place.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.top_main:
			case R.id.layout_city:
			case R.id.city:
			case R.id.selectcity:
				Intent intent = new Intent(context, CityActivity.class);
				startActivity(intent);
				break;
			case R.id.city_tel:
				// The dialer opens only when a non-empty city phone is stored; ACTION_DIAL
				// pre-fills the number without placing the call.
				String mobileNum = CommentUtils.getCitytel(context);
				if (mobileNum != null && !mobileNum.equals("")) {
					Intent dialIntent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + mobileNum));
					dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(dialIntent);
				}
				break;
			case R.id.zhaoyuesao:
				Intent yuesao = new Intent(context, YueSaoActivity.class);
				startActivity(yuesao);
				break;
			case R.id.zhaofuwu:
				Intent fuwu = new Intent(context, FuWuActivity.class);
				startActivity(fuwu);
				break;
			case R.id.zhangzhishi:
				Intent zhishi = new Intent(context, ZhiShiActivity.class);
				startActivity(zhishi);
				break;
			case R.id.ys_rb:
				setTabSelection(1);
				break;
			case R.id.zs_rb:
				setTabSelection(2);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 设置单选按钮
	 */
	private void setRadio(int index) {
		// The selected tab gets white text on its _sel background, and the other tab gets fen_red
		// text on its _unsel background.
		int colors_sel = getResources().getColor(R.color.white);
		int colors_unsel = getResources().getColor(R.color.fen_red);
		switch (index) {
		case 1:
			yuesaoRadioButton.setBackgroundResource(R.drawable.index_tab_left_sel);
			yuesaoRadioButton.setTextColor(colors_sel);
			zhishiRadioButton
					.setBackgroundResource(R.drawable.index_tab_right_unsel);
			zhishiRadioButton.setTextColor(colors_unsel);
			break;
		case 2:
			yuesaoRadioButton
					.setBackgroundResource(R.drawable.index_tab_left_unsel);
			yuesaoRadioButton.setTextColor(colors_unsel);
			zhishiRadioButton.setBackgroundResource(R.drawable.index_tab_right_sel);
			zhishiRadioButton.setTextColor(colors_sel);
			break;
		default:
			break;
		}
	}

	/**
	 * 根据传入的index参数来设置当前显示的页
	 * 
	 * @param index
	 *            每个Tab页对应的下标。1表示月嫂，2表示知识。
	 */
	private void setTabSelection(int index) {
		// Calls setRadio first so the button styling matches the list being shown; both the scroll
		// container and its content are toggled.
		setRadio(index);
		switch (index) {
		case 1:
			scroll_yuesao.setVisibility(View.VISIBLE);
			scroll_zhishi.setVisibility(View.GONE);
			content_yuesao.setVisibility(View.VISIBLE);
			content_zhishi.setVisibility(View.GONE);
			break;
		case 2:
			scroll_yuesao.setVisibility(View.GONE);
			scroll_zhishi.setVisibility(View.VISIBLE);
			content_yuesao.setVisibility(View.GONE);
			content_zhishi.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化ImageLoader
	 */
	@SuppressWarnings("deprecation")
	private void initImageLoader() {
		// 缓存文件的目录
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), IMAGE_CACHE_PATH);
		// Defaults used for displayImage calls that pass no options of their own.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();

		// Allows 12 * 1024 * 1024 = 12,582,912 bytes of LRU memory cache and runs loader threads
		// at NORM_PRIORITY - 2 = 3; LIFO loads the most recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new LruMemoryCache(12 * 1024 * 1024))
				.memoryCacheSize(12 * 1024 * 1024)
				.discCacheSize(32 * 1024 * 1024).discCacheFileCount(100)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * Rebuilds the banner state from scratch on every successful ad reply; the five dots are
	 * looked up by fixed ids.
	 */
	private void initAdData(List<AdDomain> adList) {
		imageViews = new ArrayList<ImageView>();

		dots = new ArrayList<View>();
		dotList = new ArrayList<View>();
		dot0 = this.findViewById(R.id.v_dot0);
		dot1 = this.findViewById(R.id.v_dot1);
		dot2 = this.findViewById(R.id.v_dot2);
		dot3 = this.findViewById(R.id.v_dot3);
		dot4 = this.findViewById(R.id.v_dot4);

		dots.add(dot0);
		dots.add(dot1);
		dots.add(dot2);
		dots.add(dot3);
		dots.add(dot4);

		// Must run before setAdapter, because instantiateItem reads imageViews by position.
		addDynamicView(adList);

		adViewPager = (ViewPager) findViewById(R.id.vp);
		// A new adapter and listener are attached on each call, so earlier pages are replaced by
		// the new ad list.
		adViewPager.setAdapter(new MyAdapter(adList));// 设置填充ViewPager页面的适配器
		// 设置一个监听器，当ViewPager中的页面改变时调用
		adViewPager.setOnPageChangeListener(new MyPageChangeListener(adList));
	}

	private void addDynamicView(List<AdDomain> adList) {
		// Example: with 7 ads, 7 image views are created, dots 0 to 4 become visible, and ads 5
		// and 6 get no dot; an empty list creates nothing and gives the pager 0 pages.
		for (int i = 0; i < adList.size(); i++) {
			ImageView imageView = new ImageView(this);
			mImageLoader.displayImage(adList.get(i).getPicPath(), imageView,
					options_banner);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews.add(imageView);

			if (i < dots.size()) {// 只有五个点，多出的广告不显示点
				dots.get(i).setVisibility(View.VISIBLE);
				dotList.add(dots.get(i));
			}
		}
	}

	private void loadImage(ImageView itemImage, String url) {
		itemImage.setTag(url);
		CallbackImpl_Image callbackImpl = new CallbackImpl_Image(itemImage);
		asyncImageLoader.loadDrawable(url, callbackImpl);
	}

	/**
	 * Runs each time the screen returns, for example from CityActivity, so a newly chosen city is
	 * checked and picked up through onFinish.
	 */
	protected void onResume() {
		indexcityid = CommentUtils.getCityid(context);
		new HttpSearchBeiJingCity(context, appContext, userID, this)
				.execute(indexcityid);
		super.onResume();
	}

	/**
	 * Lets startAd create the scheduler only once per instance, even if ad data arrives again.
	 */
	public boolean isstart = true;

	private void startAd() {
		if (isstart) {
			isstart = false;
			scheduledExecutorService = Executors
					.newSingleThreadScheduledExecutor();
			// First tick after 1 second, then one every 3 seconds.
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1,
					3, TimeUnit.SECONDS);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Stays null until the first successful ad reply calls startAd, which is why onDestroy checks
	 * it.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here; handlers decides whether to exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handlers.sendEmptyMessage(0); // 连按两次返回键退出
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected boolean isExit = false;
	/**
	 * Message 0 is a back press, and message 1 resets the flag. First press: isExit becomes true,
	 * a toast appears and message 1 is queued for 1500 ms. A second press before then finishes the
	 * activity. Once message 1 runs, the next press starts the cycle again.
	 */
	Handler handlers = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (!isExit) {
					isExit = true;
					handlers.sendEmptyMessageDelayed(1, 1500);
					ShowToast.showToast("再按一次返回键退出", MainActivity.this);
				} else {
					isupdate = true;
					finish();
				}
				break;

			case 1:
				isExit = false;
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchAdDomain) {
			HttpSearchAdDomain adDomain = (HttpSearchAdDomain) http;
			if (http.isSuccess) {
				List<AdDomain> adList = adDomain.getResult().getList_ad();
				initAdData(adList);
				startAd();
				// After this, later resumes only refresh the city, not the banner or the lists.
				isupdate = false;
				// Cleared before addAll, so the lists hold only the latest reply and initFragment
				// does not duplicate rows.
				yuesaoList.clear();
				zhishiList.clear();
				yuesaoList.addAll(adDomain.getResult().getList_yuesao());
				zhishiList.addAll(adDomain.getResult().getList_zhishi());
				initFragment();
			}
		} else if (http instanceof HttpchannelBand) {
			HttpchannelBand httpchannelBand = (HttpchannelBand) http;
			if (httpchannelBand.isSuccess) {
				// Saves the channelId returned by the bind request onto the stored user for
				// userID.
				User user = UserUtils.getUser(context, userID);
				user.setAndroid_channelid(httpchannelBand.channelId);
				UserUtils.setUser(context, user);
			}
		} else if (http instanceof HttpSearchBeiJingCity) {
			HttpSearchBeiJingCity httpSearchBeiJingCity = (HttpSearchBeiJingCity) http;
			if (httpSearchBeiJingCity.isSuccess) {
				DefCity detail = httpSearchBeiJingCity.getResult();
				// When getIs_val is "0", the stored city id, name and phone are cleared and "选择城市"
				// is shown; ads are then requested with the cleared id.
				if (detail.getIs_val().equals("0")) {
					city.setText("选择城市");
					CommentUtils.setCityid(context, "");
					CommentUtils.setCityname(context, "");
					CommentUtils.setCitytel(context, "");
					indexcityid = CommentUtils.getCityid(appContext);
					if (isupdate) {
						new HttpSearchAdDomain(context, appContext, userID,
								this).execute(indexcityid);
					}
				} else {
					// Otherwise the returned city's id, name and phone become the stored values,
					// and the header shows its name.
					city.setText(detail.getTerritory_name());
					CommentUtils.setCityid(context, detail.getId());
					CommentUtils.setCityname(context,
							detail.getTerritory_name());
					CommentUtils.setCitytel(context, detail.getPhone());
					indexcityid = CommentUtils.getCityid(appContext);
					if (isupdate) {
						new HttpSearchAdDomain(context, appContext, userID,
								this).execute(indexcityid);
					}
				}
			}
		} else if (http instanceof HttpSearchCity) {
			// Two stages: a province-level reply starts a city-level request for the first
			// province's id, and the city-level reply stores the first city.
			HttpSearchCity httpSearchCity = (HttpSearchCity) http;
			if (httpSearchCity.isSuccess) {
				CityList result = httpSearchCity.getResult();
				List<City> domains = result.getList();
				if (httpSearchCity.getType().equals(City.LEVEL_SHENG)) {
					if (domains.size() > 0) {
						City detail = domains.get(0);
						new HttpSearchCity(context, appContext, userID, this)
								.execute(City.LEVEL_CITY, detail.getId(), "");
					} else {
						city.setText("选择城市");
					}
				} else if (httpSearchCity.getType().equals(City.LEVEL_CITY)) {
					if (domains.size() > 0) {
						City detail = domains.get(0);
						city.setText(detail.getTerritoryName());
						CommentUtils.setCityid(context, detail.getId());
						CommentUtils.setCityname(context,
								detail.getTerritoryName());
						CommentUtils.setCitytel(context, detail.getPhone());
						indexcityid = CommentUtils.getCityid(appContext);
						if (isupdate) {
							new HttpSearchAdDomain(context, appContext, userID,
									this).execute(indexcityid);
						}
					} else {
						// With no cities, the prompt is shown and ads still load using the current
						// indexcityid.
						city.setText("选择城市");
						if (isupdate) {
							new HttpSearchAdDomain(context, appContext, userID,
									this).execute(indexcityid);
						}
					}
				}
			}
		}
	}

	/**
	 * ViewPager适配器
	 */
	private class MyAdapter extends PagerAdapter {
		/**
		 * Holds the ad list only for getCount and click data; the page views come from imageViews.
		 */
		List<AdDomain> adList;

		public MyAdapter(List<AdDomain> adList) {
			this.adList = adList;
		}

		@Override
		public int getCount() {
			return adList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// No view is created here: the prebuilt view for this position is attached, and
			// destroyItem detaches it so it can be attached again later.
			ImageView iv = imageViews.get(position);
			container.addView(iv);
			final AdDomain adDomain = adList.get(position);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each page's click opens the ad detail screen with that ad's advert_id and
					// des.
					Intent intent = new Intent(context, AdDetailActivity.class);
					intent.putExtra("advert_id", adDomain.getAdvert_id());
					intent.putExtra("des", adDomain.getDes());
					startActivity(intent);
				}
			});
			return iv;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved, so the pager position is not restored by this adapter.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	/**
	 * ViewPager的监听器 当ViewPager中页面的状态发生改变时调用
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * The page whose dot is currently highlighted; the bounds checks below skip positions that
		 * have no dot.
		 */
		private int oldPosition = 0;
		List<AdDomain> adList;

		public MyPageChangeListener(List<AdDomain> adList) {
			this.adList = adList;
		}

		@Override
		public void onPageSelected(int position) {
			// Example: with 7 ads, moving from page 6 to page 0 skips the missing dot 6 and
			// highlights dot 0. Copying the position into currentItem makes auto-scroll continue
			// from the page the user swiped to.
			currentItem = position;
			if (oldPosition < dots.size()) {
				dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			}
			if (position < dots.size()) {
				dots.get(position).setBackgroundResource(R.drawable.dot_focused);
			}
			oldPosition = position;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageScrollStateChanged(int arg0) {

		}

	}

	/**
	 * Created on the main thread, so setCurrentItem runs there even though ScrollTask ticks on the
	 * scheduler thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			adViewPager.setCurrentItem(currentItem);
		}
	};

	/**
	 * 图片轮播切换任务
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (adViewPager) {
				// Wraps around: with 3 images the sequence is 0, 1, 2, 0.
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}

	}

	/**
	 * Removes all existing rows first, then inflates one row per item, so repeated replies replace
	 * the lists instead of growing them.
	 */
	private void initFragment() {
		View convertView = null;
		content_yuesao.removeAllViews();
		content_zhishi.removeAllViews();
		if (yuesaoList.size() > 0) {
			for (YueSao yuesao : yuesaoList) {
				convertView = inflater.inflate(R.layout.index_yuesao_item, null);
				CircularImage yuesao_touxiang = (CircularImage) convertView
						.findViewById(R.id.yuesao_touxiang);
				TextView yuesao_name = (TextView) convertView
						.findViewById(R.id.yuesao_name);
				TextView yuesao_age = (TextView) convertView
						.findViewById(R.id.yuesao_age);
				TextView yuesao_jingyan = (TextView) convertView
						.findViewById(R.id.yuesao_jingyan);
				TextView yuesao_jiguan = (TextView) convertView
						.findViewById(R.id.yuesao_jiguan);
				TextView yuesao_price = (TextView) convertView
						.findViewById(R.id.yuesao_price);
				// Example: surname "王", age 30 and price 200 give "王阿姨", "30岁" and "200元".
				yuesao_name.setText(yuesao.getSurname() + "阿姨");
				yuesao_age.setText(yuesao.getAge() + "岁");
				yuesao_jingyan.setText(yuesao.getWork_hours()
						+ "年经验                     ");
				yuesao_jiguan.setText("籍贯：" + yuesao.getPlace_origin());
				yuesao_price.setText(yuesao.getPrice() + "元");

				// The avatar loads asynchronously and shows default_touxiang while loading or on
				// failure.
				mImageLoader.displayImage(yuesao.getHead_pic(), yuesao_touxiang,
						options_touxiang);
				convertView.setOnClickListener(new OnClick(yuesao));
				content_yuesao.addView(convertView);
			}
		}
		if (zhishiList.size() > 0) {
			for (ZhiShi zhiShi : zhishiList) {
				convertView = inflater.inflate(R.layout.index_zhishi_item, null);
				ImageView zhishi_icon = (ImageView) convertView
						.findViewById(R.id.zhishi_icon);
				TextView zhishi_msg = (TextView) convertView
						.findViewById(R.id.zhishi_msg);

				zhishi_msg.setText(zhiShi.getProblem());
				// Only the three classification codes set an icon; any other value keeps the image
				// from index_zhishi_item.
				if (zhiShi.getClassification().equals("yqzs")) {
					zhishi_icon.setImageResource(R.drawable.zhishi_yqzs);
				} else if (zhiShi.getClassification().equals("yezs")) {
					zhishi_icon.setImageResource(R.drawable.zhishi_yezs);
				} else if (zhiShi.getClassification().equals("qtzs")) {
					zhishi_icon.setImageResource(R.drawable.zhishi_qtzs);
				}
				convertView.setOnClickListener(new OnClick_zhishi(zhiShi));
				content_zhishi.addView(convertView);
			}
		}
	}

	/**
	 * Keeps the row's own item, so each click passes that item's gold_id to YueSaoDetailActivity.
	 */
	class OnClick implements View.OnClickListener {

		private YueSao yueSao;

		public OnClick(YueSao yueSao) {
			this.yueSao = yueSao;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, YueSaoDetailActivity.class);
			intent.putExtra("gold_id", yueSao.getGold_id());
			startActivity(intent);
		}
	}

	/**
	 * Keeps the row's own item, so each click passes that item's knowledge_id to
	 * ZhiShiDetailActivity.
	 */
	class OnClick_zhishi implements View.OnClickListener {

		private ZhiShi zhiShi;

		public OnClick_zhishi(ZhiShi zhiShi) {
			this.zhiShi = zhiShi;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, ZhiShiDetailActivity.class);
			intent.putExtra("knowledge_id", zhiShi.getKnowledge_id());
			startActivity(intent);
		}
	}

	/**
	 * Created with the instance, so the same object exists for both registerReceiver in onCreate
	 * and unregisterReceiver in onDestroy.
	 */
	private MyBroadcastReceiver myBroadcastReceiver = new MyBroadcastReceiver();

	class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads userID from storage again before binding, then sends the user id and
			// channelId; the result comes back through onFinish.
			String channelId = intent.getStringExtra("channelId");
			userID = CommentUtils.getUserid(context);
			new HttpchannelBand(context, appContext, userID,
					MainActivity.this).execute(userID, channelId);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; shutting down the scheduler stops further
		// scroll ticks after the activity is gone.
		context.unregisterReceiver(myBroadcastReceiver);
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
	}
}
