// Stand-in for xUtils 2's @OnClick, written from this app's callers: the ids of the views whose
// click ViewUtils.inject hands to the annotated method.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {
	/**
	 * xUtils also has a parentId element here.
	 */
	int[] value();
}
