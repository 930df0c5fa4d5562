/*
 * Starts DicActivity through its full lifecycle under Robolectric, then checks that the running
 * application is an EmApplication and that the private lv_dic field was bound to the ListView in
 * the inflated layout.
 */
package com.cn.galvino.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DicActivityTest {

	@Test
	public void opensItsLayoutWithTheListBound() {
		DicActivity activity = Robolectric.setupActivity(DicActivity.class);

		assertTrue(RuntimeEnvironment.getApplication() instanceof EmApplication);
		ListView list = ReflectionHelpers.getField(activity, "lv_dic");
		// assertSame requires the very same instance, so a field that holds a separately built
		// list would fail here.
		assertSame(activity.findViewById(R.id.lv_dic), list);
		assertTrue(list instanceof ListView);
	}
}
