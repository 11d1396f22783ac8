/*
 * Price calculator screen that turns one entered price into four figures: per kg or lb, per length
 * or area, per piece and total. The price field and the price-type spinner are wired to
 * PriceTextWatcher, PriceSpinnerListener and ClearInputClickListener, which update priceValue or
 * spinnerPosition and then call updatePrices. updatePrices reads piece weight, count, length,
 * sheet area and shape name from the shared CalcSession. onActivityCreated must run before the
 * first update, since it sets lengthFactor and areaFactor and attaches the listeners. onCreate
 * restores the last price and spinner position from CalcSession, and onStop writes them back.
 */
package com.galrotec.metalworld.material;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class MaterialPriceFragment extends MaterialInfoFragment {
	
	/**
	 * Position in the spinner; updatePrices maps it through an int array resource to the price
	 * type the switch handles.
	 */
	int spinnerPosition = 0;
	/**
	 * The entered price, meaning whatever spinnerPosition selects; an empty field gives 0.
	 */
	double priceValue = 0;	
	EditText priceInput;
	/**
	 * The four result views, set in onCreateView and written only by updatePrices.
	 */
	TextView perKgView;
	TextView perMeterView;
	TextView perUnitView;
	TextView priceSumView;
	/**
	 * Both are set in onActivityCreated from the unit argument and stay 0 until then.
	 */
	double lengthFactor;
	double areaFactor;
	/**
	 * Scale used in the per-length factor unitScale / length and the per-area factor unitScale² /
	 * sheetArea. With length 2000 and lengthFactor 1, perMeter = 1000 / 2000 × perUnit = 0.5 ×
	 * perUnit.
	 */
	static int unitScale =1000;
	
	/**
	 * unit 0 gives metric labels and factors, unit 1 imperial ones; shapeImageResId is shown as
	 * the shape preview.
	 */
	public static MaterialPriceFragment newInstance(final int unit, final int shapeImageResId) {
		MaterialPriceFragment f = new MaterialPriceFragment();
		
		// supply input parameters
		Bundle args = new Bundle();
		args.putInt("unit", unit);
		// Both keys must match the getArguments().getInt lookups in onCreateView and onActivityCreated.
		args.putInt("formResouceId", shapeImageResId);
		f.setArguments(args);
		
		return f;
    }
	
	/**
	 * Always two decimals with a dot separator whatever the locale, so 2.5 gives 2.50 and 10 gives
	 * 10.00.
	 */
	private static String formatPrice(double value){
		DecimalFormat priceFormat = new DecimalFormat("0.00");
		DecimalFormatSymbols symbols = priceFormat.getDecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
        priceFormat.setDecimalFormatSymbols(symbols);
		return priceFormat.format(value);
	}

	// recomputes all price views from the entered value and the selected price type
	static void updatePrices(MaterialPriceFragment fragment) {
		// Spheres use their own mapping because onActivityCreated builds their spinner from
		// separate label arrays, so the same position can mean a different price type.
		int[] priceTypes;
		if (CalcSession.getInstance().shapeName.equals(fragment.getString(R.string.SPHERE))) {
			priceTypes = fragment.getResources().getIntArray(R.array.price_spinner_array_sphere_id);
		} else {
			priceTypes = fragment.getResources().getIntArray(R.array.price_spinner_array_id);
		}
		
		double perKg;
		double perMeter;
		double perUnit;
		double priceSum;
		
		// Each case shows the entered value unchanged in its own view and derives the other three,
		// mostly through perUnit. spinnerPosition must be within the chosen array, and a type code
		// other than 0 to 3 leaves every view as it was.
		switch (priceTypes[fragment.spinnerPosition]) {
		case 0:
			fragment.perKgView.setText(formatPrice(fragment.priceValue));
			// pieceWeight acts as the per-kg to per-unit factor and pieceCount as the unit count. For
			// 2.50 per kg, pieceWeight 4 and pieceCount 3: perUnit 10.00 and sum 30.00.
			perUnit=fragment.priceValue*CalcSession.getInstance().pieceWeight;
			fragment.perUnitView.setText(formatPrice(perUnit));
			
			if (CalcSession.getInstance().shapeName.equals(fragment.getString(R.string.SPHERE))) {
				// For a sphere the per-length view shows 0, matching the greyed-out row from
				// onCreateView.
				perMeter=0;
			} else if(CalcSession.getInstance().shapeName.equals(fragment.getString(R.string.SHEET))){
				// Per-area price. With sheetArea 500000 in metric, 1000000 / 500000 = 2, so perMeter =
				// 2 × perUnit.
				perMeter=unitScale*unitScale/CalcSession.getInstance().sheetArea*fragment.areaFactor*perUnit;
			}else{
				perMeter=unitScale/CalcSession.getInstance().length*fragment.lengthFactor*perUnit;
			}
			
			fragment.perMeterView.setText(formatPrice(perMeter));
			priceSum=CalcSession.getInstance().pieceCount*perUnit;		
			fragment.priceSumView.setText(formatPrice(priceSum));
			break;
			
		// Price per length or area; perUnit divides by the same factor that case 0 multiplies by,
		// so entering the perMeter shown by case 0 gives back the same perUnit.
		case 1:
			fragment.perMeterView.setText(formatPrice(fragment.priceValue));
			
			if (CalcSession.getInstance().shapeName.equals(fragment.getString(R.string.SHEET))){
				perUnit=fragment.priceValue/(unitScale*unitScale/CalcSession.getInstance().sheetArea*fragment.areaFactor);
			} else{
				perUnit=fragment.priceValue/(unitScale/CalcSession.getInstance().length*fragment.lengthFactor);
			}
			
			fragment.perUnitView.setText(formatPrice(perUnit));
			
			priceSum=CalcSession.getInstance().pieceCount*perUnit;
			fragment.priceSumView.setText(formatPrice(priceSum));
			
			// Dividing by pieceWeight undoes the per-kg to per-unit step of case 0.
			perKg=perUnit/CalcSession.getInstance().pieceWeight;
			fragment.perKgView.setText(formatPrice(perKg));
			break;

		// Price per piece: every other figure scales directly from priceValue. For 12.00 per
		// piece, pieceWeight 4 and pieceCount 5, perKg is 3.00 and the sum 60.00.
		case 2:
			fragment.perUnitView.setText(formatPrice(fragment.priceValue));
			
			perKg=fragment.priceValue/CalcSession.getInstance().pieceWeight;
			fragment.perKgView.setText(formatPrice(perKg));
			
			if (CalcSession.getInstance().shapeName.equals(fragment.getString(R.string.SPHERE))) {
				perMeter=0;
			} else if(CalcSession.getInstance().shapeName.equals(fragment.getString(R.string.SHEET))){
				perMeter=fragment.priceValue*(unitScale*unitScale/CalcSession.getInstance().sheetArea*fragment.areaFactor);
			}else{
				perMeter=fragment.priceValue*(unitScale/CalcSession.getInstance().length*fragment.lengthFactor);
			}
			fragment.perMeterView.setText(formatPrice(perMeter));
			
			priceSum=CalcSession.getInstance().pieceCount*fragment.priceValue;
			fragment.priceSumView.setText(formatPrice(priceSum));
			break;

		case 3:
			fragment.priceSumView.setText(formatPrice(fragment.priceValue));
			// Total divided by pieceCount gives perUnit, and every other value is derived from it.
			perUnit=fragment.priceValue/CalcSession.getInstance().pieceCount;
			fragment.perUnitView.setText(formatPrice(perUnit));
			
			perKg=perUnit/CalcSession.getInstance().pieceWeight;
			fragment.perKgView.setText(formatPrice(perKg));
			
			if (CalcSession.getInstance().shapeName.equals(fragment.getString(R.string.SPHERE))) {
				perMeter=0;
			} else if(CalcSession.getInstance().shapeName.equals(fragment.getString(R.string.SHEET))){
				perMeter=perUnit*(unitScale*unitScale/CalcSession.getInstance().sheetArea*fragment.areaFactor);
			}else{			
				perMeter=perUnit*(unitScale/CalcSession.getInstance().length*fragment.lengthFactor);
			}
			
			// Spheres get 0 written directly here, whatever perMeter holds.
			if (!CalcSession.getInstance().shapeName.equals(fragment.getString(R.string.SPHERE))) {
				fragment.perMeterView.setText(formatPrice(perMeter));
			} else {				
				fragment.perMeterView.setText(formatPrice(0));
			}
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_material_price, container, false);
						
		ImageView shapeImage = (ImageView) v.findViewById(R.id.shapePreview);
		// The image id comes from shapeImageResId in newInstance.
		shapeImage.setImageResource(getArguments().getInt("formResouceId"));
		
		this.priceInput = (EditText) v.findViewById(R.id.price_input);
				
		this.perKgView = (TextView) v.findViewById(R.id.per_kg_value);
		this.perMeterView = (TextView) v.findViewById(R.id.per_meter_value);
		this.perUnitView = (TextView) v.findViewById(R.id.per_unit_value);
		this.priceSumView = (TextView) v.findViewById(R.id.price_sum_value);
		
		// Greys out the per-length value and label for spheres, because updatePrices always puts 0
		// there for them.
		if (CalcSession.getInstance().shapeName.equals(getString(R.string.SPHERE))) {
			this.perMeterView.setTextColor(getResources().getColor(R.color.lightgrey));
			TextView meterLabel = (TextView) v.findViewById(R.id.per_meter);
			meterLabel.setTextColor(getResources().getColor(R.color.grey));
		}
		
		// Imperial labels for the weight and length rows; for sheets the length label is replaced
		// again just below with an area label.
		if (getArguments().getInt("unit") == 1) {
			((TextView)v.findViewById(R.id.per_kg)).setText(getString(R.string.PRICE_PER_LB));
			((TextView)v.findViewById(R.id.per_meter)).setText(getString(R.string.PRICE_PER_INCH));
		}

		if (CalcSession.getInstance().shapeName.equals(getString(R.string.SHEET))) {
			if (getArguments().getInt("unit") == 0) {
				((TextView)v.findViewById(R.id.per_meter)).setText(R.string.PRICE_PER_METER2);
			} else {
				((TextView)v.findViewById(R.id.per_meter)).setText(R.string.PRICE_PER_INCH2);
			}
		}
		
		bindDetails(v);	
		
		// price notice, shown until the user turns it off
		SharedPreferences settings = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
		// A missing key counts as true; only RemindOffClickListener, on the negative button,
		// writes false, while the positive button just closes the dialog.
		boolean valueRemind = settings.getBoolean("valueRemindCalc", true);
				
		if (valueRemind) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// With setCancelable(false), back or an outside touch do not dismiss the dialog, so
			// one of the two buttons has to be pressed.
			builder.setMessage(getText(R.string.ALERT_PRICE_NOTICE))
			       .setCancelable(false)
			       .setPositiveButton(getString(android.R.string.yes), new DialogCancelListener(this))
			       .setNegativeButton(android.R.string.no, new RemindOffClickListener(this, settings));
			builder.create().show();
		}

		return v;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A stored price of 0 counts as no price, so spinnerPosition then stays 0 even if another
		// position was saved.
		if (CalcSession.getInstance().price != 0){
			priceValue = CalcSession.getInstance().price;
			spinnerPosition = CalcSession.getInstance().priceSpinnerPosition;
		}
		
        setHasOptionsMenu(true);
	}
	
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_price, menu);
    }
		
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so getView() and the fields set there are already available.
		int unit = getArguments().getInt("unit");
		Spinner spinner = (Spinner) getView().findViewById(R.id.price_spinner);
		
		String[] priceSpinner = null;

		// unit 0 picks metric labels and factors of 1; any other value picks inch labels and the
		// inch factors.
		if (unit == 0) {
			if (CalcSession.getInstance().shapeName.equals(getString(R.string.SPHERE))) {
				priceSpinner = getResources().getStringArray(R.array.price_spinner_array_sphere_mm);
			} else {
				priceSpinner = getResources().getStringArray(R.array.price_spinner_array_mm);
				if (CalcSession.getInstance().shapeName.equals(getString(R.string.SHEET))) {
					// Only the label at position 1 changes for sheets; updatePrices uses sheetArea
					// instead of length for that price type.
					priceSpinner[1] = getString(R.string.PRICE_PER_METER2);
				}
			}
			lengthFactor = 1;
			areaFactor = 1;

		} else {
			if (CalcSession.getInstance().shapeName.equals(getString(R.string.SPHERE))) {
				priceSpinner = getResources().getStringArray(R.array.price_spinner_array_sphere_inch);
			} else {
				priceSpinner = getResources().getStringArray(R.array.price_spinner_array_inch);
				if (CalcSession.getInstance().shapeName.equals(getString(R.string.SHEET))) {
					priceSpinner[1] = getString(R.string.PRICE_PER_INCH2);
				}
			}
			// Metres per inch and square metres per square inch (0.0254²). With length 2000, the
			// per-inch price is 0.5 × 0.0254 = 0.0127 × perUnit.
			lengthFactor = 0.0254;
			areaFactor = 0.00064516;
		}
				
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, priceSpinner);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerArrayAdapter);
		// The listener is attached after this call, but the spinner still reports its initial
		// selection once laid out, which gives the first updatePrices run.
		spinner.setSelection(spinnerPosition);
		spinner.setOnItemSelectedListener(new PriceSpinnerListener(this));
		
		// This local variable finds the same view that onCreateView stored in the priceInput
		// field.
		final EditText priceInput = (EditText) getView().findViewById(R.id.price_input);
		
		if(priceValue != 0){
			// The text is restored before the watcher is added, so this setText does not itself
			// call updatePrices.
			priceInput.setText(Double.toString(priceValue));
		}
		
		priceInput.addTextChangedListener(new PriceTextWatcher(this));
		
		getView().findViewById(R.id.clearButton).setOnClickListener(new ClearInputClickListener(this));
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		getActivity().setTitle(R.string.PRICE_CALCULATOR);
	}
	
	@Override
	public final void onStop() {
		super.onStop();
		// Saves what onCreate restores, so reopening the screen shows the last price and price
		// type.
		CalcSession.getInstance().price = priceValue;
		CalcSession.getInstance().priceSpinnerPosition = spinnerPosition;
	}
}
