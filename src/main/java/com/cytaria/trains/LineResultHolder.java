/*
 * Caches a line row's view in its tag for LineResultAdapter.
 */
package com.cytaria.trains;

import com.cytaria.trains.custom.LineResultView;

public final class LineResultHolder
{
	LineResultView resultView;
}
