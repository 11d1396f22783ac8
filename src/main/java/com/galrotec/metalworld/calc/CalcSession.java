/*
 * Process-wide holder for the current calculation's inputs, selections and results. getInstance
 * creates it lazily, and setInstance lets a session restored through Serializable replace it. The
 * fields are public and unsynchronized, so callers read and write them directly.
 */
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

	public Map inputValues;
	
	public Map isLength;

	public String[] densityTexts;
	
	public int shapeImageId;
	
	public int unitCount;
	
	public double sheetArea;

	public int shapeIndex;
	
	public double length;

	public double pieceCount;

	public double pieceWeight;
	
	public double price;
	
	public int unitSetting;

	public int unitSystem;

	public String materialName;
	
	public Map labels;

	public String shapeName;

	public String deliveryInfo;
	
	public boolean deliverable;
	
	public int priceSpinnerPosition;
	
	public long materialId;
	
	private CalcSession() {
		shapeIndex = 0;
		// A new session starts with shapeIndex 0 and unitSystem −1.
		unitSystem = -1;
		}

	public static CalcSession getInstance() {
		if (instance == null) {
			instance = new CalcSession();
		}
		return instance;
	}
	
	/**
	 * After setInstance(null), the next getInstance call builds a fresh session.
	 */
	public static void setInstance(CalcSession newInstance) {
		instance = newInstance;
	}
}
