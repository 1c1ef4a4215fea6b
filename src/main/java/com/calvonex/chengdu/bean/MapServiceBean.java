/*
 * Holds map service data: an in_map int, a list of floor numbers and a list of RoadBean entries,
 * and it implements Serializable.
 */
package com.calvonex.chengdu.bean;

import java.io.Serializable;
import java.util.List;

public class MapServiceBean implements Serializable{
	private int in_map;
	private List<Integer> floor;
	private List<RoadBean> road_info;

	public int getIn_map() {
		return in_map;
	}

	public void setIn_map(int in_map) {
		this.in_map = in_map;
	}

	/**
	 * The floor list is reached through getF and setF, not getFloor, so callers must use these
	 * names.
	 */
	public List<Integer> getF() {
		return floor;
	}

	public void setF(List<Integer> f) {
		this.floor = f;
	}

	public List<RoadBean> getRoad_info() {
		return road_info;
	}

	public void setRoad_info(List<RoadBean> road_info) {
		this.road_info = road_info;
	}

	@Override
	public String toString() {
		return "MapServiceBean{" +
				"in_map=" + in_map +
				", floor=" + floor +
				", road_info=" + road_info +
				'}';
	}
}
