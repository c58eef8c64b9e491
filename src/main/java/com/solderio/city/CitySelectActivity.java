/*
 * Lets the user pick a province and then a city, and hands the choice back to the activity that
 * started it. Provinces load on start. A province click records shengid and fetches that
 * province's cities. onFinish fills datas_sheng or datas_city by reply type. A city click puts the
 * city's id and name into a result intent with RESULT_OK and closes, without storing anything
 * itself.
 */
package com.solderio.city;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solderio.beijing.R;
import com.solderio.city.adapter.CityAdapter;
import com.solderio.city.adapter.ShengAdapter;
import com.solderio.city.domain.City;
import com.solderio.city.domain.CityList;
import com.solderio.city.http.HttpSearchCity;
import com.solderio.common.activity.MainContentActivity;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.register.WanShanXinXiActivity;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends MainContentActivity implements OnHttpFinishListener {
	private List<City> datas_sheng = new ArrayList<City>();
	private List<City> datas_city = new ArrayList<City>();
	private ShengAdapter adapter_sheng;
	private CityAdapter adapter_city;
	private ListView listView_sheng,listView_city;
	private String shengid = null;// 选中的省份id
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.city_select_activity, null);
		main_content.addView(view);

		// Views and adapters are set up before the first request so that onFinish always has lists
		// and adapters to update.
		initViews();
		search();
		

	}
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
	
			}
		}
	};
	
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		btn_back.setVisibility(View.GONE);
		btn_close.setVisibility(View.VISIBLE);
		layout_title.setBackgroundResource(R.color.white);
		title.setTextColor(getResources().getColor(R.color.black));
		title.setText(getString(R.string.selectcity));
		adapter_sheng = new ShengAdapter(this,appContext, datas_sheng);
		listView_sheng=(ListView)findViewById(R.id.listview_sheng);
		listView_sheng.setAdapter(adapter_sheng);
		listView_sheng.setOnItemClickListener(new MyOnItemClickListener_sheng());
		
		adapter_city = new CityAdapter(this,appContext, datas_city);
		listView_city=(ListView)findViewById(R.id.listview_city);
		listView_city.setAdapter(adapter_city);
		listView_city.setOnItemClickListener(new MyOnItemClickListener_city());
	}
	
	
	private void search() {
		// Type "2" loads provinces into datas_sheng; a retry calls it only while no province is
		// chosen.
		new HttpSearchCity(context,appContext,userID, this).execute(City.LEVEL_SHENG, "","");

	}
	
	@Override
	public void tryagain() {
		if (shengid == null) {
			search();
		} else {// 重新加载选中省份的城市
			new HttpSearchCity(context,appContext,userID, this).execute(City.LEVEL_CITY, shengid,"");
		}
	}
	
	//选中状态设置
	private void updateShengChecked(City detail) {
		// Only the item whose id equals the clicked one stays checked; the flags live on the City
		// objects that the adapter draws.
		for (City dt : datas_sheng) {
			if (dt.getId().equals(detail.getId())) {
				dt.setCheaked(true);
			} else {
				dt.setCheaked(false);
			}
		}
		adapter_sheng.notifyDataSetChanged();	
	}
	private void updateCityChecked(City detail) {
		for (City dt : datas_city) {
			if (dt.getId().equals(detail.getId())) {
				dt.setCheaked(true);
			} else {
				dt.setCheaked(false);
			}
		}
		adapter_city.notifyDataSetChanged();	
	}
	
	@Override
	public void onFinish(HttpMain http) {
		if (http instanceof HttpSearchCity) {
			HttpSearchCity httpSearchCity = (HttpSearchCity) http;
			if (!httpSearchCity.isSuccess) {
				updateErrorView();
			} else {
				CityList result = httpSearchCity.getResult();
				List<City> domains = result.getList();
				// A city reply replaces the city list only if its province is still the chosen one.
				if (httpSearchCity.getType().equals(City.LEVEL_SHENG)) {
					// Province results are added to any already held, while city results replace
					// the list.
					datas_sheng.addAll(domains);
					adapter_sheng.notifyDataSetChanged();
					updateSuccessView();
				} else if (httpSearchCity.getProvince_id().equals(shengid)) {
					datas_city.clear();
					datas_city.addAll(domains);
					adapter_city.notifyDataSetChanged();
					updateSuccessView();
				}
			}
		} 
	}

	class MyOnItemClickListener_sheng implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			City detail = datas_sheng.get(position);
			updateShengChecked(detail);
			// Recording shengid before the request lets onFinish accept only this province's reply
			// and lets tryagain reload it.
			shengid = detail.getId();
			new HttpSearchCity(context,appContext,userID, CitySelectActivity.this).execute(City.LEVEL_CITY, detail.getId(),"");
		}

	}
	class MyOnItemClickListener_city implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			City detail = datas_city.get(position);			
			updateCityChecked(detail);	
			// The class named on the intent is not started; setResult only hands the "cityid" and
			// "cityname" extras back to the caller's onActivityResult.
			Intent intent=new Intent(context,WanShanXinXiActivity.class);
			intent.putExtra("cityid", detail.getId());
			intent.putExtra("cityname", detail.getTerritoryName());
			setResult(Activity.RESULT_OK, intent);
			// Finishing right after setResult returns the result to the caller at once.
			CitySelectActivity.this.finish();
		}

	}

}
