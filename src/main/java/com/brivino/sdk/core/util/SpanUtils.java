/*
 * Builds styled text for TextViews. getHtmlUrlSpanStyle copies spanned text and lays a color span
 * without underline over each link it already holds, and getClickableSpannableString marks the
 * first occurrence of a substring with a ColorClickableSpan that draws it in a given color and
 * forwards clicks to a listener.
 */
package com.brivino.sdk.core.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

public class SpanUtils {

	public static SpannableStringBuilder getHtmlUrlSpanStyle(Spanned spanned, int color) {

		SpannableStringBuilder style = new SpannableStringBuilder(spanned);
		int end = spanned.length();
		// Collects every URLSpan across the whole text before any new spans are added.
		URLSpan[] urls = style.getSpans(0, end, URLSpan.class);
		for (URLSpan urlSpan : urls) {
			int start = style.getSpanStart(urlSpan);
			end = style.getSpanEnd(urlSpan);
			// Adds a color span over each link's range while keeping the original URLSpan in
			// place, so the link stays clickable.
			style.setSpan(new ForegroundColorSpan(color) {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return style;
	}


	public static SpannableString getClickableSpannableString(String content, String clickText, int color, View.OnClickListener listener) {
		// Only the first occurrence is used; if clickText does not occur, start is -1 and setSpan
		// rejects the range with an exception, so clickText must be part of content.
		int start = content.indexOf(clickText);
		int end = start + clickText.length();

		SpannableString spannable = new SpannableString(content);
		spannable.setSpan(getClickableSpan(listener, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	public static ClickableSpan getClickableSpan(final View.OnClickListener listener, final int color) {
		return new ColorClickableSpan(listener, color);
	}

	/**
	 * Draws its text in the given color with no underline, and a null listener makes clicks do
	 * nothing.
	 */
	static class ColorClickableSpan extends ClickableSpan {

		private final View.OnClickListener listener;
		private int color;

		public ColorClickableSpan(View.OnClickListener listener, int color) {
			this.listener = listener;
			this.color = color;
		}

		@Override
		public void onClick(View widget) {
			if (listener != null) {
				listener.onClick(widget);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Set after super.updateDrawState, so this color replaces the default link color that
			// the superclass applies.
			ds.setColor(color);
			ds.setUnderlineText(false);
		}
	}
}
