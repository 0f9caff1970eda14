/*
 * Pairs an area with its activity list as parsed from JSON. The nested Area holds only the area
 * name, and either part is null when missing.
 */
package com.norlemex.infos;

import java.util.List;

/** An area's activities and the area. */
public class Area_More_Activity_Model {
	private List<Activity_Overview_Model> activitys;
	private Area area;

	public List<Activity_Overview_Model> getActivitys() {
		return activitys;
	}

	public Area getArea() {
		return area;
	}

	public static class Area {
		private String area_name;

		public String getArea_name() {
			return area_name;
		}
	}
}
