/*
 * Callback through which a list row reports which of its widgets was pressed.
 */
package com.raldeno.fragment;

import android.view.View;

public interface ListItemClickHelp {
	void onClick(View item, View widget, int position, int which);
}
