/*
 * One stop of a train's route as drawn by the detail row views: index, station, times, distance
 * and a price string separated by spaces.
 */
package com.cytaria.trains.data;

import java.io.Serializable;

public final class TrainDetail implements Serializable {

	public String day;
	public String station;
	public String arriveTime;
	public String departTime;
	public String distance;
	public int index;
	public String prices;

}
