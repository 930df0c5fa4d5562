/*
 * Displays the activity_dic layout and binds its ListView field through xUtils view injection.
 */
package com.cn.galvino.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.cn.galvino.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class DicActivity extends Activity {
	@ViewInject(R.id.lv_dic)
	private ListView lv_dic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dic);
		ViewUtils.inject(DicActivity.this);
	}
}
