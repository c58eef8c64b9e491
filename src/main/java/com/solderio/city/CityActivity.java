/*
 * Lets the user pick a province and then a city from two lists, and stores the chosen city for the
 * rest of the app. Provinces load on start through HttpSearchCity. A province click marks it,
 * records shengid and requests that province's cities. onFinish routes each reply by its type into
 * datas_sheng or datas_city, the lists behind the two adapters. A city click saves the city's id,
 * name and phone through CommentUtils and raises MainActivity.isupdate.
 */
package com.solderio.city;

import android.annotation.SuppressLint;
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
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;
import com.solderio.login.utils.CommentUtils;
import com.solderio.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends MainContentActivity implements OnHttpFinishListener {
	private TextView city;
	private List<City> datas_sheng = new ArrayList<City>();
	private List<City> datas_city = new ArrayList<City>();
	private ShengAdapter adapter_sheng;
	private CityAdapter adapter_city;
	private ListView listView_sheng,listView_city;
	private String shengid = null;// 选中的省份id
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.city_activity, null);
		main_content.addView(view);

		// initViews must run first so that both adapters and lists exist before any reply reaches
		// onFinish.
		initViews();
		search();
		// The header shows the saved city name, or a fixed label when the name is null or empty.
		String cityString=CommentUtils.getCityname(context);
		if (cityString!=null&&!cityString.equals("")) {
			city.setText(cityString);
		}else {
			city.setText("未选择");
		}
		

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
		city=(TextView)findViewById(R.id.city);
		// The adapters wrap the same lists that onFinish fills, so changing a list and calling
		// notifyDataSetChanged redraws it.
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
		new HttpSearchCity(context,appContext,userID, this).execute(City.LEVEL_SHENG, "","");

	}
	
	@Override
	public void tryagain() {
		// A retry loads the provinces while none is chosen, else the chosen province's cities.
		if (shengid == null) {
			search();
		} else {
			new HttpSearchCity(context,appContext,userID, this).execute(City.LEVEL_CITY, shengid,"");
		}
	}
	
	//选中状态设置
	private void updateShengChecked(City detail) {
		// Items are matched by id, not position, so the clicked item ends up checked and all
		// others cleared; any item with the same id would also be checked.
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
				// A city reply refreshes the right-hand list only if its province is still the chosen
				// one.
				if (httpSearchCity.getType().equals(City.LEVEL_SHENG)) {
					// Province replies are appended to the list, while city replies below replace
					// it.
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
			// shengid is set before the request so that both the check in onFinish and tryagain
			// target this province.
			shengid = detail.getId();
			new HttpSearchCity(context,appContext,userID, CityActivity.this).execute(City.LEVEL_CITY, detail.getId(),"");
		}

	}
	class MyOnItemClickListener_city implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			City detail = datas_city.get(position);
			updateCityChecked(detail);	
			city.setText(detail.getTerritoryName());
			// The choice is persisted through CommentUtils and the static isupdate flag is raised;
			// this screen stays open after the choice.
			CommentUtils.setCityid(context, detail.getId());
			CommentUtils.setCityname(context, detail.getTerritoryName());
			CommentUtils.setCitytel(context, detail.getPhone());
			CommentUtils.setIsShoudongsave(context, "true");///通过手动选择进行保存的
			MainActivity.isupdate=true;
		}

	}

}
