/*
 * Shows a confirmation dialog with a cancel button and a confirm button inside an inner layout.
 * Cancel always dismisses, while confirm passes the dialog itself to an optional listener, which
 * then decides whether to close it; with no listener, confirm simply dismisses. A touch on the
 * root view outside the inner layout's screen rectangle also dismisses. The listener is set
 * through a chainable setter before the dialog is shown.
 */
package com.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dalvinex.cn01.R;

/**
 * 
 * 该类的描述：确认框
 * 
 */
@SuppressLint("ValidFragment")
public class Df_sure extends DialogFragment {
	public Context mContext;
	private OnDfListener onDfListener;//数据返回接口
	
	private TextView txtCancle,txtSure;//左右按钮
	private FragmentManager fm;
	
	View layout,view;
	
	public interface OnDfListener {
		void onDfListenerSure(Df_sure df);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		fm = getChildFragmentManager();
		// The style has to be set here, before the dialog window is created, for it to take
		// effect.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.stytle_t50);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.df_sure, container);
		// layout is the inner region whose bounds decide what counts as inside for the tap-outside
		// check.
		layout = view.findViewById(R.id.layout);
		txtCancle = layout.findViewById(R.id.txt_left);
		txtSure = layout.findViewById(R.id.txt_right);
		
		// This must run after view and layout are assigned, because the touch handler reads both.
		canceledOnTouchOutside();
		txtCancle.setOnClickListener(new View.OnClickListener() {//取消
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		txtSure.setOnClickListener(new View.OnClickListener() {//确认
			@Override
			public void onClick(View v) {
				if (onDfListener != null) {
					// The listener gets the dialog and must dismiss it itself if it wants it
					// closed.
					onDfListener.onDfListenerSure(Df_sure.this);
				} else {
					dismiss();
				}
			}
		});
		return view;
	}
	
	/**
	 * 功能：点击空白处隐藏dialog
	 */
	public void canceledOnTouchOutside() {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!inRangeOfView(layout, event)) {
					dismiss();
				}
				// Returning false leaves the touch unconsumed, so normal touch handling continues.
				return false;
			}
		});
	}
	/**
	 * 功能：获取触摸动作是否发生在阻定View的区域内
	 * 
	 * @param v 需要阻定的View
	 * @param ev MotionEvent 对象
	 * @return 是否在区域内
	 */
	public static boolean inRangeOfView(View v, MotionEvent ev) {
		int location[] = new int[2];
		v.getLocationOnScreen(location);
		// For example, a view at (100, 200) that is 300 wide and 150 high treats a raw touch at
		// (450, 250) as outside, since 450 > 400.
		int x = location[0];
		int y = location[1];
		// Screen coordinates on both sides. Bounds are inclusive: a touch exactly on an edge counts as inside.
		if (ev.getRawX() < x || ev.getRawX() > (x + v.getWidth()) || ev.getRawY() < y
				|| ev.getRawY() > (y + v.getHeight())) {
			return false;
		}
		return true;
	}

	/** 设置确认监听事件 */
	public Df_sure setOnDfListener(OnDfListener onDfListener) {
		this.onDfListener = onDfListener;
		// Returning this allows chaining, as in new Df_sure().setOnDfListener(listener).
		return this;
	}
}
