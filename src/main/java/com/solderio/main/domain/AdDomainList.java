/*
 * Parses a JSON response into three lists, holding the "slidepic", "goldlist" and "knowledgelist"
 * arrays found under "Content". It also stores the success flag and message kept by CommentResult.
 * Gson maps each array to its element type.
 */
package com.solderio.main.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.solderio.yuesao.domain.YueSao;
import com.solderio.zhishi.domain.ZhiShi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDomainList extends CommentResult
{
	/**
	 * The lists start empty, so a parsed result with success false has empty lists, not null,
	 * unless a setter replaced them.
	 */
	private List<AdDomain> list_ad = new ArrayList<AdDomain>();
	private List<YueSao> list_yuesao = new ArrayList<YueSao>();
	private List<ZhiShi> list_zhishi = new ArrayList<ZhiShi>();
	public List<AdDomain> getList_ad() {
		return list_ad;
	}
	public void setList_ad(List<AdDomain> list_ad) {
		this.list_ad = list_ad;
	}
	public List<YueSao> getList_yuesao() {
		return list_yuesao;
	}
	public void setList_yuesao(List<YueSao> list_yuesao) {
		this.list_yuesao = list_yuesao;
	}
	public List<ZhiShi> getList_zhishi() {
		return list_zhishi;
	}
	public void setList_zhishi(List<ZhiShi> list_zhishi) {
		this.list_zhishi = list_zhishi;
	}
	
	/**
	 * Returns null for empty input or a missing or null "success" key; malformed JSON throws
	 * instead.
	 */
	public static AdDomainList parse(String json)throws Exception
    {
		System.out.println("AdDomainList json:"+json);
		AdDomainList resultList = null;
		if(StringUtils.isEmpty(json))
		{
			
		}else{
		    resultList = new AdDomainList();
			Gson gson = new Gson();
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(json);
				if(!jsonObject.isNull("success"))
				{
					resultList.setSuccess(jsonObject.getString("success"));
					if(!jsonObject.isNull("msg")){
						resultList.setMsg(jsonObject.getString("msg"));
					}
					// The lists are read only on success. All three arrays and "Content" are
					// required, and a missing one raises JSONException, rethrown as
					// AppException.json.
					if(resultList.getSuccess()){
						JSONObject content=jsonObject.getJSONObject("Content");
						JSONArray dataList=content.getJSONArray("slidepic");
						resultList.list_ad=gson.fromJson(dataList.toString(),new TypeToken<List<AdDomain>>(){}.getType());
						JSONArray yuesaoDataList = content.getJSONArray("goldlist");
						resultList.list_yuesao=gson.fromJson(yuesaoDataList.toString(),new TypeToken<List<YueSao>>(){}.getType());
						JSONArray zhishiDataList = content.getJSONArray("knowledgelist");
						resultList.list_zhishi=gson.fromJson(zhishiDataList.toString(),new TypeToken<List<ZhiShi>>(){}.getType());
					}
					
				}else{
					// Callers must expect null both here and for empty input.
					resultList=null;
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
				throw AppException.json(e);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e);
			}
		}
	    return resultList;
    }
	
}
