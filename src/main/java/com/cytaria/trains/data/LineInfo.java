/*
 * Plain record of public fields for one train row; equality and hashing use only name, so indexOf
 * or contains finds a row by train name, whatever its stops, times or label.
 */
package com.cytaria.trains.data;

/**
 * One train in a result list, as TrainDatabase fills it. Two lines are equal when their train
 * names are.
 */
public final class LineInfo {

	public String name;
	public String label;
	public String fromStop;
	public String toStop;
	public String fromTime;
	public String toTime;
	public String distance;
	public String duration;
	public long durationSeconds;
	public String stopsText;

	@Override
	public boolean equals(Object o) {
		return o instanceof LineInfo && name != null && name.equals(((LineInfo)o).name);
	}

	@Override
	public int hashCode() {
		// A null name hashes to 0, which matches equals never treating a null-named row as equal.
		return name == null ? 0 : name.hashCode();
	}
}
