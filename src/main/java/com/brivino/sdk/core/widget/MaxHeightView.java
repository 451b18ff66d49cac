/*
 * A ScrollView whose height is capped. init reads gts_max_height from the XML attributes and falls
 * back to 180dp when it is absent or not positive. onMeasure then clamps the incoming height spec
 * to that cap before ScrollView measures.
 */
package com.brivino.sdk.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.brivino.sdk.core.R;
import com.brivino.sdk.core.util.ScreenUtils;

/**
 * 支持设置最大高度的ScrollView
 * 
 */
public class MaxHeightView extends ScrollView{
	// 默认不设置高
	private static final float DEFAULT_MAX_HEIGHT = 0;
	// 默认高度比列
	private static final float DEFAULT_MAX_RATIO = 0.6f;
	// 最大高比列
	private float mMaxRatio = DEFAULT_MAX_RATIO;
	// 最大高
	private float mMaxHeight = DEFAULT_MAX_HEIGHT;

	public MaxHeightView(Context context) {
		super(context);
		init(context, null);
	}

	public MaxHeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * 初始化控件
	 * 
	 * @param context
	 * @param attrs
	 */
	private void init(Context context, AttributeSet attrs) {
		// The one-argument constructor passes null attrs, so only the 180dp fallback applies
		// there.
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs,
					R.styleable.GTSMaxHeightView, 0, 0);
			// 设置最大高
			mMaxHeight = ta.getDimensionPixelSize(R.styleable.GTSMaxHeightView_gts_max_height,
					(int) DEFAULT_MAX_HEIGHT);
			ta.recycle();
		}

		// 当未设置最大高度的时候，则默认180dp
		if (mMaxHeight <= DEFAULT_MAX_HEIGHT ) {
			// A value of 0 counts as unset, since 0 is also what getDimensionPixelSize returns
			// when the attribute is missing.
			mMaxHeight = ScreenUtils.dip2px(context, 180f);
		}
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		// 高度超过最大高时限制为最大高
		if (specMode == MeasureSpec.EXACTLY){
			if (specSize > mMaxHeight){
				specSize = (int) mMaxHeight;
			}
		}
		if (specMode == MeasureSpec.UNSPECIFIED){
			if (specSize > mMaxHeight)  {
				specSize = (int) mMaxHeight;
			}
		}
		if (specMode == MeasureSpec.AT_MOST){
			if (specSize > mMaxHeight)  {
				specSize = (int) mMaxHeight;
			}
		}
		
		// The mode is kept and only the size shrinks; e.g. an AT_MOST 2000px spec with a 540px cap
		// becomes AT_MOST 540px, while a 300px spec passes unchanged.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specSize, specMode));
	}

}
