/*
 * Measures each row by asking the adapter for a new view and measuring it with no limits, adds up
 * the rows, adds the gaps and the padding, and writes the total as a fixed layout height. Call it
 * only after the adapter is set and again whenever the data changes.
 */
package com.raldeno.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Gives a list or grid nested in a scrolling parent the full height of its rows. */
public class ListUtil {

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			height += itemHeight(adapter, i, listView);
		}
		// Three rows of 40 px with a 2 px divider give 120 + 2 * 2 = 124 px, and setHeight then
		// adds the padding.
		setHeight(listView, height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
	}

	/** columns: the grid's column count; spacing: vertical space between rows in pixels. */
	public static void setGridViewHeightBasedOnChildren(GridView gridView, int columns, int spacing) {
		ListAdapter adapter = gridView.getAdapter();
		int height = 0;
		int rows = 0;
		// Each grid row is as tall as its tallest cell; 7 items in 3 columns make 3 rows, with
		// spacing added twice.
		for (int i = 0; i < adapter.getCount(); i += columns, rows++) {
			int row = 0;
			for (int j = i; j < i + columns && j < adapter.getCount(); j++) {
				row = Math.max(row, itemHeight(adapter, j, gridView));
			}
			height += row;
		}
		setHeight(gridView, height + spacing * Math.max(0, rows - 1));
	}

	private static int itemHeight(ListAdapter adapter, int position, ViewGroup parent) {
		View item = adapter.getView(position, null, parent);
		// A spec of 0 is UNSPECIFIED with size 0, so the item reports its natural height.
		item.measure(0, 0);
		return item.getMeasuredHeight();
	}

	private static void setHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// The padding is added so the content area holds the whole sum.
		params.height = height + view.getPaddingTop() + view.getPaddingBottom();
		view.setLayoutParams(params);
	}
}
