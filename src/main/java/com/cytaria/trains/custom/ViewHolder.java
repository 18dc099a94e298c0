/*
 * Holds the cell view and button found once for each inflated update row.
 */
package com.cytaria.trains.custom;

import android.widget.Button;

import com.cytaria.travel.custom.TableCellView;

final class ViewHolder {

	TableCellView resultView;
	Button button;
}
