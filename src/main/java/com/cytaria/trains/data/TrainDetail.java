package com.cytaria.trains.data;

import java.io.Serializable;

/**
 * One station row of a train; prices holds space-separated seat prices.
 */
public final class TrainDetail implements Serializable {

	public String trainNo;
	public String station;
	public String arriveTime;
	public String departTime;
	public String seatInfo;
	public int index;
	public String prices;

}
