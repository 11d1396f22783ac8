package com.galrotec.metalworld.calc;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable singleton holding the calculation state.
 */
public final class CalcSession implements Serializable {

	/**
	 * Static, so it is not part of the serialized form.
	 */
	private static CalcSession instance;

	public List materials;

	public Map prices;
	
	public Map notes;

	public String[] materialNames;
	
	public int mode;
	
	public int unitCount;
	
	public double total;

	public int count;
	
	public double height;

	public double width;

	public double thickness;
	
	public double weight;
	
	public int quantity;

	public int selectedIndex;

	public String materialName;
	
	public Map labels;

	public String currency;

	public String unitName;
	
	public boolean enabled;
	
	public int precision;
	
	public long materialId;
	
	private CalcSession() {
		count = 0;
		// A new session starts with count 0 and selectedIndex −1.
		selectedIndex = -1;
		}

	public static CalcSession getInstance() {
		if (instance == null) {
			instance = new CalcSession();
		}
		return instance;
	}
	
	/**
	 * null makes the next getInstance create a fresh session.
	 */
	public static void setInstance(CalcSession newInstance) {
		instance = newInstance;
	}
}
