/*
 * Builds a filter screen: the user picks a province, then a city, plus one option in each of three
 * rows of TextView chips (age, jingyan, price), and confirms to open YueSaoActivity with those
 * choices. onCreate puts the layout into the inherited content area, wires every chip and the
 * confirm button to one shared click listener, sets up the two ListViews and calls search() to
 * load provinces. A province tap marks that row and requests its cities. Both HttpSearchCity
 * responses come back to onFinish, which uses the request type to decide which list to refill.
 * Confirm passes cityid, age, jingyan and price as intent extras and finishes this screen.
 */
package com.solderio.yuesao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solderio.beijing.R;
import com.solderio.city.adapter.CityAdapter;
import com.solderio.city.adapter.ShengAdapter;
import com.solderio.city.domain.City;
import com.solderio.city.domain.CityList;
import com.solderio.city.http.HttpSearchCity;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.app.AppManager;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class YueSaoShaigXuanActivity extends MainContentActivity implements
		OnHttpFinishListener {

	/**
	 * The province adapter draws datas_sheng, so any change to that list is shown only after
	 * adapter_sheng.notifyDataSetChanged().
	 */
	private ShengAdapter adapter_sheng;
	private ListView listView_sheng;

	private CityAdapter adapter_city;
	private ListView listView_city;

	/**
	 * onFinish clears and refills these same list instances and never assigns new ones, so the
	 * lists passed to the adapters in onCreate stay in use.
	 */
	private List<City> datas_sheng = new ArrayList<City>();
	private List<City> datas_city = new ArrayList<City>();

	/**
	 * Each group acts as a single-choice row: a tap gives the tapped chip the sel background and
	 * every other chip in that group the unsel background.
	 */
	private TextView age_one,age_two,age_three,age_four,age_five,age_six,age_seven,age_eight;
	private TextView jingyan_one,jingyan_two,jingyan_three,jingyan_four,jingyan_five,jingyan_six;
	private TextView price_one,price_two,price_three,price_four,price_five,price_six,price_seven;
	
	/**
	 * These hold the values sent on confirm. Each starts empty, and the last chip of each group
	 * (age_eight, jingyan_six, price_seven) sets it back to empty.
	 */
	private String cityid="",age="",jingyan="",price="";
	
	/** 创建 onCreate **/
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first: inflater, main_content, layout_title, title and the title buttons are
		// inherited fields that this class uses without ever assigning them.
		super.onCreate(savedInstanceState);
		// Inflated with a null parent and then added to main_content by hand, so the layout's
		// views become part of this activity's view tree.
		view = inflater.inflate(R.layout.yuesao_shaixuan_activity, null);
		main_content.addView(view);
		
		layout_title.setBackgroundResource(R.color.white);
		title.setTextColor(getResources().getColor(R.color.black));
		title.setText(getString(R.string.shaixuan));
		btn_back.setVisibility(View.GONE);
		btn_close.setVisibility(View.VISIBLE);
		btn_queding.setVisibility(View.VISIBLE);
		btn_queding.setOnClickListener(onClickListener);
		// Shows the success view before any data has arrived. onFinish switches to the error view
		// if a request fails and calls this again after a province load.
		updateSuccessView();
		
		
		// These lookups work only because the inflated view was added to main_content above;
		// before that, its ids are not in the activity's view tree.
		age_one = (TextView) findViewById(R.id.age_one);
		age_two = (TextView) findViewById(R.id.age_two);
		age_three = (TextView) findViewById(R.id.age_three);
		age_four = (TextView) findViewById(R.id.age_four);
		age_five = (TextView) findViewById(R.id.age_five);
		age_six = (TextView) findViewById(R.id.age_six);
		age_seven = (TextView) findViewById(R.id.age_seven);
		age_eight = (TextView) findViewById(R.id.age_eight);
		
		jingyan_one = (TextView) findViewById(R.id.jingyan_one);
		jingyan_two = (TextView) findViewById(R.id.jingyan_two);
		jingyan_three = (TextView) findViewById(R.id.jingyan_three);
		jingyan_four = (TextView) findViewById(R.id.jingyan_four);
		jingyan_five = (TextView) findViewById(R.id.jingyan_five);
		jingyan_six = (TextView) findViewById(R.id.jingyan_six);
	
		price_one = (TextView) findViewById(R.id.price_one);
		price_two = (TextView) findViewById(R.id.price_two);
		price_three = (TextView) findViewById(R.id.price_three);
		price_four = (TextView) findViewById(R.id.price_four);
		price_five = (TextView) findViewById(R.id.price_five);
		price_six = (TextView) findViewById(R.id.price_six);
		price_seven = (TextView) findViewById(R.id.price_seven);
		
		
		// Every chip shares onClickListener, which tells them apart with a switch on the view id,
		// so a new chip needs both a listener here and a case there.
		age_one.setOnClickListener(onClickListener);
		age_two.setOnClickListener(onClickListener);
		age_three.setOnClickListener(onClickListener);
		age_four.setOnClickListener(onClickListener);
		age_five.setOnClickListener(onClickListener);
		age_six.setOnClickListener(onClickListener);
		age_seven.setOnClickListener(onClickListener);
		age_eight.setOnClickListener(onClickListener);
		
		jingyan_one.setOnClickListener(onClickListener);
		jingyan_two.setOnClickListener(onClickListener);
		jingyan_three.setOnClickListener(onClickListener);
		jingyan_four.setOnClickListener(onClickListener);
		jingyan_five.setOnClickListener(onClickListener);
		jingyan_six.setOnClickListener(onClickListener);

		price_one.setOnClickListener(onClickListener);
		price_two.setOnClickListener(onClickListener);
		price_three.setOnClickListener(onClickListener);
		price_four.setOnClickListener(onClickListener);
		price_five.setOnClickListener(onClickListener);
		price_six.setOnClickListener(onClickListener);
		price_seven.setOnClickListener(onClickListener);
		


		// 省
		adapter_sheng = new ShengAdapter(this, appContext, datas_sheng);
		// Each adapter gets its backing list while that list is still empty; items appear only
		// after onFinish fills the list and notifies the adapter.
		listView_sheng = (ListView) findViewById(R.id.listview_sheng);
		listView_sheng.setAdapter(adapter_sheng);
		listView_sheng.setOnItemClickListener(new MyOnItemClickListener_sheng());

		// 城市
		adapter_city = new CityAdapter(this, appContext, datas_city);
		listView_city = (ListView) findViewById(R.id.listview_city);
		listView_city.setAdapter(adapter_city);
		listView_city.setOnItemClickListener(new MyOnItemClickListener_city());
		// Called last because onFinish writes through adapter_sheng and listView_sheng, which must
		// already be set when the response arrives.
		search();
	}

	/** 数据请求 **/
	private void search() {
		// Requests the province level with an empty parent id. The city request in the province
		// click passes the tapped province's id instead; the third argument is the same in both
		// calls.
		new HttpSearchCity(context, appContext, userID, this).execute(City.LEVEL_SHENG, "",
				"gold");
	}

	@Override
	public void tryagain() {
		// Retrying reloads only the province list. Any cities already shown and the current cityid
		// are left as they are.
		search();
	}

	/**
	 * Marks exactly one province as checked by comparing ids. Example: with ids A, B and C,
	 * tapping B sets A false, B true and C false. Each item's getId() must be non-null, because
	 * equals is called on it.
	 */
	private void updateShengChecked(City detail) {
		for (City city : datas_sheng) {
			if (city.getId().equals(detail.getId())) {
				city.setCheaked(true);
			} else {
				city.setCheaked(false);
			}
		}
		adapter_sheng.notifyDataSetChanged();
	}

	/**
	 * The same single-check rule applied to datas_city, followed by a redraw of the city list.
	 */
	private void updateCityChecked(City detail) {
		for (City city : datas_city) {
			if (city.getId().equals(detail.getId())) {
				city.setCheaked(true);
			} else {
				city.setCheaked(false);
			}
		}
		adapter_city.notifyDataSetChanged();
	}

	/**
	 * 点击事件监听
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@SuppressLint("ResourceAsColor")
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_queding:
				// Asks AppManager to finish the YueSaoActivity screen, then starts a new one that
				// carries the current filter values, and finally finishes this filter screen.
				AppManager.getAppManager().finishActivity(
						YueSaoActivity.class);
				Intent intent_yuesao = new Intent(context, YueSaoActivity.class);
				// The city id goes under place_origin, and the jingyan value goes under suffer;
				// age and price use their own names as keys. Empty strings are sent as they are.
				intent_yuesao.putExtra("place_origin", cityid);
				intent_yuesao.putExtra("age", age);
				intent_yuesao.putExtra("suffer", jingyan);
				intent_yuesao.putExtra("price", price);
				startActivity(intent_yuesao);
				finish();
				break;
			case R.id.age_one:
				// Example: tapping age_two sets age to "30-35" and marks only age_two. A later tap
				// on age_eight sets age to "" and marks only age_eight.
				age="0-30";
				age_one.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				age_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_eight.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.age_two:
				age="30-35";
				age_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_two.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				age_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_eight.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.age_three:
				age="35-40";
				age_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_three.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				age_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_eight.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.age_four:
				age="40-45";
				age_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_four.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				age_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_eight.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.age_five:
				age="45-50";
				age_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_five.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				age_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_eight.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.age_six:
				age="50-55";
				age_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_six.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				age_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_eight.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.age_seven:
				// The highest age option has an upper bound of 130, which keeps the value in the
				// same "low-high" form as the other ranges.
				age="55-130";
				age_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				age_eight.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.age_eight:
				// This chip stores the same empty value that age starts with, so choosing it
				// leaves no age range in the extras.
				age="";
				age_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				age_eight.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				break;
			case R.id.jingyan_one:
				// jingyan ranges follow the same "low-high" string form as age, and the last chip
				// in the row clears the value.
				jingyan="0-3";
				jingyan_one.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				jingyan_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.jingyan_two:
				jingyan="3-5";
				jingyan_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_two.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				jingyan_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.jingyan_three:
				jingyan="5-8";
				jingyan_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_three.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				jingyan_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.jingyan_four:
				jingyan="8-10";
				jingyan_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_four.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				jingyan_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.jingyan_five:
				// The top jingyan option has an upper bound of 100, which keeps the value in range
				// form.
				jingyan="10-100";
				jingyan_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_five.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				jingyan_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.jingyan_six:
				// This chip resets jingyan to the initial empty string.
				jingyan="";
				jingyan_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				jingyan_six.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				break;
			case R.id.price_one:
				// Price options are stored as "low-high" strings. The ranges touch end to end, for
				// example "0-5000" and then "5000-8000".
				price="0-5000";
				price_one.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				price_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.price_two:
				price="5000-8000";
				price_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_two.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				price_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.price_three:
				price="8000-10000";
				price_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_three.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				price_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.price_four:
				price="10000-12000";
				price_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_four.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				price_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.price_five:
				price="12000-15000";
				price_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_five.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				price_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.price_six:
				// The top price option has an upper bound of 100000, which keeps the value in
				// range form.
				price="15000-100000";
				price_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_six.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				price_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				break;
			case R.id.price_seven:
				// This chip resets price to the initial empty string.
				price="";
				price_one.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_two.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_three.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_four.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_five.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_six.setBackgroundResource(R.drawable.yuesao_shaixuan_unsel);
				price_seven.setBackgroundResource(R.drawable.yuesao_shaixuan_sel);
				break;
			default:
				break;
			}

		}
	};

	/** ListView 省点击事件 **/
	class MyOnItemClickListener_sheng implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// position indexes datas_sheng directly, which works because this is the same list the
			// province adapter draws row by row.
			City detail = datas_sheng.get(position);
			updateShengChecked(detail);
			// Loads the cities for the tapped province. The response comes back to onFinish and
			// takes its non-province branch, which replaces datas_city.
			new HttpSearchCity(context, appContext, userID,
					YueSaoShaigXuanActivity.this).execute(City.LEVEL_CITY, detail.getId(),
					"gold");
		}

	}

	/** ListView 城市点击事件 **/
	class MyOnItemClickListener_city implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Reads the tapped city from the same list the city adapter draws.
			City detail = datas_city.get(position);
			updateCityChecked(detail);
			// Only a city tap sets cityid. Loading another province's cities empties it again.
			cityid=detail.getId();
		}

	}

	@Override
	public void onFinish(HttpMain http) {
		// Results from any other HttpMain request are ignored.
		if (http instanceof HttpSearchCity) {
			HttpSearchCity httpSearchCity = (HttpSearchCity) http;
			// A failed request of either kind, province or city, replaces the screen with the
			// error view. From there tryagain reloads only the provinces.
			if (!httpSearchCity.isSuccess) {
				updateErrorView();
			} else {
				// The response list is copied into the matching backing list, not kept as the
				// adapter's data.
				CityList result = httpSearchCity.getResult();
				List<City> domains = result.getList();
				// Type "2" is the province load from search(); every other type is taken as a city
				// load for a tapped province. A new province list replaces the one shown, as after
				// try again.
				if (httpSearchCity.getType().equals(City.LEVEL_SHENG)) {
					datas_sheng.clear();
					datas_sheng.addAll(domains);
					adapter_sheng.notifyDataSetChanged();
					// Called after the refill and notify, so the height is worked out from the new
					// set of province rows.
					CommonUtil.setListViewHeightBasedOnChildren(listView_sheng);
					// Only the province load restores the success view. A successful city load
					// leaves the current view as it is.
					updateSuccessView();
				} else {
					// Clearing before adding makes each province tap replace the city list rather
					// than extend it. No city of the new list is picked yet, so cityid is reset.
					datas_city.clear();
					// Reset even when the new city list is empty, so confirming then sends an
					// empty place_origin.
					cityid="";
					datas_city.addAll(domains);
					adapter_city.notifyDataSetChanged();
					// Resized after each refill so the city list's height follows the new number
					// of cities.
					CommonUtil.setListViewHeightBasedOnChildren(listView_city);
				}
			}
		}
	}
}
