/*
 * Base for the app's screens. onCreate builds shared helpers that subclasses use after calling
 * super.onCreate: the HTTP client, a request parameter set pre-filled with the sign, a progress
 * dialog, a database handle and a city-picker dialog.
 */
package com.cn.galvino.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.view.city.CityPicker;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public class BaseActivity extends Activity {

	// 内容定义
	public EmApplication mApplication;
	public Context mContext;
	public HttpUtils mHttpUtils;
	public DbUtils mDbUtils;
	public ProgressDialog loadialog;
	public LayoutInflater mInflater;
	public RequestParams params;
	// 城市选择
	public View cityView;
	public Button bt_ok, bt_cancel;
	public CityPicker mCityPicker;
	public Dialog cityDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext must be set first because the dialog, database and city view below are created
		// from it.
		this.mContext = this;
		this.mInflater = LayoutInflater.from(this);
		this.mApplication = EmApplication.getInstance();
		// Subclasses that send params as is get the sign automatically; replacing params drops it.
		this.params = new RequestParams();
		this.mHttpUtils = new HttpUtils();
		this.params.addBodyParameter("sign", BaseUtil.getSign());
		this.loadialog = BaseUtil.showSpinnerProgress(mContext);
		this.mDbUtils = DbUtils.create(mContext, "employ.db");
		this.initCityView();
	}

	public void startIntent(Class<?> cls) {
		Intent it = new Intent();
		it.setClass(mContext, cls);
		startActivity(it);
	}
	private void initCityView(){
		this.cityView = mInflater.inflate(R.layout.city_dialog,null);
		this.bt_ok = (Button) cityView.findViewById(R.id.bt_ok);
		this.bt_cancel = (Button) cityView.findViewById(R.id.bt_cancel);
		this.mCityPicker = (CityPicker) cityView.findViewById(R.id.citypicker);
		// The dialog is only built here, not shown, and this class sets no listeners on its
		// buttons.
		this.cityDialog = BaseUtil.createNewDialog(mContext, cityView);
	}

}
