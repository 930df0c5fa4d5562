/*
 * Saves five AreaTable rows through xUtils DbUtils, with ids 0 to 4 and names "a--0" to "a--4",
 * then reads every AreaTable row back and prints how many there are. A failed save is only
 * printed, and the loop goes on with the next id.
 */
package com.cn.galvino.ui;

import android.app.Activity;
import android.os.Bundle;

import com.cn.galvino.R;
import com.cn.galvino.domain.AreaTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class TestActvitity extends Activity {
	AreaTable mAreaTable;
	DbUtils mDbUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		// Opens the database with the application context rather than the activity.
		mDbUtils = DbUtils.create(this.getApplicationContext());
		for (int i = 0; i < 5; i++) {
			mAreaTable = new AreaTable();
			mAreaTable.setId(i);
			mAreaTable.setDistinct_name("a--" + i);
			try {
				mDbUtils.save(mAreaTable);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		List<AreaTable> items = null;
		try {
			items = mDbUtils.findAll(AreaTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		System.out.println(items.size());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
