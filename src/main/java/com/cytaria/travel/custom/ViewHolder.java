/*
 * Package-private holder for one cell view reference, with no behaviour of its own.
 */
package com.cytaria.travel.custom;

/**
 * The cell of one table_cell row, kept as that row's tag.
 */
final class ViewHolder {

	TableCellView cellView;
}
