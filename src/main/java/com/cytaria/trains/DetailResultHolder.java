/*
 * Caches a detail row's view; LineDetailAdapter fills only the field matching its mode.
 */
package com.cytaria.trains;

import com.cytaria.trains.custom.DetailResultPriceView;
import com.cytaria.trains.custom.DetailResultView;

final class DetailResultHolder
{
	DetailResultView resultView;
	DetailResultPriceView priceView;
}
